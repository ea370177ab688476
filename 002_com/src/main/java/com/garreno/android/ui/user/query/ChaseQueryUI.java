/*
 * Shows the signed-in user's chase plan records in a list and lets the user filter them by state.
 * chaseListSubmit builds a request URL from the current lottery, state and time filters plus the
 * session id, and starts a Net request with code 22. chaseHandler hides the progress bar and
 * passes the parsed ChaseListBean to chaseListResult, which on success calls setValues to append
 * rows. The data vector and the listItem row maps grow in step, so a list position indexes both.
 * The state buttons clear both lists, reset PN and resubmit.
 */
package com.garreno.android.ui.user.query;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.query.ChaseListBean;
import com.garreno.android.data.user.query.ChaseListBean.ChaseBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.user.BaseListUI;
import com.garreno.android.ui.user.LoginTVUI;
import com.garreno.android.ui.user.UsercenterTvUI;
import com.garreno.android.xmlparser.user.query.ChaseListParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * 追号查询
 */
public class ChaseQueryUI extends BaseListUI {
    public static final String ChasePlanNo = "ChasePlanNo";
    private Vector<ChaseBean> data = new Vector<ChaseBean>();
    private ChaseListBean chaseListBean;
    private SimpleAdapter listItemAdapter;
    private TextView line2;// 分割线
    /**
     * Server state codes: index 0 is the initial filter, and the three button handlers pick
     * indexes 1, 4 and 2.
     */
    private String[] state = { "-1", "0", "1", "2", "3" };
    private String selectTime = Config.tranDate[0];
    private String selectState = state[0];
    private String selectCZ = Config.AllCZ;
    /**
     * Row maps for listItemAdapter, one per element of data at the same index; their keys must
     * match the from array given in initView.
     */
    private ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
    private final int LEFT = 1;
    private final int RIGHT = 2;
    private final int MIDDLE = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.userchase);
        context = this;

        // initView must come before chaseListSubmit, which shows progressBarLayout and so needs it
        // assigned.
        initView();
        setClickListener();
        chaseListSubmit(selectCZ, selectState, selectTime);
        Tool.setViewFocusable(line2);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to this screen the rows are dropped and the query is resent with the last
        // selected filters, so the list reflects current server data.
        data.clear();
        listItem.clear();
        listItemAdapter.notifyDataSetChanged();
        list.postInvalidate();
        chaseListSubmit(selectCZ, selectState, selectTime);
    }

    /**
     * 用户追号信息查询提交
     * 
     * @param iCaizhong
     * @param iState
     * @param iTime
     * @return void
     */
    private void chaseListSubmit(String iCaizhong, String iState, String iTime) {
        progressBarLayout.setVisibility(View.VISIBLE);
        // Asks for 10 items per request at the current PN value.
        String url = ChaseListBean.getChaseListURL(PN, 10, AppData.userData.getSessionId(), iCaizhong, iTime, iState);
        ChaseListParser chaseListXmlHandler = new ChaseListParser();
        // The 22 passed here comes back as returnCode in chaseHandler.handleBean, which acts only
        // on that code.
        Net chaseListNet = new Net(this, url, chaseListXmlHandler, chaseHandler, 22);
        chaseListNet.start();
    }

    /**
     * 用户追号信息list查询
     * 
     * @return void
     */
    private void chaseListResult() {
        if (chaseListBean != null) {
            String respCode = chaseListBean.getRespCode();
            // respCode is compared case-insensitively; a logout code sends the user to the login
            // tab, and any unrecognised code is ignored with no message.
            if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
                setValues();
            } else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
                Tool.DisplayToast(this, getString(R.string.NET_ERROR));
            } else if (respCode.equalsIgnoreCase(Config.respCode_logout)) {
                main.initTabView(LoginTVUI.class);
            }
        } else {
            Tool.DisplayToast(this, getString(R.string.NET_ERROR));
        }
    }

    private void initView() {
        progressBarLayout = (ProgressBar) findViewById(R.id.progressBarLayout);
        line2 = (TextView) findViewById(R.id.betquery2);// 分割线
        list = (ListView) findViewById(R.id.userbet_zhLV);

        // Maps ItemXH, ItemZJ and ItemQS from each row map onto the three TextViews of
        // userbet_dg_item.
        listItemAdapter = new SimpleAdapter(this, listItem, R.layout.userbet_dg_item,
                new String[] { "ItemXH", "ItemZJ", "ItemQS" }, new int[] { R.id.cpterm, R.id.zhje, R.id.sfzhongj });
        list.setAdapter(listItemAdapter);
    }

    /**
     * ListView监听事件
     * 
     * @return void
     */
    private void setClickListener() {
        list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ArrayList<String> planNoList = new ArrayList<String>();
                // arg2 is the clicked position and indexes data, because setValues adds exactly
                // one row map per data element in the same order; the detail screen receives the
                // plan number first, then the state filter in force.
                planNoList.add(data.elementAt(arg2).getPlanNo());
                planNoList.add(selectState);
                main.initTabView(ChaseDetailUI.class, planNoList);
            }
        });
    }

    private void setValues() {

        // Appends the new results to data and builds row maps only for the newly added range; for
        // example, with 10 items held and 4 returned, i runs from 10 to 13.
        int lastLen = data.size();
        data.addAll(chaseListBean.getChaseItemDetail());

        int addLen = data.size();
        if (addLen - lastLen > 0) {
            for (int i = lastLen; i < addLen; i++) {
                ChaseBean item = data.elementAt(i);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("ItemXH", item.getTypeName());
                map.put("ItemZJ", item.getAmount());
                map.put("ItemQS", item.getIssueCount());
                listItem.add(map);
            }
            listItemAdapter.notifyDataSetChanged();
        } else {
            Tool.DisplayToast(context, context.getString(R.string.NO_DATA));
            main.initTabView(UsercenterTvUI.class);
        }
    }

    /**
     * 追号进行-事件处理
     */
    public void userChase_chaseIngClick(View target) {
        // Clears first so the results for the new state are not appended to the old ones.
        clearDataBeforeQuery();
        selectState = state[1];
        chaseListSubmit(selectCZ, selectState, selectTime);
    }

    /**
     * 追号结束-事件处理
     */
    public void userChase_chaseEndClick(View target) {
        clearDataBeforeQuery();
        selectState = state[4];
        chaseListSubmit(selectCZ, selectState, selectTime);
    }

    /**
     * 追号撤销-事件处理
     */
    public void userChase_chaseCancalClick(View target) {
        clearDataBeforeQuery();
        selectState = state[2];
        chaseListSubmit(selectCZ, selectState, selectTime);
    }

    /**
     * 提交查询前，清空数据
     * 
     * @return void
     */
    private void clearDataBeforeQuery() {
        data.clear();
        listItem.clear();
        listItemAdapter.notifyDataSetChanged();
        // PN goes back to 1 so the new filter starts from the first request.
        PN = 1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and routed to the user center tab instead of the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            main.initTabView(UsercenterTvUI.class);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void doKeyDown(Button[] leftBtns, View curView, int keyCode, KeyEvent event) {
        switch (keyCode) {
        // Left moves focus to the fourth entry of leftBtns, so the array needs at least four
        // buttons; other keys do nothing here.
        case KeyEvent.KEYCODE_DPAD_LEFT:
            leftBtns[3].requestFocus();
            break;
        }
    }

    /**
     * 追号查询Handler
     */
    private Handler chaseHandler = new BaseNetHandler(this) {

        @Override
        public void handleBean(int returnCode, BaseBean baseBean) {
            switch (returnCode) {
            // The cast holds because chaseListSubmit is the only place here that starts a request
            // with code 22.
            case 22:
                chaseListBean = (ChaseListBean) baseBean;
                chaseListResult();
                break;
            default:
                break;
            }
        }

        @Override
        public void handleFirst() {
            // Hides the progress bar that chaseListSubmit made visible.
            progressBarLayout.setVisibility(View.GONE);
        }
    };
}
