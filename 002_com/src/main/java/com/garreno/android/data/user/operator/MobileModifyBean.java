/*
 * Builds the change-mobile request URL from Config.serverURL, the endpoint string, the new number
 * after Config.mobile and the session id after Config.sessionId, finished by Tool.getResultUrl. It
 * holds no state and does not extend BaseBean.
 */
package com.garreno.android.data.user.operator;

import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class MobileModifyBean
{
	/**
	 * 修改手机接口
	 * @param iNewMobile 新手机号
	 * @param iSessionId 当前登陆用户的sessionID
	 * @return 修改手机URL
	 */
	public static String getModifyInfoURL(String iNewMobile, String iSessionId)
	{
		StringBuffer pwdModifyUrl = new StringBuffer();

		pwdModifyUrl.append(Config.serverURL);
		pwdModifyUrl.append(Config.modifyPhoneFileStr);
		pwdModifyUrl.append(Config.mobile);
		pwdModifyUrl.append(iNewMobile);
        pwdModifyUrl.append(Config.sessionId);
        pwdModifyUrl.append(iSessionId);

		return Tool.getResultUrl(pwdModifyUrl.toString(), Config.reserveParams);
	}
}
