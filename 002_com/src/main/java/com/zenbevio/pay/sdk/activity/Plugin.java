/*
 * Entry activity of the payment flow. onCreate fetches the payment session cached for the calling
 * process and runs an init task. When that task delivers the bank list, PluginInitCallback stores
 * it in payData and calls handlePaymentState. That method either checks a raw card number, starts
 * a payment on a bound card, opens SMS verification, or reports an error result to the session.
 */
package com.zenbevio.pay.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenbevio.pay.sdk.activity2.ModelCache;
import com.zenbevio.pay.sdk.model.BankCard;
import com.zenbevio.pay.sdk.model.BankListInfo;
import com.zenbevio.pay.sdk.model.OrderInfo;
import com.zenbevio.pay.sdk.model.PayResult;
import com.zenbevio.pay.sdk.model.PaySession;

import java.util.List;

public class Plugin extends BaseActivity {
    PaySession resultListener;
    BankListInfo payData;
    private OrderInfo payInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session must already be cached under callingPid; payInfo and every later callback
        // read from it.
        resultListener = ModelCache.get(callingPid);
        payInfo = resultListener.getOrder();

        final int loadingMsgId = getStringRes("ll_pay_loading");
        new PluginInitCallback(this, this, resultListener.getOrder(), loadingMsgId).execute(new String[0]);
    }

    void openSmsActivity(final BankCard card) {
        final Intent intent = new Intent(this, PaySms.class);
        intent.putExtra("EXTRA_KEY_BANKCARD", card);
        startActivity(intent);
    }

    /**
     * Must run only after payData is set. With neither a bound card id nor a card number it
     * returns without reporting any result.
     */
    final void handlePaymentState() {
        final String boundCardId = payInfo.boundCardId;
        final String cardNo = payInfo.cardNo;
        if (TextUtils.isEmpty(boundCardId)) {
            if (TextUtils.isEmpty(cardNo)) return;
            final int loadingMsgId = getStringRes("ll_pay_loading");
            new PluginBankCallback(this, this, resultListener, loadingMsgId).execute(new String[]{cardNo});
            return;
        }
        // Find the bound card the order refers to
        final List cards = this.payData.bankList;
        BankCard bankCard = null;
        if (cards != null && !cards.isEmpty()) {
            for (int i = 0; i < cards.size(); i++) {
                // The first card whose agreementNo equals boundCardId wins; a null or empty list
                // leaves bankCard null.
                if (((BankCard) cards.get(i)).agreementNo.equals(boundCardId)) {
                    bankCard = (BankCard) cards.get(i);
                    break;
                }
            }
        }
        if (bankCard == null) this.resultListener.setResult(new PayResult("{'ret_code':'1007','ret_msg':'不存在绑定的卡'}"));
        else {
            final String payState = this.payData.payState;
            // Only states 1 and 4 go on; any other state ends with the 9999 result.
            if (payState.equals("1")) {
                final int requestMsgId = getStringRes("ll_pay_request_msg");
                new PluginPayCallback(this, this, this.resultListener, bankCard, requestMsgId, bankCard).execute(new String[]{this.payData.payState, "", "", ""});
            } else if (payState.equals("4")) {
                // Finished first so this activity does not stay in the back stack under PaySms.
                finish();
                openSmsActivity(bankCard);
            } else this.resultListener.setResult(new PayResult("{'ret_code':'9999','ret_msg':'交易异常，请联系客服!'}"));
        }
    }
}
