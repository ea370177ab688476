/*
 * Holds a text content value and a list of prize-distribution rows, and builds the request URL for
 * one game, issue and plan. Each row is a DistributionBean carrying six strings in "all plan" and
 * "live plan" groups, and it must be created through an enclosing bean instance. Rows are appended
 * through setItemList into a Vector created in the constructor. The static URL builder uses only
 * its own arguments and server settings, not the bean's state.
 */
package com.cysabex.widget.kj.bean;

import com.cysabex.widget.kj.tool.KJConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

/**
 * 奖金分布表entity
 *
 */
public class DistributionListBean extends BaseBean {
	/**
	 * Public and also exposed through getContent and setContent; both routes reach the same field.
	 */
	public String content;
	public String ITEM = "item";
	public String CONTENT = "content";
	// ITEM
	public String ALLPLANDYNC3 = "allPlanDync3";
	public String ALLPLANDYNC1 = "allPlanDync1";
	public String ALLPLANDYNC0 = "allPlanDync0";
	public String LIVEPLANDYNC3 = "livePlanDync3";
	public String LIVEPLANDYNC1 = "livePlanDync1";
	public String LIVEPLANDYNC0 = "livePlanDync0";

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Six plain strings with no checks or conversions, in two groups (allPlan and livePlan) that
	 * share the suffixes 3, 1 and 0; unset values stay null.
	 */
	public class DistributionBean {
		private String allPlanDync3;
		private String allPlanDync1;
		private String allPlanDync0;
		private String livePlanDync3;
		private String livePlanDync1;
		private String livePlanDync0;

		public String getLivePlanDync3() {
			return livePlanDync3;
		}

		public void setLivePlanDync3(String livePlanDync3) {
			this.livePlanDync3 = livePlanDync3;
		}

		public String getLivePlanDync1() {
			return livePlanDync1;
		}

		public void setLivePlanDync1(String livePlanDync1) {
			this.livePlanDync1 = livePlanDync1;
		}

		public String getLivePlanDync0() {
			return livePlanDync0;
		}

		public void setLivePlanDync0(String livePlanDync0) {
			this.livePlanDync0 = livePlanDync0;
		}

		public String getAllPlanDync3() {
			return allPlanDync3;
		}

		public void setAllPlanDync3(String allPlanDync3) {
			this.allPlanDync3 = allPlanDync3;
		}

		public String getAllPlanDync1() {
			return allPlanDync1;
		}

		public void setAllPlanDync1(String allPlanDync1) {
			this.allPlanDync1 = allPlanDync1;
		}

		public String getAllPlanDync0() {
			return allPlanDync0;
		}

		public void setAllPlanDync0(String allPlanDync0) {
			this.allPlanDync0 = allPlanDync0;
		}
	}

	/**
	 * Created in the constructor, so it is never null; getItemList returns this same Vector, not a
	 * copy.
	 */
	private Vector<DistributionBean> itemList;

	public DistributionListBean() {
		itemList = new Vector<DistributionBean>();
	}

	/**
	 * Appends one row per call despite the setter name.
	 */
	public void setItemList(DistributionBean iItem) {
		this.itemList.add(iItem);
	}

	public Vector<DistributionBean> getItemList() {
		return itemList;
	}

	/**
	 * getDistributionListURL appends its own literal copy of this path, so editing this constant
	 * alone does not change the URL.
	 */
	private static final String InterfaceStr = "/support/winStatPassPercent.do?"; // 服务器接口
	/**
	 * Has no leading "&" because it follows the "?" directly; the next two fragments begin with
	 * "&".
	 */
	private static final String gameIdStr = "gameId=";
	private static final String issueNoStr = "&issueNo=";
	private static final String planNoStr = "&planNo=";

	// 服务器接口地址
	public static String getDistributionListURL( String gameId,
			String issueNo, String planNo) {
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);
		bulletinURL.append("/support/winStatPassPercent.do?");
		bulletinURL.append(gameIdStr);
		bulletinURL.append(gameId);
		bulletinURL.append(issueNoStr);
		bulletinURL.append(issueNo);
		bulletinURL.append(planNoStr);
		bulletinURL.append(planNo);
		// 返回

		return HttpParamTool.getResultUrl(bulletinURL.toString(),
				KJConfig.reserveParams);
	}
}
