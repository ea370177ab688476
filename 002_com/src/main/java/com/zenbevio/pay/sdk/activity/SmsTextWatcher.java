/*
 * Re-checks whether PaySms's next step is enabled after every edit of the watched field, whatever
 * the new text is.
 */
package com.zenbevio.pay.sdk.activity;

import android.text.Editable;

import com.zenbevio.pay.sdk.util.SimpleTextWatcher;

final class SmsTextWatcher extends SimpleTextWatcher {
    final PaySms sms;

    SmsTextWatcher(final PaySms sms) {
        super();
        this.sms = sms;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        sms.updateNextEnabled();
    }
}
