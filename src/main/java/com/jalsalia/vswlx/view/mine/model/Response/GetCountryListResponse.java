/*
 * Response whose data field holds the list of CountryModel entries the server returns.
 */
package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.mine.model.entity.CountryModel;

import java.util.List;

public class GetCountryListResponse extends BaseResponse {

    public List<CountryModel> data;
}
