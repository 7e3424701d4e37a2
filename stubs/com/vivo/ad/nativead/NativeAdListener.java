package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

/**
 * Plain stand-in for the ad network SDK's native ad callbacks (an ad service, not rebuilt here).
 */
public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> nativeResponses);

    void onNoAD(AdError adError);

    void onClick(NativeResponse nativeResponse);
}
