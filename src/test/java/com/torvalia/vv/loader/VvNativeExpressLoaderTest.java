/*
 * Covers the native express loader: the layout chosen for each material mode, sizes taken from the
 * slot and the image, the choice of ad mark, image loading and error reporting. Images are real
 * PNGs written to a temporary folder and served as file: URLs. Loads arrive on the main looper,
 * but image downloads need real time, so idleUntil sleeps between idles. At xxhdpi one dp is 3 px,
 * which gives the expected numbers. For example, a slot width of 360 becomes 1080 px.
 */
package com.torvalia.vv.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.vv.R;
import com.torvalia.vv.VvProvider;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.server.AdServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The xxhdpi qualifier fixes the density at 3, which the pixel sizes asserted below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class VvNativeExpressLoaderTest {
    /**
     * A fresh folder for each test, removed afterwards along with the images written into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final VvProvider provider = new VvProvider();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtgAdSdk.init(activity.getApplication(), "vi-app");
    }

    /**
     * Writes a black RGB PNG of the given size and returns its file: URI. Only its dimensions
     * matter to the assertions.
     */
    private String image(int width, int height) throws Exception {
        File file = folder.newFile();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    /** Idles the main looper until done, giving the image downloads time to finish. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 10 ms sleep and an idle, about 3 seconds. It returns early once
        // done holds, and never fails by itself, so a timeout shows up as a failing assert
        // afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Requires exactly one load callback and returns the ad it carried.
     */
    private PtgNativeExpressAd load(String position, float width, float height, PtgAdNative.NativeExpressAdListener listener) {
        provider.loadNativeExpressAd(activity, new AdSlot(position, null, width, height), listener);
        shadowOf(Looper.getMainLooper()).idle();
        ArgumentCaptor<PtgNativeExpressAd> ad = ArgumentCaptor.forClass(PtgNativeExpressAd.class);
        verify(listener).onNativeExpressAdLoad(ad.capture());
        return ad.getValue();
    }

    /** Serves an ad of the material mode and gives the inflated layout, shown in the activity. */
    private ViewGroup show(int materialMode, float width, float height, String imageUrl) {
        // The one URL is listed three times with a declared size of 1280x720. A null URL is enough
        // when only the layout is checked.
        return show(new NativeResponse().setMaterialMode(materialMode).setTitle("title")
                .setImgUrl(Arrays.asList(imageUrl, imageUrl, imageUrl), 1280, 720), width, height);
    }

    private ViewGroup show(NativeResponse response, float width, float height) {
        // identityHashCode gives each response its own position, so successive shows don't reuse
        // one AdServer entry.
        String position = "native-" + System.identityHashCode(response);
        AdServer.put(position, response);
        View content = load(position, width, height, mock(PtgAdNative.NativeExpressAdListener.class)).getExpressAdView();
        activity.setContentView(content);
        shadowOf(Looper.getMainLooper()).idle();
        // The express view wraps the inflated layout as its first child.
        return (ViewGroup) ((ViewGroup) content).getChildAt(0);
    }

    @Test
    public void servedAdsShowInTheirLayoutsAndReportRenderAndClickOnce() throws Exception {
        String image = image(1280, 720);
        String icon = image(64, 64);
        // An app ad with an icon and a single image. The asserts below expect the open-button
        // background for this app status.
        AdServer.put("native-large", new NativeResponse().setMaterialMode(2).setAdType(2).setAPPStatus(1)
                .setTitle("Large app").setIconUrl(icon).setImgUrl(Collections.singletonList(image), 1280, 720));
        AdServer.put("native-text", new NativeResponse().setMaterialMode(-1).setTitle("Text ad").setDesc("desc")
                .setIconUrl(icon).setAdTag("tag"));
        PtgNativeExpressAd.AdInteractionListener events = mock(PtgNativeExpressAd.AdInteractionListener.class);
        // Both ads are loaded, but only the large one is put on screen. The text ad's icon must
        // load even though it is detached.
        PtgNativeExpressAd large = load("native-large", 360, 0, mock(PtgAdNative.NativeExpressAdListener.class));
        PtgNativeExpressAd text = load("native-text", 360, 0, mock(PtgAdNative.NativeExpressAdListener.class));
        large.setExpressInteractionListener(events);
        View largeView = large.getExpressAdView();
        View textView = text.getExpressAdView();
        activity.setContentView(largeView);
        ImageView largeImage = largeView.findViewById(R.id.iv_image);
        ImageView textIcon = textView.findViewById(R.id.iv_icon);
        idleUntil(() -> largeImage.getDrawable() != null && textIcon.getDrawable() != null);

        // A width of 1280 shows the downloaded image arrives at full size.
        assertEquals(1280, ((BitmapDrawable) largeImage.getDrawable()).getBitmap().getWidth());
        assertNotNull(((ImageView) largeView.findViewById(R.id.iv_icon)).getDrawable());
        assertEquals("Large app", ((TextView) largeView.findViewById(R.id.tv_app_title)).getText().toString());
        // For this app ad the title shows in tv_app_title, and tv_title is hidden.
        assertEquals(View.GONE, largeView.findViewById(R.id.tv_title).getVisibility());
        assertEquals(R.drawable.ptg_vv_bg_open_btn, shadowOf(largeView.findViewById(R.id.btn_install).getBackground()).getCreatedFromResId());
        // Neither a mark nor a tag is set, so the mark text falls back to "广告".
        assertEquals("广告", ((TextView) largeView.findViewById(R.id.tv_ad_mark_text)).getText().toString());
        assertEquals("Text ad", ((TextView) textView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("desc", ((TextView) textView.findViewById(R.id.tv_desc)).getText().toString());
        // With no mark text, the tag fills the mark text view.
        assertEquals("tag", ((TextView) textView.findViewById(R.id.tv_ad_mark_text)).getText().toString());

        // Render, then a tap on the install button. The listener must get onRenderSuccess with
        // this same view and one onAdClicked.
        large.render();
        largeView.findViewById(R.id.btn_install).performClick();
        verify(events).onRenderSuccess(largeView);
        verify(events).onAdClicked();
    }

    @Test
    public void materialModePicksTheLayout() {
        // Mode 4 starts with the video container, -1 has a description, 1 has the multi-image row,
        // 2 has ll_container without that row, and 3 has an image but no description.
        assertEquals(R.id.ll_native_video, show(4, 360, 0, null).getChildAt(0).getId());
        assertNotNull(show(-1, 360, 0, null).findViewById(R.id.tv_desc));
        assertNotNull(show(1, 360, 0, null).findViewById(R.id.ll_multi_image));
        ViewGroup large = show(2, 360, 0, null);
        assertEquals(R.id.ll_container, large.getChildAt(0).getId());
        assertNull(large.findViewById(R.id.ll_multi_image));
        View tiny = show(3, 360, 0, null);
        assertNotNull(tiny.findViewById(R.id.iv_image));
        assertNull(tiny.findViewById(R.id.tv_desc));
    }

    @Test
    public void sizesFollowTheSlotAndTheImage() throws Exception {
        String image = image(1280, 720);
        // Mode -1 with width 360 and height 0: width 360 × 3 = 1080 px, and height left as
        // WRAP_CONTENT.
        ViewGroup.LayoutParams free = show(-1, 360, 0, image).getChildAt(0).getLayoutParams();
        assertEquals(1080, free.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, free.height);
        // Mode 3 with a height of 100: both sides scale by 3, giving 1080 x 300 px.
        ViewGroup.LayoutParams fixed = show(3, 360, 100, image).getChildAt(0).getLayoutParams();
        assertEquals(1080, fixed.width);
        assertEquals(300, fixed.height);
        // Mode 2 sizes the image by its ratio: 1080 × 720 / 1280 = 607.5, which rounds to 608.
        assertEquals(608, show(2, 360, 0, image).findViewById(R.id.iv_image).getLayoutParams().height);
        View multi = show(1, 360, 0, image);
        for (int id : new int[]{R.id.iv_image, R.id.iv_image1, R.id.iv_image2}) {
            // Each of the three images is 358 px wide. Its height is 358 × 720 / 1280 = 201.4,
            // truncated to 201.
            assertEquals(358, multi.findViewById(id).getLayoutParams().width);
            assertEquals(201, multi.findViewById(id).getLayoutParams().height);
        }
    }

    @Test
    public void adMarkIsTheLogoElseTheMarkImageElseTheMarkText() throws Exception {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        String markUrl = image(24, 12);
        // Logo and mark URL both set: the logo bitmap itself must be shown, and the mark text
        // hidden.
        ViewGroup withLogo = show(new NativeResponse().setMaterialMode(-1).setAdLogo(logo).setAdMarkUrl(markUrl), 360, 0);
        ImageView logoView = withLogo.findViewById(R.id.iv_ad_mark_logo);
        assertSame(logo, ((BitmapDrawable) logoView.getDrawable()).getBitmap());
        assertEquals(View.GONE, withLogo.findViewById(R.id.tv_ad_mark_text).getVisibility());

        // Mark URL and mark text: the downloaded 24 px mark image wins, once idleUntil sees it.
        ViewGroup withMarkUrl = show(new NativeResponse().setMaterialMode(-1).setAdMarkUrl(markUrl).setAdMarkText("mark"), 360, 0);
        ImageView markView = withMarkUrl.findViewById(R.id.iv_ad_mark_logo);
        idleUntil(() -> markView.getDrawable() != null);
        assertEquals(24, ((BitmapDrawable) markView.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, withMarkUrl.findViewById(R.id.tv_ad_mark_text).getVisibility());

        // Only text: the mark text "mark" wins over the tag, and the logo view is hidden.
        ViewGroup withText = show(new NativeResponse().setMaterialMode(-1).setAdMarkText("mark").setAdTag("tag"), 360, 0);
        assertEquals("mark", ((TextView) withText.findViewById(R.id.tv_ad_mark_text)).getText().toString());
        assertEquals(View.GONE, withText.findViewById(R.id.iv_ad_mark_logo).getVisibility());
    }

    @Test
    public void shortImageListsStillLoadWithTheImagesGiven() throws Exception {
        String image = image(1280, 720);
        // Mode 3 with no image list still loads and leaves iv_image empty.
        ViewGroup tiny = show(new NativeResponse().setMaterialMode(3).setTitle("no image"), 360, 0);
        assertNull(((ImageView) tiny.findViewById(R.id.iv_image)).getDrawable());
        // Mode 1 with one image fills the first view and leaves the third one empty.
        ViewGroup multi = show(new NativeResponse().setMaterialMode(1).setImgUrl(Collections.singletonList(image), 1280, 720), 360, 0);
        ImageView first = multi.findViewById(R.id.iv_image);
        idleUntil(() -> first.getDrawable() != null);
        assertNotNull(first.getDrawable());
        assertNull(((ImageView) multi.findViewById(R.id.iv_image2)).getDrawable());
    }

    @Test
    public void noAdAndAnEmptyListReportErrors() {
        PtgAdNative.NativeExpressAdListener none = mock(PtgAdNative.NativeExpressAdListener.class);
        PtgAdNative.NativeExpressAdListener empty = mock(PtgAdNative.NativeExpressAdListener.class);
        // An empty list is a fill with no ad in it, while "native-none" has no entry at all. These
        // give the two error paths checked below.
        AdServer.put("native-empty", Collections.emptyList());
        provider.loadNativeExpressAd(activity, new AdSlot("native-none", null, 360, 0), none);
        provider.loadNativeExpressAd(activity, new AdSlot("native-empty", null, 360, 0), empty);
        shadowOf(Looper.getMainLooper()).idle();

        ArgumentCaptor<AdErrorImpl> error = ArgumentCaptor.forClass(AdErrorImpl.class);
        // The captor is reused, and getValue returns the latest capture, so each read follows its
        // own verify.
        verify(none).onError(error.capture());
        assertEquals(10000, error.getValue().getErrCode());
        assertEquals(40218, error.getValue().getSourceErrCode());
        verify(empty).onError(error.capture());
        assertEquals("no ad", error.getValue().getErrMsg());
    }
}
