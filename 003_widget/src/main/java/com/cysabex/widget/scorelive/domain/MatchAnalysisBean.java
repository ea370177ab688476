/*
 * Holds a match analysis as three record lists, history, hosten and guesten, plus six description
 * strings, three with a "new" prefix and three without. The lists start empty and grow by one map
 * per add call; the strings start null and are replaced by their setters. Getters hand back the
 * live Vectors, so changes made through them show up in the bean.
 */
package com.cysabex.widget.scorelive.domain;

import com.velteren.common.domain.BaseBean;

import java.util.HashMap;
import java.util.Vector;

public class MatchAnalysisBean extends BaseBean {

	
	/**
	 * The new-prefixed and plain descriptions are separate fields, set and read independently;
	 * nothing copies one into the other.
	 */
	private String newAgainstRecordDesc;
	private String newHostLeagueResultDesc;
	private String newQwarLeagueResultDesc;
	private String againstRecordDesc;
	private String hostLeagueResultDesc;
	private String qwarLeagueResultDesc;
	/**
	 * Created with the object and never replaced, since only add methods exist, so its getter
	 * never returns null.
	 */
	private Vector<HashMap<String,String>> vectorHistory=new Vector<HashMap<String,String>>();
	private Vector<HashMap<String,String>> vectorHosten=new Vector<HashMap<String,String>>();
	private Vector<HashMap<String,String>> vectorGuesten=new Vector<HashMap<String,String>>();
	
	
	public String getNewAgainstRecordDesc() {
		return newAgainstRecordDesc;
	}

	public void setNewAgainstRecordDesc(String newAgainstRecordDesc) {
		this.newAgainstRecordDesc = newAgainstRecordDesc;
	}

	public String getNewHostLeagueResultDesc() {
		return newHostLeagueResultDesc;
	}

	public void setNewHostLeagueResultDesc(String newHostLeagueResultDesc) {
		this.newHostLeagueResultDesc = newHostLeagueResultDesc;
	}

	public String getNewQwarLeagueResultDesc() {
		return newQwarLeagueResultDesc;
	}

	public void setNewQwarLeagueResultDesc(String newQwarLeagueResultDesc) {
		this.newQwarLeagueResultDesc = newQwarLeagueResultDesc;
	}

	public String getAgainstRecordDesc() {
		return againstRecordDesc;
	}

	public void setAgainstRecordDesc(String againstRecordDesc) {
		this.againstRecordDesc = againstRecordDesc;
	}

	public String getHostLeagueResultDesc() {
		return hostLeagueResultDesc;
	}

	public void setHostLeagueResultDesc(String hostLeagueResultDesc) {
		this.hostLeagueResultDesc = hostLeagueResultDesc;
	}

	public String getQwarLeagueResultDesc() {
		return qwarLeagueResultDesc;
	}

	public void setQwarLeagueResultDesc(String qwarLeagueResultDesc) {
		this.qwarLeagueResultDesc = qwarLeagueResultDesc;
	}

	public Vector<HashMap<String, String>> getVectorHistory() {
		return vectorHistory;
	}

	/**
	 * Appends the map reference as given, so changing that map afterwards changes the stored
	 * record; Vector also accepts null.
	 */
	public void addVectorHistory(HashMap<String, String> his) {
		this.vectorHistory.add(his);
	}

	public Vector<HashMap<String, String>> getVectorHosten() {
		return vectorHosten;
	}

	public void addVectorHosten(HashMap<String, String> hosten) {
		this.vectorHosten.add(hosten);
	}

	public Vector<HashMap<String, String>> getVectorGuesten() {
		return vectorGuesten;
	}

	public void addVectorGuesten(HashMap<String, String> guesten) {
		this.vectorGuesten.add(guesten);
	}

}
