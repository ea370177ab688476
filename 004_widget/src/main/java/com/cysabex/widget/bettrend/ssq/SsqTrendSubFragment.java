/*
 * Shows the double-color ball trend chart, with 33 red and 16 blue balls over 30 issues: a
 * TrendView draws each issue's omission values and collects tapped balls as a bet selection.
 * initView builds the view once with placeholder data, and onCreateView reuses it afterwards.
 * onActivityCreated either binds an omission bean that is already loaded or calls getDate. getDate
 * queues a network request whose result reaches yilouHandler, then passes through bindResult and
 * getValuation into the shared arrays before reDraw. Ball taps edit the red and blue lists that
 * reGetChoose shares with the base class and the view, and getBetChoose turns them into display
 * and bet strings.
 */
package com.cysabex.widget.bettrend.ssq;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.domain.entry.YilouListBean;
import com.cysabex.widget.betgpc.domain.parser.YilouParser;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBottomView;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBuilder;
import com.cysabex.widget.betgpc.trend.trendctol.TrendView;
import com.cysabex.widget.betszc.module.ssq.SsqBzBetContent;
import com.cysabex.widget.bettrend.TrendBetBaseFragment;
import com.cysabex.widget.bettrend.TrendURLTool;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.ArrayList;

/**
 * description: 双色球走势图
 */
public class SsqTrendSubFragment extends TrendBetBaseFragment {
    /**
     * Created in onActivityCreated only if still null, so getBetChoose relies on that method
     * having run first.
     */
    protected SsqBzBetContent betContentTool;
    /**
     * Holds redChoose at index 0 and blueChoose at index 1; the same instance is handed to the
     * base class and to trendView, so edits to either inner list are seen by both.
     */
    private ArrayList<ArrayList<String>> chooseLists;
    private ArrayList<String> redChoose;
    private ArrayList<String> blueChoose;
    public TrendView trendView;

    /**
     * Lottery id sent with the omission request; the hosting activity sets the same id as its
     * lotteryId.
     */
    private String gameId = "101";
    private ProgressDialog netDialog;
    /**
     * QI fixes the issue dimension of the omission arrays; redCount and blueCount fix the ball
     * dimension and are also registered with the base class in initDate.
     */
    public final int redCount = 33, blueCount = 16, QI = 30, BOLLNUM = 2;/* 期数 */
    /**
     * Interval passed to TrendURLTool when building the omission request URL.
     */
    private int dateInterval = 30; /* default:30 */

    /* 每期各号码的遗漏值 */
    int[][] redBollNum = new int[QI][redCount];
    /**
     * Rows are issues and columns are balls; both arrays are registered with the base class by
     * reference, so later writes in getValuation show up on reDraw without registering again.
     */
    int[][] blueBollNum = new int[QI][blueCount];

    /**
     * Cleared after the first getDate, so later requests run without a dialog and show only the
     * title animation.
     */
    private boolean flagDialog = true;  // true:尚未显示过进度框

    /**
     * 是否使用遗漏
     */
    private boolean isYiLou = true;
    /**
     * 创建走势图视图，已存在时复用
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View trendView;
        // The cached view is detached from its old parent before being returned, because a view
        // that still has a parent cannot be added to a new container.
        if (this.trendView != null) {
            ViewGroup viewGroup = (ViewGroup) this.trendView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.trendView);
            }
            trendView = this.trendView;
        } else {
            trendView = initView();
        }
        return trendView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (betContentTool == null) {
            betContentTool = new SsqBzBetContent();
        }
        // Skips the network when the bean already holds the 0000 response code, for example when
        // the view is created again after an earlier load.
        if (this.yilouListBean != null && "0000".equalsIgnoreCase(this.yilouListBean.getRespCode())) {
            //绑定数据
            getValuation();
            trendView.reDraw();
        } else {
            getDate();
        }
        setListener();
    }

    /**
     * 初始化TrendView
     */
    private View initView() {
        // Base setup runs first; initDate and the TrendBuilder below then use the base fields
        // periods, bollArrayList and bollCountList.
        initTrendBase(new TrendBetBaseFragment.SSQLogicImp(), 2, QI);
        initDate();
        TrendBuilder tbuilder = new TrendBuilder(parent, QI, periods, new int[]{1}, this.bollArrayList, this.bollCountList);
        tbuilder.initListener(bollItemclick);
        tbuilder.builderByImage();
        trendView = new TrendView(parent, tbuilder);
        return trendView;
    }

    /**
     * 当从布局中获取对象后的操作
     */
    private void setListener() {
        reGetChoose();
    }

    /**
     * 用默认值初始化期号和遗漏数据
     */
    private void initDate() {
        // Every omission cell starts at 8 and every issue label as a blank, so the chart has
        // something to draw before data arrives.
        for (int i = 0; i < qishu; i++) {
            periods[i] = " "; /* 期号 */
            for (int j = 0; j < redCount; j++) {
                redBollNum[i][j] = 8;
            }
            for (int j = 0; j < blueCount; j++) {
                blueBollNum[i][j] = 8;
            }
        }
        // Red is registered at index 0 and blue at index 1 in both lists, the same order used by
        // chooseLists and by the missNum lists read in getValuation.
        bollCountList.add(redCount);
        bollCountList.add(blueCount);
        bollArrayList.add(redBollNum);
        bollArrayList.add(blueBollNum);
    }


    /**
     * 请求双色球遗漏数据
     */
    @Override
    public void getDate() {
        // 首次请求时显示进度框
        if (flagDialog) {
            // The dialog is indeterminate and cancelable; it is dismissed in
            // yilouHandler.handleFirst or in onDestroy.
            netDialog = ProgressDialog.show(context, "", getString(R.string.betgpc_connection), true, true);
            flagDialog = false;
        }
        parent.startAmin(parent.titleRight);
        String yilouurl = TrendURLTool.getYilouListURL(gameId, dateInterval);
        YilouParser yiLouXmlHandler = new YilouParser();
        // Key 0 is the vkey that handleBean checks, so the parsed bean is only taken from this
        // request.
        NetParam yilounetParam = new NetParam(context, yilouurl, yiLouXmlHandler, yilouHandler, 0);
        netConnect.addNet(yilounetParam);
    }

    /**
     * Reached from the handler after a 0000 response; it refills the arrays and then redraws.
     */
    protected void bindResult() {
        if (yilouListBean != null) {
            getValuation();
            trendView.reDraw();
        }
    }

    /**
     * Copies each item of data into the arrays in reverse: item i goes to row qishu-1-i, so with
     * qishu 30 item 0 lands in row 29 and item 29 in row 0. Each item's missNum list holds a
     * comma-separated red string at index 0 and a blue string at index 1. Each token is parsed as
     * an int into the column at the same position, so data needs at least qishu items and every
     * token must be an integer, or this throws.
     */
    private void getValuation() {
        for (int i = 0; i < qishu; i++) {
            periods[qishu - 1 - i] = data.get(i).getIssueNo();
            ArrayList<String> missNumsArrayList = data.get(i).getMissNum();
            String[] redStrings = missNumsArrayList.get(0).split(",");
            String[] blueStrings = missNumsArrayList.get(1).split(",");
            for (int j = 0; j < redStrings.length; j++) {
                int rednum = Integer.parseInt(redStrings[j]);
                redBollNum[qishu - 1 - i][j] = rednum;
            }

            for (int j = 0; j < blueStrings.length; j++) {
                int bluenum = Integer.parseInt(blueStrings[j]);
                blueBollNum[qishu - 1 - i][j] = bluenum;
            }
        }
    }

    /**
     * 初始化所有要选择的号码
     */
    public void reGetChoose() {
        // The lists are created once, so later calls keep the current selection instead of
        // resetting it.
        if (chooseLists == null) { /* 存放要选择的号码 */
            redChoose = new ArrayList<>(); /* 选择的号码 */
            blueChoose = new ArrayList<>(); /* 选择的号码 */
            chooseLists = new ArrayList<>(); /* 选择的号码 */
            chooseLists.add(redChoose);
            chooseLists.add(blueChoose);
        }
        super.chooseLists = chooseLists;
        trendView.setChooseBoll(chooseLists);
        countZhushu();
        parent.bottomLeft.setText(parent.getResources().getString(R.string.betgpc_trend_yilou));

        parent.bottomLeft.setBackgroundColor(parent.getResources().getColor(R.color.betgpc_white));
        parent.bottomLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the omission display on each tap; it starts true, so the first tap passes
                // false.
                isYiLou = !isYiLou;
                trendView.clearYiLou(isYiLou);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (netDialog != null) {
            if (netDialog.isShowing()) {
                netDialog.dismiss();
            }
            netDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void overrideClear() {
        // Checks chooseLists because redChoose and blueChoose are created in reGetChoose together
        // with it.
        if (chooseLists != null) {
            redChoose.clear();
            blueChoose.clear();
        }
        trendView.clearAllChoose();
    }

    /**
     * Baidu statistics.
     */
    @Override
    public void baiduStatistics() {

    }

    /**
     * 球点击事件处理
     */
    private TrendBottomView.BollItemclick bollItemclick = new TrendBottomView.BollItemclick() {
        @Override
        public void bollclick(int bollflag, int pos, boolean isChosen) {
            // pos is zero-based and becomes a two-digit string, so pos 4 becomes 05. isChosen true
            // means the ball was already selected, so the tap removes it; otherwise the tap adds
            // it. Flags other than 0 and 1 change nothing but still trigger a recount.
            switch (bollflag) {
                case 0: // 红球
                    if (isChosen) {
                        redChoose.remove(String.format("%02d", pos + 1));
                    } else {
                        redChoose.add(String.format("%02d", pos + 1));
                    }
                    break;
                case 1: // 蓝球
                    if (isChosen) {
                        blueChoose.remove(String.format("%02d", pos + 1));
                    } else {
                        blueChoose.add(String.format("%02d", pos + 1));
                    }
                    break;
            }
            countZhushu();
        }
    };

    /**
     * 获取所选择的选号数据
     */
    @Override
    protected void getBetChoose() {
        // An exception while copying is dropped, and the content strings are still built from
        // whatever was added.
        try {
            for (String string: chooseLists.get(0)) {
                betContentTool.addRedBall(string);
            }
            for (String string: chooseLists.get(1)) {
                betContentTool.addBlueBall(string);
            }
        } catch (Exception e) {
        }
        betContentShow = betContentTool.parseToShowContent();
        betBetContent = betContentTool.parseToBetContent();
    }

    /**
     * 遗漏数据网络请求handler
     */
    private Handler yilouHandler = new BaseNetHandler(context) {
        // Dismisses the first-request dialog if one is showing and stops the title animation
        // started in getDate.
        public void handleFirst() {
            if (netDialog != null) {
                netDialog.dismiss();
                netDialog = null;
            }
            parent.stopAmin();
        }

        public void handleBean(int vkey, BaseBean obj) {
            if (vkey == 0) {
                // A null bean is reported as a network error. For 0000 the item list is stored in
                // data and bound, 9999 shows a data-failure toast, and 1111 or any other code
                // changes nothing visible.
                yilouListBean = (YilouListBean) obj;
                if (yilouListBean == null) {
                    UiTool.DisplayToast(context, context.getString(R.string.betgpc_NET_ERROR));
                } else {
                    data = yilouListBean.getItemList();
                    String respCode = yilouListBean.getRespCode();
                    if (respCode.equalsIgnoreCase("0000")) {
                        bindResult();
                    } else if (respCode.equalsIgnoreCase("9999")) {
                        UiTool.DisplayToast(context, context.getString(R.string.betgpc_net_connection_data_failure));
                    } else if (respCode.equalsIgnoreCase("1111")) {
                    }
                }
            }
        }
    };
}
