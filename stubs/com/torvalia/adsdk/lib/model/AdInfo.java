package com.torvalia.adsdk.lib.model;

/**
 * Stand-in for the mediation host's ad information (the host is not part of this project); the
 * adapter extracts none.
 */
public class AdInfo {
}
