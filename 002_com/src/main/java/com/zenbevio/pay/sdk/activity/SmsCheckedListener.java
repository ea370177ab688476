/*
 * Re-checks whether PaySms's next step is enabled on every checked-state change, ignoring the new
 * value.
 */
package com.zenbevio.pay.sdk.activity;

import android.widget.CompoundButton;

final class SmsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PaySms sms;

    SmsCheckedListener(final PaySms sms) {
        this.sms = sms;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        sms.updateNextEnabled();
    }
}
