/*
 * Recommended-scenery request carrying only an app id and a detail string.
 */
package com.synerel.vstrip.model.request;

public class RecmdScenListParam extends BaseRequest {

    public int appid = 1;
    public String detail;
}
