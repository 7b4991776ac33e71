/*
 * Response whose data field carries one TravellerModel; it adds nothing else to BaseResponse.
 */
package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.mine.model.entity.TravellerModel;

public class GetPassengerByIdResponse extends BaseResponse {
    public TravellerModel data;
}
