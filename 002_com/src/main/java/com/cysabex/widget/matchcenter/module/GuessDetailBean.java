package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.List;

/**
 * The guess subjects of a match.
 */
public class GuessDetailBean extends BaseBean {

	public List<GuessSubjectBean> subjectList;
}
