package com.torvalia.adsdk.lib.interf;

import com.torvalia.adsdk.lib.security.AdFilterAdapter;

/**
 * Stand-in for the mediation host's splash ad (the host is not part of this project): the loaded
 * splash, already shown in the slot's container, and its events.
 */
public interface PtgSplashAd {
    void setAdInteractionListener(AdInteractionListener listener);

    AdFilterAdapter getAdFilterAdapter();

    String getConsumer();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
