// Plain stand-in for the ad SDK's OPPOAdHeloer (the ad SDK is not rebuilt here): each call is only
// logged; a reward video answers "false", no reward earned.
package com.yywl.oppo_ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import sdk.StubLog;
import wendu.dsbridge.CompletionHandler;

public class OPPOAdHeloer {
    private static final String TAG = "OPPOAdHeloer";

    public static void initSdk(Context context) {
        StubLog.call(TAG, "initSdk");
    }

    public static void initExtraArgs(String extraArgs) {
        StubLog.call(TAG, "initExtraArgs", extraArgs);
    }

    public static void initConfig(String appId, String yqAppId, String channel, String adSplashId, String adInterstitial, String adBannerId, String adNavId, String adPatchVideoId) {
        StubLog.call(TAG, "initConfig", appId, yqAppId, channel, adSplashId, adInterstitial, adBannerId, adNavId, adPatchVideoId);
    }

    public static void init(Context context, String adKey, String androidId) {
        StubLog.call(TAG, "init", adKey, androidId);
    }

    public static void preLoadAds(Activity activity) {
        StubLog.call(TAG, "preLoadAds");
    }

    public static void showSplashAd(Activity activity, boolean isLandscape, String sceneName) {
        StubLog.call(TAG, "showSplashAd", isLandscape, sceneName);
    }

    public static void showBanner(Activity activity, LinearLayout layout, View.OnClickListener closeListener, int showAdInteralSec, String sceneName) {
        StubLog.call(TAG, "showBanner", showAdInteralSec, sceneName);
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

    public static void createNaviteAd(Activity activity, String viewId, int width, int height) {
        StubLog.call(TAG, "createNaviteAd", viewId, width, height);
    }

    public static void loadNaviteAd(Activity activity, String posId, String sceneName) {
        StubLog.call(TAG, "loadNaviteAd", posId, sceneName);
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
