/*
 * Singleton over the "PersistenceData" SharedPreferences file. setContext must run before any
 * other method, because prefs() reads the stored context; BaseActivity.onCreate calls it first.
 * Writes go through apply, which updates memory at once and writes to disk in the background.
 */
package com.example.littleGame.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app keeps between starts, in SharedPreferences, and the app context.
 */
public class PersistenceData {
    private static PersistenceData instance;
    private Context context;

    public synchronized static PersistenceData getInstance() {
        if (instance == null) {
            instance = new PersistenceData();
        }
        return instance;
    }

    public void setContext(Context context) {
        // Keeps the application context, so the singleton does not hold on to the activity that
        // passed it.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("PersistenceData", Context.MODE_PRIVATE);
    }

    public void setNavigateList(String navigateList) {
        prefs().edit().putString("navigate_list", navigateList).apply();
    }

    /** The time, in seconds, at which this mini game was first seen. */
    public long getMiniGameInstallTime(String appId) {
        String key = "install_time_" + appId;
        // The first call stores the current time divided by 1000, for example 5000 ms becomes 5
        // seconds; later calls return that stored value.
        if (!prefs().contains(key)) {
            prefs().edit().putLong(key, System.currentTimeMillis() / 1000).apply();
        }
        return prefs().getLong(key, 0);
    }

    public void updateAppUseTime(int seconds) {
        // Adds to the running total, which starts from 0 when none is stored.
        prefs().edit().putLong("app_use_time", prefs().getLong("app_use_time", 0) + seconds).apply();
    }

    public void saveUserAgreementStaus() {
        prefs().edit().putBoolean("user_agreement", true).apply();
    }

    public boolean isConfirmUserAgreement() {
        return prefs().getBoolean("user_agreement", false);
    }
}
