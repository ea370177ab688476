/*
 * One team's tape record: games and win, draw and loss counts as integers, with the matching
 * percentages kept as ready-made strings.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

public class TeamTapeInfo extends BaseInfo {
    public int teamId;
    public int game;
    public int winTape;
    public int drawTape;
    public int loseTape;
    public String teamName;
    public String winTapePercent;
    public String loseTapePercent;
    public String drawTapePercent;
}
