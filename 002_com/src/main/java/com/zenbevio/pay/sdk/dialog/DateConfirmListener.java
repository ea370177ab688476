/*
 * Confirm handler for the date dialog that reports the chosen year and month.
 */
package com.zenbevio.pay.sdk.dialog;

import android.view.View;

import com.zenbevio.pay.sdk.widget.WheelView;

final class DateConfirmListener implements View.OnClickListener {
	
	private final WheelView yearView;
	private final WheelView wheelmonth;
	private final PayDialog dialog;
	private final DateSelectListener listener;

	DateConfirmListener(DateSelectListener datelistener, 
			WheelView yearView,WheelView monthView, PayDialog dialog) {
		this.listener = datelistener;
		this.yearView = yearView;
		this.wheelmonth = monthView;
		this.dialog = dialog;
	}
	
	public final void onClick(View view) {
		// With no listener, the click does nothing and the dialog stays open.
		if (listener != null) {
			// Index 0 maps to 2013 and to January, so items 2 and 4 give 2015 and 5.
			listener.onDateSelected(yearView.getCurrentItem() + 2013,
					wheelmonth.getCurrentItem() + 1);
			dialog.dismiss();
		}
	}

}
