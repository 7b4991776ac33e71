/*
 * Describes one box through identity and display strings, status and type held as Strings, an
 * introduction, and its FullInfoEntity entries in boxItems.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.FullInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class TalentBoxResp extends BaseResponse implements Serializable {

    public Data data;

    /**
     * Non-static inner class, so an instance needs an enclosing TalentBoxResp; each field starts
     * null.
     */
    public class Data implements Serializable {

        public String userId;
        public String userName;
        public String shareUrl;
        public String title;
        public String subTitle;
        public String surface;
        public String status;
        public String type;
        public String introduction;
        public ArrayList<FullInfoEntity> boxItems;

    }
}
