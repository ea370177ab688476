/*
 * Wraps a caller's click listener so that the dialog is dismissed, not cancelled, before the
 * caller's listener runs with the clicked view.
 */
package com.zenbevio.pay.sdk.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	
	private final PayDialog dialog;
	private final View.OnClickListener listener;

	ConfirmClickListener(PayDialog dialog,
			View.OnClickListener confirmlistener) {
		this.dialog = dialog;
		this.listener = confirmlistener;
	}
	
	public final void onClick(View view) {
		dialog.dismiss();
		listener.onClick(view);
	}

}
