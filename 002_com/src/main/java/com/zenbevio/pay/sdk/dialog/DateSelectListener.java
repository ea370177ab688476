package com.zenbevio.pay.sdk.dialog;

public abstract interface DateSelectListener {

	/**
	 * Month runs from 1 to 12.
	 */
	public abstract void onDateSelected(int year, int month);

}
