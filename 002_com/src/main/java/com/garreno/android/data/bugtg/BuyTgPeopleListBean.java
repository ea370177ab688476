/*
 * Holds the followers of a plan as FolloerBean rows and builds two request URLs. One asks for the
 * followers of a given plan under a session, page by page; the other is a session's follow query
 * filtered by win status. Rows are added one by one through addFolloers and read back as the live
 * vector through getFolloers.
 */
package com.garreno.android.data.bugtg;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class BuyTgPeopleListBean extends BaseBean{
//	<item>
//	<time>2011-08-11 19:18:05</time>	
//	<part>20</part>	
//	<amount>40</amount>	
//	<orderStatus>1</orderStatus>	
//	<buytype>0</buyType>	
//	</item>

	//每个item下所有内容的key
	public String ITEM = "item";
	public String TIME = "time";
	public String PART = "part";
	public String AMOUNT = "amount";
	public String ORDERSTATUS = "orderStatus";
	public String BUYTYPE = "buyType";
	/**
	 * ACCOUNT has no tag in the sample record but matches the account field of FolloerBean.
	 */
	public String ACCOUNT = "account";
	// 跟单列表
	private Vector<FolloerBean> peopleList = new Vector<FolloerBean>();

	/**
	 * 添加跟单列表数据
	 * @param iFolloerBean 跟单人员信息
	 */
	public void addFolloers(FolloerBean iFolloerBean) {
		// Appends without checking for duplicates, keeping the order of addition.
		peopleList.add(iFolloerBean);
	}
	/**
	 * 获取跟单列表数
	 * @return 跟单人员列表
	 */
	public Vector<FolloerBean> getFolloers() {
		// The vector field itself, not a copy.
		return peopleList;
	}
	
	/**
	 * 编辑跟单人员列表的请求link
	 * @param iPlanNo 方案号
	 * @param iSession 会话ID
	 * @param iPn 起始记录数
	 * @param iPs 页尺寸
	 * @return 请求的链接地址
	 */
	public static String getBugTgPeopleInfoURL(String iPlanNo,String iSession,String iPn,String iPs){
		// Arguments are appended unchanged after their Config prefixes, so a null one becomes the
		// text "null" in the URL.
		StringBuffer bugTgPeopleInfoURL = new StringBuffer();
		bugTgPeopleInfoURL.append(Config.serverURL);
		bugTgPeopleInfoURL.append(Config.groupFollowerListFileStr);
		bugTgPeopleInfoURL.append(Config.planNo);
		bugTgPeopleInfoURL.append(iPlanNo);
		bugTgPeopleInfoURL.append(Config.sessionId);
		bugTgPeopleInfoURL.append(iSession);
		bugTgPeopleInfoURL.append(Config.pn);
		bugTgPeopleInfoURL.append(iPn);
		bugTgPeopleInfoURL.append(Config.ps);
		bugTgPeopleInfoURL.append(iPs);
		return Tool.getResultUrl(bugTgPeopleInfoURL.toString(),Config.reserveParams);
	}
	
	/**
	 * Non-static inner class, so each row needs an enclosing BuyTgPeopleListBean; the field
	 * buytype is reached through setBuyType and getBuyType.
	 */
	public class FolloerBean{
		private String time;
		private String part;
		private String amount;
		private String orderStatus;
		private String buytype;
		private String account;
		
		public void setTime(String iTime){
			time = iTime;
		}
		
		public String getTime(){
			return time;
		}
		
		public void setPart(String iPart){
			part = iPart;
		}
		
		public String getPart(){
			return part;
		}
		
		public void setAmount(String iAmount){
			amount = iAmount;
		}
		
		public String getAmount(){
			return amount;
		}
		
		public void setOrderStatus(String iOrderStatus){
			orderStatus = iOrderStatus;
		}
		
		public String getOrderStatus(){
			return orderStatus;
		}
		
		public void setBuyType(String iBuyType){
			buytype = iBuyType;
		}
		
		public String getBuyType(){
			return buytype;
		}
		
		public void setAccount(String iAccount){
			account = iAccount;
		}
		
		public String getAccount(){
			return account;
		}
	}

	/**
	 * 编辑合买跟单查询的请求link
	 * @param iWinStatus 中奖状态
	 * @param iPn 起始记录数
	 * @param iPs 页尺寸
	 * @param iSession 会话ID
	 * @return 请求的链接
	 */
	public static String getHeMai_genDanURL(String iWinStatus,int iPn,int iPs,String iSession) {
		// The paging values here are ints, appended as decimal text. The query type and date
		// interval are fixed to Config.caiZhongIDArray[0] and Config.tranDate[3], so those arrays
		// must hold at least one and four entries, or an ArrayIndexOutOfBoundsException is thrown.
		StringBuffer getHeMai_genDanURL = new StringBuffer();
		getHeMai_genDanURL.append(Config.serverURL);
		getHeMai_genDanURL.append(Config.hemai_gendan_chaxun);
		getHeMai_genDanURL.append(Config.sessionId);
		getHeMai_genDanURL.append(iSession);
		getHeMai_genDanURL.append(Config.winStatus);
		getHeMai_genDanURL.append(iWinStatus);
		getHeMai_genDanURL.append(Config.pn);
		getHeMai_genDanURL.append(iPn);
		getHeMai_genDanURL.append(Config.ps);
		getHeMai_genDanURL.append(iPs);
		getHeMai_genDanURL.append(Config.queryType);
		getHeMai_genDanURL.append(Config.caiZhongIDArray[0]);
		getHeMai_genDanURL.append(Config.dateInterval);
		getHeMai_genDanURL.append(Config.tranDate[3]);
		return Tool.getResultUrl(getHeMai_genDanURL.toString(),
				Config.reserveParams);
	}
}
