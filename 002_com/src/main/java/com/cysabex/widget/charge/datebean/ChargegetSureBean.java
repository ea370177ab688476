/*
 * Serializable payment-confirmation data. checkOut starts as an empty CardBean rather than null,
 * and since CardBean is itself Serializable, the nested card is serialized with it.
 */
package com.cysabex.widget.charge.datebean;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;

/***************************************************************
 * Description:确认支付bean
 */
public class ChargegetSureBean  extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public CardBean checkOut = new CardBean();//充值卡信息
	public String amountValue;//充值金额
	public String chargeWayType;//充值方式
	public String certNo;
	public String chargeWayDesc;//充值方式的描述
	public String realName;//真实姓名
	public String giftid;
	public String giftinfo;//礼品信息
}
