package com.torvalia.adsdk.lib.interf;

/**
 * Stand-in for the mediation host's download listener (the host is not part of this project);
 * the adapter only accepts it.
 */
public interface PtgAppDownloadListener {
}
