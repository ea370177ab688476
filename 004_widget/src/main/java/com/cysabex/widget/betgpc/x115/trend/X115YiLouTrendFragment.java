/*
 * Requests a list of per-number "YiLou" trend statistics from the server, receives the parsed bean
 * in bindResult, and fills a ListView with a header plus one row per entry. getTrendDate queues
 * the request. bindResult checks the return and response codes before bindOmit attaches the
 * adapter. Row heights are computed from the container height and the update-text height, which a
 * one-shot layout listener records, so the list fills the container in eleven equal rows. In each
 * row, the current-omit and two odds columns turn red when their value equals that column's
 * maximum and grey otherwise.
 */
package com.cysabex.widget.betgpc.x115.trend;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUrlTool;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.domain.entry.YiLouTrendListBean;
import com.cysabex.widget.betgpc.domain.entry.YiLouTrendListBean.YiLouBean;
import com.cysabex.widget.betgpc.domain.parser.YiLouTrendParser;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class X115YiLouTrendFragment extends TrendBaseFragment
{

    private TextView tv_had_omit_term;

    private ListView listView_omit;

    /**
     * Container height in pixels, read once in onCreateView and again by the layout listener; it
     * can still be 0 if rows are inflated before the first layout pass.
     */
    private int rootView_Height;

    /**
     * Height of the update-term text, set only by the layout listener and 0 until then; getView
     * subtracts it from the row height budget.
     */
    private int textView_height;

    // 彩球图片
    public static int[] numId =
    {
            R.drawable.betgpc_trend_num_01,
            R.drawable.betgpc_trend_num_02,
            R.drawable.betgpc_trend_num_03,
            R.drawable.betgpc_trend_num_04,
            R.drawable.betgpc_trend_num_05,
            R.drawable.betgpc_trend_num_06,
            R.drawable.betgpc_trend_num_07,
            R.drawable.betgpc_trend_num_08,
            R.drawable.betgpc_trend_num_09,
            R.drawable.betgpc_trend_num_10,
            R.drawable.betgpc_trend_num_11 };

    /**
     * 从服务器获取到的遗漏数据列表
     */
    private Vector<YiLouBean> data;

    /**
     * 遗漏数据
     */
    private YiLouTrendListBean omitListBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.betgpc_x115_omittrend_, null);

        // 获取已更新数据到第几期的textview
        tv_had_omit_term =
                (TextView) view.findViewById(R.id.tv_had_update_term);

        listView_omit = (ListView) view.findViewById(R.id.lv_omit);

        // The container is looked up on the host trendUI, not on this fragment's inflated view,
        // because its size bounds the whole list.
        final FrameLayout linear =
                (FrameLayout) trendUI.findViewById(R.id.container);

        // The container height is captured when the view is created and again after the first
        // layout pass, and every row size is derived from it.
        rootView_Height = linear.getHeight();

        ViewTreeObserver vo = tv_had_omit_term.getViewTreeObserver();
        // The listener runs after layout, when getHeight returns real sizes, and removes itself so
        // both heights are captured once rather than on every later layout pass.
        vo.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout()
            {
                textView_height = tv_had_omit_term.getHeight();
                rootView_Height = linear.getHeight();
                tv_had_omit_term.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
            }
        });

        // The request starts before the view is returned; rows that use the measured heights are
        // only created later, once bindOmit sets the adapter.
        getData();

        return view;
    }

    private void bindOmit()
    {
        OmitBaseAdapter adapter = new OmitBaseAdapter(data);
        View headerView =
                LayoutInflater.from(trendUI).inflate(
                        R.layout.betgpc_x115_omittrend_top_column, null);
        // The header is added before setAdapter, which older ListView versions require; each call
        // to bindOmit adds one more header.
        listView_omit.addHeaderView(headerView);
        listView_omit.setAdapter(adapter);
        tv_had_omit_term.setText("数据更新至： " + omitListBean.getCurIssueNo().trim()
                + "期");
    }

    @Override
    protected void bindResult(int returnCode, BaseBean baseBean)
    {
        // Only return code 0 is handled; any other code leaves the screen unchanged with no
        // message.
        if (returnCode == 0)
        {
            omitListBean = (YiLouTrendListBean) baseBean;
            if (omitListBean != null) // 有数据
            {
                // data is taken from the bean before the response code is checked, so it may hold
                // entries even when the list is not bound.
                data = omitListBean.getItemList();
                String respCode = omitListBean.getRespCode();
                // "0000" binds the list, "9999" shows the generic data-failure toast, and "1111"
                // shows the server's own message; any other code does nothing.
                if (respCode.equalsIgnoreCase("0000"))
                {
                    bindOmit();
                }
                else if (respCode.equalsIgnoreCase("9999"))
                {
                    showFlushLinear(true);
                    UiTool.DisplayToast(trendUI, trendUI.getString(R.string.bethm_net_connection_data_failure));
                }
                else if (respCode.equalsIgnoreCase("1111"))
                {
                    showFlushLinear(true);
                    UiTool.DisplayToast(trendUI, omitListBean.getRespMesg());
                }

            }
            else
            {
                showFlushLinear(true);
                UiTool.DisplayToast(trendUI, trendUI.getString(R.string.bethm_NET_ERROR));
            }

        }
    }

    @Override
    protected void getTrendDate(String lotteryID, String playType,
            int dateDimenIndex, String zstType, Handler netHandler)
    {
        // The URL is built from the lottery ID and zstType with fixed extra arguments; playType
        // and dateDimenIndex do not reach it. The result is parsed by YiLouTrendParser and
        // delivered through netHandler.
        String omitURL =
                GpcUrlTool.getYiLouTrendListURL(lotteryID, 1, "&dateInterval=-1",
                        zstType);
        YiLouTrendParser yiLouParser = new YiLouTrendParser();
        NetParam yiLouNetParam =
                new NetParam(trendUI, omitURL, yiLouParser, netHandler, 0);

        netConnect.addNet(yiLouNetParam);

    }

    class OmitBaseAdapter extends BaseAdapter
    {

        /**
         * Holds the same Vector passed in, so rows reflect that object as it stands when each row
         * is bound.
         */
        private Vector<YiLouBean> omitData;

        public OmitBaseAdapter(Vector<YiLouBean> omitData)
        {
            this.omitData = omitData;

        }

        @Override
        public Object getItem(int position)
        {
            return omitData.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public int getCount()
        {
            return omitData.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder viewHolder;
            if (convertView == null)
            {
                viewHolder = new ViewHolder();

                convertView =
                        LayoutInflater.from(trendUI).inflate(
                                R.layout.betgpc_x115_omittrend_listitem, null);

                // Each row gets an equal share of the container after removing
                // GpcUtil.dpToPx(trendUI, 50), the text height and 20 px. For example, with a 1100
                // px container, a 100 px result from dpToPx and 60 px text: (1100 - 100 - 60 - 20)
                // / 11 = 83.6, so rows are 83 px high.
                float listHeight =
                        (rootView_Height
                                - GpcUtil.dpToPx(trendUI, 50)
                                - textView_height - 20) / 11.0F;

                // A negative share means the heights are not usable yet, for example 0 - 100 - 0 -
                // 20; the row then keeps the height from its layout file. The size is set only
                // when a view is first inflated, so recycled views keep the height they were given
                // then.
                if (listHeight >= 0)
                {
                    AbsListView.LayoutParams param =
                            new AbsListView.LayoutParams(
                                    AbsListView.LayoutParams.MATCH_PARENT,
                                    (int) listHeight);
                    convertView.setLayoutParams(param);
                }

                viewHolder.iv_trend_num =
                        (ImageView) convertView.findViewById(R.id.iv_trend_num);
                viewHolder.tv_max_omit =
                        (TextView) convertView.findViewById(R.id.tv_max_omit);
                viewHolder.tv_last_omit =
                        (TextView) convertView.findViewById(R.id.tv_last_omit);
                viewHolder.tv_current_omit =
                        (TextView) convertView
                                .findViewById(R.id.tv_current_omit);
                viewHolder.tv_will_odds =
                        (TextView) convertView.findViewById(R.id.tv_will_odds);
                viewHolder.tv_back_odds =
                        (TextView) convertView.findViewById(R.id.tv_back_odds);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Colours are reset on every bind because a recycled view would otherwise keep the
            // colour of the row it showed before.
            markMaxValues(position, viewHolder);

            viewHolder.iv_trend_num.setBackgroundResource(numId[position]);
            viewHolder.tv_max_omit.setText(omitData.get(position).getMaxOmit()
                    .trim());
            viewHolder.tv_last_omit.setText(omitData.get(position)
                    .getLastOmit().trim());
            viewHolder.tv_current_omit.setText(omitData.get(position)
                    .getCurrentOmit().trim());
            viewHolder.tv_will_odds.setText(omitData.get(position).getWillOdds()
                    .trim());
            viewHolder.tv_back_odds.setText(omitData.get(position).getBackOdds()
                    .trim());

            return convertView;
        }

        /**
         * 将当前行中等于各列最大值的数据标红，其余置灰
         */
        private void markMaxValues(int position, ViewHolder viewHolder)
        {
            // Collections.max throws on an empty list, but getView only runs for existing rows, so
            // the list has at least one entry here.
            int maxCurrentOmitIndex =
                    omitData.indexOf(getMaxCurrentOmitBean(omitData));
            int maxWillOddsIndex = omitData.indexOf(getMaxWillOddsBean(omitData));
            int maxBackOddsIndex = omitData.indexOf(getMaxBackOddsBean(omitData));

            String maxCurrentOmit =
                    omitData.get(maxCurrentOmitIndex).getCurrentOmit().trim();
            String maxWillOdds =
                    omitData.get(maxWillOddsIndex).getWillOdds().trim();
            String maxBackOdds =
                    omitData.get(maxBackOddsIndex).getBackOdds().trim();

            for (int i = 0; i < omitData.size(); i++)
            {
                String currentOmit = omitData.get(i).getCurrentOmit().trim();
                String willOdds = omitData.get(i).getWillOdds().trim();
                String backOdds = omitData.get(i).getBackOdds().trim();

                // The loop only acts at i == position, so only the row being bound is coloured.
                if (i == position)
                {
                    if (currentOmit.equals(maxCurrentOmit))
                    {
                        viewHolder.tv_current_omit.setTextColor(Color.RED);
                    }
                    else
                    {
                        viewHolder.tv_current_omit
                                .setTextColor(trendUI
                                        .getResources()
                                        .getColor(
                                                R.color.betgpc_x115_omit_trend_listview_item_hui));
                    }

                    if (willOdds.equals(maxWillOdds))
                    {
                        viewHolder.tv_will_odds.setTextColor(Color.RED);
                    }
                    else
                    {
                        viewHolder.tv_will_odds
                                .setTextColor(trendUI
                                        .getResources()
                                        .getColor(
                                                R.color.betgpc_x115_omit_trend_listview_item_hui));
                    }

                    if (backOdds.equals(maxBackOdds))
                    {
                        viewHolder.tv_back_odds.setTextColor(Color.RED);
                    }
                    else
                    {
                        viewHolder.tv_back_odds
                                .setTextColor(trendUI
                                        .getResources()
                                        .getColor(
                                                R.color.betgpc_x115_omit_trend_listview_item_hui));
                    }
                }
            }
        }

        private YiLouBean getMaxCurrentOmitBean(Vector<YiLouBean> data)
        {
            return Collections.max(data, new CurrentOmitComparator());
        }

        private YiLouBean getMaxWillOddsBean(Vector<YiLouBean> data)
        {
            return Collections.max(data, new WillOddsComparator());
        }

        private YiLouBean getMaxBackOddsBean(Vector<YiLouBean> data)
        {
            return Collections.max(data, new BackOddsComparator());
        }
    }

    /**
     * Caches the six child views per row so recycled rows skip findViewById.
     */
    private static class ViewHolder
    {
        private ImageView iv_trend_num;

        private TextView tv_max_omit;

        private TextView tv_last_omit;

        private TextView tv_current_omit;

        private TextView tv_will_odds;

        private TextView tv_back_odds;
    }

    /**
     * 当前遗漏比较器
     */
    private class CurrentOmitComparator implements Comparator<YiLouBean>
    {

        @Override
        public int compare(YiLouBean lhs, YiLouBean rhs)
        {
            // If either value fails to parse, result stays 0 and the pair counts as equal, so
            // unparseable entries never win against the other in that comparison.
            Double result = 0D;
            String left = getLegalStr(lhs.getCurrentOmit());
            String right = getLegalStr(rhs.getCurrentOmit());
            try
            {
                // Commas are stripped first, so "1,234" versus "987" becomes 1234 - 987 > 0 and
                // the comparison returns 1.
                result = Double.parseDouble(left) - Double.parseDouble(right);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Only the sign of the difference is returned, so fractional gaps such as 0.25 still
            // give 1 instead of being truncated to 0.
            return result > 0 ? 1 : result < 0 ? -1 : 0;
        }

    }

    /**
     * 去除首尾空白及字符串中包含的逗号
     */
    private String getLegalStr(String str)
    {
        return str.trim().replace(",", "").replace("，", "");
    }

    /**
     * 理论赔率比较器
     */
    private class WillOddsComparator implements Comparator<YiLouBean>
    {

        @Override
        public int compare(YiLouBean lhs, YiLouBean rhs)
        {
            Double result = 0D;
            String left = getLegalStr(lhs.getWillOdds());
            String right = getLegalStr(rhs.getWillOdds());
            try
            {
                // Same parsing rule as the current-omit comparator, applied to the will-odds text.
                result = Double.parseDouble(left) - Double.parseDouble(right);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return result > 0 ? 1 : result < 0 ? -1 : 0;
        }

    }

    /**
     * 返还赔率比较器
     */
    private class BackOddsComparator implements Comparator<YiLouBean>
    {

        @Override
        public int compare(YiLouBean lhs, YiLouBean rhs)
        {
            Double result = 0D;
            String left = getLegalStr(lhs.getBackOdds());
            String right = getLegalStr(rhs.getBackOdds());
            try
            {
                // Same parsing rule as the current-omit comparator, applied to the back-odds text.
                result = Double.parseDouble(left) - Double.parseDouble(right);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return result > 0 ? 1 : result < 0 ? -1 : 0;
        }

    }

}
