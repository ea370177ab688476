/*
 * Wraps a list of MatchScheduleInfo entries, in the field named matchs, for a cup schedule.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

import java.util.List;

public class CupScheduleInfo extends BaseInfo{
    public List<MatchScheduleInfo> matchs;
}
