package com.torvalia.adsdk.lib.utils;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the mediation host's context helper (the host is not part of this project).
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Application getApplication(Context context) {
        return (Application) context.getApplicationContext();
    }
}
