/*
 * Holds the current and the next issue number with their end times, all as unparsed strings, and
 * builds the URL that requests them; the sample gives the end time in yyyyMMddHHmmss form.
 */
package com.garreno.android.data.bet.sfc;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class TermBean extends BaseBean{
//	<issueNo>*#..n</issueNo>
//	<endTime>yyyyMMddHHmmss..n</endTime>
	
	//具体每一个子项的key
	public final String ISSUENO = "issueNo";
	public final String ENDTIME = "endTime";
	public final String ISCUR = "isCur";
	
	private String curIssueNo;//期号
	private String curEndTime;//截止时间
	private String nextIssueNo;//期号
	private String nextEndTime;//截止时间
	
	public String getCurIssueNo() {
		return curIssueNo;
	}

	public void setCurIssueNo(String curIssueNo) {
		this.curIssueNo = curIssueNo;
	}

	public String getCurEndTime() {
		return curEndTime;
	}

	public void setCurEndTime(String curEndTime) {
		this.curEndTime = curEndTime;
	}

	public String getNextIssueNo() {
		return nextIssueNo;
	}

	public void setNextIssueNo(String nextIssueNo) {
		this.nextIssueNo = nextIssueNo;
	}

	public String getNextEndTime() {
		return nextEndTime;
	}

	public void setNextEndTime(String nextEndTime) {
		this.nextEndTime = nextEndTime;
	}
	
	/**
	 * Joins serverURL, gameissueFileStr, GameId with iLotteryType and Offset with iOffset, then
	 * passes the result with Config.reserveParams to Tool.getResultUrl; nothing is checked, so a
	 * null argument is appended as the text "null".
	 */
	public static String getCurrentTermURL(String iLotteryType,String iOffset){
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(Config.serverURL);
		bulletinURL.append(Config.gameissueFileStr);
		bulletinURL.append(Config.GameId);
		bulletinURL.append(iLotteryType);
		bulletinURL.append(Config.Offset);
		bulletinURL.append(iOffset);
		return Tool.getResultUrl(bulletinURL.toString(),Config.reserveParams);
	}
}
