/*
 * Football-pool variant: it requests /support/zcmatchlist.do, parses with a JjcAgainstParser built
 * from a fixed code, and adds playType=0 to the inherited default parameters.
 */
package com.cysabex.widget.matchcenter.util.datagetter;

import com.velteren.common.config.AcpConfig;
import android.content.Context;
import android.os.Handler;

import com.cysabex.widget.matchcenter.util.xmlparser.JjcAgainstParser;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.Map;

/**
 * 足彩
 */
public class ZcDataGetter extends JcAgainstDataGetter {
	public ZcDataGetter(Context context) {
		super(context);
	}

	protected BaseHandler getXmlParser() {
		return new JjcAgainstParser("407");
	}

	@Override
	protected String getUrlPath() {
		return "/support/zcmatchlist.do";
	}
	
	public interface ReqParam extends JcAgainstDataGetter.ReqParam {
		String PLAY_TYPE = "playType";
		String GAME_ID = "gameId";
	}
	
	public Map<String, String> createReqParam() {
		Map<String, String> maps = super.createReqParam();
		maps.put(ReqParam.PLAY_TYPE, "0");
		return maps;
	}
	
	/**
	 * Clears zqmfHandler so that a new handler captures this call's listener and result code. The
	 * null parser leaves the raw response message for the handler, and a fresh NetConnect means
	 * finalize's cancel does not cover this request.
	 */
	public void getZQMFReasonJson(final OnJsonListener jsonListener, final int resultCode) {
		String url = (AcpConfig.useServerSetting() ? AcpConfig.S_serverScoreURL : "http://m.huanhuba.com") + "/third/sina/getMfJson";
		zqmfHandler = null;
		NetParam netParam = new NetParam(context, url, null, getZqmfHandler(jsonListener, resultCode), resultCode);
		NetConnect netConnect = new NetConnect();
		netConnect.addNet(netParam);
	}
	
	
	private Handler zqmfHandler;
	
	/**
	 * A network error and a null bean both report null JSON. A bean is delivered only when its
	 * return code equals the requested result code.
	 */
	private Handler getZqmfHandler(final OnJsonListener jsonListener, final int resultCode) {
		if (zqmfHandler == null) {
			zqmfHandler = new BaseNetHandler(context) {

				@Override
				public void handleFirst() {
				}

				@Override
				public void handleNetError() {
					if (jsonListener != null) {
						jsonListener.onJsonResult(null, resultCode);
					}
				}
				
				@Override
				public void handleBeanNull() {
					if (jsonListener != null) {
						jsonListener.onJsonResult(null, resultCode);
					}
				}

				@Override
				public void handleBean(int returnCode, BaseBean baseBean) {
					if (resultCode == returnCode && jsonListener != null) {
						jsonListener.onJsonResult(baseBean.getRespMesg(), resultCode);
					}
				}
				
				
			};
		}
		return zqmfHandler;
	}
	
	public interface OnJsonListener {
		void onJsonResult(String json, int returnCode);
	}
}
