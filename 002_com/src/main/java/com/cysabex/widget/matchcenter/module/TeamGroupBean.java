/*
 * Holds a list of groups, each with an int id, a titleDesc and a count.
 */
package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class TeamGroupBean extends BaseBean {

	public List<Group> titleList;
	
	public static class Group extends BaseBean{
		public int id;
		public String titleDesc;
		public int count;
	}
}
