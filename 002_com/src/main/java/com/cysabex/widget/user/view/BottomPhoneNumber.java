/*
 * Footer view that inflates a layout holding a service hotline text and a service hall text, and
 * passes taps on either to an OnBottomClickListener set by its owner. Both constructors inflate
 * and wire clicks, so the view works from XML or from code; taps before a listener is set are
 * dropped. Owners can also add a bottom margin to the first row and show or hide the second.
 */
package com.cysabex.widget.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.user.AppResources;

public class BottomPhoneNumber extends LinearLayout implements View.OnClickListener {
	private TextView serviceHall;
	private TextView serviceNumber;
	private LinearLayout lineOne;
	private LinearLayout lineTwo;

	public interface OnBottomClickListener {
		/**
		 * 服务热线
		 * */
		void onServiceNumberClick(View v);

		/**
		 * 服务网点
		 * */
		void onServiceHallClick(View v);
	}

	private OnBottomClickListener onclick;

	public BottomPhoneNumber(Context context, AttributeSet attrs) {
		super(context, attrs);
		intView(context);
	}

	public BottomPhoneNumber(Context context) {
		super(context);
		intView(context);
	}

	private void intView(Context context) {
		// attachToRoot true puts the layout's children directly inside this LinearLayout, which is
		// why findViewById on this view finds them.
		LayoutInflater.from(context).inflate(AppResources.LayoutRes.bottom_phone_number,  this, true);
		serviceHall = (TextView) findViewById(AppResources.IdRes.service_hall);
		serviceNumber = (TextView) findViewById(AppResources.IdRes.service_number);
		lineOne = (LinearLayout) findViewById(AppResources.IdRes.line_one);
		lineTwo = (LinearLayout) findViewById(AppResources.IdRes.line_two);
		setOnClicklistener();
	}

	private void setOnClicklistener() {
		serviceHall.setOnClickListener(this);
		serviceNumber.setOnClickListener(this);
	}

	public void setLineOneMarginBottom() {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lineOne.getLayoutParams();
		// 30 is raw pixels, not dp, so the visible gap changes with screen density.
		params.bottomMargin = 30;
		lineOne.setLayoutParams(params);
	}

	public void setLineTwoVis(boolean b) {
		if (b) {
			lineTwo.setVisibility(View.VISIBLE);
		} else {
			lineTwo.setVisibility(View.GONE);
		}
	}

	public void setOnBottomClickListener(OnBottomClickListener click) {
		onclick = click;
	}

	@Override
	public void onClick(View v) {
		if (onclick == null) {
			return;
		}
		// Both texts share this one listener, so the view id picks the callback; any other id is
		// ignored.
		if (v.getId() == AppResources.IdRes.service_number) {
			onclick.onServiceNumberClick(v);
		} else if (v.getId() == AppResources.IdRes.service_hall) {
			onclick.onServiceHallClick(v);
		}
	}

}
