/*
 * Holds users for a follow or fan list: fansList at the top level and, in snsMsg, a page of
 * entries with page number, page count and page size. Each entry's getDescription shows the title
 * when there is one.
 */
package com.cysabex.widget.find.domain.detail;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;

/**
 * 关注的用户 表
 * 
 */
public class FindQueryFansBean extends BaseBean {
	/** 用户列表 */
	public ArrayList<FindFansBean> fansList;
	/** 总信息数据 */
	public SnsMsg snsMsg;

	public static class SnsMsg extends BaseBean {
		/** 当前页数 **/
		public int pageNo;
		/** 总页数 **/
		public int totalPage;
		/** 每一页的数据 **/
		public ArrayList<FindFansBean> list;
		/** 每页多少条 **/
		public int pageSize;
	}

	public static class FindFansBean extends BaseBean {
		/** member的 id **/
		public long memberId;
		/** logoUrl */
		public String logoUrl;
		/** 标题 **/
		public String title;
		/** 个性描述 **/
		public String description;
		/** 账号 **/
		public String account;
		/** 是否已关注 **/
		public int isFocus;

		/** 是否大咖 **/
		public int famousFlag;

		/** 文章的描述 如果有文章标题则显示标题，没有显示描述 **/
		public String getDescription() {
			// The title wins whenever StringTool.isNotNull accepts it; only otherwise is
			// description returned, and that may itself be null.
			if (StringTool.isNotNull(title)) {
				return title;
			} else {
				return description;
			}
		}

	}

}
