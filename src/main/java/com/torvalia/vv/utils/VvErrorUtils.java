package com.torvalia.vv.utils;

/**
 * Reads vivo error codes for the loaders.
 */
public class VvErrorUtils {

    /**
     * vivo's code for "no ad", as the hot splash reports it.
     */
    static final int NO_AD = 40218;

    /**
     * True for vivo's no-fill code, which the loaders report as the common code 10000.
     */
    public static boolean isNoAd(int errCode) {
        // Only this exact code counts as no-fill; every other code passes through unchanged.
        return errCode == NO_AD;
    }
}
