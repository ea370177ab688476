/*
 * Result bean holding a list of sale-period entries, each a set of string fields from the
 * time-interval request.
 */
package com.cysabex.widget.betszc.lottery.module.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class JcTimeIntervalBean extends BaseBean {

	public static class JcTimeIntervalInfo {
		public String id;
		public String agentId;
		public String gameId;
		public String markLocation;
		public String startTime;
		public String endTime;
		public String txtUrl;
		public String markTxt;
		public String timeType;

		/**
		 * Every field starts non-null: the text fields start empty, and agentId, startTime and
		 * endTime start as "0".
		 */
		public JcTimeIntervalInfo() {
			id = "";
			agentId = "0";
			gameId = "";
			markLocation = "";
			startTime = "0";
			endTime = "0";
			txtUrl = "";
			markTxt="";
			timeType="";
		}

	}

	public List<JcTimeIntervalInfo> infoList = new ArrayList<JcTimeIntervalInfo>();

}
