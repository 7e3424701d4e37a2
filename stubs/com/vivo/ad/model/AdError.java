package com.vivo.ad.model;

import java.util.Arrays;

/**
 * Plain stand-in for the ad network SDK's ad error (an ad service, not rebuilt here).
 */
public class AdError {
    private final int errorCode;
    private final String errorMsg;
    private final String token;
    private final int[] showPriority;
    private String requestId;

    public AdError(int errorCode, String errorMsg, String token, int[] showPriority) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.token = token;
        this.showPriority = showPriority;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return errorCode + " " + errorMsg + " token=" + token + " showPriority=" + Arrays.toString(showPriority)
                + " requestId=" + requestId;
    }
}
