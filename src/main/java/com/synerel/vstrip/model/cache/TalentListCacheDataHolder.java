/*
 * Serializable cache wrapper around one TalentData object, null until set.
 */
package com.synerel.vstrip.model.cache;

import com.synerel.vstrip.model.entity.TalentData;

import java.io.Serializable;

public class TalentListCacheDataHolder implements Serializable{
    public TalentData talentList;
    public TalentListCacheDataHolder(){}
}
