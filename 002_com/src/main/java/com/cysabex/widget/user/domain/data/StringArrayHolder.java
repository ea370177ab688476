/*
 * Pairs a string array with an AccountSelectPopup listener; the constructor sets only the array,
 * and detail stays null until it is assigned directly.
 */
package com.cysabex.widget.user.domain.data;

import com.cysabex.widget.user.view.AccountSelectPopup;

public final class StringArrayHolder {

	public StringArrayHolder(String[] value) {
		values = value;
	}

	public AccountSelectPopup.OnAccountSelectListener detail;
	public String[] values;

}
