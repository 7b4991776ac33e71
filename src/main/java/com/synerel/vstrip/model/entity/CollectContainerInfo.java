/*
 * Groups a list of FullInfoEntity items under one type string.
 */
package com.synerel.vstrip.model.entity;

import java.util.List;

public class CollectContainerInfo {

	public String type;
	public List<FullInfoEntity> data;
}
