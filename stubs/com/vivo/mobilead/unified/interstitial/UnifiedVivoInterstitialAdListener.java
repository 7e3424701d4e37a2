package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.FullScreenAdListener;

/**
 * Plain stand-in for the ad network SDK's interstitial callbacks (an ad service, not rebuilt here).
 */
public interface UnifiedVivoInterstitialAdListener extends FullScreenAdListener {
}
