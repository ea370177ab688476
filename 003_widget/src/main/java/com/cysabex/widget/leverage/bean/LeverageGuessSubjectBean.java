/*
 * Top-level holder for a list of races, plus a frozen value kept as a String.
 */
package com.cysabex.widget.leverage.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class LeverageGuessSubjectBean extends BaseBean {

	public String frozen;
	public ArrayList<LeverageGuessRace> raceDetails;

}
