/*
 * Holds a looked-up community member: the nested SnsMember carries the id, logo, account,
 * description and activity counters such as fans, follows, posts and views, and photoPath is kept
 * next to it on the outer bean.
 */
package com.cysabex.widget.mainuser.domain.data;

import com.velteren.common.domain.BaseBean;

/**
 * 查找用户信息
 */
public class FindSnsMemberBean extends BaseBean {
    public SnsMember snsMember;
    public String photoPath;

    public static class SnsMember extends BaseBean {
        public long memberId;
        public String logoUrl;
        public String account;
        public String description;
        public int fansCount;
        public int teamCount;
        public int followTeamCount;
        public int followMemberCount;
        public int joinClubCount;
        public int matchCount;
        public int feedCount;
        public int viewCount;
        public int viewLikeCount;
        public int viewGoodCount;
        public int postCount;
        public int postLikeCount;
        public int postGoodCount;
        /**
         * A follow flag held as an int; the code here gives no meaning to its values.
         */
        public int isFocus;
    }
}
