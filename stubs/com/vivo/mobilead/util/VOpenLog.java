package com.vivo.mobilead.util;

import android.util.Log;

/**
 * Plain stand-in for the ad network SDK's open log (an ad service, not rebuilt here): logs once
 * enabled.
 */
public final class VOpenLog {
    private static boolean enableLog;

    private VOpenLog() {
    }

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void w(String tag, String msg) {
        if (enableLog) {
            Log.w(tag, msg);
        }
    }
}
