package com.torvalia.adsdk.lib.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mediation host's main-thread helper (the host is not part of this project).
 */
public final class MainLooper {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainLooper() {
    }

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
