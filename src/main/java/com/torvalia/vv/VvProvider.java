/*
 * Adapts the ad SDK behind VivoAdManager to the PtgAdNative interface. Every entry point first
 * runs checkInitConditions, which needs a PtgAdSdk context and a non-empty ViAppId, and then
 * checkInit, which initializes VivoAdManager on the first successful call. Splash, native express,
 * reward video, banner and interaction requests then go to a new per-request loader object. Brand
 * card, marquee, render-interactive and auto-render requests stop after initialization without
 * calling the listener, and draw and interactive-page requests always end with error 50012. The
 * only state kept between calls is the hasInit flag.
 */
package com.torvalia.vv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.interf.PtgAdRender;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.Logger;
import com.torvalia.vv.loader.VvBannerExpressLoader;
import com.torvalia.vv.loader.VvInteractionExpressLoader;
import com.torvalia.vv.loader.VvNativeExpressLoader;
import com.torvalia.vv.loader.VvRewardVideoAdLoader;
import com.torvalia.vv.loader.VvSplashADLoader;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class VvProvider implements PtgAdNative {

    /**
     * Returned by getName; the ad wrappers built by the loaders return the same literal from
     * getConsumer.
     */
    static final String providerName = "vi";


    public static final int MIN_VIDEO_DURATION = 5;
    public static final int MAX_VIDEO_DURATION = 60;

    /**
     * Starts false and is set to true exactly once by compareAndSet in checkInit, so concurrent
     * first requests still run SDK init only once. It stays true even if init throws, so init is
     * not attempted again.
     */
    private AtomicBoolean hasInit = new AtomicBoolean();

    @Override
    public void init(Context context) {
        // No listener is passed here, so a missing context or app ID makes init return without any
        // report.
        if (!checkInitConditions(null)) {
            return;
        }
        checkInit();
    }

    @Override
    public String getName() {
        return providerName;
    }

    @Override
    public void loadBrandCard(Context context, AdSlot adSlot, PtgAdRender.BrandCardAdListener listener) {
        if (!checkInitConditions(listener)) {
            return;
        }
        // Only makes sure the SDK is initialized: no ad is requested and the listener gets no
        // callback when the preconditions hold.
        checkInit();
    }

    @Override
    public void loadFlipMarqueeText(Context context, AdSlot adSlot, PtgAdRender.FlipMarqueeAdListener listener) {
        if (!checkInitConditions(listener)) {
            return;
        }
        checkInit();

    }

    @Override
    public void loadScrollMarqueeText(Context context, AdSlot adSlot, PtgAdRender.ScrollMarqueeAdListener listener) {
        if (!checkInitConditions(listener)) {
            return;
        }
        checkInit();
    }

    @Override
    public void loadRenderInteractiveAd(Context context, AdSlot adSlot, PtgAdRender.RenderInteractiveAdListener listener) {
        if (!checkInitConditions(listener)) {
            return;
        }
        checkInit();
    }

    @Override
    public void loadAutoRenderAd(Context context, AdSlot adSlot, PtgAdNative.FeedAdListener listener) {
        if (!checkInitConditions(listener)) {
            return;
        }
        checkInit();

    }

    @Override
    public void loadSplashAd(Activity activity, AdSlot adSlot, PtgAdNative.SplashAdListener splashAdListener) {
        if (!checkInitConditions(splashAdListener)) {
            return;
        }
        checkInit();
        // A splash needs a host container from the slot; without one the listener gets error 50000
        // and no loader is created.
        ViewGroup viewGroup = adSlot.getAdContainer();

        if (null == viewGroup) {
            splashAdListener.onError(new AdErrorImpl(50000, "no container provide"));
            return;
        }

        // Any exception thrown while the loader is built or starts its request becomes an error
        // with code -1 and the exception's message. Errors reported later through SDK callbacks
        // are handled inside the loader.
        try {
            VvSplashADLoader splashAdLoader = new VvSplashADLoader(activity);
            splashAdLoader.loadSplashAd(adSlot, splashAdListener);
        } catch (Exception e) {
            if (splashAdListener != null) {
                splashAdListener.onError(new AdErrorImpl(-1, e.getMessage()));
            }
        }
    }

    @Override
    public void loadNativeExpressAd(Context context, AdSlot adSlot, PtgAdNative.NativeExpressAdListener expressAdListener) {
        if (!checkInitConditions(expressAdListener)) {
            return;
        }
        checkInit();
        // The native express loader is constructed with an Activity, so any other Context, such as
        // the application context, gets error 50022 instead of a failing cast.
        if (context instanceof Activity) {
            VvNativeExpressLoader nativeExpressLoader = new VvNativeExpressLoader((Activity) context);
            nativeExpressLoader.loadNativeExpressAd(adSlot, expressAdListener);
        } else {
            if (expressAdListener != null)
                expressAdListener.onError(new AdErrorImpl(50022, "vivo原生广告需要传入Activity"));
        }
    }


    @Override
    public void loadRewardVideoAd(Context context, AdSlot adSlot, PtgAdNative.RewardVideoAdListener rewardVideoAdListener) {
        if (!checkInitConditions(rewardVideoAdListener)) {
            return;
        }
        checkInit();
        try {
            // Unlike the banner, interaction and native express loaders, the reward loader is
            // given a plain Context.
            VvRewardVideoAdLoader rewardVideoAdLoader = new VvRewardVideoAdLoader(context);
            rewardVideoAdLoader.loadRewardVideoAd(adSlot, rewardVideoAdListener);
        } catch (Exception e) {
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onError(new AdErrorImpl(-1, e.getMessage()));
            }


        }
    }


    @Override
    public void loadBannerExpressAd(Activity activity, AdSlot adSlot, PtgAdNative.NativeExpressAdListener listener) {
        if (!checkInitConditions(listener)) {
            return;
        }
        checkInit();

        // Same pattern as splash: synchronous exceptions become code -1 with the exception
        // message.
        try {
            VvBannerExpressLoader bannerLoader = new VvBannerExpressLoader(activity);
            bannerLoader.loadBannerExpressAd(adSlot, listener);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(new AdErrorImpl(-1, e.getMessage()));
            }
        }


    }


    @Override
    public void loadInteractionExpressAd(Activity activity, AdSlot adSlot, PtgAdNative.InteractionExpressAdListener listener) {
        if (!checkInitConditions(listener)) {
            return;
        }
        checkInit();
        try {
            VvInteractionExpressLoader interactionLoader = new VvInteractionExpressLoader(activity);
            interactionLoader.loadInteractionExpressAd(adSlot, listener);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(new AdErrorImpl(-1, e.getMessage()));
            }
        }


    }


    @Override
    public void loadDrawExpressAd(Context context, AdSlot adSlot, PtgAdNative.NativeExpressAdListener listener) {
        if (!checkInitConditions(listener)) {
            return;
        }
        checkInit();
        // This provider has no draw feed path. The listener gets 50012 even though initialization
        // has already run.
        if (listener != null) {
            listener.onError(new AdErrorImpl(50012, "Vivo does not support DrawFeedAd "));
        }

    }

    @Override
    public void loadInteractiveActivityPage(Context context, AdSlot adSlot, PtgAdNative.InteractiveActivityAdListener interactiveActivityAdListener) {
        if (!checkInitConditions(interactiveActivityAdListener)) {
            return;
        }
        checkInit();
        if (interactiveActivityAdListener != null) {
            interactiveActivityAdListener.onError(new AdErrorImpl(50012, "Vivo does not support LuckPage "));
        }

    }


    /**
     * Shared precondition for every entry point. It fails when PtgAdSdk has no context or the
     * config's ViAppId is null or empty, since TextUtils.isEmpty covers both. On failure it sends
     * error 50006 to errorListener if one is given. Each listener type is accepted here through
     * the common Error interface.
     */
    private boolean checkInitConditions(com.torvalia.adsdk.lib.interf.Error errorListener) {
        if (PtgAdSdk.getContext() == null || TextUtils.isEmpty(PtgAdSdk.getConfig().getViAppId())) {
            if (errorListener != null) {
                errorListener.onError(new AdErrorImpl(50006, "ViAppId 未初始化"));
            }
            return false;
        }
        return true;
    }


    /**
     * Runs only after checkInitConditions has passed, so the context and app ID read here are
     * present.
     */
    private void checkInit() {
        if (hasInit.compareAndSet(false, true)) {
            String appId = PtgAdSdk.getConfig().getViAppId();
            try {
                // The application context is cast to Application before it goes to the SDK. Any
                // exception from the cast or from init is logged and swallowed, and hasInit stays
                // true, so later requests still go on to the loaders.
                VivoAdManager.getInstance().init((Application) PtgAdSdk.getContext().getApplicationContext(), appId);
                VOpenLog.setEnableLog(true);
                Logger.e("PTG_AD_LOG", "VivoProvider 初始化完成 ");
            } catch (Exception e) {
                Logger.e("PTG_AD_LOG", "VivoProvider 初始化失败 " + e.getMessage());
            }
        }
    }
}
