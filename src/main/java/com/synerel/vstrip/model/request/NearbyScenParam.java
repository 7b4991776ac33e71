/*
 * Nearby-post request; nested Detail has type getNearByPost and null data until a Data with a
 * postId is assigned.
 */
package com.synerel.vstrip.model.request;

public class NearbyScenParam extends BaseRequest {

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "getNearByPost";
        public Data data;


        public static class Data{
            public String postId;
        }

    }

}
