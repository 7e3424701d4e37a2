package com.torvalia.adsdk.lib.model;

/**
 * Stand-in for the mediation host's filter word (the host is not part of this project); the
 * adapter gives none.
 */
public class PtgFilterWord {
}
