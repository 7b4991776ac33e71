/*
 * Process-wide holder for one AddPassengerResponse, created lazily on the first getInstance call.
 * Code that stores a response through the setter and code that reads it share that one value,
 * which stays null until set.
 */
package com.jalsalia.vswlx.view.mine.controller;

import com.jalsalia.vswlx.view.mine.model.Response.AddPassengerResponse;

public class AddpassController {
    private static AddpassController instance;
    private AddPassengerResponse addpassResp = null;
    
    private AddpassController() {
    }

    public static AddpassController getInstance() {
        if (instance == null) {
            instance = new AddpassController();
        }
        return instance;
    }

    public AddPassengerResponse getAddpassResp() {
        return addpassResp;
    }

    public void setAddpassResp(AddPassengerResponse addpassResp) {
        this.addpassResp = addpassResp;
    }

}
