package com.vivo.ad.model;

/**
 * Plain stand-in for the ad network SDK's ad data (an ad service, not rebuilt here), set by
 * whoever fills the stand-in ad server. The ad types are the stand-in's own numbers.
 */
public class ADItemData {
    public static final int TYPE_WEB = 1;
    public static final int TYPE_APP = 2;
    public static final int TYPE_RPK = 3;
    public static final int TYPE_APPOINTMENT = 4;

    private final String token;
    private final int[] showPriority;
    private int adType = TYPE_WEB;
    private int materialType;
    private int showTime;
    private AdMaterial adMaterial;
    private AdConfig adConfig;
    private NormalAppInfo normalAppInfo;

    public ADItemData(String token, int[] showPriority) {
        this.token = token;
        this.showPriority = showPriority;
    }

    public ADItemData setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public ADItemData setMaterialType(int materialType) {
        this.materialType = materialType;
        return this;
    }

    public ADItemData setShowTime(int showTime) {
        this.showTime = showTime;
        return this;
    }

    public ADItemData setAdMaterial(AdMaterial adMaterial) {
        this.adMaterial = adMaterial;
        return this;
    }

    public ADItemData setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
        return this;
    }

    public ADItemData setNormalAppInfo(NormalAppInfo normalAppInfo) {
        this.normalAppInfo = normalAppInfo;
        return this;
    }

    public String getToken() {
        return token;
    }

    public int[] getShowPriority() {
        return showPriority;
    }

    public boolean isAppAd() {
        return adType == TYPE_APP;
    }

    public boolean isRpkAd() {
        return adType == TYPE_RPK;
    }

    public boolean isAppointmentAd() {
        return adType == TYPE_APPOINTMENT;
    }

    public int getMaterialType() {
        return materialType;
    }

    public int getShowTime() {
        return showTime;
    }

    public AdMaterial getAdMaterial() {
        return adMaterial;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public NormalAppInfo getNormalAppInfo() {
        return normalAppInfo;
    }
}
