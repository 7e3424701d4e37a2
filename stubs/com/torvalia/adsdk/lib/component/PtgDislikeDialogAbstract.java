package com.torvalia.adsdk.lib.component;

/**
 * Stand-in for the mediation host's dislike dialog (the host is not part of this project); the
 * adapter only accepts it.
 */
public abstract class PtgDislikeDialogAbstract {
}
