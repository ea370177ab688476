/*
 * Request paths under /support/ for draw results, the latest draw, detail pages per game type,
 * pass results, win distribution and ranking. It also provides the score server base URL that
 * these paths go with.
 */
package com.cysabex.widget.kj.tool;

import com.velteren.common.config.AcpConfig;

public class UrlConfig {

    public static final String OPEN_FILE = "/support/open.do"; // 开奖
    public static final String OPEN_LAST = "/support/lastopen.do"; // 最后一次开奖
    public static final String OPEN_DETAIL_FILE = "/support/opendetail.do"; // 开奖详情
    public static final String OPEN_DETAIL_BJDC = "/support/openDetailBd.do"; // 北京单场开奖详情
    public static final String OPEN_DETAIL_JCZQ = "/support/openDetailZc.do"; // 竞彩足球开奖详情
    public static final String OPEN_DETAIL_JCLQ = "/support/openDetailLc.do"; // 竞彩篮球开奖详情
    public static final String OPEN_DETAIL_DCSF = "/support/openDetailDcsf.do"; // 单场胜负彩开奖详情
    public static final String OPEN_PASS_WIN_STAT = "/support/winStatPass.do"; // 串过关赛果
    public static final String OPEN_DISTRIBUTION = "/support/winStatPassPercent.do"; // 中奖分布查询 接口
    public static final String OPEN_RANKING = "/support/ranking.do"; // 排行榜查询接口

    /**
     * Returns AcpConfig.S_serverScoreURL as it is at call time; nothing is cached in this class.
     */
    public static String getServerUrl() {
        return AcpConfig.S_serverScoreURL;
    }

}
