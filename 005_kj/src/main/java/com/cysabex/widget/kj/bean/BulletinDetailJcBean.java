/*
 * Holds one page of match-level result detail rows, kept in insertion order, and builds the
 * request URL for that page. String constants hold key names such as "matchNo" alongside the row
 * data, but nothing in this class reads them. Each row is a DetailJcItem, which can only be
 * created through an instance of the enclosing bean. setTransItem appends rows to a Vector that
 * the constructor creates. getDetailURL is static: it picks an endpoint by detailType, adds the
 * type-specific query values from params and then always adds the paging values.
 */
package com.cysabex.widget.kj.bean;

import com.cysabex.widget.kj.tool.KJConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

/**
 * 竞彩公告详情entity
 *
 */
public class BulletinDetailJcBean extends BaseBean {
	/**
	 * The tp value is reached only through setTP and getTP; the public TP field beside it holds
	 * the key text "tp", not the value.
	 */
	private String tp;
	public String TP = "tp";
	
	// ITEM
	public static final String ITEM = "item";
	/**
	 * Some key names are static final and some are plain instance fields, so the instance ones
	 * need a bean to read them, and reassigning one affects only that bean.
	 */
	public String MATCHNO = "matchNo";
	public String MATCHNAME = "matchName";
	public static final String MATCHTIME = "matchTime";
	public static final String BET_ID = "betId";
	public String HOMETEAM = "homeTeam";
	public String GUESTTEAM = "guestTeam";
	public String CONCEDE = "concede";
	public String HALFSCORE = "halfScore";
	public static final String CRITICAL_SCORE = "advancedScore";
	public static final String SCORE = "score";
	public String SPVALUE = "spValue";
	public String RESULT = "result";
	public String ODDS = "odds";
	public static final String ISSUESTR = "issueStr"; // 北京单场期次
	// 分别对应： 单关SP;  让球单关SP;   大小分SP
	public static final String RESULT_SF = "resultSf";
	public static final String SP_SF = "oddsSingleSf";
	public static final String RESULT_RF_SF = "resultRfsf";
	public static final String SP_RF_SF = "oddsSingleRfsf";
	public static final String RESULT_DXF = "resultDxf";
	public static final String SP_DXF = "oddsSingleDxf";
		
	// 分别对应：  单关SP；      让球 单关SP；       总进球数                  半场 单关SP
	public static final String RESULT_SPF = "resultSpf";
	/**
	 * SP_SPF is "resultSpfSp" while its sibling SP constants mostly use the "oddsSingle" prefix,
	 * so match on the exact text rather than the pattern.
	 */
	public static final String SP_SPF = "resultSpfSp";
	public static final String RESULT_RF_SPF = "resultrqspf";
	/**
	 * SP_RQ_SPF holds the same text as SP_BQC_SPF, so both constants name one and the same key.
	 */
	public static final String SP_RQ_SPF = "resultBcsfpSp";
	public static final String RESULT_JQS = "resultJqs";
	public static final String SP_JQS = "resultJqsSp";
	public static final String RESULT_BF = "resultBf";
	public static final String SP_BF = "resultBfSp";
	/**
	 * RESULT_BQC_SPF_ZC ("resultbcsfp") and RESULT_BQC_SPF_BD ("resultBcsfp") differ only in
	 * letter case; Java string comparison is case-sensitive, so they are two distinct keys.
	 */
	public static final String RESULT_BQC_SPF_ZC = "resultbcsfp";
	public static final String SP_BQC_SPF_ZC = "oddsSingleBqcspf";
	// 分别对应： 单关SP;   让球 单关SP;   半场单关SP;   总进球 单关SP
	public static final String SP_RF_SPF_ZC = "oddsSingleSpf";
	public static final String SP_SPF_ZC = "oddsSingleSpfno";
	public static final String RESULT_SXDS = "resultSxds";
	public static final String SP_SXDS = "resultSxdsSp";
	public static final String SP_ZJQ_ZC = "oddsSingleZjqs";
	public static final String RESULT_BQC_SPF_BD = "resultBcsfp";
	public static final String SP_BQC_SPF = "resultBcsfpSp";
	// 胜负过关resultSfSp 存储的就是sp值
	public static final String SP_DCSF_SP = "resultsfsp";
	
	/**
	 * Starts non-null, so getOtherIssue never returns null unless null is passed to setOtherIssue.
	 */
	private String otherIssue = ""; // 保存期次号
	public void setTP(String iTP){
		this.tp = iTP;
	}
	
	public String getTP(){
		return this.tp;
	}
	
	/**
	 * Non-static inner class, so it is created as bean.new DetailJcItem() and keeps a reference to
	 * that bean. Every field is a plain String with no checks, and any field not set stays null.
	 */
	public class DetailJcItem{
		private String matchNo;
		private String matchName;
		private String homeTeam;
		private String guestTeam;
		private String matchTime;
		private String concede;
		private String score;
		private String halfScore;
		private String betId;
		/**
		 * Paired with the key constant CRITICAL_SCORE, whose text is "advancedScore"; the
		 * accessors keep the spelling citicalScore.
		 */
		private String citicalScore;
		// 北京单场
		private String result;
		private String spValue;
		private String odds;
		// ////////////////////////////////////////////////// 北京单场////
		// 胜负过关
		private String resultSfsp; // sp值
		private String resultSf;
		private String spSf;
		// 让球胜负
		private String resultRfsf;
		private String spRfsf;
		// 大小分
		private String resultDxf;
		private String spDxf;
		// //////////////////////////////////////// 竞彩足球///////
		private String resultSpf;
		private String spSpf;
		private String resultRfSpf;
		private String spRfSpf;
		private String resultJqs;
		private String spJqs;
		private String resultBf;
		private String spBf;
		private String resultBqcSpf;
		private String spBqcSpf;
		// //////////////////////////////////////// 竞彩篮球///////
		private String resultSxds;
		private String spSxds;

		public String getOdds() {
			return odds;
		}

		public void setOdds(String odds) {
			this.odds = odds;
		}

		public String getSpValue() {
			return spValue;
		}

		public void setSpValue(String spValue) {
			this.spValue = spValue;
		}

		public String getResultSfsp() {
			return resultSfsp;
		}

		public void setResultSfsp(String resultSfsp) {
			this.resultSfsp = resultSfsp;
		}

		public String getBetId() {
			return betId;
		}

		public void setBetId(String betId) {
			this.betId = betId;
		}

		public String getCiticalScore() {
			return citicalScore;
		}

		public void setCiticalScore(String citicalScore) {
			this.citicalScore = citicalScore;
		}

		// ////////////////////////////////////////////北京单场////////
		public String getResultSf() {
			return resultSf;
		}

		public void setResultSf(String resultSf) {
			this.resultSf = resultSf;
		}

		public String getResultRfsf() {
			return resultRfsf;
		}

		public void setResultRfsf(String resultRfsf) {
			this.resultRfsf = resultRfsf;
		}

		public String getResultDxf() {
			return resultDxf;
		}

		public void setResultDxf(String resultDxf) {
			this.resultDxf = resultDxf;
		}

		public String getSpSf() {
			return spSf;
		}

		public void setSpSf(String spSf) {
			this.spSf = spSf;
		}

		public String getSpRfsf() {
			return spRfsf;
		}

		public void setSpRfsf(String spRfsf) {
			this.spRfsf = spRfsf;
		}

		public String getSpDxf() {
			return spDxf;
		}

		public void setSpDxf(String spDxf) {
			this.spDxf = spDxf;
		}

		public String getResultRfSpf() {
			return resultRfSpf;
		}

		public void setResultRfSpf(String resultRfSpf) {
			this.resultRfSpf = resultRfSpf;
		}

		public String getSpRfSpf() {
			return spRfSpf;
		}

		public void setSpRfSpf(String spRfSpf) {
			this.spRfSpf = spRfSpf;
		}

		public String getResultSpf() {
			return resultSpf;
		}

		public void setResultSpf(String resultSpf) {
			this.resultSpf = resultSpf;
		}

		public String getResultSxds() {
			return resultSxds;
		}

		public void setResultSxds(String resultSxds) {
			this.resultSxds = resultSxds;
		}

		public String getResultJqs() {
			return resultJqs;
		}

		public void setResultJqs(String resultJqs) {
			this.resultJqs = resultJqs;
		}

		public String getResultBf() {
			return resultBf;
		}

		public void setResultBf(String resultBf) {
			this.resultBf = resultBf;
		}

		public String getResultBqcSpf() {
			return resultBqcSpf;
		}

		public void setResultBqcSpf(String resultBqcSpf) {
			this.resultBqcSpf = resultBqcSpf;
		}

		public String getSpSpf() {
			return spSpf;
		}

		public void setSpSpf(String spSpf) {
			this.spSpf = spSpf;
		}

		public String getSpSxds() {
			return spSxds;
		}

		public void setSpSxds(String spSxds) {
			this.spSxds = spSxds;
		}

		public String getSpJqs() {
			return spJqs;
		}

		public void setSpJqs(String spJqs) {
			this.spJqs = spJqs;
		}

		public String getSpBf() {
			return spBf;
		}

		public void setSpBf(String spBf) {
			this.spBf = spBf;
		}

		public String getSpBqcSpf() {
			return spBqcSpf;
		}

		public void setSpBqcSpf(String spBqcSpf) {
			this.spBqcSpf = spBqcSpf;
		}

		public String getMatchNo() {
			return matchNo;
		}

		public void setMatchNo(String matchNo) {
			this.matchNo = matchNo;
		}

		public String getMatchName() {
			return matchName;
		}

		public void setMatchName(String matchName) {
			this.matchName = matchName;
		}

		public String getConcede() {
			return concede;
		}

		public void setConcede(String concede) {
			this.concede = concede;
		}

		public String getHalfScore() {
			return halfScore;
		}

		public void setHalfScore(String halfScore) {
			this.halfScore = halfScore;
		}

		public String getHomeTeam() {
			return homeTeam;
		}

		public void setHomeTeam(String homeTeam) {
			this.homeTeam = homeTeam;
		}

		public String getGuestTeam() {
			return guestTeam;
		}

		public void setGuestTeam(String guestTeam) {
			this.guestTeam = guestTeam;
		}

		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public String getMatchTime() {
			return matchTime;
		}

		public void setMatchTime(String matchTime) {
			this.matchTime = matchTime;
		}
	}

	/**
	 * Assigned in the constructor and never reassigned, so it is never null; Vector synchronizes
	 * each single call, but not a sequence of calls.
	 */
	private Vector<DetailJcItem> transItemDetail;
	public BulletinDetailJcBean(){
		transItemDetail = new Vector<DetailJcItem>();
	}
	
	/**
	 * Appends rather than replaces: rows keep the order of the calls, and passing the same item
	 * twice stores it twice.
	 */
	public void setTransItem(DetailJcItem iTransItem){
		this.transItemDetail.add(iTransItem);
	}
	
	/**
	 * Returns the bean's own Vector, so a caller that adds or removes rows changes this bean.
	 */
	public Vector<DetailJcItem> getTransItemDetail(){
		return transItemDetail;
	}

	public String getOtherIssue() {
		return otherIssue;
	}

	public void setOtherIssue(String otherIssue) {
		this.otherIssue = otherIssue;
	}
	
	// 服务器接口地址
	public static String getDetailURL(int detailType, String[] params){
		StringBuffer transInfoURL = new StringBuffer();
		transInfoURL.append(AcpConfig.S_serverURL);
		switch (detailType) {
		case 0:
			transInfoURL.append(KJConfig.detailBjdcStr);	// 北京单场
			transInfoURL.append(KJConfig.GameId);
			transInfoURL.append(params[2]);
			transInfoURL.append(KJConfig.issueNo);
			transInfoURL.append(params[3]);
			break;
		case 1:
			transInfoURL.append(KJConfig.detailJczqStr);
			transInfoURL.append(KJConfig.GameId);
			transInfoURL.append(params[2]);
			transInfoURL.append(KJConfig.detailJczq_startMatchTime);
			transInfoURL.append(params[3]);
			transInfoURL.append(KJConfig.detailJczq_endMatchTime);
			transInfoURL.append(params[4]);
			break;
		case 2:	
			// The basketball case uses its own endpoint but reuses the football start and end time
			// fragments from KJConfig.
			transInfoURL.append(KJConfig.detailJclqStr);
			transInfoURL.append(KJConfig.GameId);
			transInfoURL.append(params[2]);
			transInfoURL.append(KJConfig.detailJczq_startMatchTime);
			transInfoURL.append(params[3]);
			transInfoURL.append(KJConfig.detailJczq_endMatchTime);
			transInfoURL.append(params[4]);
			break;
		case 3:
			// Builds the same shape as case 0 (game id, then issue number), differing only in the
			// endpoint fragment.
			transInfoURL.append(KJConfig.detailDcsfStr);	// 北京单场 胜负过关
			transInfoURL.append(KJConfig.GameId);
			transInfoURL.append(params[2]);
			transInfoURL.append(KJConfig.issueNo);
			transInfoURL.append(params[3]);
			break;
		}

		// Runs after the switch for every detailType, so params[0] and params[1] are always read.
		transInfoURL.append("&pn=");
		transInfoURL.append(params[0]);
		transInfoURL.append("&ps=");
		transInfoURL.append(params[1]);
		// 返回
		return HttpParamTool.getResultUrl(transInfoURL.toString(),
				KJConfig.reserveParams);
	}
}
