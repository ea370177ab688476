package com.cysabex.widget.guesslive.bean;

/**
 * One league of the guess hall's filter (from the match-name list): its name, code, match type
 * ("0" football, else basketball) and whether it is checked in the filter.
 */
public class GuessLeagueBean {

	private String matchName;
	private String matchCode;
	private String matchType;
	private boolean checked;

	public String getMatchName() {
		return matchName;
	}

	public void setMatchName(String matchName) {
		this.matchName = matchName;
	}

	public String getMatchCode() {
		return matchCode;
	}

	public void setMatchCode(String matchCode) {
		this.matchCode = matchCode;
	}

	public String getMatchType() {
		return matchType;
	}

	public void setMatchType(String matchType) {
		this.matchType = matchType;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
