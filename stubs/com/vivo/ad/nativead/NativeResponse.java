package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Collections;
import java.util.List;

/**
 * Plain stand-in for the ad network SDK's native ad (an ad service, not rebuilt here): the served
 * ad's data, set by whoever fills the stand-in ad server, and registerView, which makes a tap on
 * the container or the click view a click.
 */
public class NativeResponse {
    private int materialMode;
    private int adType;
    private int appStatus;
    private String title;
    private String desc;
    private String iconUrl;
    private List<String> imgUrl = Collections.emptyList();
    private int[] imgDimensions;
    private Bitmap adLogo;
    private String adMarkUrl;
    private String adMarkText;
    private String adTag;
    private NativeAdListener listener;

    public NativeResponse setMaterialMode(int materialMode) {
        this.materialMode = materialMode;
        return this;
    }

    public NativeResponse setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public NativeResponse setAPPStatus(int appStatus) {
        this.appStatus = appStatus;
        return this;
    }

    public NativeResponse setTitle(String title) {
        this.title = title;
        return this;
    }

    public NativeResponse setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public NativeResponse setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public NativeResponse setImgUrl(List<String> imgUrl, int width, int height) {
        this.imgUrl = imgUrl;
        this.imgDimensions = new int[]{width, height};
        return this;
    }

    public NativeResponse setAdLogo(Bitmap adLogo) {
        this.adLogo = adLogo;
        return this;
    }

    public NativeResponse setAdMarkUrl(String adMarkUrl) {
        this.adMarkUrl = adMarkUrl;
        return this;
    }

    public NativeResponse setAdMarkText(String adMarkText) {
        this.adMarkText = adMarkText;
        return this;
    }

    public NativeResponse setAdTag(String adTag) {
        this.adTag = adTag;
        return this;
    }

    /**
     * Set by the stand-in native loader that hands the response out.
     */
    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public int getMaterialMode() {
        return materialMode;
    }

    public int getAdType() {
        return adType;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public int[] getImgDimensions() {
        return imgDimensions;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public String getAdMarkText() {
        return adMarkText;
    }

    public String getAdTag() {
        return adTag;
    }

    public void registerView(VivoNativeAdContainer container, FrameLayout.LayoutParams logoParams, View clickView) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(NativeResponse.this);
                }
            }
        };
        container.setOnClickListener(click);
        if (clickView != null) {
            clickView.setOnClickListener(click);
        }
    }

    /**
     * The stand-in plays no video, so the video view is only accepted.
     */
    public void registerView(VivoNativeAdContainer container, FrameLayout.LayoutParams logoParams, View clickView,
                             NativeVideoView videoView) {
        registerView(container, logoParams, clickView);
    }
}
