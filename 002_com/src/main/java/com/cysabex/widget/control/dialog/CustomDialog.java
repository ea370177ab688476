/*
 * A themed dialog whose content is built by one of several setter methods. Each one inflates a
 * layout, fills its text views, sizes its inner panel to 90 percent of AcpConfig.S_scrWidth and
 * adds it to the window. The inflated root is kept in layout, which the button and listener
 * setters then search, so one content setter must run before them. The two static helpers build,
 * show and wire a one-button confirm dialog in a single call.
 */
package com.cysabex.widget.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.user.AppResources;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.UiTool;

public class CustomDialog extends Dialog{

	private Context context;
	/**
	 * Root of the most recently built content; null until a content setter or showConfirm assigns
	 * it.
	 */
	private LinearLayout layout;

	/**
	 * Unlike the one-argument constructor, this leaves the cancelable flags at the Dialog
	 * defaults.
	 */
	public CustomDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	public CustomDialog(Context context) {
		super(context,AppResources.StyleResources.custom_dialog);
		// Neither an outside touch nor the back key closes the dialog, so it closes only through
		// an explicit dismiss, such as the button handlers below.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		this.context = context;
	}
	/**
	 * 弹出确认对话框
	 */
	public static void showConfirm(Context context,String strMsg){
		// Any exception while building or showing is caught and dropped, so on failure no dialog
		// appears and the caller is told nothing.
		try{
			final CustomDialog dialog = new CustomDialog(context);
			dialog.layout = (LinearLayout)LayoutInflater.from(dialog.context).inflate(AppResources.LayoutRes.custom_dialog_confirm, null);
			TextView tvMessage = (TextView)dialog.layout.findViewById(AppResources.IdRes.dialog_message);
			tvMessage.setText(strMsg);
			View ltParent= dialog.layout.findViewById(AppResources.IdRes.dialog_parent);
			// Panel width is 90 percent of the stored screen width, truncated to int; for example,
			// 1080 gives 972 pixels. The height follows the content.
			LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
			ltParent.setLayoutParams(pl);
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			//界面初始化
			dialog.getWindow().setContentView(dialog.layout);
			dialog.show();
			// The button is wired after show(), which works because layout was already assigned
			// above.
			dialog.setLeftButton("确   定", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}catch(Exception e){}
	}
	/**
	 * 弹出确认对话框
	 */
	public static void showTitledConfirm(Context context,String strTitle,String strMsg){
		final CustomDialog dialog = new CustomDialog(context);
		// setMessageOnly hides the left button, so the confirm action goes on the right one.
		dialog.setMessageOnly(strTitle, strMsg, true);
		dialog.show();
		dialog.setRightButton("确   定", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	 /**
	  * 设置标题和内容
	  */
	 public final void setTitleAndContent(String strTitle,String strContent){
		layout = (LinearLayout) LayoutInflater.from(context).inflate(AppResources.LayoutRes.custom_dialog_title_content, null);
		TextView tvTitle = (TextView)layout.findViewById(AppResources.IdRes.dialog_title);
		tvTitle.setText(strTitle);
		TextView tvMessage = (TextView)layout.findViewById(AppResources.IdRes.dialog_message);
		tvMessage.setText(strContent);
		View ltParent= layout.findViewById(AppResources.IdRes.dialog_parent);
		LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
		ltParent.setLayoutParams(pl);
		// addContentView adds to whatever content is already there, so calling a second content
		// setter stacks another layout while layout points only at the newest.
		this.addContentView(layout, new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
	 }
	 
	 /**
	  * 设置标题和内容
	  */
	 public final void setTitleAndTallContent(String strTitle,String strContent){
		layout = (LinearLayout) LayoutInflater.from(context).inflate(AppResources.LayoutRes.custom_dialog_title_content, null);
		TextView tvTitle = (TextView)layout.findViewById(AppResources.IdRes.dialog_title);
		tvTitle.setText(strTitle);
		TextView tvMessage = (TextView)layout.findViewById(AppResources.IdRes.dialog_message);
		tvMessage.setText(strContent);
		// Fixes the message view at 170 dp, converted to pixels, so the dialog height no longer
		// follows the length of the text.
		UiTool.setViewHeight(layout.findViewById(AppResources.IdRes.dialog_message), UiTool.dpToPx(170));
		View ltParent= layout.findViewById(AppResources.IdRes.dialog_parent);
		LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
		ltParent.setLayoutParams(pl);
		this.addContentView(layout, new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
	 }
	 /**
	  * 设置左侧按钮
	  */
	 public final void setLeftButton(String strName,View.OnClickListener onClickListener){
		 // Requires layout to be set and to contain this id; if called before any content setter,
		 // it throws a NullPointerException.
		 layout.findViewById(AppResources.IdRes.dialog_left_button).setOnClickListener(onClickListener);
		 ((TextView) layout.findViewById(AppResources.IdRes.dialog_left_button)).setText(strName);
	 }
	 /**
	  * 设置右侧按钮
	  */
	 public final void setRightButton(String strName,View.OnClickListener onClickListener){
		 layout.findViewById(AppResources.IdRes.dialog_right_button).setOnClickListener(onClickListener);
		 ((TextView) layout.findViewById(AppResources.IdRes.dialog_right_button)).setText(strName);
	 }
	 /**
	  * 设置三个文本(标题和内容和第三个文本)
	  */
	 public final void setThreeTexts(String strTitle,String strContent,String strThird){
		layout = (LinearLayout) LayoutInflater.from(context)
					.inflate(AppResources.LayoutRes.custom_dialog_three_texts, null);
		TextView tvTitle =  (TextView)layout.findViewById(AppResources.IdRes.dialog_title);
		tvTitle.setText(strTitle);
		TextView tvMessage = (TextView)layout.findViewById(AppResources.IdRes.dialog_message);
		tvMessage.setText(strContent);
		TextView tvThird = (TextView)layout.findViewById(AppResources.IdRes.dialog_third_text);
		tvThird.setText(strThird);
		View ltParent= layout.findViewById(AppResources.IdRes.dialog_parent);
		LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
		ltParent.setLayoutParams(pl);
		this.addContentView(layout, new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	/**
	 * 第三个文本的事件监听
	 */
	public final void setThirdButtonListener(View.OnClickListener onClickListener){
		// Looks the third text up in the current layout, so this must follow setThreeTexts.
		TextView tvThird = (TextView)layout.findViewById(AppResources.IdRes.dialog_third_text);
		tvThird.setOnClickListener(onClickListener);
	}
	/**
	 * 设置消息内容和操作按钮
	 */
	public final void setMessageOnly(CharSequence strTitle,CharSequence strMsg,boolean left_button_hide){
		layout = (LinearLayout) LayoutInflater.from(this.context).inflate(AppResources.LayoutRes.custom_dialog_title_content, null);
		// The left button is hidden unconditionally, leaving only the right button for the caller
		// to wire.
		layout.findViewById(AppResources.IdRes.dialog_left_button).setVisibility(View.GONE);
		TextView tvTitle =  (TextView)layout.findViewById(AppResources.IdRes.dialog_title);
		tvTitle.setText(strTitle);
		TextView tvMessage = ((TextView)layout.findViewById(AppResources.IdRes.dialog_message));
		tvMessage.setText(strMsg);
		View ltParent= layout.findViewById(AppResources.IdRes.dialog_parent);
		// This variant stretches the panel and the content to full height instead of wrapping the
		// text.
		LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.MATCH_PARENT);
		ltParent.setLayoutParams(pl);
		this.addContentView(layout, new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT));
	}
	/**
	 * 设置消息内容
	 */
	public final void setMessage(String strMsg){
		// The message text is written to the view with the dialog_title id of this layout; no
		// separate message view is filled.
		layout = (LinearLayout) LayoutInflater.from(context).inflate(AppResources.LayoutRes.custom_dialog_message, null);
		((TextView) layout.findViewById(AppResources.IdRes.dialog_title)).setText(strMsg);
		View ltParent= layout.findViewById(AppResources.IdRes.dialog_parent);
		LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
		ltParent.setLayoutParams(pl);
		this.addContentView(layout, new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
