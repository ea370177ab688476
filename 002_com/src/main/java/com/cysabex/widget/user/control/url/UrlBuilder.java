/*
 * Builds request URLs for login, registration, password and phone management, feedback, upgrade
 * checks, game pushes, transaction queries and service demands, each by joining
 * AcpConfig.S_serverURL with a path and a query. Most methods build the query with String or
 * StringBuffer and pass the text to HttpParamTool.getResultUrl(url, 0). The four find-password and
 * phone-code methods at the end put their values in a HashMap and call the map overload instead.
 * getLoginUrl and getModifyPwdUrl return the joined text directly. The public static path and
 * parameter fields can be reassigned by any caller, and AcpConfig values are read at each call
 * except in the two fields built at class initialisation.
 */
package com.cysabex.widget.user.control.url;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;

import java.util.HashMap;
import java.util.Vector;

public final class UrlBuilder {
	/**
	 * Read by getModifyPwdUrl on every call, so reassigning this public field changes the URL that
	 * method returns.
	 */
	public static String modifyPwdUrl = "/member/modifypwd.do";
	/**
	 * Joined with AcpConfig.S_urlCydatix once, when the class is initialised, so a later change to
	 * that setting does not show up here.
	 */
	public static String findPasswordUrl = AcpConfig.S_urlCydatix
			+ "/page/member/findPassword.jsp?isClient=1&vt=3";
	/**
	 * Like migrationUrl, holds only a path and query; no method in this class joins it with a
	 * server URL.
	 */
	public static String giftCenterUrl = "/m/giftCenter.do?state=0&vt=5";
	/**
	 * Fixed at class initialisation in the same way as findPasswordUrl, unlike the other path
	 * fields, which stay relative.
	 */
	public static String vipCenterUrl = AcpConfig.S_urlCydatix
			+ "/v/vipCenter.do?agentId=1&vt=5";

	/**
	 * Ends in "?", and getServiceDemandListUrl appends the &-prefixed parameter constants right
	 * after it, giving "serviceDemand.do?&customType=2...".
	 */
	public static String serviceDemandUrl = "/support/serviceDemand.do?";
	public static String gameIssuePushUrl = "/push/gameIssuePushSite.do";
	public static String listGameIssueUrl = "/support/listgameissue.do";
	public static String transQueryUrl = "/member/q/transquery.do";
	public static String migrationUrl = "/m/goMigration.do?vt=5";
	
	/**
	 * Each parameter constant starts with "&" and is written directly before its value, e.g.
	 * transTypeParam followed by "1" gives "&transType=1".
	 */
	public static String transTypeParam = "&transType=";
	public static String dateIntervalParam = "&dateInterval=";
	public static String customTypeParam = "&customType=";
	public static String operationTypeParam = "&operationType=";
	public static String dateCountParam = "&dateCount=";
	public static String sizeParam = "&size=";
	public static String typeParam = "&type=";
	public static String resTypeParam = "&resType=";

	/**
	 * Static, so one map is shared across the whole process; HashMap does no synchronisation of
	 * its own.
	 */
	public static HashMap<String, Vector<String>> paramCache = new HashMap<String, Vector<String>>();

	/**
	 * Joins the login path with the current AcpConfig.S_serverURL and returns it without passing
	 * it through HttpParamTool.getResultUrl.
	 */
	public static String getLoginUrl() {
		return AcpConfig.S_serverURL + "/member/login.do";
	}
	public static String getAccountUrl() {
		String url = new StringBuffer().append(AcpConfig.S_serverURL).append(
				"/member/account.do").toString();
		return HttpParamTool.getResultUrl(url, 0);
	}

	/**
	 * Targets loginThird.do when thirdType is exactly "9" and login.do otherwise, then sends empty
	 * password and account values along with the third-party ids; a null thirdType throws
	 * NullPointerException at the equals call.
	 */
	public static String getThirdLoginUrl(String weiboId, String thirdType,
			String bdUserId, String channel) {
		StringBuffer sb = new StringBuffer();
		sb.append(AcpConfig.S_serverURL);
		if (thirdType.equals("9")) {
			sb.append("/member/loginThird.do");
		} else {
			sb.append("/member/login.do");
		}
		sb.append("?").append("agentId=").append(AcpConfig.S_agentIdValue)
				.append("&password=").append("&account=").append("&weiboId=")
				.append(weiboId).append("&thirdType=").append(thirdType)
				.append("&bdUserId=").append(bdUserId).append("&channel=")
				.append(channel);
		return HttpParamTool.getResultUrl(sb.toString(), 0);
	}
	/**
	 * Authorisation-code form of the third-party login: it always targets loginThird.do and sends
	 * no agentId.
	 */
	public static String getThirdLoginByCodeUrl(String code, String thirdType,
			String bdUserId, String channel) {
		String url = new StringBuffer().append(
				AcpConfig.S_serverURL + "/member/loginThird.do?").append(
				"code=").append(code).append("&thirdType=").append(thirdType)
				.append("&bdUserId=").append(bdUserId).append("&channel=")
				.append(channel).toString();
		return HttpParamTool.getResultUrl(url, 0);
	}
	/**
	 * The alipayVersion value is fixed at 2.0 here and in getAlipayLoginSignUrl.
	 */
	public static String getAlipayUserInfoUrl(String code) {
		String url = new StringBuffer().append(AcpConfig.S_serverURL).append(
				"/member/aiplyUserInfo.do").append("&code=").append(code)
				.append("&alipayVersion=2.0").toString();
		return HttpParamTool.getResultUrl(url, 0);
	}
	/**
	 * Unlike getThirdLoginUrl, always uses loginThird.do whatever thirdType is, and sends no
	 * password or account parameters.
	 */
	public static String getWeiboLoginUrl(String weiboId, String thirdType,
			String bdUserId, String channel) {
		String url = new StringBuffer().append(AcpConfig.S_serverURL).append(
				"/member/loginThird.do?").append("agentId=").append(
				AcpConfig.S_agentIdValue).append("&weiboId=")
				.append(weiboId).append("&thirdType=").append(thirdType)
				.append("&bdUserId=").append(bdUserId).append("&channel=")
				.append(channel).toString();

		return HttpParamTool.getResultUrl(url, 0);
	}
	public static String getAlipayLoginSignUrl(String appId) {
		StringBuffer sb = new StringBuffer();
		sb.append(AcpConfig.S_serverURL);
		sb.append("/member/alipayLoginSign.do");
		// appId is added only when StringTool.isNotNull accepts it; otherwise only the fixed
		// alipayVersion parameter follows the path.
		if (StringTool.isNotNull(appId)) {
			sb.append("&appId=").append(appId);
		}
		sb.append("&alipayVersion=2.0");
		return HttpParamTool.getResultUrl(sb.toString(), 0);
	}
	/**
	 * Built by String concatenation, so a null argument appears as the text "null", e.g. a null
	 * weiboId gives "&weiboId=null".
	 */
	public static String getRegisterUrl(String account, String name,
			String certNo, String password, String phone, String weiboId,
			String type, String bdUserId, String channel) {
		String url;
		url = AcpConfig.S_serverURL + "/member/memberRegiste.do" + "&account="
				+ account + "&name=" + name + "&phone=" + phone + "&password="
				+ password + "&certNo=" + certNo + "&weiboId=" + weiboId
				+ "&thirdType=" + type + "&bdUserId=" + bdUserId + "&channel="
				+ channel;
		return HttpParamTool.getResultUrl(url, 0);
	}
	/**
	 * Sends an empty weiboId and a fixed typestr of 1 in place of the caller's third-party type
	 * that getRegisterUrl sends.
	 */
	public static String getRegisterWithTypeUrl(String account, String name,
			String certNo, String password, String phone, String bdUserId,
			String channel) {
		String url = AcpConfig.S_serverURL + "/member/memberRegiste.do"
				+ "&account=" + account + "&name=" + name + "&phone=" + phone
				+ "&password=" + password + "&certNo=" + certNo
				+ "&weiboId=&typestr=1" + "&bdUserId=" + bdUserId + "&channel="
				+ channel;
		return HttpParamTool.getResultUrl(url, 0);
	}
	/**
	 * Code-based registration: no name, phone or certNo is sent, and typestr is fixed at 1.
	 */
	public static String getRegisterByCodeUrl(String account, String password,
			String code, String bdUserId, String channel) {
		String url = AcpConfig.S_serverURL
				+ "/member/memberRegiste.do"
				+ "&account="
				+ account
				+ "&password="
				+ password
				+ "&code="
				+ code
				+ "&typestr=1" + "&bdUserId=" + bdUserId + "&channel=" + channel;
		return HttpParamTool.getResultUrl(url, 0);
	}
	public static String getRegisterCodeUrl(String phone) {
		StringBuffer urlBuff = new StringBuffer();
		urlBuff.append(AcpConfig.S_serverURL).append(
				"/member/registeCode.do?").append("phone=").append(phone);
		return HttpParamTool.getResultUrl(urlBuff.toString(), 0);
	}

	public static String getRegisterCheckUrl(String account) {
		String url;
		url = AcpConfig.S_serverURL + "/member/registerCheck.do?account="
				+ account;
		return HttpParamTool.getResultUrl(url, 0);
	}
	/**
	 * ct and cv are taken from AcpConfig.S_android and AcpConfig.S_softVersion as they stand when
	 * the method runs.
	 */
	public static String getFeedbackUrl(String type, String content,
			String phone, String account) {
		String url;
		StringBuffer buff = new StringBuffer();
		buff.append(AcpConfig.S_serverURL).append(
				"/support/feedback.do?").append("ct=").append(
				AcpConfig.S_android).append("&type=").append(type).append(
				"&content=").append(content).append("&cv=").append(
				AcpConfig.S_softVersion).append("&phone=").append(phone)
				.append("&account=").append(account);
		url = buff.toString();
		return HttpParamTool.getResultUrl(url, 0);
	}
	/**
	 * checkCode is always sent as 1 here, whereas getModifyPhoneWithCodeUrl takes it from the
	 * caller and getModifyPhoneWithCertUrl sends none; all three target modifyphone.do.
	 */
	public static String getModifyPhoneUrl(String phone, String sid, String code) {
		String url;
		StringBuffer buff = new StringBuffer();
		buff.append(AcpConfig.S_serverURL).append(
				"/member/modifyphone.do?").append("phone=").append(phone)
				.append("&sid=").append(sid).append("&checkCode=")
				.append("1").append("&code=").append(code);
		url = buff.toString();
		return HttpParamTool.getResultUrl(url, 0);
	}
	/**
	 * Joins the server URL with the current modifyPwdUrl and returns it without
	 * HttpParamTool.getResultUrl.
	 */
	public static String getModifyPwdUrl() {
		StringBuffer buff = new StringBuffer("");
		buff.append(AcpConfig.S_serverURL).append(modifyPwdUrl);
		return buff.toString();
	}
	public static String getUpgradeUrl() {
		String url = new StringBuffer().append(AcpConfig.S_serverURL).append(
				"/support/upgrated.do").toString();
		return HttpParamTool.getResultUrl(url, 0);
	}

	public static String getModifyPhoneWithCertUrl(String name, String certNo,
			String phone, String sid) {
		String url;
		StringBuffer buff = new StringBuffer();
		buff.append(AcpConfig.S_serverURL).append(
				"/member/modifyphone.do?").append("name=").append(name)
				.append("&certNo=").append(certNo).append("&phone=").append(
						phone).append("&sid=").append(sid);
		url = buff.toString();
		return HttpParamTool.getResultUrl(url, 0);
	}
	public static String getModifyPhoneWithCodeUrl(String name, String certNo,
			String phone, String code, String checkCode) {
		String url;
		StringBuffer buff = new StringBuffer();
		buff.append(AcpConfig.S_serverURL).append(
				"/member/modifyphone.do?").append("name=").append(name)
				.append("&certNo=").append(certNo).append("&phone=").append(
						phone).append("&code=").append(code).append(
						"&checkCode=").append(checkCode);
		url = buff.toString();
		return HttpParamTool.getResultUrl(url, 0);
	}
	/**
	 * The path ends in "?" and the first parameter starts with "&", so phone 123 gives
	 * "phoneCode.do?&phone=123&tag=...".
	 */
	public static String getPhoneCodeUrl(String phone, String tag) {
		String url;
		StringBuffer buff = new StringBuffer();
		buff.append(AcpConfig.S_serverURL).append(
				"/member/phoneCode.do?").append("&phone=").append(phone)
				.append("&tag=").append(tag);
		url = buff.toString();
		return HttpParamTool.getResultUrl(url, 0);
	}
	/**
	 * Sends name, phone, certNo and the verification code, with tag fixed at 0.
	 */
	public static String getBindPhoneUrl(String phone, String certNo,
			String name, String code) {
		String url;
		StringBuffer buff = new StringBuffer();
		buff.append(AcpConfig.S_serverURL).append(
				"/member/bindPhone.do?").append("name=").append(name).append(
				"&phone=").append(phone).append("&tag=0").append("&certNo=")
				.append(certNo).append("&code=").append(code);
		url = buff.toString();
		return HttpParamTool.getResultUrl(url, 0);
	}
	public static String getCancelPhoneUrl(String phone) {
		String url;
		StringBuffer buff = new StringBuffer();
		buff.append(AcpConfig.S_serverURL).append(
				"/member/cancelPhone.do?").append("phone=").append(phone);
		url = buff.toString();
		return HttpParamTool.getResultUrl(url, 0);
	}

	/**
	 * isHighPriority true selects pushType=4 and false selects pushType=0, e.g. true with gameId 5
	 * appends "&gameId=5&pushType=4".
	 */
	public static String getGamePushUrl(boolean isHighPriority, String bdUserId,
			String channel, String gameId) {
		StringBuffer streamBuf = new StringBuffer();
		streamBuf.append(AcpConfig.S_serverURL).append(gameIssuePushUrl).append(
				"&gameId=").append(gameId)
				.append((isHighPriority == true) ? "&pushType=4"
						: "&pushType=0");
		streamBuf.append("&bdUserId=").append(bdUserId).append("&channel=")
				.append(channel);
		return HttpParamTool.getResultUrl(streamBuf.toString(), 0);
	}
	/**
	 * pageCount and pageSize are sent as pn and ps, e.g. 2 and 10 give "&pn=2&ps=10"; migrateType
	 * is appended only when StringTool.isNotNull accepts it.
	 */
	public static String getTransQueryUrl(String transType,
			String dateIntervel, int pageCount, int pageSize, String migrateType) {
		StringBuffer bf = new StringBuffer();
		bf.append(AcpConfig.S_serverURL).append(transQueryUrl)
				.append(transTypeParam).append(transType).append(
						dateIntervalParam).append(dateIntervel).append("&pn=")
				.append(pageCount).append("&ps=").append(pageSize);

		if (StringTool.isNotNull(migrateType)) {
			bf.append("&migrateType=" + migrateType);
		}
		return HttpParamTool.getResultUrl(bf.toString(), 0);
	}
	/**
	 * customType and operationType are fixed at 2 and 1, and only the day count varies, e.g. days
	 * 7 ends the query with "&dateCount=7".
	 */
	public static String getServiceDemandListUrl(int days) {
		StringBuffer streamBuf = new StringBuffer();
		streamBuf.append(AcpConfig.S_serverURL).append(serviceDemandUrl)
				.append(customTypeParam).append("2").append(
						operationTypeParam).append("1").append(dateCountParam)
				.append(days);
		return HttpParamTool.getResultUrl(streamBuf.toString(), 0);
	}

	/**
	 * Passes the values as a map to the HttpParamTool.getResultUrl overload instead of
	 * concatenating them; nsme is stored under the key "name".
	 */
	public static String getFindPwdCheckUrl(String account, String nsme,
			String certNo) {
		String url = AcpConfig.S_serverURL + "/member/findPwdCheck.do";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("account", account);
		params.put("name", nsme);
		params.put("certNo", certNo);
		url = HttpParamTool.getResultUrl(url, params);
		return url;
	}

	/**
	 * Like getFindPwdCheckUrl, sends phone, type and code through a map; the order of the put
	 * calls sets no order, because HashMap keeps none.
	 */
	public static String getNewPhoneCodeCheckUrl(String phone, String code,
			String type) {
		String url = AcpConfig.S_serverURL + "/member/newPhoneCodeCheck.do";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		params.put("type", type);
		params.put("code", code);
		url = HttpParamTool.getResultUrl(url, params);
		return url;
	}

	public static String getNewPhoneCodeUrl(String phone, String type) {
		String url;
		url = AcpConfig.S_serverURL + "/member/newPhoneCode.do";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		params.put("type", type);
		url = HttpParamTool.getResultUrl(url, params);
		return url;
	}
	/**
	 * The password goes under the key "passWord", with that capitalisation.
	 */
	public static String getFindPwdUrl(String account, String phone,
			String passWord) {
		String url = AcpConfig.S_serverURL + "/member/findPwd.do";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("account", account);
		params.put("phone", phone);
		params.put("passWord", passWord);
		url = HttpParamTool.getResultUrl(url, params);
		return url;
	}
}
