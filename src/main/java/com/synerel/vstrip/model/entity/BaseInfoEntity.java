/*
 * Serializable content summary with ids, link and share urls, titles, type, cover image, summary
 * text, counters kept as strings, tags and a LabelInfo list.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseInfoEntity implements Serializable {

	public String id;

	public String linkUrl;

	public String title;

	public String subTitle;

	public String type;

	public String coverImage;

	public String summary;

	public String pv;

	public String collect;

	public String tags;

	public String shareUrl;

	public String postId;

	public ArrayList<LabelInfo> labels;
}
