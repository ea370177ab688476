/*
 * One in-match event: its type, the player, the minute it happened and which side it belongs to.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

public class MatchEventResponse extends BaseBean {

    public int eventType;
    public String playerName;
    public int timePoint;
    public boolean home;
    public boolean hostAwayReverse;
}
