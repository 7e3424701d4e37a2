/*
 * Shows a splash ad whose data, images and icon come from a HotSplashAdCache, so loadAd and
 * fetchADSuccess do nothing. showAd reads the cached data, attaches the splash layout to the
 * container, chooses the app-style or normal layout, binds views and listeners, and then calls
 * onHotSplashSuccess. A pre-draw listener registered in the constructor starts the countdown and
 * presents the ad on the first draw after attachment. Clicks go to handleAdClick, with the
 * limited-click flag derived from the clicked view's type.
 */
package com.vivo.ad.splash.hot;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.splash.BaseSplashAdImpl;
import com.vivo.ad.view.AdActionView;
import com.vivo.ad.view.AdButton;
import com.vivo.mobilead.manager.splash.HotSplashAdCache;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.util.VADLog;

import java.util.List;

/**
 * 热开屏
 */

public class HotSplashAdImpl extends BaseSplashAdImpl {
    /**
     * Holds the same object that was passed to the base class as its listener, typed so
     * onHotSplashSuccess can be called.
     */
    private HotSplashAdListener hotListener;
    private HotSplashAdCache hotAdSource;

    public HotSplashAdImpl(Activity activity, ViewGroup adContainer,
                           ViewGroup contentContainer, SplashAdParams params,
                           HotSplashAdCache adSource, HotSplashAdListener listener) {
        super(activity, adContainer, contentContainer, params, listener);
        hotListener = listener;
        hotAdSource = adSource;
        if (splashLayout != null) {
            splashLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Runs only once the layout is about to draw, which happens after showAd has
                    // attached it and set adData.
                    startCountdown();
                    presentAd(adData);
                    // Removing the listener stops later redraws from restarting the countdown or
                    // presenting again; returning true lets this draw proceed.
                    splashLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }

    @Override
    protected int getShowMode() {
        // Mode 1, so creating this ad does not increment the shared mode-2 counter.
        return 1;
    }

    @Override
    protected void fetchADSuccess(List<ADItemData> dataList) {
    }

    @Override
    public void loadAd() {

    }

    @Override
    public void showAd() {
        // Token and priority stay empty/null unless adData was already set before showAd.
        String token = "";
        int[] showPriority = null;
        // Without a layout there is nothing to attach, so error 40218 is reported.
        if (splashLayout == null) {
            if (adData != null) {
                token = adData.getToken();
                showPriority = adData.getShowPriority();
            }
            notifyNoAd(new AdError(40218, "没有广告，建议过一会儿重试", token, showPriority));
            return;
        }

        if (hotAdSource != null) {
            // Cached data replaces any earlier adData.
            adData = hotAdSource.getAdData();
        }
        // Without ad data no-ad is reported and the layout is not attached.
        if (adData == null) {
            notifyNoAd(new AdError(40218, "没有广告，建议过一会儿重试", token, showPriority));
            return;
        }
        // The layout fills the container; attaching it is what triggers the pre-draw listener.
        adContainer.addView(splashLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashLayout.setVisibility(View.VISIBLE);
        adContentView.setVisibility(View.VISIBLE);
        AdMaterial adMaterial = adData.getAdMaterial();
        // App, rpk and appointment ads use the app layout; material type 20 additionally shows the
        // icon, title, description and two images.
        if (adData.isAppAd() || adData.isRpkAd() || adData.isAppointmentAd()) {
            normalAdView.setVisibility(View.GONE);
            appAdLayout.setVisibility(View.VISIBLE);
            if (adData.getMaterialType() == 20) {
                appInfoLayout.setVisibility(View.VISIBLE);
                appIconView.setVisibility(View.VISIBLE);
                showMaterials(hotAdSource.getMaterialImage(), hotAdSource.getExtraMaterialImage());

                // Title and description pass through getFitString with limits 8 and 15.
                appTitleView.setText(getFitString(adMaterial.getTitle(), 8));
                appDescView.setText(getFitString(adMaterial.getDescription(), 15));
                appIconView.setImageDrawable(hotAdSource.getIconDrawable());
            } else {
                appInfoLayout.setVisibility(View.GONE);
                appIconView.setVisibility(View.GONE);
                showMaterial(appAdLayout, hotAdSource.getMaterialImage());
            }
        } else {
            normalAdView.setVisibility(View.VISIBLE);
            appAdLayout.setVisibility(View.GONE);
            showMaterial(normalAdView, hotAdSource.getMaterialImage());
        }
        // Binding happens after visibility is set, so the bound views are already the ones being
        // shown.
        bindAdViews(adData);
        bindAdListeners(adData);
        hotListener.onHotSplashSuccess(adContainer);
    }

    @Override
    public void onAdViewClick(View adView, int downX, int downY, int upX, int upY, boolean limitClick) {
        VADLog.d("HotSplashAdImpl", "ad click:" + upX + " " + upY + " " + downX + " " + downY);
        // The incoming limitClick value is replaced: it is true only for AdButton or AdActionView,
        // which bypasses the clickable-control check in handleAdClick.
        limitClick = adView instanceof AdButton || adView instanceof AdActionView;
        handleAdClick(adData, downX, downY, upX, upY, limitClick);
    }
}
