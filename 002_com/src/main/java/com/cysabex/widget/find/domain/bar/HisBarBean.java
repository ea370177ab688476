/*
 * Holds a list of club records, created empty by the constructor so it starts non-null.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class HisBarBean extends BaseBean{
	
	public ArrayList<SnsClubResponse> snsClub;
	
	public HisBarBean()
	{
		snsClub = new ArrayList<SnsClubResponse>();
	}
}
