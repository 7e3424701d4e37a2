package com.vivo.ad.model;

/**
 * Plain stand-in for the ad network SDK's app information (an ad service, not rebuilt here).
 */
public class NormalAppInfo {
    private final boolean autoDownLoad;

    public NormalAppInfo(boolean autoDownLoad) {
        this.autoDownLoad = autoDownLoad;
    }

    /**
     * Only a tap on the ad's button starts the download by itself.
     */
    public boolean isAutoDownLoad(boolean limitClick) {
        return autoDownLoad && limitClick;
    }
}
