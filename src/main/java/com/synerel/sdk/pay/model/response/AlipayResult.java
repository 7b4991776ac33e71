package com.synerel.sdk.pay.model.response;

import com.synerel.sdk.api.BaseResult;

/**
 * Reply of the pay call for an Alipay payment: the signed order string for Alipay's PayTask.
 */
public class AlipayResult extends BaseResult<String> {
}
