/*
 * Shows a full-screen help popup from the leverage_help_pop layout. showHelpPopwindow builds and
 * shows a fresh LeverageHelpPopwindow from the stored context rather than showing this instance.
 * It configures the new window through setPopWindowView and wires dismissal to the close area and
 * to any key event on the content view.
 */
package com.cysabex.widget.leverage.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cysabex.widget.scorelive.R;

public class LeverageHelpPopwindow extends PopupWindow {
	
	private Context context;
	
	private LayoutInflater inflater;

	public LeverageHelpPopwindow(Context mContext) {
		super(mContext);
		context = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	private void setPopWindowView(View popView) {
		// 设置弹出窗体的布局view
		setContentView(popView);
		// 设置弹出窗体的背景
		setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		// 设置弹出窗体可获得焦点
		setFocusable(true);
		// 设置弹出窗体的宽度
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高度
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		
	}
	
	public LeverageHelpPopwindow showHelpPopwindow() {
		LeverageHelpPopwindow popWindow = null;

		// Without a context nothing is shown and null is returned, so callers must handle null.
		if (context == null) {
			return null;
		}
		
		popWindow = new LeverageHelpPopwindow(context);
		View popView = popWindow.inflater.inflate(R.layout.leverage_help_pop, null);
		LinearLayout linear_help_pop_dele = (LinearLayout) popView.findViewById(R.id.linear_help_pop_dele);
		popWindow.setPopWindowView(popView);

		final LeverageHelpPopwindow popwindow = popWindow;

		linear_help_pop_dele.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindownDismiss(popwindow);
			}
		});
		
		popView.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Any key event, down or up, dismisses the popup; returning false leaves the event
				// unhandled.
				popWindownDismiss(popwindow);
				return false;
			}
		});

		popWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);

		return popWindow;

	}

	/**
	 * A null window is ignored.
	 */
	private void popWindownDismiss(LeverageHelpPopwindow popWindow) {
		if (popWindow != null) {
			popWindow.dismiss();
		}
	}

}
