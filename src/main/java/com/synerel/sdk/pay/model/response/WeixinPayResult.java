package com.synerel.sdk.pay.model.response;

import com.synerel.sdk.api.BaseResult;

/**
 * Reply of the pay call for a WeChat payment.
 */
public class WeixinPayResult extends BaseResult<WeixinPayResponse.Content> {
}
