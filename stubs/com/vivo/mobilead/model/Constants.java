package com.vivo.mobilead.model;

/**
 * Plain stand-in for the ad network SDK's constants (an ad service, not rebuilt here).
 */
public final class Constants {
    private Constants() {
    }

    public static final class AdEventType {
        public static final int SHOW = 1;
        public static final int CLICK = 2;

        private AdEventType() {
        }
    }
}
