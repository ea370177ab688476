/*
 * Shows a grid of how often each poker hand type and each card rank came up per date, using data
 * fetched over the network. onCreate reads the ParamBean argument and seeds seven blank date rows
 * and eighteen column titles. onStart requests the data, and a successful reply fills the date and
 * count lists and then relabels the grid through updateData and addViews. A failed or non-"0000"
 * reply schedules a retry message three seconds later. A local broadcast also triggers a refetch
 * while the fragment is between onResume and onPause.
 */
package com.cysabex.widget.betgpc.klpoker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GetKjTongJiTool;
import com.cysabex.widget.betgpc.common.LocalLocalReceiverTool;
import com.cysabex.widget.betgpc.domain.entry.CurrentTermBean;
import com.cysabex.widget.betgpc.klpoker.bean.KaiJiangTongJiBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KaiJiangTongJiFragment extends BaseFragment {

    private View fragmentView;

    protected String nowTerm;
    protected String nowTermSimString;

    private ParamBean paramBean;

    private TextView tv_update_qihao;
    private LinearLayout ll_center, ll_left_title;
    /**
     * mTitle holds the column headers and mDateTitles the row labels; kaiJiangTimes holds one list
     * of count strings per row, in the same column order as mTitle.
     */
    private ArrayList<String> mTitle, mDateTitles;
    private ArrayList<ArrayList<String>> kaiJiangTimes;
    private CurrentTermBean currentTermBean;
    private GetKjTongJiTool getKjTjTool;

    /**
     * Last two characters of the latest issue number, shown in tv_update_qihao; it stays null
     * until the first successful reply.
     */
    private String updateToNo;
    /**
     * 日期list
     */
    private List<String> dateList;
    /**
     * 每个日期相应的牌型出现总次数
     */
    private Map<String, List<KaiJiangTongJiBean.ItemData>> kjtjDataMap;
    /**
     * Text size for date and count cells, set in onCreate by initTextSize before any view is
     * built.
     */
    private float date_size;
    private LocalLocalReceiverTool mLocalLocalReceiverTool;

    /**
     * Message 0 is the delayed retry posted after a failed fetch; onPause clears any that are
     * still pending.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getKjTjData();
                    break;
            }
        }

    };
    /**
     * Registered in onResume and removed in onPause, so broadcasts only refresh the grid while the
     * fragment is resumed.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (intent.getAction().equalsIgnoreCase("com.betgpc.poker.update_cq")) {
                getKjTjData();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fresh view is inflated on each call and built from the titles and counts currently
        // held, so a recreated view shows the last fetched data.
        initViews();
        return fragmentView;
    }

    protected void initViews() {
        fragmentView = View.inflate(getActivity(), R.layout.betgpc_poker_kjtongji_fragment, null);

        tv_update_qihao = (TextView) fragmentView.findViewById(R.id.tv_update_qihao);
        ll_center = (LinearLayout) fragmentView.findViewById(R.id.ll_center);
        ll_left_title = (LinearLayout) fragmentView.findViewById(R.id.ll_left_title);

        tv_update_qihao.setText(StringTool.isNotNull(updateToNo) ? updateToNo : "");

        addViews();
    }

    /**
     * Runs mDateTitles.size()+1 passes: passes 0..n-1 are date rows and pass n is the header row
     * of mTitle labels, placed below them. When the containers already hold exactly n date labels
     * and n+1 rows, the existing TextViews are relabelled in place; otherwise new views are
     * appended. The first call on a fresh layout therefore builds the grid, and later calls after
     * updateData only change text. With seven dates and eighteen titles, that gives seven 20dp
     * rows and one 45dp header row, each holding eighteen cells 60dp wide.
     */
    private void addViews() {

        for (int j = 0; j < mDateTitles.size() + 1; j++) {
            Log.d("fxj", "addViews...开奖统计");
            // 添加日期view
            if (j != mDateTitles.size()) {
                int leftChildCount = ll_left_title.getChildCount();
                // The left column has no label for the header row, so its full child count is n
                // rather than n+1.
                if (leftChildCount != 0 && (leftChildCount == mDateTitles.size())) {
                    TextView date = (TextView) ll_left_title.getChildAt(j);
                    date.setText(mDateTitles.get(j));
                } else {
                    TextView date = new TextView(getActivity());
                    date.setHeight(dip2px(20));
                    date.setWidth(dip2px(60));
                    date.setGravity(Gravity.CENTER);
                    date.setTextColor(Color.WHITE);
                    date.setTextSize(date_size);
                    date.setText(mDateTitles.get(j));
                    ll_left_title.addView(date);
                }
            }
            // 添加开奖时间数据
            int centerChildCount = ll_center.getChildCount();
            if (centerChildCount != 0 && (centerChildCount == mDateTitles.size() + 1)) {
                LinearLayout row = (LinearLayout) ll_center.getChildAt(j);
                for (int i = 0; i < mTitle.size(); i++) {
                    TextView cell = (TextView) row.getChildAt(i);
                    if (j != mDateTitles.size()) {
                        // A row with no counts is shown blank; otherwise each row list must hold
                        // at least mTitle.size() entries, since i runs over all eighteen columns.
                        if (kaiJiangTimes == null || kaiJiangTimes.size() == 0) {
                            cell.setText("");
                        } else if (kaiJiangTimes.get(j) == null || kaiJiangTimes.get(j).size() == 0) {
                            cell.setText("");
                        } else {
                            String count = kaiJiangTimes.get(j).get(i);
                            if (StringTool.isNull(count)) {
                                count = "";
                            }
                            cell.setText(count);
                        }
                    } else {
                        String title = mTitle.get(i);
                        cell.setText(title);
                    }
                }
            } else {
                LinearLayout row = new LinearLayout(getActivity());
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                for (int k = 0; k < mTitle.size(); k++) {
                    TextView cell = new TextView(getActivity());
                    cell.setWidth(dip2px(60));
                    // Only the last date row (index n-1) gets the yellow text colour; the other
                    // date rows and the header row are white.
                    if (j != mDateTitles.size() - 1) {
                        cell.setTextColor(Color.WHITE);
                    } else {
                        cell.setTextColor(Color.parseColor("#ffcc00"));
                    }
                    cell.setGravity(Gravity.CENTER);
                    //==========grid数据================
                    if (j != mDateTitles.size()) {
                        cell.setTextSize(date_size);
                        cell.setHeight(dip2px(20));
                        if (kaiJiangTimes == null || kaiJiangTimes.size() == 0) {
                            cell.setText("");
                        } else if (kaiJiangTimes.get(j) == null || kaiJiangTimes.get(j).size() == 0) {
                            cell.setText("");
                        } else {
                            String count = kaiJiangTimes.get(j).get(k);
                            if (StringTool.isNull(count)) {
                                count = "";
                            }
                            cell.setText(count);
                        }
                    } else {
                        String title = mTitle.get(k);
                        cell.setHeight(dip2px(45));
                        cell.setText(title);
                    }
                    row.addView(cell);
                }
                ll_center.addView(row, rowParams);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("fxj", "KaiJiangTongJiFragment....onCreate");
        // Requires arguments set through getInstance; the bean's lotteryId is sent with every
        // fetch.
        paramBean = (ParamBean) getArguments().getSerializable("paramBean");
        initData();

        initTextSize();
    }

    /**
     * Picks a base size n from the scaled-density band and multiplies it back by that density. For
     * example, 3.0 falls in the 3.0 to 3.5 band, giving n = 4 and a size of 12. A density of 1.5
     * gives 8 × 1.5 = 12, and 2.5 gives 5 × 2.5 = 12.5.
     */
    private void initTextSize() {
        float fontScale = getActivity().getResources().getDisplayMetrics().scaledDensity;
        Log.d("fxj", "字体比例:" + fontScale);
        int n;
        if (fontScale < 2.0) {
            n = 8;
        } else if (fontScale < 2.5) {
            n = 6;
        } else if (fontScale < 3.0f) {
            n = 5;
        } else if (fontScale < 3.5) {
            n = 4;
        } else {
            n = 3;
        }
        date_size = (float) n * getActivity().getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches on every start, so returning to the fragment reloads the statistics.
        getKjTjData();
    }

    /**
     * Reuses one GetKjTongJiTool across calls and receives the result through the callback. Both
     * failure paths post message 0, so the fetch repeats every three seconds until a "0000" reply
     * arrives or onPause clears the queue.
     */
    private void getKjTjData() {
        if (getKjTjTool == null) {
            getKjTjTool = new GetKjTongJiTool();
        }

        getKjTjTool.getPokerKjTongJi(getActivity(), baseUI.netConnect, paramBean.lotteryId, "7", new GetKjTongJiTool.GetPokerKjTongJiCallBack() {
            @Override
            public void getPokerKjTongJiFail() {
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }

            @Override
            public void getPokerKjTongJiData(KaiJiangTongJiBean kjTongJiData) {
                if (kjTongJiData.ro.respCode.equals("0000")) {
                    dateList = kjTongJiData.resp.dateList;
                    String lastNo = kjTongJiData.resp.lastIssueNo;
                    // Keeps only the last two characters, so an issue number ending in 042 shows
                    // as 42; a non-null value must have at least two characters for substring.
                    updateToNo = StringTool.isNull(lastNo) ? "" : lastNo.substring(lastNo.length() - 2);
                    kjtjDataMap = kjTongJiData.resp.zsMap;
                    updateData();
                } else {
                    mHandler.sendEmptyMessageDelayed(0, 3000);
                }


            }
        });
    }

    /**
     * Copies the returned dates into the row labels, then relabels the grid. For each date, it
     * replaces that row's counts with the counts field of the map entries, in order. It relies on
     * dateList having no more entries than kaiJiangTimes has rows (seven), and on every date
     * having a list in kjtjDataMap.
     */
    private void updateData() {
        tv_update_qihao.setText(StringTool.isNotNull(updateToNo) ? updateToNo : "");

        mDateTitles.clear();
        mDateTitles.addAll(dateList);

        for (int i = 0; i < dateList.size(); i++) {
            ArrayList<String> kaiJiangTime = kaiJiangTimes.get(i);
            // Each row list is cleared and refilled in place, so addViews reads the same list
            // objects it was built from.
            kaiJiangTime.clear();

            List<KaiJiangTongJiBean.ItemData> itemDatas = kjtjDataMap.get(dateList.get(i));
            for (int j = 0; j < itemDatas.size(); j++) {
                KaiJiangTongJiBean.ItemData data = itemDatas.get(j);

                String counts = data.counts;
                kaiJiangTime.add(counts);
            }
        }

        addViews();
    }

    /**
     * Each list is only created when null, so repeated calls keep the current contents. The seven
     * blank date labels and seven empty count rows let the grid be drawn with blank cells before
     * any data arrives.
     */
    private void initData() {
        if (mTitle == null) {
            mTitle = new ArrayList<>();
            mTitle.add("对子");
            mTitle.add("同花");
            mTitle.add("顺子");
            mTitle.add("豹子");
            mTitle.add("同花顺");

            mTitle.add("A");
            mTitle.add("2");
            mTitle.add("3");
            mTitle.add("4");
            mTitle.add("5");
            mTitle.add("6");
            mTitle.add("7");
            mTitle.add("8");
            mTitle.add("9");
            mTitle.add("10");
            mTitle.add("J");
            mTitle.add("Q");
            mTitle.add("K");
        }

        if (mDateTitles == null) {
            mDateTitles = new ArrayList<>();
            mDateTitles.add("");
            mDateTitles.add("");
            mDateTitles.add("");
            mDateTitles.add("");
            mDateTitles.add("");
            mDateTitles.add("");
            mDateTitles.add("");
        }

        if (kaiJiangTimes == null) {
            kaiJiangTimes = new ArrayList<>();
            for (int i = 0; i < mDateTitles.size(); i++) {
                ArrayList<String> kaiJiangTime = new ArrayList<>();
                kaiJiangTimes.add(kaiJiangTime);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("fxj", "KaiJiangTongJiFragment....onResume");
        // The tool is created once and reused; onPause calls it without a null check, which relies
        // on onResume having run first.
        if(mLocalLocalReceiverTool == null)
        {
            mLocalLocalReceiverTool = new LocalLocalReceiverTool();
        }
        mLocalLocalReceiverTool.registerReceiver(getActivity(), mReceiver, "com.betgpc.poker.update_cq");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("fxj", "KaiJiangTongJiFragment....onPause");
        // Drops any pending retry, so no fetch starts while the fragment is paused.
        mHandler.removeCallbacksAndMessages(null);
        mLocalLocalReceiverTool.unRegisterReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("fxj", "KaiJiangTongJiFragment....onDestroy");

    }

    /**
     * Converts dp to pixels, rounding to nearest: at density 2.0, 60dp gives 0.5 + 120 = 120.5,
     * which truncates to 120.
     */
    public int dip2px(float dip) {
        float scale = getActivity().getResources().getDisplayMetrics().density;
        return (int) (0.5F + dip * scale);
    }

    /**
     * Stores the bean under the same key that onCreate reads back.
     */
    public static KaiJiangTongJiFragment getInstance(ParamBean paramBean) {
        KaiJiangTongJiFragment fragment = new KaiJiangTongJiFragment();
        Bundle args = new Bundle();
        args.putSerializable("paramBean", paramBean);
        fragment.setArguments(args);
        return fragment;
    }
}
