/*
 * Bank card payment task bound to PayMain that reacts only to failure, by showing the result's
 * message as a toast over PayMain. Retry and success do nothing here, and the constructor passes 0
 * to the task in place of msgId.
 */
package com.zenbevio.pay.sdk.activity;

import android.content.Context;

import com.zenbevio.pay.sdk.model.BankCard;
import com.zenbevio.pay.sdk.model.PayResult;
import com.zenbevio.pay.sdk.model.PaySession;
import com.zenbevio.pay.sdk.task.BankCardPayTask;
import com.zenbevio.pay.sdk.util.ToastUtil;

final class PayMainCallback extends BankCardPayTask {
    final PayMain main;

    PayMainCallback(final PayMain main, final Context context, final PaySession paySession, final BankCard bankCard, final int msgId) {
        super(context, paySession, bankCard, 0);
        this.main = main;
    }

    @Override
    public final void onFailed(final PayResult payResult) {
        ToastUtil.showToast(main, payResult.getRetMsg());
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onSucceeded(final PayResult payResult) {
    }
}
