/*
 * Logs progress markers at info level under one fixed tag, each prefixed with "step: ".
 */
package org.cocos2dx.javascript;

import android.util.Log;

public class LoggerSelf {
    public static void LogStep(String step) {
        Log.i("LoggerSelf", "step: " + step);
    }
}
