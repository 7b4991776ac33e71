/*
 * Serializable cache wrapper around one SpecialTopicListResp.SpecialData topic list, null until
 * set.
 */
package com.synerel.vstrip.model.cache;

import com.synerel.vstrip.model.response.SpecialTopicListResp;

import java.io.Serializable;

public class SpecialTopicCacheDataHolder implements Serializable{
    public SpecialTopicListResp.SpecialData topicList;
    public SpecialTopicCacheDataHolder(){}
}
