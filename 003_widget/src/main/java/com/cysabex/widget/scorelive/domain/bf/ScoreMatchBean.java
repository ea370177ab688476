package com.cysabex.widget.scorelive.domain.bf;

/**
 * A match of the score list, as far as following it goes.
 */
public class ScoreMatchBean {

	private boolean focusState;

	public boolean isFocusState() {
		return focusState;
	}

	public void setFocusState(boolean focusState) {
		this.focusState = focusState;
	}
}
