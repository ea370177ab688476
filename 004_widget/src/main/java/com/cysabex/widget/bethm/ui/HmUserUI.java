/*
 * Shows the users who joined a group-buy plan, 20 per page, using the plan number, prize text, win
 * status and user count passed in the intent. getHmData builds the URL with getHmQueryUrl and
 * queues it with a BuyTgPeopleInfoParser. Its handler hands the parsed BuyTgPeopleListBean to
 * connectResult, which appends followers to listData for QueryAdapter. Pulling the header clears
 * everything and reloads page 1, and pulling the footer asks for the page after loadedPages. The
 * two counters are shared by these paths: pnAll is the page being requested, and loadedPages is
 * the last page that actually added rows.
 */
package com.cysabex.widget.bethm.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.refresh.PullToRefreshView;
import com.cysabex.widget.bet.control.title.TitleBean;
import com.cysabex.widget.bet.control.title.TitleControl;
import com.cysabex.widget.bethm.config.HmConfig;
import com.cysabex.widget.bethm.data.BuyTgPeopleListBean;
import com.cysabex.widget.bethm.xmlparser.BuyTgPeopleInfoParser;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.Vector;

/**
 * 合买用户列表
 */
public class HmUserUI extends BaseUI
        implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    /**
     * One-based page index. Header refresh resets it to 1, and footer refresh moves it to the page
     * after the last one loaded.
     */
    public int pnAll = 1;
    /**
     * Last page that added at least one follower. It does not move on an empty or failed page, so
     * the next footer pull asks for that same page again. For example, after pages 1 and 2 load,
     * the value is 2 and the footer requests 3. If page 3 is empty, the value stays 2 and the next
     * footer pull requests 3 again.
     */
    private int loadedPages = 0;
    private Vector<BuyTgPeopleListBean.FolloerBean> listData = new Vector<BuyTgPeopleListBean.FolloerBean>();
    public QueryAdapter queryAdapter;
    public LayoutInflater inflater;
    /**
     * One red span built in onCreate and reused for the automatic-follow marker in every row.
     */
    public ForegroundColorSpan fcs;
    public ListView lvAllQuery;
    public PullToRefreshView pullToRefreshView;
    public ProgressDialog netDialog;
    public TextView tvUserCount;

    /**
     * Latest parsed response. Both refresh paths clear it before their request.
     */
    public BuyTgPeopleListBean userBean;
    /**
     * Shown as-is in tvUserCount. It becomes an empty string when the extra is missing or
     * StringTool.isNotNull rejects it.
     */
    public String usersCount;// 用户数目
    public String planNo;
    /**
     * Only compared with "已流产", to choose gray for the winnings text.
     */
    private String prize;// 奖金
    /**
     * Read from the intent and used only by the winnings check in getView.
     */
    private String winStatusId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bethm_userhm_users);
        initBase();
        fcs = new ForegroundColorSpan(
                getResources().getColor(R.color.bethm_gc_detail_red));
        prize = getIntent().getStringExtra("prize");
        winStatusId = getIntent().getStringExtra("winStatusId");
        planNo = getIntent().getStringExtra("planNo");
        usersCount = getIntent().getStringExtra("usersCount");
        if (!StringTool.isNotNull(usersCount)) {
            usersCount = "";
        }
        initView();
        // The first page is requested only after initView, because connectResult and the handler
        // use queryAdapter and pullToRefreshView.
        getHmData();
    }

    private void initView() {
        inflater = LayoutInflater.from(this);

        TitleControl title = (TitleControl) findViewById(R.id.titleCtl);
        title.bindView(
                new TitleBean(0, this, "合买用户列表", null, false));

        tvUserCount = (TextView) findViewById(R.id.tvUserCount);
        tvUserCount.setText(usersCount);

        lvAllQuery = (ListView) findViewById(R.id.lvAllQuery);
        queryAdapter = new QueryAdapter();
        lvAllQuery.setAdapter(queryAdapter);

        pullToRefreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
        // This activity serves as both the header and the footer listener.
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);

    }

    /**
     * Drops the held response and all rows, then notifies the adapter so the list goes blank at
     * once.
     */
    public void clearData() {
        userBean = null;
        if (listData != null) {
            listData.clear();
        }
        queryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The work is posted to the view's queue, so it runs on the UI thread after the current
        // refresh callback returns.
        pullToRefreshView.post(new Runnable() {
            @Override
            public void run() {
                // Resetting both counters before the request makes the next response count as page
                // 1.
                pnAll = 1;
                loadedPages = 0;
                clearData();
                getHmData();
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        pullToRefreshView.post(new Runnable() {
            @Override
            public void run() {
                // listData is kept so the new page is appended. For example, loadedPages 2 sets
                // pnAll to 3.
                userBean = null;
                pnAll = loadedPages + 1;
                getHmData();
            }
        });
    }

    public void getHmData() {
        // Without a plan number, no request is queued, no dialog is shown and no refresh is
        // completed.
        if (StringTool.isNotNull(planNo)) {
            // Each request gets a fresh handler. Its handleFirst closes the dialog and ends both
            // the header and the footer refresh states, so it covers whichever pull started the
            // load.
            BaseNetHandler handler = new BaseNetHandler(that) {
                @Override
                public void handleBean(int returnCode, BaseBean respBean) {
                    switch (returnCode) {
                    case 0:
                        userBean = (BuyTgPeopleListBean) respBean;
                        connectResult();
                        break;
                    }
                }

                @Override
                public void handleFirst() {
                    if (netDialog != null) {
                        netDialog.dismiss();
                        netDialog = null;
                    }
                    pullToRefreshView.onFooterRefreshComplete();
                    pullToRefreshView.onHeaderRefreshComplete();
                }
            };
            // Every request shows its own dialog, including header and footer refreshes.
            netDialog = ProgressDialog
                    .show(that, "", getString(R.string.bethm_connection), true,
                            true);

            NetParam bettingNet = new NetParam(that, getHmQueryUrl(),
                    new BuyTgPeopleInfoParser(), handler,
                    0);
            netConnect.addNet(bettingNet);
        }
    }

    /**
     * 获取合买用户列表链接地址
     */
    public String getHmQueryUrl() {
        StringBuffer content = new StringBuffer();
        content.append(AcpConfig.S_serverURL + "/group/followerlist.do?planNo="
                + planNo);

        // Adds page pnAll and page size 20 using HmConfig's parameter prefixes. The whole string
        // then goes through HttpParamTool.getResultUrl with argument 0.
        content.append(HmConfig.G_pn + pnAll + HmConfig.G_ps + "20");

        return HttpParamTool.getResultUrl(content.toString(),
                0);
    }

    /**
     * 连接后的结果处理
     */
    private void connectResult() {
        // A null response does nothing.
        if (userBean != null) {
            String respCode = userBean.getRespCode();
            if (respCode.equals("0000")) {
                if (userBean.getFolloers() != null) {
                    int len = userBean.getFolloers().size();
                    if (len > 0) {
                        // Appends instead of replacing. In this class, only header refresh empties
                        // the list beforehand.
                        listData.addAll(userBean.getFolloers());
                        // Only a non-empty page moves loadedPages forward.
                        loadedPages = pnAll;
                        queryAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page shows a toast and leaves both counters and the rows
                        // unchanged.
                        UiTool.DisplayToast(context,
                                context.getString(R.string.bethm_NO_DATA));
                    }
                }
            } else if (respCode.equals("9999")) {
                UiTool.DisplayToast(context, userBean.getRespMesg());
            } else if (respCode.equals("1111")) {
                // Code "1111" opens the login screen. Any code other than these three is ignored.
                ActivityTool.toLoginUi(that);
            }
        }
    }

    class QueryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the follower.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.bethm_userhm_usersitem, null);
                holder.tvAcount = (TextView) convertView
                        .findViewById(R.id.tvAcount);
                holder.tvTime = (TextView) convertView
                        .findViewById(R.id.tvTime);
                holder.tvMoney = (TextView) convertView
                        .findViewById(R.id.tvMoney);
                holder.tvWinningMoney = (TextView) convertView
                        .findViewById(R.id.tvWinningMoney);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (listData != null && listData.size() > 0) {
                BuyTgPeopleListBean.FolloerBean follower = listData
                        .get(position);
                holder.tvAcount.setText(follower.account);

                // A missing time shows empty. A 19-character value keeps indexes 5 through 15,
                // which is 11 characters, and a 10-character value keeps indexes 5 through 9.
                // Values of 5 characters or fewer are shown whole.
                String joinTime = StringTool.isNotNull(follower.time)
                        ? follower.time : "";
                if (joinTime.length() > 5) {
                    joinTime = joinTime.substring(5, Math.min(joinTime.length(), 16));
                }
                holder.tvTime.setText(joinTime);

                // 投注金额
                String account = follower.amount;
                // Follow type "2" adds the marker, so an amount of "100" becomes "100自".
                if ("2".equals(follower.getFollowType())) {// 判断跟单为自动
                    account += "自";
                }

                SpannableString buyPrize = new SpannableString(account);
                // The span colors only the trailing "自", from lastIndexOf to the end. Any amount
                // ending in that character gets colored, not only the ones just marked.
                if (account.endsWith("自")) {
                    buyPrize.setSpan(fcs, account.lastIndexOf("自"),
                            account.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.tvMoney.setText(buyPrize);

                // isAbortion only changes the text color.
                boolean isAbortion = StringTool.isNotNull(prize)
                        && "已流产".equals(prize);

                // An empty win status or "1" shows "未开奖" in black. Any other value shows the
                // post-tax prize, in gray when prize is "已流产" and in red otherwise.
                if (StringTool.isNotNull(winStatusId)
                        && !"1".equals(winStatusId)) {
                    holder.tvWinningMoney.setText(follower.getPostaxprize());
                    holder.tvWinningMoney.setTextColor(
                            isAbortion ? Color.GRAY : Color.RED);
                } else {
                    holder.tvWinningMoney.setText("未开奖");
                    holder.tvWinningMoney.setTextColor(Color.BLACK);
                }

            }
            return convertView;
        }

    }

    public final class ViewHolder {
        public TextView tvAcount;
        public TextView tvTime;
        public TextView tvMoney;
        public TextView tvWinningMoney;
    }
}
