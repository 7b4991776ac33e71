/*
 * Carries totalCount and a FullInfoEntity list in subjectPosts; totalCount is separate from the
 * list's size, and both start unset.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.FullInfoEntity;

import java.util.ArrayList;

public class SpecialTopicGoneResp extends BaseResponse {

    public Data data;

    public static class Data {

        public int totalCount;
        public ArrayList<FullInfoEntity> subjectPosts;
    }
}
