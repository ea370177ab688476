/*
 * Shows a full-screen, focusable help popup centred on the screen, built from a layout that has a
 * close area. The instance made by the constructor only supplies a Context and an inflater:
 * showHelpPopwindow builds and shows a second instance and returns it. Callers must therefore
 * dismiss the returned object, not the one they called the method on.
 */
package com.cysabex.widget.jiaoyisuo.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cysabex.widget.scorelive.R;

public class JiaoyisuoHelpPopwindow extends PopupWindow {
    private Context context;
    private LayoutInflater inflater;

    public JiaoyisuoHelpPopwindow(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private void setPopWindowView(View conentView) {
        setContentView(conentView);
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        this.setFocusable(true);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns null without showing anything when the stored context is null; otherwise the new
     * popup is already visible when it is returned.
     */
    public JiaoyisuoHelpPopwindow showHelpPopwindow() {
        if (context == null)
            return null;
        final JiaoyisuoHelpPopwindow popwindow = new JiaoyisuoHelpPopwindow(context);
        View contentView = popwindow.inflater.inflate(R.layout.jiaoyisuo_help_pop, null);
        LinearLayout mLinearDele = (LinearLayout) contentView.findViewById(R.id.linear_help_pop_dele);
        popwindow.setPopWindowView(contentView);
        mLinearDele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindownDismiss(popwindow);
            }
        });
        // Any key event on the content view, down or up, dismisses the popup; returning false
        // leaves the event unconsumed for other handlers.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                popWindownDismiss(popwindow);
                return false;
            }
        });
        popwindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        return popwindow;
    }

    private void popWindownDismiss(JiaoyisuoHelpPopwindow popwindow) {
        if (popwindow != null) {
            popwindow.dismiss();
        }
    }

}
