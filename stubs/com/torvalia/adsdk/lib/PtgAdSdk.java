package com.torvalia.adsdk.lib;

import android.content.Context;

/**
 * Stand-in for the mediation host's SDK entry (the host program is not part of this project):
 * holds the context and the vi app id that the host sets, which is all the adapter reads.
 */
public final class PtgAdSdk {
    private static Context context;
    private static Config config = new Config(null);

    private PtgAdSdk() {
    }

    /**
     * The host's one set-up call: the SDK context and the vi app id together.
     */
    public static void init(Context context, String viAppId) {
        PtgAdSdk.context = context;
        PtgAdSdk.config = new Config(viAppId);
    }

    public static Context getContext() {
        return context;
    }

    public static Config getConfig() {
        return config;
    }

    public static final class Config {
        private final String viAppId;

        Config(String viAppId) {
            this.viAppId = viAppId;
        }

        public String getViAppId() {
            return viAppId;
        }
    }
}
