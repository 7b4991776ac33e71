package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * Asks for the user's personality data with the head image at width x height pixels.
 */
public class GetUserIconRequest extends BaseRequest {
    public int width;
    public int height;
}
