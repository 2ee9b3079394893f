/*
 * Checks that ad calls reach the helper classes: after the agreement the chosen backend
 * initializes, and each AdSdkInterfaceManager or backend call shows up as a line in its helper's
 * log. One test drives the manager, which here reaches VivoAdHelper; one builds OppoAd and
 * GromoreAD directly; one hides every com.yywl class and expects calls to do nothing. Handler
 * answers are gathered in heard.
 */
package com.example.littleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.ad.AdSdkInterfaceManager;
import org.cocos2dx.javascript.ad.GromoreAD;
import org.cocos2dx.javascript.ad.OppoAd;
import org.junit.Test;

import wendu.dsbridge.CompletionHandler;

/** Ads through the channel's ad SDK. */
public class AdsTest extends AppTest {
    /**
     * Values the helpers complete handler with, in order; JUnit makes a new test instance for each
     * test, so the list starts empty each time.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Only complete(String) records, so heard holds valued answers and ignores bare completions
     * and progress.
     */
    private final CompletionHandler<String> handler = new CompletionHandler<String>() {
        @Override
        public void complete(String retValue) {
            heard.add(retValue);
        }

        @Override
        public void complete() {
        }

        @Override
        public void setProgressData(String value) {
        }
    };

    /** The helper's calls since the given line, one a line. */
    private String helperCalls(String tag, int from) {
        // from must not exceed the line count, or copyOfRange throws.
        String[] lines = logged(tag).split("\n");
        return String.join("\n", Arrays.copyOfRange(lines, from, lines.length));
    }

    @Test
    public void vivoBackendReachesItsHelper() throws Exception {
        completed("requestPermissions", "{\"agree\":\"1\"}");
        // Agreeing alone yields three helper lines: the helper's init, its ad ids and the SDK
        // init.
        assertEquals("initSdk[]\ninitArgs[YOUR_VIVO_AD_ID_1, YOUR_VIVO_AD_ID_2, YOUR_VIVO_AD_ID_3, YOUR_VIVO_AD_ID_4, "
                + "YOUR_VIVO_AD_ID_5, YOUR_VIVO_AD_ID_6, YOUR_VIVO_AD_ID_7, YOUR_VIVO_AD_ID_1, YOUR_VIVO_AD_ID_9]\n"
                + "initSdk[YOUR_VIVO_AD_CONFIG, 5f2c8e1d9a7b3c40, true]", logged("VivoAdHelper"));

        Activity activity = phone.front();
        AdSdkInterfaceManager ads = AdSdkInterfaceManager.getInstance();
        ads.initSdk(activity.getApplication());
        assertTrue("logged in now, the extra args go too", helperCalls("VivoAdHelper", 3).contains(
                "\ninitExtraArgs[{\"app_id\":\"144\",\"version\":\"1.0.6\",\"enabledAnalytics\":true}]\n"));
        // Later comparisons start here, leaving out every init line logged so far.
        int from = logged("VivoAdHelper").split("\n").length;
        // Three splash requests, yet the expected log holds two showSplashAd lines.
        for (int i = 0; i < 3; i++) {
            ads.showSplashAd(activity);
        }
        ads.preLoad(activity);
        ads.showInterstitialAd(activity);
        // showBannerAds is expected under VivoAdHelper with its interval 30, while
        // setBannerAgainShowTime reaches BannerAdBuilder.
        ads.showBannerAds(activity, new LinearLayout(activity), null, 30);
        ads.setBannerAgainShowTime(5);
        ads.showRewardVideoAd(activity, handler);
        ads.showNativeNotificationAd(activity);
        ads.createNaviteAd(activity, "v1", 300, 200);
        ads.loadNaviteAd(activity, "p1");
        ads.updateNaviteAd("v1", 320, 240);
        ads.setNaviteAdOnLoad("v1", handler);
        ads.setNaviteAdOnError("v1", handler);
        ads.setNaviteAdOnDestory("v1", handler);
        ads.nativeAdShow("v1");
        ads.nativeAdHide("v1");
        ads.destoryNativeAd("v1");
        assertEquals("showSplashAd[MainGameActivity]\nshowSplashAd[MainGameActivity]\npreLoadAds[]\n"
                + "showInterstitialAd[MainGameActivity]\nshowBannerAds[30, MainGameActivity]\nshowRewardVideoAd[MainGameActivity]\n"
                + "showNativeNotificationAd[MainGameActivity]\ncreateNaviteAd[v1, 300, 200, MainGameActivity]\nloadNaviteAd[p1]\n"
                + "updateNaviteAd[v1, 320, 240]\nsetNaviteAdOnLoad[v1]\nsetNaviteAdOnError[v1]\nsetNaviteAdOnDestory[v1]\n"
                + "nativeAdShow[v1]\nnativeAdHide[v1]\ndestoryNativeAd[v1]", helperCalls("VivoAdHelper", from));
        assertEquals("setBannerAgainShowTime[5]", logged("BannerAdBuilder"));
        // Though handler is passed four times, just one value, false, is expected.
        assertEquals("[false]", heard.toString());
    }

    @Test
    public void oppoAndGromoreReachTheirOwnHelpers() throws Exception {
        Activity activity = phone.front();
        // Built directly instead of through the manager; its helper logs under the tag
        // OPPOAdHeloer.
        OppoAd oppo = new OppoAd();
        oppo.initSdk(activity.getApplication());
        oppo.showSplashAd(activity);
        oppo.showBannerAds(activity, new LinearLayout(activity), null, 30);
        oppo.loadNaviteAd(activity, "p1");
        assertEquals("initSdk[]\ninitConfig[, , , , , , , ]\ninit[, 5f2c8e1d9a7b3c40]\nshowSplashAd[false, MainGameActivity]\n"
                + "showBanner[30, MainGameActivity]\nloadNaviteAd[p1, MainGameActivity]", logged("OPPOAdHeloer"));

        GromoreAD gromore = new GromoreAD();
        // Gromore gets the activity itself as the Context, where OPPO got the Application.
        gromore.initSdk(activity);
        gromore.showSplashAd(activity);
        gromore.showBannerAds(activity, new LinearLayout(activity), null, 30);
        gromore.showRewardVideoAd(activity, handler);
        assertEquals("initSdk[]\ninitAdArgs[, , , , , , , ]\ninitSdk[, false, 小游戏盒子]\nshowSplashAdActivity[]\nshowRewardVideoAd[]",
                logged("GromoreAdHelper"));
        assertEquals("showBannerAds[30]", logged("BannerAdBuilder"));
        // handler went only to Gromore's showRewardVideoAd here, so that call completed it with
        // false.
        assertEquals("[false]", heard.toString());
    }

    @Test
    public void withoutAnAdHelperEveryCallReturnsQuietly() throws Exception {
        // hasClass looks classes up through this thread's context loader, so the replacement below
        // makes every com.yywl helper look absent.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(new ClassLoader(loader) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("com.yywl.")) {
                    throw new ClassNotFoundException(name);
                }
                return super.loadClass(name, resolve);
            }
        });
        try {
            // A fresh manager instead of getInstance(), expected to find no backend: none is
            // returned and one failure message is logged.
            AdSdkInterfaceManager ads = new AdSdkInterfaceManager();
            assertNull(ads.getAdSdkInterface());
            assertEquals("广告初始化失败", logged("AdSdkInterfaceManager"));
            // Each call must return without throwing, reach no helper and never complete handler.
            ads.initSdk(phone.front().getApplication());
            ads.showSplashAd(phone.front());
            ads.showRewardVideoAd(phone.front(), handler);
            assertEquals("", logged("VivoAdHelper"));
            assertEquals("[]", heard.toString());
        } finally {
            // Restores the loader so later tests on this thread find the helpers again.
            Thread.currentThread().setContextClassLoader(loader);
        }
    }
}
