/*
 * Init task that Plugin runs from onCreate with the session's order. An error becomes a final
 * result on the session. Success stores the bank list on the session and hands control back to
 * Plugin.handlePaymentState.
 */
package com.zenbevio.pay.sdk.activity;

import android.content.Context;

import com.zenbevio.pay.sdk.model.BankListInfo;
import com.zenbevio.pay.sdk.model.OrderInfo;
import com.zenbevio.pay.sdk.model.PayResult;
import com.zenbevio.pay.sdk.task.PayInitTask;

import org.json.JSONObject;

final class PluginInitCallback extends PayInitTask {
    final Plugin plugin;

    PluginInitCallback(final Plugin plugin, final Context context, final OrderInfo orderInfo, final int msgId) {
        super(context, orderInfo, msgId);
        this.plugin = plugin;
    }

    @Override
    public final void onError(final JSONObject jsonObject, final String retCode, final String retMsg) {
        // Only server code 600103 is reported as the 1001 signature error; every other code
        // becomes 9999.
        if (retCode.equals("600103")) {
            this.plugin.resultListener.setResult(new PayResult("{'ret_code':'1001','ret_msg':'商户请求签名错误'}"));
        } else {
            this.plugin.resultListener.setResult(new PayResult("{'ret_code':'9999','ret_msg':'交易异常，请联系客服!'}"));
        }
    }

    @Override
    public final void onInitResult(final BankListInfo bankListInfo) {
        super.onInitResult(bankListInfo);
        this.plugin.resultListener.setBankList(bankListInfo);
        // payData is set before handlePaymentState runs, because that method reads it.
        this.plugin.payData = this.plugin.resultListener.getBankList();
        this.plugin.handlePaymentState();
    }
}
