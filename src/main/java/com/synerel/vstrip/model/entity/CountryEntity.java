/*
 * Serializable country record with names, a destination count, a cover image, two info urls, its
 * scenic items and a photo wall reference that starts null.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CountryEntity implements Serializable {
	public String postId;
	public String placeName;
	public String placeEname;
	public String destinationCount;
	public String type;
	public String coverImage;
	public String summaryUrl;
	public String practicalInfoUrl;
	/**
	 * Starts as an empty list, so callers can add to it or iterate over it without a null check.
	 */
	public ArrayList<RecmdScenRespData.RecmdScenRespItem> scensInCountry = new ArrayList<RecmdScenRespData.RecmdScenRespItem>();
	public PhotoWallRespData photoWall;
}
