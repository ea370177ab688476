package com.garreno.android.data.user.operator;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class RebackBean extends BaseBean {

	public static String getUserRebackURL(String iType, String iContent,
			String iMobile, String iPhoneStyle)
	{
		StringBuffer rebackURL = new StringBuffer();
		rebackURL.append(Config.serverURL);
		rebackURL.append(Config.feedbackFileStr);
		rebackURL.append(Config.ct);
		rebackURL.append("1");
		rebackURL.append(Config.type);
		rebackURL.append(iType);
		rebackURL.append(Config.content);
		// Tool.getResultUrl encodes the URL but puts every & back, which would end the content
		// parameter; an & in the text goes as %26 so the message stays whole.
		rebackURL.append(iContent.replace("&", "%26"));
		rebackURL.append(Config.cv);
		rebackURL.append("TV_Android_1.0.0");
		rebackURL.append(Config.mobile);
		rebackURL.append(iMobile);
		rebackURL.append(Config.phoneStyle);
		rebackURL.append(iPhoneStyle);
		return Tool.getResultUrl(rebackURL.toString(),Config.reserveParams);
	}
}
