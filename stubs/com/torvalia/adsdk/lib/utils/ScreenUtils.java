package com.torvalia.adsdk.lib.utils;

import android.content.res.Resources;

/**
 * Stand-in for the mediation host's screen helper (the host is not part of this project).
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * Converts dp to px with the display density, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
