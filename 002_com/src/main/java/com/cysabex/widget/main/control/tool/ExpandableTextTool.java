/*
 * Requests extension settings for a model, optionally per lottery, through NetConnect and passes a
 * successful parsed result to the caller's callback. Both overloads store the callback in one
 * field that the shared handler reads when the reply arrives.
 */
package com.cysabex.widget.main.control.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velteren.common.config.BootConfigBean;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.ExtendInfoParser;

/**
 * Description:   UI业务逻辑拓展的配置获取工具
 *  
 * 
 */
public class ExpandableTextTool{
	/**
	 * Overwritten by each request, so if two requests overlap, every reply goes to the latest
	 * callback.
	 */
	private IExpandGet expandGetImp;    //获取条件成功后的回调
	
	public interface IExpandGet {
		public void getSucceed(ExtendInfoBean extendBean);   //获取条件成功后的回调
	}
	
	/**
	 * Description: 初始化业务扩展信息
	 */
	public void getExpandableText(Context context, NetConnect netConnect, String model, IExpandGet expandGet) {
		expandGetImp = expandGet;
		String url = BootConfigBean.getExtendSetUrl(model);
		NetParam np = new NetParam(context, url, new ExtendInfoParser(), confirmBtnHandler,
				1);
		netConnect.addNet(np);
	}
	
	/**
	 * Description: 初始化业务扩展信息
	 */
	public void getExpandableText(Context context, NetConnect netConnect, String model, String lotteryId, IExpandGet expandGet) {
		expandGetImp = expandGet;
		String url = BootConfigBean.getExtendSetUrl(model, lotteryId);
		NetParam np = new NetParam(context, url, new ExtendInfoParser(), confirmBtnHandler,
				1);
		netConnect.addNet(np);
	}
	
	/**
	 * Created when the tool is constructed, so construction must happen on a thread with a Looper;
	 * replies whose bean is null or whose code is not 0000 are dropped silently.
	 */
	private Handler confirmBtnHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			ExtendInfoBean extendBean = (ExtendInfoBean) msg.obj;
			if (extendBean != null && "0000".equals(extendBean.respCode)) {
				if(expandGetImp != null) {
					expandGetImp.getSucceed(extendBean);
				}
			}
		}
	};

}
