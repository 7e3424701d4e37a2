package com.torvalia.adsdk.lib.interf;

import android.app.Activity;

import com.torvalia.adsdk.lib.constants.PtgAdconstant;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;

import java.util.Map;

/**
 * Stand-in for the mediation host's reward video ad (the host is not part of this project): the
 * members the reward video loader gives.
 */
public interface PtgRewardVideoAd {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void setDownloadListener(PtgAppDownloadListener listener);

    void showRewardVideoAd(Activity activity);

    Map<String, Object> getMediaExtraInfo();

    void showRewardVideoAd(Activity activity, PtgAdconstant.RitScenes ritScenes, String scenes);

    void setShowDownLoadBar(boolean show);

    int getRewardVideoAdType();

    String getAdId();

    AdFilterAdapter getAdFilterAdapter();

    void setAdFilterAdapter(AdFilterAdapter adFilterAdapter);

    int getInteractionType();

    String getConsumer();

    void destroy();

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();
    }
}
