/*
 * Holds one page of famous-member records and builds the URL that fetches it. pn and tp are plain
 * int fields that stay zero until assigned. list collects Hmhrlistitem records, each created
 * through an enclosing HmhrListitemBean. The static final constants hold literal key strings such
 * as "item" and "totalAmount".
 */
package com.cysabex.widget.bethm.data;

import com.cysabex.widget.bethm.config.HmConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.ArrayList;

public class HmhrListitemBean extends BaseBean {
	public int pn;
	public int tp;
	
	/**
	 * Public and mutable, so callers add records directly; the list starts empty rather than null.
	 */
	public ArrayList<Hmhrlistitem> list = new ArrayList<HmhrListitemBean.Hmhrlistitem>();
	public static final String ITEM  = "item";
	
	public static final String TOTAL_AMOUNT  = "totalAmount";
	public static final String RECRUITING_PLAN_COUNT = "recruitingPlanCount";
	public static final String FAMOUS = "famous";
	public static final String SCORE = "score";
	public static final String ACCOUNT= "account";
	public static final String ENCODE_ACCOUNT = "encodeAccount";
	
	/**
	 * @param iPN 页码
	 * @param iPS 每页数量
	 * @param gameid 彩种id
	 * @return
	 */
	public static String getHmhrlistInfo(int iPN,int iPS,String gameid){
		// The request path "/support/famousMember.do" is a literal here rather than an HmConfig
		// constant. Page number, page size and game id are appended in that order. The string goes
		// to getResultUrl with 2 as its second argument, where the other URL builders shown pass
		// 0.
		StringBuffer newsTitleURL = new StringBuffer();
		newsTitleURL.append(AcpConfig.S_serverURL);
		newsTitleURL.append("/support/famousMember.do");
		newsTitleURL.append(HmConfig.G_pn);
		newsTitleURL.append(iPN);
		newsTitleURL.append(HmConfig.G_ps);
		newsTitleURL.append(iPS);
		newsTitleURL.append(HmConfig.G_GameId);
		newsTitleURL.append(gameid);
		return HttpParamTool.getResultUrl(newsTitleURL.toString(),2);
	}
	
	/**
	 * Extends BaseBean itself and keeps public fields alongside its accessors; historyAmount has
	 * no matching outer key constant, unlike the other six fields.
	 */
	public class Hmhrlistitem extends BaseBean{
		public String totalAmount;
		public String recruitingPlanCount;
		public String famous;
		public String score;
		public String account;
		public String encodeAccount;
		public String historyAmount;//历史合买金额
		
		public String getHistoryAmount() {
			return historyAmount;
		}
		public void setHistoryAmount(String historyAmount) {
			this.historyAmount = historyAmount;
		}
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
}
