/*
 * Response whose data carries a CheckRegister holding an ssid and a registration code.
 */
package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.mine.model.entity.CheckRegister;

public class RegisterResult extends BaseResponse{
    public CheckRegister data;
}
