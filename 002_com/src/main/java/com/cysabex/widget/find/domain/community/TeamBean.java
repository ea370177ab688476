/*
 * One team record: team and league ids, name, logo URL, isFocus value and match type.
 */
package com.cysabex.widget.find.domain.community;

import com.velteren.common.domain.BaseBean;

public class TeamBean extends BaseBean {

	public int isFocus;
	public long leagueId;
	public String logoUrl;
	public String name;
	public int matchType;
	public long teamId;
}
