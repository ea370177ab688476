package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import com.velteren.matchcenter.domain.MatchItem;

/**
 * Reply with one match.
 */
public class MatchInfoBean extends BaseBean {

	public MatchItem match;
}
