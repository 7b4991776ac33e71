/*
 * Third-party login request with a login type and data, and source fixed to vstrip.
 */
package com.synerel.vstrip.model.request;

public class NewOtherLoginParam extends BaseRequest {

    public String login_type;
    public String source = "vstrip";
    public String data;
}
