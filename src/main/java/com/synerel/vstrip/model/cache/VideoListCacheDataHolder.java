/*
 * Serializable cache wrapper around one VideoListResp.Data object, null until set.
 */
package com.synerel.vstrip.model.cache;

import com.synerel.vstrip.model.response.VideoListResp;

import java.io.Serializable;

public class VideoListCacheDataHolder implements Serializable{
    public VideoListResp.Data videoList;
    public VideoListCacheDataHolder(){}
}
