/*
 * One team's league standings row: rank, score, games with win, draw and loss counts, goals scored
 * and conceded, team id and name, and status.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

public class LeagueScoreInfo extends BaseInfo {
     public String sfc;
     public int rank;
     public int score;
     public int game;
     public int winGame;
     public int drawGame;
     public int loseGame;
     public int goal;
     public int loseGoal;
     public int teamId;
     public String teamName;
     public String status;
}
