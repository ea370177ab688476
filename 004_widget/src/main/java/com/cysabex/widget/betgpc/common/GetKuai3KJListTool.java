/*
 * Pages through fast-three draw records for one game id fixed at construction. The constructor
 * captures callback, context, NetConnect and game id, and getK3YiLouData builds the list URL from
 * them plus the requested page values and queues a request tagged 0. The handler parses the JSON
 * into a K3KJlistBean and reports success only when resp.list holds at least one entry.
 */
package com.cysabex.widget.betgpc.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.betgpc.kuai3.bean.K3KJlistBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

public class GetKuai3KJListTool {


	Context context;
	NetConnect netConnect;
	String gameId;
	GetKuai3KJListCallback callback;

	public GetKuai3KJListTool(GetKuai3KJListCallback callback,Context context, NetConnect netConnect, String gameId){
		this.callback = callback;
		this.context = context;
		this.netConnect = netConnect;
		this.gameId = gameId;
	}



	public void getK3YiLouData(int ps ,int pn ) {
		// Parameters are declared as (ps, pn) but passed to getK3KjlistURL in the order (pn, ps).
		String url = GpcUrlTool.getK3KjlistURL(gameId,pn,ps);
		DebugLog.logInfo(url);
		NetParam netParam = new NetParam(context, url,null, currentTermHandler, 0);
		netConnect.addNet(netParam);
	}

	private Handler currentTermHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					if(msg.obj==null)
					{callback.getKjNumDataFail();
					break;
					}
					BaseBean baseBean = (BaseBean) msg.obj;
					String jsonStr = baseBean.getRespMesg();
					if (StringTool.isNotNull(jsonStr)) {
						DebugLog.logInfo(jsonStr);

						K3KJlistBean kjData = JSON.parseObject(jsonStr, K3KJlistBean.class);
						// A parsed bean with no resp, no list, or an empty list is treated as
						// failure, the same as a blank response string.
						if(kjData==null||kjData.resp==null||kjData.resp.list==null||kjData.resp.list.isEmpty()){
							callback.getKjNumDataFail();
						}else
						callback.getKjNumData(kjData);

					} else {
						callback.getKjNumDataFail();
					}
					break;
				// A message whose what is 999 also reports failure.
				case 999:
					callback.getKjNumDataFail();
					break;

			}

		}
	};


	/** 快三开奖记录回调*/
	public interface GetKuai3KJListCallback {
		abstract void getKjNumData(K3KJlistBean kjData);
		abstract void getKjNumDataFail();

	}

}
