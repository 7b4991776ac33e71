/*
 * Delivers a count and a list of Patch objects; data starts initialized with zero and an empty
 * list.
 */
package com.synerel.vstrip.model.response;

import com.ralvevo.jalsalia.patcher.Patch;

import java.io.Serializable;
import java.util.ArrayList;

public class PatcherResp extends BaseResponse {

    public Data data = new Data();

    public static class Data implements Serializable {

        /**
         * count is independent of patches.size(), and neither field updates the other.
         */
        public int count = 0;

        public ArrayList<Patch> patches = new ArrayList<Patch>();

    }

}
