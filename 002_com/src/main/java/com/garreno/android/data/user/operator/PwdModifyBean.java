/*
 * Builds the password-change request URL from the server address and the modify file path, then
 * iOpwd, iNpwd and iSessionId, each after its Config prefix, and passes it through
 * Tool.getResultUrl with Config.reserveParams.
 */
package com.garreno.android.data.user.operator;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class PwdModifyBean extends BaseBean {

	public static String getPwdModifyURL(String iOpwd, String iNpwd,String iSessionId)
	{
		StringBuffer pwdModifyUrl = new StringBuffer("");
		pwdModifyUrl.append(Config.serverURL);
		pwdModifyUrl.append(Config.modifyPwdFileStr);
		pwdModifyUrl.append(Config.opwd);
		pwdModifyUrl.append(iOpwd);
		pwdModifyUrl.append(Config.npwd);
		pwdModifyUrl.append(iNpwd);
		pwdModifyUrl.append(Config.sessionId);
		pwdModifyUrl.append(iSessionId);
		return Tool.getResultUrl(pwdModifyUrl.toString(),Config.reserveParams);
	}
}
