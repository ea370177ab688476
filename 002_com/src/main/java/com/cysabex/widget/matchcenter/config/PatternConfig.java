/*
 * Date pattern strings: compact yyyyMMdd for request parameters, dashed yyyy-MM-dd for display.
 */
package com.cysabex.widget.matchcenter.config;

public class PatternConfig {

	/** 服务接口的pattern */
	public static final String FORMATE_PARAM_MATCH_DATE = "yyyyMMdd";

	/** 显示模式 */
	public static final String FORMATE_MATCH_DATE = "yyyy-MM-dd";

}
