package org.cocos2dx.javascript.ad;

/**
 * Backend whose helper classes are named below; every call uses the base behavior.
 */
public class TopOnAd extends AdSdkInterfaceBase {

    public TopOnAd() {
        BannerClassName = "com.yywl.libs.topon.BannerAdBuilder";
        // SdkManager reads only ClassesName to tell whether this backend ships.
        ClassesName = "com.yywl.libs.topon.TopOnAdHelper";
    }
}
