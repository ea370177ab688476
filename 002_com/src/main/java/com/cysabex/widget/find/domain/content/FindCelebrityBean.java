/*
 * Holds a paged list of members returned together: FamousInfo carries the page numbers and list,
 * and each FamousBean holds a member's avatar, follow flag and counts, plus a short list of posts
 * given as id and title.
 */
package com.cysabex.widget.find.domain.content;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class FindCelebrityBean extends BaseBean {

    public FamousInfo famous;  
     
	public static class FamousInfo extends BaseBean{
		public int totalPage;
		public int pageNo;
		public int pageSize;
		public ArrayList<FamousBean> list;
	}
	
	public static class FamousBean extends BaseBean{
		public long memberId;
		public String logoUrl;
		public int isFocus;
		public String account;
		public int fansCount;
		public int postGoodCount;
		public ArrayList<MsgProfileInfo> list;
	}
	
	public static class MsgProfileInfo extends BaseBean{
		public long msgId;
		public String title;
	}
}
