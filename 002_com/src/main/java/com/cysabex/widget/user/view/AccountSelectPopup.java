/*
 * Builds and shows a full-screen popup that lists a StringArrayHolder's values as tappable rows,
 * with the inner panel sliding up from the bottom. Tapping a row dismisses the popup and passes
 * that row's text to the holder's detail listener, if one is set. Tapping the outside area
 * dismisses the popup and passes a fixed cancel string instead. A single static call creates,
 * wires and shows the popup.
 */
package com.cysabex.widget.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.domain.data.StringArrayHolder;
import com.velteren.common.util.StringTool;

/**
 * Instances are made only through showAccountChoices, which builds, wires and shows them in one
 * step.
 */
public final class AccountSelectPopup extends PopupWindow {
    private LayoutInflater inflater;
    private Context context;
    public int selectedIndex = 0;
    private static Handler handler = new Handler();

    /**
     * Keeps the context because showAccountChoices reads its resources for the window background.
     */
    private AccountSelectPopup(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Precondition: context must be an Activity, because its decor view anchors the popup, and
     * holder.values must be non-null. The returned popup is already showing.
     */
    public static AccountSelectPopup showAccountChoices(Context context,
                                                      final StringArrayHolder holder) {

        final View view = View.inflate(context, AppResources.LayoutRes.accountSelectPopup, null);
        final View exitView = view.findViewById(AppResources.IdRes.popupOutside);
        final View panelView = view.findViewById(AppResources.IdRes.popupPanel);
        final LinearLayout inner = (LinearLayout) view.findViewById(AppResources.IdRes.popupItemContainer);

        String[] items = holder.values;
        int length = items.length;

        final AccountSelectPopup popup = new AccountSelectPopup(context);
        popup.setContentView(view);
        // A BitmapDrawable built without a bitmap draws nothing, so the window background stays
        // transparent behind the layout.
        popup.setBackgroundDrawable(new BitmapDrawable(popup.context.getResources()));
        popup.setFocusable(true);
        popup.setWidth(LayoutParams.FILL_PARENT);
        popup.setHeight(LayoutParams.FILL_PARENT);

        // Entries that StringTool.isNotNull rejects get no row, so there can be fewer rows than
        // values.
        for (int i = 0; i < length; i ++) {
            if (StringTool.isNotNull(items[i])) {
                View subView = View.inflate(context, AppResources.LayoutRes.accountSelectItem, null);
                final TextView textView = (TextView) subView.findViewById(AppResources.IdRes.popupItemText);
                inner.addView(subView);
                textView.setText(items[i]);
                // The tag carries the item text, so the click handler reads the selection from the
                // clicked view rather than from the loop index.
                textView.setTag(items[i]);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the callback runs, so the listener always
                        // sees it closed.
                        popup.dismiss();
                        if (holder.detail != null) {
                            String selection = (String) v.getTag();
                            holder.detail.onAccountSelected(selection);
                        }
                    }
                });
            }
        }

        // The outside area clears the slide animation, closes the popup and reports "取消".
        // Listeners can tell a cancel from a pick only by comparing against that string.
        exitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                panelView.clearAnimation();
                popup.dismiss();
                if (holder.detail != null) {
                    holder.detail.onAccountSelected("取消");
                }
            }
        });

        // slide the panel up from below its own height
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // Over 150 ms the panel decelerates from one full panel height below its place up to its
        // laid-out position.
        animation.setDuration(150L);
        animation.setInterpolator(new DecelerateInterpolator());
        panelView.startAnimation(animation);

        // The popup is pinned at the top-left with zero offsets, and its fill-parent size makes it
        // cover the whole window.
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
        return popup;
    }

    public static interface OnAccountSelectListener {
        /**
         * Receives either the tapped item's text or the cancel string.
         */
        void onAccountSelected(String selection);
    }
    @Override
    public void dismiss() {
        // The handler is static, so this removes pending callbacks and messages that any instance
        // queued before the window closes.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}
