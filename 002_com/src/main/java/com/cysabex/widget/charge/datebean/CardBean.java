/*
 * Serializable bank-card record with the same fields as BandcardtypeItemBean except maxAmount;
 * here every field starts as null.
 */
package com.cysabex.widget.charge.datebean;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;

public class CardBean  extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	
	
	public String chargeWayType;
	public String chargeWayDesc;
	public String cardNo;
	public String bankCode;
	public String bankName;
	public String noAgree;
	public String shortName;
	public String bankCardType;
}
