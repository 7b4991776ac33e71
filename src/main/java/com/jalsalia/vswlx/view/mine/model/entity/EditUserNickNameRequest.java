package com.jalsalia.vswlx.view.mine.model.entity;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * Sets a new nickname for the logged-in user.
 */
public class EditUserNickNameRequest extends BaseRequest {
    public String nickname;
}
