package com.torvalia.adsdk.lib.provider;

import android.app.Activity;
import android.content.Context;

import com.torvalia.adsdk.lib.interf.Error;
import com.torvalia.adsdk.lib.interf.PtgAdRender;
import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdSlot;

/**
 * Stand-in for the mediation host's provider interface (the host is not part of this project):
 * the calls the host makes on each ad network's adapter, and the listeners it hands in.
 */
public interface PtgAdNative {
    void init(Context context);

    String getName();

    void loadBrandCard(Context context, AdSlot adSlot, PtgAdRender.BrandCardAdListener listener);

    void loadFlipMarqueeText(Context context, AdSlot adSlot, PtgAdRender.FlipMarqueeAdListener listener);

    void loadScrollMarqueeText(Context context, AdSlot adSlot, PtgAdRender.ScrollMarqueeAdListener listener);

    void loadRenderInteractiveAd(Context context, AdSlot adSlot, PtgAdRender.RenderInteractiveAdListener listener);

    void loadAutoRenderAd(Context context, AdSlot adSlot, FeedAdListener listener);

    void loadSplashAd(Activity activity, AdSlot adSlot, SplashAdListener splashAdListener);

    void loadNativeExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener expressAdListener);

    void loadRewardVideoAd(Context context, AdSlot adSlot, RewardVideoAdListener rewardVideoAdListener);

    void loadBannerExpressAd(Activity activity, AdSlot adSlot, NativeExpressAdListener listener);

    void loadInteractionExpressAd(Activity activity, AdSlot adSlot, InteractionExpressAdListener listener);

    void loadDrawExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener);

    void loadInteractiveActivityPage(Context context, AdSlot adSlot, InteractiveActivityAdListener listener);

    interface FeedAdListener extends Error {
    }

    interface SplashAdListener extends Error {
        void onSplashAdLoad(PtgSplashAd splashAd);
    }

    interface NativeExpressAdListener extends Error {
        void onNativeExpressAdLoad(PtgNativeExpressAd expressAd);
    }

    interface RewardVideoAdListener extends Error {
        void onRewardVideoAdLoad(PtgRewardVideoAd rewardVideoAd);
    }

    interface InteractionExpressAdListener extends Error {
        void onInteractionAdLoad(PtgInteractionAd interactionAd);
    }

    interface InteractiveActivityAdListener extends Error {
    }
}
