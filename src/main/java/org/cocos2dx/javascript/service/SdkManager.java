/*
 * Reports which ad backend the build carries by checking whether each backend's helper class can
 * be loaded. Each check builds a fresh backend only to read its ClassesName, then asks
 * ReflectionCallUtil.hasClass, which looks the class up through the thread's context class loader
 * without initializing it and answers false on any failure. The answers are not cached, so every
 * call repeats the lookup.
 */
package org.cocos2dx.javascript.service;

import org.cocos2dx.javascript.ad.AdSdkInterfaceBase;
import org.cocos2dx.javascript.ad.GromoreAD;
import org.cocos2dx.javascript.ad.HubAd;
import org.cocos2dx.javascript.ad.OppoAd;
import org.cocos2dx.javascript.ad.TopOnAd;
import org.cocos2dx.javascript.ad.VivoAd;
import org.cocos2dx.javascript.ad.XiaomiAd;
import org.cocos2dx.javascript.utils.ReflectionCallUtil;

/**
 * Tells which ad SDK this build ships: a backend is there when its helper class can be loaded.
 */
public class SdkManager {
    private static SdkManager instance;

    /**
     * synchronized so threads racing on first use still share one instance.
     */
    public synchronized static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    private static boolean hasHelper(AdSdkInterfaceBase backend) {
        return ReflectionCallUtil.hasClass(backend.ClassesName);
    }

    public boolean isVivoAd() {
        return hasHelper(new VivoAd());
    }

    public boolean isATAd() {
        return hasHelper(new TopOnAd());
    }

    public boolean isAdScope() {
        return hasHelper(new HubAd());
    }

    public boolean isOPPOAd() {
        return hasHelper(new OppoAd());
    }

    public boolean isGromoreAd() {
        return hasHelper(new GromoreAD());
    }

    public boolean isXiaomiAd() {
        return hasHelper(new XiaomiAd());
    }
}
