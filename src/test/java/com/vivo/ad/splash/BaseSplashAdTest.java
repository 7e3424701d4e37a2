/*
 * Checks rules shared by splash ads through HotSplashAdImpl: how the fetch timeout is derived,
 * that dismissal and no-ad are each reported once, which taps count as clicks, and that an empty
 * cache draws nothing. Each call to show builds a fresh activity and container, but every splash
 * in a test reports to the same mocked listener, so call counts add up across splashes.
 */
package com.vivo.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.hot.HotSplashAdImpl;
import com.vivo.ad.splash.hot.HotSplashAdListener;
import com.vivo.mobilead.manager.splash.HotSplashAdCache;
import com.vivo.mobilead.splash.SplashAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * BaseSplashAd's rules, through the project's hot splash.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSplashAdTest {
    /**
     * Shared by every splash built in one test, so verify counts accumulate across them.
     */
    private final HotSplashAdListener listener = mock(HotSplashAdListener.class);

    /** Shows a served ad in a container on screen, up to its first draw. */
    private HotSplashAdImpl show(AdConfig adConfig) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ADItemData adData = new ADItemData("token", null).setAdType(ADItemData.TYPE_APP).setAdConfig(adConfig);
        // Only the 10x10 main image is given; the cache's two other parts are null.
        HotSplashAdCache cache = new HotSplashAdCache(adData, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), null, null);
        // Position "p" with a fetch timeout of 3000 ms.
        HotSplashAdImpl splash = new HotSplashAdImpl(activity, container, null, new SplashAdParams("p", 3000), cache, listener);
        splash.showAd();
        // Runs the posted work so the ad has been drawn and onADPresent has fired before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static long fetchMDTimeOut(int fetchTimeout) {
        // Only the params matter here; the timeout is computed without an activity, container,
        // cache or listener.
        return new HotSplashAdImpl(null, null, null, new SplashAdParams("p", fetchTimeout), null, null).getFetchMDTimeOut();
    }

    @Test
    public void fetchTimeoutIsClampedBetweenThreeAndFiveSeconds() {
        // The expected values fit the fetch timeout clamped to 3000–5000 ms, minus 1500. 2000
        // rises to 3000 and gives 1500, 4000 gives 2500, and 8000 falls to 5000 and gives 3500.
        assertEquals(1500, fetchMDTimeOut(2000));
        assertEquals(2500, fetchMDTimeOut(4000));
        assertEquals(3500, fetchMDTimeOut(8000));
    }

    @Test
    public void dismissIsReportedOnceEvenWhenTheListenerThrows() {
        // The host's present callback throws, yet the splash must still show and later dismiss.
        doThrow(new IllegalStateException("host bug")).when(listener).onADPresent();
        HotSplashAdImpl splash = show(new AdConfig(0));
        verify(listener).onADPresent();

        // Two skip clicks plus five more seconds of looper time must still yield exactly one
        // onADDismissed.
        splash.skipView.performClick();
        splash.skipView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        verify(listener).onADDismissed();
    }

    @Test
    public void aTapOnTheAdNeedsClickableBit8ButATapOnTheButtonAlwaysCounts() {
        HotSplashAdImpl locked = show(new AdConfig(7));
        // AdConfig(7) is binary 111 and lacks the bit of value 8, so a tap on the content is
        // ignored.
        tap(locked.adContentView);
        verify(listener, never()).onADClicked();
        // A tap on the ad button reports a click whatever the config.
        tap(locked.adButton);
        verify(listener).onADClicked();

        HotSplashAdImpl open = show(new AdConfig(8));
        tap(open.adContentView);
        // The listener is shared, so times(2) counts the locked splash's button click plus this
        // content tap.
        verify(listener, times(2)).onADClicked();
        HotSplashAdImpl noConfig = show(null);
        // A null config is treated like a missing clickable bit, so the total stays at two.
        tap(noConfig.adContentView);
        verify(listener, times(2)).onADClicked();
    }

    @Test
    public void noAdIsReportedOnce() {
        // With no activity, container or cache, showAd finds no ad.
        HotSplashAdImpl splash = new HotSplashAdImpl(null, null, null, new SplashAdParams("p", 3000), null, listener);
        splash.showAd();
        // A second showAd must not report no-ad again.
        splash.showAd();

        ArgumentCaptor<AdError> error = ArgumentCaptor.forClass(AdError.class);
        // This is checked without idling the looper, so the no-ad report comes from within showAd
        // itself.
        verify(listener).onNoAD(error.capture());
        // 40218 is the network code that the vi loader maps to host code 10000.
        assertEquals(40218, error.getValue().getErrorCode());
    }

    @Test
    public void anEmptyCacheReportsNoAdAndShowsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // A cache whose item and images are all null.
        HotSplashAdCache empty = new HotSplashAdCache(null, null, null, null);
        new HotSplashAdImpl(activity, container, null, new SplashAdParams("p", 3000), empty, listener).showAd();
        shadowOf(Looper.getMainLooper()).idle();

        verify(listener).onNoAD(any(AdError.class));
        // Nothing is added to the container when there is no ad.
        assertEquals(0, container.getChildCount());
    }
}
