// Plain stand-in for the ad SDK's GromoreAdHelper (the ad SDK is not rebuilt here): each call is only
// logged; a reward video answers "false", no reward earned.
package com.yywl.libs.gromoread;

import android.app.Activity;
import android.content.Context;

import sdk.StubLog;
import wendu.dsbridge.CompletionHandler;

public class GromoreAdHelper {
    private static final String TAG = "GromoreAdHelper";

    public static void initSdk(Context context) {
        StubLog.call(TAG, "initSdk");
    }

    public static void initAdArgs(String adAppId, String adBannerId, String adInterstitialId, String adNavId, String videoAdId, String adSplashId, String adSplashFlsServerId, String adConfig) {
        StubLog.call(TAG, "initAdArgs", adAppId, adBannerId, adInterstitialId, adNavId, videoAdId, adSplashId, adSplashFlsServerId, adConfig);
    }

    public static void initSdk(Context context, String adTkSdkId, boolean isAgree, String adTitle) {
        StubLog.call(TAG, "initSdk", adTkSdkId, isAgree, adTitle);
    }

    public static void preLoad(Activity activity) {
        StubLog.call(TAG, "preLoad");
    }

    public static void showSplashAdActivity(Activity activity) {
        StubLog.call(TAG, "showSplashAdActivity");
    }

    public static void showInterstitialAd(Activity activity) {
        StubLog.call(TAG, "showInterstitialAd");
    }

    public static void showRewardVideoAd(Activity activity, CompletionHandler<String> handler) {
        StubLog.call(TAG, "showRewardVideoAd");
        handler.complete("false");
    }

    public static void showNativeNotificationAd(Activity activity) {
        StubLog.call(TAG, "showNativeNotificationAd");
    }

    public static void createNaviteAd(Activity activity, String viewId, int width, int height) {
        StubLog.call(TAG, "createNaviteAd", viewId, width, height);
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
