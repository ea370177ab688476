package com.cysabex.widget.charge.datebean;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

/** The bank cards bound for quick pay (连连快捷), and the request that unbinds one. */
public class bindbankListitemBean extends BaseBean {

	/** URL that unbinds the card of agreement noAgree. */
	public static String unbindlistInfo(String noAgree) {
		StringBuffer sb = new StringBuffer();
		sb.append(AcpConfig.S_serverURL).append("/member/checkout/unbindCard.do").append("&noAgree=").append(noAgree);
		// mode 3 like the other charge URLs
		return HttpParamTool.getResultUrl(sb.toString(), 3);
	}
}
