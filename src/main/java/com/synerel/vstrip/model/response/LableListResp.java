/*
 * Specializes CommonResp so that data is typed as a List of LabelInfo.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.LabelInfo;

import java.util.List;

public class LableListResp extends CommonResp<List<LabelInfo>>{
}
