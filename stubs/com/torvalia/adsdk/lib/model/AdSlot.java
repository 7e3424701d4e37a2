package com.torvalia.adsdk.lib.model;

import android.view.ViewGroup;

/**
 * Stand-in for the mediation host's ad slot (the host is not part of this project): the position
 * id, the container for splash ads and the accepted express view size in dp.
 */
public class AdSlot {
    private final String codeId;
    private final ViewGroup adContainer;
    private final float expressViewAcceptedWidth;
    private final float expressViewAcceptedHeight;

    public AdSlot(String codeId, ViewGroup adContainer, float expressViewAcceptedWidth, float expressViewAcceptedHeight) {
        this.codeId = codeId;
        this.adContainer = adContainer;
        this.expressViewAcceptedWidth = expressViewAcceptedWidth;
        this.expressViewAcceptedHeight = expressViewAcceptedHeight;
    }

    public String getCodeId() {
        return codeId;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }
}
