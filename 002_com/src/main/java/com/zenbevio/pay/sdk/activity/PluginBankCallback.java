/*
 * Card number check run by Plugin when an order has a card number but no bound card id. A
 * recognised card replaces Plugin with PayMain and passes the BankItem along. An error forwards
 * the server's JSON response unchanged as the payment result.
 */
package com.zenbevio.pay.sdk.activity;

import android.content.Context;
import android.content.Intent;

import com.zenbevio.pay.sdk.model.BankItem;
import com.zenbevio.pay.sdk.model.PayResult;
import com.zenbevio.pay.sdk.model.PaySession;
import com.zenbevio.pay.sdk.task.CardNoCheckTask;

import org.json.JSONObject;

final class PluginBankCallback extends CardNoCheckTask {
    final Plugin plugin;

    PluginBankCallback(final Plugin plugin, final Context context, final PaySession paySession, final int msgId) {
        super(context, paySession, msgId);
        this.plugin = plugin;
    }

    @Override
    public final void onCardInfo(final BankItem bankItem) {
        final Intent intent = new Intent(this.plugin, PayMain.class);
        intent.putExtra("EXTRA_KEY_BANK_ITEM", bankItem);
        plugin.finish();
        plugin.startActivity(intent);
    }

    @Override
    public final void onError(final JSONObject jsonObject, final String retCode, final String retMsg) {
        // The whole response object becomes the result, not only retCode and retMsg.
        payCallback.setResult(new PayResult(jsonObject.toString()));
    }
}
