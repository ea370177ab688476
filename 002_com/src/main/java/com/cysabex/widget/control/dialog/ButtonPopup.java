/*
 * A full-screen popup of action buttons: showButtons inflates a fresh layout, sets the title,
 * wires a cancel button to dismiss, and sends five action buttons to one caller-supplied listener,
 * optionally revealing three extra items. It only builds the content, so the caller must still
 * show the popup afterward.
 */
package com.cysabex.widget.control.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.user.AppResources;

/**
 * 底部按钮弹出层
 */
public final class ButtonPopup extends PopupWindow {

    public int selectedIndex = 0;
	private LayoutInflater inflater;
	private Context context;
	
	/**
	 * 构造 
	 * @param context
	 */
	public ButtonPopup(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * 显示按钮列表
	 * @param title 标题
	 */
	public final void showButtons(String title,View.OnClickListener onClickListener,boolean generateDiy){
		LinearLayout layout = (LinearLayout) inflater.inflate(AppResources.LayoutRes.button_popup, null);
		this.setContentView(layout);
		// An empty drawable gives the popup a non-null background, which lets a focusable
		// PopupWindow react to outside touches and the back key.
		this.setBackgroundDrawable(new BitmapDrawable()); 
		this.setFocusable(true);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		((TextView) layout.findViewById(AppResources.IdRes.popup_title)).setText(title);

		/**
		 * 取消按钮绑定事件
		 */
		layout.findViewById(AppResources.IdRes.popup_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ButtonPopup.this.dismiss();
			}
		});
		// The same listener serves all five buttons, so it has to tell them apart by the clicked
		// view's id.
		layout.findViewById(AppResources.IdRes.popup_plan_task).setOnClickListener(onClickListener);
		layout.findViewById(AppResources.IdRes.popup_combine).setOnClickListener(onClickListener);
		layout.findViewById(AppResources.IdRes.popup_package).setOnClickListener(onClickListener);
		layout.findViewById(AppResources.IdRes.popup_save).setOnClickListener(onClickListener);
		layout.findViewById(AppResources.IdRes.popup_add_file).setOnClickListener(onClickListener);

		// When false, the three items keep whatever visibility the layout gives them.
		if(generateDiy){
			
			layout.findViewById(AppResources.IdRes.popup_combine_diy).setVisibility(View.VISIBLE);

			layout.findViewById(AppResources.IdRes.popup_package_diy).setVisibility(View.VISIBLE);

			layout.findViewById(AppResources.IdRes.popup_add_file_diy).setVisibility(View.VISIBLE);
		}
		
	}
}
