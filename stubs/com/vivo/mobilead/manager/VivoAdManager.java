package com.vivo.mobilead.manager;

import android.app.Application;

/**
 * Plain stand-in for the ad network SDK's manager (an ad service, not rebuilt here): init records
 * the app id.
 */
public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private String appId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
