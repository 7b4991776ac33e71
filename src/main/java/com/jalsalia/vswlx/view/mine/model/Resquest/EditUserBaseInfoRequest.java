package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * Saves the user's base info. gender is "MALE" or "FEMALE".
 */
public class EditUserBaseInfoRequest extends BaseRequest {
    public String nickName;
    public String birthday;
    public String mobile;
    public String address;
    public String cityId;
    public String gender;
}
