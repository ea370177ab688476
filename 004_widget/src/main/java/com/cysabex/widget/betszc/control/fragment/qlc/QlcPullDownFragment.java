/*
 * Recent-draws list for the pull-down panel. getDate queues a request on the shared NetConnect,
 * and the parsed BulletinListBean reaches currentTermHandler as message 0. A response with code
 * "0000" and at least one item replaces data and calls bindResult. bindResult copies up to
 * dateInterval items into dataShow in reverse order and refreshes LastTenAdapter. The adapter
 * draws each row from dataShow through a ViewHolder: a term suffix, seven numbered slots and one
 * blue slot, on alternating backgrounds.
 */
package com.cysabex.widget.betszc.control.fragment.qlc;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUrlTool;
import com.cysabex.widget.betgpc.domain.entry.BulletinListBean;
import com.cysabex.widget.betgpc.domain.parser.BulletinParser;
import com.cysabex.widget.betszc.control.fragment.SzcBasePullDownFragment;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

import java.util.Vector;

/**
 * 最近走势
 */
public class QlcPullDownFragment extends SzcBasePullDownFragment {
    private ListView listView;

    private NetConnect netConnect;

    private BulletinListBean bulletinBean;
    /**
     * The full list from the last accepted response. It is replaced, not merged, each time.
     */
    private Vector<BulletinListBean.BulletinBean> data = new Vector<>();
    /**
     * Rebuilt by bindResult. The adapter reads only this list.
     */
    private Vector<BulletinListBean.BulletinBean> dataShow = new Vector<BulletinListBean.BulletinBean>();

    private LastTenAdapter lastTenAdapter = new LastTenAdapter();

    /**
     * Copies the sizes into fields of the base class and stores the NetConnect that getDate posts
     * to. A fragment built any other way has a null netConnect.
     */
    public static QlcPullDownFragment getPullDownFragment(NetConnect netConnect, int cellWH,
                                                          int mainHight, int halfHight,
                                                          int buttonHight, View innerLayer, View outerLayout) {
        QlcPullDownFragment pullDownFragment = new QlcPullDownFragment();
        pullDownFragment.netConnect = netConnect;
        pullDownFragment.cellWH = cellWH;
        pullDownFragment.MAIN_HIGHT = mainHight;
        pullDownFragment.HALF_HIGHT = halfHight;
        pullDownFragment.buttonHight = buttonHight;
        return pullDownFragment;
    }

    @Override
    protected void initViews() {
        // The list is built in code on centerUI and handed to the base class as contentView. The
        // transparent selector and background leave the row colours visible.
        listView = new ListView(centerUI);
        listView.setDividerHeight(0);
        listView.setAdapter(lastTenAdapter);
        listView.setSelector(R.color.betjc_touming);
        listView.setCacheColorHint(0);
        listView.setBackgroundResource(R.color.betjc_touming);

        contentView = listView;
    }

    /**
     * 获取资料
     */
    @Override
    public void getDate() {
        // Both string arguments go to GpcUrlTool as given. The what value 0 passed to NetParam is
        // the case the handler below listens for.
        String url = GpcUrlTool.getLastTermListURL("104",
                "10");
        NetParam netParam = new NetParam(centerUI, url, new BulletinParser(),
                currentTermHandler, 0);
        netConnect.addNet(netParam);
    }

    private Handler currentTermHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    bulletinBean = (BulletinListBean) msg.obj;
                    if (bulletinBean != null) {
                        // Any other code, or a null or empty item list, leaves the shown rows as
                        // they were. With "0000" and an empty list, data is still replaced.
                        if (bulletinBean.getRespCode().equalsIgnoreCase("0000")) {
                            data = bulletinBean.getItemList();
                            if (data != null && data.size() > 0) {
                                bindResult();
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void bindResult() {
        int size = 0;
        dataShow.clear();
        // Empty data shows the loading text and leaves dataShow empty, so the list goes blank.
        if (data == null || data.isEmpty()) {
            textView.setText("加载中,请稍候");
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText("");
            textView.setVisibility(View.GONE);
            size = data.size();
        }
        if (size > 0) {
            int qi;
            // qi is the index of the last item taken. With 10 items and dateInterval 5, qi is 4
            // and the rows are data[4] down to data[0]. With 3 items, qi is 2.
            if (size >= dateInterval) {
                qi = dateInterval - 1;
            } else {
                qi = size - 1;
            }
            for (int i = qi; i >= 0; i--) {
                dataShow.add(data.get(i));
            }
        }
        lastTenAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setClickListener() {
        super.setClickListener();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 最近十期的ListView
     */
    class LastTenAdapter extends BaseAdapter {

        public LastTenAdapter() {
        }

        @Override
        public int getCount() {
            return dataShow.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The holder caches the row's views, so findViewById runs only when a row is first
            // inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = (LinearLayout) LayoutInflater.from(centerUI)
                        .inflate(R.layout.betszc_trend_lastten_qlc_item, null);
                holder.termNo = (TextView) convertView.findViewById(R.id.termNo);
                holder.no1 = (TextView) convertView.findViewById(R.id.number_first);
                holder.no2 = (TextView) convertView.findViewById(R.id.number_second);
                holder.no3 = (TextView) convertView.findViewById(R.id.number_three);
                holder.no4 = (TextView) convertView.findViewById(R.id.number_four);
                holder.no5 = (TextView) convertView.findViewById(R.id.number_five);
                holder.no6 = (TextView) convertView.findViewById(R.id.number_six);
                holder.no7 = (TextView) convertView.findViewById(R.id.number_seven);
                holder.noBlue = (TextView) convertView.findViewById(R.id.number_blue);

                // The seven numbered views go into an array so that draw values can be written by
                // index.
                holder.numbers = new TextView[]{holder.no1, holder.no2, holder.no3, holder.no4, holder.no5, holder.no6, holder.no7};

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BulletinListBean.BulletinBean itemBean = dataShow.elementAt(position);

            if (itemBean != null) {

                // 期号
                String termString = itemBean.getIssuse();
                String term = "";
                if (StringTool.isNotNull(termString)) {
                    int termLen = termString.length();
                    // Only the last three characters of the issue are shown, so "1234567" gives
                    // "567期". Shorter issues are shown whole.
                    if (termLen > 3) {
                        term = termString.substring(termLen - 3, termLen);
                    } else {
                        term = termString;
                    }
                }
                holder.termNo.setText(StringTool.isNotNull(term) ? term + "期"
                        : "");
                // 开奖号
                String kj = itemBean.getResult();
                if (StringTool.isNotNull(kj)) {
                    // The result is split on commas. Every value but the last fills the numbered
                    // slots in order, and the last goes to the blue slot, so eight values give
                    // seven numbered slots plus one blue.
                    String[] allNums = kj.trim().split(",");
                    if (allNums != null) {
                        for (int i = 0; i < allNums.length - 1; i++) {
                            holder.numbers[i].setText(allNums[i]);
                        }
                        holder.noBlue.setText(allNums[allNums.length - 1]);
                    }
                } else {
                    // An empty result clears every slot, so a recycled row does not keep an
                    // earlier draw.
                    for (TextView number : holder.numbers) {
                        number.setText("");
                    }
                    holder.noBlue.setText("");
                }

                // Even and odd positions get two light greys, striping the list.
                if (position % 2 == 0) {
                    convertView.setBackgroundColor(0xfff2f2f2);
                } else {
                    convertView.setBackgroundColor(0xfffafafa);
                }
            }
            return convertView;
        }
    }

    final class ViewHolder {
        public TextView termNo; // 期数
        public TextView no1;
        public TextView no2;
        public TextView no3;
        public TextView no4;
        public TextView no5;
        public TextView no6;
        public TextView no7;
        public TextView noBlue;

        /**
         * The same views as no1 to no7, in that order, for indexed access.
         */
        public TextView[] numbers;
    }
}
