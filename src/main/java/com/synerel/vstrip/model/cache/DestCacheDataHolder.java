/*
 * Serializable cache of string-keyed destination data, an area list and the current area; all
 * three start null.
 */
package com.synerel.vstrip.model.cache;

import com.synerel.vstrip.model.entity.AreaEntity;
import com.synerel.vstrip.model.entity.DestinationScenData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DestCacheDataHolder implements Serializable{
    public HashMap<String, DestinationScenData> allDestData;
	public ArrayList<AreaEntity> areaList;
	public AreaEntity currentArea;
	
	public DestCacheDataHolder(){}
}
