/*
 * Builds, shows and returns a two-button PayDialog with a text message. Resources are looked up by
 * name at run time in the calling package. The left button cancels the dialog and the right one
 * dismisses it, and each then calls the listener passed in for it.
 */
package com.zenbevio.pay.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class ConfirmDialog {
	
	public static Dialog showConfirmDialog(Context context, 
			String message, View.OnClickListener cancellistener,
			View.OnClickListener confirmlistener) {
		
		PayDialog dialog = new PayDialog(context);
		
		// The result of this lookup is not kept; both buttons use the width_2 dimension read
		// below.
		context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("ll_pay_dailog_button_width_1", "dimen", context.getPackageName()));
		
		int height = context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("ll_pay_dailog_button_height", "dimen", context.getPackageName()));
		int width = context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("ll_pay_dailog_button_width_2", "dimen", context.getPackageName()));
		
		dialog.addButton(new CancelClickListener(dialog, cancellistener), context.getResources().getIdentifier("ll_pay_cancel", "string", context.getPackageName()), context.getResources().getIdentifier("ll_pay_btn_gray", "drawable", context.getPackageName()), PayDialog.buttonLayoutParams(width, height)).setTextColor(Color.WHITE);
		dialog.addButton(new ConfirmClickListener(dialog, confirmlistener), context.getResources().getIdentifier("ll_pay_ok", "string", context.getPackageName()),context.getResources().getIdentifier("ll_pay_btn", "drawable", context.getPackageName()), PayDialog.buttonLayoutParams(width, height)).setTextColor(Color.WHITE);
		// This call must follow both addButton calls, because only buttons already in the list are
		// placed in the footer.
		dialog.layoutButtons();
	
		dialog.setMessage(message);
		dialog.show();
		
		return dialog;

	}

}
