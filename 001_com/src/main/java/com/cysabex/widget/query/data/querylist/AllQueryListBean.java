/*
 * Models the paged all-orders query: a Vector of per-order rows that a caller fills, plus a static
 * builder for the request URL. Rows are created through an outer instance and appended one at a
 * time with setAllQueryVector, and getAllQueryVector hands back that same Vector.
 */
package com.cysabex.widget.query.data.querylist;

import com.cysabex.widget.query.tool.QueryConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

/**
 * 查询列表---全部查询实体类
 */
public class AllQueryListBean extends BaseBean {

	/**
	 * Created empty in the constructor, so it is not null unless a caller reassigns it; as a
	 * Vector, its add and get calls are synchronized.
	 */
	public Vector<AllQueryItemBean> AllQueryVector;

	public AllQueryListBean() {
		AllQueryVector = new Vector<AllQueryItemBean>();
	}

	/**
	 * Appends rather than replaces, despite the setter name; passing the same item twice stores it
	 * twice.
	 */
	public void setAllQueryVector(AllQueryItemBean item) {
		this.AllQueryVector.add(item);
	}

	public Vector<AllQueryItemBean> getAllQueryVector() {
		return AllQueryVector;
	}

	/**
	 * Non-static inner class, so each row needs an enclosing bean, as in outer.new
	 * AllQueryItemBean().
	 */
	public class AllQueryItemBean {
		public String orderNo;
		public String orderId;
		public String orderStatus;
		public String orderStatusDesc;
		public String planStatus;
		public String planStatusDesc;
		public String winStatus;
		public String winStatusDesc;
		public String gameId;
		public String game;
		public String issueNo;
		public String planNo;
		public String followStatus;
		public String followStatusDesc;
		public String orderType;
		public String orderTypeDesc;
		public String amount;
		public String postaxPrize;
		public String forderNo;
		public String followType;
		public String account;
		public String finishCount;
		public String issueCount;
		public String time;

	}

	/**
	 * Appends each argument unescaped after its key in a fixed order, so pn 2 and ps 20 end the
	 * string with &pn=2&ps=20; a null String argument becomes the text null.
	 */
	public static String getQueryListURL(String dateInterval, String gameType,
			String winStatus, String orderStatus, int iPn, int iPs) {

		StringBuffer chaseListURL = new StringBuffer();
		chaseListURL.append(AcpConfig.S_serverURL);

		chaseListURL.append("/member/q/queryAll.do");
		chaseListURL.append("&dateInterval=");
		chaseListURL.append(dateInterval);
		chaseListURL.append("&gameType=");
		chaseListURL.append(gameType);
		chaseListURL.append("&winStatus=");
		chaseListURL.append(winStatus);
		chaseListURL.append("&orderStatus=");
		chaseListURL.append(orderStatus);
		chaseListURL.append("&pn=");
		chaseListURL.append(iPn);
		chaseListURL.append("&ps=");
		chaseListURL.append(iPs);

		return HttpParamTool.getResultUrl(chaseListURL.toString(),
				QueryConfig.S_reserveParams);
	}
}
