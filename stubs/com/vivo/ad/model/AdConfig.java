package com.vivo.ad.model;

/**
 * Plain stand-in for the ad network SDK's ad config (an ad service, not rebuilt here).
 */
public class AdConfig {
    private final int clickableCtl;

    public AdConfig(int clickableCtl) {
        this.clickableCtl = clickableCtl;
    }

    public int getClickableCtl() {
        return clickableCtl;
    }
}
