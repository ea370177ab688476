/*
 * Payment on a bound card, started by Plugin when the pay state is 1. Failure replaces Plugin with
 * PayFail carrying the result, and success passes the result to payCallback. Retry starts SMS
 * timer 2, then replaces Plugin with PaySms for the card kept here.
 */
package com.zenbevio.pay.sdk.activity;

import android.content.Context;
import android.content.Intent;

import com.zenbevio.pay.sdk.model.BankCard;
import com.zenbevio.pay.sdk.model.PayResult;
import com.zenbevio.pay.sdk.model.PaySession;
import com.zenbevio.pay.sdk.task.BankCardPayTask;
import com.zenbevio.pay.sdk.util.SmsTimer;

final class PluginPayCallback extends BankCardPayTask {
    final Plugin plugin;
    private final BankCard card;

    PluginPayCallback(final Plugin plugin, final Context context, final PaySession paySession, final BankCard bankCard, final int msgId, final BankCard card) {
        super(context, paySession, bankCard, msgId);
        this.plugin = plugin;
        this.card = card;
    }

    @Override
    public final void onFailed(final PayResult payResult) {
        final Intent intent = new Intent(this.plugin, PayFail.class);
        intent.putExtra("EXTRA_KAY_PAYRESULT", payResult);
        // Plugin is finished before the new screen starts, so back does not return to it.
        plugin.finish();
        plugin.startActivity(intent);
    }

    @Override
    public final void onRetry() {
        SmsTimer.getInstance(2).start();
        plugin.finish();
        plugin.openSmsActivity(card);
    }

    @Override
    public final void onSucceeded(final PayResult payResult) {
        payCallback.setResult(payResult);
    }
}
