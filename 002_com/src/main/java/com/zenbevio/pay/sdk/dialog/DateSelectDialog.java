/*
 * Builds and shows a PayDialog holding two wheels, one for the years 2013 to 2100 and one for the
 * months 1 to 12, preset to the given year and month. Cancel only dismisses the dialog. OK
 * dismisses it after passing the selection to the DateSelectListener through DateConfirmListener,
 * which reverses the same offsets used here.
 */
package com.zenbevio.pay.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.zenbevio.pay.sdk.widget.NumericWheelAdapter;
import com.zenbevio.pay.sdk.widget.WheelView;

public final class DateSelectDialog {

	public static Dialog createDateDialog(
			Context context, int year, int month,
			final DateSelectListener listener) {
		
		final PayDialog dialog = new PayDialog(context);
	        
	    final View content = LayoutInflater.from(context).inflate(context.getResources().getIdentifier("ll_pay_date_select2", "layout", context.getPackageName()), null);
	    final WheelView yearView = (WheelView)content.findViewById(context.getResources().getIdentifier("ll_pay_year", "id", context.getPackageName()));
	    yearView.setVisibleItems(3);
	    final WheelView wheelmonth = (WheelView)content.findViewById(context.getResources().getIdentifier("ll_pay_month", "id", context.getPackageName()));
	    wheelmonth.setVisibleItems(3);
	    // Each item index is the value minus the adapter's start value, giving 88 year entries
	    // from 2013 through 2100. The format string adds a unit suffix to each number.
	    NumericWheelAdapter yearadapter = new NumericWheelAdapter(2013, 2100, "%1$d年");
	    NumericWheelAdapter monthadapter = new NumericWheelAdapter(1, 12, "%1$d月");
	 
	    yearView.setAdapter(yearadapter);
	    wheelmonth.setAdapter(monthadapter);
	    // Converts the values to indexes with the same offsets, so year 2015 and month 6 select
	    // items 2 and 5. A year before 2013 gives a negative index, which is not checked here.
	    yearView.setCurrentItem(year - 2013);
	    wheelmonth.setCurrentItem(month - 1);
	        
		int width = context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("ll_pay_dailog_button_width_2", "dimen", context.getPackageName()));
		int heigh = context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("ll_pay_dailog_button_height", "dimen", context.getPackageName()));
		
	    // Cancel uses DismissClickListener, so no callback runs when it is pressed.
	    dialog.addButton(new DismissClickListener(dialog), context.getResources().getIdentifier("ll_pay_cancel", "string", context.getPackageName()), context.getResources().getIdentifier("ll_pay_btn_gray", "drawable", context.getPackageName()), PayDialog.buttonLayoutParams(width, heigh)).setTextColor(Color.WHITE);
	    dialog.addButton(new DateConfirmListener(listener, yearView, wheelmonth, dialog), context.getResources().getIdentifier("ll_pay_ok", "string", context.getPackageName()), context.getResources().getIdentifier("ll_pay_btn", "drawable", context.getPackageName()), PayDialog.buttonLayoutParams(width, heigh)).setTextColor(Color.WHITE);
	    // Buttons reach the footer only at this point, after both have been added.
	    dialog.layoutButtons();
		dialog.setDialogTitle(context.getResources().getIdentifier("ll_pay_date_select", "string", context.getPackageName()));
	    // The inflated wheel layout is added to the dialog body.
	    dialog.addBodyView(content);
	    dialog.show();
	    
	    return dialog;
	}

}
