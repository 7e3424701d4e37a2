package com.torvalia.adsdk.lib.core.model;

/**
 * Stand-in for the mediation host's error builder (the host is not part of this project). A code
 * that is not set stays 0.
 */
public class AdErrorBuilder {
    private int errCode;
    private String errMsg;
    private int sourceErrCode;
    private String sourceErrMsg;

    /**
     * The host's error kind; the stand-in host keeps no use for it.
     */
    public AdErrorBuilder what(int what) {
        return this;
    }

    public AdErrorBuilder errCode(int errCode) {
        this.errCode = errCode;
        return this;
    }

    public AdErrorBuilder errMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public AdErrorBuilder sourceErrCode(int sourceErrCode) {
        this.sourceErrCode = sourceErrCode;
        return this;
    }

    public AdErrorBuilder sourceErrMsg(String sourceErrMsg) {
        this.sourceErrMsg = sourceErrMsg;
        return this;
    }

    public AdErrorImpl build() {
        return new AdErrorImpl(errCode, errMsg, sourceErrCode, sourceErrMsg);
    }
}
