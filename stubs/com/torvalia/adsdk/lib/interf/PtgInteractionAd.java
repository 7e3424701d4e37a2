package com.torvalia.adsdk.lib.interf;

import android.app.Activity;

import com.torvalia.adsdk.lib.security.AdFilterAdapter;

import java.util.Map;

/**
 * Stand-in for the mediation host's interstitial ad (the host is not part of this project): the
 * members the interstitial loader gives.
 */
public interface PtgInteractionAd {
    void setAdInteractionListener(AdInteractionListener listener);

    void setDownloadListener(PtgAppDownloadListener listener);

    Map<String, Object> getMediaExtraInfo();

    void showInteractionAd(Activity activity);

    String getAdId();

    AdFilterAdapter getAdFilterAdapter();

    void setAdFilterAdapter(AdFilterAdapter adFilterAdapter);

    int getInteractionType();

    String getConsumer();

    void destroy();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
