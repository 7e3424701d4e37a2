package com.torvalia.adsdk.lib.interf;

/**
 * Stand-in for the mediation host's dislike types (the host is not part of this project); the
 * adapter only accepts them.
 */
public interface PtgAdDislike {
    interface DislikeInteractionCallback {
    }
}
