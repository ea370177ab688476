/*
 * Lists the user's fund transactions, filtered by a transaction type and a date range chosen from
 * dialogs. tranInfoSubmit builds the request URL from tranTypeValue, tranDateValue, PN, a size of
 * 10 and the session id, and starts a Net request with code 4. userTransHandler hides the progress
 * bar and hands the parsed TransInfoBean to transInfoResult, which on success calls bindData to
 * append TransItem objects to listItem. MyAdapter draws each row straight from those objects. Each
 * filter change clears listItem, resets PN to 1 and resubmits.
 */
package com.garreno.android.ui.user.query;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.query.TransInfoBean;
import com.garreno.android.data.user.query.TransInfoBean.TransItem;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.user.BaseListAdapter;
import com.garreno.android.ui.user.BaseListUI;
import com.garreno.android.ui.user.LoginTVUI;
import com.garreno.android.ui.user.UsercenterTvUI;
import com.garreno.android.xmlparser.user.query.TransInfoParser;

import java.util.List;

/**
 * 资金交易查询
 * 
 */
public class TradeQueryUI extends BaseListUI {
    private TransInfoBean transInfoBean;
    private TextView line3;// 分割线
    /**
     * Request codes for the type filter, 40 entries. Entry i must correspond to entry i of the
     * tranTypeName resource array, since the dialog's chosen index selects from this array; an
     * index past 39 would throw.
     */
    private String[] tranType = { "-1", "10", "11", "12", "13", "14", "15", "16", "17", "20", "21", "22", "23", "24",
            "25", "26", "30", "31", "32", "33", "34", "35", "36", "40", "41", "42", "43", "44", "45", "46", "50", "51",
            "52", "53", "54", "60", "61", "62", "63", "70" };
    private String[] tranTypeName;
    /**
     * Both filters start at index 0, so the first query uses the initial entry of each array.
     */
    private String tranTypeValue = tranType[0];
    private String tranDateValue = Config.tranDate[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.usertransinfo);
        context = this;
        // Loaded before any dialog can open, since displayTransType passes this array as the
        // dialog items.
        tranTypeName = getResources().getStringArray(R.array.tranTypeName);
        initView();
        tranInfoSubmit();
        Tool.setViewFocusable(line3);
    }

    private void initView() {
        line3 = (TextView) findViewById(R.id.betquery3);
        list = (ListView) findViewById(R.id.transLV);
        // MyAdapter renders listItem, which bindData fills with TransItem objects.
        listAdapter = new MyAdapter(context, listItem);
        list.setAdapter(listAdapter);
        progressBarLayout = (ProgressBar) findViewById(R.id.progressBarLayout);
    }

    private void displayTransType() {
        // 交易类型选择
        new AlertDialog.Builder(this).setTitle(R.string.chooseGouManType).setItems(tranTypeName,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // The tapped index picks the matching code; the old rows are cleared and
                        // PN reset to 1 so the new filter does not append to the previous results.
                        tranTypeValue = tranType[item];
                        listItem.clear();
                        listAdapter.notifyDataSetChanged();
                        PN = 1;
                        tranInfoSubmit();
                    }
                }).show();
    }

    private void displayTransDate() {
        // 交易日期选择
        new AlertDialog.Builder(this).setTitle(R.string.choose_time).setItems(
                getResources().getStringArray(R.array.tranDateName), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Same reset as the type dialog; the index into tranDateName picks the
                        // matching entry of Config.tranDate, so both arrays must be in the same
                        // order.
                        tranDateValue = Config.tranDate[item];
                        listItem.clear();
                        listAdapter.notifyDataSetChanged();
                        PN = 1;
                        tranInfoSubmit();
                    }
                }).show();
    }

    public void transType_click(View v) {
        displayTransType();
    }

    public void transDate_click(View v) {
        displayTransDate();
    }

    // =================================================网络接口=============================================
    /**
     * 填充list数据
     * 
     * @return void
     */
    private void bindData() {
        int len = 0;
        // A null detail list and an empty one both lead to the no-data toast and a return to the
        // user center tab; items are appended only when the list is present.
        if (transInfoBean.getTransItemDetail() != null) {
            len = transInfoBean.getTransItemDetail().size();
            // Appended rather than replaced; only the filter dialogs clear listItem before a new
            // query.
            listItem.addAll(transInfoBean.getTransItemDetail());
            if (len > 0) {
                listAdapter.notifyDataSetChanged();
            } else {
                Tool.DisplayToast(context, context.getString(R.string.NO_DATA));
                main.initTabView(UsercenterTvUI.class);
            }
        } else {
            Tool.DisplayToast(context, context.getString(R.string.NO_DATA));
            main.initTabView(UsercenterTvUI.class);
        }
    }

    /**
     * 交易信息查询提交
     * 
     * @return void
     */
    private void tranInfoSubmit() {
        progressBarLayout.setVisibility(View.VISIBLE);
        // Argument order differs from the chase query: type and date first, then PN, a size of 10
        // and the session id.
        String url = TransInfoBean.getTransInfoURL(tranTypeValue, tranDateValue, PN, 10,
                AppData.userData.getSessionId());
        TransInfoParser transInfoXmlHandler = new TransInfoParser();
        // Code 4 is what userTransHandler.handleBean matches to recognise this response.
        Net loginNet = new Net(this, url, transInfoXmlHandler, userTransHandler, 4);
        loginNet.start();
    }

    /**
     * 用来处理资金交易信息list返回信息的方法
     */
    private void transInfoResult() {
        if (transInfoBean != null) {
            String respCode = transInfoBean.getRespCode();
            // Apart from the ok and logout codes, any response code shows the server's own message
            // from getRespMesg.
            if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
                bindData();
            } else if (respCode.equalsIgnoreCase(Config.respCode_logout)) {
                main.initTabView(LoginTVUI.class);
            } else {
                Tool.DisplayToast(context, transInfoBean.getRespMesg());
            }
        } else {
            Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
        }
    }

    // =================================================================================================
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and returns to the user center tab.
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
        // Left moves focus to the fourth entry of leftBtns, which therefore needs at least four
        // buttons.
        case KeyEvent.KEYCODE_DPAD_LEFT:
            leftBtns[3].requestFocus();
            break;
        }
    }

    /**
     * 自定义listadapter
     */
    class MyAdapter extends BaseListAdapter {
        public MyAdapter(Context context, List<Object> listItem) {
            super(context, listItem);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated only when none is recycled; its four TextViews are looked
            // up once and kept in the view's tag for reuse.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.usertransitem, null);
                holder.transitem_type = (TextView) convertView.findViewById(R.id.transitem_type);
                holder.transitem_state = (TextView) convertView.findViewById(R.id.transitem_state);
                holder.transitem_amount = (TextView) convertView.findViewById(R.id.transitem_amount);
                holder.transitem_date = (TextView) convertView.findViewById(R.id.transitem_date);
                holder.transitem_state.setTextColor(Color.WHITE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (listItem != null) {
                // The cast needs every element of listItem to be a TransItem, which holds since
                // bindData only adds items from TransInfoBean.
                TransItem item = (TransItem) listItem.get(position);
                holder.transitem_type.setText(item.getType());
                holder.transitem_amount.setText(item.getAmount());
                holder.transitem_date.setText(item.getTime());
                // A null status is shown as empty text. Otherwise the trimmed status is compared
                // case-insensitively with the success string: a match gets labelTxt, anything else
                // gets stateTxt.
                String state = "";
                if (item.getStatus() != null) {
                    state = item.getStatus().trim();
                }
                holder.transitem_state.setText(state);
                if (state.equalsIgnoreCase(getString(R.string.success))) {
                    holder.transitem_state.setTextColor(context.getResources().getColor(R.color.labelTxt));
                } else {
                    holder.transitem_state.setTextColor(context.getResources().getColor(R.color.stateTxt));
                }
            }
            return convertView;
        }
    }

    /**
     * Caches one row's four TextViews so getView can skip findViewById on recycled rows.
     */
    public final class ViewHolder {
        public TextView transitem_type;
        public TextView transitem_state;
        public TextView transitem_amount;
        public TextView transitem_date;
    }

    /**
     * 用来判断那一种handler被收报
     */
    private Handler userTransHandler = new BaseNetHandler(this) {

        @Override
        public void handleBean(int returnCode, BaseBean baseBean) {
            switch (returnCode) {
            case 4:
                // The cast holds because tranInfoSubmit is the only place here that starts a
                // request with code 4.
                transInfoBean = (TransInfoBean) baseBean;
                transInfoResult();
                break;
            default:
                break;
            }
        }

        @Override
        public void handleFirst() {
            // Hides the progress bar that tranInfoSubmit made visible.
            progressBarLayout.setVisibility(View.GONE);
        }
    };
}
