/*
 * Fetches bonus information for one lottery type and reports the text found for it through a
 * callback. getjiajiangicon records the callback and lottery id, builds the URL through
 * GpcUrlTool, and queues the request on the caller's NetConnect. When the parsed result arrives,
 * the handler looks up that id in the bean's map.
 */
package com.cysabex.widget.betgpc.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.betgpc.domain.entry.JiaJiangBean;
import com.cysabex.widget.betgpc.domain.parser.JiajiangParser;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

public class JiajiangTool {

	private JiaJiangBean alljiajiangBean;
	
	private JiajiangInterface jiajiangInterface;
	private String lotId ;
	/**加奖信息处理器*/
	private Handler currentTermHandler = new Handler()
	{
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				alljiajiangBean = (JiaJiangBean) msg.obj;
				if (alljiajiangBean != null) {
					// Only response code "0000" is used. The callback fires only when the map
					// holds a non-empty entry for lotId, and otherwise only a log line is written.
					if (alljiajiangBean.getRespCode().equals("0000")) {
						String ja = alljiajiangBean.jiajiangMap.get(lotId);
						if (StringTool.isNotNull(ja)) {
							jiajiangInterface.getJiajiangString(ja);
							
						}else {
							GpcUtil.logInfo("没有加奖");
						}
					}
				}

				break;

			default:
				break;
			}
		};
	};

	
	/**
	 * 查询加奖信息
	 * @param context
	 * @param iLotteryType 彩种
	 */
	public void getjiajiangicon(Context context,String iLotteryType, NetConnect netConnect,JiajiangInterface jiajiangInterface) {
		this.jiajiangInterface = jiajiangInterface;
		// The callback and lotId must be stored before the request is queued, because the handler
		// reads both fields when the response arrives.
		lotId = iLotteryType;
			String currentTermURL = GpcUrlTool.getjiajiangURL(iLotteryType);
			NetParam currentTermParam = new NetParam(context, currentTermURL,
					new JiajiangParser(), currentTermHandler, 0);
			netConnect.addNet(currentTermParam);
	}
	
	public interface JiajiangInterface
	{
		public void getJiajiangString(String str);
	}

}
