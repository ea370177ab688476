/*
 * Holds the detail of one betting plan as strings, from time, play type and term to win status,
 * open number, pre- and post-tax prize, multiple, originator and joined persons, and builds two
 * URLs that fetch such a plan by plan number and order number. Most setters replace their field;
 * setContent instead appends each call's text as a new line, so a plan's numbers build up over
 * several calls. The public key constants are instance fields and are not read anywhere in this
 * class.
 */
package com.garreno.android.data.bet;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class BettingPlanInfoBean extends BaseBean{
    public String TIME="time";
    public String TYPE="type";
    public String PLAYType="playType";
    public String TERM="term";
    public String CONTENT="content";
    public String AMOUNT="amount";
    public String WINSTATUS="winStatus";
    public String PRIZE="prize";
    public String OPENNO="open";
    public String BEFORETAX="beforeTax";
    public String AFTERTAX="afterTax";
    public String PLANNO="planNo";
    public String ORDERNO="orderNo";
    public String BEISHU="multiple";
    public String ORIGINATOR="originator";
    public String ORDERAMOUNT="orderAmount";
    public String JOINEDPERSON="joinedPerson";
    private String time;
    private String type;
    private String playType;
    private String term;
    /**
     * Created once with the bean and never reset, so content only grows for the bean's life.
     */
    private StringBuffer content=new StringBuffer();
    private String amount;
    private String winStatus;
    private String prize;
    private String openNo;
    private String beforeTax;
    private String postaxPrize;
    private String playNo;
    private String orderNo;
    /**
     * Like the other fields, beishu, originator, orderAmount and joinedPerson are stored exactly
     * as passed, with no trimming or null checks.
     */
    private String beishu;
    private String originator;
    private String orderAmount;
    private String joinedPerson;
    public BettingPlanInfoBean() {
		
	}
    public String  getJoinedPerson() {
		return joinedPerson;
	}
	public void setJoinedPerson(String joinedPerson) {
		this.joinedPerson = joinedPerson;
	}

	public String  getOrderAmount() {
		return orderAmount;
	}
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}
	
	public String getOriginator() {
		return originator;
	}
	public void setOriginator(String originator) {
		this.originator = originator;
	}
	public String getBeishu() {
		return beishu;
	}
	public void setBeishu(String beishu) {
		this.beishu = beishu;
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
	  * 设置投注号码内容
	  * @param iContent 投注号码
	  */
	 public void setContent(String iContent){
		 // Each call appends the text and a line feed: setContent("01 02") then setContent("03")
		 // gives "01 02\n03\n"; calling it again for the same data doubles the lines, and a null
		 // argument appends the text "null".
		 content.append(iContent);
		 content.append('\n');
	 }
	 /**
	  * 返回投注号码内容
	  * @return 号码
	  */
	 public String getContent(){
		 // Returns a new String snapshot that ends with the line feed of the last append; with no
		 // setContent calls it is an empty string.
		 return content.toString();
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
	  * 设置中奖情况
	  * @param iWinStatue 中奖情况
	  */
	 public void setWinStatus(String iWinStatue){
		 winStatus=iWinStatue;
	 }
	 /**
	  * 返回中奖情况
	  * @return 中奖情况
	  */
	 public String getWinStatus(){
		 return winStatus; 
	 }
	 /**
	  * 设置奖金
	  * @param iPrize 设置奖金
	  */
	 public void setPrize(String iPrize){
		 prize=iPrize;
	 }
	 /**
	  * 返回奖金
	  * @return 奖金
	  */
	 public String getPrize(){
		 return prize;
	 }
	 /**
	  * 设置开奖号码
	  * @param iOpenNo 开奖号码
	  */
	 public void setOpenNo(String iOpenNo){
		 openNo=iOpenNo;
	 }
	 /**
	  * 返回开奖号码
	  * @return 开奖号码
	  */
	 public String getOpenNo(){
		 return openNo;
	 }
	 /**
	  * 设置税前奖金
	  * @param iBeforeTax 税前奖金
	  */
	 public void setBeforeTax(String iBeforeTax){
		 beforeTax=iBeforeTax;
	 }
	 /**
	  * 返回税前奖金
	  * @return 税前奖金
	  */
	 public String getBeforeTax(){
		 return beforeTax;
	 }
	 public  String getPostaxPrize() {
		 return postaxPrize;
	}
	 public  void setPostaxPrize(String postaxPrize) {
		this.postaxPrize = postaxPrize;
	}
	 public void setPlayNo(String iPlayNo){
		 playNo=iPlayNo;
	 }
	 public String getPlayNo(){
		 return playNo;
	 }
	 /**
	  * 设置订单号
	  * @param iOrder 设置订单号
	  */
	 public void setOrderNo(String iOrder){
		 orderNo=iOrder;
	 }
	 /**
	  * 返回订单号
	  * @return 订单号
	  */
	 public String getOrderNo(){
		 return orderNo;
	 }
	//取方案历史投注记录历史URL
	 public static String getBettingPlanInfoURL(String iPlanNo,String iOrderNo,String iSession){
	      StringBuffer bettingPlanInfoURL=new StringBuffer();
	      bettingPlanInfoURL.append(Config.serverURL);
	      bettingPlanInfoURL.append(Config.planQueryFileStr);
	      bettingPlanInfoURL.append(Config.sessionId);
	      bettingPlanInfoURL.append(iSession);
	      bettingPlanInfoURL.append(Config.planNo);
	      bettingPlanInfoURL.append(iPlanNo);
	      bettingPlanInfoURL.append(Config.orderNo);
	      bettingPlanInfoURL.append(iOrderNo);
	      return Tool.getResultUrl(bettingPlanInfoURL.toString(),Config.reserveParams);
	  }
	//取方案历史投注记录历史URL
	  public static String getBettingPlanInfonewURL(String iPlanNo,String iOrderNo,String iSession){
	    StringBuffer bettingPlanInfoURL=new StringBuffer();
	    bettingPlanInfoURL.append(Config.serverURL);
	    bettingPlanInfoURL.append(Config.planviewFileStr);
	    bettingPlanInfoURL.append(Config.sessionId);
	    bettingPlanInfoURL.append(iSession);
	    bettingPlanInfoURL.append(Config.planNo);
	    bettingPlanInfoURL.append(iPlanNo);
	    bettingPlanInfoURL.append(Config.orderNo);
	    bettingPlanInfoURL.append(iOrderNo);
	    return Tool.getResultUrl(bettingPlanInfoURL.toString(),Config.reserveParams);
	  }
}
