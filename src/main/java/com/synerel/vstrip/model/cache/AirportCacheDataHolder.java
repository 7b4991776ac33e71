/*
 * Serializable cache of two airport lists, each pairing group labels with a list of
 * AirportSelectDataAlpha entries per group; nothing here keeps both lists the same length.
 */
package com.synerel.vstrip.model.cache;

import com.synerel.vstrip.model.entity.AirportSelectDataAlpha;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AirportCacheDataHolder implements Serializable{
    
    public AirportDataHolder mInternalData;
    public AirportDataHolder mForeignData;
    public AirportCacheDataHolder() {}
    
    public static final class AirportDataHolder implements Serializable{
        public List<String> mGroupList = new ArrayList<String>();
        public List<List<AirportSelectDataAlpha>> mChildrenContentList = new ArrayList<List<AirportSelectDataAlpha>>();
    }
}
