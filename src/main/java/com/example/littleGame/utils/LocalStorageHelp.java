/*
 * Saves string values under keys in a private SharedPreferences file of its own for each app id
 * and user id pair.
 */
package com.example.littleGame.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A game's local storage for one user, kept in SharedPreferences.
 */
public class LocalStorageHelp {
    private final SharedPreferences prefs;

    private LocalStorageHelp(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static LocalStorageHelp getInstance(Context context, String appId, String userId) {
        // appId 100000 with an empty userId gives the file LocalStorage_100000_, the one the mall
        // test reads.
        return new LocalStorageHelp(context.getSharedPreferences("LocalStorage_" + appId + "_" + userId, Context.MODE_PRIVATE));
    }

    public void setItem(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
