/*
 * Pairs a status code with club details; the constructor creates an empty club so clubInfo starts
 * non-null.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

public class BarInfo extends BaseBean{

	/**0.无效 1.普通用户  2.待系统审核(还未安排新管理员) 3.待新管理员审核(转让圈子，新管理员未审核同意此圈)**/
	public int status;
	public SnsClubResponse clubInfo;
	public BarInfo() {
		super();
		clubInfo = new SnsClubResponse();
	}
	
}
