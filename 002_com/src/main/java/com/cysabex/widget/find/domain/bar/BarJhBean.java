/*
 * Holds two club lists, joinClub and taste, each created empty so both start non-null.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class BarJhBean extends BaseBean{
	
	public BarJhBean() {
		joinClub = new  ArrayList<SnsClubResponse>();
		taste = new  ArrayList<SnsClubResponse>();
	}
	public ArrayList<SnsClubResponse> joinClub;
	public ArrayList<SnsClubResponse> taste;
	
}
