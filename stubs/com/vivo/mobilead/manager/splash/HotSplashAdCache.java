package com.vivo.mobilead.manager.splash;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.ad.model.ADItemData;

/**
 * Plain stand-in for the ad network SDK's cached hot splash (an ad service, not rebuilt here): the
 * ad data and its fetched images.
 */
public class HotSplashAdCache {
    private final ADItemData adData;
    private final Bitmap materialImage;
    private final Bitmap extraMaterialImage;
    private final Drawable iconDrawable;

    public HotSplashAdCache(ADItemData adData, Bitmap materialImage, Bitmap extraMaterialImage, Drawable iconDrawable) {
        this.adData = adData;
        this.materialImage = materialImage;
        this.extraMaterialImage = extraMaterialImage;
        this.iconDrawable = iconDrawable;
    }

    public ADItemData getAdData() {
        return adData;
    }

    public Bitmap getMaterialImage() {
        return materialImage;
    }

    public Bitmap getExtraMaterialImage() {
        return extraMaterialImage;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }
}
