package com.velteren.common.config;

import com.velteren.common.util.http.HttpParamTool;

/**
 * 启动配置相关的地址：业务扩展信息（/support/serviceDemand.do，按 customType 取）与开奖推送设置
 */
public class BootConfigBean {

	private static final String G_serviceDemandUrl = "/support/serviceDemand.do?";
	private static final String G_gameIssuePushUrl = "/push/gameIssuePushSite.do";

	/** 业务扩展信息地址，model 为 customType（如 "27" 注册成功页、"37" 充值结果页） */
	public static String getExtendSetUrl(String model) {
		return HttpParamTool.getResultUrl(extendSetUrl(model), 0);
	}

	/** 某彩种的业务扩展信息地址 */
	public static String getExtendSetUrl(String model, String lotteryId) {
		return HttpParamTool.getResultUrl(extendSetUrl(model) + "&gameId=" + lotteryId, 0);
	}

	private static String extendSetUrl(String model) {
		return AcpConfig.S_serverURL + G_serviceDemandUrl + "&customType=" + model + "&operationType=1";
	}

	/** 开奖推送设置地址：isset 为 true 时开启（pushType=4），否则关闭（pushType=0） */
	public static String getsetjiajiangpushURL(boolean isset, String baiduuserid, String baiduchannelid,
			String gameid) {
		StringBuffer url = new StringBuffer(AcpConfig.S_serverURL);
		url.append(G_gameIssuePushUrl).append("&gameId=").append(gameid);
		url.append(isset ? "&pushType=4" : "&pushType=0");
		url.append("&bdUserId=").append(baiduuserid).append("&channel=").append(baiduchannelid);
		return HttpParamTool.getResultUrl(url.toString(), 0);
	}
}
