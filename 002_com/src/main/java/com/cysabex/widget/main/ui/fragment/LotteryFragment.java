/*
 * Hosts the main desk tab: onCreateView builds a DeskMainView as the fragment's view, then
 * initFunctionalTool registers a local receiver, asks for pop-up tips and the calendar, queries
 * the sale status of all lotteries and starts an alarm through HoldModeTool. The receiver sends a
 * login-success broadcast to checkUserPop and a registration-skip broadcast to the
 * registration-success dialog. Both paths use deskPopTool, which getAllTipAndSet creates during
 * the same setup. onDestroyView undoes the setup in turn, so it assumes onCreateView ran first and
 * left holdModeTool and the receiver tool set.
 */
package com.cysabex.widget.main.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.main.control.tool.ControlConfig;
import com.cysabex.widget.main.tool.DeskCommonTool;
import com.cysabex.widget.main.tool.DeskConnect;
import com.cysabex.widget.main.tool.DeskPopTool;
import com.cysabex.widget.main.tool.GetDeskBdeTool;
import com.cysabex.widget.main.tool.HoldModeTool;
import com.cysabex.widget.main.ui.desk.DeskMainView;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BasePlatformFragment;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.member.util.UserTool;

/**
 * 赛事主Tab
 */
public class LotteryFragment extends BasePlatformFragment {

    public LayoutInflater inflater;
    private View fragmentView; // 最终被返回的View...

    public DeskMainView viewDesk;
    public DeskConnect deskConnect;
    public DeskPopTool deskPopTool;
    public DeskCommonTool deskCommonTool;

    private LocalLocalReceiverTool localLocalReceiverTool;
    private HoldModeTool holdModeTool;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is built from the container's context, so this needs a non-null container; the
        // same object is kept both as viewDesk and as the returned fragmentView.
        viewDesk = new DeskMainView(container.getContext());
        fragmentView = viewDesk;
        // The views are set up before the tools start, so tool callbacks find the desk views in
        // place.
        viewDesk.initViews();

        initFunctionalTool();
        return fragmentView;
    }

    /**
     * 初始化工具
     */
    private void initFunctionalTool() {
        localLocalReceiverTool = new LocalLocalReceiverTool();
        // INTENT_LOGINSECCED is an instance field declared further down, but Java initializes
        // fields before onCreateView can run, so its value is already set here.
        localLocalReceiverTool.registerReceiver(baseUI.context,
                deskBroadcastReceiver, new String[]{INTENT_LOGINSECCED, "intent_regis_skip"});

        // The receiver is registered before deskPopTool exists; getAllTipAndSet on the next line
        // creates it, and the receiver relies on that.
        getAllTipAndSet();

        getLotteryStatus();

        //定时闹钟开启
        holdModeTool = new HoldModeTool(baseUI.context.getApplicationContext());
        // The alarm is built with the application context, so it is not tied to the hosting
        // activity; onDestroyView cancels it.
        holdModeTool.createAlarm();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears a static refresh flag shared with GetDeskBdeTool, so it stops refreshing once
        // this view is gone.
        GetDeskBdeTool.S_refreshDataFlag = false;
        holdModeTool.cancalAlarm();
        // deskConnect is the only tool checked for null here, because only the public
        // getAllTipAndSet creates it.
        if (deskConnect != null)
            deskConnect.stopDeskConnect();
        localLocalReceiverTool.unRegisterReceiver();
    }

    /**
     * 获取首页弹窗提示
     */
    public void getAllTipAndSet() {
        // The tools are created lazily and then reused, so repeat calls refresh tips without
        // building new objects; deskPopTool shares this same deskConnect.
        if (deskConnect == null) {
            deskConnect = new DeskConnect(baseUI);
        }
        if (deskPopTool == null) {
            deskPopTool = new DeskPopTool(baseUI, deskConnect);
        }
        deskPopTool.getAllTips();
        deskPopTool.updateCalendar();
    }

    /**
     * 查询开售状态
     */
    public void getLotteryStatus() {
        // Created on the first call and reused after, so each call only requests the status again.
        if (null == deskCommonTool) {
            deskCommonTool = new DeskCommonTool(baseUI);
        }
        deskCommonTool.getAllLotteryStatus();
    }

    /**
     * 广播--弹窗检测
     */
    private void checkUserPop() {
        boolean isLogin = UserTool.isLogin();
        // Login-time tips are fetched only for a logged-in user whose isUpdateSinaPay is exactly
        // "1"; any other value, including null, does nothing.
        if (isLogin) {
            if ("1".equals(AppData.userData.isUpdateSinaPay)) {
                deskPopTool.getTipsAfterLogin();
            }
        }
    }

    public final String INTENT_LOGINSECCED = "intent_loginsecced";

    /**
     * Dispatches on the intent action; only the two actions registered in initFunctionalTool reach
     * this receiver.
     */
    private BroadcastReceiver deskBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionString = intent.getAction();
            DebugLog.logInfo("LotteryFragment--actionString:" + actionString);
            if (actionString.equals(INTENT_LOGINSECCED)) {
                checkUserPop();
            } else if (actionString.equals("intent_regis_skip")) {
                DebugLog.logInfo("LotteryFragment--S_regSucDlgUrl:" + ControlConfig.S_regSucDlgUrl);
                // The registration-success dialog is anchored on the fragment's root view.
                deskPopTool.showRegSucDialog(fragmentView);
            }
        }
    };

}
