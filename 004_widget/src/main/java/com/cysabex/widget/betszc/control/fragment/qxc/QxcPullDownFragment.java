/*
 * Shows recent Qxc draw results as a list inside a pull-down panel. The factory hands in the
 * shared NetConnect and layout sizes. getDate queues a request, and the parsed BulletinListBean
 * comes back to currentTermHandler, which stores the item list in data and calls bindResult.
 * bindResult copies up to dateInterval entries, in reverse order, into dataShow. LastTenAdapter
 * renders only dataShow, so new data reaches the screen only after bindResult has run.
 */
package com.cysabex.widget.betszc.control.fragment.qxc;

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

public class QxcPullDownFragment extends SzcBasePullDownFragment {
	
	private ListView listView; // 展示走势数据

    private NetConnect netConnect;

    /**
     * Full parsed list from the last response; it is replaced, not merged, each time a response
     * arrives.
     */
    private Vector<BulletinListBean.BulletinBean> data = new Vector<BulletinListBean.BulletinBean>();// 列表内容数据

    /**
     * Rows actually shown, rebuilt by bindResult; the adapter reads only this list.
     */
    private Vector<BulletinListBean.BulletinBean> dataShow = new Vector<BulletinListBean.BulletinBean>();// 列表内容数据

    private LastTenAdapter lastTenAdapter = new LastTenAdapter();

    private BulletinListBean bulletinBean;

    /**
     * Used instead of a constructor: it copies the connection and the size values into fields
     * before the fragment is attached.
     */
    public static QxcPullDownFragment getPullDownFragment(NetConnect netConnect, int cellWH, int mainHight, int halfHight, int buttonHight,View innerLayer, View outerLayout) {
        QxcPullDownFragment pullDownFragment = new QxcPullDownFragment();
        pullDownFragment.netConnect = netConnect;
        pullDownFragment.cellWH = cellWH;
        pullDownFragment.MAIN_HIGHT = mainHight;
        pullDownFragment.HALF_HIGHT = halfHight;
        pullDownFragment.buttonHight = buttonHight;
        return pullDownFragment;
    }

    @Override
    protected void initViews() {
    	// Built in code rather than inflated; a divider height of 0 removes separators, so only
    	// the per-row backgrounds set in getView divide the rows.
    	listView = new ListView(centerUI);
        listView.setDividerHeight(0);
        listView.setAdapter(lastTenAdapter);
        listView.setSelector(R.color.betjc_touming);
        listView.setCacheColorHint(0);
        listView.setBackgroundResource(R.color.betjc_touming);
        contentView = listView;
    }

    @Override
    public void onClick(View v) {
    	
    }
    
    @Override
    public void getDate() {
        // Asks for the last 10 terms of lottery code "204"; the last NetParam argument 0 matches
        // the only case currentTermHandler acts on.
        String url = GpcUrlTool.getLastTermListURL("204", "10");
        NetParam netParam = new NetParam(centerUI, url, new BulletinParser(), currentTermHandler, 0);
        netConnect.addNet(netParam);
    }
    
    private Handler currentTermHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
            	// A null object, a response code other than "0000" or an empty item list skips
            	// bindResult, so the rows already shown stay on screen.
            	bulletinBean = (BulletinListBean) msg.obj;
                if (bulletinBean != null && bulletinBean.getRespCode().equalsIgnoreCase("0000")) {
                    data = bulletinBean.getItemList();// 成功处理
                    if (data != null && data.size() > 0) {
                        bindResult();
                    }
                }
                break;
            default:
                break;
            }
        };
    };
    
    @Override
    protected void bindResult() {
        // dataShow is cleared first so stale rows never mix with new ones; when data is empty the
        // list ends up empty and the loading text is shown instead.
        dataShow.clear();
        int dataSize = 0;
        if (data != null && !data.isEmpty()) {
            textView.setText("");
            textView.setVisibility(View.GONE);
            dataSize = data.size();
        } else {
            textView.setText("加载中,请稍候");
            textView.setVisibility(View.VISIBLE);
        }
        if (dataSize > 0) {
            int qi;
            // Picks the highest index to show: the first dateInterval entries, or all of them if
            // fewer arrived. With 10 items and dateInterval 5, qi is 4 and the rows are data[4]
            // down to data[0]; with 3 items, qi is 2.
            if (dataSize >= dateInterval) {
                qi = dateInterval - 1;
            } else {
                qi = dataSize - 1;
            }
            // Walking backwards reverses the order of data, so the entry at index 0 becomes the
            // last row.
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
    
    /**
     * Adapter over dataShow; getItem returns the position itself, not the bean.
     */
    class LastTenAdapter extends BaseAdapter {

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
            // Rows are inflated once and reused; the holder caches the looked-up views in the
            // row's tag.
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
                // Only the seven main number views go into the array that getView fills; noBlue is
                // looked up but not written here.
                holder.numbers = new TextView[] { holder.no1, holder.no2, holder.no3, holder.no4,
                		holder.no5, holder.no6, holder.no7};
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BulletinListBean.BulletinBean itemBean = dataShow.elementAt(position);
            if(itemBean != null){
                // Only the last three characters of the issue are shown, e.g. "12345" becomes
                // "345期"; a shorter issue is shown whole and an empty one leaves the label blank.
                String termString = itemBean.getIssuse();
                String term = "";
                if(StringTool.isNotNull(termString)){
                    int termLen = termString.length();
                    if(termLen > 3){
                        term = termString.substring(termLen-3, termLen);
                    }else{
                        term = termString;
                    }
                }
                holder.termNo.setText(StringTool.isNotNull(term) ? (term + "期") : "");
                String kj = itemBean.getResult();
                if(StringTool.isNotNull(kj)){
                    // The result is split on "|", and each part goes to the number view at the
                    // same index, e.g. "1|2|3|4|5|6|7" fills all seven.
                    String[] allNums = kj.trim().split("\\|");
                    if(allNums != null){
                        for(int i=0; i<allNums.length; i++){
                        	holder.numbers[i].setText(allNums[i]);
                        }
                    }
                } else {
                    // With no result every number view is blanked, because a reused row may still
                    // hold an earlier row's numbers.
                    for (TextView number : holder.numbers) {
                        number.setText("");
                    }
                }
                // 奇偶行交替背景色
                if(position % 2 == 0)
                	convertView.setBackgroundColor(-855310);
                else
                	convertView.setBackgroundColor(-328966);
            }
            return convertView;
        }

    }
    /**
     * Cached views of one row, stored as that row's tag.
     */
    final class ViewHolder {
        public TextView termNo;
        public TextView []numbers;
        public TextView no1;
        public TextView no2;
        public TextView no3;
        public TextView no4;
        public TextView no5;
        public TextView no6;
        public TextView no7;
        public TextView noBlue;
    }

}
