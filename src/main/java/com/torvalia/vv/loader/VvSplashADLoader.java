package com.torvalia.vv.loader;

import android.app.Activity;
import android.view.View;

import com.torvalia.adsdk.lib.core.model.AdErrorBuilder;
import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;
import com.torvalia.adsdk.lib.utils.Logger;
import com.torvalia.vv.filter.VvSplashAdFilterAdapter;
import com.torvalia.vv.utils.VvErrorUtils;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.hot.HotSplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import java.lang.ref.WeakReference;

/**
 * Shows a vivo hot splash in the slot's container and reports it as a PtgSplashAd. Show, click
 * and dismiss events go to the interaction listener last set on the returned ad.
 */
public class VvSplashADLoader {

    /**
     * Held weakly, so a load after it has been collected fails with 50003.
     */
    private WeakReference<Activity> activity;
    static final String TAG = "VvSplashADLoader";
    /**
     * Passed with the slot's code id in SplashAdParams as the fetch timeout.
     */
    static final int FETCH_TIMEOUT = 3000;

    private VivoSplashAd vivoSplashAd;

    /**
     * Set after load through the returned ad. Events that arrive before it is set are dropped.
     */
    PtgSplashAd.AdInteractionListener adInteractionListener;

    public VvSplashADLoader(Activity context) {
        activity = new WeakReference<>(context);
    }

    /**
     * 加载
     */
    public void loadSplashAd(final AdSlot adSlot, final PtgAdNative.SplashAdListener listener) {
        // Checked before building the ad, because activity.get() is handed straight to
        // VivoSplashAd below.
        if (!checkRequirement()) {
            listener.onError(new AdErrorImpl(50003, "Provider不可用"));
            return;
        }

        SplashAdParams params = new SplashAdParams(adSlot.getCodeId(), FETCH_TIMEOUT);
        // Each load replaces this field. The filter adapter reads the field when it is asked, so
        // it always gets the latest ad.
        vivoSplashAd = new VivoSplashAd(activity.get(), adSlot.getAdContainer(), params, new HotSplashAdListener() {
            // 广告已放入容器
            @Override
            public void onHotSplashSuccess(View adView) {
                listener.onSplashAdLoad(new PtgSplashAd() {
                    @Override
                    public void setAdInteractionListener(AdInteractionListener interactionListener) {
                        // This is stored on the loader, not on the ad. If one loader loads twice,
                        // setting a listener on either returned ad redirects the events of both.
                        adInteractionListener = interactionListener;
                    }

                    @Override
                    public AdFilterAdapter getAdFilterAdapter() {
                        // Each call builds a new adapter over the current slot and ad.
                        return new VvSplashAdFilterAdapter(adSlot, vivoSplashAd);
                    }

                    @Override
                    public String getConsumer() {
                        return "vi";
                    }
                });
            }

            // 广告加载失败
            @Override
            public void onNoAD(AdError adError) {
                // No-fill becomes 10000 and other codes pass through; the vivo code is always
                // kept as the source code.
                int errCode = adError.getErrorCode();
                listener.onError(new AdErrorBuilder().what(1).errCode(VvErrorUtils.isNoAd(errCode) ? 10000 : errCode).errMsg(adError.getErrorMsg()).sourceErrCode(errCode).sourceErrMsg(adError.getErrorMsg()).build());
            }

            // 广告展示
            @Override
            public void onADPresent() {
                if (adInteractionListener != null) {
                    adInteractionListener.onAdShow();
                }
            }

            // 广告点击
            @Override
            public void onADClicked() {
                if (adInteractionListener != null) {
                    adInteractionListener.onAdClicked();
                }
            }

            // 广告被关闭
            @Override
            public void onADDismissed() {
                if (adInteractionListener != null) {
                    adInteractionListener.onAdDismiss();
                }
            }
        });
        // Starts the load only after the listener above is bound, so no callback can be missed.
        vivoSplashAd.loadAd();
    }

    /**
     * 环境检查
     */
    private boolean checkRequirement() {
        if (activity == null || activity.get() == null) {
            Logger.e(TAG, "context is null");
            return false;
        }
        return true;
    }
}
