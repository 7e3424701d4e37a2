/*
 * Adds a success callback to SplashAdListener that receives the view shown.
 */
package com.vivo.ad.splash.hot;

import android.view.View;

import com.vivo.ad.splash.SplashAdListener;

public interface HotSplashAdListener extends SplashAdListener {
    void onHotSplashSuccess(View adView);
}
