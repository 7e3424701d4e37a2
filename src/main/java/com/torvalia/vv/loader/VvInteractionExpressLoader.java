/*
 * Loads an interstitial through UnifiedVivoInterstitialAd and exposes it as a PtgInteractionAd. On
 * onAdReady the caller gets a wrapper whose showInteractionAd shows the SDK ad built at load time.
 * Its setAdInteractionListener stores a listener in this loader, and the SDK's click, show and
 * close callbacks go to that listener once it is set. Failures go straight to the load listener,
 * with no-ad codes mapped to 10000.
 */
package com.torvalia.vv.loader;

import android.app.Activity;

import com.torvalia.adsdk.lib.core.model.AdErrorBuilder;
import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;
import com.torvalia.vv.utils.VvErrorUtils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 插屏包裹类
 */
public class VvInteractionExpressLoader {

    /**
     * Held weakly; it is read only once, when the SDK ad is constructed.
     */
    private WeakReference<Activity> activity;

    private UnifiedVivoInterstitialAd mUnifiedVivoInterstitialAd;

    /**
     * Null until the caller registers through the wrapper; SDK events that arrive before then are
     * dropped.
     */
    PtgInteractionAd.AdInteractionListener adInteractionListener;

    public VvInteractionExpressLoader(Activity context) {
        activity = new WeakReference<>(context);
    }

    /**
     * 加载
     */
    public void loadInteractionExpressAd(final AdSlot adSlot, final PtgAdNative.InteractionExpressAdListener listener) {
        // checkRequirement returns true unconditionally, so the load always goes ahead past this
        // point.
        if (!checkRequirement()) {
            listener.onError(new AdErrorImpl(50003, "Provider不可用"));
            return;
        }


        AdParams.Builder builder = new AdParams.Builder(adSlot.getCodeId());

        mUnifiedVivoInterstitialAd = new UnifiedVivoInterstitialAd(activity.get(), new UnifiedVivoInterstitialAdListener() {

            // 广告被加载
            @Override
            public void onAdReady() {
                listener.onInteractionAdLoad(new PtgInteractionAd() {
                    @Override
                    public void setAdInteractionListener(AdInteractionListener interactionListener) {
                        adInteractionListener = interactionListener;
                    }

                    @Override
                    public void setDownloadListener(PtgAppDownloadListener downloadListener) {
                    }

                    @Override
                    public Map<String, Object> getMediaExtraInfo() {
                        return null;
                    }

                    @Override
                    public void showInteractionAd(Activity activity) {
                        // Ignores its Activity argument and shows through the SDK object created
                        // during the load, so it is meaningful only after onInteractionAdLoad.
                        mUnifiedVivoInterstitialAd.showAd();
                    }

                    @Override
                    public String getAdId() {
                        return null;
                    }

                    @Override
                    public AdFilterAdapter getAdFilterAdapter() {
                        return null;
                    }

                    @Override
                    public void setAdFilterAdapter(AdFilterAdapter adFilterAdapter) {
                    }

                    @Override
                    public int getInteractionType() {
                        return 0;
                    }

                    @Override
                    public String getConsumer() {
                        return "vi";
                    }

                    @Override
                    public void destroy() {
                    }
                });

            }

            // 广告加载失败
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // Same no-ad mapping to 10000 as the banner loader, but delivered on the SDK's
                // callback thread with no hop to the UI thread.
                if (VvErrorUtils.isNoAd(vivoAdError.getCode())) {
                    listener.onError(new AdErrorBuilder().what(1).errCode(10000).errMsg(vivoAdError.getMsg()).sourceErrCode(vivoAdError.getCode()).sourceErrMsg(vivoAdError.getMsg()).build());
                } else {
                    listener.onError(new AdErrorBuilder().what(1).errCode(vivoAdError.getCode()).errMsg(vivoAdError.getMsg()).sourceErrCode(vivoAdError.getCode()).sourceErrMsg(vivoAdError.getMsg()).build());
                }
            }

            // 广告点击
            @Override
            public void onAdClick() {
                if (adInteractionListener != null) {
                    adInteractionListener.onAdClicked();
                }
            }

            // 广告已曝光
            @Override
            public void onAdShow() {
                if (adInteractionListener != null) {
                    adInteractionListener.onAdShow();
                }
            }

            // 广告被关闭
            @Override
            public void onAdClose() {
                if (adInteractionListener != null) {
                    adInteractionListener.onAdDismiss();
                }
            }
        }, builder.build());
        // Starts the request; onAdReady or onAdFailed reports the outcome to the load listener.
        mUnifiedVivoInterstitialAd.loadAd();
    }

    /**
     * 环境检查
     */
    private boolean checkRequirement() {
        return true;
    }


}
