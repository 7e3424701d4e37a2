package com.vivo.mobilead.util;

import android.util.Log;

/**
 * Plain stand-in for the ad network SDK's internal log (an ad service, not rebuilt here).
 */
public final class VADLog {
    private VADLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
