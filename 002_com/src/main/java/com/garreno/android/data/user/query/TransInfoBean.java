/*
 * Holds a paged list of transaction rows and builds the URL that queries them. Each row is a
 * TransItem with time, type, status and amount strings, added through setTransItem. The public
 * strings hold the matching key names, and tp is kept on the list.
 */
package com.garreno.android.data.user.query;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class TransInfoBean extends BaseBean {
	
	public String TP="tp";
	private String tp;
	public String ITEM="item";
	public String TIME="time";
	public String TYPE="type";
	public String STATUS="status";
	public String AMOUNT="amount";
	/**
	 * setTransItem appends, so duplicates stay. getTransItemDetail returns this live Vector.
	 */
	private Vector <TransItem > transItemDetail = new Vector<TransItem >();
	public void setTP(String iTP){
		this.tp=iTP;
	}
	public String getTP(){
		return this.tp;
	}
	public void setTransItem(TransItem iTransItem){
		this.transItemDetail.add(iTransItem);
	}
	public Vector<TransItem> getTransItemDetail(){
		return this.transItemDetail;
	}
	/**
	 * A non-static inner class, created from an owning list as list.new TransItem().
	 */
	public class TransItem{
		private String time;
		private String type;
		private String status;
		private String amount;
		public void setTime(String iTime){
			time = iTime;
		}
		public String getTime(){
			return time;
		}
		public void setType(String iType){
			type = iType;
		}
		public String getType(){
			return type;
		}
		public void setStatus(String iStatus){
			status = iStatus;
		}
		public String getStatus(){
			return status;
		}
		public void setAmount(String iAmount){
			amount = iAmount;
		}
		public String getAmount(){
			return amount;
		}
	}
	/**
	 * The order is transType, transTime, pn, ps, then sessionId last, unlike the chase builders,
	 * which put the session before the plan or filter values. The int paging values are written in
	 * decimal.
	 */
	public static String getTransInfoURL(String iTransType, String iTransTime,int iPn, int iPs,String iSession){
		StringBuffer transInfoURL = new StringBuffer();
		transInfoURL.append(Config.serverURL);
		transInfoURL.append(Config.transQueryFileStr);
		transInfoURL.append(Config.transType);
		transInfoURL.append(iTransType);
		transInfoURL.append(Config.transTime);
		transInfoURL.append(iTransTime);
		transInfoURL.append(Config.pn);
		transInfoURL.append(iPn);
		transInfoURL.append(Config.ps);
		transInfoURL.append(iPs);
		transInfoURL.append(Config.sessionId);
		transInfoURL.append(iSession);
		return Tool.getResultUrl(transInfoURL.toString(), Config.reserveParams);
	}
}
