/*
 * Process-wide holder for one DelPassengerResponse, created lazily on the first getInstance call.
 * Code that sets it and code that reads it share one value, which stays null until set.
 */
package com.jalsalia.vswlx.view.mine.controller;

import com.jalsalia.vswlx.view.mine.model.Response.DelPassengerResponse;

public class DelPassController {
    private static DelPassController instance;
    
    private DelPassengerResponse delpassResp = null;
    
    private DelPassController() {
    }

    public static DelPassController getInstance() {
        if (instance == null) {
            instance = new DelPassController();
        }
        return instance;
    }

	public DelPassengerResponse getDelpassResp() {
		return delpassResp;
	}

	public void setDelpassResp(DelPassengerResponse delpassResp) {
		this.delpassResp = delpassResp;
	}

}
