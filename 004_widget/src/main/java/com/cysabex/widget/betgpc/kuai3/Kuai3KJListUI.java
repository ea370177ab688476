/*
 * Shows a paged list of draw results for the game named by the "gameId" extra, fetched through
 * GetKuai3KJListTool in pages of ps rows starting at page pn = 1. Pulling the footer requests the
 * next page, and pulling the header restarts at page 1. getKjNumData replaces the rows for page 1
 * and appends them for later pages, while getKjNumDataFail rolls pn back. K3KJListAdapter renders
 * each K3KJBean as a shortened issue number, a sum, up to three dice images and up to six omission
 * cells, reusing row views through ViewHolder.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.refresh.PullToRefreshView;
import com.cysabex.widget.betgpc.common.GetKuai3KJListTool;
import com.cysabex.widget.betgpc.kuai3.bean.K3KJlistBean;
import com.cysabex.widget.betgpc.kuai3.bean.K3Resp;
import com.cysabex.widget.betgpc.kuai3.view.Kuai3KJCellView;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;

public class Kuai3KJListUI extends BaseUI implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
        GetKuai3KJListTool.GetKuai3KJListCallback {

    private String gameId;
    private boolean isWr;
    private GetKuai3KJListTool getKuai3KJListTool;
    private RelativeLayout linearLayout;
    public PullToRefreshView pullToRefreshView;
    public ListView listView;
    public K3KJListAdapter adapter;
    public ArrayList<K3Resp.K3KJBean> data = new ArrayList<K3Resp.K3KJBean>();
    /**
     * pn is the current 1-based page and ps the page size. Both are sent on every request, so pn
     * must already name the page being loaded when getData runs.
     */
    public int pn = 1;
    public int ps = 20;
    private ProgressBar progressBarLayout;
    private ImageButton close;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.betgpc_kuai3_kjlist_ui);
        // getIntents must run before init, because init builds the list tool with gameId and picks
        // the background from isWr. init must come before getData, which uses the progress bar and
        // that tool.
        getIntents();
        init();
        getData();
    }

    private void getIntents() {
        gameId = getIntent().getStringExtra("gameId");
        // isWr is true only when the "isWr" extra is exactly "2".
        isWr = "2".equals(getIntent().getStringExtra("isWr"));
    }

    private void init() {
        initBase();
        getKuai3KJListTool = new GetKuai3KJListTool(this, this, netConnect, gameId);
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);
        linearLayout = (RelativeLayout) findViewById(R.id.comfiredLinear);
        if (isWr) {
            DebugLog.logInfo("万人场");
            linearLayout.setBackgroundResource(R.drawable.betgpc_kuai3_betconfirm_bg_wr);
        }
        listView = (ListView) findViewById(R.id.listView);
        progressBarLayout = (ProgressBar) findViewById(R.id.progressBarLayout);
        close = (ImageButton) findViewById(R.id.ibtnColse);
        adapter = new K3KJListAdapter();
        listView.setAdapter(adapter);
        setlistener();
    }

    private void setlistener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData() {
        progressBarLayout.setVisibility(View.VISIBLE);
        getKuai3KJListTool.getK3YiLouData(ps, pn);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page bump and request are posted to the view's message queue instead of running
        // inside the callback. pn advances first so the request asks for the next page.
        pullToRefreshView.post(new Runnable() {
            @Override
            public void run() {
                pn++;
                getData();
            }
        });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down returns to page 1, so the reply replaces the old rows instead of appending
        // to them.
        pullToRefreshView.post(new Runnable() {
            @Override
            public void run() {
                pn = 1;
                getData();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (linearLayout != null) {
            linearLayout.destroyDrawingCache();
        }
        super.onDestroy();

    }

    @Override
    public void getKjNumData(K3KJlistBean kjData) {
        // Both indicators are stopped whichever pull started the request.
        pullToRefreshView.onFooterRefreshComplete();
        pullToRefreshView.onHeaderRefreshComplete();
        // Page 1 replaces the list and later pages append to it. After pages 1 and 2 with ps = 20,
        // a header pull leaves only the rows of the new page 1.
        if (pn == 1) {
            data.clear();
        }
        // kjData.resp.list is added without a null check, so a successful reply must carry both
        // resp and list.
        data.addAll(kjData.resp.list);
        adapter.notifyDataSetChanged();
        progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void getKjNumDataFail() {
        pullToRefreshView.onFooterRefreshComplete();
        pullToRefreshView.onHeaderRefreshComplete();
        // showNoData runs before pn is rolled back, so its message reflects the page that failed.
        showNoData();
        // Stepping back keeps pn on the last page that loaded, so the next footer pull asks for
        // the failed page again. A failure on page 3 leaves pn = 2, and the next pull requests
        // page 3; pn never goes below 1.
        if (pn > 1) {
            pn--;
        }
        progressBarLayout.setVisibility(View.GONE);
    }

    private void showNoData() {
        // A failure on page 1 is reported as no data at all, and a failure on a later page as the
        // end of the list.
        if (pn == 1) {
            UiTool.DisplayToast(that, "暂无数据");
        } else {
            UiTool.DisplayToast(that, "数据已加载完毕");
        }
    }

    class K3KJListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem returns the position itself, not the bean; getView reads data directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row inflates the layout once and caches its views in a ViewHolder tag, and
            // recycled rows reuse those views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(Kuai3KJListUI.this.context).inflate(R.layout.betgpc_kuai3_kjlist_item, null);
                holder.issueNo = (TextView) convertView.findViewById(R.id.tvQishu);
                holder.hezhi = (TextView) convertView.findViewById(R.id.tvHezhi);
                holder.kjhms[0] = (ImageView) convertView.findViewById(R.id.imgNum1);
                holder.kjhms[1] = (ImageView) convertView.findViewById(R.id.imgNum2);
                holder.kjhms[2] = (ImageView) convertView.findViewById(R.id.imgNum3);
                holder.cellView[0] = (Kuai3KJCellView) convertView.findViewById(R.id.cellViewNum1);
                holder.cellView[1] = (Kuai3KJCellView) convertView.findViewById(R.id.cellViewNum2);
                holder.cellView[2] = (Kuai3KJCellView) convertView.findViewById(R.id.cellViewNum3);
                holder.cellView[3] = (Kuai3KJCellView) convertView.findViewById(R.id.cellViewNum4);
                holder.cellView[4] = (Kuai3KJCellView) convertView.findViewById(R.id.cellViewNum5);
                holder.cellView[5] = (Kuai3KJCellView) convertView.findViewById(R.id.cellViewNum6);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rows alternate colours: even positions get 0xfff8f9fb and odd ones white.
            convertView.setBackgroundColor(position % 2 == 0 ? 0xfff8f9fb : Color.WHITE);
            if (!data.isEmpty()) {
                K3Resp.K3KJBean bean = data.get(position);
                if (bean != null) {
                    String issueNo = bean.issueNo;
                    // Only the last two characters of the issue number are shown, so "1234567"
                    // shows "67". Numbers of two characters or fewer pass through unchanged.
                    if (StringTool.isNotNull(issueNo) && issueNo.length() > 2) {
                        issueNo = issueNo.substring(issueNo.length() - 2);
                    }
                    holder.issueNo.setText(issueNo);
                    String allSum = bean.allSum+"点";
                    holder.hezhi.setText(allSum);
                    String winNumber = bean.winNumber;
                    if (StringTool.isNotNull(winNumber)) {
                        String[] winNumbers = winNumber.split(",");
                        int[] viewIds = new int[]{R.drawable.betgpc_k3_dice_1, R.drawable.betgpc_k3_dice_2,
                                R.drawable.betgpc_k3_dice_3, R.drawable.betgpc_k3_dice_4, R.drawable.betgpc_k3_dice_5,
                                R.drawable.betgpc_k3_dice_6};
                        if (null != winNumbers) {
                            // Pairs the comma-separated numbers with the three dice views up to
                            // the shorter length, so any extra numbers are ignored.
                            for (int i = 0, numSize = winNumbers.length, kjhmSize = holder.kjhms.length; i < numSize && i < kjhmSize; i++) {
                                // 按开奖号码(1-6)显示对应骰子图片
                                String num = winNumbers[i].trim();
                                // Only a single character from '1' to '6' is mapped, at index
                                // digit - '1', so "4" picks viewIds[3]. Any other entry leaves
                                // that image as it was.
                                if (num.length() == 1 && num.charAt(0) >= '1' && num.charAt(0) <= '6') {
                                    holder.kjhms[i].setImageResource(viewIds[num.charAt(0) - '1']);
                                }
                            }
                        }
                    }
                    String hmOmission = bean.hmOmission;
                    if (StringTool.isNotNull(hmOmission)) {
                        String[] hmOmissions = hmOmission.split(",");
                        if (null != hmOmissions) {
                            // Omission values fill the six cells in order: cell i gets number i +
                            // 1 and the i-th value. Extra values are ignored, and missing ones
                            // leave their cells untouched.
                            for (int i = 0, omiSize = hmOmissions.length, cellSize = holder.cellView.length; i < omiSize && i < cellSize; i++) {
                                holder.cellView[i].setNum(i + 1, hmOmissions[i]);
                            }
                        }
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * Holds one row's views, three dice images and six omission cells, sized to match the loops in
     * getView.
     */
    public final class ViewHolder {
        public TextView issueNo;
        public TextView hezhi;
        public ImageView[] kjhms = new ImageView[3];
        public Kuai3KJCellView[] cellView = new Kuai3KJCellView[6];
    }
}
