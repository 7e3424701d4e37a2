/*
 * Loads one banner through UnifiedVivoBannerAd and hands it to the caller as a PtgNativeExpressAd.
 * loadBannerExpressAd builds the SDK ad from the slot's code ID and starts the request. When the
 * SDK reports the view ready, a wrapper goes to onNativeExpressAdLoad. Listeners the caller then
 * registers on that wrapper are stored in this loader's fields, so the SDK's later show, click and
 * close callbacks reach them. Load failures are delivered on the UI thread, with SDK no-ad codes
 * mapped to 10000.
 */
package com.torvalia.vv.loader;

import android.app.Activity;
import android.view.View;

import com.torvalia.adsdk.lib.component.PtgDislikeDialogAbstract;
import com.torvalia.adsdk.lib.core.model.AdErrorBuilder;
import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;
import com.torvalia.adsdk.lib.utils.Logger;
import com.torvalia.adsdk.lib.utils.MainLooper;
import com.torvalia.vv.utils.VvErrorUtils;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class VvBannerExpressLoader {

    /**
     * Held weakly so the loader does not keep the Activity alive; checkRequirement fails once the
     * reference has been cleared.
     */
    private WeakReference<Activity> activity;
    static final String TAG = "TTBannerExpressManager";

    private UnifiedVivoBannerAd mUnifiedVivoBannerAd;
    /**
     * Set in onAdReady and reported through onRenderSuccess when the wrapper's render is called.
     */
    private View bannerView;
    /**
     * Written by both setExpressInteractionListener overloads and read for show, click and render
     * events.
     */
    private PtgNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener;
    /**
     * Written only by the AdInteractionListener overload. Close events read only this field, so
     * onAdDismiss reaches callers who registered through that overload.
     */
    private PtgNativeExpressAd.AdInteractionListener adInteractionListener;


    public VvBannerExpressLoader(Activity context) {
        activity = new WeakReference<>(context);
    }

    /**
     * 加载
     */
    public void loadBannerExpressAd(final AdSlot adSlot, final PtgAdNative.NativeExpressAdListener listener) {
        if (!checkRequirement()) {
            // Error 50003 is reported when the Activity is gone; the SDK ad is never built.
            listener.onError(new AdErrorImpl(50003, "Provider不可用"));
            return;
        }


        AdParams adParams = new AdParams.Builder(adSlot.getCodeId())
                .setRefreshIntervalSeconds(0).build();

        // activity.get() was non-null at the check just above. The anonymous SDK listener captures
        // the caller's listener and reaches this loader's fields for later events.
        mUnifiedVivoBannerAd = new UnifiedVivoBannerAd(activity.get(), adParams, new UnifiedVivoBannerAdListener() {
            // 广告展示
            @Override
            public void onAdShow() {
                // Show events that arrive before any listener is registered on the wrapper are
                // dropped.
                if (VvBannerExpressLoader.this.expressAdInteractionListener != null) {
                    expressAdInteractionListener.onAdShow();
                }
            }

            // 广告加载失败
            @Override
            public void onAdFailed(final VivoAdError vivoAdError) {
                // Failures are posted to the UI thread. The ready path below calls
                // onNativeExpressAdLoad directly on whatever thread the SDK calls back on.
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            int errCode = vivoAdError.getCode();
                            // If VvErrorUtils.isNoAd accepts the SDK code, the public errCode
                            // becomes 10000 while the SDK code and message stay in the source
                            // fields. Otherwise the SDK code fills both. For example, SDK code X
                            // judged no-ad gives errCode 10000 and sourceErrCode X.
                            if (VvErrorUtils.isNoAd(errCode)) {
                                listener.onError(new AdErrorBuilder().what(1).errCode(10000).errMsg(vivoAdError.getMsg()).sourceErrCode(vivoAdError.getCode()).sourceErrMsg(vivoAdError.getMsg()).build());
                            } else {
                                listener.onError(new AdErrorBuilder().what(1).errCode(vivoAdError.getCode()).errMsg(vivoAdError.getMsg()).sourceErrCode(vivoAdError.getCode()).sourceErrMsg(vivoAdError.getMsg()).build());
                            }
                        }
                    }
                });
            }

            // 广告加载完成
            @Override
            public void onAdReady(View adView) {
                bannerView = adView;
                // The wrapper exposes the view, listener registration and render. Its other
                // members do nothing or return null, 0 or -1.
                PtgNativeExpressAd expressAd = new PtgNativeExpressAd() {
                    @Override
                    public View getExpressAdView() {
                        return adView;
                    }

                    @Override
                    public int getImageMode() {
                        return -1;
                    }

                    @Override
                    public List<PtgFilterWord> getFilterWords() {
                        return null;
                    }

                    @Override
                    public void setExpressInteractionListener(ExpressAdInteractionListener expressAdInteractionListener) {
                        // Stored on the loader rather than on the wrapper so the SDK listener
                        // built above can reach it.
                        VvBannerExpressLoader.this.expressAdInteractionListener = expressAdInteractionListener;
                    }


                    @Override
                    public void setExpressInteractionListener(AdInteractionListener adInteractionListener) {
                        // The same object fills both fields, which compiles only because
                        // AdInteractionListener is a subtype of ExpressAdInteractionListener; a
                        // listener given this way receives show, click, render and close.
                        VvBannerExpressLoader.this.expressAdInteractionListener = adInteractionListener;
                        VvBannerExpressLoader.this.adInteractionListener = adInteractionListener;
                    }

                    @Override
                    public void setDownloadListener(PtgAppDownloadListener appDownloadListener) {
                    }

                    @Override
                    public void render() {
                        // render draws nothing: it reports the already-loaded banner view as
                        // rendered, so it has an effect only after a listener has been set.
                        if (VvBannerExpressLoader.this.expressAdInteractionListener != null) {
                            VvBannerExpressLoader.this.expressAdInteractionListener.onRenderSuccess(bannerView);
                        }
                    }

                    @Override
                    public void destroy() {
                    }

                    @Override
                    public void setDislikeCallback(Activity activity, PtgAdDislike.DislikeInteractionCallback dislikeInteractionCallback) {
                    }

                    @Override
                    public void setDislikeDialog(PtgDislikeDialogAbstract dislikeDialog) {
                    }

                    @Override
                    public void showInteractionExpressAd(Activity activity) {
                    }

                    @Override
                    public void setSlideIntervalTime(int intervalTime) {
                    }

                    @Override
                    public void setVideoAdListener(ExpressVideoAdListener expressVideoAdListener) {
                    }

                    @Override
                    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
                    }

                    @Override
                    public Map<String, Object> getMediaExtraInfo() {
                        return null;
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
                };
                // Called on the SDK's callback thread, and without the null check used on the
                // failure path.
                listener.onNativeExpressAdLoad(expressAd);

            }

            @Override
            public void onAdClick() {
                if (VvBannerExpressLoader.this.expressAdInteractionListener != null) {
                    expressAdInteractionListener.onAdClicked();
                }
            }


            // 广告被关闭
            @Override
            public void onAdClose() {
                // Close goes only to a listener registered through the AdInteractionListener
                // overload.
                if (VvBannerExpressLoader.this.adInteractionListener != null) {
                    adInteractionListener.onAdDismiss();
                }
            }
        });
        // Starts the request; the result comes back only through the SDK listener above.
        mUnifiedVivoBannerAd.loadAd();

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
