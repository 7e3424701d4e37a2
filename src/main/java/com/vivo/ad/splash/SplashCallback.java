/*
 * Declares a single no-argument callback, onFinished, for completion notification.
 */
package com.vivo.ad.splash;

public interface SplashCallback {
    void onFinished();
}
