package com.vivo.ad.model;

/**
 * Plain stand-in for the ad network SDK's ad material (an ad service, not rebuilt here).
 */
public class AdMaterial {
    private final String title;
    private final String description;

    public AdMaterial(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
