/*
 * Base class for splash ads that owns the container, the listener and the countdown, and turns
 * show, click, dismiss and error events into listener callbacks and reports. The fetch timeout is
 * clamped to 3000–5000 ms and split so the ad fetch gets 1500 ms and the MD fetch gets the rest.
 * Subclasses call presentAd once the ad is visible, then startCountdown, whose runnable ticks
 * every second until it calls dismissAd. Boolean flags make the third-party show and click
 * reports, the dismiss callback and the no-ad callback fire at most once per instance.
 */
package com.vivo.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.BaseAd;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.model.Constants;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;

public abstract class BaseSplashAd extends BaseAd {
    protected ViewGroup adContainer;
    protected int sourceType;
    /**
     * 是否开屏展示
     */
    private boolean presented = false;
    /**
     * 是否开屏点击
     */
    private boolean clicked = false;
    /**
     * 是否开屏失败
     */
    private boolean errorReported = false;
    /**
     * 是否已回调关闭
     */
    private boolean dismissed = false;
    /**
     * Default countdown in seconds; startCountdown only ever raises it to the ad's own show time.
     */
    private int showTime = 3;
    /**
     * 展示模式为2的开屏创建次数
     */
    private static int showCount = 0;
    /**
     * 回调listener
     */
    protected SplashAdListener listener;
    protected ADItemData adData;
    /**
     * Set in presentAd and used by dismissAd to compute how long the ad was shown.
     */
    private long showTimeMillis;
    /**
     * Runs on the container's message queue; with showTime 3 it shows 2, then 1, then 0 and
     * dismisses, so dismissal comes 3 s after startCountdown.
     */
    private Runnable countdownRunnable = new SafeRunnable() {
        @Override
        public void safelyRun() {
            showTime--;
            updateCountdown(showTime);
            if (showTime > 0) {
                adContainer.postDelayed(this, 1000);
            } else {
                dismissAd(DismissReason.COUNT_FINISH);
            }
        }
    };

    /**
     * Receives the remaining seconds, including 0 on the final tick.
     */
    protected abstract void updateCountdown(int time);

    /**
     * 超时时间
     */
    protected int fetchTimeout;

    protected ViewGroup contentContainer;

    /**
     * Called from the base constructor before subclass fields are assigned, so implementations
     * must not depend on them.
     */
    protected abstract int getShowMode();

    public BaseSplashAd(Activity activity, ViewGroup adContainer,
                        ViewGroup contentContainer, SplashAdParams params, SplashAdListener listener) {
        super(activity, params);
        this.adContainer = adContainer;
        this.contentContainer = contentContainer;
        this.listener = listener;
        fetchTimeout = params.getFetchTimeout();
        // Clamp to the 3000–5000 ms range, e.g. 2000 becomes 3000 and 8000 becomes 5000.
        fetchTimeout = fetchTimeout < 3000 ? 3000 : fetchTimeout;
        if (fetchTimeout > 5000) {
            fetchTimeout = 5000;
        }

        if (adContainer != null) {
            adContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Drops pending ticks so the countdown stops updating and dismissing once the
                    // container leaves the window.
                    adContainer.removeCallbacks(countdownRunnable);
                    VADLog.w(BaseSplashAd.class.getSimpleName(), "detach before skip, remove runnable");
                }
            });
        }
        if (getShowMode() == 2) {
            // Static, so the count is shared across all instances created with show mode 2.
            showCount++;
        }

    }

    @Override
    protected long getFetchAdTimeout() {
        return 1500;
    }

    @Override
    protected long getFetchMDTimeOut() {
        // Within the clamped range this yields 1500–3500 ms, e.g. 4000 − 1500 = 2500.
        return fetchTimeout - getFetchAdTimeout();
    }

    /**
     * 广告加载成功，准备展示
     */
    protected void presentAd(ADItemData adData) {
        if (listener != null) {
            listener.onADPresent();
            showTimeMillis = System.currentTimeMillis();
            // Passes 1 once more than one mode-2 splash has been created, otherwise 2.
            reportAdShow(adData, getShowMode(), showCount > 1 ? 1 : 2, sourceType);
            // The show report is sent on every call, but the third-party show event only on the
            // first.
            if (!presented) {
                reportAdThirdPartyEvent(adData, Constants.AdEventType.SHOW);
                presented = true;
            }
        }
    }

    protected void dismissAd(DismissReason dismissReason) {
        // Ignored before the ad is presented and after the first dismissal.
        if (listener != null && presented && !dismissed) {
            dismissed = true;
            // Each reason maps to a skip code: skip 1, countdown end 2, click 3.
            if (dismissReason == DismissReason.SKIP_AD) {
                reportAdSkip(adData, System.currentTimeMillis() - showTimeMillis, 1);
            } else if (dismissReason == DismissReason.CLICK_AD) {
                reportAdSkip(adData, System.currentTimeMillis() - showTimeMillis, 3);
            } else {
                reportAdSkip(adData, System.currentTimeMillis() - showTimeMillis, 2);
            }
            listener.onADDismissed();
        }
    }

    protected void handleAdClick(ADItemData adItemData, int downX, int downY, int upX, int upY, boolean limitClick) {
        if (listener != null && presented && adItemData != null) {
            // A click through a limited view skips the clickable-control check; otherwise the ad
            // needs a config that CommonHelper.isEnableClick accepts for 8.
            if (!limitClick) {
                AdConfig adConfig = adItemData.getAdConfig();
                if (adConfig == null) {
                    return;
                }
                if (!CommonHelper.isEnableClick(adConfig.getClickableCtl(), 8)) {
                    return;
                }
            }

            // Stays false when the ad has no normal app info.
            boolean autoDownload = false;
            if (adItemData.getNormalAppInfo() != null) {
                autoDownload = adItemData.getNormalAppInfo().isAutoDownLoad(limitClick);
            }
            dealClick(adItemData, autoDownload);
            reportAdClick(adData, limitClick, downX, downY, upX, upY);
            if (!clicked) {
                reportAdThirdPartyEvent(adItemData, Constants.AdEventType.CLICK, downX, downY, upX, upY, -999, -999, -999, -999);
                clicked = true;
            }
            listener.onADClicked();
        }
    }

    protected void startCountdown() {
        // Never lowers the default, e.g. an ad time of 5 gives 5, while 2 keeps 3.
        if (adData.getShowTime() > showTime) {
            showTime = adData.getShowTime();
        }
        updateCountdown(showTime);
        // The first tick comes one second after the initial display.
        adContainer.postDelayed(countdownRunnable, 1000);
    }

    protected void notifyNoAd(AdError error) {
        if (listener != null) {
            if (!errorReported) {
                errorReported = true;
                // Tags the error with this request's id before it is handed to the listener.
                error.setRequestId(mRequestID);
                listener.onNoAD(error);
            }
        }
    }

    @Override
    protected String getReportAdType() {
        return "3";
    }

    public enum DismissReason {
        SKIP_AD, COUNT_FINISH, CLICK_AD
    }
}
