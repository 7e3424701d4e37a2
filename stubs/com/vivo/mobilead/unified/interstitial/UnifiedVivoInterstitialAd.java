package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.FullScreenAd;

/**
 * Plain stand-in for the ad network SDK's interstitial (an ad service, not rebuilt here): shows
 * its fill as a plain dialog on the Activity it was made with.
 */
public class UnifiedVivoInterstitialAd extends FullScreenAd {
    private final Activity activity;

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams adParams) {
        super(adParams, listener);
        this.activity = activity;
    }

    public void showAd() {
        show(activity);
    }
}
