/*
 * Label search request; nested Detail starts with an empty type and subType and null data, which
 * needs a Data holding postType, labels, offset and limit.
 */
package com.synerel.vstrip.model.request;

import java.util.List;

public class LabelSearchParam extends BaseRequest {

    public String detail;

    public static class Detail{
        public String type = "";
        public String subType = "";
        public Data data;


        public static class Data{
            public String postType;
            public List<String> labels;
            public int offset;
            public int limit;
        }

    }

}
