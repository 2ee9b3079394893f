// Plain stand-in for the ad SDK's BannerAdBuilder (the ad SDK is not rebuilt here): each call is only logged.
package com.yywl.libs.gromoread;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import sdk.StubLog;

public class BannerAdBuilder {
    private static final String TAG = "BannerAdBuilder";

    public static void showBannerAds(Activity activity, LinearLayout layout, View.OnClickListener closeListener, int showAdInteralSec) {
        StubLog.call(TAG, "showBannerAds", showAdInteralSec);
    }

    public static void setBannerAgainShowTime(int time) {
        StubLog.call(TAG, "setBannerAgainShowTime", time);
    }
}
