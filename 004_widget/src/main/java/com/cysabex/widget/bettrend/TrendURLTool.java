/*
 * Builds the full URL of the missing-number chart by joining S_serverURL, the fixed path and the
 * gameId and dateInterval parameters, then passes the result through HttpParamTool.getResultUrl
 * with 0.
 */
package com.cysabex.widget.bettrend;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.http.HttpParamTool;

public class TrendURLTool {
    public static String yilouOpenFileStr = "/support/numberChart.do";

    /**
     * 获得遗漏URL
     *
     * @param iLotteryType 彩种
     * @param dateInterval 期数
     * @return 返回遗漏的url
     */
    public static String getYilouListURL(String iLotteryType, int dateInterval) {
        StringBuffer bulletinURL = new StringBuffer();
        bulletinURL.append(AcpConfig.S_serverURL);
        bulletinURL.append(yilouOpenFileStr);
        // Example: iLotteryType "101" and dateInterval 30 give S_serverURL +
        // "/support/numberChart.do&gameId=101&dateInterval=30" before getResultUrl.
        bulletinURL.append("&gameId=");
        bulletinURL.append(iLotteryType);
        bulletinURL.append("&dateInterval=");
        bulletinURL.append(dateInterval);
        return HttpParamTool.getResultUrl(bulletinURL.toString(), 0);
    }
}
