/*
 * Dialog with a title, a body container and a button footer, all taken from layouts and ids looked
 * up by name in the host package. Callers add buttons with addButton and then call layoutButtons
 * to place them in the footer between flexible spacers. Body content comes from addBodyView or
 * setMessage. The inflated view is attached as the content view only in onCreate, so everything
 * can be set up before show.
 */
package com.zenbevio.pay.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends Dialog {
	
	private final Context context;
	private final List buttons = new ArrayList();
	private View contentView;
	private TextView titleText;
	private LinearLayout footer;
	private FrameLayout body;

	public PayDialog(Context context) {
		super(context, context.getResources().getIdentifier("LLSDKDialog", "style", context.getPackageName()));
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(context.getResources().getIdentifier("ll_pay_dialog", "layout", context.getPackageName()), null);
		titleText = ((TextView)contentView.findViewById(context.getResources().getIdentifier("ll_pay_dialog_title_text", "id", context.getPackageName())));
		footer = ((LinearLayout)contentView.findViewById(context.getResources().getIdentifier("ll_pay_dialog_foot", "id", context.getPackageName())));
		body = ((FrameLayout)contentView.findViewById(context.getResources().getIdentifier("ll_pay_dialog_body", "id", context.getPackageName())));
	}
	
	/**
	 * Does nothing, and leaves the footer as it is, when no button was added.
	 */
	public final PayDialog layoutButtons() {
		if ((buttons == null) || (buttons.size() <= 0)) {
			return this;
		}
		footer.setVisibility(View.VISIBLE);
		Button button;
		// A spacer goes before the first button and after each button, so n buttons get n+1
		// equal-weight gaps; two buttons give spacer, button, spacer, button, spacer.
		for (int i = 0; i < buttons.size(); i++) {
			if (i == 0) {
				addSpacer(footer);
			}
			button = (Button) buttons.get(i);
			LinearLayout linearlayout = footer;
			// Buttons without layout params get wrap-content size; the others keep the params
			// passed to addButton.
			if (button.getLayoutParams() == null) {
				linearlayout.addView(button, new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
			} else {
				linearlayout.addView(button);
			}
			addSpacer(footer);
		}
		return this;
	}

	public static LinearLayout.LayoutParams buttonLayoutParams(int width, int height) {
		return new LinearLayout.LayoutParams(width, height);
	}
	
	private void addSpacer(LinearLayout linearlayout) {
		// Zero size with a weight of 1 makes the spacers share the footer's spare width evenly.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
		params.weight = 1.0F;
		View view = new View(context);
		linearlayout.addView(view, params);
	}
	
	public final Button addButton(View.OnClickListener listener, int stringRes, int background,
			LinearLayout.LayoutParams params) {
		Button button = new Button(context);
		button.setText(stringRes);
		button.setOnClickListener(listener);
		button.setBackgroundResource(background);
		if (params != null)
			button.setLayoutParams(params);
		// The button is only added to the list here; it appears on screen once layoutButtons runs.
		buttons.add(button);
		return button;
	}

	public final PayDialog setDialogTitle(int stringRes) {
		titleText.setText(stringRes);
		return this;
	}
	
	public final void addBodyView(View view) {
		body.addView(view);
	}
	
	public final void setMessage(CharSequence text) {
		// Inflated with body as the parent but not attached, so the layout's params suit the body
		// before addView. Each call adds a further message view rather than replacing the earlier
		// one.
		View messageView = LayoutInflater.from(context).inflate(context.getResources().getIdentifier("ll_pay_dialog_message", "layout", context.getPackageName()), body, false);
		((TextView)messageView.findViewById(context.getResources().getIdentifier("message", "id", context.getPackageName()))).setText(text);
		body.addView(messageView);
	}
	
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

}
