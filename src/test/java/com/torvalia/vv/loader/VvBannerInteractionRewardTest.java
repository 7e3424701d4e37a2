/*
 * Drives banner, interstitial and reward video loads through VvProvider against fills put in
 * AdServer, idling the main looper so posted callbacks arrive. Each success test captures the
 * loaded ad, attaches a mock event listener, shows or renders the ad, taps and closes it, then
 * checks which events arrived. The error test checks how vivo codes map. No-fill 40218 becomes
 * 10000 for the banner, and 40100 passes through unchanged for the interstitial. The reward
 * reports 0 while keeping 40218 as its source code.
 */
package com.torvalia.vv.loader;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.interf.Error;
import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.vv.VvProvider;
import com.vivo.mobilead.server.AdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VvBannerInteractionRewardTest {
    private final VvProvider provider = new VvProvider();
    private Activity activity;

    @Before
    public void setUp() {
        // A fully set-up Activity is passed to each load, and its Application to PtgAdSdk.init.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtgAdSdk.init(activity.getApplication(), "vi-app");
    }

    private static void idle() {
        // Runs every task due on the main looper without moving its clock forward. Timed events
        // such as video completion therefore still wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the whole error so both the mapped and the source code can be read. As with verify's
     * default, exactly one onError is required.
     */
    private static AdErrorImpl error(Error listener) {
        ArgumentCaptor<AdErrorImpl> error = ArgumentCaptor.forClass(AdErrorImpl.class);
        verify(listener).onError(error.capture());
        return error.getValue();
    }

    /** Taps the content of the dialog on screen, then dismisses it. */
    private static void tapAndDismissDialog() {
        // The dialog that the show call opened. Its content view's first child is the ad, so the
        // click reaches the ad and dismiss drives the close callback.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        idle();
    }

    @Test
    public void bannerLoadsRendersShowsClicksAndCloses() {
        // The key must equal the slot's code id so the load finds this fill.
        AdServer.put("banner", "banner fill");
        PtgAdNative.NativeExpressAdListener listener = mock(PtgAdNative.NativeExpressAdListener.class);
        provider.loadBannerExpressAd(activity, new AdSlot("banner", null, 320, 50), listener);
        // Without idling, onNativeExpressAdLoad would not have arrived yet and the verify would
        // fail.
        idle();
        ArgumentCaptor<PtgNativeExpressAd> ad = ArgumentCaptor.forClass(PtgNativeExpressAd.class);
        verify(listener).onNativeExpressAdLoad(ad.capture());
        PtgNativeExpressAd.AdInteractionListener events = mock(PtgNativeExpressAd.AdInteractionListener.class);
        // Set before render and the taps, so no event is lost.
        ad.getValue().setExpressInteractionListener(events);
        View view = ad.getValue().getExpressAdView();

        // Render runs before the view is attached. onRenderSuccess must still report this same
        // view.
        ad.getValue().render();
        activity.setContentView(view);
        // The whole view is tapped, then its second child. The verifies below expect one click and
        // one dismiss from these taps.
        view.performClick();
        ((ViewGroup) view).getChildAt(1).performClick();

        verify(events).onRenderSuccess(view);
        verify(events).onAdShow();
        verify(events).onAdClicked();
        verify(events).onAdDismiss();
        assertEquals("vi", ad.getValue().getConsumer());
    }

    @Test
    public void interstitialLoadsShowsClicksAndCloses() {
        AdServer.put("interstitial", "interstitial fill");
        PtgAdNative.InteractionExpressAdListener listener = mock(PtgAdNative.InteractionExpressAdListener.class);
        provider.loadInteractionExpressAd(activity, new AdSlot("interstitial", null, 0, 0), listener);
        idle();
        ArgumentCaptor<PtgInteractionAd> ad = ArgumentCaptor.forClass(PtgInteractionAd.class);
        verify(listener).onInteractionAdLoad(ad.capture());
        PtgInteractionAd.AdInteractionListener events = mock(PtgInteractionAd.AdInteractionListener.class);
        ad.getValue().setAdInteractionListener(events);

        // The show goes through the looper, so onAdShow is only checked after idling.
        ad.getValue().showInteractionAd(activity);
        idle();
        verify(events).onAdShow();
        tapAndDismissDialog();

        verify(events).onAdClicked();
        verify(events).onAdDismiss();
    }

    @Test
    public void rewardVideoShowsReportsBarClickCompletesAndCloses() {
        AdServer.put("reward", "reward fill");
        PtgAdNative.RewardVideoAdListener listener = mock(PtgAdNative.RewardVideoAdListener.class);
        provider.loadRewardVideoAd(activity, new AdSlot("reward", null, 0, 0), listener);
        idle();
        ArgumentCaptor<PtgRewardVideoAd> ad = ArgumentCaptor.forClass(PtgRewardVideoAd.class);
        verify(listener).onRewardVideoAdLoad(ad.capture());
        PtgRewardVideoAd.RewardAdInteractionListener events = mock(PtgRewardVideoAd.RewardAdInteractionListener.class);
        ad.getValue().setRewardAdInteractionListener(events);

        // Shows the reward dialog. onAdShow arrives once the looper is idled, but completion does
        // not yet.
        ad.getValue().showRewardVideoAd(activity);
        idle();
        verify(events).onAdShow();
        verify(events, never()).onVideoComplete();
        // Moves the looper clock 3 seconds ahead, which is enough to post onVideoComplete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        verify(events).onVideoComplete();
        // In the reward dialog, a tap on the content reports onAdVideoBarClick, and the dismiss
        // reports onAdClose.
        tapAndDismissDialog();

        verify(events).onAdVideoBarClick();
        verify(events).onAdClose();
    }

    @Test
    public void noAdMapsTo10000AndOtherCodesPassThrough() {
        // Any load of this position fails with 40100 "bad position".
        AdServer.putError("interstitial-bad", 40100, "bad position");
        PtgAdNative.NativeExpressAdListener banner = mock(PtgAdNative.NativeExpressAdListener.class);
        PtgAdNative.InteractionExpressAdListener interstitial = mock(PtgAdNative.InteractionExpressAdListener.class);
        PtgAdNative.RewardVideoAdListener reward = mock(PtgAdNative.RewardVideoAdListener.class);
        // The two "-empty" positions have no AdServer entry, so they fail as no-fill, with source
        // code 40218.
        provider.loadBannerExpressAd(activity, new AdSlot("banner-empty", null, 320, 50), banner);
        provider.loadInteractionExpressAd(activity, new AdSlot("interstitial-bad", null, 0, 0), interstitial);
        provider.loadRewardVideoAd(activity, new AdSlot("reward-empty", null, 0, 0), reward);
        idle();

        assertEquals(10000, error(banner).getErrCode());
        assertEquals(40218, error(banner).getSourceErrCode());
        assertEquals(40100, error(interstitial).getErrCode());
        assertEquals(40100, error(interstitial).getSourceErrCode());
        // The same 40218 source that the banner maps to 10000 comes out of the reward load as code
        // 0.
        assertEquals(0, error(reward).getErrCode());
        assertEquals(40218, error(reward).getSourceErrCode());
        verify(banner, never()).onNativeExpressAdLoad(any());
    }
}
