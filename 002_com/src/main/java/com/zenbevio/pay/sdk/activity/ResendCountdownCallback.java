/*
 * Countdown callback for PaySms's resend control. While counting, the resend button is disabled
 * and a visible label shows the seconds left; at the end the button is enabled and the label
 * hidden.
 */
package com.zenbevio.pay.sdk.activity;

import android.text.Html;
import android.view.View;

import com.zenbevio.pay.sdk.util.CountdownCallback;

final class ResendCountdownCallback implements CountdownCallback {
    final PaySms sms;

    ResendCountdownCallback(final PaySms sms) {
        this.sms = sms;
    }

    @Override
    public final void onFinish() {
        sms.resendButton.setEnabled(true);
        sms.resendText.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onTick(final long millis) {
        sms.resendButton.setEnabled(false);
        sms.resendText.setVisibility(View.VISIBLE);
        final StringBuilder sb = new StringBuilder();
        // Seconds are truncated and wrapped in red font HTML, so 30999 ms inserts 30 into the
        // ll_pay_resend_text string.
        this.sms.resendText.setText(Html.fromHtml(this.sms.getString(this.sms.getStringRes("ll_pay_resend_text"), new Object[]{sb.append("<font color='#FF0000'>").append(millis / 1000L).append("</font>").toString()})));
    }
}
