package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

/**
 * Posting status of a member in the opinion area.
 */
public class MemberStatusBean extends BaseBean {

	public MemberStatus memberStatus;

	public static class MemberStatus extends BaseBean {
		/** 1: the member is blocked. */
		public int memberStatus;
		/** 1: the member may not post opinions. */
		public int forbidAtView;
	}
}
