/*
 * Click handler that hands every click to the owning activity's exit confirmation, whatever view
 * was clicked.
 */
package com.zenbevio.pay.sdk.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.confirmExit();
    }
}
