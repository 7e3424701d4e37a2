package com.torvalia.adsdk.lib.security;

/**
 * Stand-in for the mediation host's ad filter type (the host is not part of this project).
 */
public interface AdFilterAdapter {
}
