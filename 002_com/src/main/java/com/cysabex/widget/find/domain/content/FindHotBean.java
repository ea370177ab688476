/*
 * Groups three lists delivered together: followed members, football teams and basketball teams,
 * each null until filled.
 */
package com.cysabex.widget.find.domain.content;

import com.cysabex.widget.find.domain.community.TeamBean;
import com.cysabex.widget.find.domain.detail.FindSnsMemberBean;
import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class FindHotBean extends BaseBean { 
	public ArrayList<FindSnsMemberBean.SnsMember> followList; 
	public ArrayList<TeamBean> footballList;

	public ArrayList<TeamBean> basketBallList;
}
