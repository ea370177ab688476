/*
 * Groups the adverts of one advert type, in a list that starts empty rather than null.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class ClubAdBean extends BaseBean {
	
	public ClubAdBean() {
		snsClubAdvers = new ArrayList<SnsClubAdverResponse>();
	}
	public int adverType;
	public ArrayList<SnsClubAdverResponse> snsClubAdvers;
}
