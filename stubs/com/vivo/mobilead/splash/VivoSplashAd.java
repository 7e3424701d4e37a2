package com.vivo.mobilead.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.hot.HotSplashAdImpl;
import com.vivo.ad.splash.hot.HotSplashAdListener;
import com.vivo.mobilead.manager.splash.HotSplashAdCache;
import com.vivo.mobilead.server.AdServer;

/**
 * Plain stand-in for the ad network SDK's splash loader (an ad service, not rebuilt here): asks
 * the stand-in ad server and shows the served ad through the project's hot splash in the given
 * container; an error or no ad goes to onNoAD.
 */
public class VivoSplashAd {
    private final Activity activity;
    private final ViewGroup container;
    private final SplashAdParams params;
    private final HotSplashAdListener listener;

    public VivoSplashAd(Activity activity, ViewGroup container, SplashAdParams params, HotSplashAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdServer.request(params.getPositionId(), new AdServer.Answer() {
            @Override
            public void onAd(Object ad) {
                new HotSplashAdImpl(activity, container, null, params, (HotSplashAdCache) ad, listener).showAd();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onNoAD(new AdError(code, msg, null, null));
            }
        });
    }
}
