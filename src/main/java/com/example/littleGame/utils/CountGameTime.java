/*
 * Singleton that keeps the total play time of each app id, in seconds, in the "CountGameTime"
 * preferences.
 */
package com.example.littleGame.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.littleGame.model.PersistenceData;

/**
 * Play time per game, in seconds, kept in SharedPreferences.
 */
public class CountGameTime {
    private static CountGameTime instance;

    public synchronized static CountGameTime getInstance() {
        if (instance == null) {
            instance = new CountGameTime();
        }
        return instance;
    }

    public void AddGameTime(String appId, long seconds) {
        // Needs PersistenceData to have its context set already.
        SharedPreferences prefs = PersistenceData.getInstance().getContext()
                .getSharedPreferences("CountGameTime", Context.MODE_PRIVATE);
        // Adds seconds to the stored total for appId, which starts from 0 when none is stored.
        prefs.edit().putLong(appId, prefs.getLong(appId, 0) + seconds).apply();
    }
}
