/*
 * Forwards each ad operation by reflection to a static method of a helper class named by a string,
 * so a backend subclass need only set the two class names. Only showBannerAds and
 * setBannerAgainShowTime go to BannerClassName; the rest go to ClassesName. Every method here is
 * void and drops the helper's return value. When the class or method cannot be found, or the call
 * throws, ReflectionCallUtil logs it and returns null, so a missing helper makes each call return
 * quietly.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;

import org.cocos2dx.javascript.utils.ReflectionCallUtil;

import wendu.dsbridge.CompletionHandler;

/**
 * Base of the ad backends: each call goes by name to the backend's helper class, ClassesName (the
 * banner calls to BannerClassName), as the same-named method with the same arguments, unless the
 * backend overrides it.
 */
public abstract class AdSdkInterfaceBase {
    /**
     * Set by each backend's constructor; while it is null every forwarded call fails inside
     * ReflectionCallUtil and is only logged.
     */
    public String ClassesName;
    public String BannerClassName;

    /**
     * Each paramsType entry must equal the helper method's declared type, because getMethod
     * matches exactly without widening or boxing; that is why the int arguments pass int.class.
     */
    protected Object call(String className, String methodName, Class[] paramsType, Object[] params) {
        return ReflectionCallUtil.call(className, methodName, paramsType, params);
    }

    /**
     * For an activity of class MainGameActivity this returns "MainGameActivity".
     */
    public String getSceneName(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    public boolean isScreenLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void initSdk(Context context) {
        call(ClassesName, "initSdk", new Class[]{Context.class}, new Object[]{context});
    }

    public void initSdk(Application application) {
        // The cast selects the Context overload; without it this call would pick
        // initSdk(Application) again and recurse without end.
        initSdk((Context) application);
    }

    public void preLoad(Activity activity) {
        call(ClassesName, "preLoad", new Class[]{Activity.class}, new Object[]{activity});
    }

    public void showSplashAd(Activity activity) {
        call(ClassesName, "showSplashAd", new Class[]{Activity.class}, new Object[]{activity});
    }

    public void showInterstitialAd(Activity activity) {
        call(ClassesName, "showInterstitialAd", new Class[]{Activity.class}, new Object[]{activity});
    }

    /**
     * closeListener may be null; the interval is boxed into the array and unboxed by invoke to
     * match int.class.
     */
    public void showBannerAds(Activity activity, LinearLayout linearLayout, View.OnClickListener closeListener, int showAdInteralSec) {
        call(BannerClassName, "showBannerAds",
                new Class[]{Activity.class, LinearLayout.class, View.OnClickListener.class, int.class},
                new Object[]{activity, linearLayout, closeListener, showAdInteralSec});
    }

    public void setBannerAgainShowTime(int time) {
        call(BannerClassName, "setBannerAgainShowTime", new Class[]{int.class}, new Object[]{time});
    }

    /**
     * The handler goes to the helper as is; if the lookup or call fails, nothing ever completes
     * it.
     */
    public void showRewardVideoAd(Activity activity, CompletionHandler<String> completionHandler) {
        call(ClassesName, "showRewardVideoAd", new Class[]{Activity.class, CompletionHandler.class},
                new Object[]{activity, completionHandler});
    }

    public void showNativeNotificationAd(Activity activity) {
        call(ClassesName, "showNativeNotificationAd", new Class[]{Activity.class}, new Object[]{activity});
    }

    /**
     * Method names are matched as exact strings, so renaming one here or on the helper breaks the
     * lookup with only a log line.
     */
    public void createNaviteAd(Activity activity, String viewId, int intialWidth, int intialHeight) {
        call(ClassesName, "createNaviteAd", new Class[]{Activity.class, String.class, int.class, int.class},
                new Object[]{activity, viewId, intialWidth, intialHeight});
    }

    public void loadNaviteAd(Activity activity, String posId) {
        call(ClassesName, "loadNaviteAd", new Class[]{Activity.class, String.class}, new Object[]{activity, posId});
    }

    public void updateNaviteAd(String viewId, int width, int height) {
        call(ClassesName, "updateNaviteAd", new Class[]{String.class, int.class, int.class},
                new Object[]{viewId, width, height});
    }

    public void setNaviteAdOnError(String viewId, CompletionHandler<String> completionHandler) {
        call(ClassesName, "setNaviteAdOnError", new Class[]{String.class, CompletionHandler.class},
                new Object[]{viewId, completionHandler});
    }

    public void setNaviteAdOnLoad(String viewId, CompletionHandler<String> completionHandler) {
        call(ClassesName, "setNaviteAdOnLoad", new Class[]{String.class, CompletionHandler.class},
                new Object[]{viewId, completionHandler});
    }

    public void setNaviteAdOnDestory(String viewId, CompletionHandler<String> completionHandler) {
        call(ClassesName, "setNaviteAdOnDestory", new Class[]{String.class, CompletionHandler.class},
                new Object[]{viewId, completionHandler});
    }

    public void nativeAdShow(String viewId) {
        call(ClassesName, "nativeAdShow", new Class[]{String.class}, new Object[]{viewId});
    }

    public void nativeAdHide(String viewId) {
        call(ClassesName, "nativeAdHide", new Class[]{String.class}, new Object[]{viewId});
    }

    public void destoryNativeAd(String viewId) {
        call(ClassesName, "destoryNativeAd", new Class[]{String.class}, new Object[]{viewId});
    }
}
