/*
 * Response for deleting a passenger; it adds no fields to BaseResponse.
 */
package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;

public class DelPassengerResponse extends BaseResponse {
}
