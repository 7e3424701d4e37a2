package com.torvalia.adsdk.lib.core.model;

/**
 * Stand-in for the mediation host's error object (the host is not part of this project): the
 * host's code and message, and the ad network's own code and message behind them.
 */
public class AdErrorImpl {
    private final int errCode;
    private final String errMsg;
    private final int sourceErrCode;
    private final String sourceErrMsg;

    public AdErrorImpl(int errCode, String errMsg) {
        this(errCode, errMsg, 0, null);
    }

    AdErrorImpl(int errCode, String errMsg, int sourceErrCode, String sourceErrMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.sourceErrCode = sourceErrCode;
        this.sourceErrMsg = sourceErrMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getSourceErrCode() {
        return sourceErrCode;
    }

    @Override
    public String toString() {
        return errCode + " " + errMsg + " (source " + sourceErrCode + " " + sourceErrMsg + ")";
    }
}
