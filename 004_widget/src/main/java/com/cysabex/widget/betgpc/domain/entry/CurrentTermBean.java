/*
 * Holds data for a game's current term: term number, deadline, previous-term numbers and results,
 * and many per-position and per-play strings, most with a key-name constant beside them. The
 * setters for the term number, the deadline and lastTimeString pass their input through
 * removeSpecialChar, which strips newline characters; every other setter stores its value as
 * given. getcut20PeriodicalNum and getcut20LastIssueNo derive shorter term numbers by dropping one
 * leading "20". The class implements Serializable with a fixed serialVersionUID.
 */
package com.cysabex.widget.betgpc.domain.entry;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;

/**
 * 期信息
 */
public class CurrentTermBean extends BaseBean implements Serializable{

	/**
	 * A fixed value keeps serialized forms readable across field changes that Java treats as
	 * compatible, where a computed one would change with the class.
	 */
	private static final long serialVersionUID = -3260410514180981387L;

	
		
	/**
	 * Static key names; LASTRESUTLDESC and G_secondResultDesc hold the same string, so either
	 * refers to one key.
	 */
	public static final String PERIODICALNum="issueNo";	
	public static final String DEADLINE="endTime";
	public static final String LASTRESUTL = "secondissueresult";
	public static final String SECONDISSUENO="secondissueno";
	public static final String LASTRESUTLDESC = "secondissueresultDesc";
	public static final String G_secondResultDesc = "secondissueresultDesc";
	
	public static final String Q1 = "q1";		  //前一

	
	public static final String Q2 = "q2";	   //前二
	
	public static final String Q3 = "q3";	   //前三
	
	
	/**
	 * Each of these keys matches the name of a public field declared below, such as "ysq1" and the
	 * ysq1 field.
	 */
	public static final String YSQ1 = "ysq1";
	public static final String YSQ2 = "ysq2";

	
	public static final String ZXQ2 = "zxq2";
	
	public static final String YSQ3 = "ysq3";
	
	public static final String ZXQ3 = "zxq3";
	
	public static final String RX1 = "rx1";	   //任选一
	
	public static final String RX2 = "rx2";	  //任选二
	
	public static final String DXDS = "dxds";  //大小单双
	
	public static final String G_thbx = "thbx";
	
	public static final String G_szbx = "szbx";
	
	public static final String G_thsbx = "thsbx";
	
	public static final String G_dzbx = "dzbx";

	/**
	 * These public fields start as null, unlike thbx through bzbx, which start as "".
	 */
	public String q2;
	
	public String q3;
		
	public String secondResultDesc="";
	
	public String q1;
	
	public String rx1;
	
	public String rx2;
	
	public String ysq1;
	
	public String ysq2;
	
	public String ysq3;
	
	public String zxq2;
	
	public String zxq3;
	
	public String dxds;
	
	/**
	 * Written only through setPeriodicalNum, so it holds no newline characters; it is null until
	 * that setter runs.
	 */
	private String PeriodicalNum;
	
	private String deadLine;
	
	public String title;
	
	public String desc;
	
	public String thbx="";
	
	public String szbx="";
	
	public String thsbx="";
	
	public String dzbx="";
	
	public String bzbx="";
	/**
	 * 跳转时间
	 */
	public final String LASTTIME = "lastTime";
	/**
	 * LASTTIME and the other key names declared public final without static are per-instance
	 * constants, read through an object. lastTime itself starts at 0.
	 */
	public int lastTime=0;
	/**
	 * 开奖时间
	 */
	public final String OPENTIME = "openTime";
	private String openTime;

	/**
	 * 前一期号
	 */
	public final String PREISSUENO = "preIssueNo";
	/**
	 * Starts as "", so getcut20LastIssueNo returns "" before setLastIssueNo is called.
	 */
	private String lastIssueNo="";
	
	private String secondissueno="";
	/**
	 * 开奖结果
	 */
	public final String RESULT = "result";
	private String result;
	
	/**
	 * 资金
	 */
	public final String MONEY = "number";
	private String number;
	
	/**
	 * Q2z and Q3z are public, so these accessors and direct field access reach the same values.
	 */
	public String getQ2z() {
		return Q2z;
	}

	public void setQ2z(String q2z) {
		Q2z = q2z;
	}

	public String getQ3z() {
		return Q3z;
	}

	public void setQ3z(String q3z) {
		Q3z = q3z;
	}

	public String Q2z;
	
	public String Q3z;
	/**
	 * 开奖结果描述
	 */
	public String resultDesc="";

	
	/**
	 * 百位
	 */
	private String bai;
	/**
	 * BAI and the similar key fields below are neither static nor final, so each instance holds
	 * its own reassignable copy.
	 */
	public String BAI = "bai";

	
	/**
	 * 十位
	 */
	private String shi;
	public String SHI = "shi";

	
	/**
	 * 个位
	 */
	private String ge;
	public String GE = "ge";

	
	private String rx;
	public String RX = "rx";

	/**
	 * 万位
	 */
	private String wan;
	public String WAN = "wan";

	/**
	 * 千位
	 */
	private String qian;
	public String QIAN = "qian";

	/**
	 * 大小单双十位
	 */
	private String dxshi;
	public String DXSHI = "dxshi";

	/**
	 * 大小单双个位
	 */
	private String dxge;
	public String DXGE = "dxge";
	
	private String luckyBlueBall;
	
	/**和值**/
	private String hezhi;
	/**
	 * "resultDesc" matches the public resultDesc field.
	 */
	public static final String G_resultDesc = "resultDesc";
	
	/**三同号单选**/
	private String sthdanxuan;
	/**三连号通选**/
	private String slhtongxuan;
	/**三同号通选**/
	private String sthtongxuan;
	private String dange;
	/**二同号**/
	private String etonghao;
	/**二不同号**/
	private String ebutonghao;
	/**三不同号**/
	private String sbutonghao;
	
	private String lastresult;
	
	/**
	 * "bzbx" matches the public bzbx field, which starts as "".
	 */
	public static final String G_bzbx = "bzbx";
	
	
	/**奖池**/
	private String prizePool;
	/**
	 * 停期标识
	 */
	public String stopType;
	/**图标上的期号提示(非期号)*/
	public String smallIcon;
	/**根据图标上期号提示展示游戏的期号结构(只是展示用)*/
	public String iconStatus;
	
	public String lotteryopentime; 
	
	/**
	 * 获取：奖池
	 */
	public String getPrizePool() {
		return prizePool;
	}

	/**
	 * 设置：奖池
	 */
	public void setPrizePool(String prizePool) {
		this.prizePool = prizePool;
	}

	/**
	 * 获取：停期标识
	 */
	public String getStopType() {
		return stopType;
	}

	/**
	 * 设置：停期标识
	 */
	public void setStopType(String stopType) {
		this.stopType = stopType;
	}

	/**
	 * 获取：描述
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * 设置：描述
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * 获取：标题
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 设置：标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 获取：资金
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * 设置：资金
	 */
	public void setNumber(String number) {
		this.number = number;
	}

	public void setPeriodicalNum(String iPeriodicalNum) {
		// A value with a trailing newline, such as 1234 followed by a line break, is stored as
		// 1234.
		PeriodicalNum= removeSpecialChar(iPeriodicalNum);
	}
	
	private String lastTimeString;
	
	

	/**
	 * @return the lastTimeString
	 */
	public String getLastTimeString() {
		return lastTimeString;
	}

	/**
	 * @param lastTimeString the lastTimeString to set
	 */
	public void setLastTimeString(String lastTimeString) {
		// Cleaned the same way as the term number, so only newline characters are removed.
		this.lastTimeString = removeSpecialChar(lastTimeString);
	}

	/**
	 * 返回期号
	 */
	public String getPeriodicalNum() {
		return PeriodicalNum;
	}
	/**
	 * 设置截止时间
	 */
	public void setDeadLine(String iDeadLine) {
		deadLine= removeSpecialChar(iDeadLine);
	}
	/**
	 * 返回截止时间
	 */
	public String getDeadLine() {
		return deadLine;
	}

	/**
	 * 获取：开奖时间
	 */
	public String getOpenTime() {
		return openTime;
	}

	/**
	 * 设置：开奖时间
	 */
	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
	/**
	 * 获取：前一期号
	 */
	public String getLastIssueNo() {
		return lastIssueNo;
	}
	
	/**
	 * 去掉期号开头的"20"
	 * @return
	 */
	public String getcut20PeriodicalNum() {
		// Removes only one leading "20": "20123" gives "123", "2020x" gives "20x", and "19123" is
		// returned unchanged.
		String issueNo = PeriodicalNum;
		if (issueNo.startsWith("20")) {
			issueNo = issueNo.substring(2);
		}
		return issueNo;
	}
	
	public String getcut20LastIssueNo() {
		String lastIssue = lastIssueNo;
		// A null lastIssueNo is returned as null; otherwise the same single "20" prefix rule
		// applies.
		if (lastIssue!=null && lastIssue.startsWith("20")) {
			lastIssue = lastIssue.substring(2);
		}
		return lastIssue;
	}

	/**
	 * 设置：前一期号
	 */
	public void setLastIssueNo(String lastIssueNo) {
		this.lastIssueNo = lastIssueNo;
	}

	/**
	 * 获取：开奖结果
	 */
	public String getResult() {
		return result;
	}

	/**
	 * 设置：开奖结果
	 */
	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * 获取：开奖结果描述
	 */
	public String getResultDesc() {
		return resultDesc;
	}

	/**
	 * 设置：开奖结果描述
	 */
	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	/**
	 * 获取：百位
	 */
	public String getBai() {
		return bai;
	}

	/**
	 * 设置：百位
	 */
	public void setBai(String bai) {
		this.bai = bai;
	}

	/**
	 * 获取：十位
	 */
	public String getShi() {
		return shi;
	}

	/**
	 * 设置：十位
	 */
	public void setShi(String shi) {
		this.shi = shi;
	}

	/**
	 * 获取：个位
	 */
	public String getGe() {
		return ge;
	}

	/**
	 * 设置：个位
	 */
	public void setGe(String ge) {
		this.ge = ge;
	}

	/**
	 * 获取：任选中奖号码
	 */
	public String getRx() {
		return rx;
	}

	/**
	 * 设置：任选中奖号码
	 */
	public void setRx(String rx) {
		this.rx = rx;
	}

	/**
	 * 获取：万位
	 */
	public String getWan() {
		return wan;
	}

	/**
	 * 设置：万位
	 */
	public void setWan(String wan) {
		this.wan = wan;
	}

	/**
	 * 获取：千位
	 */
	public String getQian() {
		return qian;
	}

	/**
	 * 设置：千位
	 */
	public void setQian(String qian) {
		this.qian = qian;
	}

	/**
	 * 获取：大小单双十位
	 */
	public String getDxshi() {
		return dxshi;
	}

	/**
	 * 设置：大小单双十位
	 */
	public void setDxshi(String dxshi) {
		this.dxshi = dxshi;
	}

	/**
	 * 获取：大小单双个位
	 */
	public String getDxge() {
		return dxge;
	}

	/**
	 * 设置：大小单双个位
	 */
	public void setDxge(String dxge) {
		this.dxge = dxge;
	}

	public static String removeSpecialChar(String con) {
		// replaceAll takes a regular expression, and the pattern here matches the newline
		// character, so carriage returns, tabs and spaces stay. A text of 12, a line break, then
		// 34 becomes 1234.
		return con.replaceAll("\\n", "");
	}

	public String getLuckyBlueBall() {
		return luckyBlueBall;
	}

	public void setLuckyBlueBall(String luckBlueBall) {
		this.luckyBlueBall = luckBlueBall;
	}

	public String getHezhi() {
		return hezhi;
	}

	public void setHezhi(String hezhi) {
		this.hezhi = hezhi;
	}

	public String getSthtongxuan() {
		return sthtongxuan;
	}

	public void setSthtongxuan(String sthtongxuan) {
		this.sthtongxuan = sthtongxuan;
	}

	public String getSthdanxuan() {
		return sthdanxuan;
	}
	

	public void setSthdanxuan(String sthdanxuan) {
		this.sthdanxuan = sthdanxuan;
	}

	public String getEtonghao() {
		return etonghao;
	}

	public void setEtonghao(String etonghao) {
		this.etonghao = etonghao;
	}

	public String getDange() {
		return dange;
	}

	/**
	 * The parameter DANGE is stored in the field dange, which getDange returns.
	 */
	public void setDange(String DANGE) {
		this.dange = DANGE;
	}

	public String getSbutonghao() {
		return sbutonghao;
	}

	public void setSbutonghao(String sbutonghao) {
		this.sbutonghao = sbutonghao;
	}

	public String getEbutonghao() {
		return ebutonghao;
	}

	public void setEbutonghao(String ebutonghao) {
		this.ebutonghao = ebutonghao;
	}

	public String getSlhtongxuan() {
		return slhtongxuan;
	}

	public void setSlhtongxuan(String slhtongxuan) {
		this.slhtongxuan = slhtongxuan;
	}

	/**
	 * lastresult is its own field, separate from result and from the LASTRESUTL key.
	 */
	public String getLastresult() {
		return lastresult;
	}

	public void setLastresult(String lastresult) {
		this.lastresult = lastresult;
	}

	/**
	 * Starts as ""; unlike the term number, it is stored without newline removal.
	 */
	public String getSecondissueno() {
		return secondissueno;
	}

	public void setSecondissueno(String secondissueno) {
		this.secondissueno = secondissueno;
	}
	
}
