package com.torvalia.adsdk.lib.security;

import com.torvalia.adsdk.lib.model.AdInfo;

/**
 * Stand-in for the mediation host's ad filter base (the host is not part of this project): holds
 * the ad object, from which each network's adapter parses the ad information.
 */
public abstract class SimpleAdFilterAdapter<T> implements AdFilterAdapter {
    protected final T adObject;

    public SimpleAdFilterAdapter(T adObject) {
        this.adObject = adObject;
    }

    public abstract AdInfo parseAdObject(T adObject);
}
