/*
 * Handles a tap on one guess option. It marks the tapped view selected and opens a confirm dialog
 * with the user's bean total, the option's odds and the frozen value, then hands confirmation to
 * JcItemClickListener. The isShowing flag stops this listener from opening another dialog until
 * the dialog is cancelled, which also restores the unselected background.
 */
package com.cysabex.widget.leverage.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.cysabex.widget.guesslive.adapter.JcItemClickListener;
import com.cysabex.widget.guesslive.control.GuessLiveDialog;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.leverage.bean.LeverageGuessSubjectOption;
import com.cysabex.widget.scorelive.R;

class OnViewItemClickListener implements View.OnClickListener {
    private Activity mContext;
    private LeverageGuessSubjectOption mOption;
    private boolean isShowing = false;
    private String frozen;

    public OnViewItemClickListener(Activity context, LeverageGuessSubjectOption option, String frozen) {
        mContext = context;
        this.mOption = option;
        this.frozen = frozen;
    }

    @Override
    public void onClick(final View view) {
        final GuessLiveDialog dialog = new GuessLiveDialog(mContext, R.style.guess_live_custom_dialog);
        // The flag is cleared only in the cancel listener below.
        if (!isShowing) {
            isShowing = true;
            int AllBeans = getAllBeans();
            view.setBackgroundResource(R.drawable.guess_live_subject_options_selected);
            dialog.showConfirmGuessDialog(String.valueOf(AllBeans), mOption.odds, true, frozen);
            dialog.setConfirmClickListener(new JcItemClickListener(mContext, dialog, null, mOption, true));
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    isShowing = false;
                    view.setBackgroundResource(R.drawable.guess_live_subject_options_unselected);
                }
            });

        }
    }

    /**
     * 虚拟币 = winningCurrency + receiveCurrency
     */
    private int getAllBeans() {
        // Sums winningCurrency and receiveCurrency from the shared GuessAppDate record, or returns
        // 0 when there is no record. Example: 120 won plus 30 received gives 150, shown as "150".
        int AllBeans = 0;
        if (GuessAppDate.moneyrcordbean != null) {
            AllBeans = GuessAppDate.moneyrcordbean.winningCurrency
                    + GuessAppDate.moneyrcordbean.receiveCurrency;
        }
        return AllBeans;
    }
}
