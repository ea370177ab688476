/*
 * Rewrites the text of PayMain's phoneEdit field after every edit. It runs the text and the cursor
 * position through CardExpiry.format, then writes both back.
 */
package com.zenbevio.pay.sdk.activity;

import android.text.Editable;

import com.zenbevio.pay.sdk.util.CardExpiry;
import com.zenbevio.pay.sdk.util.SimpleTextWatcher;
import com.zenbevio.pay.sdk.util.TextWithCursor;

final class CardNumberWatcher extends SimpleTextWatcher {
    final PayMain main;

    CardNumberWatcher(PayMain main) {
        super();
        this.main = main;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // Detached while rewriting, because setText would otherwise call this method again and
        // recurse.
        main.phoneEdit.removeTextChangedListener(this);
        final TextWithCursor textWithCursor = new TextWithCursor(editable.toString(), main.phoneEdit.getSelectionStart());
        CardExpiry.format(textWithCursor);
        main.phoneEdit.setText(textWithCursor.text);
        main.phoneEdit.setSelection(textWithCursor.cursor);
        main.phoneEdit.addTextChangedListener(this);
    }
}
