package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.VADLog;

/**
 * Plain stand-in for the ad network SDK's runnable (an ad service, not rebuilt here): a Throwable
 * from safelyRun is logged, not thrown.
 */
public abstract class SafeRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            VADLog.w("SafeRunnable", String.valueOf(t));
        }
    }

    public abstract void safelyRun();
}
