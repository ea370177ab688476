/*
 * Pairs a display name with an integer match type code.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

public class LeagueMatchType extends BaseInfo{
    public String name;
    public int matchType;
}
