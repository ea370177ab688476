/*
 * Match-list getter that reuses JcAgainstDataGetter with a parser built with code 407, its own
 * list path and playType=0 as a default. It also fetches raw JSON from a fixed third-party
 * endpoint on a new NetConnect with no XML parser. That JSON is passed to an OnJsonListener tagged
 * with the caller's resultCode, through a handler built for that call.
 */
package com.cysabex.widget.betszc.lottery.control.datagetter.jcagainst;

import android.content.Context;
import android.os.Handler;

import com.cysabex.widget.betszc.lottery.module.datagetter.JcAgainstDataGetter;
import com.cysabex.widget.betszc.lottery.module.xmlparser.JjcAgainstParser;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.Map;

/**
 * 数据获取类<br/>
 * 
 */
public class ZcDataGetter extends JcAgainstDataGetter {

	public ZcDataGetter(Context context) {
		super(context);
	}

	@Override
	protected BaseHandler getXmlParser() {
		return new JjcAgainstParser("407");
	}

	@Override
	protected String getUrlPath() {
		return "/support/zcmatchlist.do";
	}

	public static interface ReqParam extends JcAgainstDataGetter.ReqParam {
		/**
		 * 玩法代码
		 */
		String PLAY_TYPE = "playType";
		
		/**
		 * 游戏ID
		 */
		String GAME_ID = "gameId";
	}

	@Override
	public Map<String, String> createReqParam() {
		Map<String, String> param = super.createReqParam();
		param.put(ReqParam.PLAY_TYPE, "0");
		return param;
	}
	
	//zqmf
	public interface OnJsonListener {
		/**
		 * json is null when the bean is null or the network fails, so listeners must accept null.
		 */
		void onJsonResult (String json, int resultCode);
	}
	
	/**
	 * 从第三方获取足球免费理由数据
	 */
	public void getZQMFReasonJson (final OnJsonListener jsonListener, final int resultCode) {
		// Clearing the cached handler forces getZqmfHandler to build a new one bound to this
		// call's listener and resultCode; without it, later calls would report to the first
		// listener.
		zqmfHandler = null;
		NetParam netParam = new NetParam(context, "http://m.huanhuba.com/third/sina/getMfJson", null, 
				getZqmfHandler(jsonListener, resultCode), resultCode);
		// A new connection, not the inherited netConnect, so this fetch does not share that queue.
		NetConnect netConnect = new NetConnect();
		netConnect.addNet(netParam);
	}
	
	private Handler zqmfHandler;
	/**
	 * 获取足球免费数据请求处理的Handler<br/>
	 * @return
	 */
	private Handler getZqmfHandler (final OnJsonListener jsonListener, final int resultCode) {
		// Built for each request, so it uses the listener and resultCode passed with that call.
		if(zqmfHandler==null){
			zqmfHandler = new BaseNetHandler(context) {
				
				@Override
				public void handleFirst() {
				}
				
				@Override
				public void handleBeanNull() {
					if(jsonListener != null)
						jsonListener.onJsonResult(null, resultCode);
				}
				
				@Override
				public void handleNetError() {
					if(jsonListener != null)
						jsonListener.onJsonResult(null, resultCode);
				}
				
				@Override
				public void handleBean(int flag, BaseBean bean) {
					// Responses whose flag differs from resultCode are dropped; example:
					// resultCode 7 and flag 7 pass getRespMesg to the listener.
					if(resultCode != flag)
						return;
					if(jsonListener != null)
						jsonListener.onJsonResult(bean.getRespMesg(), resultCode);
				}
			};
		}
		return zqmfHandler;
	}

}
