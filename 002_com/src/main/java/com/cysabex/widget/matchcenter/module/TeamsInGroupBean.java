/*
 * Holds a team list. Each Team has an id, name, logo path and the int flags isFocus and isHot.
 */
package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class TeamsInGroupBean extends BaseBean {

	public List<Team> teamList;

	
	public static class Team extends BaseBean{
		public int teamId;
		public String name;
		public int isFocus;
		public String logoPath;
		public int isHot;
	}
}
