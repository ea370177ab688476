/*
 * Describes a vote being set up: single or multiple choice, an interval in days that starts at 7,
 * a status that starts at 2 (unpublished), and options with their counts.
 */
package com.cysabex.widget.find.domain.detail;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

/**
 * 投票信息实体类
 * 
 */
public class TouPiaoBean extends BaseBean {
	// 投票类型：未发布
	public final static int PUBLISH_STATE = 2;
	/** 默认间隔天数 */
	public static final int DEFAULT_INTERVAL = 7;
	/** 是否复选投票：0否 1是 */
	public short isMultipleVote;
	/** 投票间隔天数，默认7天 */
	public int interval = DEFAULT_INTERVAL;
	/** 投票类型：未发布2 */
	public int voteStatus = PUBLISH_STATE;
	/** 投票选项集合 */
	public ArrayList<OptionBean> voteOptionList;

	public static class OptionBean extends BaseBean {
		/** 选项id */
		public int optionId;
		/** 选项描述 */
		public String description;
		/** 投票数 */
		public int voteCount;
	}
}
