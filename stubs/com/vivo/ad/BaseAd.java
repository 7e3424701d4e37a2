package com.vivo.ad;

import android.app.Activity;

import com.vivo.ad.model.ADItemData;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.util.VADLog;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Plain stand-in for the ad network SDK's ad base (an ad service, not rebuilt here): a request id
 * and the hooks the splash ads override. The ad server's reporting and landing pages are not
 * rebuilt, so the report and click methods only log.
 */
public abstract class BaseAd {
    private static final String TAG = "BaseAd";
    protected String mRequestID = UUID.randomUUID().toString();

    public BaseAd(Activity activity, SplashAdParams params) {
    }

    protected abstract long getFetchAdTimeout();

    protected abstract long getFetchMDTimeOut();

    protected abstract String getReportAdType();

    protected abstract void fetchADSuccess(List<ADItemData> dataList);

    public abstract void loadAd();

    protected void reportAdShow(ADItemData adData, int showMode, int showCount, int sourceType) {
        VADLog.d(TAG, "report show " + showMode + " " + showCount + " " + sourceType);
    }

    protected void reportAdThirdPartyEvent(ADItemData adData, int eventType, int... coordinates) {
        VADLog.d(TAG, "report third party event " + eventType + " " + Arrays.toString(coordinates));
    }

    protected void reportAdSkip(ADItemData adData, long showMillis, int skipCode) {
        VADLog.d(TAG, "report skip " + skipCode + " after " + showMillis + " ms");
    }

    protected void reportAdClick(ADItemData adData, boolean limitClick, int downX, int downY, int upX, int upY) {
        VADLog.d(TAG, "report click " + limitClick + " " + downX + " " + downY + " " + upX + " " + upY);
    }

    protected void dealClick(ADItemData adData, boolean autoDownload) {
        VADLog.d(TAG, "click, auto download " + autoDownload);
    }
}
