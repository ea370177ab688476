/*
 * Base class for one lottery play-type screen that connects it to shared services. On resume it
 * gives the shared ShakeObserver a listener that forwards to onShake, or clears that listener, and
 * broadcasts the current bet count and money through a LocalBroadcastManager. On pause it clears
 * the listener again. Subclasses supply the lottery, the layout through initView and the bet
 * through getSzcBetContent, which several helpers here read, such as getBetContent, getZhuCount
 * and isOverMaxMoney. Number panels report each selection through onNumberSelect, which broadcasts
 * the totals again.
 */
package com.cysabex.widget.betszc.control.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.common.SzcConfig;
import com.cysabex.widget.betszc.common.shake.ShakeObserver;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class BaseSzcFragment extends BaseFragment implements NumberSelectionPanel.OnNumberSelectListener {
    /**
     * Filled lazily by getCurrentSzc from the subclass's getSzc, so getSzc runs once as long as it
     * returns non-null.
     */
    protected BaseSzc mSzc;
    protected View mContentView;
    protected BaseSzc.SzcTermInfo mSzcTermInfo;
    protected String mErrMsgTermInfo;
    protected int mBlueColor;
    private LocalBroadcastManager mLocalBroadcastManager;
    private Toast mToastOverMax;
    protected NetConnect netConnect;

    public static final String ACTION_SZC_TREND = "action.betszc.trend";
    /** 下拉选择玩法界面，广播flag */
    public static final String ACTION_SZC_PULLDOWNFLAG = "action.betszc.pulldownflag";
    /** 下拉选择玩法界面，广播flag字段 */
    public static final String BOOLEAN_SZC_PULLDOWNFLAG = "boolean.betszc.pulldownflag";
    /** 投注信息 广播 */
    public static final String ACTION_SZC_BET_INFO = "action.betszc.info";
    /** 投注金额 需要在{@link #ACTION_SZC_BET_INFO}广播中用 */
    public static final String EXTRA_BET_MONEY = "extra_bet_money";
    /** 总注数 需要在{@link #ACTION_SZC_BET_INFO}广播中用 */
    public static final String EXTRA_ZHU_COUNT = "extra_zhu_count";
    /**
     * Obtained on the first onResume. The observer is one shared instance, so only the listener of
     * the most recently resumed shake-using fragment receives shakes.
     */
    private ShakeObserver mShakeObserver;

    public String getLotteryId() {
        return getCurrentSzc().getLotteryId();
    }

    private BaseSzc getCurrentSzc() {
        if (mSzc == null) {
            mSzc = getSzc();
        }
        return mSzc;
    }

    public abstract BaseSzc getSzc();

    public abstract String getPlayType();

    public abstract String getPlayTypeName();

    public abstract boolean isNeedToUseShake();

    public abstract void clearBetContent();

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onResume() {
        if (mShakeObserver == null) {
            mShakeObserver = ShakeObserver.getInstance(getActivity());
        }
        if (mShakeObserver != null) {
            if (isNeedToUseShake()) {
                mShakeObserver.regist(new ShakeObserver.OnShakeListerner() {
                    @Override
                    public void onShake() {
                        BaseSzcFragment.this.onShake();
                    }
                });
            } else {
                // Clearing also resets the shared duration and level to their defaults, so a
                // screen without shake neither keeps another screen's listener nor inherits its
                // settings.
                mShakeObserver.unregist();
            }
        }
        // Broadcasts on resume so listeners show this screen's totals after the user switches back
        // to it.
        sendBetContentBroadCast();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Only shake-using fragments clear the listener here; the others already cleared it on
        // resume.
        if (isNeedToUseShake() && mShakeObserver != null) {
            mShakeObserver.unregist();
        }
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per fragment instance and then kept. On later calls it is first
        // detached from its old parent, since a view can have only one parent, and
        // onReuseContentView lets subclasses refresh it.
        if (mContentView == null) {
            mContentView = initView(inflater, container, savedInstanceState);
        } else {
            ViewGroup vg = (ViewGroup) mContentView.getParent();
            if (vg != null) {
                vg.removeView(mContentView);
            }
            onReuseContentView(mContentView);
        }
        return mContentView;
    }

    protected void onReuseContentView(View contentView) {

    }

    @Override
    public void onAttach(Activity activity) {
        if (mBlueColor <= 0) {
            mBlueColor = activity.getResources().getColor(R.color.betszc_ssq_blue);
        }
        // A new NetConnect is created on every attach, replacing any earlier one.
        netConnect = new NetConnect();
        super.onAttach(activity);
    }

    public void setTermInfo(BaseSzc.SzcTermInfo termInfo) {
        mSzcTermInfo = termInfo;
    }

    public BaseSzc.SzcTermInfo getTermInfo() {
        return mSzcTermInfo;
    }

    protected void initBallPanel(NumberSelectionPanel panel, int start, int end) {
        initBallPanel(panel, start, end, "00");
    }

    /**
     * Fills the panel with start..end formatted by a DecimalFormat pattern. With the default "00",
     * start 1 and end 33 give "01" to "33", while a pattern of "0" would give "1". A pattern that
     * StringTool.isNotNull rejects falls back to "00".
     */
    protected void initBallPanel(NumberSelectionPanel panel, int start, int end, String format) {
        if (panel != null) {
            if (!StringTool.isNotNull(format)) {
                format = "00";
            }
            List<String> allNumbers = new ArrayList<String>();
            DecimalFormat decimalFormat = new DecimalFormat(format);
            for (int i = start; i <= end; i++) {
                allNumbers.add(decimalFormat.format(i));
            }
            panel.setAllNumbers(allNumbers);
            panel.updateView();
        }
    }

    /**
     * get local BroadcastManager
     *
     * @return
     */
    public LocalBroadcastManager getLocalBroadcastManager() {
        if (mLocalBroadcastManager == null) {
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        }
        return mLocalBroadcastManager;
    }

    public void onShake() {
    }

    public abstract BaseSzcBetContent getSzcBetContent();

    public String getBetContent() {
        return getSzcBetContent().parseToBetContent();
    }

    public String getBetContentDisplay() {
        return getSzcBetContent().parseToShowContent();
    }

    public List<String> getBetContentList() {
        return null;
    }

    public List<String> getBetContentDisplayList() {
        return null;
    }

    public String isBetContentLegalWithMsg() {
        return getSzcBetContent().isLegalWithErrMsg();
    }

    protected void sendBetContentBroadCast() {
        // Skipped while there is no bet object; subclasses whose bets are kept elsewhere override
        // this method.
        if (getSzcBetContent() != null) {
            Intent intent = new Intent(ACTION_SZC_BET_INFO);
            intent.putExtra(EXTRA_BET_MONEY, getSzcBetContent().getTotalMoney());
            intent.putExtra(EXTRA_ZHU_COUNT, getSzcBetContent().getZhuCount());
            getLocalBroadcastManager().sendBroadcast(intent);
        }
    }

    @Override
    public void onNumberSelect(View v, String number, boolean isSel) {
        sendBetContentBroadCast();
    }

    protected void addNumberToPanel(NumberSelectionPanel panel, Set<String> selNums) {
        if (panel == null || selNums == null) {
            return;
        }
        // Only marks numbers as selected and leaves already selected ones as they are, unlike
        // updateNSPanelByNumSet, which also clears the rest.
        for (String num : selNums) {
            panel.setNumberSelected(num, true);
        }
    }

    public abstract void updateByBetContent(BaseSzcBetContent betContent);

    public int getZhuCount() {
        return getSzcBetContent().getZhuCount();
    }

    public int getTotalMoney() {
        return getSzcBetContent().getTotalMoney();
    }

    protected void updateNSPanelByNumSet(NumberSelectionPanel panel, Set<String> numSet) {
        // Makes the panel match numSet exactly over the panel's own numbers; entries of numSet
        // that are not on the panel are ignored.
        for (String num : panel.getAllNumbers()) {
            if (numSet.contains(num)) {
                panel.setNumberSelected(num, true);
            } else {
                panel.setNumberSelected(num, false);
            }
        }
    }

    protected boolean isOverMaxMoney() {
        // Compares the total against the shared 500000 cap; a total of exactly 500000 is still
        // allowed.
        return getSzcBetContent().getTotalMoney() > SzcConfig.SSQDLT_MAX_MONEY;
    }

    protected void showToastOverMax() {
        // One Toast is created and reused, so repeated calls show it again instead of stacking new
        // ones.
        if (mToastOverMax == null) {
            mToastOverMax = Toast.makeText(getActivity(), "最大投注金额不能超过"
                    + MathTool.parseNumToChinese((long) SzcConfig.SSQDLT_MAX_MONEY), Toast.LENGTH_SHORT);
        }
        mToastOverMax.show();
    }
}
