/*
 * Feeds the quick club picker for posting: clubs the user has joined and clubs not yet joined,
 * each with id, name, logo path and a corner marker.
 */
package com.cysabex.widget.find.domain.detail;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

/**
 * 发帖快速选择横幅
 * 
 */
public class FindSelectBarBean extends BaseBean {
	/** 已经加入的 */
	public ArrayList<ClubInfo> joinedClub;
	/** 没有进入的 */
	public ArrayList<ClubInfo> notJoinedClub;

	public static class ClubInfo extends BaseBean {
		/** 社团圈子id */
		public long id;
		/** 名字 */
		public String name;
		/** logo */
		public String logoPath;
		/** 标示 **/
		public int corner;
	}
}
