package com.synerel.sdk.pay.model.response;

import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.pay.model.entity.PayTypeSupportModel;

/**
 * Reply of the pay-types call.
 */
public class PayTypesResult extends BaseResult<PayTypeSupportModel> {
}
