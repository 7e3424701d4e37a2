package com.torvalia.adsdk.lib.interf;

import com.torvalia.adsdk.lib.core.model.AdErrorImpl;

/**
 * Stand-in for the mediation host's error callback (the host is not part of this project), which
 * every listener of the host extends.
 */
public interface Error {
    void onError(AdErrorImpl error);
}
