package org.cocos2dx.javascript.utils;

import android.app.Activity;
import android.util.Log;

import com.example.littleGame.BaseActivity;

import wendu.dsbridge.CompletionHandler;

/**
 * Calls a static method of an SDK class by name, so the app builds whichever SDKs a channel ships.
 */
public class ReflectionCallUtil {
    private static final String TAG = "ReflectionCallUtil";
    /**
     * These names are used with call, which loads through this class's own loader.
     */
    public static final String SIGN_IN_SDK = "sdk.signin.SignInSdk";
    public static final String PAY_SDK = "sdk.pay.PaySdk";
    public static final String SOCIAL_SDK = "sdk.social.SocialSdk";

    public static boolean hasClass(String className) {
        try {
            // Passing false looks the class up without initializing it, so its static blocks do
            // not run. The context loader is used here, unlike in call.
            Class.forName(className, false, Thread.currentThread().getContextClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Returns the method's result, or null when the class or method is missing or the call fails. */
    public static Object call(String className, String methodName, Class[] paramsType, Object[] params) {
        try {
            // invoke(null, …) means only static methods can be reached.
            return Class.forName(className).getMethod(methodName, paramsType).invoke(null, params);
        } catch (Throwable e) {
            // Errors thrown inside the SDK method also land here, logged and answered as null.
            Log.e(TAG, "call " + className + "." + methodName, e);
            return null;
        }
    }

    public static void alipay(BaseActivity activity, String orderInfo, CompletionHandler<String> handler) {
        // The declared type is Activity, not BaseActivity, so the SDK's method must take Activity.
        call(PAY_SDK, "alipay", new Class[]{Activity.class, String.class, CompletionHandler.class},
                new Object[]{activity, orderInfo, handler});
    }

    public static void onEventPurchase(String type, String name, String id, int count, String channel, boolean status, int price) {
        call(SOCIAL_SDK, "onEventPurchase",
                new Class[]{String.class, String.class, String.class, int.class, String.class, boolean.class, int.class},
                new Object[]{type, name, id, count, channel, status, price});
    }
}
