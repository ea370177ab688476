/*
 * Holds one parsed betting-tendency result: the items are split into a red list and a blue list,
 * and each list has a running maximum bet count. It also carries the XML tag names that
 * TendencyParser matches against. The static getTendencyListURL builds the request address for a
 * game and issue. TendencyParser creates one bean per parser, fills it through the add methods and
 * setMax/setMaxBlue, and then hands it out through getDataBean.
 */
package com.cysabex.widget.bettrend.bean;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

/**
 * 走势POJO
 * @MoudleName 投注走势
 */
public class TendencyBean extends BaseBean {

	/**
	 * 走势集XML中的标签
	 */
	public String ITEM = "item";
	/**
	 * These tag names are compared with each element's local name, ignoring case, in
	 * TendencyParser.endElement and startElement; changing a value changes which XML elements are
	 * read.
	 */
	public String ISSUENO = "issueNo";
	public String CODE = "code";
	public String BETCOUNT = "betCount";
	public String AREA = "area";

	/**
	 * Both maxima start at 0. They stay 0 when no item arrives or when every bet count is 0 or
	 * less, because the parser only raises them.
	 */
	private int maxRed = 0;
	private int maxBlue = 0;
	/**
	 * Items are kept in the order in which their area element ends in the XML; nothing removes or
	 * sorts them.
	 */
	private Vector<TendencyItemBean> transItemVectorRed = new Vector<TendencyItemBean>();
	private Vector<TendencyItemBean> transItemVectorBlue = new Vector<TendencyItemBean>();

	/**
	 * 功能说明：添加红球走势数据
	 * 
	 * @param transItemBean
	 *            TendencyItemBean对象
	 */
	public void setTransItemVectorRed(TendencyItemBean transItemBean) {
		// Despite the "set" prefix, each call appends one item. Duplicates are not checked, so
		// adding the same item twice lists it twice.
		this.transItemVectorRed.add(transItemBean);
	}

	/**
	 * 功能说明：得到红球走势数据
	 * 
	 * @return transItemVector 走势数据
	 */
	public Vector<TendencyItemBean> getTransItemVectorRed() {
		// Returns the bean's own Vector, so callers that modify it change the bean's contents.
		return transItemVectorRed;
	}

	/**
	 * 功能说明：得到红球最大投注额
	 * 
	 */
	public int getMaxRed() {
		return maxRed;
	}

	/**
	 * 功能说明：设置红球最大投注额
	 * 
	 * @param max 红球最大投注额
	 */
	public void setMax(int max) {
		// Writes only the red maximum; the blue maximum has its own setter, setMaxBlue.
		this.maxRed = max;
	}

	/**
	 * 功能说明：得到蓝球最大投注额
	 * 
	 */
	public int getMaxBlue() {
		return maxBlue;
	}

	/**
	 * 功能说明：设置蓝球最大投注额
	 * 
	 * @param maxBlue 蓝球最大投注额
	 */
	public void setMaxBlue(int maxBlue) {
		this.maxBlue = maxBlue;
	}

	/**
	 * 功能说明：得到蓝球走势数据
	 * 
	 * @return transItemVectorBlue 走势数据
	 */
	public Vector<TendencyItemBean> getTransItemVectorblue() {
		return transItemVectorBlue;
	}

	/**
	 * 功能说明：添加蓝球走势数据
	 * 
	 * @param TendencyItemBean TendencyItemBean对象
	 */
	public void setTransItemVectorblue(TendencyItemBean TendencyItemBean) {
		this.transItemVectorBlue.add(TendencyItemBean);
	}

	/**
	 * A non-static inner class, so each item needs an enclosing TendencyBean; the parser creates
	 * items with tendencyBean.new TendencyItemBean().
	 */
	public class TendencyItemBean {

		/**
		 * 期号
		 */
		private String issueNo;
		/**
		 * 号码
		 */
		private String code;
		/**
		 * 投注数
		 */
		private int betCount;
		/**
		 * 区域
		 */
		private String area;
		
		/**
		 * Starts false and is not touched by the parser; only setCheck changes it.
		 */
		private boolean isCheck=false;
		
		
		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}

		public String getIssueNo() {
			return issueNo;
		}

		public void setIssueNo(String issueNo) {
			this.issueNo = issueNo;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public int getBetCount() {
			return betCount;
		}

		public void setBetCount(int betCount) {
			this.betCount = betCount;
		}

		public String getArea() {
			return area;
		}

		public void setArea(String area) {
			this.area = area;
		}
	}

	/**
	 * Ends in "?" so that the query parameters in getTendencyListURL can follow it directly.
	 */
	public final static String G_tendencyFileStr = "/support/gameBetTrend.do?";

	/**
	 * 功能说明：获取走势集的URL
	 * 
	 * @param gameId 彩种ID
	 * @param issueNo 期号
	 * @return URL 投注走势集的URL
	 */
	public static String getTendencyListURL(String gameId, String issueNo) {
		// Example: gameId "201" and issueNo "N" give serverURL +
		// "/support/gameBetTrend.do?gameId=201&issueNo=N". Both values are appended as given,
		// without encoding.
		StringBuffer chaseListURL = new StringBuffer();
		chaseListURL.append(AcpConfig.S_serverURL);
		chaseListURL.append(TendencyBean.G_tendencyFileStr);
		chaseListURL.append("gameId=").append(gameId);
		chaseListURL.append("&issueNo=").append(issueNo);
		String url=chaseListURL.toString();
		
		return HttpParamTool.getResultUrl(url,0);
	}
}
