/*
 * Label list request; nested Detail holds an empty type and subType by default.
 */
package com.synerel.vstrip.model.request;

public class LabelsParam extends BaseRequest {

    public String detail;

    public static class Detail{
        public String type = "";
        public String subType = "";

    }

}
