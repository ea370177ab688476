/*
 * Shows the chase-period count with a settings text that opens BeiShuDialog. The dialog reports
 * back to ChaseHandler with what=111 and the chosen value in msg.obj. ChaseHandler parses that
 * value, displays it, and forwards what=111 to the caller's handler. Either bindLinearLayout must
 * run before clear, because it creates termCountTV and sets the handler.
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

/**
 * 追号
 */
public class ChaseControl extends LinearLayout {

	private View chaseView;
	private Handler handler;
	/**
	 * Starts at 1; the value comes from the dialog unchecked, with no range limit applied here.
	 */
	public int chaseCounts = 1;
	private TextView setting_zhuihao, termCountTV;

	public ChaseControl(Context context) {
		super(context);
	}

	public ChaseControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Resets the display without notifying the caller's handler.
	 */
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
	public void bindLinearLayout(final Context context, Handler handler, final String caizhong) {
		this.handler = handler;
		LayoutInflater lf = LayoutInflater.from(context);
		chaseView = lf.inflate(R.layout.zuihao, null);
		// The bar height is fixed at 40 pixels, unlike the overload below, which wraps its
		// content.
		addView(chaseView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 40));
		setting_zhuihao = (TextView) chaseView.findViewById(R.id.setting_zhuihao);
		termCountTV = (TextView) chaseView.findViewById(R.id.termCount);

		setting_zhuihao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BeiShuDialog beiShuDialog = new BeiShuDialog(context, ChaseHandler, 111, caizhong);
				beiShuDialog.show();
			}
		});
	}

	/**
	 * 
	 * @param context
	 * @param handler
	 * @param caizhong
	 * @param chase
	 */
	public void bindLinearLayout(final Context context, Handler handler, final String caizhong, int chase) {
		// Inflates the layout resource passed as chase. It must contain setting_zhuihao and
		// termCount views, or the listener registration below fails with a NullPointerException.
		this.handler = handler;
		LayoutInflater lf = LayoutInflater.from(context);
		chaseView = lf.inflate(chase, null);
		addView(chaseView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		setting_zhuihao = (TextView) chaseView.findViewById(R.id.setting_zhuihao);
		termCountTV = (TextView) chaseView.findViewById(R.id.termCount);

		setting_zhuihao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BeiShuDialog beiShuDialog = new BeiShuDialog(context, ChaseHandler, 111, caizhong);
				beiShuDialog.show();
			}
		});
	}

	/**
	 * 倍数监控设置
	 */
	private Handler ChaseHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 111:
				// msg.obj must hold decimal integer text, or parseInt throws NumberFormatException
				// on the UI thread.
				chaseCounts = Integer.parseInt(msg.obj.toString());
				termCountTV.setText(String.valueOf(chaseCounts));
				notifyResultToUI();
				break;
			}
		}
	};
}
