/*
 * Models a betting-record list: each OrderItem carries one order's type, time, play type, term,
 * amount, order and plan numbers, win status, order status and post-tax prize as plain strings,
 * and BettingInfoBean keeps them in a Vector in the order they are added. getBettingListURL builds
 * the query URL for a page of these records from the session, win-status filter and page numbers.
 * The public key constants are instance fields with no link in code to the setters.
 */
package com.garreno.android.data.bet;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

/**
 * @title 投注记录类
 */
public class BettingInfoBean extends BaseBean {
	public String TP="tp";
	public String ITEM="item";
	public String TYPE="type";
	public String PLAYType="playType";
	public String TERM="term";
	public String AMOUNT="amount";
	public String ORDERNo="orderNo";
	public String PLANNo="planNo";
	public String WINStatue="winStatus";
	public String TIME="time";
	public String postaxPrize="postaxPrize";
	public String orderStatus="orderStatus";
	/**
	 * Vector methods are synchronized, so single add or read calls from different threads do not
	 * corrupt it; getBettingItem returns this same Vector, so changes made by callers show here.
	 */
	private Vector<OrderItem> bettingItemDetail=new Vector<OrderItem>();
	public BettingInfoBean() {
		
	}
	/**
	 * 添加投注记录
	 * @param iOrderItem 投注记录
	 */
	public void addBettingItem(OrderItem iOrderItem){
		bettingItemDetail.add(iOrderItem);
	}
	/**
	 * @return 投注记录
	 */
	public Vector<OrderItem>getBettingItem(){
		return bettingItemDetail;
	}
	/**
	 * A non-static inner class, so creating one needs an enclosing BettingInfoBean, as in bean.new
	 * OrderItem(); the item does not join that bean's list until addBettingItem is called.
	 */
	public class OrderItem {
	   private String type;
	   private String time;
	   private String playType;
	   private String term;
	   private String amount;
	   private String orderNo;
	   private String planNo;
	   private String winStatue;
	   /**
	    * Public as well as reached through its getter and setter, so writes through either path
	    * change the same value.
	    */
	   public String orderStatus;
	   
	   public OrderItem(){
		   
	   }
	   
	   public String getOrderStatus() {
		    return orderStatus;
	   }
	
	   public void setOrderStatus(String orderStatus) {
		    this.orderStatus = orderStatus;
	   }
	   	    private String postaxPrize;
	    	public String getPostaxPrize() {
				return postaxPrize;
			}
			public void setPostaxPrize(String postaxPrize) {
				this.postaxPrize = postaxPrize;
			}
		/**
	    * 设置投注类型
	    * @param iType 投注类型
	    */
	   public void setType(String iType){
		   type=iType;
	   }
	   /**
	    * 返回投注类型
	    * @return 投注类型
	    */
	   public String getType(){
		   return type;
	   }
	   /**
	    * 设置投注时间
	    * @param iTime 投注时间
	    */
	   public void setTime(String iTime){
		   time=iTime;
	   }
	   /**
	    * 返回投注时间
	    * @return 投注时间
	    */
	   public String getTime(){
		   return time;
	   }
	   /**
	    * 设置玩法
	    * @param iPlayType 玩法
	    */
	   public void setPlayType(String iPlayType){
		   playType=iPlayType;
	   }
	   /**
	    * 返回玩法
	    * @return 玩法
	    */
	   public String getPlayType(){
		   return playType;
	   }
	   /**
	    * 设置期数
	    * @param iTerm 期数
	    */
	   public void setTerm(String iTerm){
		   term=iTerm;
	   }
	   /**
	    * 返回期数
	    * @return 期数
	    */
	   public String getTerm(){
		   return term;
	   }
	   /**
	    * 设置投注金额
	    * @param iAmount 投注金额
	    */
	   public void setAmount(String iAmount){
		   amount=iAmount;
	   }
	   /**
	    * 返回投注金额
	    * @return 投注金额
	    */
	   public String getAmount(){
		   return amount;
	   }
	   /**
	    * 设置订单号
	    * @param iOrderNo 订单号
	    */
	   public void setOrderNo(String iOrderNo){
		   orderNo=iOrderNo;
	   }
	   /**
	    * 返回订单号
	    * @return 订单号
	    */
	   public String getOrderNo(){
		   return orderNo;
	   }
	   /**
	    * 设置方案号
	    * @param iPlanNo 方案号
	    */
	   public void setPlanNo(String iPlanNo){
		   planNo=iPlanNo;
	   }
	   /**
	    * 返回方案号
	    * @return 方案号
	    */
	   public String getPlanNo(){
		   return planNo;
	   }
	   /**
	    * 设置中奖状态
	    * @param iWinStatue 中奖状态
	    */
	   public void setWinStatue(String iWinStatue){
		   winStatue=iWinStatue;
	   }
	   /**
	    * 返回中奖状态
	    * @return 中奖状态
	    */
	   public String getWinStatue(){
		   return winStatue;
	   }
	}
	//获取投注记录列表URL
	 public static String getBettingListURL(String iWinStatus,int iPn,int iPs,String iSession,String iBuyType){
	      StringBuffer bettingInfoURL=new StringBuffer();
	      bettingInfoURL.append(Config.serverURL);
	      bettingInfoURL.append(Config.buyQueryFileStr);
	      bettingInfoURL.append(Config.sessionId);
	      bettingInfoURL.append(iSession);
	      bettingInfoURL.append(Config.winStatus);
	      bettingInfoURL.append(iWinStatus);
	      bettingInfoURL.append(Config.pn);
	      bettingInfoURL.append(iPn);
	      bettingInfoURL.append(Config.ps);
	      bettingInfoURL.append(iPs);
	      bettingInfoURL.append(Config.queryType);
	      // The query type and date interval always take the first entries of
	      // Config.caiZhongIDArray and Config.tranDate, whatever the arguments.
	      bettingInfoURL.append(Config.caiZhongIDArray[0]);
	      bettingInfoURL.append(Config.dateInterval);
	      bettingInfoURL.append(Config.tranDate[0]);
	      return Tool.getResultUrl(bettingInfoURL.toString(),Config.reserveParams);
	  }
	 
}
