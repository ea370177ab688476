/*
 * One page of club member records with page number, page size and total pages; list starts empty.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class MemberListBean extends BaseBean {
	
	public MemberListBean() {
		list = new ArrayList<SnsClubMemberResponse>();
	}
	public int pageNo;
	public int pageSize;
	public int totalPage;
	public ArrayList<SnsClubMemberResponse> list;
}
