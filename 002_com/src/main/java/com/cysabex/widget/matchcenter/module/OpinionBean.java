/*
 * Models one page of posts. snsMsgData is a PageItem holding the post list with pageNo, pageSize
 * and totalPage. A Post may carry a Match in its view field. Match.getResultDesc turns the fcst
 * code into result text built from the team names.
 */
package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class OpinionBean extends BaseBean {
    public PageItem snsMsgData;

    public static class PageItem extends BaseBean {
        public List<Post> list;
        public int pageNo;
        public int pageSize;
        public int totalPage;
    }

    public static class Match extends BaseBean {
        public String leagueName;
        public String currRound;
        public String matchDateTime;
        public String hostTeamName;
        public String awayTeamName;
        public String hostTeamLogo;
        public String awayTeamLogo;
        public String matchLogo;
        public long matchId;
        public long hostTeamId;
        public long awayTeamId;
        public int fcst;
        public int matchType;  //1 足球  2 篮球

        /**
         * Maps fcst 0 to awayTeamName followed by 胜, 1 to 平局, and 3 to hostTeamName followed by 胜.
         * Any other code, including 2, leaves the empty string. If the matching team name is null,
         * string concatenation yields "null胜".
         */
        public String getResultDesc() {
            String str = "";
            switch (fcst) {
                case 0:
                    str = awayTeamName + "胜";
                    break;
                case 1:
                    str = "平局";
                    break;
                case 3:
                    str = hostTeamName + "胜";
                    break;
            }
            return str;
        }
    }

    /**
     * 帖子详情数据模型
     */
    public static class Post extends BaseBean {
        public long id;
        public long refMemberId;
        public long refMsgId;
        public int msgType;
        public String author;
        public String headUrl;
        public int clickCount;
        public int replyCount;
        public long memberId;
        public int likeCount;
        public String content;
        public String labels;
        /**
         * Starts at -1, so a Post whose auditStatus is never assigned reads as normal under the
         * scheme in the trailing comment.
         */
        public int auditStatus = -1;  //帖子状态,-1:正常;0待审;1通过;-2拒绝;
        public long matchId;
        public int matchType;
        public String publishTime;
        public int flagBit;
        public int topFlag;
        public int goodFlag;
        public int hotFlag;
        public Match view;
        public int shareCount;
        public boolean hasLike;
        public String source;
        public int operLevel; //操作级别 0直接显示 1合并显示 2删除
        public long newsId;
        public int optionFlag;
        public String pyramidContent;
        public long teamId;
        public String title;
        public int deleteFlag;
        public long clubId;
    }
}
