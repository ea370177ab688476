/*
 * Hosts the double-color trend screen with three tabs: red trend, blue trend and betting tendency.
 * onCreate fills in the tab labels, the lottery and play ids and the fragment class, then lets the
 * base activity build the first SsqTrendSubFragment. eachItemClick swaps the container between
 * that fragment and an RBTendencyFragment that is created on first use.
 */
package com.cysabex.widget.bettrend.ssq;

import android.os.Bundle;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bettrend.RBTendencyFragment;
import com.cysabex.widget.bettrend.TrendBaseActivity;

/**
 * 双色球走势页，包含红蓝球走势与投注倾向
 */
public class SsqTrendUI2 extends TrendBaseActivity {
    private SsqTrendSubFragment ssqFragment;
    private RBTendencyFragment rbtenFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before getIntentContent, which reads string resources through trendContext.
        trendContext = this;
        getIntentContent();
        ssqFragment = (SsqTrendSubFragment) initBase1();
    }

    /**
     * 获取传递过来的数据，并进行对于的初始化工作。
     */
    @Override
    public void getIntentContent() {
        super.getIntentContent();
        btnStrings = new String[]{"红球走势", "蓝球走势", "投注倾向"};
        lotteryId =  "101";
        playType = "105";
        className = SsqTrendSubFragment.class;
        curActName = trendContext.getResources().getString(R.string.betgpc_trendtit_ssq);
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
    }

    /**
     * 当前点击的item
     *
     * @param clickItem 点击
     */
    @Override
    public void eachItemClick(int clickItem, int clickPos) {
        // Position 2 is the tendency tab; later visits reuse the existing fragment by replacing
        // the container instead of creating it again.
        if (clickPos == 2) {
            txtTitleTextView.setText(trendContext.getResources().getString(
                    R.string.betgpc_trendqxtit_ssq));
            if (rbtenFragment == null) {
                rbtenFragment = (RBTendencyFragment) setContainerView(trendContext.getResources().getString(
                        R.string.betgpc_trendqxtit_ssq),
                        RBTendencyFragment.class, "LOTTERYID", "101");
            } else {
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, rbtenFragment);
                fragmentTransaction.commit();
            }
        } else {
            // When clickItem is 2, the trend fragment is put back in the container, and
            // setContainerView creates it if it does not exist yet.
            if (clickItem == 2) {
                txtTitleTextView.setText(trendContext.getResources().getString(
                        R.string.betgpc_trendtit_ssq));
                if (ssqFragment == null) {
                    ssqFragment = (SsqTrendSubFragment) setContainerView(
                            "TrendSubUI", className, "Trend", curActName);
                } else {
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container, ssqFragment);
                    fragmentTransaction.commit();
                }
            }
            // Positions 0 and 1 reach here; the one trend fragment switches its view between the
            // red and blue tabs by position.
            ssqFragment.trendView.toBlue(clickPos);
        }
    }
}
