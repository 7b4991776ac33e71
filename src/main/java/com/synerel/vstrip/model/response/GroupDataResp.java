/*
 * Wraps a HomeListItem list in a non-static inner Data; data and dataList both start null.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.HomeListItem;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupDataResp extends BaseResponse implements Serializable {

    public Data data;

    public class Data implements Serializable {
        public ArrayList<HomeListItem> dataList;

    }
}
