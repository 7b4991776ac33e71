/*
 * Carries one collect count; Data is a non-static inner class, so creating it needs a
 * FavoriteCountResp instance.
 */
package com.synerel.vstrip.model.response;

import java.io.Serializable;

public class FavoriteCountResp extends BaseResponse {
    public Data data;

    public class Data implements Serializable{
        public int collect;
    }
}
