/*
 * Carries one FullInfoEntity list with a count; the envelope and nested Data are serializable and
 * start with an empty list and zero.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.FullInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class FavorListSingleTypeResp extends BaseResponse implements Serializable {

    public Data data = new Data();

    public static class Data implements Serializable {

        public ArrayList<FullInfoEntity> list = new ArrayList<FullInfoEntity>();

        /**
         * count is a separate field and is not kept equal to list.size().
         */
        public int count = 0;
    }
}
