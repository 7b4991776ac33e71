/*
 * Serializable area record whose id, name and ename start with fixed defaults until they are
 * overwritten.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;

public class AreaEntity implements Serializable {

	public String id = "13";
	public String name = "全世界";
	public String ename = "";
	public String description;
	public String create_time;
}
