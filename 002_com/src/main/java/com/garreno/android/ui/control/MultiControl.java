/*
 * Shows a multiplier in a bound layout and lets the user change it through a BeiShuDialog opened
 * from a setting view. bindLinearLayout inflates the layout, wires the click and keeps the
 * caller's handler. The dialog reports a new value to BeiShuHandler with code 112. BeiShuHandler
 * stores the value in mulCounts, shows it, and passes an empty code-112 message on to the caller,
 * who reads the public mulCounts field.
 */
package com.garreno.android.ui.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;

public class MultiControl extends LinearLayout {

	private View beishuView;

	public int mulCounts = 1;

	private TextView multipleTV;

	private TextView setting_beishu;

	private Handler handler;

	public MultiControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultiControl(Context context) {
		super(context);
	}

	/**
	 * Resets to 1 without notifying the caller. multipleTV is assigned only in bindLinearLayout,
	 * so that must run first.
	 */
	public void clear() {
		mulCounts = 1;
		multipleTV.setText(String.valueOf(mulCounts));
	}

	private Handler BeiShuHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 112:
				// msg.obj must hold a decimal integer string: for example, "5" gives mulCounts 5.
				mulCounts = Integer.parseInt(msg.obj.toString());
				multipleTV.setText(String.valueOf(mulCounts));
				notifyResultToUI();
				break;
			default:
				break;
			}
		}
	};

	// 通知主页面更新显示值
	private void notifyResultToUI() {
		// The message carries no value; the receiver reads mulCounts directly.
		Message msg = new Message();
		msg.what = 112;
		handler.sendMessage(msg);
	}

	/**
	 * 绑定元素
	 */
	public void bindLinearLayout(final Context context, Handler handler,
			final String caizhong) {
		this.handler = handler;
		beishuView = LayoutInflater.from(context).inflate(R.layout.beishu, null);
		// The height 40 is in pixels, so this overload fixes the row height. The other overload
		// uses a layout chosen by the caller, with wrap-content height.
		addView(beishuView, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 40));
		// findViewById searches this control's children, so the inflated layout must contain views
		// with the ids multiple and setting_beishu.
		multipleTV = (TextView) findViewById(R.id.multiple);
		setting_beishu = (TextView) findViewById(R.id.setting_beishu);
		setting_beishu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is given BeiShuHandler and code 112, which is the only case
				// BeiShuHandler acts on.
				BeiShuDialog beiShuDialog = new BeiShuDialog(context,
						BeiShuHandler, 112, caizhong);
				beiShuDialog.show();
			}
		});
	}

	/**
	 * 绑定元素
	 */
	public void bindLinearLayout(final Context context, Handler handler,
			final String caizhong, int layoutId) {
		this.handler = handler;
		beishuView = LayoutInflater.from(context).inflate(layoutId, null);
		addView(beishuView, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		multipleTV = (TextView) findViewById(R.id.multiple);
		setting_beishu = (TextView) findViewById(R.id.setting_beishu);
		setting_beishu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BeiShuDialog beiShuDialog = new BeiShuDialog(context,
						BeiShuHandler, 112, caizhong);
				beiShuDialog.show();
			}
		});
	}

}
