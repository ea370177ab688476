/*
 * Draws a two-row chart for 18 fixed labels: a row of percentage bars above a row of title texts,
 * showing either the current term's ratios or the previous term's. While the fragment is resumed,
 * local broadcasts drive it. Current ratios arrive in broadcasts, while previous-term ratios are
 * fetched through GetKlpkBetBiliTool and retried every 5 s via mHandler on failure.
 * mCurrentBiliValues or mLastBiliValues is copied into mBiliValues, which is the only list
 * addViews draws, and isShowLastBili decides which source is on screen. onCreate must run initData
 * before onCreateView calls initViews, since initViews clears lists that initData creates.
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
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GetKlpkBetBiliTool;
import com.cysabex.widget.betgpc.common.LocalLocalReceiverTool;
import com.cysabex.widget.betgpc.domain.entry.CurrentTermBean;
import com.cysabex.widget.betgpc.klpoker.bean.BetBiliBean;
import com.cysabex.widget.betgpc.klpoker.view.TiaoXinTuView;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BetBiliFragment extends BaseFragment {
    /**
     * Width of each bar column and title cell, converted to pixels through dip2px.
     */
    private int TITLE_WIDTH = 60;//单位是dp
    /**
     * Multiplier turning a ratio into a bar height passed to TiaoXinTuView.setSize; ratios above
     * 50 are capped, so the tallest bar is 2.4 * 50 = 120.
     */
    private float PER_BILI_HEIGHT = 2.4f;
    private int CONTENT_HEIGHT = 140;//单位是dp

    /**
     * Default bar color; SELECT_COLOR marks bars whose label appears in the previous term's
     * result.
     */
    private String NOMAL_COLOR = "#75e516";
    private String SELECT_COLOR = "#ffcc00";

    private View fragmentView;
    private LinearLayout ll_center;
    /**
     * Row views keyed by row index (0 for bars, 1 for titles), so later redraws update existing
     * views instead of adding new rows to ll_center.
     */
    private LinkedHashMap<Integer, LinearLayout> viewCaches;

    private ArrayList<String> mTitle;
    private ArrayList<String> mDefaultShowSortList;
    private ArrayList<String> mBiliValues;
    private ArrayList<String> mCurrentBiliValues;
    private ArrayList<String> mLastBiliValues;
    /**
     * Holds two entries, mTitle and mBiliValues, and addViews uses only its size, which gives the
     * two rows it builds.
     */
    private ArrayList<ArrayList<String>> mListData;
    private CurrentTermBean currentTermBean;
    private TextView tv_qihao_up;
    private View ll_timer_container;
    private TextView tv_updateTime;
    private TextView tv_timer;
    private View ll_kj_haoma_container;
    private TextView tv_kj_haoma;
    /**
     * True after a show_last_bili broadcast and false after show_current_bili; it decides whether
     * incoming current ratios are drawn and whether result highlighting applies.
     */
    private boolean isShowLastBili;
    private LocalLocalReceiverTool mLocalLocalReceiverTool;
    private ParamBean paramBean;
    private String sysTime;
    /**
     * Result text from the last show_last_bili broadcast, split on '|' by addViews to pick
     * highlighted bars.
     */
    private String resultDesc = "";
    private GetKlpkBetBiliTool getKlpkBetBiliTool;
    /**
     * Message 0 re-runs getLastBili; it is posted with a 5 s delay after a failed or non-"0000"
     * response, and onPause drops any pending one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getLastBili();
                    break;
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("BetBili", "BetBiliFragment .....onCreateView() ");
        // initViews clears viewCaches and mBiliValues, so it depends on onCreate having already
        // run initData.
        initViews();
        return fragmentView;
    }

    protected void initViews() {
        fragmentView = View.inflate(getActivity(), R.layout.betgpc_poker_betbili_fragment, null);
        tv_qihao_up = (TextView) fragmentView.findViewById(R.id.tv_qihao_up);
        ll_timer_container = fragmentView.findViewById(R.id.ll_timer_container);
        tv_updateTime = (TextView) fragmentView.findViewById(R.id.tv_updateTime);
        tv_timer = (TextView) fragmentView.findViewById(R.id.tv_timer);
        ll_kj_haoma_container = fragmentView.findViewById(R.id.ll_kj_haoma_container);
        tv_kj_haoma = (TextView) fragmentView.findViewById(R.id.tv_kj_haoma);

        ll_center = (LinearLayout) fragmentView.findViewById(R.id.ll_center);
        // A freshly inflated layout has an empty ll_center, so cached rows from an earlier view
        // must be dropped or addViews would update views that are no longer shown.
        viewCaches.clear();
        mBiliValues.clear();
        setClickListener();
    }

    /**
     * On the first call each row is built and cached; later calls only update the cached views, so
     * the number of bars is fixed by the first mBiliValues list drawn.
     */
    private void addViews() {
        for (int position = 0; position < mListData.size(); position++) {
            LinearLayout view = viewCaches.get(position);

            if (view != null) {
                if (position == 0) {
                    // Fetches cached bars by child index, relying on each later ratio list having
                    // the same length as the one used to build the row.
                    for (int i = 0; i < mBiliValues.size(); i++) {
                        TiaoXinTuView txView = (TiaoXinTuView) view.getChildAt(i);
                        // Bar height is PER_BILI_HEIGHT times the ratio capped at 50, e.g. "30"
                        // gives 72 and "80" gives 120; the text keeps the uncapped value.
                        txView.setSize(10, PER_BILI_HEIGHT * (Integer.parseInt(mBiliValues.get(i)) > 50 ? 50 : Integer.parseInt(mBiliValues.get(i))));

                        // A null resultDesc yields no parts, so highlighting is skipped and every
                        // bar gets the default color.
                        String[] results = resultDesc == null ? new String[0] : resultDesc.split("\\|");
                        if (isShowLastBili && results.length >= 2) {
                            // With resultDesc "A 5 K|对子", the bars for A, 5 and K match because
                            // the first part contains them, and 对子 matches because it equals the
                            // second part.
                            if (results[0].contains(mTitle.get(i)) || results[1].equals(mTitle.get(i))) {// 如果是中的值，则换色
                                txView.setColor(Color.parseColor(SELECT_COLOR));
                                txView.setShadowLayer(false);
                            } else {
                                txView.setColor(Color.parseColor(NOMAL_COLOR));
                                txView.setShadowLayer(true);
                            }
                        } else {
                            txView.setColor(Color.parseColor(NOMAL_COLOR));
                            txView.setShadowLayer(true);
                        }
                        txView.setTxt(Integer.parseInt(mBiliValues.get(i)) + "%");
                    }
                } else if (position == 1) {
                    for (int i = 0; i < mTitle.size(); i++) {
                        // Titles are found by the ids 10000 + index given to them when the row was
                        // first built.
                        TextView tvTitle = (TextView) view.findViewById(i + 10000);
                        tvTitle.setText(mTitle.get(i));
                    }
                }
            } else {
                LinearLayout view1 = new LinearLayout(getActivity());
                view1.setOrientation(LinearLayout.HORIZONTAL);

                // Row 0 holds the bars and every other row holds the titles; both use the same
                // column width so bar i sits above title i.
                if (position == 0) {
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(dip2px(TITLE_WIDTH), dip2px(CONTENT_HEIGHT));
                    params1.gravity = Gravity.CENTER_HORIZONTAL;

                    for (int i = 0; i < mBiliValues.size(); i++) {
                        TiaoXinTuView txView = new TiaoXinTuView(getActivity());
                        txView.setSize(10, PER_BILI_HEIGHT * (Integer.parseInt(mBiliValues.get(i)) > 50 ? 50 : Integer.parseInt(mBiliValues.get(i))));
                        txView.setColor(Color.parseColor(NOMAL_COLOR));
                        txView.setShadowLayer(true);
                        txView.setTxt(Integer.parseInt(mBiliValues.get(i)) + "%");
                        view1.addView(txView, params1);
                    }

                } else {
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(dip2px(TITLE_WIDTH), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params2.gravity = Gravity.CENTER_HORIZONTAL;
                    for (int i = 0; i < mTitle.size(); i++) {
                        TextView tvTitle = new TextView(getActivity());
                        // Offsetting by 10000 gives each title an id that the cached branch above
                        // can look up again.
                        tvTitle.setId(i + 10000);
                        tvTitle.setText(mTitle.get(i));
                        tvTitle.setTextColor(Color.WHITE);
                        tvTitle.setHeight(dip2px(45));
                        tvTitle.setGravity(Gravity.CENTER);
                        view1.addView(tvTitle, params2);
                    }
                }

                // Caching by position means this branch runs only once per row until initViews
                // clears the cache.
                viewCaches.put(position, view1);

                ll_center.addView(view1);
            }
        }
    }

    public void setClickListener() {
        ll_timer_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("BetBili", "BetBiliFragment....onCreate");
        initData();
        // getArguments is read without a null check, so the fragment must be created through
        // getInstance, which stores paramBean.
        paramBean = (ParamBean) getArguments().getSerializable("paramBean");
    }

    /**
     * Each list is created only when still null, so repeated calls keep existing data; mListData
     * is then refilled with references to mTitle and mBiliValues.
     */
    private void initData() {
        // Display labels, index-aligned with mDefaultShowSortList and with every ratio list; all
        // of them hold 18 entries.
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

        // Response keys for each column in display order: the first five are matched against an
        // item's area, the rest against an item's code.
        if (mDefaultShowSortList == null) {
            mDefaultShowSortList = new ArrayList<>();
            mDefaultShowSortList.add("dzbx");
            mDefaultShowSortList.add("thbx");
            mDefaultShowSortList.add("szbx");
            mDefaultShowSortList.add("bzbx");
            mDefaultShowSortList.add("thsbx");
            mDefaultShowSortList.add("1");
            mDefaultShowSortList.add("2");
            mDefaultShowSortList.add("3");
            mDefaultShowSortList.add("4");
            mDefaultShowSortList.add("5");
            mDefaultShowSortList.add("6");
            mDefaultShowSortList.add("7");
            mDefaultShowSortList.add("8");
            mDefaultShowSortList.add("9");
            mDefaultShowSortList.add("10");
            mDefaultShowSortList.add("11");
            mDefaultShowSortList.add("12");
            mDefaultShowSortList.add("13");
        }

        if (mCurrentBiliValues == null) {
            mCurrentBiliValues = new ArrayList<>();
            initCurrentBiliValue();
        }

        if (mListData == null) {
            mListData = new ArrayList<>();
        }

        if (mLastBiliValues == null) {
            mLastBiliValues = new ArrayList<>();
            initLastBiliValue();
        }

        if (mBiliValues == null) {
            mBiliValues = new ArrayList<>();
        }

        if (viewCaches == null) {
            viewCaches = new LinkedHashMap<>();
        }

        // 填充数据
        mListData.clear();
        mListData.add(mTitle);
        mListData.add(mBiliValues);
    }

    /**
     * Resets the previous-term ratios to 18 zeros, one per label, so the bar row keeps its length
     * when no data came back.
     */
    private void initLastBiliValue() {
        mLastBiliValues.clear();
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
        mLastBiliValues.add("0");
    }

    /**
     * Same reset for the current-term ratios, used at start and when a broadcast carries an empty
     * list.
     */
    private void initCurrentBiliValue() {
        mCurrentBiliValues.clear();
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
        mCurrentBiliValues.add("0");
    }

    /**
     * Copies rather than aliases the source list, so later changes to the current or previous
     * values do not alter the chart until it is redrawn.
     */
    private void updateBiliData(ArrayList<String> data) {
        mBiliValues.clear();
        mBiliValues.addAll(data);
        addViews();
    }


    private void showCurrentBili() {
        updateBiliData(mCurrentBiliValues);
        // The update time is shown only for current ratios; it comes from the sysTime extra of the
        // latest update_bet_bili broadcast.
        tv_updateTime.setText(StringTool.isNotNull(sysTime) ? "已更新至" + sysTime : "");
    }

    private void showLastBili() {
        updateBiliData(mLastBiliValues);
    }

    private void getLastBili() {
        // Without a term bean nothing is requested and the chart keeps the values it already
        // shows.
        if (currentTermBean != null) {
            String lastIssueNo = currentTermBean.getLastIssueNo();

            if (getKlpkBetBiliTool == null) {
                getKlpkBetBiliTool = new GetKlpkBetBiliTool();
            }

            // Requests the ratios of the previous issue number for paramBean's lotteryId; the
            // callback rebuilds mLastBiliValues and redraws the chart.
            getKlpkBetBiliTool.getKlpkBetBili(baseUI, baseUI.netConnect, paramBean.lotteryId, lastIssueNo, new GetKlpkBetBiliTool.GetKlpkBetBiliCallBack() {

                @Override
                public void getBetBiliData(BetBiliBean biliBean) {
                    if (biliBean.ro.respCode.equals("0000")) {
                        List<BetBiliBean.ItemBean> betTrendList = biliBean.resp.betTrendList;
                        mLastBiliValues.clear();

                        // Each key adds the ratio of its first matching item, or "0" if none
                        // matched, so the values stay in line with mTitle.
                        if (betTrendList != null && !betTrendList.isEmpty()) {
                            for (int i = 0; i < mDefaultShowSortList.size(); i++) {
                                String key = mDefaultShowSortList.get(i);
                                boolean flag = false;
                                for (int j = 0; j < betTrendList.size() && !flag; j++) {
                                    BetBiliBean.ItemBean itemBean = betTrendList.get(j);
                                    // Columns 0 to 4 take the first item whose area equals the
                                    // key, ignoring items whose area is "rx_1".
                                    if (i < 5 && key.equals(itemBean.area) && !"rx_1".equals(itemBean.area)) {//前面5个是基本的4个状态+1个同花顺
                                        flag = true;
                                        mLastBiliValues.add(itemBean.ratio);
                                    } else if (i < 5 && !key.equals(itemBean.area) && !"rx_1".equals(itemBean.area)) {
                                    } else if (i >= 5 && key.equals(itemBean.area) && !"rx_1".equals(itemBean.area)) {
                                    } else if (i >= 5 && !key.equals(itemBean.area) && !"rx_1".equals(itemBean.area)) {
                                    } else if (i >= 5 && key.equals(itemBean.code) && "rx_1".equals(itemBean.area)) {
                                        // Columns 5 to 17 take the first item whose area is "rx_1"
                                        // and whose code equals the key; items with other areas
                                        // never fill these columns.
                                        flag = true;
                                        mLastBiliValues.add(itemBean.ratio);
                                    } else if (i >= 5 && !key.equals(itemBean.code) && "rx_1".equals(itemBean.area)) {
                                    }
                                }
                                if (!flag) {
                                    mLastBiliValues.add("0");
                                }
                            }
                        } else {
                            // An empty or null trend list gives 18 zeros, so every bar shows 0%.
                            initLastBiliValue();
                        }

                        showLastBili();
                    } else {
                        // Any response code other than "0000" schedules a retry in 5000 ms through
                        // mHandler message 0.
                        mHandler.sendEmptyMessageDelayed(0, 5 * 1000);
                    }
                }

                @Override
                public void getBetBiliFail() {
                    mHandler.sendEmptyMessageDelayed(0, 5 * 1000);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("BetBili", "BetBiliFragment....onResume");

        if (mLocalLocalReceiverTool == null) {
            mLocalLocalReceiverTool = new LocalLocalReceiverTool();
        }
        // Registers for the four actions before requesting data, so that the reply to the
        // need_bet_bili broadcast can reach mReceiver.
        mLocalLocalReceiverTool.registerReceiver(getActivity(), mReceiver,
                "com.betgpc.poker.update_bet_bili",
                "com.betgpc.poker.show_last_bili",
                "com.betgpc.poker.show_current_bili",
                "com.betgpc.poker.update_timer");
        getCurrentBetBili();
    }

    /**
     * Asks for the current ratios by local broadcast; the answer is expected back as an
     * update_bet_bili broadcast.
     */
    private void getCurrentBetBili() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        Intent intent = new Intent();
        intent.setAction("com.betgpc.poker.need_bet_bili");
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("BetBili", "BetBiliFragment....onPause");
        // Relies on onResume having created the tool; unregistering stops chart updates while
        // paused.
        mLocalLocalReceiverTool.unRegisterReceiver();
        // Drops pending retries so getLastBili does not run while the fragment is paused.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("BetBili", "BetBiliFragment....onDestroy");
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 45 dp at density 1.5 gives
     * 67.5 + 0.5 = 68.
     */
    public int dip2px(float dip) {
        float scale = getActivity().getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    protected BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            if (data != null) {
                if (data.getAction().equalsIgnoreCase("com.betgpc.poker.update_bet_bili")) {
                    ArrayList<String> biliList = data.getStringArrayListExtra("biliList");
                    sysTime = data.getStringExtra("sysTime");

                    // An empty or missing list resets the current values to zeros rather than
                    // keeping the previous term's ones.
                    if (biliList != null && !biliList.isEmpty()) {
                        mCurrentBiliValues.clear();
                        mCurrentBiliValues.addAll(biliList);
                    } else {
                        initCurrentBiliValue();//重置当前投注比例数据
                    }

                    // While the previous term is shown, new current ratios are only stored;
                    // show_current_bili later draws them.
                    if (!isShowLastBili) {
                        showCurrentBili();
                    }


                } else if (data.getAction().equalsIgnoreCase("com.betgpc.poker.show_last_bili")) {
                    // Switches to previous-term mode: the countdown is hidden and the result area
                    // is shown.
                    isShowLastBili = true;
                    ll_timer_container.setVisibility(View.GONE);
                    ll_kj_haoma_container.setVisibility(View.VISIBLE);

                    currentTermBean = (CurrentTermBean) data.getSerializableExtra("currentTermBean");
                    if (currentTermBean != null) {
                        // resultDesc is replaced only when a term bean is present; "等待开奖" is shown
                        // while no result text is available.
                        resultDesc = data.getStringExtra("resultDesc");
                        String lastTermSimString = data.getStringExtra("lastTermSimString");
                        tv_kj_haoma.setText(StringTool.isNull(resultDesc) ? "等待开奖" : resultDesc);
                        tv_qihao_up.setText(lastTermSimString);
                    }

                    getLastBili();
                } else if (data.getAction().equalsIgnoreCase("com.betgpc.poker.show_current_bili")) {
                    Log.d("BetBili", "接受展示当期投注比例广播");
                    isShowLastBili = false;
                    ll_timer_container.setVisibility(View.VISIBLE);
                    ll_kj_haoma_container.setVisibility(View.GONE);

                    currentTermBean = (CurrentTermBean) data.getSerializableExtra("currentTermBean");
                    if (currentTermBean != null) {
                        // Shows only the last two characters of the term number, e.g. "1234567"
                        // gives "67"; a number of two characters or fewer gives an empty label.
                        String nowTerm = currentTermBean.getcut20PeriodicalNum();
                        String nowTermSimString = "";
                        if (StringTool.isNotNull(nowTerm) && nowTerm.length() > 2) {
                            nowTermSimString = nowTerm.substring(nowTerm.length() - 2);
                        }

                        tv_qihao_up.setText(nowTermSimString);
                    }

                    showCurrentBili();
                } else if (data.getAction().equalsIgnoreCase("com.betgpc.poker.update_timer")) {
                    // The countdown falls back to 20 when the broadcast carries no time extra.
                    int time = data.getIntExtra("time", 20);
                    tv_timer.setText(time + "s");
                }
            }
        }
    };


    /**
     * Stores paramBean in the arguments bundle, which onCreate reads back under the same key.
     */
    public static BetBiliFragment getInstance(ParamBean paramBean) {
        BetBiliFragment fragment = new BetBiliFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paramBean", paramBean);
        fragment.setArguments(bundle);
        return fragment;
    }
}
