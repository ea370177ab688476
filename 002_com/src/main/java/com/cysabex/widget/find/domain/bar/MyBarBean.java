/*
 * Holds club records in a list that the constructor creates empty, never starting null.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class MyBarBean extends BaseBean{

	public ArrayList<SnsClubResponse> snsClub;
	
	public MyBarBean() {
		snsClub = new ArrayList<SnsClubResponse>();
	}
}
