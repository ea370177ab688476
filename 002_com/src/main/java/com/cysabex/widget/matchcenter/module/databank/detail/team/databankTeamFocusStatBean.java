package com.cysabex.widget.matchcenter.module.databank.detail.team;

import com.velteren.common.domain.BaseBean;

/**
 * Whether the member follows a team (isFocus 1).
 */
public class databankTeamFocusStatBean extends BaseBean {

	public int isFocus;
}
