/*
 * Plain holder of public string fields for one term: issueNo, winNumber and a group of fields
 * ending in omm, all null until assigned.
 */
package com.cysabex.widget.betgpc.domain.entry;

import com.velteren.common.domain.BaseBean;

/**
 * 快开幸运算奖实体类
 */
public class KcXyscNumResultBean extends BaseBean {

	public String issueNo;
	public String dxdsomm;
	public String winNumber;
	public String zx2omm;
	public String zx3omm;
	public String rx1omm;
	public String rx2omm;
	public String ysomm;
	public String ys2omm;
	public String ys3omm;
	public String onetwoTwoomm;
	public String onetwoThreeomm;
	public String onetwoOneomm;

}
