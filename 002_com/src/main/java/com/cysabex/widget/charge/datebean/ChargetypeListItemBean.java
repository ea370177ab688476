/*
 * Describes one charge way with its texts and redirect address. status starts as "0", while the
 * other fields start as null.
 */
package com.cysabex.widget.charge.datebean;

import com.velteren.common.domain.BaseBean;

public class ChargetypeListItemBean  extends BaseBean {
	
	public String status ="0";
	
	public String chargeWayType;
	public String chargeWayDesc;//充值方式的描述
	public String descFlag;
	public String redirectUrl;//跳转地址
	public String chargeDesc;//充值说明描述
	public String alertMsg;//提示框
	public String title;
	

}
