/*
 * Shows modal dialogs whose content is inflated from ChargeResources layouts. showMessage and
 * showConfirm each create a dialog through the private constructor, which applies the customDialog
 * style and blocks both back-key and outside-touch cancelling. Each then fills in the text, shows
 * the dialog, and only after that wires a button that dismisses it. The button setters look their
 * views up in contentView, so they work only after showMessage or setContent has inflated it.
 */
package com.cysabex.widget.charge.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.charge.ChargeResources;
import com.velteren.common.config.AcpConfig;

/**
 * Application对话框
 *
 */
public class CustomDialog extends Dialog {
	
	private Context context;
	private LinearLayout contentView;
	
	/**
	 * Only the static helpers use this constructor; the public two-argument one leaves the cancel
	 * flags at the Dialog defaults.
	 */
	private CustomDialog(Context context) {
		super(context, ChargeResources.StyleIds.customDialog);
		this.setCanceledOnTouchOutside(false);
    	this.setCancelable(false);
		this.context = context;
	}
	
	public CustomDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	//显示消息不带标题
	public static void showMessage(Context context,String msg){
		// Any exception while building, showing or wiring this dialog is caught and dropped, so
		// the caller gets no sign of it.
		try {
			final CustomDialog dialog = new CustomDialog(context);
			LayoutInflater _LayoutInflater = LayoutInflater.from(dialog.context);
			dialog.contentView = (LinearLayout)_LayoutInflater.inflate(ChargeResources.LayoutIds.messageDialog, null);
			TextView txt = (TextView)dialog.contentView.findViewById(ChargeResources.ResourceIds.dialogMessage);
			txt.setText(msg);
			
			View titleView = dialog.contentView.findViewById(ChargeResources.ResourceIds.dialogBody);
			// The body width is 90% of AcpConfig.S_scrWidth, truncated to int: a 720-pixel screen
			// gives 648 pixels.
			LinearLayout.LayoutParams vLayoutParams = new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
			titleView.setLayoutParams(vLayoutParams);
			
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			dialog.getWindow().setContentView(dialog.contentView);
			dialog.show();
			// The negative button is the only way to close this dialog, since it cannot be
			// cancelled.
			dialog.setNegativeButton("确   定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}catch(Exception e){
			
		}
	}
	
	public static void showConfirm(Context context, String title, String msg){
		final CustomDialog dialog = new CustomDialog(context);
		// Passing true hides the negative button, so the positive button set next is the only one
		// shown. Unlike showMessage, nothing here is inside a try block.
		dialog.setContent(title, msg, true);
		dialog.show();
		dialog.setPositiveButton("确   定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	public final void setNegativeButton(String text, android.view.View.OnClickListener listener){
		this.contentView.findViewById(ChargeResources.ResourceIds.dialogNegativeButton).setOnClickListener(listener);
		((TextView)this.contentView.findViewById(ChargeResources.ResourceIds.dialogNegativeButton)).setText(text);
	}
	
	public final void setPositiveButton(String text, android.view.View.OnClickListener listener){
		this.contentView.findViewById(ChargeResources.ResourceIds.dialogPositiveButton).setOnClickListener(listener);
		((TextView)this.contentView.findViewById(ChargeResources.ResourceIds.dialogPositiveButton)).setText(text);
	}
	
	public final void setContent(CharSequence title, CharSequence message, boolean hasButton){
		LayoutInflater _LayoutInflater = LayoutInflater.from(context);
		// Each call inflates a fresh confirm layout, adds it with addContentView and replaces
		// contentView, so later button setters act on the newest copy.
		contentView = (LinearLayout)_LayoutInflater.inflate(ChargeResources.LayoutIds.confirmDialog, null);
		if(hasButton){
			contentView.findViewById(ChargeResources.ResourceIds.dialogNegativeButton).setVisibility(View.GONE);
		}
		((TextView)contentView.findViewById(ChargeResources.ResourceIds.dialogTitle)).setText(title);
		((TextView)contentView.findViewById(ChargeResources.ResourceIds.dialogMessage)).setText(message);
		
		View titleView = contentView.findViewById(ChargeResources.ResourceIds.dialogBody);
		LinearLayout.LayoutParams vLayoutParams = new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9), LinearLayout.LayoutParams.FILL_PARENT);
		titleView.setLayoutParams(vLayoutParams);
		
		this.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
	}
	
}
