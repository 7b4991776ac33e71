/*
 * Carries a LableSearchTypeInfo list under data.items; data and items start null.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.LableSearchTypeInfo;

import java.util.List;

public class LableSearchTypeResp extends BaseResponse {

    public Data data;


    public class Data  {
        public List<LableSearchTypeInfo> items;
    }
}
