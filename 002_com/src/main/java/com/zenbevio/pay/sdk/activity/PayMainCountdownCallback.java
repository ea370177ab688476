/*
 * Drives PayMain's send-SMS button from a countdown. While time remains, the button is disabled
 * and shows the whole seconds left; at the end it is enabled and its label is reset.
 */
package com.zenbevio.pay.sdk.activity;

import com.zenbevio.pay.sdk.util.CountdownCallback;

final class PayMainCountdownCallback implements CountdownCallback {
    final PayMain main;

    PayMainCountdownCallback(final PayMain main) {
        this.main = main;
    }

    @Override
    public final void onFinish() {
        main.sendSmsButton.setEnabled(true);
        main.sendSmsButton.setText("获取");
    }

    @Override
    public final void onTick(final long millis) {
        // Truncates to whole seconds, so 5400 ms shows 5秒; below 1000 ms this is 0 and the button
        // resets early.
        final int seconds = (int)(millis / 1000L);
        if (seconds == 0) {
            onFinish();
        } else {
            main.sendSmsButton.setEnabled(false);
            main.sendSmsButton.setText(new StringBuilder().append(seconds).append("秒").toString());
        }
    }
}
