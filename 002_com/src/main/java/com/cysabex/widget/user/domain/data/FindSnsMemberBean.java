/*
 * Wraps a member lookup result: a nested SnsMember with an id, account, description, logo link and
 * many int counts, plus a photo path. Every field is public, so it is filled and read directly
 * with no accessors.
 */
package com.cysabex.widget.user.domain.data;

import com.velteren.common.domain.BaseBean;

public class FindSnsMemberBean extends BaseBean {
	public SnsMember snsMember;
	public String photoPath;

	public static class SnsMember extends BaseBean {
		public long memberId;
		public String account;

		public int feedCount;
		public int isFocus;
		public int viewLikeCount;
		public int viewCount;
		public int viewGoodCount;

		public int postCount;
		public int postLikeCount;
		public int postGoodCount;

		public String description;

		public int followMemberCount;
		public int followTeamCount;
		public int fansCount;

		public int matchCount;
		public int teamCount;
		public int joinClubCount;

		public String logoUrl;
	}
}
