package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

/**
 * Guess reply of a match.
 */
public class MatchGuessBean extends BaseBean {

	public GuessDetailBean raceDetails;
}
