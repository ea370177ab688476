/*
 * Groups the country list and the country-league list. Both start as empty ArrayLists, so reading
 * them gives no null unless a caller assigns one.
 */
package com.cysabex.widget.matchcenter.module.databank;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库首页数据
 * 
 */
public class DatabankIndexBean extends BaseBean {

	public List<DBCountryBean> country = new ArrayList<DBCountryBean>();
	public List<DBCountryLeagueBean> countryLeague = new ArrayList<DBCountryLeagueBean>();
}
