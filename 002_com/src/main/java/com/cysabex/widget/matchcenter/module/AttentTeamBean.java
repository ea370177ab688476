package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.List;

/**
 * Teams the member follows.
 */
public class AttentTeamBean extends BaseBean {

	public TeamDataPage teamDataPage;

	public static class TeamDataPage extends BaseBean {
		public List<Team> list;
	}

	public static class Team extends BaseBean {
		public long teamId;
		public String name;
		public String logoUrl;
		public int matchType;
		public int isFocus;
	}
}
