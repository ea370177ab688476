/*
 * Wraps a caller's click listener so that the dialog is cancelled first and the caller's listener
 * then runs with the same view.
 */
package com.zenbevio.pay.sdk.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	
	private final PayDialog dialog;
	private final View.OnClickListener listener;

	CancelClickListener(PayDialog dialog,
			View.OnClickListener cancellistener) {
		this.dialog = dialog;
		this.listener = cancellistener;
	}
	
	public final void onClick(View view) {
		dialog.cancel();
		listener.onClick(view);
	}

}
