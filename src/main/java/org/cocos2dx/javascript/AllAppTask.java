package org.cocos2dx.javascript;

import android.app.Activity;

import org.cocos2dx.javascript.ad.AdSdkInterfaceManager;

public class AllAppTask {
    /** Starts the ad SDK once the user has agreed to the user agreement (xieyi). */
    public static void InitAdSkdAfterXieyi(Activity activity) {
        // Passes the Application, which the base class hands on as a Context.
        AdSdkInterfaceManager.getInstance().initSdk(activity.getApplication());
    }
}
