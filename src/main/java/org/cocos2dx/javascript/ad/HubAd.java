package org.cocos2dx.javascript.ad;

/**
 * Backend whose helper classes are named below; every call uses the base behavior.
 */
public class HubAd extends AdSdkInterfaceBase {

    public HubAd() {
        BannerClassName = "com.yywl.libs.hubad.BannerAdBuilder";
        // SdkManager reads only ClassesName to tell whether this backend ships.
        ClassesName = "com.yywl.libs.hubad.HubAdHelper";
    }
}
