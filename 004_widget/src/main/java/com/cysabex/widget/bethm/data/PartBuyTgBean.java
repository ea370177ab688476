/*
 * Builds the URL for buying a number of parts of an existing group-buy plan. It joins the server
 * base, follow path, plan number and part count in that order, then returns the result of
 * getResultUrl with 0.
 */
package com.cysabex.widget.bethm.data;

import com.cysabex.widget.bethm.config.HmConfig;
import com.velteren.bet.domain.BaseShoppingBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.http.HttpParamTool;

public class PartBuyTgBean extends BaseShoppingBean {
	public static String getPartBuyTgURL(String iPlanNo, String iPart) {
		StringBuffer partBuyTgURL = new StringBuffer();
		partBuyTgURL.append(AcpConfig.S_serverURL);
		partBuyTgURL.append(HmConfig.G_groupFollowFileStr);
		partBuyTgURL.append(HmConfig.G_planNo);
		partBuyTgURL.append(iPlanNo);
		partBuyTgURL.append(HmConfig.G_part);
		partBuyTgURL.append(iPart);
		return HttpParamTool.getResultUrl(partBuyTgURL.toString(), 0);
	}
}
