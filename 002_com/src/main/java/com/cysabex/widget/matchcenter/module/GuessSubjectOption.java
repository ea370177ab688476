package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

/**
 * One answer of a guess subject, with its odds.
 */
public class GuessSubjectOption extends BaseBean {

	public int id;
	public int subjectId;
	public String subjectName;
	public String optName;
	public String odds;
	public String initOdds;
	/** 0 open, 1 right, 2 wrong. */
	public Short isright;
	/** Set once the odds changed since the last refresh. */
	public boolean oddRefresh;
}
