package com.cysabex.widget.matchcenter.module.databank.detail.player;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;
import com.velteren.common.domain.BaseBean;

import java.util.List;

/**
 * 描述: 玩家近期数据
 */
public class PlayerRecentStatBean extends BaseBean {

    /**
     * Null when the response has no playerMatchStat key.
     */
    public List<PlayerRecentStatInfo> playerMatchStat;

    /**
     * There is no result field, so a win or loss is read by comparing hostScore with awayScore.
     */
    public static class PlayerRecentStatInfo extends BaseInfo {
        public int playTime;//上场时间
        public int hostScore;  //主队得分
        public int awayScore; //客队得分
        public String matchTime; //比赛时间
        public int assist; //助攻
        public int block; //盖帽
        public int defRebound; //防守篮板
        public int attRebound; //进攻篮板
        public int foul; //犯规
        public int freeThrow;//罚球
        public int freeThrowHit; //罚球命中
        public int misplay; //失误
        public int playScore; //得分
        public int shoot;    //投篮
        public int shootHit;//投篮命中
        public int shoot3Hit;//三分球命中
        public int steal; //抢断
        public int shoot3;//三分球
        public String hostTeamName;//主队名字
        public String awayTeamName; //客队名字
    }
}
