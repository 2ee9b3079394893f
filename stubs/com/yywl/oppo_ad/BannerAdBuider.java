// Plain stand-in for the ad SDK's BannerAdBuider (the ad SDK is not rebuilt here): each call is only logged.
package com.yywl.oppo_ad;

import sdk.StubLog;

public class BannerAdBuider {
    private static final String TAG = "BannerAdBuider";

    public static void setBannerAgainShowTime(int time) {
        StubLog.call(TAG, "setBannerAgainShowTime", time);
    }
}
