/*
 * Builds and queues match-list requests, plus two side requests for sale-period tips and other
 * single-match listings. sendReq stores the URL in curUrl, queues a NetParam on the shared
 * NetConnect with the subclass parser and netHandler, and then notifies the OnReqListener.
 * netHandler later reports the parsed bean or the network error to that listener, tagged with
 * curUrl. getOtherDanGuanList uses a separate handler that forwards only LotteryListitemBean
 * results to its own listener. Subclasses supply the URL path and the XML parser, and may change
 * the success code.
 */
package com.cysabex.widget.betszc.lottery.module.datagetter;

import android.content.Context;
import android.util.Log;

import com.cysabex.widget.betszc.lottery.common.config.GlobalConfig;
import com.cysabex.widget.betszc.lottery.module.OnReqListener;
import com.cysabex.widget.betszc.lottery.module.xmlparser.JcTimeIntervalParser;
import com.cysabex.widget.betszc.lottery.module.xmlparser.LotteryListItemParser;
import com.cysabex.widget.betjc.module.xmlparser.LotteryListitemBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 竞彩对阵页面数据获取
 * 
 */
public abstract class JcAgainstDataGetter extends DataGetter {

	// 默认的请求参数
	public interface ReqParam {
		public static final String FILTERS = "filters";
		public static final String PN = "pn";
		public static final String PS = "ps";
		public static final String MATCH_TYPE = "matchType";
		public static final String CUSTOM_TYPE = "customType";
		public static final String OPERATION_TYPE = "operationType";
		public static final String MARK_LOCATION = "markLocation";

	}

	public interface OnOtherDgDataListener {
		void onOtherDgData(LotteryListitemBean otherListBean);
	}

	/**
	 * Success code handed to NetParam by default; subclasses override getReqOkResultCode to use
	 * another.
	 */
	protected static final int DEFAULT_RESULT_CODE = 273;
	private OnOtherDgDataListener onOtherDgDataListener;
	protected NetConnect netConnect;
	protected Context context;
	protected OnReqListener dataGetListener;
	/**
	 * Set by each sendReq and reported with every result or error that netHandler delivers.
	 */
	private String curUrl;
	protected BaseNetHandler netHandler = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
		}

		@Override
		public void handleBean(int result, BaseBean bean) {
			// The listener is optional; without one, results are dropped.
			if (dataGetListener != null)
				dataGetListener.onReqResult(curUrl, result, bean);
		}

		@Override
		public void handleNetError() {
			if (dataGetListener != null)
				dataGetListener.onNetError(curUrl);
		}
	};

	protected BaseNetHandler otherDgHandler = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
		}

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			// Beans of any other type are ignored.
			if (baseBean instanceof LotteryListitemBean) {
				if (onOtherDgDataListener != null)
					onOtherDgDataListener
							.onOtherDgData((LotteryListitemBean) baseBean);
			}
		}
	};

	protected abstract String getUrlPath();

	protected abstract BaseHandler getXmlParser();

	public OnReqListener getDataGetListener() {
		return dataGetListener;
	}

	public void setDataGetListener(OnReqListener dataGetListener) {
		this.dataGetListener = dataGetListener;
	}

	public JcAgainstDataGetter(Context context) {
		netConnect = new NetConnect();
		this.context = context;
	}

	protected int getReqOkResultCode() {
		return DEFAULT_RESULT_CODE;
	}

	@Override
	public void sendReq(Map<String, String> param) {
		// curUrl is set before queuing so that the callbacks carry this request's URL.
		curUrl = getReqUrl(param);
		NetParam netParam = new NetParam(context, getReqUrl(param),
				getXmlParser(), netHandler, getReqOkResultCode());

		netConnect.addNet(netParam);

		if (dataGetListener != null) {
			dataGetListener.onReqStart(getReqUrl(param));
		}

		Log.d("lkf", "获取数据请求url:");
		Log.d("lkf", getReqUrl(param));

	}

	@Override
	public String getReqUrl(Map<String, String> param) {
		StringBuffer againstListURL = new StringBuffer();
		// Parameters are appended in the map's iteration order, and null or empty values are
		// skipped.
		againstListURL.append(GlobalConfig.G_serverURL + getUrlPath());
		if (param != null) {
			againstListURL.append("?");
			Set<String> keySet = param.keySet();
			String key, value;
			final String equal = "=";
			final String and = "&";
			for (Iterator<String> iterator = keySet.iterator(); iterator
					.hasNext();) {
				key = iterator.next();
				value = param.get(key);
				// 跳过空值参数
				if (value == null || "".equals(value))
					continue;
				againstListURL.append(key + equal + param.get(key) + and);
			}
			// Removes the trailing '&', or the '?' itself when every value was skipped; for
			// example {pn=1, filters=""} gives path?pn=1.
			againstListURL.deleteCharAt(againstListURL.length() - 1);
		}
		return commonUrlHandle(againstListURL.toString());
	}

	/**
	 * 创建默认的请求参数
	 * 
	 */
	public Map<String, String> createReqParam() {
		new HashMap<String, String>();
		Map<String, String> param = new HashMap<String, String>();

		// The empty filter is dropped by getReqUrl, so by default only pn, ps and matchType reach
		// the URL.
		param.put(ReqParam.FILTERS, "");// 筛选条件
		param.put(ReqParam.PN, "1");// 页码
		param.put(ReqParam.PS, "50");
		param.put(ReqParam.MATCH_TYPE, "0");

		return param;
	}

	/**
	 * 获取销售时段提示
	 * 
	 */
	public void getTimeIntervalTips(int resultCode) {

		final String URL_GET_TIPS = GlobalConfig.G_serverURL
				+ "/support/serviceDemand.do";

		Map<String, String> param = new HashMap<String, String>();
		param.put(ReqParam.CUSTOM_TYPE, "1");
		param.put(ReqParam.OPERATION_TYPE, "1");

		String url = commonUrlHandle(URL_GET_TIPS + "?"
				+ HttpParamTool.getUrlParam(param));
		Log.d("lkf", "时段提示:");
		Log.d("lkf", url);

		// The reply goes through netHandler as well, so onReqResult receives it with the
		// resultCode given here and the curUrl of the last sendReq, not this URL.
		NetParam netParam = new NetParam(context, url,
				new JcTimeIntervalParser(), netHandler, resultCode);

		netConnect.addNet(netParam);

	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// Cancels queued connections when the getter is garbage collected; a failure is only
			// logged.
			netConnect.cancelAllConnect();
		} catch (Exception e) {
			Log.w("lkf", e.getMessage());
		}
		super.finalize();
	}


	public void getOtherDanGuanList(OnOtherDgDataListener listener,
			String lotteryId) {

		// Replaces any earlier listener, so the listener from the latest call receives later
		// results.
		this.onOtherDgDataListener = listener;

		final String URL_MARK_LOCATION = GlobalConfig.G_serverURL
				+ "/support/gameLocation.do";
		// For lotteryId "x" this gives ?customType=6&gameId=x&ps=20.
		String param = String.format("?%s=%s&%s=%s&%s=%s",
				ReqParam.CUSTOM_TYPE, "6", "gameId",
				lotteryId, ReqParam.PS, "20");

		final String url = commonUrlHandle(URL_MARK_LOCATION + param);
		// Uses result code 0 and otherDgHandler rather than netHandler, so the OnReqListener is
		// not notified.
		NetParam _netParam = new NetParam(context, url,
				new LotteryListItemParser(), otherDgHandler, 0);
		netConnect.addNet(_netParam);
		Log.d("lkf_test", "其他单关数据:" + url);

	}

}
