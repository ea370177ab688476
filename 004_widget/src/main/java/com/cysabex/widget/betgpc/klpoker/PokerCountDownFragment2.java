/*
 * Shows the current lottery term's countdown for the poker screen and runs a loop that refreshes
 * betting odds. It talks to other components only through local broadcasts. Term-state broadcasts,
 * registered in onResume, replace currentTermBean and update the countdown views. Clicks on the
 * last/next term views and change_fragment broadcasts switch which views are visible. A Handler
 * waits until a term number is known, then fetches odds. Each result is reordered into a fixed key
 * order plus the top three by ratio and broadcast, followed by a 20-to-0 one-second countdown
 * before the next fetch. onPause unregisters the receiver and clears every pending message, so the
 * loop only runs between onResume and onPause.
 */
package com.cysabex.widget.betgpc.klpoker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betgpc.baseserver.KjCountDownServer;
import com.cysabex.widget.betgpc.common.GetKlpkBetBiliTool;
import com.cysabex.widget.betgpc.common.LocalLocalReceiverTool;
import com.cysabex.widget.betgpc.common.TermControlTool;
import com.cysabex.widget.betgpc.domain.entry.CurrentTermBean;
import com.cysabex.widget.betgpc.klpoker.bean.BetBiliBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PokerCountDownFragment2 extends BaseFragment implements KjCountDownServer {

    private View fragmentView;

    private View last_qi;

    private View next_qi;

    private TextView tv_other_1;

    private TextView tv_other_2;

    private View rl_container;

    private View ll_deadTime_container;

    private TextView tv_qihao_down;

    private TextView tv_countDown;

    /**
     * Server time from the last successful fetch, resent with every odds broadcast, including
     * rebroadcasts triggered by need_bet_bili.
     */
    private String sysTime;

    /**
     * Null until the first successful fetch. notifyUpdateBetBili reuses it, so a need_bet_bili
     * broadcast can resend odds without a new request.
     */
    private List<BetBiliBean.ItemBean> betTrendList;

    private BetBiliItemCompartor compartor;

    /**
     * Replaced by every term-state broadcast and null until the first one arrives. Handler message
     * 1 keeps polling until it holds a term number.
     */
    protected CurrentTermBean currentTermBean;

    //当前期号
    private String nowTerm;

    /**
     * Last two characters of the current term number, set by the countdown and presale handlers
     * and reused by doLastTime0.
     */
    private String nowTermSimString;

    /**
     * Display mode. 3 means betting is stopped, and the receiver then skips all term-state view
     * updates. It is set by initStates or by a change_fragment broadcast.
     */
    private int item;

    private ParamBean paramBean;

    private GetKlpkBetBiliTool getKlpkBetBiliTool;

    private LocalLocalReceiverTool mLocalLocalReceiverTool;

    /**
     * Seconds left before the next odds fetch. It is reset to 20 after each successful fetch and
     * whenever the countdown runs out.
     */
    private int count = 20;

    /**
     * Fixed output order for biliList. The first five keys are matched against an item's area and
     * the thirteen keys "1" to "13" against its code.
     */
    private ArrayList<String> mDefaultShowSortList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same "paramBean" key that getInstance stores, so the fragment is expected to
        // be created through getInstance.
        paramBean = (ParamBean) getArguments().getSerializable("paramBean");
        initData();
    }

    private void initData(){
        // The null check builds the key list only once per instance.
        if (mDefaultShowSortList == null){
            //初始化 默认赔率排序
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
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initViews();
        return fragmentView;
    }

    private void initViews() {
        // Inflates without a parent, so each onCreateView call builds and returns a fresh view
        // tree.
        fragmentView= View.inflate(getActivity(), R.layout.betgpc_poker_countdown2_fragment,null);

        last_qi = fragmentView.findViewById(R.id.tv_lastQi);
        next_qi = fragmentView.findViewById(R.id.tv_nextQi);
        tv_other_1 = (TextView) fragmentView.findViewById(R.id.tv_other_1);
        rl_container = fragmentView.findViewById(R.id.rl__container);

        tv_other_2 = (TextView) fragmentView.findViewById(R.id.tv_other_2);
        ll_deadTime_container = fragmentView.findViewById(R.id.ll_deadtime_container);
        tv_qihao_down = (TextView) fragmentView.findViewById(R.id.tv_qihao_down);
        tv_countDown = (TextView) fragmentView.findViewById(R.id.tv_countdown);

        setClickListener();
        initStates();
    }

    private void initStates() {//初始化最后时间和封盘信息
        // In stop status only a blank tv_other_1 shows and item becomes 3. Otherwise the countdown
        // container shows. In both cases the last/next term views stay hidden until a
        // change_fragment broadcast or click reveals them.
        boolean isStop = CfmTool.isStopStatus(paramBean.lotteryId);
        if(isStop){//暂停投注
            item = 3;
            last_qi.setVisibility(View.GONE);
            next_qi.setVisibility(View.GONE);
            rl_container.setVisibility(View.GONE);
            tv_other_1.setVisibility(View.VISIBLE);
            tv_other_1.setText("");
        } else{
            last_qi.setVisibility(View.GONE);
            next_qi.setVisibility(View.GONE);
            tv_other_1.setVisibility(View.GONE);
            rl_container.setVisibility(View.VISIBLE);
        }
    }

    private void setClickListener() {
        // Switches to the previous term. It hides the countdown, shows next_qi as the way back,
        // shows a status text, and broadcasts the previous term's suffix and result.
        last_qi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next_qi.setVisibility(View.VISIBLE);
                last_qi.setVisibility(View.GONE);
                rl_container.setVisibility(View.GONE);
                tv_other_1.setVisibility(View.VISIBLE);

                //最后结果描述 展示
                String resultDesc = "";
                //最近一期期号 简要描述, 方便展示 结果
                String lastTermSimString ="";

                if (currentTermBean != null) {
                    String lastTerm = currentTermBean.getcut20LastIssueNo();
                    // Only the last two characters are kept, e.g. "123456" gives "56". A term of
                    // two characters or fewer leaves the suffix empty.
                    if (StringTool.isNotNull(lastTerm) && lastTerm.length() > 2) {
                        lastTermSimString = lastTerm.substring(lastTerm.length() - 2);
                    }
                    resultDesc = currentTermBean.getResultDesc();
                }
                // A non-empty result description shows the drawn text; an empty one shows the
                // waiting text.
                if(StringTool.isNotNull(resultDesc)){
                    tv_other_1.setText("已开奖");
                } else {
                    tv_other_1.setText("等待开奖");
                }

                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
                Intent intent = new Intent();
                intent.setAction("com.betgpc.poker.show_last_bili");
                intent.putExtra("resultDesc",resultDesc);
                intent.putExtra("lastTermSimString",lastTermSimString);
                intent.putExtra("currentTermBean",currentTermBean);
                localBroadcastManager.sendBroadcast(intent);
            }
        });
        // Reverses the last_qi click: it restores the countdown and broadcasts show_current_bili
        // so listeners switch back to the current term's odds.
        next_qi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next_qi.setVisibility(View.GONE);
                last_qi.setVisibility(View.VISIBLE);
                tv_other_1.setVisibility(View.GONE);
                rl_container.setVisibility(View.VISIBLE);

                //当前期的赔率
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
                Intent intent = new Intent();
                intent.setAction("com.betgpc.poker.show_current_bili");
                intent.putExtra("currentTermBean",currentTermBean);
                localBroadcastManager.sendBroadcast(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mLocalLocalReceiverTool == null){
            mLocalLocalReceiverTool = new LocalLocalReceiverTool();
        }
        // Registers all eight actions handled by mReceiver. onPause unregisters them, so
        // broadcasts are only handled while the fragment is resumed.
        mLocalLocalReceiverTool.registerReceiver(getActivity(),mReceiver,"com.cysabex.widget.betgpc.LASTTIME_COUNTDOWN","com.cysabex.widget.betgpc.LASTTIME_0",
                "com.cysabex.widget.betgpc.LASTTIME_DEAD","com.cysabex.widget.betgpc.KJLASTRESULT","com.cysabex.widget.betgpc.KJUPDATE",
                "com.cysabex.widget.betgpc.KJGETFAIL","com.betgpc.poker.change_fragment","com.betgpc.poker.need_bet_bili");

        // Message 1 starts the loop by waiting for a known term before the first odds fetch.
        mHandler.sendEmptyMessage(1);
    }

    //获取赔率数据
    private void getBetBili(){
        if (getKlpkBetBiliTool == null) {
            getKlpkBetBiliTool = new GetKlpkBetBiliTool();
        }
        getKlpkBetBiliTool.getKlpkBetBili(baseUI, baseUI.netConnect,
                paramBean.lotteryId, "", new GetKlpkBetBiliTool.GetKlpkBetBiliCallBack() {
                    @Override
                    public void getBetBiliFail() {
                        // A paused or detached fragment starts no loop; onResume fetches again.
                        if (isResumed()) {
                            mHandler.sendEmptyMessageDelayed(2, 5000);
                        }
                    }

                    @Override
                    public void getBetBiliData(BetBiliBean biliBean) {
                        // A result arriving after onPause is dropped, so no message is posted
                        // after onPause cleared the queue.
                        if (!isResumed()) {
                            return;
                        }
                        // Only respCode "0000" counts as success. On success it stores the data,
                        // broadcasts it, and starts the countdown at once. Any other code retries
                        // after 5 seconds through message 2.
                        if (biliBean.ro.respCode.equals("0000")) {
                            sysTime = biliBean.resp.sysTime;
                            betTrendList = biliBean.resp.betTrendList;
                            notifyUpdateBetBili();
                            count = 20;
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mHandler.sendEmptyMessageDelayed(2, 5000);
                        }
                    }
                });
    }

    //通知更新 赔率数据
    private void notifyUpdateBetBili(){
        /*
         * 按照默认顺序组装
         */
        ArrayList<String> biliList = new ArrayList<String>();
        ArrayList<String> qsanBilis = new ArrayList<>();
        ArrayList<String> qsanXinTais = new ArrayList<>();
        ArrayList<String> qsanCodes = new ArrayList<>();

        // With a null or empty list, all four lists are broadcast empty. Otherwise biliList gets
        // one entry per key, eighteen in all.
        if (betTrendList != null && !betTrendList.isEmpty()) {
            for (int i = 0; i < mDefaultShowSortList.size(); i++) {
                String key = mDefaultShowSortList.get(i);
                boolean flag = false;
                for (int j = 0; j < betTrendList.size() && !flag; j++) {
                    BetBiliBean.ItemBean itemBean = betTrendList.get(j);
                    // The index decides how a key matches. Keys 0 to 4 need an equal area that is
                    // not "rx_1". Later keys need an equal code with area "rx_1". So key "3" at
                    // index 7 only matches an item with code "3" and area "rx_1".
                    if (i < 5 && key.equals(itemBean.area) && !"rx_1".equals(itemBean.area)) {
                        flag = true;
                        biliList.add(itemBean.ratio);
                    } else if (i >= 5 && key.equals(itemBean.code) && "rx_1".equals(itemBean.area)) {
                        flag = true;
                        biliList.add(itemBean.ratio);
                    }
                }
                // A key takes its first matching item, or "0" when none matches, so each key yields
                // exactly one entry.
                if (!flag) {
                    biliList.add("0");
                }
            }


            //按赔率排序,取前三
            ArrayList<BetBiliBean.ItemBean> sortList = new ArrayList<>();
            // Sorts a copy so betTrendList keeps its server order for later rebuilds.
            sortList.addAll(betTrendList);
            if (compartor == null) {
                compartor = new BetBiliItemCompartor();
            }
            Collections.sort(sortList, compartor);
            // Each top-three list always ends with three entries. The outer check guarantees at
            // least one item, so with two items the lists get both ratios followed by "".
            if (sortList.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    qsanBilis.add(sortList.get(i).ratio);
                    qsanXinTais.add(sortList.get(i).area);
                    qsanCodes.add(sortList.get(i).code);
                }
            } else if (sortList.size() < 3) {
                if (sortList.size() < 2) {//只有一条时取第一个,后面2个返回空
                    qsanBilis.add(sortList.get(0).ratio);
                    qsanXinTais.add(sortList.get(0).area);
                    qsanCodes.add(sortList.get(0).code);
                    for (int i = 0; i < 2; i++) {
                        qsanBilis.add("");
                        qsanXinTais.add("");
                        qsanCodes.add("");
                    }
                } else {
                    for (int i = 0; i < 2; i++) {
                        qsanBilis.add(sortList.get(i).ratio);
                        qsanXinTais.add(sortList.get(i).area);
                        qsanCodes.add(sortList.get(i).code);
                    }
                    qsanBilis.add("");
                    qsanXinTais.add("");
                    qsanCodes.add("");
                }
            }

        }
        // Sent even when nothing was fetched, so listeners receive empty lists and the cached
        // sysTime.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        Intent intent = new Intent();
        intent.setAction("com.betgpc.poker.update_bet_bili");
        intent.putExtra("sysTime", sysTime);
        intent.putStringArrayListExtra("biliList", biliList);
        intent.putStringArrayListExtra("qsanBilis", qsanBilis);
        intent.putStringArrayListExtra("qsanXinTais", qsanXinTais);
        intent.putStringArrayListExtra("qsanCodes", qsanCodes);
        intent.putExtra("currentTermBean",currentTermBean);
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing every message stops the countdown, the term poll and any pending retry.
        // onResume later restarts from message 1.
        mLocalLocalReceiverTool.unRegisterReceiver();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void doLastTimecountdown() {
        // Relies on the receiver having just stored currentTermBean. For example, term number
        // "…38" shows "38" as the term label.
        ll_deadTime_container.setVisibility(View.VISIBLE);
        tv_other_2.setVisibility(View.GONE);
        nowTerm = currentTermBean.getcut20PeriodicalNum();
        nowTermSimString = nowTerm.substring(nowTerm.length()-2);
        tv_qihao_down.setText(nowTermSimString);

        //距离最后时间多少秒
        int time = currentTermBean.lastTime;
        // The text is built from the first two colon-separated fields of setDateTime's result,
        // labelled as minutes and seconds.
        String[] times = TermControlTool.setDateTime(time).split(":");
        tv_countDown.setText(times[0] + "分" + times[1] + "秒");
    }

    @Override
    public void doLastTime0() {
        // Hides the countdown and shows a closed-betting message. It reuses the suffix stored by
        // an earlier countdown or presale broadcast.
        ll_deadTime_container.setVisibility(View.GONE);
        tv_other_2.setVisibility(View.VISIBLE);
        tv_other_2.setText(nowTermSimString + "期投注已截止,等待开奖");
    }

    @Override
    public void doLastTimedead() {
        // Same term label as the countdown case, but shows the presale text instead of the
        // remaining time.
        ll_deadTime_container.setVisibility(View.VISIBLE);
        tv_other_2.setVisibility(View.GONE);
        nowTerm = currentTermBean.getcut20PeriodicalNum();
        nowTermSimString = nowTerm.substring(nowTerm.length()-2);
        tv_qihao_down.setText(nowTermSimString);
        tv_countDown.setText("预售中");
    }

    @Override
    public void doKjhaoma_LASTRESULT() {
        // Both draw-result actions only forward the freshly stored term to listeners through
        // update_cq.
        notifyCqUpdate();
    }

    @Override
    public void doKjhaoma_UPDATE() {
        notifyCqUpdate();
    }

    /**
     * 通知更新当前期信息
     */
    private void notifyCqUpdate() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        Intent intent = new Intent();
        intent.setAction("com.betgpc.poker.update_cq");
        intent.putExtra("currentTermBean",currentTermBean);
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void doKjGetFail() {
        // Placeholder term label and a fetching text while term data cannot be obtained.
        tv_qihao_down.setText("*");
        tv_countDown.setText("获取中");
    }

    protected BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent data) {
            // Every term-state action stores the bean it carries even when item is 3. The fetch
            // loop and later clicks therefore always see the latest term, while only the view
            // update is suppressed.
            if (data != null){
                String action = data.getAction();
                if (action.equalsIgnoreCase("com.cysabex.widget.betgpc.LASTTIME_COUNTDOWN")){//显示倒计时
                    currentTermBean = (CurrentTermBean) data.getSerializableExtra("currentTermBean");
                    if (item != 3)
                        doLastTimecountdown();
                }else if (action.equalsIgnoreCase("com.cysabex.widget.betgpc.LASTTIME_0")){//已封盘, 等待开奖
                    currentTermBean = (CurrentTermBean) data.getSerializableExtra("currentTermBean");
                    if (item != 3)
                        doLastTime0();
                }else if (action.equalsIgnoreCase("com.cysabex.widget.betgpc.LASTTIME_DEAD")){//封盘,预售中
                    currentTermBean = (CurrentTermBean) data.getSerializableExtra("currentTermBean");
                    if (item != 3)
                        doLastTimedead();
                }else if(action.equalsIgnoreCase("com.cysabex.widget.betgpc.KJLASTRESULT")){
                    currentTermBean = (CurrentTermBean) data.getSerializableExtra("currentTermBean");
                    if (item != 3)
                        doKjhaoma_LASTRESULT();
                }else if(action.equalsIgnoreCase("com.cysabex.widget.betgpc.KJUPDATE")){
                    currentTermBean = (CurrentTermBean) data.getSerializableExtra("currentTermBean");
                    if (item != 3)
                        doKjhaoma_UPDATE();
                }else if(action.equalsIgnoreCase("com.cysabex.widget.betgpc.KJGETFAIL")){
                    currentTermBean = (CurrentTermBean) data.getSerializableExtra("currentTermBean");
                    if (item != 3)
                        doKjGetFail();
                }else if (action.equalsIgnoreCase("com.betgpc.poker.change_fragment")){
                    // A missing extra counts as 0. Values 0 and 2 show the countdown only, 1 shows
                    // the current term with the last-term button, and 3 shows the stopped view.
                    item = data.getIntExtra("item",0);

                    switch (item){
                        case 0:
                        case 2:// 显示正常内容
                            last_qi.setVisibility(View.GONE);
                            next_qi.setVisibility(View.GONE);
                            tv_other_1.setVisibility(View.GONE);

                            rl_container.setVisibility(View.VISIBLE);

                            break;
                        case 1:// 显示上期按钮 + 当前期赔率
                            // performClick runs next_qi's listener, which shows last_qi and also
                            // rebroadcasts show_current_bili.
                            next_qi.performClick();
                            break;
                        case 3:
                            last_qi.setVisibility(View.GONE);
                            next_qi.setVisibility(View.GONE);
                            rl_container.setVisibility(View.GONE);
                            tv_other_1.setVisibility(View.VISIBLE);
                            tv_other_1.setText("");
                            break;
                    }

                }else if (action.equalsIgnoreCase("com.betgpc.poker.need_bet_bili")){//显示赔率
                    // Rebuilds and rebroadcasts the cached odds without a network request.
                    notifyUpdateBetBili();
                }

            }

        }
    };

    /**
     * Message codes: 0 is one countdown tick, 1 waits for a term number, and 2 is a delayed retry
     * after a failed or rejected fetch.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    // The value is broadcast before it is decremented. Starting at 20, the ticks
                    // send 20 down to 0, which is 21 broadcasts about one second apart, before
                    // count drops below zero and the next fetch starts.
                    norifyUpdateTimer(count);
                    count--;
                    if(count < 0){
                        count = 20;
                        // Clearing the queue before fetching leaves at most one loop running, even
                        // if a retry or poll message was still pending.
                        mHandler.removeCallbacksAndMessages(null);
                        getBetBili();
                    } else {
                        mHandler.sendEmptyMessageDelayed(0,1000);
                    }
                    break;
                case 1:
                    // Polls once per second until a term number is known, so the first odds
                    // request always has a current term to go with it.
                    if (currentTermBean != null && StringTool.isNotNull(currentTermBean.getPeriodicalNum())) {
                        getBetBili();
                    } else {
                        mHandler.sendEmptyMessageDelayed(1,1000);
                    }
                    break;
                case 2:
                    // Drops any pending tick or poll so the retry does not run alongside an older
                    // loop.
                    mHandler.removeCallbacksAndMessages(null);
                    getBetBili();
                    break;
                default:
                    break;
            }
        }

    };

    //通知更新计时器
    private void norifyUpdateTimer(int time){
        // Listeners receive the seconds left before the next odds fetch, counting 20 down to 0.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        Intent intent = new Intent();
        intent.setAction("com.betgpc.poker.update_timer");
        intent.putExtra("time",time);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 对投注赔率进行排序的比较器
     *
     */
    private class BetBiliItemCompartor implements Comparator<BetBiliBean.ItemBean> {

        @Override
        public int compare(BetBiliBean.ItemBean lhs, BetBiliBean.ItemBean rhs) {
            // Sorts by integer ratio, highest first, and treats a blank ratio as 0. For example,
            // comparing "5" with "12" returns 12 - 5 = 7, which places "12" ahead.
            String lhs_ratio = lhs.ratio;
            String rhs_ratio = rhs.ratio;

            int lhs_ratio_int = 0;
            int rhs_ratio_int = 0;

            if (StringTool.isNotNull(lhs_ratio)) {
                lhs_ratio_int = Integer.parseInt(lhs_ratio.trim());
            }
            if (StringTool.isNotNull(rhs_ratio)) {
                rhs_ratio_int = Integer.parseInt(rhs_ratio.trim());
            }
            return rhs_ratio_int - lhs_ratio_int;
        }

    }

    /**
     * 返回当前Fragment的实例
     */
    public static PokerCountDownFragment2 getInstance(ParamBean paramBean) {
        // Stores the parameters in the arguments bundle under "paramBean", the key onCreate reads
        // back.
        PokerCountDownFragment2 countDownFragment = new PokerCountDownFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paramBean",paramBean);
        countDownFragment.setArguments(bundle);
        return countDownFragment;
    }
}
