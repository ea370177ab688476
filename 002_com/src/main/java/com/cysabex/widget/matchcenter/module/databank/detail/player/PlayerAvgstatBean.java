package com.cysabex.widget.matchcenter.module.databank.detail.player;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;
import com.velteren.common.domain.BaseBean;

import java.util.List;

/**
 * 描述: 玩家平均数据
 */
public class PlayerAvgstatBean extends BaseBean {

    /**
     * Null when the response has no playerStat key.
     */
    public List<PlayerAvgstatInfo> playerStat;

    /**
     * Static nested, so it can be created without an enclosing PlayerAvgstatBean. Field names are
     * the JSON keys, and renaming one silently drops that value.
     */
    public static class PlayerAvgstatInfo extends BaseInfo {
        public long id;
        public int block; //盖帽
        public int assist; //助攻
        public int steal; //抢断
        public int foul; //犯规
        public int shootHit; //投篮命中
        public int shoot3Hit;//三分球命中
        public int defRebound;  //防守篮板
        public int attRebound; //进攻篮板
        public int freeThrow;//罚球
        public int freeThrowHit; //罚球命中
        public int playTime; //上场时间
        public int startCount;//首发场次
        public int misplay; //失误
        public int shoot;    //投篮
        public int shoot3; //三分球
        public int rebound; //篮板
        public int playScore; //得分
        public int matchCount; //上阵场数
        public String position; //位置
        public int hostPlayer;
        public String playerName;

    }
}
