/*
 * Carries a club's home data: the club, its advert groups and two flags, with club and list
 * created non-null.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class BarHomeBean extends BaseBean {
	
	public BarHomeBean() {
		club = new SnsClubResponse();
		adverList = new ArrayList<ClubAdBean>();
	}
	public SnsClubResponse club;	
	public ArrayList<ClubAdBean> adverList;
	public boolean status;
	public boolean type;
}
