package com.synerel.sdk.api;

/**
 * Outcome of an API call as the SDK reports it: a message for the user. The code it is made with
 * (the server's result code, or an HTTP or network code) is not kept, since nothing reads it.
 */
public class VipAPIStatus {

    private String message;

    public VipAPIStatus(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
