/*
 * Picks one advertising back end when first created and forwards every ad request from the game to
 * it. The constructor checks SdkManager's flags in a fixed order and keeps the first match as an
 * AdSdkInterfaceBase subclass. Each public method then checks that a back end was chosen and
 * passes its arguments straight through. If no flag matches, the field stays null and every call
 * silently does nothing, with one log line as the only sign. The splash path also keeps a
 * per-instance counter.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import org.cocos2dx.javascript.service.SdkManager;

import wendu.dsbridge.CompletionHandler;

public class AdSdkInterfaceManager {
    /**
     * Created lazily on the first getInstance call, so the SdkManager flags are read once at that
     * moment and later flag changes do not swap the back end reached through getInstance.
     */
    private static AdSdkInterfaceManager instance;
    public static AdSdkInterfaceManager getInstance() {
        if (instance == null) {
            instance = new AdSdkInterfaceManager();
        }
        return instance;
    }
    AdSdkInterfaceBase adSdkInterface;


    public AdSdkInterfaceManager()
    {
        // The checks are ordered and exclusive: if both isVivoAd and isATAd were true, only VivoAd
        // would be built.
        SdkManager mSDKManager = SdkManager.getInstance();
        if (mSDKManager.isVivoAd())
        {
            adSdkInterface = new VivoAd();
        } else if (mSDKManager.isATAd())
        {
            adSdkInterface = new TopOnAd();
        } else if (mSDKManager.isAdScope())
        {
            adSdkInterface = new HubAd(); // AdScope
        } else if (mSDKManager.isOPPOAd())
        {
            adSdkInterface = new OppoAd();
        }
        else if (mSDKManager.isGromoreAd())
        {
            adSdkInterface = new GromoreAD();
        }else if (mSDKManager.isXiaomiAd())
        {
            adSdkInterface = new XiaomiAd();
        }
        if(adSdkInterface==null)
        {
            Log.e("AdSdkInterfaceManager","广告初始化失败");
        }
    }
    /**
     * Two overloads exist because subclasses override different ones: VivoAd does its setup in the
     * Application form, while GromoreAD and OppoAd do theirs in the Context form, so the caller
     * must use the overload the active back end overrides.
     */
    public void initSdk(Context context)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.initSdk(context);
    }
    public void initSdk(Application application)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.initSdk(application);
    }
    public void preLoad(Activity activity)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.preLoad(activity);
    }

    /**
     * Counts forwarded splash requests for this manager instance. It is raised before the back end
     * is called, so a splash that fails to show still uses up a slot. Example: the first and
     * second calls go through with the count at 0 and 1; the third sees 2 and returns.
     */
    int showSplashAdCount=0;
    // 开屏广告最多显示两次
    public void showSplashAd(Activity activity)
    {
        if(showSplashAdCount>=2)
            return;

        // Tested after the limit but before the increment, so with no back end the counter stays
        // at zero.
        if(adSdkInterface==null)
            return;
        showSplashAdCount++;
        adSdkInterface.showSplashAd(activity);
    }

    public void showInterstitialAd(Activity activity)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.showInterstitialAd(activity);
    }
    public void showBannerAds(Activity activity, LinearLayout linearLayout, View.OnClickListener closeListener, int showAdInteralSec)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.showBannerAds(activity,linearLayout,closeListener,showAdInteralSec);
    }
    public void setBannerAgainShowTime(int time)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.setBannerAgainShowTime(time);
    }
    public void showRewardVideoAd(Activity activity, CompletionHandler<String> completionHandler)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.showRewardVideoAd(activity,completionHandler);
    }
    public void showNativeNotificationAd(Activity activity)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.showNativeNotificationAd(activity);
    }


    /**
     * Apart from loadNaviteAd, which takes a posId, the native-ad methods below identify the ad
     * view only by the viewId string and pass it on unchanged.
     */
    public void createNaviteAd(Activity activity,String viewId,int intialWidth,int intialHeight)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.createNaviteAd(activity,viewId,intialWidth,intialHeight);
    }
    public void loadNaviteAd(Activity activity,String posId)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.loadNaviteAd(activity,posId);
    }
    public void updateNaviteAd(String viewId,int width,int height)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.updateNaviteAd(viewId,width,height);
    }
    public void setNaviteAdOnError(String viewId,CompletionHandler<String> completionHandler)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.setNaviteAdOnError(viewId,completionHandler);
    }
    public void setNaviteAdOnLoad(String viewId,CompletionHandler<String> completionHandler)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.setNaviteAdOnLoad(viewId,completionHandler);
    }
    public void setNaviteAdOnDestory(String viewId,CompletionHandler<String> completionHandler)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.setNaviteAdOnDestory(viewId,completionHandler);
    }
    public void nativeAdShow(String viewId)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.nativeAdShow(viewId);
    }
    public void nativeAdHide(String viewId)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.nativeAdHide(viewId);
    }
    public void destoryNativeAd(String viewId)
    {
        if(adSdkInterface==null)
            return;
        adSdkInterface.destoryNativeAd(viewId);
    }

    /**
     * Returns null when no back end was chosen, so callers using it directly must check for null
     * themselves, which the wrappers above do for them.
     */
    public AdSdkInterfaceBase getAdSdkInterface() {
        return adSdkInterface;
    }
}
