/*
 * Takes an expiry date picked in a dialog, stores the year and month on PayMain, and shows them
 * through the ll_pay_vdate_value string with the month first.
 */
package com.zenbevio.pay.sdk.activity;

import com.zenbevio.pay.sdk.dialog.DateSelectListener;

final class ValidDateListener implements DateSelectListener {
    final PayMain main;

    ValidDateListener(final PayMain main) {
        this.main = main;
    }

    @Override
    public final void onDateSelected(final int expireYear, final int expireMonth) {
        main.expireYear = expireYear;
        main.expireMonth = expireMonth;
        main.validDateText.setText(main.getString(main.getStringRes("ll_pay_vdate_value"), new Object[]{Integer.valueOf(main.expireMonth), Integer.valueOf(main.expireYear)}));
    }
}
