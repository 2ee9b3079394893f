// Plain stand-in for the ad SDK's BannerAdBuilder (the ad SDK is not rebuilt here): each call is only logged.
package com.yywl.libs.vivoad;

import sdk.StubLog;

public class BannerAdBuilder {
    private static final String TAG = "BannerAdBuilder";

    public static void setBannerAgainShowTime(int time) {
        StubLog.call(TAG, "setBannerAgainShowTime", time);
    }
}
