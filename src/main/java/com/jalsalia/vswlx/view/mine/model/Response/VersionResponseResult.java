package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;

/**
 * Reply of the version check. code 200 is success; data is null when no newer version exists.
 */
public class VersionResponseResult extends BaseResponse {
    public VersionResponse data;
}
