package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.List;

/**
 * One guess subject (question) of a match.
 */
public class GuessSubjectBean extends BaseBean {

	public int id;
	public Integer subjectSn;
	public String subjectName;
	public Integer subjectNum;
	public int subjectType;
	public int subjectKind;
	/** 1 open for guesses, 4/5 settled. */
	public Short status;
	public boolean isTop;
	public List<GuessSubjectOption> optionList;
}
