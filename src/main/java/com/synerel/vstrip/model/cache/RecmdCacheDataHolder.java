/*
 * Serializable cache wrapper around one RecmdScenRespData object, null until set.
 */
package com.synerel.vstrip.model.cache;

import com.synerel.vstrip.model.entity.RecmdScenRespData;

import java.io.Serializable;

public class RecmdCacheDataHolder implements Serializable{
    public RecmdScenRespData cacheScenData;
    public RecmdCacheDataHolder(){}
}
