package com.vivo.mobilead.splash;

/**
 * Plain stand-in for the ad network SDK's splash parameters (an ad service, not rebuilt here).
 */
public class SplashAdParams {
    private final String positionId;
    private final int fetchTimeout;

    public SplashAdParams(String positionId, int fetchTimeout) {
        this.positionId = positionId;
        this.fetchTimeout = fetchTimeout;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getFetchTimeout() {
        return fetchTimeout;
    }
}
