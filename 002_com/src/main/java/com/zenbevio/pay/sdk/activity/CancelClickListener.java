/*
 * Click handler that ends payment as cancelled by the user. Each click reports a result with code
 * 1006 and a user-cancelled message to the session passed in.
 */
package com.zenbevio.pay.sdk.activity;

import android.view.View;

import com.zenbevio.pay.sdk.model.PayResult;
import com.zenbevio.pay.sdk.model.PaySession;

final class CancelClickListener implements View.OnClickListener {
    private final PaySession listener;
    final BaseActivity activity;

    CancelClickListener(final BaseActivity activity, PaySession listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(final View v) {
        this.listener.setResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作!'}"));
    }
}
