/*
 * Click handler that does nothing, so a view given it takes clicks with no effect.
 */
package com.zenbevio.pay.sdk.activity;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final BaseActivity activity;

    NoOpClickListener(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
    }
}
