package com.cysabex.widget.matchcenter.module.databank.detail.team;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

public class TeamScheduleInfo extends BaseInfo {

    public int betId;
    public String matchName;// 比赛名称
    public int matchType;// 比赛类型
    public String matchTime;// 比赛时间
    public int hostTeamId;// 主队Id
    public int awayTeamId;// 客队Id
    /**
     * awayTeamId and guestTeamId carry the same note but are separate keys. Only the ones the
     * response sends are filled.
     */
    public int guestTeamId;// 客队Id
    public int leagueId; //联赛Id
    public int matchStatus;// 比赛状态
    public int hostScore;// 主队比分
    public int awayScore;// 客队比分
    public int guestScore;// 客队比分
    /**
     * The overtime scores stay 0 when the response does not send them.
     */
    public int host120Score;// 主队加时比分
    public int guest120Score;// 客队加时比分
    public int hostHalfScore;// 主队半场比分
    public int guestHalfScore;// 客队半场比分
    public int remainTime;// 比赛剩余时间
    public String matchReason;// 进球球员
    public int matchBetId;// 比赛进行阶段id
    /**
     * Three status-text keys sit beside the int matchStatus, and each is null unless sent.
     */
    public String matchStateDesc;
    public int matchStateIndex;
    public String matchStatusDes;
    public String hostTeamName;// 主队名称
    public String awayTeamName;// 客队名称
    public String guestTeamName;// 客队名称
    public String leagueName;// 联赛名称
    public String hostImgUrl;//主队图片url
    public String awayImgUrl;//客队图片url
    public int quarters;// 节
    public int isHot;// 是否热门赛事
    public int isFocus;// 是否关注
    public String season;// 赛季
    public String round;// 轮次
    public String hostRank;//主队排名
    public String guestRank;//客队排名

    public String hostLogoUrl;// 主队logo
    public String guestLogoUrl;// 客队logo
    public int focusMatchType;// 关注赛事类型
}
