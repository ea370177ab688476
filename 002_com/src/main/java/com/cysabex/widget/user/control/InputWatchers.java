package com.cysabex.widget.user.control;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.cysabex.widget.user.listener.input.TextChangeListener;

/** Text watchers of the user forms: they show a field's delete button only while it holds text. */
public final class InputWatchers {

	private static void showDelete(View deleteView, Editable s) {
		if (deleteView != null) {
			deleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/** Shows deleteView while the field holds text. */
	public static class ClearButtonWatcher implements TextWatcher {
		private final View deleteView;
		protected final Context context;

		public ClearButtonWatcher(View deleteView, Context context) {
			this.deleteView = deleteView;
			this.context = context;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			showDelete(deleteView, s);
		}
	}

	/**
	 * Shows deleteView (may be null) while the field holds text and tells the form after every
	 * change, so it can enable its buttons; inputType names the field's kind for the form.
	 */
	public static class ClearableTextWatcher implements TextWatcher {
		public final EditText editText;
		public final int inputType;
		private final View deleteView;
		private final TextChangeListener listener;

		public ClearableTextWatcher(EditText editText, View deleteView, int inputType, TextChangeListener listener) {
			this.editText = editText;
			this.deleteView = deleteView;
			this.inputType = inputType;
			this.listener = listener;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			showDelete(deleteView, s);
			if (listener != null) {
				listener.onTextChange();
			}
		}
	}
}
