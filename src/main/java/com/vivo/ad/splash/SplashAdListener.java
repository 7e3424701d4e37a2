package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

/**
 * Splash callbacks: dismissed, no ad, shown and clicked.
 */
public interface SplashAdListener {
    /**
     * Carries no ad data, only the error.
     */
    void onADDismissed();

    /**
     * The error is the only payload this callback receives.
     */
    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();
}
