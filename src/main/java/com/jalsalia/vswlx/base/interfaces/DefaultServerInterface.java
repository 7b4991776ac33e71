package com.jalsalia.vswlx.base.interfaces;

import com.jalsalia.vswlx.base.model.ServerErrorResult;

/**
 * Result callbacks of a ServerController. Both do nothing by default, so a caller overrides only
 * the outcome it cares about.
 */
public class DefaultServerInterface {

    public void businessSuccess() {
    }

    public void businessFail(ServerErrorResult errorResult) {
    }
}
