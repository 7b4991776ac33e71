/*
 * Shared CP statistics constants; the two event names are CpConfig.event_prefix plus a suffix, and
 * CpAppStart.enter copies them into CpConfig.
 */
package com.synerel.vstrip.cp;

import com.synerel.sdk.statistics.config.CpConfig;

public class CpBaseDefine {

    /* cp统计的一些公共常量 */
	//列表进入
	public static final int COMMODITY_DETAIL_ORIGIN_PAGE_LIST = 1;

	//首页进入
	public static final int COMMODITY_DETAIL_ORIGIN_PAGE_HOME = 6;
    public static final String active_backstage_wake = CpConfig.event_prefix
            + "backstage_wake";
    public static final String active_switching_back = CpConfig.event_prefix
            + "switching_back";
}
