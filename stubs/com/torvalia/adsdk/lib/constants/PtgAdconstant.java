package com.torvalia.adsdk.lib.constants;

/**
 * Stand-in for the mediation host's constants (the host is not part of this project).
 */
public final class PtgAdconstant {
    private PtgAdconstant() {
    }

    public enum RitScenes {
    }
}
