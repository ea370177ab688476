/*
 * Holds a list of Hmhrlistitem records with the int fields tp and pn, a set of key constants and a
 * static builder for the bank-card charge URL. The constants equal the Hmhrlistitem field names,
 * plus "item".
 */
package com.cysabex.widget.charge.datebean;

import com.cysabex.widget.charge.config.ChargeConstants;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.ArrayList;

public class BankcardListitemBean  extends BaseBean  {
	
	public ArrayList<Hmhrlistitem> list = new ArrayList<Hmhrlistitem>();
	public int tp;
	public int pn;

	/**
	 * This is an inner, non-static class, so each instance must be created through an enclosing
	 * BankcardListitemBean, as outer.new Hmhrlistitem().
	 */
	public class Hmhrlistitem extends BaseBean{
		
		public String encodeAccount;
		public String account;
		public String recruitingPlanCount;
		public String totalAmount;
		public String score;
		public String famous;
		
		
		public String getEncodeAccount() {
			return encodeAccount;
		}

		public void setEncodeAccount(String encodeAccount) {
			this.encodeAccount = encodeAccount;
		}
		
		public String getAccount() {
			return account;
		}

		public void setAccount(String account) {
			this.account = account;
		}		

		public String getRecruitingPlanCount() {
			return recruitingPlanCount;
		}

		public void setRecruitingPlanCount(String recruitingPlanCount) {
			this.recruitingPlanCount = recruitingPlanCount;
		}
		
		public String getTotalAmount() {
			return totalAmount;
		}

		public void setTotalAmount(String totalAmount) {
			this.totalAmount = totalAmount;
		}
			
		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}
		
		public String getFamous() {
			return famous;
		}

		public void setFamous(String famous) {
			this.famous = famous;
		}
	}

 
		public static final String ITEM= "item";
		public static final String ENCODE_ACCOUNT = "encodeAccount";
		public static final String ACCOUNT = "account";
		public static final String RECRUITING_PLAN_COUNT = "recruitingPlanCount";
		public static final String TOTAL_AMOUNT = "totalAmount";
		public static final String SCORE = "score";
		public static final String FAMOUS = "famous";
	 
		/**
		 * Appends the three values directly after their parameter prefixes, without encoding; a
		 * null argument becomes the text "null". For amount "100", card "A1" and type "2", the raw
		 * string is server URL + bankChargesUrl + amountParam + "100" + cardNoParam + "A1" +
		 * giftIdParam + "2". That string is then passed to HttpParamTool.getResultUrl with 3.
		 */
		public static String getBankCardallRechargeURL(String totalAcount, String account,String type) {
			StringBuffer sb = new StringBuffer();
			sb.append(AcpConfig.S_serverURL).append(ChargeConstants.bankChargesUrl)
					.append(ChargeConstants.amountParam).append(totalAcount)
					.append(ChargeConstants.cardNoParam).append(account)
					.append(ChargeConstants.giftIdParam).append(type);

			return HttpParamTool.getResultUrl(sb.toString(),3);
	
		}
	
				
	
	

}
