package com.vivo.mobilead.unified.base;

/**
 * Plain stand-in for the ad network SDK's unified error (an ad service, not rebuilt here).
 */
public class VivoAdError {
    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
