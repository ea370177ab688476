package com.cysabex.widget.user.listener.input;

/** A form told by its input watchers that a field changed, or that an input is wrong. */
public interface TextChangeListener {
	void onTextChange();

	void onInputError(String msg);
}
