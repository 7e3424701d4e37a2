package com.torvalia.adsdk.lib.interf;

import android.app.Activity;
import android.view.View;

import com.torvalia.adsdk.lib.component.PtgDislikeDialogAbstract;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mediation host's express ad (the host is not part of this project): the
 * members the banner and native express loaders give.
 */
public interface PtgNativeExpressAd {
    View getExpressAdView();

    int getImageMode();

    List<PtgFilterWord> getFilterWords();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setExpressInteractionListener(AdInteractionListener listener);

    void setDownloadListener(PtgAppDownloadListener listener);

    void render();

    void destroy();

    void setDislikeCallback(Activity activity, PtgAdDislike.DislikeInteractionCallback callback);

    void setDislikeDialog(PtgDislikeDialogAbstract dislikeDialog);

    void showInteractionExpressAd(Activity activity);

    void setSlideIntervalTime(int intervalTime);

    void setVideoAdListener(ExpressVideoAdListener listener);

    void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);

    Map<String, Object> getMediaExtraInfo();

    String getAdId();

    AdFilterAdapter getAdFilterAdapter();

    void setAdFilterAdapter(AdFilterAdapter adFilterAdapter);

    int getInteractionType();

    String getConsumer();

    interface ExpressAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onRenderSuccess(View view);
    }

    interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    interface ExpressVideoAdListener {
    }
}
