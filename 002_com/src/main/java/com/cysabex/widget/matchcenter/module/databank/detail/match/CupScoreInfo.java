/*
 * One team's cup standings row: rank, games with win, draw and loss counts, goals scored and
 * conceded, score, group, index, and team id and name.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

public class CupScoreInfo extends BaseInfo {
    public String status;
    public int rank;
    public int game;
    public int winGame;
    public int drawGame;
    public int loseGame;
    public int goal;
    public int loseGoal;
    public String group;
    public int teamId;
    public String teamName;
    public String sfc;
    public int score;
    public int index;
}
