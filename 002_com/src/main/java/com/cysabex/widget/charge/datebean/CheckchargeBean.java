/*
 * Holds a notice string and a growing vector of ChargeItem objects, and builds three
 * charge-related request URLs from AcpConfig.S_serverURL. Each URL is passed to
 * HttpParamTool.getResultUrl with 3.
 */
package com.cysabex.widget.charge.datebean;

import com.cysabex.widget.charge.config.ChargeConstants;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

public class CheckchargeBean extends BaseBean {

	public String notice = "";
	private Vector<ChargeItem> chargeList = new Vector<ChargeItem>();

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	/**
	 * Despite its name, this appends one item on each call; it never clears or replaces the
	 * vector.
	 */
	public void setchargeList(ChargeItem item) {
		this.chargeList.add(item);
	}

	/**
	 * Returns the stored vector itself, so any changes the caller makes show up in this bean.
	 */
	public Vector<ChargeItem> getchargeList() {
		return this.chargeList;
	}
	
	public final class ChargeItem{
		
	}

	// 充值方式
	public static String getchargelistConfigURL(boolean status) {
		StringBuffer sb = new StringBuffer();
		sb.append(AcpConfig.S_serverURL);
		// true selects the charge-ways path, and false selects the second bank-charge path.
		if(status){
			sb.append(ChargeConstants.chargeWaysUrl);
		}else{
			sb.append(ChargeConstants.secondBankChargeUrl);
		}

		return HttpParamTool.getResultUrl(sb.toString(),3);
	}
	// 底下确定根据充值方式确定
	public static String getsubmittochargetypeURL(String cardNo,
			String amount) {
		StringBuffer sb = new StringBuffer();
		// cardNo and amount go in unencoded, after the literal "&cardNo=" and "&amount=" prefixes.
		sb.append(AcpConfig.S_serverURL)
				.append(ChargeConstants.bankChargeUrl).append("&cardNo=").
				append(cardNo).append("&amount=").append(amount);

		return HttpParamTool.getResultUrl(sb.toString(),3);
	}

	public static String getchargeresultbusinessesURL() {
		StringBuffer sb = new StringBuffer();
		sb.append(AcpConfig.S_serverURL).append("/support/serviceDemand.do")
				.append("&customType=37").append("&operationType=1");

		return HttpParamTool.getResultUrl(sb.toString(),3);
	}
}
