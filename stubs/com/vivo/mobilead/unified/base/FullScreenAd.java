package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.server.AdServer;

/**
 * Plain stand-in for the ad network SDK's full-screen ads (an ad service, not rebuilt here): the
 * served fill is shown as a plain dialog; shown is the show, a tap the click, dismissed the close.
 */
public class FullScreenAd {
    private final AdParams adParams;
    private final FullScreenAdListener listener;
    private String text;

    protected FullScreenAd(AdParams adParams, FullScreenAdListener listener) {
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        AdServer.request(adParams.getPositionId(), new AdServer.Answer() {
            @Override
            public void onAd(Object ad) {
                text = String.valueOf(ad);
                listener.onAdReady();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onAdFailed(new VivoAdError(code, msg));
            }
        });
    }

    protected Dialog show(Activity activity) {
        TextView content = new TextView(activity);
        content.setText(text);
        content.setPadding(48, 96, 48, 96);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                listener.onAdShow();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdClose();
            }
        });
        dialog.show();
        return dialog;
    }
}
