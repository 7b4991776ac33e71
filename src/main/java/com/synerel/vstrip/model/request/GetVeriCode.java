/*
 * Verification-code request for a phone or mail address, with mid defaulting to 11.
 */
package com.synerel.vstrip.model.request;

public class GetVeriCode extends BaseRequest {

    public String userId;
    public String phoneOrMail;
    public String verificationType, mid = "11", ip;

}
