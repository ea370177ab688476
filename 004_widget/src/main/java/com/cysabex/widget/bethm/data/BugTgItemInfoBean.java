/*
 * Holds one group-buy plan as plain fields, mostly strings, with getters and setters that store
 * and return them unchanged. Upper-case fields hold the key names that pair with the lower-case
 * value fields, and the int constants give the codes for selectType and planStatusId. Selection
 * details are appended to contentList through addContent. The static getBugTgItemInfoURL builds
 * the request URL for one plan's detail. Nothing in this class fills the bean from a response.
 */
package com.cysabex.widget.bethm.data;

import com.cysabex.widget.bethm.config.HmConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.ArrayList;

/**
 * 认购方案的数据
 */
public class BugTgItemInfoBean extends BaseBean {

	/**
	 * Values are kept as the strings given. No field is parsed or checked, so numbers such as
	 * amount or soldPart stay as text.
	 */
	public String account;
	public String amount;
	public String betContent;
	public String buyPart;
	public String content;
	public String desc;
	public String encodeAccount;
	public String game;
	public String gameId;
	public String homeTeam;
	public String issueNo;
	public String joinEndTime;
	public String joinedPerson;
	public String multiple;
	public String orderNo;
	public String orgAmount;
	public String perAmount;
	public String planNo;
	public String planStatus;
	public String playType;
	public String privateType;
	public String prizeDeduct;
	public String process;
	public String publicType;
	public String publicTypeId;
	public String reservePart;
	public String reserverScore;
	public String soldPart;
	public String surplusPart;
	public String time;
	public String title;
	public String totalPart;

	/**
	 * Key names are instance fields, so every bean carries its own copy. Most match their value
	 * field: PLAYTYPE, for example, is "playType". ACCOUNT_FULL is "accountShow" for accountFull,
	 * WINSTATUS is "winStatusId" for winStatus, and PRIVATETYPE is "privatetype".
	 */
	public String ITEM = "item";
	public String GAME = "game";
	public String ISSUENO = "issueNo";
	public String ACCOUNT = "account";
	// 加密后的发起人账号
	public String ENCODEACCOUNT = "encodeAccount";
	// 完整的用户名
	public String ACCOUNT_FULL = "accountShow";
	
	public String RESERVERSCORE = "reserverScore";
	public String PLAYTYPE = "playType";
	public String CONTENT = "content";
	public String SURPLUESPART = "surplusPart";
	public String PROCESS = "process";
	public String PLANSTATUS = "planStatus";
	public String TITLE = "title";
	public String DESC = "desc";
	public String BETCONTENT = "betContent";
	public String PUBLICTYPE = "publicType";
	public String TOTALPART = "totalPart";
	public String PERAMOUNT = "perAmount";
	public String SOLDPART = "soldPart";
	public String BUYPART = "buyPart";
	public String RESERVEPART = "reservePart";
	public String TIME = "time";
	public String MULTIPLE = "multiple";
	public String AMOUNT = "amount";
	public String JOINEDPERSON = "joinedPerson";
	public String GDITEM = "";
	public String PRIZEDEDUCT = "prizeDeduct";
	public String ORGAMOUT = "orgAmount";

	//总价格
	public final String TOTALAMOUNT = "totalAmount";
	/**
	 * TOTALAMOUNT, BETTYPE and the keys after them are final, unlike the keys above, so they
	 * cannot be reassigned.
	 */
	public final String BETTYPE = "betType";
	
	/**
	 * Private, so it is reached only through getWinStatus and setWinStatus.
	 */
	private String winStatus;
	
	public final String JOINENDTIME = "joinEndTime";
	// 方案描述
	public final String SELECTTYPEDESC = "selectTypeDesc";
	//参与人信息
	public final String PROCESSRESERVE = "processReserve";
	// 盈利率
	public final String PROFIT = "profit";
	// 关注人数
	public final String FOLLOWER = "follower";
	// 共享方案数量
	public final String GPLANCOUNT = "gplanCount";
	// 浮动佣金率
	public final String FLOATAMOUNT = "floatAmount";
	// 热门方案状态
	public final String HOTSTATUS = "hotStatus";
	// 定制跟单自动购买次数
	public final String AUTOCOUNT = "autoCount";
	// 定制跟单跟单状态
	public final String WINSTATUS = "winStatusId";
	// 隐私类型
	public final String PRIVATETYPE = "privatetype";
	
	// 方案是否上传成功
	public static final String UPLOAD = "upload";
	/**
	 * Starts false and changes only through setUpload; UPLOAD names its key.
	 */
	private boolean isUpload = false;
	
	/**
	 * Static key names, unlike the instance keys above. PLANSTATUSID is spelled "planStatuId".
	 */
	public static final String SELECT_TYPE = "selectType";
	public static final String PLANSTATUSID = "planStatuId";
	/**
	 * Codes for selectType. The field starts at 0, which matches none of these codes, until
	 * setSelectType is called.
	 */
	public static final int SEL_TYPE_UNKNOWN = -1;//未知，异常情况
	public static final int SEL_TPYE_SFC = 3;//胜负彩
	public static final int SEL_TYPE_JJC = 16;//竞彩
	private int selectType = 0;
	// 方案状态
	public static final int PLAN_STATUS_UNKNOWN = 0;//未知状态，异常方案
	public static final int PLAN_STATUS_AUTO_ZHAOMU = 1;//即将自动招募
	public static final int PLAN_STATUS_ZHAOMU = 2;//正在招募
	public static final int PLAN_STATUS_OWNER_CANCEL = 3;//发起人撤单
	public static final int PLAN_STATUS_MEMBER_FULL = 4;//满员
	public static final int PLAN_STATUS_LIU_CHAN = 5;//流产
	public static final int PLAN_STATUS_SYSTEM_CANCEL = 6;//系统撤单
	/**
	 * Starts at 0, which equals PLAN_STATUS_UNKNOWN, until setPlanStatusId gives it a value. It is
	 * separate from the string planStatus, and nothing here keeps the two in agreement.
	 */
	public int planStatusId;//方案状态ID
	//选号
	public class Detail{
		/**
		 * Detail is an inner class, not a static one, so each instance belongs to an enclosing
		 * bean and is created with bean.new Detail().
		 */
		public String contentstr;
		public JjcBetDetailBean jjcBetDetailBean;
		public String jsonContent;
	}
	/**
	 * Starts empty and grows in insertion order through addContent or direct access to this public
	 * list.
	 */
	public ArrayList<Detail> contentList = new ArrayList<Detail>();
	/**
	 * A Detail created with the bean and not placed in contentList.
	 */
	public Detail noDetail = new Detail();
	
	// 完整的用户名
	public String accountFull;
	public String historyAmount;
	
	public int getPlanStatusId() {
		return planStatusId;
	}

	/**
	 * Any int is accepted; only 0 to 6 match the PLAN_STATUS codes above.
	 */
	public void setPlanStatusId(int iPlanStatusId) {
		planStatusId = iPlanStatusId;
	}
	
	public String getAccountFull() {
		return accountFull;
	}

	public void setAccountFull(String accountFull) {
		this.accountFull = accountFull;
	}
	
	public String getHistoryAmount() {
		return historyAmount;
	}

	public void setHistoryAmount(String historyAmount) {
		this.historyAmount = historyAmount;
	}
	
	public String getBetType() {
		return betType;
	}

	public void setBetType(String betType) {
		this.betType = betType;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getWinStatus() {
		return winStatus;
	}

	public void setWinStatus(String winStatus) {
		this.winStatus = winStatus;
	}

	/**
	 * 投注类型
	 */
	public String betType;
	
	
	/**
	 * 投注总价
	 */
	public String totalAmount;
	
	
	public String getJoinEndTime() {
		return joinEndTime;
	}

	public void setJoinEndTime(String joinEndTime) {
		this.joinEndTime = joinEndTime;
	}

	// 方案描述
	public String selectTypeDesc;
	//参与人信息
	public String processReserve;
	// 盈利率
	public String profit;
	// 关注人数
	public String follower;
	// 共享方案数量
	public String gplanCount;
	// 浮动佣金率
	public String floatAmount;
	// 热门方案状态
	public String hotStatus;
	// 定制跟单自动购买次数
	public String autoCount;
	
	/**
	 * selectTypeDesc and the fields after it are public, so they can also be set directly; these
	 * setters only assign.
	 */
	public String getSelectTypeDesc() {
		return selectTypeDesc;
	}

	public void setSelectTypeDesc(String selectTypeDesc) {
		this.selectTypeDesc = selectTypeDesc;
	}

	public String getProcessReserve() {
		return processReserve;
	}

	public void setProcessReserve(String processReserve) {
		this.processReserve = processReserve;
	}

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	
	public String getFollower() {
		return follower;
	}

	public void setFollower(String follower) {
		this.follower = follower;
	}

	public String getGplanCount() {
		return gplanCount;
	}

	public void setGplanCount(String gplanCount) {
		this.gplanCount = gplanCount;
	}

	
	public String getFloatAmount() {
		return floatAmount;
	}

	public void setFloatAmount(String floatAmount) {
		this.floatAmount = floatAmount;
	}

	
	public String getHotStatus() {
		return hotStatus;
	}

	public void setHotStatus(String hotStatus) {
		this.hotStatus = hotStatus;
	}

	
	public String getAutoCount() {
		return autoCount;
	}

	public void setAutoCount(String autoCount) {
		this.autoCount = autoCount;
	}
	
	
	public boolean isUpload() {
		return isUpload;
	}

	public void setUpload(boolean isUpload) {
		this.isUpload = isUpload;
	}

	public int getSelectType() {
		return selectType;
	}
	
	/**
	 * Not checked against the SEL_TYPE codes, so any int is stored.
	 */
	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}
	
	/**
	 * Appends at the end. ArrayList accepts null and the same Detail more than once, so duplicates
	 * remain as separate entries.
	 */
	public void addContent(Detail con){
		contentList.add(con);
	}

	/**
	 * encodeAccount and account are set separately; no encoding is done here.
	 */
	public String getEncodeAccount() {
		return encodeAccount;
	}

	public void setEncodeAccount(String encodeAccount) {
		this.encodeAccount = encodeAccount;
	}

	public String getPrizeDeduct() {
		return prizeDeduct;
	}

	public void setPrizeDeduct(String prizeDeduct) {
		this.prizeDeduct = prizeDeduct;
	}
	
	public String getOrgAmount() {
		return orgAmount;
	}

	public void setOrgAmount(String orgAmount) {
		this.orgAmount = orgAmount;
	}

	// 彩种
	public void setGame(String iGame){
		game = iGame;
		
	}

	public String getGame() {
		return game;
	}

	public void setIssueNo(String iIssueNo){
		issueNo = iIssueNo;
	}
	
	public String getIssueNo(){
		return issueNo;
	}
	
	
	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setReserverScore(String iReserverScore){
		reserverScore = iReserverScore;
	}
	
	public String getReserverScore(){
		return reserverScore;
	}
	
	public void setPlayType(String iPlayType){
		playType = iPlayType;
	}
	
	public String getPlayType(){
		return playType;
	}
	
	public void setContent(String iContent){
		content = iContent;
	}
	
	public String getContent(){
		return content;
	}
	
	public void setSurplusPart(String iSurplusPart){
		surplusPart = iSurplusPart;
	}
	
	public String getSurplusPart(){
		return surplusPart;
	}
	
	public void setProcess(String iProcess){
		process = iProcess;
	}
	
	public String getProcess(){
		return process;
	}
	
	/**
	 * Sets only the string status; planStatusId is not updated.
	 */
	public void setPlanStatus(String iPlanStatus){
		planStatus = iPlanStatus;
	}
	
	public String getPlanStatus(){
		return planStatus;
	}
	
	public void setPrivateType(String iPrivateType){
		privateType = iPrivateType;
	}
	
	public String getPrivateType(){
		return privateType;
	}
	
	public void setTitle(String iTitle){
		title = iTitle;
	}
	
	public String getTitle(){
		return title;
	}
	
	public void setDesc(String iDesc){
		desc = iDesc;
	}
	
	public String getDesc(){
		return desc;
	}
	
	public void setBetContent(String iBetContent){
		betContent = iBetContent;
	}
	
	public String getBetContent(){
		return betContent;
	}
	
	public void setPublicType(String iPublicType){
		publicType = iPublicType;
	}
	
	public String getPublicType(){
		return publicType;
	}
	
	/**
	 * totalPart, soldPart, surplusPart, buyPart and reservePart are independent strings; nothing
	 * here checks that they add up.
	 */
	public void setTotalPart(String iTotalPart){
		totalPart = iTotalPart;
	}
	
	public String getTotalPart(){
		return totalPart;
	}
	
	public void setPerAmount(String iPerAmount){
		perAmount = iPerAmount;
	}
	
	public String getPerAmount(){
		return perAmount;
	}
	
	public void setSoldPart(String iSoldPart){
		soldPart = iSoldPart;
	}
	
	public String getSoldPart(){
		return soldPart;
	}
	
	public void setBuyPart(String iBuyPart){
		buyPart = iBuyPart;
	}
	
	public String getBuyPart(){
		return buyPart;
	}
	
	public void setReservePart(String iReservePart){
		reservePart = iReservePart;
	}
	
	public String getReservePart(){
		return reservePart;
	}
	
	public void setTime(String iTime){
		time = iTime;
	}
	
	public String getTime(){
		return time;
	}
	
	public void setMultiple(String iMultiple){
		multiple = iMultiple;
	}
	
	public String getMultiple(){
		return multiple;
	}
	
	/**
	 * amount, orgAmount and totalAmount are stored apart, and no method here derives one from
	 * another.
	 */
	public void setAmount(String iAmount){
		amount = iAmount;
	}
	
	public String getAmount(){
		return amount;
	}
	
	public void setJoinedPerson(String iJoinedPerson){
		joinedPerson = iJoinedPerson;
	}
	
	public String getJoinedPerson(){
		return joinedPerson;
	}

	/**
	 * Appends S_serverURL, G_groupDetailFileStr, G_planNo and the plan number in that order, then
	 * returns what HttpParamTool.getResultUrl gives back for that text and 0. S_serverURL is read
	 * on each call. For plan number 123 the text is S_serverURL +
	 * "/group/groupdetail.do&planNo=123". A null plan number is appended as the text null.
	 */
	public static String getBugTgItemInfoURL(String iPlanNo) {
		StringBuffer bugTgItemInfoURL = new StringBuffer();
		bugTgItemInfoURL.append(AcpConfig.S_serverURL);
		bugTgItemInfoURL.append(HmConfig.G_groupDetailFileStr);
		bugTgItemInfoURL.append(HmConfig.G_planNo);
		bugTgItemInfoURL.append(iPlanNo);
		return HttpParamTool.getResultUrl(bugTgItemInfoURL.toString(), 0);
	}
	
}
