package com.vivo.mobilead.server;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the ad network's ad server (an ad service, not rebuilt here). Per position
 * id a caller puts in what the server answers: an ad (a NativeResponse, or a list of them, for
 * native; a HotSplashAdCache for splash; the text of a banner, interstitial or reward fill), or an
 * error code and message. A position with nothing put in answers no-ad, 40218. The SDK stand-ins
 * ask it, and each answer comes on the main thread.
 */
public final class AdServer {
    private static final int NO_AD = 40218;
    private static final Map<String, Object> answers = new HashMap<>();

    private AdServer() {
    }

    public static void put(String positionId, Object ad) {
        answers.put(positionId, ad);
    }

    public static void putError(String positionId, int code, String msg) {
        answers.put(positionId, new Failure(code, msg));
    }

    public static void request(String positionId, final Answer answer) {
        final Object ad = answers.get(positionId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    answer.onError(NO_AD, "没有广告，建议过一会儿重试");
                } else if (ad instanceof Failure) {
                    answer.onError(((Failure) ad).code, ((Failure) ad).msg);
                } else {
                    answer.onAd(ad);
                }
            }
        });
    }

    public interface Answer {
        void onAd(Object ad);

        void onError(int code, String msg);
    }

    private static final class Failure {
        final int code;
        final String msg;

        Failure(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }
}
