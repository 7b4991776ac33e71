package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 达人信息
 */
public class TalentData implements Serializable {

	/**
	 * 达人信息
	 */
	public TalentEntity talent;

	/**
	 * 分享语信息
	 */
	public String shareIntroduction;
	/**
	 * 分享地址
	 */
	public String shareUrl;

	/**
	 * 攻略列表标签
	 */
	public List<FullInfoEntity> talentNotes;

	/**
	 * 摄影作品数量
	 */
	public int totalCount;
}
