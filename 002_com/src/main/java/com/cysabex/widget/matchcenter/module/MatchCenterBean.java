package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import com.velteren.matchcenter.domain.MatchItem;
import java.util.List;

/**
 * Match list reply: matchPage holds the matches of the requested day range, page the followed matches.
 */
public class MatchCenterBean extends BaseBean {

	public MatchPage matchPage;
	public MatchPage page;

	public static class MatchPage extends BaseBean {
		public List<MatchItem> list;
	}
}
