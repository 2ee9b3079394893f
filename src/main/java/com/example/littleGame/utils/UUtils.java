package com.example.littleGame.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class UUtils {
    /** The user id that the device login gave, "" before it. */
    public static String _openid = "";

    /** The device as a flat JSON object, the device's android_id standing as its openid. */
    public static String get_android_info(Context context) {
        Map<String, Object> info = new HashMap<>();
        // Settings.Secure.getString answers null when the setting is absent, so the openid may be
        // "".
        info.put("openid", getAndroidTempOpenId(context));
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("os_version", Build.VERSION.RELEASE);
        // One flat object of four string fields: openid, brand, model and os_version.
        return JSON.toJSONString(info);
    }

    public static String getAndroidTempOpenId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back to "" so callers never get null.
        return androidId == null ? "" : androidId;
    }
}
