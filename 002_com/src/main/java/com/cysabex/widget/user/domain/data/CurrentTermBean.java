/*
 * Holds one draw period of a lottery game as strings: period number, bet deadline, open time,
 * results, per-position digits and play-type values. Only setPeriodicalNum and setDeadLine clean
 * their input, removing newlines through removeSpecialChar; every other setter stores what it is
 * given. The two getcut20 methods return a period number with a leading "20" removed. Key names
 * are kept in constants, some static and some per instance.
 */
package com.cysabex.widget.user.domain.data;

import com.velteren.common.domain.BaseBean;

public class CurrentTermBean extends BaseBean {
	// 投注结束时间
	public static final String DEADLINE = "endTime";
	// 期号
	public static final String PERIODICALNum = "issueNo";

	/**
	 * Written only by setPeriodicalNum, so it never holds a newline; it is null until set, and
	 * getcut20PeriodicalNum then throws NullPointerException.
	 */
	private String PeriodicalNum;
	private String deadLine;

	public String getQ2z() {
		return Q2z;
	}

	public void setQ2z(String Q2z) {
		this.Q2z = Q2z;
	}

	public String getQ3z() {
		return Q3z;
	}

	public void setQ3z(String Q3z) {
		this.Q3z = Q3z;
	}

	/**
	 * Q2z and Q3z are public and also have accessors, so code may read or write them either way.
	 */
	public String Q2z;
	public String Q3z;

	private String openTime;

	/** 返回时间 */
	public final String LASTTIME = "lastTime";

	/**
	 * Starts as "" rather than null, so getcut20LastIssueNo returns "" before setLastIssueNo is
	 * ever called instead of throwing.
	 */
	private String lastIssueNo = "";

	public final String OPENTIME = "openTime";
	public final String PREISSUENO = "preIssueNo";

	/** 返回结果 */
	public final String RESULT = "result";

	/** 正确性质暂时还不理解 */
	public final String MONEY = "number";

	/** 第二期结果 */
	public final String LASTRESUTL = "secondissueresult";

	/** 第二期通过保持与上面值的相似性设置 */
	public final String SECONDISSUENO = "secondissueno";

	/********************************** 七星彩 ************************************************/

	public String BAI = "bai";
	/**
	 * Unlike DEADLINE and PERIODICALNum, these key names are non-static, so they are read from a
	 * bean instance.
	 */
	public String SHI = "shi";
	public String GE = "ge";
	public String RX = "rx";
	public String WAN = "wan";
	public String QIAN = "qian";
	public String DXSHI = "dxshi";
	public String DXGE = "dxge";

	private String result;
	private String bai;
	private String dxshi;
	private String dxge;
	private String shi;
	private String ge;
	private String rx;
	private String wan;
	private String qian;

	private String number;

	private String lastresult;

	private String hezhi;

	private String sthtongxuan;

	private String sthdanxuan;

	private String etonghao;

	private String dange;

	private String sbutonghao;

	private String ebutonghao;

	private String slhtongxuan;

	/**
	 * Defaults to "" so reading it before a value arrives gives an empty string, not null.
	 */
	private String secondissueno = "";

	private String prizePool;

	/** 投注状态：开放OR关闭 */
	public String stopType;

	/** 子彩种名称 */
	public String desc;

	/** 父彩种名称 */
	public String title;

	/** 时时彩玩法类别 */
	public String iconStatus;

	/** 小图标个数 */
	public String smallIcon;

	public String getSecondissueno() {
		return secondissueno;
	}

	public void setSecondissueno(String secondissueno) {
		this.secondissueno = secondissueno;
	}

	public String getLastresult() {
		return lastresult;
	}

	public void setLastresult(String lastresult) {
		this.lastresult = lastresult;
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

	public void setDange(String dange) {
		this.dange = dange;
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

	public String getPrizePool() {
		return prizePool;
	}

	public void setPrizePool(String prizePool) {
		this.prizePool = prizePool;
	}

	public String getStopType() {
		return stopType;
	}

	public void setStopType(String stopType) {
		this.stopType = stopType;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPeriodicalNum(String periodicalNum) {
		// removeSpecialChar throws on null, so a missing period number fails at this call.
		PeriodicalNum = removeSpecialChar(periodicalNum);
	}

	public String getPeriodicalNum() {
		return PeriodicalNum;
	}

	public void setDeadLine(String deadLine) {
		// Same newline removal as the period number; a null deadline throws NullPointerException
		// here.
		this.deadLine = removeSpecialChar(deadLine);
	}

	public String getDeadLine() {
		return deadLine;
	}

	/**
	 * 这次openTime的含义同样是暂时不明
	 * 
	 * @return
	 */
	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getLastIssueNo() {
		return lastIssueNo;
	}

	/**
	 * 获得去掉前2位的期号
	 * 
	 * @return
	 */
	public String getcut20PeriodicalNum() {
		// Only a leading "20" is cut: "20123" becomes "123", while "30123" comes back unchanged; a
		// null period number throws here.
		String tempString = PeriodicalNum;
		if (tempString.startsWith("20")) {
			tempString = tempString.substring(2);
		}
		return tempString;
	}

	/**
	 * 获得去掉前2位的期号
	 * 
	 * @return
	 */
	public String getcut20LastIssueNo() {
		// Same rule applied to the previous period; with the "" default this returns "", but it
		// throws if setLastIssueNo was given null.
		String tempString = lastIssueNo;
		if (tempString.startsWith("20")) {
			tempString = tempString.substring(2);
		}
		return tempString;
	}

	public void setLastIssueNo(String lastIssueNo) {
		this.lastIssueNo = lastIssueNo;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getBai() {
		return bai;
	}

	public void setBai(String bai) {
		this.bai = bai;
	}

	public String getShi() {
		return shi;
	}

	public void setShi(String shi) {
		this.shi = shi;
	}

	public String getGe() {
		return ge;
	}

	public void setGe(String ge) {
		this.ge = ge;
	}

	public String getRx() {
		return rx;
	}

	public void setRx(String rx) {
		this.rx = rx;
	}

	public String getWan() {
		return wan;
	}

	public void setWan(String wan) {
		this.wan = wan;
	}

	public String getQian() {
		return qian;
	}

	public void setQian(String qian) {
		this.qian = qian;
	}

	public String getDxshi() {
		return dxshi;
	}

	public void setDxshi(String dxshi) {
		this.dxshi = dxshi;
	}

	public String getDxge() {
		return dxge;
	}

	public void setDxge(String dxge) {
		this.dxge = dxge;
	}

	/**
	 * 去掉特殊字符
	 * 
	 * @param msg
	 * @return
	 */
	public static String removeSpecialChar(String msg) {
		// Removes every "\n" but leaves "\r"; setPeriodicalNum and setDeadLine depend on it, and a
		// null msg throws NullPointerException.
		return msg.replaceAll("\\n", "");
	}

}
