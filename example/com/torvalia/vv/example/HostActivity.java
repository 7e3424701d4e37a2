/*
 * Sets up the ad SDK and a VvProvider inside one activity, puts one fill per slot name into
 * AdServer, then requests a splash, a native express ad, a banner, an interstitial and a reward
 * video. Every listener comes from printing, a dynamic proxy that logs each callback. When a
 * callback whose name ends in "Load" arrives, the loaded ad gets its own printing interaction
 * listener and is shown or rendered. The order in onCreate matters: PtgAdSdk.init sets the app id
 * that provider.init reads, and serveAds must fill AdServer before any load asks for its slot.
 */
package com.torvalia.vv.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.vv.VvProvider;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.NormalAppInfo;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.splash.HotSplashAdCache;
import com.vivo.mobilead.server.AdServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

/**
 * Does the mediation host's part: sets up the SDK, fills the stand-in ad server, and loads a
 * splash, a native express ad, a banner, an interstitial and a reward video into its screen,
 * printing every callback with its values.
 */
public class HostActivity extends Activity {
    /**
     * Root vertical layout. Index 0 is the splash container, and express ads are appended after it
     * in the order they load.
     */
    private LinearLayout screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        setContentView(screen);
        FrameLayout splashContainer = new FrameLayout(this);
        // A width of -1 is MATCH_PARENT. The height is a fixed 800 px, so the splash cannot push
        // later views off the layout.
        screen.addView(splashContainer, new LinearLayout.LayoutParams(-1, 800));

        // Must precede provider.init, which takes the app id configured here.
        PtgAdSdk.init(this, "example-vi-app");
        serveAds();
        VvProvider provider = new VvProvider();
        provider.init(this);
        // Only the Load callback gets a consumer. VvSplashADLoader drops show, click and dismiss
        // events until setAdInteractionListener has run, so the listener is attached inside that
        // callback.
        provider.loadSplashAd(this, new AdSlot("splash", splashContainer, 0, 0), printing("splash", PtgAdNative.SplashAdListener.class,
                ad -> ((PtgSplashAd) ad).setAdInteractionListener(printing("splash", PtgSplashAd.AdInteractionListener.class, null))));
        // Width 360 with height 0. At xxhdpi, VvNativeExpressLoaderTest shows this becomes 1080 px
        // wide with a WRAP_CONTENT height.
        provider.loadNativeExpressAd(this, new AdSlot("native", null, 360, 0), expressListener("native"));
        provider.loadBannerExpressAd(this, new AdSlot("banner", null, 360, 60), expressListener("banner"));
        // The interstitial is shown as soon as it loads, from inside the load callback, after its
        // event listener is attached.
        provider.loadInteractionExpressAd(this, new AdSlot("interstitial", null, 0, 0), printing("interstitial", PtgAdNative.InteractionExpressAdListener.class, ad -> {
            ((PtgInteractionAd) ad).setAdInteractionListener(printing("interstitial", PtgInteractionAd.AdInteractionListener.class, null));
            ((PtgInteractionAd) ad).showInteractionAd(this);
        }));
        provider.loadRewardVideoAd(this, new AdSlot("reward", null, 0, 0), printing("reward", PtgAdNative.RewardVideoAdListener.class, ad -> {
            ((PtgRewardVideoAd) ad).setRewardAdInteractionListener(printing("reward", PtgRewardVideoAd.RewardAdInteractionListener.class, null));
            ((PtgRewardVideoAd) ad).showRewardVideoAd(this);
        }));
    }

    /** Images made in code; the native ad reads its image from a file: URL. */
    private void serveAds() {
        // A 1280x720 solid-color bitmap. Its size matches the 1280, 720 declared for the native
        // image list below.
        Bitmap image = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(0x15, 0x65, 0xC0));
        // Written as a PNG in the cache directory, so the native ad can fetch it through
        // file.toURI().
        File file = new File(getCacheDir(), "native.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Bitmap.compress ignores the quality value 100.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write aborts onCreate with an unchecked exception instead of serving a
            // native ad with no image.
            throw new IllegalStateException(e);
        }
        // The same bitmap is passed for both image arguments of the hot splash cache.
        AdServer.put("splash", new HotSplashAdCache(new ADItemData("example", null).setAdType(ADItemData.TYPE_APP)
                .setMaterialType(20).setShowTime(3).setAdMaterial(new AdMaterial("Example app", "An app served as a splash"))
                .setAdConfig(new AdConfig(8)).setNormalAppInfo(new NormalAppInfo(true)), image, image, new ColorDrawable(Color.GREEN)));
        // Material mode 2 selects the layout whose iv_image height follows the image ratio, as
        // VvNativeExpressLoaderTest checks.
        AdServer.put("native", new NativeResponse().setMaterialMode(2).setAdType(2).setTitle("Example native ad")
                .setImgUrl(Collections.singletonList(file.toURI().toString()), 1280, 720));
        // A plain string is enough of a fill for the banner, interstitial and reward slots.
        AdServer.put("banner", "Example banner");
        AdServer.put("interstitial", "Example interstitial");
        AdServer.put("reward", "Example reward video");
    }

    /** Native express and banner ads: shown in the screen, then rendered. */
    private PtgAdNative.NativeExpressAdListener expressListener(String name) {
        // Native and banner loads share this listener type, so one helper serves both.
        return printing(name, PtgAdNative.NativeExpressAdListener.class, loaded -> {
            PtgNativeExpressAd ad = (PtgNativeExpressAd) loaded;
            PtgNativeExpressAd.AdInteractionListener events = printing(name, PtgNativeExpressAd.AdInteractionListener.class, null);
            // Attached before render so that onRenderSuccess, which render triggers, is printed.
            ad.setExpressInteractionListener(events);
            // Appended below the views already on the screen before rendering.
            screen.addView(ad.getExpressAdView());
            ad.render();
        });
    }

    /** A listener that prints each callback of the named ad with its values, and hands a loaded ad to onLoad. */
    static <T> T printing(String name, Class<T> type, Consumer<Object> onLoad) {
        // The proxy implements only the one listener interface, and type.cast gives it back typed.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Proxy passes null args for a callback with no parameters, which prints as "()".
            System.out.println(name + ": " + method.getName() + (args == null ? "()" : Arrays.toString(args)));
            // The match is on the name suffix: onSplashAdLoad, onNativeExpressAdLoad,
            // onInteractionAdLoad and onRewardVideoAdLoad all match, and onError does not. The
            // loaded ad is taken from the first argument.
            if (onLoad != null && method.getName().endsWith("Load")) {
                onLoad.accept(args[0]);
            }
            // Every callback is answered with null, which a void method ignores.
            return null;
        }));
    }
}
