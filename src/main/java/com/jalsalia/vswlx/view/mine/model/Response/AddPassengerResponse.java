package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;

/**
 * 返回参数为空，调用BaseResponse默认实现
 */
public class AddPassengerResponse extends BaseResponse {
}
