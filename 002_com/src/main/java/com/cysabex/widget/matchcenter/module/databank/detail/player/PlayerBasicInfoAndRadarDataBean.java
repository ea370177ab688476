/*
 * Holds the parsed reply for one player's detail page, in which one playerMap carries the player's
 * season averages with league ranks for the radar chart, plus the player's profile.
 * DatabankPlayerDetailHandler fills it with fastjson from the reply text when the result code is
 * 1, and passes it to the UI handler in Message.obj. Averages and percentages are kept as strings
 * and counts and ranks as ints, so the averages keep whatever text form the reply gives them.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.player;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;
import com.velteren.common.domain.BaseBean;

/**
 * 描述: 玩家基本信息 雷达图
 */
public class PlayerBasicInfoAndRadarDataBean extends BaseBean {

    /**
     * Stays null when the reply has no playerMap key, so check it before reaching into
     * playerAvgStat or playerInfo.
     */
    public PlayerMapEntity playerMap;

    /**
     * Declared as an inner (non-static) class, so each instance is tied to an enclosing
     * PlayerBasicInfoAndRadarDataBean instance.
     */
    public class PlayerMapEntity extends BaseInfo {

        /**
         * Any rank the reply leaves out keeps the int default 0.
         */
        public PlayerAvgStatEntity playerAvgStat;

        public class PlayerAvgStatEntity extends BaseInfo {
            /** 上场场次 */
            public int matchCount;
            /** 首发场次 */
            public int startCount;
            /** 上场时间 */
            public float playTime;
            /** 平均得分 */
            public String avgScore;
            /** 平均得分排名 */
            public int scoreRank;
            /** 平均助攻 */
            public String avgAssist;
            /** 平均助攻排名 */
            public int assistRank;
            /** 平均篮板 */
            public String avgRebound;
            /** 平均篮板排名 */
            public int reboundRank;
            /** 平均抢断 */
            public String avgSteal;
            /** 平均抢断排名 */
            public int stealRank;
            /** 平均盖帽 */
            public String avgBlock;
            /** 平均盖帽排名 */
            public int blockRank;
            /** 命中率 */
            public String hit;
            /** 命中率排名 */
            public int hitRank;
            /** 三分命中率 */
            public String hit3;
            /** 三分命中率排名 */
            public int hit3Rank;
            /** 平均犯规 */
            public String avgFoul;

            /** 平均失误 */
            public String avgMisplay;

            /** 平均失分 */
            public String avgMisScore;
        }


        /**
         * Can be null on its own even when playerAvgStat is present.
         */
        public PlayerInfoEntity playerInfo;


        public class PlayerInfoEntity extends BaseInfo {

            /** 球员编号 */
            public String playerNumber;
            /** 球员身高 */
            public int playerHeight;
            /** 球员体重 */
            public int playerWeight;
            /** 球员生日 */
            public String playerBirthday;
            /** 球员位置 */
            public String postion;
            /** 球员中文名称 */
            public String playerName;
            /** 球员英文名称 */
            public String playerNameEN;
            /** 球员图像 */
            public String playerPhoto;
            /** teamId */
            public int teamId;
            /**
             * Team logo and name arrive in the profile next to teamId, and each stays null when
             * the reply omits it.
             */
            public String teamLogo;
            public String teamName;
        }
    }
}
