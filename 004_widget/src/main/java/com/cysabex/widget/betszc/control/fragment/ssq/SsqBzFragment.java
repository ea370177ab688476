/*
 * Drives the hand-picked red/blue ball screen: taps on the red (01–33) and blue (01–16) panels
 * come through onNumberSelect to updateRedBallSel or updateBlueBallSel. Those methods update the
 * shared SsqBzBetContent, roll back any pick that pushes the total above 500000, and refresh the
 * "selected" labels. The two filter bars do a quick random pick of a chosen count. onShake
 * replaces the whole bet content with one random bet. A local broadcast receiver then logs a shake
 * statistic when the bet is confirmed. Because mBetContent is replaced by onShake and
 * updateByBetContent, every method reads the field fresh rather than keeping a copy.
 */
package com.cysabex.widget.betszc.control.fragment.ssq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.playtype.IBzPlayType;
import com.cysabex.widget.betszc.module.ssq.SsqBzBetContent;
import com.cysabex.widget.betszc.view.FilterBar;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.baidu.mobstat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class SsqBzFragment extends BaseSsqFragment implements IBzPlayType {
    private NumberSelectionPanel mRedBallSelPanel;
    private NumberSelectionPanel mBlueBallSelPanel;
    private FilterBar mFbRedBall;
    private FilterBar mFbBlueBall;
    private TextView mTvRedBallSelMsg;
    private TextView mTvBlueBallSelMsg;

    /**
     * Created in the constructor, so getSzcBetContent is non-null even before initView runs; later
     * replaced, not mutated, by onShake and updateByBetContent.
     */
    private SsqBzBetContent mBetContent;

    /**
     * Set by onShake and reset by the receiver, so the shake event is logged at most once per
     * shake, on the next confirm broadcast after it.
     */
    private boolean mIsUseShake = false;
    /**
     * Registered with LocalBroadcastManager, so it only sees broadcasts sent inside this app
     * process.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("aciton.tobetconfirm".equals(action)) {
                if (mIsUseShake) {
                    mIsUseShake = false;
                    StatService.onEvent(getActivity(), "SSQ_SHAKE", "双色球摇一摇选号");
                }
            }
        }
    };

    public SsqBzFragment() {
        super();
        mBetContent = new SsqBzBetContent();
    }

    @Override
    public String getPlayType() {
        return "105";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Registration is skipped when no activity is attached; onDestroy makes the same check
            // before unregistering.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver,
                    new IntentFilter("aciton.tobetconfirm"));
        }
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Panels and the label TextViews must be looked up before the two update calls, because
        // those calls write to mTvRedBallSelMsg and mTvBlueBallSelMsg.
        View contentView = inflater.inflate(R.layout.betszc_ssq_bz_fragment, null);
        initRedBallPanel(contentView);
        initBlueBallPanel(contentView);
        initOtherView(contentView);
        initFilterBar(contentView);
        // A null number skips the bet change and only draws the labels, showing the current counts
        // (0 for a fresh bet content).
        updateRedBallSel(mRedBallSelPanel, null, false);
        updateBlueBallSel(mBlueBallSelPanel, null, false);
        return contentView;
    }

    /**
     * 初始化View
     */
    private void initOtherView(View contentView) {
        mTvRedBallSelMsg = (TextView) contentView.findViewById(R.id.tv_red_ball_sel_count);
        mTvBlueBallSelMsg = (TextView) contentView.findViewById(R.id.tv_blue_ball_sel_count);
    }

    /**
     * 初始化选球面板
     */
    private void initRedBallPanel(View contentView) {
        mRedBallSelPanel = (NumberSelectionPanel) contentView.findViewById(R.id.nsp_red_ball);
        initBallPanel(mRedBallSelPanel, 1, 33);
        mRedBallSelPanel.setOnNumberSelectListener(this);
    }

    private void initBlueBallPanel(View contentView) {
        mBlueBallSelPanel = (NumberSelectionPanel) contentView.findViewById(R.id.nsp_blue_ball);
        mBlueBallSelPanel.setPopupBgResId(R.drawable.betszc_n_zoomin_blue);
        mBlueBallSelPanel.setSelectItemBackground(R.drawable.betszc_ball_bg, R.drawable.betszc_ball_bg_blue);
        initBallPanel(mBlueBallSelPanel, 1, 16);
        mBlueBallSelPanel.setOnNumberSelectListener(this);
    }

    /**
     * Applies one red-ball toggle to mBetContent, then rebuilds the label from the bet content's
     * red set rather than from the panel.
     */
    private void updateRedBallSel(NumberSelectionPanel panel, String number, boolean isSel) {
        if (StringTool.isNotNull(number)) {
            if (isSel) {
                mBetContent.addRedBall(number);
                // The add is tried first and undone if the total money then exceeds 500000; the
                // panel tick is cleared too, so panel and bet content stay in step.
                if (mBetContent.getTotalMoney() > 500000) {
                    mBetContent.removeRedBall(number);
                    panel.setNumberSelected(number, false);
                    showToastOverMax();
                }
            } else {
                mBetContent.removeRedBall(number);
            }
        }
        int redBallCount = mBetContent.getRedBall().size();
        String head = "红球 已选";
        String msg = head + redBallCount + "个(至少选择6个)";
        SpannableString ss = SpannableString.valueOf(msg);
        // With 12 red balls the text is "红球 已选12个(至少选择6个)": the first span colours characters 0–2
        // ("红球"), and the second covers 5 to 7, the digits "12", since head has length 5.
        ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.RED), head.length(), head.length() + ("" + redBallCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRedBallSelMsg.setText(ss);
    }

    /**
     * Same rule and label layout as updateRedBallSel, but for the blue set and using mBlueColor.
     */
    private void updateBlueBallSel(NumberSelectionPanel panel, String number, boolean isSel) {
        if (StringTool.isNotNull(number)) {
            if (isSel) {
                mBetContent.addBlueBall(number);
                if (mBetContent.getTotalMoney() > 500000) {
                    mBetContent.removeBlueBall(number);
                    panel.setNumberSelected(number, false);
                    showToastOverMax();
                }
            } else {
                mBetContent.removeBlueBall(number);
            }
        }
        int blueBallCount = mBetContent.getBlueBall().size();
        String head = "蓝球 已选";
        String msg = head + blueBallCount + "个(至少选择1个)";
        SpannableString ss = SpannableString.valueOf(msg);
        ss.setSpan(new ForegroundColorSpan(mBlueColor), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(mBlueColor), head.length(), head.length() + ("" + blueBallCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvBlueBallSelMsg.setText(ss);
    }

    /**
     * 初始化FilterBar
     */
    private void initFilterBar(View contentView) {
        // Used only to build the two-digit filter option strings below.
        final DecimalFormat df = new DecimalFormat("00");
        mFbRedBall = (FilterBar) contentView.findViewById(R.id.fb_red_ball);
        mFbRedBall.setTag(0);//前两次onFilterEffect只计数，之后才执行快速机选
        mFbRedBall.setOnFilterSelectListener(new FilterBar.OnFilterSelectListener() {
            @Override
            public void onFilterItemSelect(FilterBar filterBar, int position, String value) {
                // An option value such as "06" is shown as "6个", and the call is then forwarded so
                // that a list selection also counts toward the tag rule.
                filterBar.setCurrentFilterText(Integer.parseInt(value) + "个");
                onFilterEffect(filterBar, position, value);
            }

            @Override
            public void onFilterEffect(FilterBar filterBar, int position, String value) {
                // The tag goes 0→1 on the first call and 1→2 on the second; it is never raised
                // past 2, so from the third call on each call does a random pick.
                int tag = (int) filterBar.getTag();
                if (tag < 2) {
                    filterBar.setTag(tag + 1);
                } else {
                    int count = Integer.parseInt(value);
                    DecimalFormat df = new DecimalFormat("00");
                    Random r = new Random();
                    mRedBallSelPanel.clearAllSelNumber();
                    mBetContent.clearRedBall();
                    // The TreeSet drops repeated draws, so the loop runs until count distinct
                    // numbers exist; counts from the filter are 6–16, never above 33, so it ends.
                    // Numbers are zero-padded, e.g. 7 becomes "07".
                    Set<String> randomNums = new TreeSet<>();
                    while (randomNums.size() < count) {
                        String num = df.format(r.nextInt(33) + 1);
                        if (randomNums.add(num)) {
                            mRedBallSelPanel.setNumberSelected(num, true);
                        }
                    }
                }
                // Logged on every call, including the two that only count.
                StatService.onEvent(getActivity(), "SSQ_RED_QUICK_JX", "双色球投注界面“红球快速机选”按钮");
            }
        });

        // Red quick-pick options are "06" through "16".
        List<String> redFilterStr = new ArrayList<>();
        for (int i = 6; i <= 16; i++) {
            redFilterStr.add(df.format(i));
        }
        mFbRedBall.setFilterData(redFilterStr);

        mFbBlueBall = (FilterBar) contentView.findViewById(R.id.fb_blue_ball);
        mFbBlueBall.setTag(0);//前两次onFilterEffect只计数，之后才执行快速机选
        mFbBlueBall.setPopupItemBg(0xffe8e8e8, mBlueColor);
        mFbBlueBall.setOnFilterSelectListener(new FilterBar.OnFilterSelectListener() {
            @Override
            public void onFilterItemSelect(FilterBar filterBar, int position, String value) {
                filterBar.setCurrentFilterText(Integer.parseInt(value) + "个");
                onFilterEffect(filterBar, position, value);
            }

            @Override
            public void onFilterEffect(FilterBar filterBar, int position, String value) {
                // Same counting rule as the red bar, with its own tag.
                int tag = (int) filterBar.getTag();
                if (tag < 2) {
                    filterBar.setTag(tag + 1);
                } else {
                    int count = Integer.parseInt(value);
                    DecimalFormat df = new DecimalFormat("00");
                    Random r = new Random();
                    mBlueBallSelPanel.clearAllSelNumber();
                    mBetContent.clearBlueBall();
                    Set<String> randomNums = new TreeSet<>();
                    // Blue options top out at 16, equal to the 16 possible numbers, so the loop
                    // still ends.
                    while (randomNums.size() < count) {
                        String num = df.format(r.nextInt(16) + 1);
                        if (randomNums.add(num)) {
                            mBlueBallSelPanel.setNumberSelected(num, true);
                        }
                    }
                }
                StatService.onEvent(getActivity(), "SSQ_BLUE_QUICK_JX", "双色球投注界面“蓝球快速机选”按钮");
            }
        });

        // Blue quick-pick options are "01" through "16".
        List<String> blueFilterStr = new ArrayList<>();
        for (int i = 1; i <= 16; i++) {
            blueFilterStr.add(df.format(i));
        }
        mFbBlueBall.setFilterData(blueFilterStr);
    }

    @Override
    public void onNumberSelect(View v, String number, boolean isSel) {
        int id = v.getId();
        if (id == R.id.nsp_red_ball) {
            updateRedBallSel((NumberSelectionPanel) v, number, isSel);
        } else if (id == R.id.nsp_blue_ball) {
            updateBlueBallSel((NumberSelectionPanel) v, number, isSel);
        }
        super.onNumberSelect(v, number, isSel);
    }

    /**
     * 摇一摇
     */
    @Override
    public void onShake() {
        // Flag read later by mReceiver when the bet is confirmed.
        mIsUseShake = true;
        mRedBallSelPanel.clearAllSelNumber();
        mBlueBallSelPanel.clearAllSelNumber();
        // The old bet content is discarded and the field now points at the random one; the cast
        // needs getRandomOneZhu to return an SsqBzBetContent.
        mBetContent = (SsqBzBetContent) SsqBzBetContent.getRandomOneZhu();
        for (String redBall : mBetContent.getRedBall()) {
            mRedBallSelPanel.setNumberSelected(redBall, true);
        }
        for (String blueBall : mBetContent.getBlueBall()) {
            mBlueBallSelPanel.setNumberSelected(blueBall, true);
        }

    }

    @Override
    public BaseSzcBetContent getSzcBetContent() {
        return mBetContent;
    }

    @Override
    public boolean isNeedToUseShake() {
        return true;
    }

    @Override
    public void clearBetContent() {
        mRedBallSelPanel.clearAllSelNumber();
        mBlueBallSelPanel.clearAllSelNumber();
        // Clears the panels and the current bet-content object in place; the instance itself is
        // kept.
        mBetContent.clearBetContent();
    }

    /**
     * 获取当前的玩法名字
     */
    @Override
    public String getPlayTypeName() {
        // More than one bet (getZhuCount above 1) gives the multiple-bet label; 0 or 1 gives the
        // single-bet label.
        return mBetContent.getZhuCount() > 1 ? "复式投注(手选)" : "单式投注(手选)";
    }

    @Override
    public void updateByBetContent(BaseSzcBetContent betContent) {
        // Adopts the given object as the live bet content; anything other than SsqBzBetContent
        // throws ClassCastException. Both panels are then redrawn from its sets.
        mBetContent = ((SsqBzBetContent) betContent);
        updateNSPanelByNumSet(mRedBallSelPanel, mBetContent.getRedBall());
        updateNSPanelByNumSet(mBlueBallSelPanel, mBetContent.getBlueBall());
    }

    @Override
    public String isBetContentLegalWithMsg() {
        // Applies the same 500000 cap as the selection handlers, returning the cap message before
        // any base-class checks.
        return getSzcBetContent().getTotalMoney() > 500000 ?
                "最大投注金额不能超过" + MathTool.parseNumToChinese(500000L) :
                super.isBetContentLegalWithMsg();
    }
}
