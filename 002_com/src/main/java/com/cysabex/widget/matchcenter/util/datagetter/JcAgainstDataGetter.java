/*
 * Queues match-list requests on a NetConnect and reports their results to an OnReqListener.
 * sendReq builds the URL from the server base, the subclass path and the non-empty parameters, and
 * records it as curUrl. netHandler then passes the parsed bean, or a network error, to the
 * listener together with curUrl. Subclasses supply the path and the parser. getTimeIntervalTips
 * reuses netHandler, while getOtherDanGuanList reports through otherDgHandler, and only for
 * LotteryListitemBean results.
 */
package com.cysabex.widget.matchcenter.util.datagetter;

import com.cysabex.widget.betjc.module.xmlparser.LotteryListitemBean;
import android.content.Context;
import android.util.Log;

import com.cysabex.widget.matchcenter.config.GlobalConfig;
import com.cysabex.widget.matchcenter.util.xmlparser.JcTimeIntervalParser;
import com.cysabex.widget.matchcenter.util.xmlparser.LotteryListItemParser;
import com.cysabex.widget.matchcenter.widget.OnReqListener;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 获取竞彩对阵数据 可扩展其他玩法
 */
public abstract class JcAgainstDataGetter extends DataGetter {
	protected OnReqListener dataGetListener;

	public OnReqListener getDataGetListener() {
		return dataGetListener;
	}

	public void setDataGetListener(OnReqListener dataGetListener) {
		this.dataGetListener = dataGetListener;
	}

	protected Context context;
	protected BaseNetHandler netHandler;
	protected NetConnect netConnect;
	protected BaseNetHandler otherDgHandler; 
	/**
	 * The result code attached to sendReq requests; subclasses change it by overriding
	 * getReqOkResultCode.
	 */
	protected static final int DEFAULT_RESULT_CODE = 273;

	protected int getReqOkResultCode() {
		return DEFAULT_RESULT_CODE;
	}


	/**
	 * A single field, so each callback carries whichever URL sendReq set last.
	 */
	private String curUrl;

	public JcAgainstDataGetter(Context context) {
		this.context = context;
		netHandler = new BaseNetHandler(this.context) {
			public void handleFirst() {

			}

			public void handleBean(int result, BaseBean baseBean) {
				if (dataGetListener != null) {
					dataGetListener.onReqResult(curUrl,result, baseBean);
				}
			}

			@Override
			public void handleNetError() {
				if (dataGetListener != null) {
					dataGetListener.onNetError(curUrl);
				}
			}

		};
		otherDgHandler = new BaseNetHandler(this.context) {

			@Override
			public void handleFirst() {
			}

			@Override
			public void handleBean(int returnCode, BaseBean baseBean) {
				// Beans of any other type, and results that arrive before a listener is set, are
				// dropped.
				if(baseBean instanceof LotteryListitemBean &&  onOtherDgDataListener != null) {
					onOtherDgDataListener.onOtherDgData((LotteryListitemBean) baseBean);
				} 
				
			}
			
		};
		netConnect = new NetConnect();
		this.context = context;
	}

	public void sendReq(Map<String, String> reqParam) {
		curUrl = getReqUrl(reqParam);
		NetParam netParam = new NetParam(this.context, getReqUrl(reqParam),
				getXmlParser(), netHandler, getReqOkResultCode());
		netConnect.addNet(netParam);
		if (dataGetListener != null){
			dataGetListener.onReqStart(getReqUrl(reqParam));
		}
		Log.d("lkf", "获取数据请求url:");
		Log.d("lkf", getReqUrl(reqParam));
	}

	/**
	 * Example: {pn=1, ps=50, filters=""} gives base+path+"?pn=1&ps=50", with the order following
	 * the map's iteration. Empty values are skipped, and deleteCharAt removes the trailing "&", or
	 * the "?" itself when every value is empty; a null map adds no query at all.
	 */
	public String getReqUrl(Map<String, String> reqParam) {
		StringBuffer againstListURL = new StringBuffer();
		againstListURL.append(GlobalConfig.G_serverURL + getUrlPath());
		if (reqParam != null) {
			againstListURL.append("?");
			Set<String> keySet = reqParam.keySet();
			for (String key : keySet) {
				String value = reqParam.get(key);
				if (value != null && !"".equals(value))
					againstListURL.append(key + "=" + reqParam.get(key) + "&");
			}
			againstListURL.deleteCharAt(againstListURL.length() - 1);
		}
		return commonUrlHandle(againstListURL.toString());
	}

	// 获取请求url格式
	protected abstract String getUrlPath();

	// 获取对应玩法解析器
	protected abstract BaseHandler getXmlParser();

	public interface ReqParam {
		String FILTERS = "filters"; // 筛选内容
		String PN = "pn";
		String PS = "ps";
		String MATCH_TYPE = "matchType";
		String CUSTOM_TYPE = "customType";
		String OPERATION_TYPE = "operationType";
		String MARK_LOCATION = "markLocation";
	}

	public Map<String, String> createReqParam() {
		Map<String, String> maps = new HashMap<String, String>();
		maps = new HashMap<String, String>();
		// The empty filter value keeps it out of the URL; the defaults are page 1, page size 50
		// and matchType 0.
		maps.put(ReqParam.FILTERS, "");// 筛选
		maps.put(ReqParam.PN, "1");
		maps.put(ReqParam.PS, "50");
		maps.put(ReqParam.MATCH_TYPE, "0");
		return maps;
	}

	public void getTimeIntervalTips(int resultCode) {
		String path = GlobalConfig.G_serverURL + "/support/serviceDemand.do";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put(ReqParam.CUSTOM_TYPE, "1");
		maps.put(ReqParam.OPERATION_TYPE, "1");
		String url = path + "?" + HttpParamTool.getUrlParam(maps);
		url = commonUrlHandle(url);
		Log.d("lkf", "时段提示:");
		Log.d("lkf", url);
		// Shares netHandler, so the tips reach dataGetListener under the caller's result code but
		// tagged with the last sendReq URL.
		netConnect.addNet(new NetParam(context, url, new JcTimeIntervalParser(), netHandler, resultCode));
	}

	/**
	 * Cancels this object's queued connections when it is garbage-collected; a failure is only
	 * logged.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			netConnect.cancelAllConnect();
		} catch (Exception e) {
			Log.w("lkf", e.getMessage());
		}
		super.finalize();
	}
	
	private OnOtherDgDataListener onOtherDgDataListener;
	/**
	 * Each call replaces the stored listener. The request uses customType 6, the given gameId
	 * unencoded and ps 20, with result code 0.
	 */
	public void getOtherDanGuanList(OnOtherDgDataListener onOtherDgDataListener, String gameId) {
		this.onOtherDgDataListener = onOtherDgDataListener;
		String path = GlobalConfig.G_serverURL + "/support/gameLocation.do";
		String reqParam = "?%s=%s&%s=%s&%s=%s";
		reqParam = String.format(reqParam, "customType", "6",  "gameId", gameId, "ps", "20");
		String url = path + reqParam;
		url = commonUrlHandle(url);
		netConnect.addNet(new NetParam(context, url, new LotteryListItemParser(), otherDgHandler, 0));

		Log.d("lkf_test", "其他单关数据:" + url);
	}

	public interface OnOtherDgDataListener {
		public void onOtherDgData(LotteryListitemBean bean);
	}
}
