/*
 * Fetches football match lists through the parent's flow, parsing with code 407 and always sending
 * playType=0. It also fetches a JSON text outside that flow. getZQMFReasonJson builds the URL from
 * a system property, clears the cached handler, and queues the request on a new NetConnect. The
 * handler hands the response message, or null on a network error or empty bean, to the
 * OnJsonListener along with the caller's resultCode.
 */
package com.cysabex.widget.betjc.control.datagetter.jcagainst;

import android.content.Context;
import android.os.Handler;

import com.cysabex.widget.betjc.module.datagetter.JcAgainstDataGetter;
import com.cysabex.widget.betjc.module.xmlparser.JjcAgainstParser;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.Map;

public class ZcDataGetter extends JcAgainstDataGetter {

	public ZcDataGetter(Context context) {
		super(context);
	}

	/**
	 * 足彩参数
	 */
	public interface ReqParam extends JcAgainstDataGetter.ReqParam {
		/**
		 * 玩法ID
		 */
		public static final String GAME_ID = "gameId";
		/**
		 * 查询赛事列表玩法
		 */
		public static final String PLAY_TYPE = "playType";
	}

	@Override
	protected BaseHandler getXmlParser() {
		return new JjcAgainstParser("407");
	}

	@Override
	protected String getUrlPath() {
		return "/support/zcmatchlist.do";
	}

	@Override
	public Map<String, String> createReqParam() {
		Map<String, String> map = super.createReqParam();
		map.put(ReqParam.PLAY_TYPE, "0");
		return map;
	}
	
	public void getZQMFReasonJson(OnJsonListener jsonListener, int resultCode) {
		// If the SERVER_SETTING system property is unset, a fixed default host is used; either way
		// the path is appended to it.
		String server = System.getProperty(AcpConfig.SERVER_SETTING);
		String url = (server != null ? server : "http://m.zqmf.example") + "/third/sina/getMfJson";
		// Without this reset, the handler cached by the first call would keep that call's listener
		// and code.
		zqmfHandler = null;
		NetParam netParam = new NetParam(context, url, null, getZqmfHandler(jsonListener, resultCode), resultCode);
		NetConnect netConnect = new NetConnect();
		netConnect.addNet(netParam);
	}

	private Handler zqmfHandler;
	
	/**
	 * Built for each request, so it uses the listener and resultCode passed with that call.
	 */
	private Handler getZqmfHandler(final OnJsonListener jsonListener, final int resultCode) {
		if (zqmfHandler == null) {
			zqmfHandler = new BaseNetHandler(context) {
				@Override
				public void handleFirst() {
				}

				@Override
				public void handleBeanNull() {
					if (jsonListener != null) {
						jsonListener.onJsonResult(null, resultCode);
					}
				}

				@Override
				public void handleNetError() {
					if (jsonListener != null) {
						jsonListener.onJsonResult(null, resultCode);
					}
				}

				@Override
				public void handleBean(int returnCode, BaseBean baseBean) {
					// A reply tagged with any other code is dropped, and the listener hears
					// nothing for it.
					if (resultCode == returnCode && jsonListener != null) {
						jsonListener.onJsonResult(baseBean.getRespMesg(), resultCode);
					}
				}
			};
		}
		return zqmfHandler;
	}
	
	public interface OnJsonListener {
		public void onJsonResult(String jsonStr, int resultCode);
	}
}
