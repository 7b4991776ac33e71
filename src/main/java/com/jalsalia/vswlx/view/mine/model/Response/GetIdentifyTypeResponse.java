/*
 * Response whose data field is an ArrayList of IdentifyTypeModel entries, where sibling responses
 * declare a plain List.
 */
package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.mine.model.entity.IdentifyTypeModel;

import java.util.ArrayList;

public class GetIdentifyTypeResponse extends BaseResponse {

    public ArrayList<IdentifyTypeModel> data;
}
