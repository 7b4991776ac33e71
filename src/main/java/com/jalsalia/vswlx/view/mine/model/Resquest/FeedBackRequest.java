package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * A feedback message and the mail address to answer to.
 */
public class FeedBackRequest extends BaseRequest {
    public String content;
    public String email;
}
