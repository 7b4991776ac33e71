/*
 * Has the same shape as the other SpecialTopic responses, but items are HomeListItem and
 * everything is pre-initialized and serializable, so a new instance reads as an empty list with
 * totalCount zero.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.HomeListItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 专题列表Resp
 *
 */
public class SpecialTopicListResp extends BaseResponse implements Serializable {
    public SpecialData data = new SpecialData();

    public static class SpecialData implements Serializable {
        public ArrayList<HomeListItem> subjectPosts = new ArrayList<HomeListItem>();
        public int totalCount = 0;
    }
}
