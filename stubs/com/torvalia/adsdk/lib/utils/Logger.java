package com.torvalia.adsdk.lib.utils;

import android.util.Log;

/**
 * Stand-in for the mediation host's logger (the host is not part of this project).
 */
public final class Logger {
    private Logger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
