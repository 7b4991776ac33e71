package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;

/**
 * Reply of the nickname update; only the code is read.
 */
public class UserNickNameInforResponse extends BaseResponse {
}
