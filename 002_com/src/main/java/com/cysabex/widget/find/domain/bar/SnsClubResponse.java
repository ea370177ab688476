/*
 * Describes one club: images, name, introduction, counts, type, time strings, the viewer's join
 * status, its owners and a pinned post.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class SnsClubResponse extends BaseBean  {
	public long id;
	public String backImage;
	public String logoPath;
	public String name;
	public String introduction;
	public int memberCount;//圈子总人数
	public int postCount;//帖子总量
	public int joinDayCount;//圈龄
	public int showOrder;//排序
	public int clubType;//圈子类型：兴趣圈、营利圈、订阅圈、体验圈
	public int corner;
	public String createTime;
	public String lastPostTime;//最新发帖时间
	public String updateTime;
	//申请人数--管理员审核
	public int auditWaitCount;
	//禁言人数
	public int forbidCount;
	//0-未申请；1-待审核；2-已通过；3-已拒绝
	public int joinStatus;
	//圈主
	public List<SnsBarAdminResponse> barAdmin;
	//置顶图文
	public SnsMsgResponse prime;
	
	/**
	 * Zero matches the int default; barAdmin and prime stay null until filled.
	 */
	public SnsClubResponse() {
		memberCount = 0;
	}
}
