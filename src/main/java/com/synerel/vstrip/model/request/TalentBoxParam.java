/*
 * Talent box request; nested Detail defaults to type talent and subType boxItems, with an item id
 * in data.
 */
package com.synerel.vstrip.model.request;

public class TalentBoxParam extends BaseRequest {

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "talent";

        public String subType = "boxItems";

        public Data data = new Data();

        public static class Data{
            public String id;

        }

    }
}
