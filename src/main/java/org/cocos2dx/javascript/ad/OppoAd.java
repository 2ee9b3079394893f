/*
 * Drives an ad helper class named by string for setup, splash, banner, interstitial, reward video,
 * native and notification ads. initSdk runs the base setup, then up to three helper calls in a
 * fixed order: initExtraArgs only after an Android login, then initConfig with eight ids, then
 * init with the context and an id from UUtils. Every show or load method builds a parallel type
 * array and value array, hands both to call, and puts the scene name from getSceneName last.
 * preLoad is the one method here that sends no scene name.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.utils.UUtils;

import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;

public class OppoAd extends AdSdkInterfaceBase {


    /**
     * ClassesName is the target of every call here; BannerClassName is set for the base class and
     * not read in this class.
     */
    public OppoAd()
    {
        BannerClassName="com.yywl.oppo_ad.BannerAdBuider";
        ClassesName="com.yywl.oppo_ad.OPPOAdHeloer";
    }


    @Override
    public void initSdk(Context context)
    {
        super.initSdk(context);


        // The extra arguments are skipped entirely unless the player logged in on Android, and the
        // later steps run either way.
        if (DataManager.getInstance().isAndroidLogin()) {
            Map<String, Object> extraArgs = new HashMap<>();
            extraArgs.put("app_id", "144");
            extraArgs.put("version", "1.0.6");
            // enabledAnalytics is a boolean that is true only when the server config value for
            // dc_open_userlog equals 1; a value of 0 or 2 gives false.
            extraArgs.put("enabledAnalytics", DataManager.getInstance().getServerAdConfig("dc_open_userlog") == 1);
            // fastjson turns the map into one JSON object string; with analytics off it holds
            // app_id 144, version 1.0.6 and enabledAnalytics false, in whatever key order the
            // serializer emits.
            String oppoExtraArgs = JSON.toJSONString(extraArgs);


            Class[] paramsType=new Class[]{
                    String.class,   // initExtraArgs
            };
            Object[] params=new Object[]{
                    oppoExtraArgs
            };
            call(ClassesName,"initExtraArgs",paramsType,params);
        }

        Class[] paramsType=new Class[]{
                String.class,   //appId
                String.class,   //yqAppId
                String.class,   //channel
                String.class,   //adSplashId
                String.class,   //adInterstitial
                String.class,   //adBannerId
                String.class,   //adNavId
                String.class,   //adPatchVideoId
        };
        Object[] params=new Object[]{
                "",                   //key adAppId
                "",                   //key yqAppId
                "",                   //key channel
                "",                   //key adSplashId
                "",                   //adInterstitial
                "",                   //adBannerId
                "",                   //adNavId
                "",                   //adPatchVideoId
        };
        // The ids are registered here, after the optional extra arguments and before the final
        // init call; keep this order when adding steps.
        call(ClassesName,"initConfig",paramsType,params);

        Class[] paramsTypeInit=new Class[]{
                Context.class,//context activity 或者 application
                String.class,         //adKey
                String.class,         //androidId
        };
        Object[] paramsInit=new Object[]{
                context,               //context activity 或者 application
                "",                      //adKey
               UUtils.getAndroidTempOpenId(context), // 使用临时的将android_id当做open_id
        };
        call(ClassesName,"init",paramsTypeInit,paramsInit);

    }

    @Override
    public void showBannerAds(Activity activity, LinearLayout linearLayout, View.OnClickListener closeListener, int showAdInteralSec) {
        String sceneKey= getSceneName(activity);

        // showAdInteralSec is boxed into the value array, but its type entry stays int.class, so
        // the declared signature names a primitive int.
        Class[] paramsTypeInit=new Class[]{
                Activity.class,
                LinearLayout.class,
                View.OnClickListener.class,
                int.class,
                String.class,
        };
        Object[] paramsInit=new Object[]{
                activity,
                linearLayout,
                closeListener,
                showAdInteralSec,
                sceneKey,
        };
        // The helper method here is showBanner, while VivoAd calls showBannerAds; each name must
        // match its helper exactly.
        call(ClassesName,"showBanner",paramsTypeInit,paramsInit);
    }

    @Override
    public void showSplashAd(Activity activity) {
        String sceneName = getSceneName(activity);

        Class[] paramsTypeInit=new Class[]{
                Activity.class,
                boolean.class,  // 是否横屏
                String.class,  // sceneName
        };
        // The landscape flag from isScreenLandscape is computed on each call, so it reflects the
        // activity at the moment the splash is requested.
        Object[] paramsInit=new Object[]{
                activity,               //activity用来开启闪屏。
                isScreenLandscape(activity),                      // 是否横屏
                sceneName,  // sceneName
        };
        call(ClassesName,"showSplashAd",paramsTypeInit,paramsInit);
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


    @Override
    public void showRewardVideoAd(Activity activity, final CompletionHandler<String> completionHandler) {
        String sceneName = getSceneName(activity);

        Class[] paramsTypeInit=new Class[]{
                Activity.class,
                CompletionHandler.class,
                String.class,
        };
        // The completion handler is passed through unchanged, so the helper, not this class,
        // decides when it completes and with what string.
        Object[] paramsInit=new Object[]{
                activity,completionHandler,sceneName
        };
        call(ClassesName,"showRewardVideoAd",paramsTypeInit,paramsInit);
    }

    @Override
    public void showInterstitialAd(Activity activity) {
        String sceneName = getSceneName(activity);

        Class[] paramsTypeInit=new Class[]{
                Activity.class,
                String.class,
        };
        Object[] paramsInit=new Object[]{
                activity,sceneName
        };
        call(ClassesName,"showInterstitialAd",paramsTypeInit,paramsInit);
    }

    @Override
    public void loadNaviteAd(Activity activity, String posId) {
        String sceneName = getSceneName(activity);

        Class[] paramsTypeInit=new Class[]{
                Activity.class,
                String.class,
                String.class,
        };

        Object[] paramsInit=new Object[]{
                activity,posId,sceneName,
        };
        call(ClassesName,"loadNaviteAd",paramsTypeInit,paramsInit);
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
}
