/*
 * Bank card payment task started from PayMain. A failure is shown as a toast and a success hands
 * the result to the task's payCallback. A retry moves to SMS verification: it starts SMS timer 2
 * and opens PaySms with the card. That card is the one kept here, which is separate from the
 * bankCard given to the task, and PayMain is not finished.
 */
package com.zenbevio.pay.sdk.activity;

import android.content.Context;
import android.content.Intent;

import com.zenbevio.pay.sdk.model.BankCard;
import com.zenbevio.pay.sdk.model.PayResult;
import com.zenbevio.pay.sdk.model.PaySession;
import com.zenbevio.pay.sdk.task.BankCardPayTask;
import com.zenbevio.pay.sdk.util.SmsTimer;
import com.zenbevio.pay.sdk.util.ToastUtil;

final class PayMainSmsCallback extends BankCardPayTask {
    final PayMain main;
    private final BankCard card;

    PayMainSmsCallback(final PayMain main, final Context context, final PaySession paySession, final BankCard bankCard, final int msgId, final BankCard card) {
        super(context, paySession, bankCard, msgId);
        this.main = main;
        this.card = card;
    }

    @Override
    public final void onFailed(final PayResult payResult) {
        ToastUtil.showToast(main, payResult.getRetMsg());
    }

    @Override
    public final void onRetry() {
        SmsTimer.getInstance(2).start();
        final Intent intent = new Intent(this.main, PaySms.class);
        intent.putExtra("EXTRA_KEY_BANKCARD", this.card);
        main.startActivity(intent);
    }

    @Override
    public final void onSucceeded(final PayResult payResult) {
        payCallback.setResult(payResult);
    }
}
