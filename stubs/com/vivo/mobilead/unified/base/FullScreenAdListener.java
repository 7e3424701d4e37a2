package com.vivo.mobilead.unified.base;

/**
 * Plain stand-in for the ad network SDK's full-screen ad callbacks (an ad service, not rebuilt
 * here), shared by the interstitial and the reward video.
 */
public interface FullScreenAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError vivoAdError);

    void onAdClick();

    void onAdShow();

    void onAdClose();
}
