/*
 * Header fields for a topic page: surface, title, subTitle, url and summary strings plus a numeric
 * userId, all starting null or zero.
 */
package com.synerel.vstrip.model.response;

/**
 * 专题首页Resp
 *
 */
public class SpecialTopicHeadResp extends BaseResponse {
    public Data data;

    public static class Data {

        public String surface;
        public String title;
        public String subTitle;
        public String url;
        public String summary;
        public long userId;
    }

}
