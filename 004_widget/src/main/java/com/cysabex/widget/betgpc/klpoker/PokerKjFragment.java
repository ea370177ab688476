/*
 * Runs the draw header of the poker betting screen. Base-class callbacks update the term label and
 * the countdown label. On expiry it shows a stop dialog and schedules a random-plan request for
 * 140 seconds later. When results arrive it loads omission data into the shared PokerGpcCenterUI
 * card beans and into omissionMaps, then passes the result to the center UI for its animation. A
 * Handler loop fetches bet ratios: it starts in onResume, is cleared in onPause, and broadcasts
 * the highest-ratio item together with that item's omission value taken from omissionMaps.
 */
package com.cysabex.widget.betgpc.klpoker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.betgpc.base.BaseKjCountDown;
import com.cysabex.widget.betgpc.common.GetKjListNumTool;
import com.cysabex.widget.betgpc.common.GetKlpkBetBiliTool;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.common.TermControlTool;
import com.cysabex.widget.betgpc.domain.entry.KlpkKjYilouBean;
import com.cysabex.widget.betgpc.klpoker.bean.BetBiliBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PokerKjFragment extends BaseKjCountDown {

    private PokerGpcCenterUI pokerGpcCenterUI;
    private TextView tvPlayType, tvQiHao, tvDeadTime;
    public View timeLayout;

    /**
     * Keys "1" to "N" hold each card's omission string from the rx JSON array, numbered from 1.
     * The keys "dzbx", "thbx", "szbx", "bzbx" and "thsbx" hold the five pattern values.
     * updateTermAndYilou rebuilds it and notifyUpdateBetBili reads it.
     */
    private LinkedHashMap<String, String> omissionMaps;

    /**
     * Stays true until an omission fetch returns respCode 0000. While it is true, each LASTRESULT
     * callback fetches omission again and replays the earlier result. initViews sets it back to
     * true.
     */
    private boolean isFirst = true;

    /**
     * Seconds counted since the last successful ratio fetch, in steps of 10.
     */
    private int count;

    private GetKjListNumTool getKjListNumTool;
    private GetKlpkBetBiliTool mGetKlpkBetBiliTool;

    /**
     * Message 0 is the periodic tick and message 1 is an immediate fetch. Both share this one
     * queue, so clearing it stops every pending refresh and retry.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://每10秒计数一次，满20秒重新获取投注比例
                    // Trace: a success sets count to 0 and posts a tick for 10 s later. That tick
                    // makes count 10 and posts another, and the next makes it 20 and triggers the
                    // fetch. A refresh therefore follows about 20 s after each success.
                    count += 10;
                    if (count >= 20) {
                        count = 0;
                        // Drops any other queued tick or retry, so only the chain started by this
                        // fetch goes on.
                        mHandler.removeCallbacksAndMessages(null);
                        getBetBili();
                    } else {
                        mHandler.sendEmptyMessageDelayed(0, 10 * 1000);
                    }
                    break;
                case 1:
                    getBetBili();
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // baseUI must be a PokerGpcCenterUI; any other host makes this cast throw
        // ClassCastException.
        pokerGpcCenterUI = (PokerGpcCenterUI) baseUI;
    }

    @Override
    protected void initViews() {
        isFirst = true;
        // Re-arms the one-time expiry handling that doLastTimedead checks.
        isFirstTimeNegative = true;

        getKjListNumTool = new GetKjListNumTool();

        fragmentView = LayoutInflater.from(centerUI).inflate(R.layout.betgpc_pocker_kjfragment, null);
        tvPlayType = (TextView) fragmentView.findViewById(R.id.tvPlayType);
        tvQiHao = (TextView) fragmentView.findViewById(R.id.tvQiHao);
        tvDeadTime = (TextView) fragmentView.findViewById(R.id.tvDeadTime);
        tvDeadTime.setTypeface(Typeface.createFromAsset(centerUI.getAssets(), "fonts/font_liquid_num.ttf"));//加载自定义字体
        timeLayout = fragmentView.findViewById(R.id.timeLayout);
        // Tapping the countdown area replays the draw animation in the center UI.
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpcUtil.logInfo("点击了时间");
                pokerGpcCenterUI.showKjAnimation();
            }
        });
    }

    /**
     * Only 0 shows the 包选 label; any other value shows 任选一.
     */
    public void setPlayType(int type) {
        String playTypeString = "";
        if (type == 0) {
            playTypeString = "包选";
        } else {
            playTypeString = "任选一";
        }
        tvPlayType.setText(playTypeString);
    }

    @Override
    public void doLastTimecountdown() {
        // If currentTermBean is null, the exception is swallowed and the label shows
        // setDateTime(0).
        int lastTime = 0;
        try {
            lastTime = currentTermBean.lastTime;
        } catch (Exception e) {
        }
        DebugLog.logInfo("........." + lastTime);
        // For example, 4000 s gets 13dp and 3599 s gets 18dp.
        if (lastTime > 3600) {
            tvDeadTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        } else {
            tvDeadTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
        tvDeadTime.setText(TermControlTool.setDateTime(lastTime));
    }

    @Override
    public void doLastTimedead() {
        tvDeadTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tvDeadTime.setText("预售中");
        // Expiry handling runs only while isFirstTimeNegative is true; later negative ticks only
        // refresh the label.
        if (isFirstTimeNegative) {
            setFirstTimeNegative();
        }
    }

    /**
     * Clears the current plan at once, then asks randomPlanTool for a new one 140 s later. The
     * Runnable is posted on tvDeadTime, not on mHandler, so onPause's removeCallbacksAndMessages
     * does not cancel it. The null check happens only when it runs.
     */
    private void getRamdom() {
        //先清除之前的方案
        pokerGpcCenterUI.clearRamdomPlan();

        //2分20秒以后获取随机方案
        tvDeadTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pokerGpcCenterUI.randomPlanTool != null) {
                    pokerGpcCenterUI.randomPlanTool.getRandomPlan();
                }
            }
        }, 140000);
    }

    @Override
    protected void setFirstTimeNegative() {
        super.setFirstTimeNegative();

        tvDeadTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tvDeadTime.setText("预售中");

        // In this class, only the dialog's confirm button clears isShow, so a second dialog cannot
        // open while one is pending. The animation flag is set before the dialog appears.
        if (!isShow) {
            isShow = true;
            pokerGpcCenterUI.mIsKjAnimationPlay = true;
            showStopDialog();
        }
        // Runs on every call, even when no dialog opens, so each call clears the plan and queues
        // another 140 s request.
        getRamdom();
    }

    @Override
    public void doLastTime0() {
        GpcUtil.logInfo("时间为0了!");
        // Reaching zero goes straight to the expiry path without checking isFirstTimeNegative.
        setFirstTimeNegative();
    }

    @Override
    public void doKjhaoma_LASTRESULT() {
        updateTermAndYilou();
        // The two-character suffix of the earlier term is passed along as the issue number; for
        // example, "123456" gives "56".
        if (isFirst) {
            getYilou();//获取遗漏
            String lastTerm = currentTermBean.getSecondissueno().trim();//上上一期期号
            String lastTermSimString = "";
            // A term of two characters or fewer leaves the suffix empty.
            if (StringTool.isNotNull(lastTerm) && lastTerm.length() > 2) {
                lastTermSimString = lastTerm.substring(lastTerm.length() - 2);
            }
            result = currentTermBean.getLastresult();//上上一期数据
            resultDesc = currentTermBean.secondResultDesc;
            showAnimAndGetRandomPlan(lastTerm, lastTermSimString);
        }
    }

    @Override
    public void doKjhaoma_UPDATE() {
        updateTermAndYilou();
        getYilou();//获取遗漏
        String lastTerm = currentTermBean.getcut20LastIssueNo();
        // Assumes the cut term has at least two characters.
        String lastTermSimString = lastTerm.substring(lastTerm.length() - 2);
        result = currentTermBean.getResult();
        resultDesc = currentTermBean.getResultDesc();
        // The full last issue number goes to the animation, while the compared suffix comes from
        // the cut term.
        showAnimAndGetRandomPlan(currentTermBean.getLastIssueNo(), lastTermSimString);
    }

    @Override
    public void doKjGetFail() {
        tvDeadTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tvDeadTime.setText("获取中");
        tvQiHao.setText("");
    }

    private String result, resultDesc;

    /**
     * The animation flag is true only when lastIssue is known (above 0) and differs from the new
     * suffix. Trace: with lastIssue 0 the flag is false; with 55 and then 56 it is true; 56 again
     * gives false. An exception skips the call and leaves lastIssue unchanged.
     */
    private void showAnimAndGetRandomPlan(final String lastTerm, String lastTermSimString) {
        try {
            //要开始动画了...记录上次的期号
            GpcUtil.logInfo("要开始动画吗?   lastIssue=" + lastIssue);
            int issue = MathTool.parseInt(lastTermSimString);
            GpcUtil.logInfo("要开始动画吗?   issue=" + issue);
            pokerGpcCenterUI.getNewRandomPlanOpen(lastTerm, result, resultDesc, (lastIssue <= 0 || lastIssue == issue) ? false : true);
            lastIssue = issue;
        } catch (Exception e) {
        }
    }


    /**
     * Creates the tool on first use and requests ratios for the current lotteryId. A failure or a
     * code other than 0000 retries through message 1 after 5 s. A success stores the list,
     * broadcasts it and starts the 10 s tick chain.
     */
    private void getBetBili() {
        if (mGetKlpkBetBiliTool == null) {
            mGetKlpkBetBiliTool = new GetKlpkBetBiliTool();
        }
        mGetKlpkBetBiliTool.getKlpkBetBili(pokerGpcCenterUI, pokerGpcCenterUI.netConnect, pokerGpcCenterUI.paramBean.lotteryId, "", new GetKlpkBetBiliTool.GetKlpkBetBiliCallBack() {
            @Override
            public void getBetBiliFail() {
                mHandler.sendEmptyMessageDelayed(1, 5000);
            }

            @Override
            public void getBetBiliData(BetBiliBean bean) {
                if (bean.ro.respCode.equals("0000")) {
                    betTrendList = bean.resp.betTrendList;
                    notifyUpdateBetBili();//更新投注比例

                    count = 0;
                    mHandler.sendEmptyMessageDelayed(0, 10 * 1000);
                } else {
                    mHandler.sendEmptyMessageDelayed(1, 5000);
                }
            }
        });
    }


    /**
     * Created on first sort and reused after that.
     */
    private BetBiliItemCompartor compartor;

    protected List<BetBiliBean.ItemBean> betTrendList;

    private void notifyUpdateBetBili() {
        // Expects betTrendList to be non-null. An empty list sends nodata=true with no ratio
        // fields.
        if (betTrendList.isEmpty()) {
            Intent broadcast = new Intent();
            broadcast.setAction("com.betgpc.poker.update_max_ratio");
            broadcast.putExtra("nodata", true);
            broadcastBetBiLi(broadcast);
        } else {
            // Sorts a copy, so betTrendList keeps the server order. After the descending sort,
            // index 0 holds the highest ratio.
            ArrayList<BetBiliBean.ItemBean> biliList = new ArrayList<>();
            biliList.addAll(betTrendList);
            if (compartor == null) {
                compartor = new BetBiliItemCompartor();
            }
            Collections.sort(biliList, compartor);

            BetBiliBean.ItemBean itemBean = biliList.get(0);
            Intent broadcast = new Intent();
            broadcast.setAction("com.betgpc.poker.update_max_ratio");
            broadcast.putExtra("nodata", false);
            broadcast.putExtra("ratio", itemBean.ratio);
            broadcast.putExtra("area", itemBean.area);
            broadcast.putExtra("code", itemBean.code);

            String omission = "";

            // Each of the five 包选 areas reads its own key. rx_1 looks up the item code, which
            // matches the card keys "1" to "N". Any other area, or missing omission data, sends an
            // empty string; a code absent from the map sends null.
            if (StringTool.isNotNull(itemBean.area) && omissionMaps != null && !omissionMaps.isEmpty()) {
                if ("dzbx".equals(itemBean.area)) {
                    omission = omissionMaps.get("dzbx");
                } else if ("thbx".equals(itemBean.area)) {
                    omission = omissionMaps.get("thbx");
                } else if ("szbx".equals(itemBean.area)) {
                    omission = omissionMaps.get("szbx");
                } else if ("bzbx".equals(itemBean.area)) {
                    omission = omissionMaps.get("bzbx");
                } else if ("thsbx".equals(itemBean.area)) {
                    omission = omissionMaps.get("thsbx");
                } else if ("rx_1".equals(itemBean.area)) {
                    omission = omissionMaps.get(itemBean.code);
                }
            }
            broadcast.putExtra("yilou", omission);
            broadcastBetBiLi(broadcast);
        }
    }

    /**
     * 广播投注比例最高的玩法
     */
    private void broadcastBetBiLi(Intent broadcast) {
        // Uses getActivity() as the context, so the fragment must still be attached when the
        // network callback arrives.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcast.putExtra("currentTermBean", currentTermBean);
        localBroadcastManager.sendBroadcast(broadcast);
    }

    /**
     * Shows the last two characters of the current term. Then, only if card beans exist and the rx
     * string is non-empty, it rebuilds omissionMaps, copies the values into the card and pattern
     * beans, and redraws.
     */
    private void updateTermAndYilou() {
        try {
            String nowTerm = currentTermBean.getcut20PeriodicalNum();
            if (StringTool.isNotNull(nowTerm)) {
                nowTerm = nowTerm.substring(nowTerm.length() - 2);
                tvQiHao.setText(nowTerm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pokerGpcCenterUI.cardBeans == null) {
            return;
        }
        String rxOmissionString = currentTermBean.getRx();
        try {
            if (!StringTool.isNull(rxOmissionString)) {
                if (omissionMaps == null) {
                    omissionMaps = new LinkedHashMap<>();
                }
                omissionMaps.clear();
                JSONArray jsonArray = new JSONArray(rxOmissionString);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Element i goes to cardBeans i and to key i+1; for example, element 0
                        // goes to card 0 and key "1". The array must not be longer than cardBeans.
                        pokerGpcCenterUI.cardBeans.get(i).previousOmission = jsonArray.optString(i, "");
                        omissionMaps.put((i + 1) + "", jsonArray.optString(i, ""));
                    }
                    //对子、同花、顺子、豹子、同花顺的包选遗漏
                    omissionMaps.put("dzbx", fomatString(currentTermBean.dzbx));
                    omissionMaps.put("thbx", fomatString(currentTermBean.thbx));
                    omissionMaps.put("szbx", fomatString(currentTermBean.szbx));
                    omissionMaps.put("bzbx", fomatString(currentTermBean.bzbx));
                    omissionMaps.put("thsbx", fomatString(currentTermBean.thsbx));
                    ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("对子")).previousOmission = fomatString(currentTermBean.dzbx);
                    ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("同花")).previousOmission = fomatString(currentTermBean.thbx);
                    ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("顺子")).previousOmission = fomatString(currentTermBean.szbx);
                    ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("豹子")).previousOmission = fomatString(currentTermBean.bzbx);
                    ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("同花顺")).previousOmission = fomatString(currentTermBean.thsbx);
                }
                pokerGpcCenterUI.reDrawOmission();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes brackets and double quotes, so ["3","5"] becomes 3,5. A null input throws
     * NullPointerException.
     */
    private String fomatString(String string) {
        return string.replace("[", "").replace("]", "").replaceAll("\"", "");
    }

    /**
     * Calls initNet before the request. A failure is ignored, so isFirst stays true and the next
     * LASTRESULT callback tries again.
     */
    public void getYilou() {
        if (getKjListNumTool != null) {
            pokerGpcCenterUI.initNet();
            getKjListNumTool.getKlpkYilouData(pokerGpcCenterUI, pokerGpcCenterUI.netConnect, "314", "2", "100", new GetKjListNumTool.GetYilouCallback() {
                @Override
                public void getYilouDataFail() {

                }

                @Override
                public void getYilouData(KlpkKjYilouBean bean) {
                    if (bean.ro.respCode.equals("0000")) {
                        isFirst = false;//遗漏获取成功后不再重复获取

                        String avgMissString = bean.klpkNumChartResponse.avgMiss;
                        String maxMissString = bean.klpkNumChartResponse.maxMiss;
                        String avgMiss[] = avgMissString.split(",");
                        String maxMiss[] = maxMissString.split(",");
                        //两组数据都需要至少19项
                        if (avgMiss.length < 19 || maxMiss.length < 19) {
                            return;
                        }

                        // Indices 0 to 12 are the 13 cards. Indices 14 to 18 are 顺子, 同花, 同花顺, 对子
                        // and 豹子 in that order, and index 13 is not read.
                        for (int i = 0; i < 13; i++) {
                            pokerGpcCenterUI.cardBeans.get(i).averageOmission = avgMiss[i];
                            pokerGpcCenterUI.cardBeans.get(i).maxOmission = maxMiss[i];
                        }
                        ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("对子")).averageOmission = avgMiss[17];
                        ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("同花")).averageOmission = avgMiss[15];
                        ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("顺子")).averageOmission = avgMiss[14];
                        ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("豹子")).averageOmission = avgMiss[18];
                        ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("同花顺")).averageOmission = avgMiss[16];


                        ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("对子")).maxOmission = maxMiss[17];
                        ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("同花")).maxOmission = maxMiss[15];
                        ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("顺子")).maxOmission = maxMiss[14];
                        ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("豹子")).maxOmission = maxMiss[18];
                        ((CardBean) pokerGpcCenterUI.playTypeNameMap.get("同花顺")).maxOmission = maxMiss[16];
                    }
                    // Redraws for any response code, but not after the early return on short
                    // arrays.
                    pokerGpcCenterUI.reDrawOmission();
                }
            });
        }
    }

    @Override
    protected void showStopDialog() {
        // When the fragment is not resumed, no dialog opens and isShow stays set, because only the
        // confirm button clears it here.
        if (isResume) {
            final CustomDialog dialog = new CustomDialog(centerUI.getContext());
            dialog.bindLayoutByWidth("提示", "尊敬的用户，当前期已经截止，起始期更新为下一期，请你核对期号再购买", true, GpcUtil.dpToPx(pokerGpcCenterUI, 350));
            dialog.show();
            dialog.setRightButton("确   定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    isShow = false;
                }
            });
        }
    }


    /**
     * This fragment supplies no omission map, so the base class receives null.
     */
    @Override
    protected HashMap<String, String[]> getYilouHashMap() {
        return null;
    }

    /**
     * No end term is computed here; the base class receives null.
     */
    @Override
    protected String getEndTerm(String lotteryType, String cut20PeriodicalNum) {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacksAndMessages(null);//不在前台了  就清除干掉
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause has already emptied the queue, so each resume starts exactly one fresh fetch
        // chain.
        mHandler.sendEmptyMessage(1);//进入前台就刷新
    }

    /**
     * 按投注比例降序排列
     */
    private class BetBiliItemCompartor implements Comparator<BetBiliBean.ItemBean> {

        @Override
        public int compare(BetBiliBean.ItemBean lhs, BetBiliBean.ItemBean rhs) {
            String lhs_ratio = lhs.ratio;
            String rhs_ratio = rhs.ratio;

            int lhs_ratio_int = 0, rhs_ratio_int = 0;
            if (StringTool.isNotNull(lhs_ratio)) {
                lhs_ratio_int = Integer.parseInt(lhs_ratio.trim());
            }
            if (StringTool.isNotNull(rhs_ratio)) {
                rhs_ratio_int = Integer.parseInt(rhs_ratio.trim());
            }
            return rhs_ratio_int - lhs_ratio_int;
        }
    }

}
