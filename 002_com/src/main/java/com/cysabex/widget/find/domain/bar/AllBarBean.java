/*
 * Holds every club grouped by category, in a list that starts empty.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class AllBarBean extends BaseBean {
	public ArrayList<SnsClubClassifyResponse> allClub = new ArrayList<SnsClubClassifyResponse>();
}
