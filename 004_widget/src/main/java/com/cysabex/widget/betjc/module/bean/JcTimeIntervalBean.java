package com.cysabex.widget.betjc.module.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 时段说明实体类
 */
public class JcTimeIntervalBean extends BaseBean {

	public List<JcTimeIntervalInfo> infoList = new ArrayList<JcTimeIntervalInfo>();

	public static class JcTimeIntervalInfo {
		public String id = "";//客服信息编号
		public String agentId = "0";//地区编号,默认0
		public String gameId = "";//游戏编号
		public String markLocation = "";//说明位置
		/**
		 * Start and end are millisecond values kept as strings, "0" by default, so compare them as
		 * numbers, not as text.
		 */
		public String startTime = "0";//开始时间(毫秒)
		public String endTime = "0";//结束时间(毫秒)
		public String txtUrl = "";//文字连接
		public String markTxt = "";//文字标注
		public String timeType = "";//时间标注 0：本期截止时间 1：开奖时间(开奖信息)
	}
}
