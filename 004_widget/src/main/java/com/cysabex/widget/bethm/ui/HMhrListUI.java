/*
 * Shows a list of group-buy initiators for the game id passed in the "Gameid" extra, and lets the
 * user pick one or open that person's follow history. onCreate builds the views and then calls
 * getHMHRList, which queues a request. The response reaches buytgListHandler, which parses it with
 * fastjson into hmhrListitemBean. HmhrlistResult checks it, and bindViewData copies its rows into
 * hmhrblistData, which the inner adapter reads. Picking a row stores its account in the static
 * hr_name and finishes, while leaving by the back button or the back key sets hr_name to null
 * instead.
 */
package com.cysabex.widget.bethm.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bethm.data.HmhrListitemBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

import java.util.Vector;

/**
 * 合买人列表
 */
public class HMhrListUI extends BaseUI {
    /**
     * Game id read from the "Gameid" extra in onCreate and passed as the last argument of the list
     * URL.
     */
    private String caizhong;
    /**
     * Static, so the value outlives this activity. A row click sets it to the trimmed account just
     * before finishing, and both back paths reset it to null.
     */
    public static String hr_name;
    /**
     * Rows the adapter shows. bindViewData replaces the whole content on each "0000" response.
     */
    protected Vector<HmhrListitemBean.Hmhrlistitem> hmhrblistData = new Vector<HmhrListitemBean.Hmhrlistitem>();
    protected HmhrListitemBean hmhrListitemBean;
    private LayoutInflater inflater;
    private ListView hmhrGridView;
    /**
     * Page index passed to the URL builder. The error paths lower it by one but never below 1.
     */
    private int PN = 1;
    /**
     * True until the first request has shown its progress dialog, so later calls to getHMHRList
     * load without one.
     */
    private boolean flagDialog = true;
    private ProgressDialog netDialog;
    private HMhrbListAdapter HMhrbListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bethm_hmhr_list);
        caizhong = this.getIntent().getStringExtra("Gameid");

        initBase();
        initViews();// 初始化View
        getHMHRList();
    }

    /**
     * 初始化View
     */
    public void initViews() {
        inflater = LayoutInflater.from(this);
        hmhrGridView = (ListView) findViewById(R.id.Hmhrgridview);
        HMhrbListAdapter = new HMhrbListAdapter();
        hmhrGridView.setAdapter(HMhrbListAdapter);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hr_name = null;
                finish();
            }
        });
    }

    /**
     * 获得合买人列表
     */
    protected void getHMHRList() {
        // Asks for page PN with a page size of 50 for caizhong, although bindViewData shows at
        // most 20 of the returned items.
        String url = HmhrListitemBean.getHmhrlistInfo(PN, 50, caizhong);
        if (flagDialog) {
            netDialog = ProgressDialog
                    .show(that, "", getString(R.string.bethm_connection), true,
                            true);
            flagDialog = false;
        }
        // No parser is given, so the handler gets a raw BaseBean whose response message is parsed
        // as JSON in handleBean.
        NetParam netParam = new NetParam(context, url, null, buytgListHandler,
                0);
        netConnect.addNet(netParam);
    }

    /**
     * 合买人列表结果
     */
    protected void HmhrlistResult() {
        System.out.println("HmhrlistResult()");
        // A null bean leads to the generic retry toast. Response codes other than "0000" and
        // "9999" fall through with no toast and no page change.
        if (hmhrListitemBean != null) {
            String respCode = hmhrListitemBean.getRespCode();
            if (respCode.equalsIgnoreCase("0000")) {
                bindViewData();
            } else if (respCode.equalsIgnoreCase("9999")) {
                UiTool.DisplayToast(context, "网络连接错误,获取数据失败");
                // Steps the page back, so PN 3 becomes 2, while PN 1 stays at 1.
                if (PN != 1) {
                    PN -= 1;
                }
            }
        } else {
            UiTool.DisplayToast(context, "网络连接错误,请稍候再试...");
            if (PN != 1) {
                PN -= 1;
            }
        }
    }

    /**
     * 绑定显示的数据
     */
    private void bindViewData() {
        System.out.println("bindViewData()");
        // Clearing first makes each response replace the rows instead of adding to them. A
        // response of 50 items shows items 0 through 19, and one of 12 items shows all 12.
        hmhrblistData.clear();
        if (hmhrListitemBean.list.size() > 20) {
            hmhrblistData.addAll(hmhrListitemBean.list.subList(0,20));
        } else {
            hmhrblistData.addAll(hmhrListitemBean.list);
        }
        HMhrbListAdapter.notifyDataSetChanged();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hr_name = null;
            finish();
            // Returning true keeps the framework's own back handling from running after finish and
            // releaseBase.
            releaseBase();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 合买人列表adapter
     */
    public class HMhrbListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hmhrblistData.size();
        }

        @Override
        public Object getItem(int arg0) {
            return hmhrblistData.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row id is just the position.
            return arg0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            System.out.println("getview" + hmhrblistData.size());
            HmhrbViewHolder holder;
            // Only new rows inflate the layout and look up the five TextViews. Recycled rows reuse
            // the holder stored in their tag.
            if (view == null) {
                view = inflater.inflate(R.layout.bethm_bet_hmhrb_item, null);
                holder = new HmhrbViewHolder();
                holder.tvname = (TextView) view.findViewById(R.id.tvname);
                holder.tvjjzj = (TextView) view.findViewById(R.id.tvlastjiang);
                holder.tvjjrq = (TextView) view.findViewById(R.id.tvlastrenqi);
                holder.historyAmount = (TextView) view.findViewById(R.id.tvhistoryAmount);
                // tvgendan only gets a click listener below, so its text comes from the layout.
                holder.tvgendan = (TextView) view.findViewById(R.id.tvgendan);
                view.setTag(holder);
            } else {
                holder = (HmhrbViewHolder) view.getTag();
            }
            HmhrListitemBean.Hmhrlistitem hmhrb = hmhrblistData.elementAt(position);
            System.out.println("position:" + position);
            holder.tvname.setText(hmhrb.getAccount());
            holder.tvjjzj.setText(hmhrb.getTotalAmount());
            holder.tvjjrq.setText(hmhrb.getFamous());
            holder.historyAmount.setText(hmhrb.getHistoryAmount());

            // 总览查看合买人历史点击
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The listeners are set again on every getView call, so a recycled row always
                    // reads the item at its current position at click time.
                    hr_name = hmhrblistData.get(position).getAccount().trim();
                    context.finish();
                }
            });
            holder.tvgendan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The encoded form of the account goes into the query string, and the page
                    // opens through ActivityTool.toWebviewUI with a single "url" pair.
                    String account = hmhrblistData.get(position).getEncodeAccount().trim();
                    // 查看合买跟单历史
                    String url = AcpConfig.S_urlCydatix + "/b/famousView.do?account="
                            + account + "&vt=5";
                    ActivityTool.toWebviewUI(context, null, new String[][]{{"url", url}});
                }
            });
            return view;
        }

    }

    /**
     * viewholder
     */
    public final class HmhrbViewHolder {
        public TextView tvname;
        public TextView tvjjzj;
        public TextView tvjjrq;
        public TextView historyAmount;
        public TextView tvgendan;
    }

    /**
     * 获取合买人列表
     */
    private Handler buytgListHandler = new BaseNetHandler(context) {
        public void handleBean(int returnCode, BaseBean respBean) {
            // Only returnCode 0 is handled, so any other code leaves the list and hmhrListitemBean
            // unchanged.
            switch (returnCode) {
                case 0:
                    // A null bean at code 0 is skipped silently, with no toast.
                    if (respBean != null) {
                        try {
                            // If parsing throws, the field keeps its earlier value and an error
                            // toast is shown instead.
                            hmhrListitemBean = JSON
                                    .parseObject(respBean.getRespMesg(),
                                            HmhrListitemBean.class);
                            HmhrlistResult();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            UiTool.DisplayToast(that, "网络连接错误,获取数据失败");
                        }
                    }
                    break;
            }
        }

        @Override
        public void handleFirst() {
            // Dismisses the dialog from getHMHRList and clears the reference. After the first
            // request no dialog is opened, so this check finds null and does nothing.
            if (netDialog != null) {
                netDialog.dismiss();
                netDialog = null;
            }
        }

    };

}
