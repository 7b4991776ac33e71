/*
 * Process-wide holder for one GetIdentifyTypeResponse, created lazily on the first getInstance
 * call. Every later getter call returns whatever the setter last stored, and it is null until set.
 */
package com.jalsalia.vswlx.view.mine.controller;

import com.jalsalia.vswlx.view.mine.model.Response.GetIdentifyTypeResponse;

public class IdentityController {
    private static IdentityController instance;
    private GetIdentifyTypeResponse typeResponse = null;
    
    private IdentityController() {
    }

    public static IdentityController getInstance() {
        if (instance == null) {
            instance = new IdentityController();
        }
        return instance;
    }

    public GetIdentifyTypeResponse getTypeResponse() {
        return typeResponse;
    }

    public void setTypeResponse(GetIdentifyTypeResponse response) {
        typeResponse = response;
    }

}
