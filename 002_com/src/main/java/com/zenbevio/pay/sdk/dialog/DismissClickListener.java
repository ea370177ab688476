package com.zenbevio.pay.sdk.dialog;

import android.view.View;

/**
 * Closes the dialog and does nothing else.
 */
final class DismissClickListener implements View.OnClickListener {
	
	private final PayDialog dialog;

	DismissClickListener(PayDialog dialog) {
		this.dialog = dialog;
	}
	
	public final void onClick(View view) {
		dialog.dismiss();
	}

}
