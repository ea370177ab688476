/*
 * Wraps a page of team records; neither the inner page nor its list is pre-created, so both start
 * null.
 */
package com.cysabex.widget.find.domain.community;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class FindTeamBean extends BaseBean{

	public TeamDataPage teamDataPage;

	public class TeamDataPage extends BaseBean {
		public ArrayList<TeamBean> list;
	}

}
