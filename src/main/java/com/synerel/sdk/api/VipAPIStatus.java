package com.synerel.sdk.api;

/**
 * Outcome of an API call as the SDK reports it: a code (the server's result code, or an HTTP or
 * network code) and a message for the user.
 */
public class VipAPIStatus {

    private int code;

    private String message;

    public VipAPIStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
