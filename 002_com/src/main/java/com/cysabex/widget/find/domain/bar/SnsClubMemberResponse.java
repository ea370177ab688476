/*
 * One club member entry with ids, profile text, head image and account. followStatus and
 * joinDayCount are set to zero, the same as Java's default.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

public class SnsClubMemberResponse extends BaseBean {
	
	public long id;
	public long memberId;
	public String description;
	public String headUrl;
	public String account;
	public long clubId;
	public int followStatus;
	public int joinDayCount;
	
	public SnsClubMemberResponse() {
		followStatus = 0;
		joinDayCount = 0;
	}
}
