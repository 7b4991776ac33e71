package com.jalsalia.vswlx.base.model;

/**
 * Why a server request failed, as text to show the user.
 */
public class ServerErrorResult {

    public String errorStr;

    public ServerErrorResult(String errorStr) {
        this.errorStr = errorStr;
    }
}
