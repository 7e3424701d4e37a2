/*
 * Wraps another SplashAdListener and forwards each callback to it inside a try/catch on Throwable,
 * so an exception from the delegate is logged instead of reaching the ad code that fired the
 * callback. A null delegate ends in the same catch, because the resulting NullPointerException is
 * a Throwable.
 */
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.util.VOpenLog;

public class SafeSplashAdListener implements SplashAdListener {
    private SplashAdListener delegate;

    public SafeSplashAdListener(SplashAdListener delegate) {
        this.delegate = delegate;
    }


    @Override
    public void onADDismissed() {
        try {
            delegate.onADDismissed();
        } catch (Throwable e) {
            // Appending "" makes a null exception message log as the text "null".
            VOpenLog.w("SafeSplashAdListener", e.getMessage() + "");
        }
    }

    @Override
    public void onNoAD(AdError error) {
        try {
            delegate.onNoAD(error);
        } catch (Throwable e) {
            VOpenLog.w("SafeSplashAdListener", e.getMessage() + "");
        }
    }

    @Override
    public void onADPresent() {
        try {
            delegate.onADPresent();
        } catch (Throwable e) {
            VOpenLog.w("SafeSplashAdListener", e.getMessage() + "");
        }
    }

    @Override
    public void onADClicked() {
        try {
            delegate.onADClicked();
        } catch (Throwable e) {
            VOpenLog.w("SafeSplashAdListener", e.getMessage() + "");
        }
    }
}
