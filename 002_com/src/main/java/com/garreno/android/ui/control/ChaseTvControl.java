/*
 * Edits the chase-period count through plus and minus buttons and an editable field, keeping
 * chaseCounts within 1 to 100. Each button tap updates the field and sends what=111 to the
 * caller's handler. Typed text is clamped and stored without notifying the caller.
 * bindLinearLayout must run before clear or any other use, because it creates termCountTV and the
 * buttons.
 */
package com.garreno.android.ui.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;

/**
 * 追号
 */
public class ChaseTvControl extends LinearLayout {

	private View chaseView;
	private Handler handler;
	public int chaseCounts = 1;
	public Button btnJian, btnJia;
	public EditText termCountTV;

	public ChaseTvControl(Context context) {
		super(context);
	}

	public ChaseTvControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void clear() {
		chaseCounts = 1;
		termCountTV.setText(String.valueOf(chaseCounts));
	}

	private void notifyResultToUI() {
		Message msg = new Message();
		msg.what = 111;
		handler.sendMessage(msg);
	}

	/**
	 * 绑定控件
	 */
	public void bindLinearLayout(final Context context, Handler handler) {
		this.handler = handler;
		LayoutInflater lf = LayoutInflater.from(context);
		chaseView = lf.inflate(R.layout.zhuihao_tv, null);
		addView(chaseView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		btnJia = (Button) chaseView.findViewById(R.id.btnTermjia);
		btnJian = (Button) chaseView.findViewById(R.id.btnTermjian);

		termCountTV = (EditText) chaseView.findViewById(R.id.termCount);

		btnJia.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The count is capped at 100; tapping at 100 still rewrites the field and notifies
				// the caller.
				if (chaseCounts < 100) {
					chaseCounts++;
				}
				// setText fires afterTextChanged, which re-parses the same in-range value and
				// leaves chaseCounts unchanged.
				termCountTV.setText(String.valueOf(chaseCounts));
				notifyResultToUI();
			}
		});

		btnJian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The count never drops below 1 through this button.
				if (chaseCounts > 1) {
					chaseCounts--;
				}
				termCountTV.setText(String.valueOf(chaseCounts));
				notifyResultToUI();
			}
		});

		termCountTV.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = termCountTV.getText().toString();
				if (Tool.isNotNull(str)) {
					// Text that is not an int, such as "abc" or "99999999999", makes valueOf throw
					// NumberFormatException.
					int count = Integer.valueOf(str);
					// Clamps typed values, for example "250" becomes 100 and "0" becomes 1. The
					// nested setText re-enters this watcher with an in-range value, so the
					// recursion stops after one step.
					if (count > 100) {
						count = 100;
						termCountTV.setText(String.valueOf(count));
					} else if (count < 1) {
						count = 1;
						termCountTV.setText(String.valueOf(count));
					}
					// Typed changes update the count but never call notifyResultToUI.
					chaseCounts = count;
				}
			}
		});
	}
}
