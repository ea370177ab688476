/*
 * Holds bonus-period data for a game: status and description strings plus jiajiangMap, an empty
 * string-to-string HashMap created with each instance.
 */
package com.cysabex.widget.betgpc.domain.entry;

import com.velteren.common.domain.BaseBean;

import java.util.HashMap;

/**
 * 加奖期信息
 */
public class JiaJiangBean extends BaseBean {
	public String clientversion;

	public String iconstatus;

	public String smallicon;

	public String stoptype;
	public String gameid;
	public String desc;
	public HashMap<String, String> jiajiangMap = new HashMap<String, String>();
}
