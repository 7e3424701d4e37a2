/*
 * Checks how VvProvider routes each load. The network is initialized once with the app id set
 * through PtgAdSdk. A missing context or app id reports 50006, and draw feed and interactive page
 * report 50012. A non-Activity context for native express reports 50022, and a splash slot with no
 * container reports 50000. Render-style slots only make sure of the init and leave their listeners
 * untouched. Each test calls PtgAdSdk.init itself, because that configuration is global.
 */
package com.torvalia.vv;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import android.app.Activity;
import android.app.Application;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.interf.Error;
import com.torvalia.adsdk.lib.interf.PtgAdRender;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VvProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final VvProvider provider = new VvProvider();
    /**
     * No container, width 360 and height 0. That lack of a container is what makes the splash load
     * fail below.
     */
    private final AdSlot slot = new AdSlot("slot", null, 360, 0);

    /**
     * verify without a count means exactly one onError, so a listener that was never called, or
     * called twice, fails here before the code is read.
     */
    static int errCode(Error listener) {
        ArgumentCaptor<AdErrorImpl> error = ArgumentCaptor.forClass(AdErrorImpl.class);
        verify(listener).onError(error.capture());
        return error.getValue().getErrCode();
    }

    @Test
    public void initRunsTheNetworkInitOnceWithTheConfiguredAppId() {
        PtgAdSdk.init(app, "vi-app-1");
        provider.init(app);
        // The second init and the brand-card load run with a new app id, yet the manager must
        // still hold the first id.
        PtgAdSdk.init(app, "vi-app-2");
        provider.init(app);
        provider.loadBrandCard(app, slot, mock(PtgAdRender.BrandCardAdListener.class));

        assertEquals("vi-app-1", VivoAdManager.getInstance().getAppId());
        assertEquals("vi", provider.getName());
    }

    @Test
    public void loadsWithoutContextOrAppIdReport50006() {
        // An empty app id with a valid context makes the reward load fail.
        PtgAdSdk.init(app, "");
        PtgAdNative.RewardVideoAdListener reward = mock(PtgAdNative.RewardVideoAdListener.class);
        provider.loadRewardVideoAd(app, slot, reward);
        // Here it is the context that is missing, both in the SDK config and in the load call.
        PtgAdSdk.init(null, "vi-app");
        PtgAdNative.InteractionExpressAdListener interaction = mock(PtgAdNative.InteractionExpressAdListener.class);
        provider.loadInteractionExpressAd(null, slot, interaction);

        assertEquals(50006, errCode(reward));
        assertEquals(50006, errCode(interaction));
    }

    @Test
    public void drawFeedAndInteractivePageReport50012() {
        PtgAdSdk.init(app, "vi-app");
        PtgAdNative.NativeExpressAdListener draw = mock(PtgAdNative.NativeExpressAdListener.class);
        PtgAdNative.InteractiveActivityAdListener page = mock(PtgAdNative.InteractiveActivityAdListener.class);
        // Neither format is supported, so each listener gets exactly one 50012.
        provider.loadDrawExpressAd(app, slot, draw);
        provider.loadInteractiveActivityPage(app, slot, page);

        assertEquals(50012, errCode(draw));
        assertEquals(50012, errCode(page));
    }

    @Test
    public void renderSlotsOnlyMakeSureOfInit() {
        PtgAdSdk.init(app, "vi-render");
        PtgAdRender.BrandCardAdListener brand = mock(PtgAdRender.BrandCardAdListener.class);
        PtgAdRender.FlipMarqueeAdListener flip = mock(PtgAdRender.FlipMarqueeAdListener.class);
        PtgAdRender.ScrollMarqueeAdListener scroll = mock(PtgAdRender.ScrollMarqueeAdListener.class);
        PtgAdRender.RenderInteractiveAdListener render = mock(PtgAdRender.RenderInteractiveAdListener.class);
        PtgAdNative.FeedAdListener feed = mock(PtgAdNative.FeedAdListener.class);
        // None of these five loads may call its listener. Their only effect checked is the
        // manager's app id.
        provider.loadBrandCard(app, slot, brand);
        provider.loadFlipMarqueeText(app, slot, flip);
        provider.loadScrollMarqueeText(app, slot, scroll);
        provider.loadRenderInteractiveAd(app, slot, render);
        provider.loadAutoRenderAd(app, slot, feed);

        assertEquals("vi-render", VivoAdManager.getInstance().getAppId());
        verifyNoInteractions(brand, flip, scroll, render, feed);
    }

    @Test
    public void nativeExpressNeedsAnActivityAndSplashAContainer() {
        PtgAdSdk.init(app, "vi-app");
        PtgAdNative.NativeExpressAdListener express = mock(PtgAdNative.NativeExpressAdListener.class);
        PtgAdNative.SplashAdListener splash = mock(PtgAdNative.SplashAdListener.class);
        // An Application context is not an Activity, so the native express load reports 50022.
        provider.loadNativeExpressAd(app, slot, express);
        // A real Activity is given, so the failure comes only from the slot lacking a container.
        provider.loadSplashAd(Robolectric.buildActivity(Activity.class).setup().get(), slot, splash);

        assertEquals(50022, errCode(express));
        assertEquals(50000, errCode(splash));
    }
}
