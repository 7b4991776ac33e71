/*
 * Nests two levels of non-static inner classes: data holds a timestamp String and a Content, whose
 * dataList holds HomeListItem entries.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.HomeListItem;

import java.io.Serializable;
import java.util.ArrayList;

public class NewTravelInfoDataResp extends BaseResponse implements Serializable {

    public Data data;

    public class Data implements Serializable {

        public String timestamp;

        public Content content;

        /**
         * Content is an inner class of Data, so building one needs a Data instance; no field here
         * is initialized.
         */
        public class Content implements Serializable {

            public ArrayList<HomeListItem> dataList;

        }


    }
}
