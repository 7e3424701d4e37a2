package com.vivo.mobilead.util;

/**
 * Plain stand-in for the ad network SDK's helper (an ad service, not rebuilt here).
 */
public final class CommonHelper {
    private CommonHelper() {
    }

    /**
     * True when the flag's bits are set in the clickable control.
     */
    public static boolean isEnableClick(int clickableCtl, int flag) {
        return (clickableCtl & flag) == flag;
    }
}
