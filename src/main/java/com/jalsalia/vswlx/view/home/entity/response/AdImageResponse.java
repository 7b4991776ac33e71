package com.jalsalia.vswlx.view.home.entity.response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.home.entity.AdDot;

import java.util.ArrayList;

/**
 * Reply of the advertisement request: the advertisements of one zone. code 200 is success.
 */
public class AdImageResponse extends BaseResponse {
    public ArrayList<AdDot> data;
}
