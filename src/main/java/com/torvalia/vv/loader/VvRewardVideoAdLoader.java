/*
 * Loads a reward video through UnifiedVivoRewardVideoAd and exposes it as a PtgRewardVideoAd.
 * After onAdReady the caller registers a RewardAdInteractionListener on the wrapper. It is stored
 * in this loader so that the SDK's click, show and close callbacks and the media listener's error
 * and completion callbacks reach it. The media listener is attached before loadAd starts the
 * request. Failures carry the SDK message and source code but no mapped code.
 */
package com.torvalia.vv.loader;

import android.app.Activity;
import android.content.Context;

import com.torvalia.adsdk.lib.constants.PtgAdconstant;
import com.torvalia.adsdk.lib.core.model.AdErrorBuilder;
import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.lang.ref.WeakReference;
import java.util.Map;

public class VvRewardVideoAdLoader {

    /**
     * Held weakly; it is read once, when the SDK ad is constructed.
     */
    private WeakReference<Context> context;
    static final String TAG = "VvRewardVideoAdManager";
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;

    /**
     * Filled from the wrapper; all of the SDK and media callbacks below check it for null first.
     */
    PtgRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener;

    public VvRewardVideoAdLoader(Context context) {
        this.context = new WeakReference<>(context);

    }


    public void loadRewardVideoAd(final AdSlot adSlot, final PtgAdNative.RewardVideoAdListener listener) {
        // checkRequirement returns true unconditionally, so the load always proceeds.
        if (!checkRequirement()) {
            listener.onError(new AdErrorImpl(50003, "Provider不可用"));
            return;
        }

        AdParams.Builder builder = new AdParams.Builder(adSlot.getCodeId());


        // The SDK ad is assigned here before loadAd runs, so callbacks that arrive after the load
        // see a non-null field.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(context.get(), builder.build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                listener.onRewardVideoAdLoad(new PtgRewardVideoAd() {
                    @Override
                    public void setRewardAdInteractionListener(RewardAdInteractionListener interactionListener) {
                        rewardAdInteractionListener = interactionListener;
                    }


                    @Override
                    public void setDownloadListener(PtgAppDownloadListener listener) {
                    }

                    @Override
                    public void showRewardVideoAd(Activity activity) {
                        // The Activity passed here is handed to the SDK's showAd.
                        if (vivoRewardVideoAd != null) {
                            vivoRewardVideoAd.showAd(activity);
                        }
                    }

                    @Override
                    public Map<String, Object> getMediaExtraInfo() {
                        return null;
                    }

                    @Override
                    public void showRewardVideoAd(Activity activity, PtgAdconstant.RitScenes ritScenes, String scenes) {
                    }

                    @Override
                    public void setShowDownLoadBar(boolean show) {
                    }

                    @Override
                    public int getRewardVideoAdType() {
                        return 0;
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

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // Unlike the banner and interstitial loaders, no errCode is set and no no-ad
                // mapping is applied; the SDK code travels only as sourceErrCode.
                listener.onError(new AdErrorBuilder().what(1).errMsg(vivoAdError.getMsg()).sourceErrCode(vivoAdError.getCode()).sourceErrMsg(vivoAdError.getMsg()).build());

            }


            @Override
            public void onAdClick() {
                if (rewardAdInteractionListener != null) {
                    // A click on the SDK ad is reported to the caller as onAdVideoBarClick.
                    rewardAdInteractionListener.onAdVideoBarClick();
                }
            }

            @Override
            public void onAdShow() {
                if (rewardAdInteractionListener != null) {
                    rewardAdInteractionListener.onAdShow();
                }
            }

            @Override
            public void onAdClose() {
                if (rewardAdInteractionListener != null) {
                    rewardAdInteractionListener.onAdClose();
                }
            }
        });
        // Attached after construction and before loadAd, so the whole playback of this ad is
        // covered. Start, pause and play events are not forwarded.
        vivoRewardVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                // The SDK's error details are dropped; the caller's onVideoError takes no
                // arguments.
                if (rewardAdInteractionListener != null) {
                    rewardAdInteractionListener.onVideoError();
                }
            }

            @Override
            public void onVideoCompletion() {
                if (rewardAdInteractionListener != null) {
                    rewardAdInteractionListener.onVideoComplete();
                }
            }

        });
        // Starts the request; onAdReady or onAdFailed reports the outcome to the load listener.
        vivoRewardVideoAd.loadAd();
    }

    /**
     * 环境检查
     */
    private boolean checkRequirement() {

        return true;
    }


}
