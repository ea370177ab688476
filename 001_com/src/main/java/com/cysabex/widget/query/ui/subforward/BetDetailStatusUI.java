/*
 * Shows a vertical timeline of a bet plan's status steps. initData reads the step count and the
 * reached step from the launching Intent. It then builds parallel lists of keys and labels from
 * BetStatusView's shared status list and map. initView binds these lists through BetStatusAdapter,
 * which draws rows up to the reached step in orange and later rows in gray, with lines joining the
 * circles.
 */
package com.cysabex.widget.query.ui.subforward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.title.TitleBean;
import com.cysabex.widget.query.control.title.TitleControl;
import com.cysabex.widget.query.control.view.comm.BetStatusView;
import com.velteren.common.ui.BaseUI;

import java.util.ArrayList;

/**
 * 注单详细信息（状态界面）
 */
public class BetDetailStatusUI extends BaseUI {

    private LayoutInflater inflater;                    // 元素创建器

    /**
     * Holds the Intent value until initData turns it into the row count 2n-1.
     */
    public int statusNum;                               // 定义的状态值

    /**
     * Index of the last reached row; rows at or before it are styled as done. Defaults to 0.
     */
    int currentStatusNum;                               // 获得显示的状态

    /**
     * Label for each row, looked up in BetStatusView.betStatusMap with the entry of keys at the
     * same index.
     */
    private ArrayList<String> allStatus = new ArrayList<String>();

    private ArrayList<String> keys = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 加载页面
        setContentView(R.layout.query_status);
        // initData must run before initView so the lists are filled when the adapter is created.
        initData();
        initView();
    }

    private void initData() {

        currentStatusNum = getIntent().getIntExtra("currentStatusNum", 0);
        statusNum = getIntent().getIntExtra("statusNum", 0);
        // For example, an extra of 2 gives 3 rows and an extra of 3 gives 5. A missing extra gives
        // 0 and then -1, so the loop adds no rows.
        statusNum = statusNum * 2 - 1;

        for (int i = 0; i < statusNum; i++) {
            String key;
            // With 3 rows the last row takes the last entry of betStatus, and with 5 rows it takes
            // the second-to-last; every other row takes entry i. So 3 rows use entries 0, 1 and
            // size-1.
            if (statusNum == 3 && i == statusNum - 1) {
                key = BetStatusView.betStatus.get(BetStatusView.betStatus.size() - 1);
            } else if (statusNum == 5 && i == statusNum - 1) {
                key = BetStatusView.betStatus.get(BetStatusView.betStatus.size() - 2);
            } else {
                key = BetStatusView.betStatus.get(i);
            }
            keys.add(key);
            allStatus.add(BetStatusView.betStatusMap.get(key));
        }

    }

    private void initView() {

        initBase();
        // getView inflates rows with this inflater, so it has to be set before the list is drawn.
        inflater = LayoutInflater.from(this);

        TitleControl titleCtl = (TitleControl) findViewById(R.id.titleCtl);
        titleCtl.bindView(new TitleBean(0, this, "方案状态信息",
                null, false));

        ListView listView = (ListView) findViewById(R.id.lvBetStatus);
        // 加载adapter
        BetStatusAdapter adapter = new BetStatusAdapter();

        listView.setAdapter(adapter);
    }

    /**
     * 用于进行页面元素重用的缓存对象
     */
    public final class BetStatusHolder {

        public TextView betStatusTitle; // 标题

        public TextView betStatus;      // 状态

        /**
         * 绘画部分
         */
        public TextView leftCircle;     // 状态圆圈

        public LinearLayout leftLineUp; // 状态圆圈的位置左上线

        public LinearLayout leftLineDown; // 状态圆圈的位置左下线

    }

    class BetStatusAdapter extends BaseAdapter {
        public BetStatusAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return allStatus.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the status text.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            BetStatusHolder holder;
            // A row is inflated only when the ListView has no recycled view to hand back.
            if (convertView == null) {
                holder = new BetStatusHolder();
                convertView = inflater.inflate(R.layout.query_status_item,
                        null);
                holder.leftCircle = (TextView) convertView
                        .findViewById(R.id.leftCircle);
                holder.leftLineDown = (LinearLayout) convertView
                        .findViewById(R.id.leftLineDown);
                holder.leftLineUp = (LinearLayout) convertView
                        .findViewById(R.id.leftLineUp);
                holder.betStatusTitle = (TextView) convertView
                        .findViewById(R.id.betStatusTitle);
                holder.betStatus = (TextView) convertView
                        .findViewById(R.id.betStatus);

                // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
                convertView.setTag(holder);
            } else {
                holder = (BetStatusHolder) convertView.getTag();
            }

            // Row text is set whenever status entries exist, including when currentStatusNum is 0.
            if (allStatus != null
                    && allStatus.size() > 0) {
                holder.betStatus.setText(allStatus.get(position));
                holder.betStatusTitle.setText(keys.get(position));

            }
            // Example with 3 rows and currentStatusNum 1: row 0 is orange with both lines orange.
            // Row 1 is orange with a gray down line, because the next step is not reached. Row 2
            // is all gray.
            if (position <= currentStatusNum) {

                holder.betStatus
                        .setBackgroundResource(R.drawable.query_bet_detail_status_before);
                holder.leftCircle
                        .setBackgroundResource(R.drawable.query_bet_detail_status_circle_before);
                if (position != currentStatusNum) {
                    holder.leftLineDown
                            .setBackgroundResource(R.color.query_detail_jjc_orange);
                } else {
                    holder.leftLineDown
                            .setBackgroundResource(R.color.query_detail_jjc_status_gray);
                }
                holder.leftLineUp
                        .setBackgroundResource(R.color.query_detail_jjc_orange);
                holder.betStatusTitle
                        .setTextColor(getResources()
                                .getColorStateList(
                                        R.color.query_detail_jjc_orange));
            } else {
                holder.betStatus
                        .setBackgroundResource(R.drawable.query_bet_detail_status_after);
                holder.leftCircle
                        .setBackgroundResource(R.drawable.query_bet_detail_status_circle_after);
                holder.leftLineDown
                        .setBackgroundResource(R.color.query_detail_jjc_status_gray);
                holder.leftLineUp
                        .setBackgroundResource(R.color.query_detail_jjc_status_gray);
                holder.betStatusTitle
                        .setTextColor(getResources()
                                .getColorStateList(
                                        R.color.query_detail_jjc_status_gray2));

            }

            // Visibility is reset first because a recycled view may still have a line hidden from
            // its previous position.
            holder.leftLineUp.setVisibility(View.VISIBLE);
            holder.leftLineDown.setVisibility(View.VISIBLE);
            // The first row has no line above its circle and the last row none below; a single row
            // hides both.
            if (position == 0) {
                holder.leftLineUp.setVisibility(View.INVISIBLE);
            }
            if (position == allStatus.size() - 1) {
                holder.leftLineDown.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }
}
