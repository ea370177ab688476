/*
 * Holds the issue list for a term query, each entry an issue number with its end time, plus a
 * prize pool string.
 */
package com.cysabex.widget.betjc.module.bean;

import com.velteren.common.domain.BaseBean;

import java.util.Vector;

/**
 * 类描述: 足彩14场期号实体类
 */
public class SfcTermBean extends BaseBean {

	public static class TeamBean {
		public String issueNo;//期号   2014285
		public String endTime;//结束时间   1412774400000 截止时间
	}

	public final String ISSUENO = "issueNo";
	public final String ENDTIME = "endTime";
	/**
	 * Starts as the empty Vector made in the constructor.
	 */
	public Vector<TeamBean> listTerm;
	public String prizePool;//奖金池

	public SfcTermBean() {
		listTerm = new Vector<TeamBean>();
	}
}
