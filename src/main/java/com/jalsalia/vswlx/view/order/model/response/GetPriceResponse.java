/*
 * Price calculation response; data is the AmountCalcResult copied into OrderInforCachebean on
 * success.
 */
package com.jalsalia.vswlx.view.order.model.response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.order.model.entity.AmountCalcResult;

public class GetPriceResponse extends BaseResponse {
    public AmountCalcResult data;
}
