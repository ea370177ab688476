/*
 * Fetches a list of past draws through the shared NetConnect and shows up to dateInterval of them
 * in a ListView, which becomes the panel's content view. getDate queues a request whose parsed
 * BulletinListBean comes back to currentTermHandler as message what 0. A successful, non-empty
 * reply is stored in data, and bindResult copies a reversed slice of it into dataShow, which
 * LastTenAdapter draws. initViews must run before setClickListener, which attaches to listView,
 * while textView, isHalf and dateInterval come from the base class.
 */
package com.cysabex.widget.betszc.control.fragment.ssq;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUrlTool;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.domain.entry.BulletinListBean;
import com.cysabex.widget.betgpc.domain.parser.BulletinParser;
import com.cysabex.widget.betszc.control.fragment.SzcBasePullDownFragment;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

import java.util.Vector;

/**
 * Function:双色球的下拉详情
 */
public class SsqPullDownFragment extends SzcBasePullDownFragment {

    /**
     * Set only by the factory; getDate queues its request on it, so it must be set before getDate
     * runs.
     */
    private NetConnect netConnect;

    /**
     * Full parsed list from the last accepted reply; each accepted reply replaces it rather than
     * merging into it.
     */
    private Vector<BulletinListBean.BulletinBean> data = new Vector<>();

    private ListView listView;

    /**
     * The slice the adapter actually draws; bindResult rebuilds it from data.
     */
    private Vector<BulletinListBean.BulletinBean> dataShow = new Vector<>();

    private LastTenAdapter lastTenAdapter = new LastTenAdapter();

    private BulletinListBean bulletinBean;

    /**
     * The fragment is built with the no-argument constructor, so the panel sizes and the inner and
     * outer layers used by the base class are written straight into its fields here.
     */
    public static SsqPullDownFragment getPullDownFragment(NetConnect netConnect, int cellWH, int mainHight,
            int halfHight, int buttonHight, View innerLayer, View outerLayout) {
        SsqPullDownFragment pullDownFragment = new SsqPullDownFragment();
        pullDownFragment.netConnect = netConnect;
        pullDownFragment.cellWH = cellWH;
        pullDownFragment.MAIN_HIGHT = mainHight;
        pullDownFragment.HALF_HIGHT = halfHight;
        pullDownFragment.buttonHight = buttonHight;
        pullDownFragment.innerLayer = innerLayer;
        pullDownFragment.outerLayer = outerLayout;
        return pullDownFragment;
    }

    @Override
    protected void initViews() {
        // The list is built in code on centerUI and assigned to contentView; the transparent
        // selector and background and a cache colour hint of 0 let the panel background show
        // through the rows.
        listView = new ListView(centerUI);
        listView.setDividerHeight(0);
        listView.setAdapter(lastTenAdapter);
        listView.setSelector(R.color.betjc_touming);
        listView.setCacheColorHint(0);
        listView.setBackgroundResource(R.color.betjc_touming);
        contentView = listView;
    }

    @Override
    public void getDate() {

        // The URL comes from two fixed arguments; the trailing 0 given to NetParam is the message
        // what that currentTermHandler matches below.
        String url = GpcUrlTool.getLastTermListURL("101", "10");
        NetParam netParam = new NetParam(centerUI, url, new BulletinParser(), currentTermHandler, 0);
        netConnect.addNet(netParam);

    }

    @SuppressLint("HandlerLeak")
    private Handler currentTermHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    bulletinBean = (BulletinListBean) msg.obj;
                    // Only a non-null reply whose response code equals "0000", ignoring case, is
                    // used. An empty item list also skips bindResult, so rows already on screen
                    // stay.
                    if (bulletinBean != null && bulletinBean.getRespCode().equalsIgnoreCase("0000")) {
                        data = bulletinBean.getItemList();
                        if (data != null && data.size() > 0) {
                            bindResult();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void bindResult() {

        // dataShow is cleared first so a rebind never appends to the previous rows.
        dataShow.clear();
        int size = 0;
        // With no data the hint shows a loading message. Otherwise it shows the tap-for-more hint,
        // visible only outside half mode.
        if (data == null || data.isEmpty()) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("加载中,请稍候");
        } else {
            textView.setVisibility(isHalf ? View.GONE : View.VISIBLE);
            textView.setText("点击以上开奖区域可查看更多");
            size = data.size();
        }

        if (size > 0) {
            int qi;
            // At most dateInterval items are taken, newest index first: with 15 items and
            // dateInterval 10, qi is 9 and the rows are data[9] down to data[0]; with 4 items they
            // are data[3] down to data[0].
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
        // Returning false lets the ListView still scroll and handle touches itself. Each
        // ACTION_UP, including one that ends a scroll, sends the local "action.betszc.trend"
        // message through centerUI.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() ==MotionEvent.ACTION_UP ) {
                        GpcUtil.logInfo("点了走势图");
                        LocalLocalReceiverTool.notifyegisMsg(centerUI, "action.betszc.trend");
                }
                return false;
            }
        });
    }

    /**
     * Only logs; the trend message is sent from the list's touch listener.
     */
    @Override
    public void onClick(View v) {
        GpcUtil.logInfo("点了走势图");
    }

    class LastTenAdapter extends BaseAdapter {

        public LastTenAdapter() {
            super();
        }

        @Override
        public int getCount() {

            // Rows come from dataShow, so the list stays empty until bindResult fills it.
            return dataShow.size();
        }

        @Override
        public Object getItem(int position) {

            // Returns the position itself, not the bean; rows are read from dataShow directly.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row inflates the layout and caches its views in a ViewHolder set as its tag; a
            // recycled row reads the holder back.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = (LinearLayout) LayoutInflater.from(centerUI).inflate(
                        R.layout.betszc_trend_lastten_ssq_item, null);
                holder.termNo = (TextView) convertView.findViewById(R.id.termNo);
                holder.no1 = (TextView) convertView.findViewById(R.id.number_first);
                holder.no2 = (TextView) convertView.findViewById(R.id.number_second);
                holder.no3 = (TextView) convertView.findViewById(R.id.number_three);
                holder.no4 = (TextView) convertView.findViewById(R.id.number_four);
                holder.no5 = (TextView) convertView.findViewById(R.id.number_five);
                holder.no6 = (TextView) convertView.findViewById(R.id.number_six);
                holder.noBlue = (TextView) convertView.findViewById(R.id.number_blue);
                holder.noLuckText = (TextView) convertView.findViewById(R.id.text_lucky);
                holder.noLuck = (TextView) convertView.findViewById(R.id.number_lucky);
                // The six red-ball views in order, so the result loop can fill them by index.
                holder.numbers = new TextView[] { holder.no1, holder.no2, holder.no3, holder.no4, holder.no5,
                        holder.no6 };

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BulletinListBean.BulletinBean itemBean = dataShow.elementAt(position);
            if (itemBean != null) {
                String termString = itemBean.getIssuse();
                String term = "";
                // Only the last three characters of the issue are shown: "1234567" becomes "567"
                // and the label reads "567期". Shorter values are shown whole, and an empty one
                // leaves the label blank.
                if (StringTool.isNotNull(termString)) {
                    int termLen = termString.length();
                    if (termLen > 3) {
                        term = termString.substring(termLen - 3, termLen);
                    } else {
                        term = termString;
                    }
                }

                holder.termNo.setText(StringTool.isNotNull(term) ? term + "期" : "");

                String kj = itemBean.getResult();
                if (StringTool.isNotNull(kj)) {
                    // The result is split at "|" into red and blue parts, then the red part at
                    // commas: "01,05,12,20,28,33|07" fills the six red views and sets the blue
                    // view to "07".
                    String[] allNums = kj.trim().split("\\|");
                    if (allNums != null) {
                        String[] nums = allNums[0].trim().split(",");
                        if (nums != null) {
                            for (int i = 0; i < nums.length; i++) {
                                holder.numbers[i].setText(nums[i]);
                            }
                        }
                        if (allNums.length > 1) {
                            holder.noBlue.setText(allNums[1]);
                        }
                    }
                } else {
                    for (TextView number : holder.numbers) {
                        number.setText("");
                    }
                    holder.noBlue.setText("");
                }
                String luckBollNo = itemBean.getLuckyBlueBall();
                // The lucky number and its label are hidden when absent, so a recycled row does
                // not keep the previous row's value.
                if (StringTool.isNotNull(luckBollNo)) {
                    holder.noLuck.setVisibility(View.VISIBLE);
                    holder.noLuckText.setVisibility(View.VISIBLE);
                    holder.noLuck.setText(luckBollNo);
                } else {
                    holder.noLuck.setVisibility(View.GONE);
                    holder.noLuckText.setVisibility(View.GONE);
                }
                // Even and odd rows get two different light backgrounds for striping.
                if (position % 2 == 0) {
                    convertView.setBackgroundColor(0xFFF2F2F2);
                } else {
                    convertView.setBackgroundColor(0xFFFAFAFA);

                }
            }
            return convertView;
        }
    }

    /**
     * The hint is hidden before the base class switches to half mode, matching the rule bindResult
     * applies.
     */
    public void showHalfDate() {
        textView.setVisibility(View.GONE);
        super.showHalfDate();
    }

    /**
     * The hint is shown again before the base class switches to full mode.
     */
    public void showAllDate() {
        textView.setVisibility(View.VISIBLE);
        super.showAllDate();
    }

    /**
     * Caches one row's views; stored as the row's tag in getView.
     */
    final class ViewHolder {
        public TextView termNo;
        public TextView no1;
        public TextView no2;
        public TextView no3;
        public TextView no4;
        public TextView no5;
        public TextView no6;
        public TextView noBlue;
        public TextView noLuckText;
        public TextView noLuck;
        public TextView[] numbers;
    }

}
