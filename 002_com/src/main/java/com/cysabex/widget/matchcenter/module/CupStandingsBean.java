package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.HashMap;
import java.util.List;

/**
 * Group tables of a cup, by group name.
 */
public class CupStandingsBean extends BaseBean {

	public HashMap<String, List<CupStandingsItem>> group;

	public static class CupStandingsItem extends LeagueStandingsBean.StandingsItem {
	}
}
