/*
 * Bank card payment task started from PaySms. A failed payment goes to the PayFail screen and a
 * successful one goes to the task's payCallback; retry does nothing.
 */
package com.zenbevio.pay.sdk.activity;

import android.content.Context;
import android.content.Intent;

import com.zenbevio.pay.sdk.model.BankCard;
import com.zenbevio.pay.sdk.model.PayResult;
import com.zenbevio.pay.sdk.model.PaySession;
import com.zenbevio.pay.sdk.task.BankCardPayTask;

final class PaySmsFailCallback extends BankCardPayTask {
    final PaySms sms;

    PaySmsFailCallback(final PaySms sms, final Context context, final PaySession paySession, final BankCard bankCard, final int msgId) {
        super(context, paySession, bankCard, msgId);
        this.sms = sms;
    }

    @Override
    public final void onFailed(final PayResult payResult) {
        // PaySms is not finished here, so it stays beneath PayFail. The result travels under
        // EXTRA_KAY_PAYRESULT, the same key PluginPayCallback uses.
        final Intent intent = new Intent(this.sms, PayFail.class);
        intent.putExtra("EXTRA_KAY_PAYRESULT", payResult);
        sms.startActivity(intent);
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onSucceeded(final PayResult payResult) {
        payCallback.setResult(payResult);
    }
}
