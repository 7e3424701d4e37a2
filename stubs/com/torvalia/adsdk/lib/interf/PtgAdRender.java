package com.torvalia.adsdk.lib.interf;

/**
 * Stand-in for the mediation host's render-slot listeners (the host is not part of this project).
 */
public interface PtgAdRender {
    interface BrandCardAdListener extends Error {
    }

    interface FlipMarqueeAdListener extends Error {
    }

    interface ScrollMarqueeAdListener extends Error {
    }

    interface RenderInteractiveAdListener extends Error {
    }
}
