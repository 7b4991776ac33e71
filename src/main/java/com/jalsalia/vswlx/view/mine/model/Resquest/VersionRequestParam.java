package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * Sends the installed app version to the version check.
 */
public class VersionRequestParam extends BaseRequest {
    public String version;
}
