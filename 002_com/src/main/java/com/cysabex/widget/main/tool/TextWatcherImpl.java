package com.cysabex.widget.main.tool;

import android.text.Editable;
import android.text.TextWatcher;

/** TextWatcher that does nothing; callers override the one method they need. */
public class TextWatcherImpl implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
