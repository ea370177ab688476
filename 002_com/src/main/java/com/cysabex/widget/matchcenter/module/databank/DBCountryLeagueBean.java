/*
 * Plain holder for one league entry: leagueId, orgId, logo URL, name and a leagueType code.
 */
package com.cysabex.widget.matchcenter.module.databank;

import com.velteren.common.domain.BaseBean;

/**
 * 数据库-足球-国家联赛
 * 
 */
public class DBCountryLeagueBean extends BaseBean {

	public int leagueId;
	public int orgId;
	public int leagueType;  //1杯赛 2联赛
	public String logoUrl;
	public String name;

}
