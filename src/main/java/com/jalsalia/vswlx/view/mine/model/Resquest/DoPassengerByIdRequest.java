/*
 * Request that names one passenger by id, held here as an int.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class DoPassengerByIdRequest extends BaseRequest {
    public int passengerId; // 乘机人ID
}
