package com.cysabex.widget.bet.control.tool;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.cysabex.widget.bet.R;

/**
 * The 12-key number keyboard (xml/keyboard_12key) shown in the KeyboardView with the given id:
 * digits go into the EditText at its cursor, "删除" removes the character before the cursor and
 * "完成" tells the OnKeyCompletedListener.
 */
public class KeyboardUtil {

	public interface OnKeyCompletedListener {
		void onKeyDone();
	}

	private final KeyboardView keyboardView;
	private final EditText editText;
	private OnKeyCompletedListener onKeyDoneListener;

	public KeyboardUtil(Activity act, Context ctx, EditText edit, int keyboardViewId) {
		this.editText = edit;
		keyboardView = (KeyboardView) act.findViewById(keyboardViewId);
		keyboardView.setKeyboard(new Keyboard(ctx, R.xml.keyboard_12key));
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(listener);
	}

	public void setOnKeyDoneListener(OnKeyCompletedListener listener) {
		this.onKeyDoneListener = listener;
	}

	private final KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			Editable editable = editText.getText();
			int start = Math.max(editText.getSelectionStart(), 0);
			if (primaryCode == Keyboard.KEYCODE_DELETE) {
				if (editable != null && start > 0) {
					editable.delete(start - 1, start);
				}
			} else if (primaryCode == Keyboard.KEYCODE_DONE) {
				if (onKeyDoneListener != null) {
					onKeyDoneListener.onKeyDone();
				}
			} else {
				editable.insert(start, Character.toString((char) primaryCode));
			}
		}

		@Override
		public void onPress(int primaryCode) {
		}

		@Override
		public void onRelease(int primaryCode) {
		}

		@Override
		public void onText(CharSequence text) {
		}

		@Override
		public void swipeLeft() {
		}

		@Override
		public void swipeRight() {
		}

		@Override
		public void swipeDown() {
		}

		@Override
		public void swipeUp() {
		}
	};

	public void showKeyboard() {
		keyboardView.setVisibility(View.VISIBLE);
	}

	public void hideKeyboard() {
		keyboardView.setVisibility(View.GONE);
	}

	public boolean isShown() {
		return keyboardView.getVisibility() == View.VISIBLE;
	}
}
