/*
 * Drives the vi provider's splash loading end to end under Robolectric. Each test registers a
 * canned response or error for a position on AdServer and loads that position into a container
 * that is the activity's content view. It then checks what the host sees. load runs the posted
 * work on the main looper before returning. show captures the loaded PtgSplashAd and attaches
 * event listeners inside the load callback. withText and tap then inspect and poke the views the
 * splash added to the container.
 */
package com.torvalia.vv.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.vv.VvProvider;
import com.torvalia.vv.filter.VvSplashAdFilterAdapter;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.view.AdButton;
import com.vivo.mobilead.manager.splash.HotSplashAdCache;
import com.vivo.mobilead.server.AdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VvSplashADLoaderTest {
    private final VvProvider provider = new VvProvider();
    /**
     * One bitmap serves as every image material; the plain splash check asserts that the shown
     * image is this very instance.
     */
    private final Bitmap material = Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888);
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Sets the host SDK's context and app id before any test calls loadSplashAd.
        PtgAdSdk.init(activity.getApplication(), "vi-app");
    }

    private PtgAdNative.SplashAdListener load(String position, PtgAdNative.SplashAdListener listener) {
        // The slot carries the container the splash is placed into, which the tests later search
        // with withText and getChildAt.
        provider.loadSplashAd(activity, new AdSlot(position, container, 0, 0), listener);
        // Runs the work the load posted to the main looper, so onSplashAdLoad or onError has
        // already been called when the listener is returned for verification.
        shadowOf(Looper.getMainLooper()).idle();
        return listener;
    }

    /** Loads the served splash and, as a host does, listens to it as soon as it is loaded. */
    private PtgSplashAd show(String position, PtgSplashAd.AdInteractionListener events) {
        PtgAdNative.SplashAdListener listener = mock(PtgAdNative.SplashAdListener.class);
        // The events listener is attached inside onSplashAdLoad itself, so events fired while the
        // load's posted work is still running, such as onAdShow, reach the events mock.
        doAnswer(call -> {
            ((PtgSplashAd) call.getArgument(0)).setAdInteractionListener(events);
            return null;
        }).when(listener).onSplashAdLoad(any());
        ArgumentCaptor<PtgSplashAd> ad = ArgumentCaptor.forClass(PtgSplashAd.class);
        // Fails unless the load ended in exactly one onSplashAdLoad call.
        verify(load(position, listener)).onSplashAdLoad(ad.capture());
        return ad.getValue();
    }

    private View withText(String text) {
        ArrayList<View> views = new ArrayList<>();
        container.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Fails, with the text as the message, unless exactly one view in the container matches
        // it.
        assertEquals(text, 1, views.size());
        return views.get(0);
    }

    private static void tap(View view) {
        // A down and an up 10 ms apart at the same point (5, 5) form one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void servedSplashesShowInTheContainerAndReportShowClickAndDismiss() {
        // An app-type item with show time 5, a 12-character title, a 23-character description and
        // AdConfig(0), with the shared bitmap for both images.
        AdServer.put("splash-app", new HotSplashAdCache(new ADItemData("token", null).setAdType(ADItemData.TYPE_APP)
                .setMaterialType(20).setShowTime(5).setAdMaterial(new AdMaterial("Twelve chars", "A description of twenty"))
                .setAdConfig(new AdConfig(0)), material, material, new ColorDrawable(0xFF2E7D32)));
        PtgSplashAd.AdInteractionListener appEvents = mock(PtgSplashAd.AdInteractionListener.class);
        PtgSplashAd app = show("splash-app", appEvents);

        assertEquals("vi", app.getConsumer());
        assertTrue(app.getAdFilterAdapter() instanceof VvSplashAdFilterAdapter);
        // onAdShow is already recorded once the load has run, with no further idling of the
        // looper.
        verify(appEvents).onAdShow();
        // Titles are cut to 8 characters plus "...", so "Twelve chars" (12 characters) becomes
        // "Twelve c...".
        withText("Twelve c...");
        // Descriptions are cut to 15 characters plus "...", so the 23-character one becomes "A
        // description o...".
        withText("A description o...");
        ViewGroup splashLayout = (ViewGroup) container.getChildAt(0);
        // The third child of the splash layout is the ad button; tapping it counts as a click even
        // with AdConfig(0), which lacks the bit of value 8.
        assertTrue(splashLayout.getChildAt(2) instanceof AdButton);
        tap(splashLayout.getChildAt(2));
        verify(appEvents).onAdClicked();
        // The skip label shows the item's show time of 5, and clicking it reports the dismissal.
        withText("跳过 5").performClick();
        verify(appEvents).onAdDismiss();

        // Clears the first splash so that getChildAt(0) below finds the plain one.
        container.removeAllViews();
        // A plain item has no ad type and no texts, has AdConfig(8), and supplies only the main
        // bitmap.
        AdServer.put("splash-plain", new HotSplashAdCache(new ADItemData("token", null).setAdConfig(new AdConfig(8)),
                material, null, null));
        PtgSplashAd.AdInteractionListener plainEvents = mock(PtgSplashAd.AdInteractionListener.class);
        show("splash-plain", plainEvents);
        // The content view is the splash layout's first child, and the content's first child is
        // the image.
        ViewGroup content = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        // assertSame proves the image shows the bitmap passed to the cache, not a copy.
        assertSame(material, ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap());
        // AdConfig(8) makes a tap on the content itself count as a click.
        tap(content);
        verify(plainEvents).onAdClicked();
        // With no show time the splash dismisses itself: not at 2900 ms after the load's idle, but
        // by 3100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        verify(plainEvents, never()).onAdDismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        verify(plainEvents).onAdDismiss();
    }

    @Test
    public void noAdMapsTo10000AndOtherCodesPassThrough() {
        // Only "splash-bad" gets a canned error; "splash-none" has nothing registered.
        AdServer.putError("splash-bad", 40100, "bad position");
        ArgumentCaptor<AdErrorImpl> error = ArgumentCaptor.forClass(AdErrorImpl.class);
        verify(load("splash-none", mock(PtgAdNative.SplashAdListener.class))).onError(error.capture());
        // A position with nothing served maps to host code 10000, and the network's 40218 is kept
        // as the source code.
        assertEquals(10000, error.getValue().getErrCode());
        assertEquals(40218, error.getValue().getSourceErrCode());
        // The captor is reused, and getValue returns the error from this second load.
        verify(load("splash-bad", mock(PtgAdNative.SplashAdListener.class))).onError(error.capture());
        // Other network codes, here 40100, pass through unchanged as the host code.
        assertEquals(40100, error.getValue().getErrCode());
    }
}
