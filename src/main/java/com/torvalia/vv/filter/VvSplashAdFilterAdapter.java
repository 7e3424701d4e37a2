/*
 * Wraps a VivoSplashAd for the SimpleAdFilterAdapter base and keeps the slot and the ad;
 * parseAdObject returns null, so no AdInfo is derived from the splash.
 */
package com.torvalia.vv.filter;

import com.torvalia.adsdk.lib.model.AdInfo;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.security.SimpleAdFilterAdapter;
import com.vivo.mobilead.splash.VivoSplashAd;

public class VvSplashAdFilterAdapter extends SimpleAdFilterAdapter<VivoSplashAd> {

    private AdSlot adSlot;
    private VivoSplashAd vivoSplashAd;

    public VvSplashAdFilterAdapter(AdSlot adSlot, VivoSplashAd vivoSplashAd) {
        super(vivoSplashAd);
        this.adSlot = adSlot;
        this.vivoSplashAd = vivoSplashAd;
    }

    @Override
    public AdInfo parseAdObject(VivoSplashAd adObject) {
        return null;
    }
}
