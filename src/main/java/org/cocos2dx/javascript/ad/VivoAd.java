/*
 * Configures an ad helper reached by class name and routes splash, banner, notification,
 * interstitial, reward video, preload and native-view requests to it. Setup lives in the
 * Application overload of initSdk: the base setup runs first, then initArgs with nine id strings,
 * then initExtraArgs only after an Android login. Last comes initSdk with the application, an ad
 * config string, the id from UUtils.getAndroidTempOpenId and the agreement flag. Each show or
 * create method appends the scene name from getSceneName after its own arguments, while preLoad
 * sends only the activity.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.utils.UUtils;

import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;

public class VivoAd extends AdSdkInterfaceBase {

    /**
     * Every call in this class targets ClassesName; BannerClassName is not read here.
     */
    public VivoAd()
    {
        BannerClassName="com.yywl.libs.vivoad.BannerAdBuilder";
        ClassesName="com.yywl.libs.vivoad.VivoAdHelper";
    }


    /**
     * Only this Application overload is overridden, so a caller using initSdk(Context) through the
     * manager gets none of the setup below.
     */
    @Override
    public void initSdk(Application application)
    {
        super.initSdk(application);

        // The nine String entries line up one-to-one with the nine values below; adding an id
        // means adding to both arrays at the same position.
        Class[] paramsType=new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
        };
        Object[] params=new Object[]{
                "YOUR_VIVO_AD_ID_1",                   //key
                "YOUR_VIVO_AD_ID_2",                   //key
                "YOUR_VIVO_AD_ID_3",                   //key
                "YOUR_VIVO_AD_ID_4",                   //key
                "YOUR_VIVO_AD_ID_5",                   //key
                "YOUR_VIVO_AD_ID_6",                   //key
                "YOUR_VIVO_AD_ID_7",                   //key
                "YOUR_VIVO_AD_ID_1",                   //key
                "YOUR_VIVO_AD_ID_9",                   //key
        };
        call(ClassesName,"initArgs",paramsType,params);

        // The same extra-argument block as in OppoAd: it is sent only after an Android login, and
        // it sits after initArgs but before the final initSdk call.
        if (DataManager.getInstance().isAndroidLogin()) {
            Map<String, Object> extraArgs = new HashMap<>();
            extraArgs.put("app_id", "144");
            extraArgs.put("version", "1.0.6");
            extraArgs.put("enabledAnalytics", DataManager.getInstance().getServerAdConfig("dc_open_userlog") == 1);
            String vivoExtraArgs = JSON.toJSONString(extraArgs);
            Class[] paramsType2=new Class[]{
                    String.class,
            };
            Object[] params2=new Object[]{
                    vivoExtraArgs,
            };

            call(ClassesName,"initExtraArgs",paramsType2,params2);
        }

        // The open id is derived from the application before the final call and is passed in the
        // androidId slot.
        String openId=UUtils.getAndroidTempOpenId(application);

        Class[] paramsType3=new Class[]{
                Application.class,
                String.class,   //vivoAdConfig
                String.class,   //androidId
                boolean.class,   //isAgree
        };

        // The agreement flag is read at this moment, so a user who agrees later is not reflected
        // until initSdk runs again.
        Object[] params3=new Object[]{
                application,
                "YOUR_VIVO_AD_CONFIG",                   //vivoAdConfig
                openId,   //androidId
                PersistenceData.getInstance().isConfirmUserAgreement(), // 是否同意用户协议
        };

        call(ClassesName,"initSdk",paramsType3,params3);

    }



    @Override
    public void showSplashAd(Activity activity) {
        String sceneName = getSceneName(activity);
        Class[] paramsType=new Class[] {
                Activity.class,
                String.class,
        };
        Object[] paramsObjects=new Object[] {
                activity,sceneName
        };
        call(ClassesName,"showSplashAd",paramsType,paramsObjects);
    }

    @Override
    public void showBannerAds(Activity activity, LinearLayout linearLayout, View.OnClickListener closeListener, int showAdInteralSec) {
        String sceneName = getSceneName(activity);
        Class[] paramsType=new Class[] {
                Activity.class,
                LinearLayout.class,
                View.OnClickListener.class,
                int.class,
                String.class,
        };
        Object[] paramsObjects=new Object[] {
                activity,linearLayout,closeListener,showAdInteralSec,sceneName
        };
        // The helper method here is showBannerAds, and the scene name is appended after the
        // interval argument.
        call(ClassesName,"showBannerAds",paramsType,paramsObjects);
    }

    @Override
    public void showNativeNotificationAd(Activity activity) {
        String sceneName = getSceneName(activity);
        Class[] paramsType=new Class[] {
                Activity.class,
                String.class,
        };
        Object[] paramsObjects=new Object[] {
                activity,sceneName
        };
        call(ClassesName,"showNativeNotificationAd",paramsType,paramsObjects);
    }

    @Override
    public void showInterstitialAd(Activity activity) {
        String sceneName = getSceneName(activity);
        Class[] paramsType=new Class[] {
                Activity.class,
                String.class,
        };
        Object[] paramsObjects=new Object[] {
                activity,sceneName
        };
        call(ClassesName,"showInterstitialAd",paramsType,paramsObjects);
    }
    @Override
    public void showRewardVideoAd(Activity activity, final CompletionHandler<String> completionHandler) {
        String sceneName = getSceneName(activity);
        Class[] paramsType=new Class[] {
                Activity.class,
                CompletionHandler.class,
                String.class,
        };
        Object[] paramsObjects=new Object[] {
                activity,completionHandler,sceneName
        };
        // The completion handler goes to the helper untouched; reporting the reward result is left
        // to it.
        call(ClassesName,"showRewardVideoAd",paramsType,paramsObjects);
    }

    @Override
    public void preLoad(final Activity activity)
    {
        Class[] paramsTypeInit=new Class[]{
                Activity.class,
        };
        Object[] paramsInit=new Object[]{
                activity,
        };
        call(ClassesName,"preLoadAds",paramsTypeInit,paramsInit);
    }

    /**
     * The initial width and height are boxed into the value array while their type entries stay
     * int.class, followed by the scene name.
     */
    @Override
    public void createNaviteAd(Activity activity, String viewId, int intialWidth, int intialHeight) {
        String sceneName = getSceneName(activity);
        Class[] paramsType=new Class[] {
                Activity.class,
                String.class,
                int.class,
                int.class,
                String.class,
        };
        Object[] paramsObjects=new Object[] {
                activity,viewId,intialWidth,intialHeight,sceneName
        };
        call(ClassesName,"createNaviteAd",paramsType,paramsObjects);
    }


}
