/*
 * Holds a count edited with plus and minus buttons or typed into an EditText. bindLinearLayout
 * inflates multi_tv, keeps the caller's handler, and wires the buttons and the text watcher. Each
 * button press changes multiCounts, refreshes the field and sends an empty code-112 message, so
 * the caller reads the public multiCounts itself.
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

public class MultiTvControl extends LinearLayout {

	private View multiView;

	public int multiCounts = 1;

	public Button btnJia;

	public Button btnJian;

	public EditText multiCountTV;

	private Handler handler;

	public MultiTvControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultiTvControl(Context context) {
		super(context);
	}

	/**
	 * Requires bindLinearLayout first, because multiCountTV is assigned there. The caller gets no
	 * message.
	 */
	public void clear() {
		multiCounts = 1;
		multiCountTV.setText(String.valueOf(multiCounts));
	}

	// 通知主页面更新显示值
	private void notifyResultToUI() {
		Message msg = new Message();
		msg.what = 112;
		handler.sendMessage(msg);
	}

	/**
	 * 绑定元素
	 */
	public void bindLinearLayout(final Context context, Handler handler) {
		this.handler = handler;
		multiView = LayoutInflater.from(context).inflate(R.layout.multi_tv,
				null);
		addView(multiView, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		btnJia = (Button) multiView.findViewById(R.id.btnMultijia);
		btnJian = (Button) multiView.findViewById(R.id.btnMultijian);
		multiCountTV = (EditText) multiView.findViewById(R.id.multiCount);

		btnJia.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Caps the count at 99: from 98 one press gives 99, and further presses do nothing
				// and send no message.
				if (multiCounts < 99) {
					multiCounts++;
					// setText also fires afterTextChanged, which reads the same value back into
					// multiCounts.
					multiCountTV.setText(String.valueOf(multiCounts));
					notifyResultToUI();
				}
			}
		});

		btnJian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stops at 1, so the minus button never takes the count below one.
				if (multiCounts > 1) {
					multiCounts--;
					multiCountTV.setText(String.valueOf(multiCounts));
					notifyResultToUI();
				}
			}
		});

		multiCountTV.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = multiCountTV.getText().toString();
				// Text that fails Tool.isNotNull leaves multiCounts unchanged.
				if (Tool.isNotNull(str)) {
					int count = Integer.valueOf(str);
					// Typing 150 stores 99 and rewrites the field. That setText runs this method
					// again with "99", which passes unchanged, so it re-enters only once.
					if (count > 99){
						count = 99;
						multiCountTV.setText(String.valueOf(count));
					}
					// Typed values update multiCounts but, unlike button presses, send no message
					// to the caller's handler.
					multiCounts = count;
				}
			}
		});
	}

}
