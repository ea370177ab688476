/*
 * Builds the request URL for a plan, a session and a part count: serverURL, groupFollowFileStr,
 * planNo with iPlanNo, sessionId with iSessionId and part with iPart, passed with
 * Config.reserveParams to Tool.getResultUrl; all else comes from BaseShoppingBean.
 */
package com.garreno.android.data.bugtg;

import com.garreno.android.data.bet.BaseShoppingBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class PartBuyTgBean extends BaseShoppingBean{
	
	public static String getPartBuyTgURL(String iPlanNo,String iSessionId,String iPart){
		StringBuffer partBuyTgURL = new StringBuffer();
		partBuyTgURL.append(Config.serverURL);
		partBuyTgURL.append(Config.groupFollowFileStr);
		partBuyTgURL.append(Config.planNo);
		partBuyTgURL.append(iPlanNo);
		partBuyTgURL.append(Config.sessionId);
		partBuyTgURL.append(iSessionId);
		partBuyTgURL.append(Config.part);
		partBuyTgURL.append(iPart);
		return Tool.getResultUrl(partBuyTgURL.toString(),Config.reserveParams);
	}

}
