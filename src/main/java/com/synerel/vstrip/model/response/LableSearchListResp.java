/*
 * Specializes CommonResp so that data holds one LableSearchResult.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.LableSearchResult;

public class LableSearchListResp extends CommonResp<LableSearchResult> {
}
