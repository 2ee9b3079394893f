package org.cocos2dx.javascript.ad;

/**
 * Backend whose helper classes are named below; every call uses the base behavior.
 */
public class XiaomiAd extends AdSdkInterfaceBase {

    public XiaomiAd() {
        BannerClassName = "com.yywl.libs.xiaomiad.BannerAdBuilder";
        // SdkManager reads only ClassesName to tell whether this backend ships.
        ClassesName = "com.yywl.libs.xiaomiad.XiaomiAdHelper";
    }
}
