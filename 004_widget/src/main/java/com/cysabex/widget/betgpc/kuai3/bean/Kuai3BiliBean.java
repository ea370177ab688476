/*
 * Holds a ratio response list plus a request section with paging, issue and client fields.
 */
package com.cysabex.widget.betgpc.kuai3.bean;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class Kuai3BiliBean extends BaseBean {

    public List<BiliBean> resp;
    public KcBetPercentBean KCBetPercentRequest;

    public static class KcBetPercentBean extends BaseBean {
        public int pageSize;
        public String agentId;
        public String issueNo;
        public int gameId;
        public int pageNo;
        public int appType;
        public int clientType;
    }

    /**
     * One ratio entry; LastIssueReviewUI copies ratio onto the grid cell at the same list position
     * and leaves code unused.
     */
    public static class BiliBean extends BaseBean {
        public String ratio;
        public String code;
    }
}
