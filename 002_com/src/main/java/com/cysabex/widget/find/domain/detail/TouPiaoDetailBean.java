/*
 * Holds a vote as shown to a member: expiry and multi-choice flags, chosen option ids, options
 * with counts, totals, end time and a display style that starts as the list style. Each option
 * turns its count into a whole-number progress percentage against a total passed in.
 */
package com.cysabex.widget.find.domain.detail;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 投票详情 实体类
 * 
 */
public class TouPiaoDetailBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -3362345847717667835L;
	/** 样式1显示默认列表 */
	public static int ListStyle = 1;
	/** 样式2显示详情列表 */
	public static int DetailStyle = 2;
	/** 0 未过期 1 已过期 */
	public int isEnd;
	/** 是否多选 */
	public int isMultipleVote;

	/** 会员是否已经投票 0 否 1 是 */
	public int isMemberVoted;
	/** 选中的id */
	public ArrayList<Integer> choiceOptionId;

	/** 投票的选择项 */
	public ArrayList<VoteOptionBean> voteOptionList;

	/** 总人数 */
	public int totalMember;
	/** 结束时间 */
	public String endTime;
	/** 总投票个数 */
	public int totalVoteCount;

	/** style 1为投票列表, 2投票详情, */
	public int style = ListStyle;
	/** 投票id */
	public int id;

	/** 是否是文章的作者 */
	public boolean isAuthor;

	public void setIsAuthor(boolean isAuthor) {
		this.isAuthor = isAuthor;
	}

	/** 投票选项 */
	public static class VoteOptionBean extends BaseBean implements Serializable {
		private static final long serialVersionUID = 1637902740150945809L;
		/** 选项id */
		public long optionId;
		/** 描述 */
		public String description;
		/** 投票个数 */
		public int voteCount;
		/** 进度条 */
		public int progress;
		/** 百分比 */
		public String percentage;
		/** 是否是被选中的 */
		public boolean isSelected;

		/** 设置进度条 */
		public void setProgress(int totalVoteCount) {
			// With no votes at all, progress keeps its previous value instead of dividing by zero.
			if (totalVoteCount != 0) {
				// Multiplying before dividing keeps precision, but integer division still
				// truncates: 1 vote of 3 gives 100 / 3 = 33, so the options can sum below 100.
				progress = (voteCount * 100) / totalVoteCount;
			}
		}
	}
}
