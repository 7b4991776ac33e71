/*
 * data.data is a plain String paired with a template String, not a structured object.
 */
package com.synerel.vstrip.model.response;

import java.io.Serializable;

public class TravelIndexResp extends BaseResponse {

    public TravelIndexRespData data;

    public static class TravelIndexRespData implements Serializable {

        public String data;
        public String template;
    }
}
