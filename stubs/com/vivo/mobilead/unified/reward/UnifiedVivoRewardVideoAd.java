package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.FullScreenAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Plain stand-in for the ad network SDK's reward video (an ad service, not rebuilt here): shows
 * its fill as a plain dialog and plays a stand-in video of PLAY_MILLIS, which completes only if
 * the dialog is still showing.
 */
public class UnifiedVivoRewardVideoAd extends FullScreenAd {
    private static final long PLAY_MILLIS = 3000;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Context context, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        super(adParams, listener);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void showAd(Activity activity) {
        final Dialog dialog = show(activity);
        if (mediaListener == null) {
            return;
        }
        mediaListener.onVideoStart();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    mediaListener.onVideoCompletion();
                }
            }
        }, PLAY_MILLIS);
    }
}
