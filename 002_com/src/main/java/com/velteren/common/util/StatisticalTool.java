/*
 * Builds the popup statistics URL from the current S_serverURL and sends it with NetConnect. The
 * response goes to a shared handler that takes no action on any message.
 */
package com.velteren.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;

/**
 * 统计工具类
 */
public class StatisticalTool {
	private static final String G_activationUrl = "/support/popupRecord.do?";
	/**
	 * This handler is created once when the class loads, so the class must first be used on a
	 * thread with a Looper.
	 */
	public static Handler activationHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {

			switch (msg.what) {
			case 0:
				break;
			}
		}
	};

	/**
	 * 引导页，启动页，广告页 统计接口
	 * 
	 * @param aCtx
	 * @param currentCode
	 *            1：引导页，2：启动页，3：广告页
	 * @param newsId
	 *            ：新闻标识
	 */

	public static void sendstatisticalinfo(
			final Context aCtx,
			final String currentCode,
			final String newsId,
			final String newsName,
			final boolean recordType) {
		// The URL uses AcpConfig.S_serverURL at the time of the call, so records sent before
		// HostTool settles on a server go to the earlier URL.
		String completeUrl = getActivationURL(currentCode, newsId, newsName, recordType);
		NetParam netParam = new NetParam(aCtx, completeUrl, new BaseHandler(), activationHandler,
				0);
		NetConnect aNetConnect = new NetConnect();
		aNetConnect.addNet(netParam);
	}

	public static String getActivationURL(final String currentCode, final String newsId, final String newsName,
			final boolean recordType) {
		StringBuffer buffer = new StringBuffer();

		buffer.append(AcpConfig.S_serverURL);
		buffer.append(G_activationUrl);
		buffer.append("currentCode=");
		// Parameter values are appended as given, without URL encoding here.
		buffer.append(currentCode);
		buffer.append("&newsId=");
		buffer.append(newsId);
		if (recordType) {
			buffer.append("&recordType=2"); // 2：地理位置打开后关闭，1：正常
		} else {
			buffer.append("&recordType=1");
		}
		// newsName is added only when it is non-blank.
		if (StringTool.isNotNull(newsName)) {
			buffer.append("&newsName=");
			buffer.append(newsName);
		}
		return HttpParamTool.getResultUrl(buffer.toString(), 3);
	}

}
