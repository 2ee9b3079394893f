// Plain stand-in for the ad SDK's VivoAdHelper (the ad SDK is not rebuilt here): each call is only
// logged; a reward video answers "false", no reward earned.
package com.yywl.libs.vivoad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import sdk.StubLog;
import wendu.dsbridge.CompletionHandler;

public class VivoAdHelper {
    private static final String TAG = "VivoAdHelper";

    public static void initSdk(Context context) {
        StubLog.call(TAG, "initSdk");
    }

    public static void initArgs(String id1, String id2, String id3, String id4, String id5, String id6, String id7, String id8, String id9) {
        StubLog.call(TAG, "initArgs", id1, id2, id3, id4, id5, id6, id7, id8, id9);
    }

    public static void initExtraArgs(String extraArgs) {
        StubLog.call(TAG, "initExtraArgs", extraArgs);
    }

    public static void initSdk(Application application, String vivoAdConfig, String androidId, boolean isAgree) {
        StubLog.call(TAG, "initSdk", vivoAdConfig, androidId, isAgree);
    }

    public static void preLoadAds(Activity activity) {
        StubLog.call(TAG, "preLoadAds");
    }

    public static void showSplashAd(Activity activity, String sceneName) {
        StubLog.call(TAG, "showSplashAd", sceneName);
    }

    public static void showBannerAds(Activity activity, LinearLayout layout, View.OnClickListener closeListener, int showAdInteralSec, String sceneName) {
        StubLog.call(TAG, "showBannerAds", showAdInteralSec, sceneName);
    }

    public static void showInterstitialAd(Activity activity, String sceneName) {
        StubLog.call(TAG, "showInterstitialAd", sceneName);
    }

    public static void showRewardVideoAd(Activity activity, CompletionHandler<String> handler, String sceneName) {
        StubLog.call(TAG, "showRewardVideoAd", sceneName);
        handler.complete("false");
    }

    public static void showNativeNotificationAd(Activity activity, String sceneName) {
        StubLog.call(TAG, "showNativeNotificationAd", sceneName);
    }

    public static void createNaviteAd(Activity activity, String viewId, int width, int height, String sceneName) {
        StubLog.call(TAG, "createNaviteAd", viewId, width, height, sceneName);
    }

    public static void loadNaviteAd(Activity activity, String posId) {
        StubLog.call(TAG, "loadNaviteAd", posId);
    }

    public static void updateNaviteAd(String viewId, int width, int height) {
        StubLog.call(TAG, "updateNaviteAd", viewId, width, height);
    }

    public static void setNaviteAdOnError(String viewId, CompletionHandler<String> handler) {
        StubLog.call(TAG, "setNaviteAdOnError", viewId);
    }

    public static void setNaviteAdOnLoad(String viewId, CompletionHandler<String> handler) {
        StubLog.call(TAG, "setNaviteAdOnLoad", viewId);
    }

    public static void setNaviteAdOnDestory(String viewId, CompletionHandler<String> handler) {
        StubLog.call(TAG, "setNaviteAdOnDestory", viewId);
    }

    public static void nativeAdShow(String viewId) {
        StubLog.call(TAG, "nativeAdShow", viewId);
    }

    public static void nativeAdHide(String viewId) {
        StubLog.call(TAG, "nativeAdHide", viewId);
    }

    public static void destoryNativeAd(String viewId) {
        StubLog.call(TAG, "destoryNativeAd", viewId);
    }
}
