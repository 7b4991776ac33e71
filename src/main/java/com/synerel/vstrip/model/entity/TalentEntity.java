package com.synerel.vstrip.model.entity;

import java.io.Serializable;

/**
 * 达人信息
 */
public class TalentEntity implements Serializable {

	/**
	 * 达人名字
	 */
	public String name;
	/**
	 * 达人身份
	 */
	public String summary;
	/**
	 * 达人照片
	 */
	public String portrait;
	/**
	 * 封面Url
	 */
	public String cover;
	/**
	 * 达人英文名字
	 */
	public String englishName;
}
