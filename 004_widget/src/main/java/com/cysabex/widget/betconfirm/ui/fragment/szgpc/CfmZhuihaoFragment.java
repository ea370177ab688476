/*
 * Builds and keeps up to date a multi-term chase plan for one bet confirmation, with per-term
 * multipliers, cumulative money and, when allowed, profit figures. onCreateView fills ylParam from
 * the first bet item and from stored settings, and decides whether profit is shown. onResume
 * registers a local receiver for term countdown broadcasts and asks TermControlTool for the
 * current term. Each broadcast stores the new currentTermBean and reaches afterGetTerm, which
 * builds the plan through ZhuihaoScrollTool the first time and later drops expired terms. Row
 * edits, the modify dialog and prize data all recompute rows into ylResult and detailData, which
 * checkIsBet validates before the bet detail opens.
 */
package com.cysabex.widget.betconfirm.ui.fragment.szgpc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.betconfirm.domain.bean.ZhuihaoItem;
import com.cysabex.widget.betconfirm.domain.bean.ZhuihaoYlParam;
import com.cysabex.widget.betconfirm.domain.bean.ZhuihaoYlResult;
import com.cysabex.widget.betconfirm.service.CfmSzgpcService;
import com.cysabex.widget.betconfirm.service.money.ZhuihaoScrollTool;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betconfirm.ui.act.BaseBetUI;
import com.cysabex.widget.betconfirm.ui.extra.ZhuihaoModifyPop;
import com.cysabex.widget.betconfirm.ui.fragment.CfmBottomFragment;
import com.cysabex.widget.betgpc.baseserver.KjCountDownServer;
import com.cysabex.widget.betgpc.common.TermControlTool;
import com.cysabex.widget.betgpc.domain.entry.CurrentTermBean;
import com.cysabex.widget.betgpc.domain.entry.PrizeCmpBean;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 追号控制
 */
public class CfmZhuihaoFragment extends CfmBottomFragment implements KjCountDownServer,
        ZhuihaoScrollTool.OnRowBeiEditListener, ZhuihaoModifyPop.OnZhuihaoModify {

    /**
     * Holds the inflated layout; initViews and showZhuAndMoney look up widgets from it, so it must
     * be set before either runs.
     */
    public View view;
    public BaseBetUI baseBetUI;
    public TextView tvModify, tvBet, tvTerm, tvDownTime, tvBack, tvBackw, tvZhuiCount, tvMinYlRate;
    public LinearLayout viewZhuihao;
    public LinearLayout.LayoutParams lp;

    /**
     * Replaced by every handled broadcast and stays null until the first one arrives; checkIsBet,
     * afterGetTerm and onModifyed all refuse to build or submit a plan without it.
     */
    public CurrentTermBean currentTermBean;

    /**
     * Each of the four handled actions first copies the "currentTermBean" extra and then
     * dispatches, so every handler sees the term that came with its own broadcast; the
     * KJLASTRESULT and KJUPDATE actions are registered but match no branch here, so they change
     * nothing.
     */
    protected BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equalsIgnoreCase("com.cysabex.widget.betgpc.LASTTIME_COUNTDOWN")) {
                    currentTermBean = (CurrentTermBean) intent.getSerializableExtra("currentTermBean");
                    doLastTimecountdown();
                } else if (intent.getAction().equalsIgnoreCase("com.cysabex.widget.betgpc.LASTTIME_0")) {
                    currentTermBean = (CurrentTermBean) intent.getSerializableExtra("currentTermBean");
                    doLastTime0();
                } else if (intent.getAction().equalsIgnoreCase("com.cysabex.widget.betgpc.LASTTIME_DEAD")) {
                    currentTermBean = (CurrentTermBean) intent.getSerializableExtra("currentTermBean");
                    doLastTimedead();
                } else if (intent.getAction().equalsIgnoreCase("com.cysabex.widget.betgpc.KJGETFAIL")) {
                    currentTermBean = (CurrentTermBean) intent.getSerializableExtra("currentTermBean");
                    doKjGetFail();
                }
            }
        }
    };

    /**
     * Created in registerTimeReceiver and set back to null in unRegisterReceiver, so a second
     * unregister call does nothing.
     */
    private LocalLocalReceiverTool localLocalReceiverTool;

    /**
     * Called from afterGetTerm only after expired terms have been removed from the plan.
     */
    public interface OnTermChangeListener {
        void onTermChange();
    }

    /**
     * The bet rows being confirmed; onCreateView reads element 0 for the prize and play type, and
     * the list size decides whether profit can be shown.
     */
    public ArrayList<SzcBetItemBean> szgpcBeanList;

    public CfmZhuihaoFragment(ParamBean paramBean, ArrayList<SzcBetItemBean> beanList,
            CfmSzgpcService szpgcService, OnTermChangeListener termListener) {
        this.paramBean = paramBean;
        szgpcBeanList = beanList;
        this.szpgcService = szpgcService;
        this.termListener = termListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not applied against
        // the container.
        view = inflater.inflate(R.layout.betcfm_zhuihao, null);

        // ylParam and zhuihaoTool are created before init() and before any term broadcast can
        // arrive, because afterGetTerm and the click listeners read both.
        ylParam = new ZhuihaoYlParam();
        baseBetUI = (BaseBetUI) baseUI;
        zhuihaoTool = new ZhuihaoScrollTool(paramBean, baseUI, this);
        init();

        // minPrize is the largest award for this lottery, play type and content; every profit
        // value later comes from it as minPrize * multiplier minus the money spent so far.
        SzcBetItemBean itemBean = szgpcBeanList.get(0);
        ylParam.minPrize = zhuihaoTool.getMaxAwardByLottery(paramBean.lotteryId,
                itemBean.playType, itemBean.showContent);
        ylParam.maxBei = maxBei;
        ylParam.maxZhui = maxZhui;
        ylParam.money = paramBean.money;

        // 读取本地存储的追号数据
        readYlParam(ylParam);

        // Profit display is turned off for lottery "313", for more than one bet row, and for a
        // single row whose money is at least minPrize (money 20, minPrize 10 gives no profit;
        // money 2, minPrize 10 shows it). Clearing firstToast keeps the generator's returnType 0
        // message from appearing on top of these toasts.
        if ("313".equals(paramBean.lotteryId)) {
            UiTool.DisplayToast(baseUI.context, "幸运赛车暂时不显示盈利和盈利率");
            ylParam.isShowYl = false;
            firstToast = false;
        } else if (szgpcBeanList.size() > 1) {
            UiTool.DisplayToast(baseUI.context, "单行投注方案才显示盈利和盈利率");
            ylParam.isShowYl = false;
            firstToast = false;
        } else if (szgpcBeanList.size() == 1) {

            if (ylParam.money >= ylParam.minPrize) {
                UiTool.DisplayToast(baseUI.context, "您的投注金额已大于或等于中奖奖金，可能无法盈利，请修改您的投注内容");
                ylParam.isShowYl = false;
                ylParam.isFirstZhuihao = true;
                firstToast = false;

            } else {
                ylParam.isShowYl = true;
            }
        } else {
            return null;
        }

        // detailData is filled later by initZhuihaoList, updateZhuihaoList and getZhuihaoBet;
        // until then showZhuAndMoney leaves the labels untouched.
        detailData = getCfmDetail();
        return view;
    }

    @Override
    public void initViews() {
        // One LayoutParams instance is shared by every row that initZhuihaoList adds to
        // viewZhuihao.
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tvModify = (TextView) view.findViewById(R.id.tvModify);
        tvBet = (TextView) view.findViewById(R.id.tvBet);
        tvTerm = (TextView) view.findViewById(R.id.tvTerm);
        tvDownTime = (TextView) view.findViewById(R.id.tvDownTime);
        viewZhuihao = (LinearLayout) view.findViewById(R.id.viewZhuihao);
        tvBack = (TextView) view.findViewById(R.id.tvBack);
        tvZhuiCount = (TextView) view.findViewById(R.id.tvZhuiCount);
        tvMinYlRate = (TextView) view.findViewById(R.id.tvMinYlRate);

        // Tapping the background closes the input method, so a multiplier being typed into a row
        // loses focus.
        UiTool.setViewFocusable(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiTool.closeInput(baseUI.context, v);
            }
        });
    }

    /**
     * Left empty because money is derived row by row in initZhuihaoList and updateZhuihaoList
     * instead.
     */
    @Override
    public void calBetMoney() {

    }

    /**
     * The total shown is detailData.betMoneyShow, which the callers set to the last row's
     * cumulative totalMoney. The minimum profit rate and its label are shown only when
     * ylParam.isShowYl holds, and nothing changes while detailData is null.
     */
    @Override
    public void showZhuAndMoney() {
        if (detailData != null) {
            tvBet.setText("共" + detailData.betMoneyShow + "元，确认投注");
            tvZhuiCount.setText(String.valueOf(detailData.totalZhui));

            if (ylParam.isShowYl) {
                tvMinYlRate.setVisibility(View.VISIBLE);
                view.findViewById(R.id.tvMinYlRateLable).setVisibility(View.VISIBLE);

                tvMinYlRate.setText(detailData.minYlRate + "%");
                zhuihaoTool.changeTvColor(tvMinYlRate, detailData.minYlRate);

            } else {
                tvMinYlRate.setVisibility(View.GONE);
                view.findViewById(R.id.tvMinYlRateLable).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setListeners() {

        // The bet detail opens only after checkIsBet passes and the user is logged in; otherwise
        // the login screen opens and the plan stays as it is.
        tvBet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkIsBet()) {
                    if (UserTool.isLogin()) {
                        baseBetUI.showBetDetail();
                    } else {
                        ActivityTool.toLoginUi(baseUI);
                    }
                }
            }
        });

        // The dialog edits the current ylParam and reports back through onModifyed, which
        // regenerates the whole plan.
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhuihaoModifyPop dialog = new ZhuihaoModifyPop(baseUI.context, ylParam, CfmZhuihaoFragment.this);
                dialog.bindView();
                dialog.show();
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                baseUI.finish();
            }
        });

    }

    /**
     * Checks run in order: sale stopped, then multipliers, then plan present, then current term
     * known. getZhuihaoBet also writes betZhuiContent and betContent into detailData, so a passing
     * check leaves the submit payload ready. If ylResult is still null, getZhuihaoBet throws, and
     * the catch turns that into false.
     */
    public boolean checkIsBet() {
        boolean isOk = false;

        try {
            // 1.是否停售
            if (CfmTool.isLotteryStop(getActivity(), paramBean.lotteryId)) {
                isOk = false;

            } else {

                // 2.倍数是否为空
                boolean beiIsNull = getZhuihaoBet();

                // 3.追号内容是否有效
                if (ylParam == null || ylResult == null || ylResult.zhuiList == null
                        || ylResult.zhuiList.isEmpty() || detailData.totalZhui < 1) {
                    UiTool.DisplayToast(baseUI.context, "请追号1期以上");
                    isOk = false;

                } else
                // 4.当前期是否获取
                if (currentTermBean == null
                        || !StringTool.isNotNull(currentTermBean.getPeriodicalNum())) {
                    UiTool.DisplayToast(baseUI.context, "当前彩期尚未获取");
                    isOk = false;

                } else {
                    isOk = true;
                }

                // A row with multiplier below 1 rejects the bet even when every other check
                // passed; getZhuihaoBet returns true exactly in that case.
                if (beiIsNull) {
                    UiTool.DisplayToast(baseUI.context, "倍数不能为空或小于1");
                    isOk = false;
                }
            }

        } catch (Exception e) {
            isOk = false;
        }

        return isOk;
    }

    // YL 追号数据
    public CfmSzgpcService szpgcService;
    /**
     * Generates plans and row views, does term arithmetic, and holds subPos, the offset used to
     * shorten term numbers for display.
     */
    public ZhuihaoScrollTool zhuihaoTool;
    /**
     * The current plan; replaced only by createYlzh or createPtzh, while afterGetTerm removes
     * expired rows from it in place.
     */
    public ZhuihaoYlResult ylResult;
    public ZhuihaoYlParam ylParam;

    /**
     * Cleared by initZhuihaoList once a start term exists; afterGetTerm uses it to choose between
     * generating a new plan and pruning the existing one.
     */
    public boolean isFirst = true; // 是否第一次生成默认追号
    /**
     * Set to false in onCreateView when a profit-related toast was already shown, which mutes the
     * generator's returnType 0 message.
     */
    public boolean firstToast = true; // 是否弹出第一次使用的Toast

    public boolean hasZhuiList() {
        return ylResult != null && ylResult.zhuiList != null && !ylResult.zhuiList.isEmpty();
    }

    /**
     * Does nothing until ylParam.startTerm is set, which afterGetTerm and onModifyed do before
     * calling here. On the first call a returnType 1 message is always shown, while a returnType 0
     * message is shown only when firstToast is still true.
     */
    public void initZhuihaoList() {

        if (ylParam != null && StringTool.isNotNull(ylParam.startTerm)) {

            // 第一次生成追号列表时 Toast
            if (isFirst) {
                isFirst = false;
                if (ylResult.returnType == 1) {
                    UiTool.DisplayToast(baseUI.context, ylResult.returnMsg);

                } else if (ylResult.returnType == 0 && firstToast) {
                    UiTool.DisplayToast(baseUI.context, ylResult.returnMsg);
                }
            }

            // All rows are rebuilt from scratch. betMoneyShow takes the last row's totalMoney
            // because totalMoney is cumulative, and minYlRate is the lowest rate across rows, so
            // rates 30, 12 and 25 give 12.
            if (hasZhuiList()) {
                viewZhuihao.removeAllViews();

                int zhuiSize = ylResult.zhuiList.size();
                detailData.betMoneyShow = 0;
                detailData.minYlRate = 0;
                detailData.totalZhui = zhuiSize;

                for (int i = 0; i < zhuiSize; i++) {
                    ZhuihaoItem item = ylResult.zhuiList.get(i);
                    viewZhuihao.addView(zhuihaoTool.getRowView(item, ylParam, i), lp);

                    if (i == (zhuiSize - 1)) {
                        detailData.betMoneyShow = item.totalMoney;
                    }

                    if (i == 0) {
                        detailData.minYlRate = item.curYlRate;
                    } else {
                        if (detailData.minYlRate > item.curYlRate) {
                            detailData.minYlRate = item.curYlRate;
                        }
                    }
                }

                showZhuAndMoney();
            }
        }
    }

    /**
     * True only when profit is shown and the lottery id is "313".
     */
    public boolean isShowXyscJj() {
        return ylParam.isShowYl && "313".equals(paramBean.lotteryId);
    }

    /**
     * 追号变化时
     */
    public void updateZhuihaoList() {
        // Recomputes every row from ylParam.money, ylParam.minPrize and each multiplier. With
        // money 2, minPrize 19 and multipliers 1, 1, 2, the totals are 2, 4 and 8 and the profits
        // are 17, 15 and 30. Each row view is found by index, so viewZhuihao's children must stay
        // in the same order as zhuiList. Any exception is printed, and the labels are still
        // refreshed afterwards.
        try {
            int tempTotalMoney = 0;
            int zhuiSize = ylResult.zhuiList.size();
            detailData.betMoneyShow = 0;
            detailData.minYlRate = 0;
            detailData.totalZhui = zhuiSize;

            for (int i = 0; i < zhuiSize; i++) {
                ZhuihaoItem item = ylResult.zhuiList.get(i);

                item.curMoney = ylParam.money * item.bei;
                tempTotalMoney += item.curMoney;
                item.totalMoney = tempTotalMoney;

                item.curYl = ylParam.minPrize * item.bei - tempTotalMoney;
                item.curYlRate = ZhuihaoScrollTool.roundYlRate(ZhuihaoScrollTool.calYlRate(item.curYl,
                        item.totalMoney));

                zhuihaoTool.updateRowView(viewZhuihao.getChildAt(i), item, ylParam);

                if (i == (zhuiSize - 1)) {
                    detailData.betMoneyShow = item.totalMoney;
                }

                if (i == 0) {
                    detailData.minYlRate = item.curYlRate;
                } else {
                    if (detailData.minYlRate > item.curYlRate) {
                        detailData.minYlRate = item.curYlRate;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        showZhuAndMoney();
    }

    /**
     * Serializes the plan as "term-bei" pairs joined by ';', so terms 1001 and 1002 with
     * multipliers 2 and 3 give "1001-2;1002-3". beiIsOk becomes true, and is returned, when any
     * row has a multiplier below 1, and a toast is shown for each such row.
     */
    public boolean getZhuihaoBet() {
        boolean beiIsOk = false;

        StringBuffer zhuiBet = new StringBuffer("");
        int zhuiSize = ylResult.zhuiList.size();

        for (int i = 0; i < zhuiSize; i++) {
            ZhuihaoItem item = ylResult.zhuiList.get(i);
            if (item.bei < 1) {
                beiIsOk = true;
                UiTool.DisplayToast(baseUI.context, "单期最大倍数为不能小于1");
            }
            zhuiBet.append(item.term + "-" + item.bei + ";");

            if (i == (zhuiSize - 1)) {
                detailData.betMoneyShow = item.totalMoney;
            }
        }

        // The trailing ';' is removed only when at least one pair was appended; on an empty buffer
        // deleteCharAt(-1) would throw.
        if (zhuiSize > 0) {
            zhuiBet.deleteCharAt(zhuiBet.length() - 1);
        }

        detailData.betZhuiContent = zhuiBet.toString();
        detailData.betContent = paramBean.content;

        detailData.totalZhui = zhuiSize;

        showZhuAndMoney();
        return beiIsOk;
    }

    // ##############################################################
    // ### 时间处理
    // ##############################################################
    public void registerTimeReceiver() {
        // Paired with unRegisterReceiver in onStop; each onResume creates a fresh registration.
        localLocalReceiverTool = new LocalLocalReceiverTool();
        localLocalReceiverTool.registerReceiver(baseUI.context, mBroadcastReceiver,
                new String[]{"com.cysabex.widget.betgpc.LASTTIME_COUNTDOWN", "com.cysabex.widget.betgpc.LASTTIME_DEAD",
                        "com.cysabex.widget.betgpc.KJLASTRESULT", "com.cysabex.widget.betgpc.KJUPDATE",
                        "com.cysabex.widget.betgpc.KJGETFAIL", "com.cysabex.widget.betgpc.LASTTIME_0"});
    }

    public void unRegisterReceiver() {
        if (localLocalReceiverTool != null) {
            localLocalReceiverTool.unRegisterReceiver();
            localLocalReceiverTool = null;
        }
    }

    public TermControlTool termControl;

    @Override
    public void onResume() {
        super.onResume();
        registerTimeReceiver();
        // The term request is sent on every resume, and its result comes back through the
        // broadcasts handled above rather than as a return value.
        termControl = TermControlTool.getInstance(baseUI);
        termControl.getCurrentTerm(baseUI.netConnect, paramBean.lotteryId, paramBean.playType);
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterReceiver();
    }

    /**
     * Returns the term number cut from zhuihaoTool.subPos for display, or an empty string when
     * there is no bean or no term number.
     */
    public String getTermNo(CurrentTermBean bean) {
        return bean != null && StringTool.isNotNull(bean.getPeriodicalNum()) ? bean
                .getPeriodicalNum().substring(zhuihaoTool.subPos) : "";
    }

    /**
     * Runs on every countdown tick, so afterGetTerm runs repeatedly; after the first plan exists
     * those calls only prune expired terms.
     */
    @Override
    public void doLastTimecountdown() {
        if (currentTermBean != null) {
            tvDownTime.setText(TermControlTool.setDateTime(currentTermBean.lastTime));
            afterGetTerm();
        }
    }

    @Override
    public void doLastTimedead() {
        DebugLog.logInfo("--doLastTime dead ");
        tvDownTime.setText("开奖中");
        afterGetTerm();
    }

    /**
     * Holds the term numbers whose closing dialog has already been shown, so repeated LASTTIME_0
     * broadcasts for the same term show it only once.
     */
    public HashSet<String> tipTermSet = new HashSet<String>();

    @Override
    public void doLastTime0() {
        DebugLog.logInfo("--doLastTime 0");
        tvDownTime.setText("开奖中");

        if (currentTermBean != null && !tipTermSet.contains(currentTermBean.getPeriodicalNum())) {
            tipTermSet.add(currentTermBean.getPeriodicalNum());
            CustomDialog.Displaytitledialog(baseUI.context, "提示",
                    "尊敬的用户，当前期已经截止，起始期更新为下一期，请你核对期号再购买");
        }
        afterGetTerm();
    }

    /**
     * Only the labels change here; afterGetTerm is not called, so the plan stays as it was until a
     * term arrives again.
     */
    @Override
    public void doKjGetFail() {
        DebugLog.logInfo("--doKjGetFail 发送请求失败啦-----");
        tvDownTime.setText("正在获取中...");
        tvTerm.setText("");
    }

    /**
     * Neither this handler nor doKjhaoma_UPDATE below is reached from mBroadcastReceiver.
     */
    @Override
    public void doKjhaoma_LASTRESULT() {
    }

    @Override
    public void doKjhaoma_UPDATE() {
    }

    public OnTermChangeListener termListener;

    /**
     * startTerm is reset to the current term on every call. On the first pass a term whose
     * lastTime is 0 or less is skipped in favour of the next one before the plan is generated.
     */
    public void afterGetTerm() {
        if (currentTermBean != null) {
            if (StringTool.isNotNull(currentTermBean.getPeriodicalNum())) {
                tvTerm.setText(getTermNo(currentTermBean));
                ylParam.startTerm = currentTermBean.getPeriodicalNum();

                // 第一次生成页面
                if (isFirst) {

                    if (currentTermBean.lastTime <= 0) { // 当前期已截止，从下一期开始
                        ylParam.startTerm = zhuihaoTool.getAddedTerm(ylParam.startTerm);
                    }

                    if (ylParam.isShowYl) {
                        ylResult = zhuihaoTool.createYlzh(ylParam);
                    } else {
                        ylResult = zhuihaoTool.createPtzh(ylParam);
                    }
                    initZhuihaoList();

                } else {

                    // 去掉已经过期的期
                    long termInt;

                    try {
                        termInt = Long.parseLong(currentTermBean.getPeriodicalNum());
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    boolean isChange = false;
                    int zhuiSize = ylResult.zhuiList.size();

                    // The loop walks backwards so that removing index i does not shift rows still
                    // to be visited. With current term 1005 and plan 1004, 1005, 1006, only 1004
                    // is removed while time remains, and 1005 is removed too once lastTime is 0 or
                    // less. Each removal takes out the list item and the view at the same index,
                    // which keeps them aligned for updateZhuihaoList.
                    for (int i = zhuiSize - 1; i >= 0; i--) {
                        ZhuihaoItem item = ylResult.zhuiList.get(i);
                        if (StringTool.isNotNull(item.term)) {

                            if (termInt > Long.parseLong(item.term)) {
                                ylResult.zhuiList.remove(i);
                                viewZhuihao.removeViewAt(i);
                                isChange = true;

                            } else if (termInt == Long.parseLong(item.term)
                                    && currentTermBean.lastTime <= 0) { // 当前期 已截止
                                ylResult.zhuiList.remove(i);
                                viewZhuihao.removeViewAt(i);
                                isChange = true;

                            }
                        }
                    }

                    // Removing rows changes the cumulative totals, so every remaining row is
                    // recomputed before the listener is told.
                    if (isChange) {
                        updateZhuihaoList();
                        if (this.termListener != null) {
                            termListener.onTermChange();
                        }
                    }
                }
            }
        }
    }

    // 幸运赛车奖金数据
    public Handler prizeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    try {
                        BaseBean bean = (BaseBean) msg.obj;
                        PrizeCmpBean prizeBean = JSON.parseObject(bean.getRespMesg(), PrizeCmpBean.class);

                        if (prizeBean != null && prizeBean.ro != null &&
                                "0000".equals(prizeBean.ro.respCode) && prizeBean.rewardMap != null
                                && !prizeBean.rewardMap.isEmpty()) {
                            xyscPrizeMap.putAll(prizeBean.rewardMap);
                            saveXyscPrize();
                            updateZhuihaoList();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    // 获取幸运赛车中奖信息
    public HashMap<String, String> xyscPrizeMap = new HashMap<String, String>();
    public HashMap<String, Integer> xyscPrizeValueMap = new HashMap<String, Integer>();
    /**
     * Passed to getAwardXysc for every term in saveXyscPrize.
     */
    public String xyscPlayType;

    /**
     * Requests prize data for lottery "313" and today's date; the response reaches prizeHandler
     * with what 1.
     */
    public void getXyscPrizes(String playType) {
        String prizeUrl = PrizeCmpBean.getPrizeCmpListUrl("313", playType, getDateString(0), "3");
        baseUI.netConnect.addNet(new NetParam(baseUI.context, prizeUrl, null, prizeHandler, 1));
    }

    /**
     * Builds a yyyyMMdd string with zero padding, so month 3 and day 5 become "03" and "05". An
     * addDay of 0 or below leaves today's date.
     */
    public String getDateString(int addDay) {
        Calendar calendar = Calendar.getInstance();
        if (addDay > 0) {
            calendar.add(Calendar.DATE, addDay);
        }

        return String.valueOf(calendar.get(Calendar.YEAR))
                + ((calendar.get(Calendar.MONTH) + 1) < 10 ? "0"
                + String.valueOf(calendar.get(Calendar.MONTH) + 1)
                : String.valueOf(calendar.get(Calendar.MONTH) + 1)) +
                (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
                        : String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * The selections are taken from the first bet item: text after the first '%', with ';' removed
     * and split on ',', so "x%1,2;" gives ["1", "2"]. Without a '%', indexOf gives -1 and the
     * whole content is used. Every term already in xyscPrizeMap is recomputed, not just the ones
     * from the latest response.
     */
    public void saveXyscPrize() {
        SzcBetItemBean itemBean = szgpcBeanList.get(0);
        int pos1 = itemBean.betContent.indexOf("%");
        String[] contentArray = itemBean.betContent.replace(";", "").substring(pos1 + 1).split(",");
        Set<String> termSet = xyscPrizeMap.keySet();
        Iterator<String> iterator = termSet.iterator();

        while (iterator.hasNext()) {
            String term = iterator.next();
            int prize = zhuihaoTool.getAwardXysc(xyscPrizeMap, term, xyscPlayType, contentArray);
            xyscPrizeValueMap.put(term, prize);
        }
    }

    /**
     * Called by ZhuihaoScrollTool when a row's multiplier is edited; every row after it changes
     * too, because totals are cumulative.
     */
    @Override
    public void onChange() {
        updateZhuihaoList();
    }

    /**
     * Adopts the dialog's parameters, starts from the next term if the current one has closed, and
     * saves the settings before generating. A result with an empty list keeps the previous plan,
     * but initZhuihaoList still redraws from whichever plan is kept. Without a current term
     * nothing is regenerated and a toast is shown.
     */
    @Override
    public void onModifyed(ZhuihaoYlParam ylParamTemp) {
        this.ylParam = ylParamTemp;

        if (currentTermBean != null && StringTool.isNotNull(currentTermBean.getPeriodicalNum())) {

            ylParam.startTerm = currentTermBean.getPeriodicalNum();

            // 如果当前期已经到期
            if (currentTermBean.lastTime <= 0) {
                ylParam.startTerm = zhuihaoTool.getAddedTerm(ylParam.startTerm);
            }

            saveYlParam(ylParam);

            ZhuihaoYlResult ylResultTemp = null;
            if (ylParam.isShowYl) {
                ylResultTemp = zhuihaoTool.createYlzh(ylParam);
            } else {
                ylResultTemp = zhuihaoTool.createPtzh(ylParam);
            }

            if (ylResultTemp.returnMsg != null) {
                UiTool.DisplayToast(baseUI.context, ylResultTemp.returnMsg);
            }

            if (!ylResultTemp.zhuiList.isEmpty()) {
                ylResult = ylResultTemp;
            }

            initZhuihaoList();

        } else {
            UiTool.DisplayToast(baseUI.context, "彩期获取失败, 请稍候再试");
        }
    }

    /**
     * 读取本地存储的设置
     */
    public void readYlParam(ZhuihaoYlParam ylParam) {
        try {
            // 追号期数
            if (StringTool.isNotNull(SharedDataTool.getSharedData(baseUI.context,
                    ZhuihaoScrollTool.YL_KEY_ZHUIHAO_COUNT))) {
                ylParam.zhuiCount = Integer.valueOf(SharedDataTool.getSharedData(baseUI.context,
                        ZhuihaoScrollTool.YL_KEY_ZHUIHAO_COUNT));
            }

            // 起始倍数
            if (StringTool.isNotNull(SharedDataTool.getSharedData(baseUI.context,
                    ZhuihaoScrollTool.YL_KEY_START_BEI))) {
                ylParam.startBei = Integer.valueOf(SharedDataTool.getSharedData(baseUI.context,
                        ZhuihaoScrollTool.YL_KEY_START_BEI));
            }

            if (StringTool.isNotNull(SharedDataTool.getSharedData(baseUI.context,
                    ZhuihaoScrollTool.YL_KEY_TING))) {
                ylParam.ting = SharedDataTool.getSharedData(baseUI.context,
                        ZhuihaoScrollTool.YL_KEY_TING);
            }

            // 盈利类型
            if (StringTool.isNotNull(SharedDataTool.getSharedData(baseUI.context,
                    ZhuihaoScrollTool.YL_KEY_TYPE))) {
                ylParam.ylType = Integer.valueOf(SharedDataTool.getSharedData(baseUI.context,
                        ZhuihaoScrollTool.YL_KEY_TYPE));
            }

            // 盈利率
            if (StringTool.isNotNull(SharedDataTool.getSharedData(baseUI.context,
                    ZhuihaoScrollTool.YL_KEY_RATE))) {
                ylParam.ylRate = Integer.valueOf(SharedDataTool.getSharedData(baseUI.context,
                        ZhuihaoScrollTool.YL_KEY_RATE));
            }

            // 盈利率类型 开始
            if (StringTool.isNotNull(SharedDataTool.getSharedData(baseUI.context,
                    ZhuihaoScrollTool.YL_KEY_RATE_BEGIN))) {
                ylParam.ylBegin = Integer.valueOf(SharedDataTool.getSharedData(baseUI.context,
                        ZhuihaoScrollTool.YL_KEY_RATE_BEGIN));
            }

            // 盈利率类型 限额
            if (StringTool.isNotNull(SharedDataTool.getSharedData(baseUI.context,
                    ZhuihaoScrollTool.YL_KEY_RATE_END))) {
                ylParam.ylEnd = Integer.valueOf(SharedDataTool.getSharedData(baseUI.context,
                        ZhuihaoScrollTool.YL_KEY_RATE_END));
            }

            // 盈利率 前 几 期
            if (StringTool.isNotNull(SharedDataTool.getSharedData(baseUI.context,
                    ZhuihaoScrollTool.YL_KEY_RATE_TERM))) {
                ylParam.ylPreTerm = Integer.valueOf(SharedDataTool.getSharedData(baseUI.context,
                        ZhuihaoScrollTool.YL_KEY_RATE_TERM));
            }

            // 盈利率类型 前  盈利中奖金额, 不用计算盈利率
            if (StringTool.isNotNull(SharedDataTool.getSharedData(baseUI.context,
                    ZhuihaoScrollTool.YL_KEY_RATE_MONEY))) {
                ylParam.ylMoney = Integer.valueOf(SharedDataTool.getSharedData(baseUI.context,
                        ZhuihaoScrollTool.YL_KEY_RATE_MONEY));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Integers are stored as decimal strings so that readYlParam can parse them back with
     * Integer.valueOf; ting is stored as it is.
     */
    public void saveYlParam(ZhuihaoYlParam ylParam) {
        SharedDataTool.setSharedData(baseUI.context, ZhuihaoScrollTool.YL_KEY_ZHUIHAO_COUNT, "" + ylParam.zhuiCount); // 追号期数
        SharedDataTool.setSharedData(baseUI.context, ZhuihaoScrollTool.YL_KEY_START_BEI, "" + ylParam.startBei); // 起始倍数
        SharedDataTool.setSharedData(baseUI.context, ZhuihaoScrollTool.YL_KEY_TING, ylParam.ting);
        SharedDataTool.setSharedData(baseUI.context, ZhuihaoScrollTool.YL_KEY_TYPE, "" + ylParam.ylType); // 盈利类型
        SharedDataTool.setSharedData(baseUI.context, ZhuihaoScrollTool.YL_KEY_RATE, "" + ylParam.ylRate); // 盈利率数据

        SharedDataTool.setSharedData(baseUI.context, ZhuihaoScrollTool.YL_KEY_RATE_BEGIN, "" + ylParam.ylBegin); // 盈利率数据 开始
        SharedDataTool.setSharedData(baseUI.context, ZhuihaoScrollTool.YL_KEY_RATE_END, "" + ylParam.ylEnd); // 盈利率数据 限额
        SharedDataTool.setSharedData(baseUI.context, ZhuihaoScrollTool.YL_KEY_RATE_TERM, "" + ylParam.ylPreTerm); // 盈利率数据 前 几 期
        SharedDataTool.setSharedData(baseUI.context, ZhuihaoScrollTool.YL_KEY_RATE_MONEY, "" + ylParam.ylMoney); // 盈利率类型 盈利中奖金额, 不用计算盈利率
    }
}
