package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.server.AdServer;

import java.util.Collections;
import java.util.List;

/**
 * Plain stand-in for the ad network SDK's native ad loader (an ad service, not rebuilt here):
 * hands the served responses to the listener, each bound to it for clicks.
 */
public class VivoNativeAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdServer.request(params.getPositionId(), new AdServer.Answer() {
            @Override
            @SuppressWarnings("unchecked")
            public void onAd(Object ad) {
                List<NativeResponse> responses = ad instanceof List
                        ? (List<NativeResponse>) ad : Collections.singletonList((NativeResponse) ad);
                for (NativeResponse response : responses) {
                    response.setAdListener(listener);
                }
                listener.onADLoaded(responses);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onNoAD(new AdError(code, msg, null, null));
            }
        });
    }
}
