/*
 * SMS listener for PaySms. parseSms pulls a six-digit code out of a message, and fillCode puts a
 * parsed code into the auth code field only while that field is empty, so typed input is never
 * overwritten.
 */
package com.zenbevio.pay.sdk.activity;

import android.text.TextUtils;

import com.zenbevio.pay.sdk.sms.SmsListener;
import com.zenbevio.pay.sdk.sms.SmsResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SmsCodeHandler implements SmsListener {
    final PaySms sms;

    SmsCodeHandler(final PaySms sms) {
        this.sms = sms;
    }

    /**
     * The marker byte is ignored; this acts exactly like the one-argument constructor.
     */
    SmsCodeHandler(final PaySms sms, final byte marker) {
        this(sms);
    }

    @Override
    public final void fillCode(final SmsResult smsResult) {
        if (TextUtils.isEmpty(sms.authCodeEdit.getText())) {
            sms.authCodeEdit.setText(smsResult.code);
        }
    }

    @Override
    public final SmsResult parseSms(final String message) {
        final SmsResult smsResult = new SmsResult();
        String group = "";
        // Keep the last six-digit number found in the message
        final Matcher matcher = Pattern.compile("[0-9]{6}").matcher(message);
        // Matches do not overlap, so 1234567 yields only 123456; a message holding 111111 then
        // 222222 keeps 222222.
        while (matcher.find()) {
            group = matcher.group();
        }
        // With no match, code stays unset and done is false, which fillCode callers must check.
        if (TextUtils.isEmpty(group)) {
            smsResult.done = false;
        } else {
            smsResult.code = group;
            smsResult.text = null;
            smsResult.done = true;
        }
        return smsResult;
    }
}
