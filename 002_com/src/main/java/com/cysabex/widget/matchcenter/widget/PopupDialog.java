/*
 * Full-screen translucent dialog that places one caller-supplied view at absolute coordinates and
 * cancels when its backdrop is tapped.
 */
package com.cysabex.widget.matchcenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.cysabex.widget.matchcenter.R;

public class PopupDialog extends Dialog {

    /**
     * Backdrop filling the dialog; it holds at most one child because setPopupContentView clears
     * it first.
     */
    private AbsoluteLayout container;
    /**
     * Defaults to true, so a tap that reaches the backdrop cancels the dialog; false keeps it
     * open.
     */
    private boolean touchOutsideCanecled = true;

    public PopupDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public PopupDialog(Context context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    private void init() {
        container = (AbsoluteLayout) View.inflate(getContext(), R.layout.matchcenter_calendar_popup_dialog, null);
        container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (touchOutsideCanecled) cancel();
            }
        });
        // The backdrop takes focus only when no descendant wants it, so the placed view gets focus
        // first.
        container.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setContentView(container);
    }

    public void setTouchOutsideCanecled(boolean touchOutsideCanecled) {
        this.touchOutsideCanecled = touchOutsideCanecled;
    }

    /**
     * Example: w 300, h 200, x 40, y 100 places a 300 by 200 px view with its top-left corner 40
     * px from the left and 100 px from the top of the backdrop.
     */
    public void setPopupContentView(View view, int w, int h, int x, int y) {
        container.removeAllViews();
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(w, h, x, y);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        container.addView(view, lp);
    }
}
