/*
 * Holds one charge-way and bank-card entry. Every field starts as an empty string rather than
 * null, so unset values read as "".
 */
package com.cysabex.widget.charge.datebean;

import com.velteren.common.domain.BaseBean;

public class BandcardtypeItemBean extends BaseBean{
	

	public String chargeWayType = "";
	public String chargeWayDesc = "";
	public String cardNo = "";
	public String bankCode = "";
	public String bankName = "";
	public String noAgree = "";
	public String shortName = "";
	public String bankCardType = "";
	public String  maxAmount= "";

}
