/*
 * Abstract fragment that pages through a user's quiz bet records (JcSubjectBet) in an XListView,
 * using an inner adapter that colours and labels each bet by its state. A pull-to-refresh waits
 * three seconds, then sets isPull and PN=1. A load-more raises PN at once. Both then call
 * getGuessQuizData, which empties the lists when refreshing and queues a request tagged NET_QUI on
 * baseUI.netConnect. The handler parses the reply. Response code "9999" only shows a toast and
 * steps PN back. Any other code adds the betPageResp.list rows to mSavedList, which is the list
 * the adapter draws. Subclasses supply the first load and the request URL.
 */
package com.cysabex.widget.guesslive.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.guesslive.bean.JcSubjectBet;
import com.cysabex.widget.lotterycontrol.dialog.CustomProgress;
import com.cysabex.widget.lotterycontrol.refresh.XListView;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseQuizRecordFragment extends com.velteren.common.ui.BaseFragment
        implements XListView.IXListViewListener {
    // UI
    private XListView mListView;
    /**
     * Shown by showProgress and hidden by handleFirst when a response arrives.
     */
    protected CustomProgress mProgress;
    /**
     * Request code sent with each request and matched in handleBean's switch; replies carrying any
     * other code are ignored.
     */
    private static final int NET_QUI = 10009;

    // adapter
    private MyQuizRecordAdapter mAdapter;

    // 记录页数，是否刷新的标志
    protected int PN = 1;
    /**
     * Page size; it is protected like PN, so subclasses can read both when they build their URL.
     */
    protected int PS = 10;

    /**
     * Set by onRefresh. While it is true, getGuessQuizData empties both lists, and the first
     * non-empty page clears it again.
     */
    protected boolean isPull = false;
    /**
     * Holds only the most recently parsed page.
     */
    private List<JcSubjectBet> mJcBetList = new ArrayList<JcSubjectBet>();
    /**
     * Every row shown so far. The adapter holds this same list object, so it is cleared and filled
     * in place and never reassigned.
     */
    private List<JcSubjectBet> mSavedList = new ArrayList<JcSubjectBet>();

    static final int ALL = 111;// ALL
    /**
     * These are values of JcSubjectBet.isRight tested in getView. Any value other than 0, 1 or 3
     * falls through to the "不正确" branch.
     */
    static final int IsCorrect = 1;// 正确
    static final int IsWrong = 2;// 不正确
    static final int WaitingLottery = 0;// 待开奖
    static final int IsInvalid = 3;// 无效

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guess_live_quiz_record_fragment_ui, container, false);

        mListView = (XListView) view.findViewById(R.id.mListView);
        mProgress = (CustomProgress) view.findViewById(R.id.mProgress);

        // The first load runs before initListView, so mAdapter is null here, which is why the
        // notify calls check for null.
        getQuizData();

        initListView();
        return view;
    }

    public void initListView() {
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(null);

        // The adapter reads mSavedList directly, so later changes to that list appear after
        // notifyDataSetChanged.
        mAdapter = new MyQuizRecordAdapter(mSavedList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 请求竞猜记录数据
     */
    protected void getGuessQuizData() {

        // On a refresh the list is emptied and PN reset before the request, so the old rows vanish
        // while the new page loads.
        if (isPull) {
            mJcBetList.clear();
            mSavedList.clear();
            PN = 1;
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        }

        String url = getRequestUrl();

        if (StringTool.isNotNull(url)) {
            NetParam netParam = new NetParam(baseUI, url, null, handler, NET_QUI);
            // If baseUI has no netConnect, nothing is sent and no response will arrive.
            if (baseUI.netConnect != null)
                baseUI.netConnect.addNet(netParam);
        } else {
            // With no URL there is no response to stop the indicators, so they are stopped here.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            mListView.stopRefresh();
            mListView.stopLoadMore();
        }
    }

    public void showProgress() {
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    Handler handler = new BaseNetHandler(baseUI) {
        @Override
        public void handleFirst() {
            onLoadCompleted();

            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
        }

        @Override
        public void handleBean(int returnCode, BaseBean baseBean) {
            switch (returnCode) {
                case NET_QUI:
                    JSONObject jsonOb = JSON.parseObject(baseBean.getRespMesg());

                    // The "ro" object carries the server's result code and message for the
                    // request.
                    JSONObject ro = jsonOb.getJSONObject("ro");
                    String respCode = ro.getString("respCode");
                    String respMesg = ro.getString("respMesg");

                    // Response code "9999" only shows the server message; the list is left as it
                    // was and a load-more's page number is stepped back.
                    if ("9999".equals(respCode)) {
                        UiTool.DisplayToast(BaseQuizRecordFragment.this.context, respMesg);
                        if (PN > 1)
                            PN--;
                    } else {
                        // Any other code is treated as success, and the rows are read from
                        // betPageResp.list.
                        JSONObject jsonOb1 = jsonOb.getJSONObject("betPageResp");
                        JSONArray array = jsonOb1.getJSONArray("list");
                        mJcBetList = JSON.parseArray(array.toJSONString(), JcSubjectBet.class);
                        // An empty page leaves the rows and PN as they are. For example, a
                        // load-more that raised PN to 4 and gets nothing keeps 4, so the next
                        // load-more asks for page 5.
                        if (mJcBetList.size() == 0) {
                            if (!isPull)
                                mListView.setFootNomal("无更多记录了");
                        } else {
                            if (isPull) {
                                isPull = false;
                                mSavedList.clear();
                            }
                            // Page 1 always replaces the rows instead of adding to them, even when
                            // isPull is already false, such as on the first load.
                            if (PN == 1) {
                                mSavedList.clear();
                            }
                            mSavedList.addAll(mJcBetList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // The refresh is queued on the handler and starts 3000 ms later; the old rows stay on
        // screen until then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isPull = true;
                PN = 1;
                getGuessQuizData();
            }
        }, 3000);
    }

    @Override
    public void onLoadMore() {
        // PN is raised at once; handleBean lowers it again only when the response code is "9999".
        PN++;
        isPull = false;
        getGuessQuizData();
    }

    /**
     * 接收页面发送的显示Button消息
     */
    @Override
    public void onShowBottomBtn(boolean isshow) {
    }

    /**
     * 下拉刷新完成
     */
    private void onLoadCompleted() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        SimpleDateFormat fformat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String date = fformat.format(new Date());
        mListView.setRefreshTime(date);

    }

    protected abstract void getQuizData();

    protected abstract String getRequestUrl();


    // listview 自定义adapter
    class MyQuizRecordAdapter extends BaseAdapter {
        private List<JcSubjectBet> mJcSubBetList;

        public MyQuizRecordAdapter(List<JcSubjectBet> jcSubBetList) {
            mJcSubBetList = jcSubBetList;
        }

        @Override
        public int getCount() {
            return mJcSubBetList.size();
        }

        @Override
        public Object getItem(int position) {
            return mJcSubBetList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                ViewHolder holder;
                // A new row view is inflated only when none is recycled. Its views are found once
                // and kept in a ViewHolder stored as the view's tag.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(baseUI).inflate(R.layout.guess_live_quiz_record_list_item, parent, false);
                    holder.tv_vertical_line = (TextView) convertView.findViewById(R.id.tv_vertical_line);
                    holder.tv_isRight = (TextView) convertView.findViewById(R.id.tv_isRight);
                    holder.tv_guess_time = (TextView) convertView.findViewById(R.id.tv_guess_time);
                    holder.tv_guess_result = (TextView) convertView.findViewById(R.id.tv_guess_result);
                    holder.tv_my_answer = (TextView) convertView.findViewById(R.id.tv_my_answer);
                    holder.tv_my_odds = (TextView) convertView.findViewById(R.id.tv_my_odds);
                    holder.tv_guess_subject = (TextView) convertView.findViewById(R.id.tv_guess_subject);
                    holder.tv_my_guess = (TextView) convertView.findViewById(R.id.tv_guess_my_guess);
                    holder.tv_win_beans = (TextView) convertView.findViewById(R.id.tv_guess_win_beans);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                JcSubjectBet jcSubjectBet = mJcSubBetList.get(position);
                if (jcSubjectBet != null) {
                    if (mJcSubBetList.size() != 0) {
                        String jsscStr = "";

                        // flagBit bit 0 picks the "即时竞猜--" prefix and bit 1 picks "竞技场--", with
                        // bit 0 winning. For example, flagBit 3 gives "即时竞猜--", 2 gives "竞技场--"
                        // and 0 gives no prefix.
                        int r1 = jcSubjectBet.flagBit.intValue() & 1;
                        int r2 = jcSubjectBet.flagBit.intValue() & 2;
                        if (r1 == 1) {
                            jsscStr = "即时竞猜--";
                        } else if (r2 == 2) {
                            jsscStr = "竞技场--";
                        }

                        // status 2 is checked before isRight, so it shows "转换至交易所" and the bet's
                        // own option name whatever isRight holds.
                        if (jcSubjectBet.status.intValue() == 2) {
                            // 转换至交易所
                            holder.tv_vertical_line.setBackgroundResource(R.color.guess_live_quiz_blue);
                            holder.tv_isRight.setTextColor(baseUI.getResources().getColor(R.color.guess_live_quiz_blue));
                            holder.tv_isRight.setText(jsscStr + "转换至交易所");

                            holder.tv_guess_result.setText(StringTool.getNotNullStr(jcSubjectBet.optName));
                            holder.tv_win_beans.setTextColor(baseUI.getResources().getColor(R.color.guess_live_quiz_dark));
                        } else if (jcSubjectBet.isRight.shortValue() == WaitingLottery) {// 待开奖
                            holder.tv_vertical_line.setBackgroundResource(R.color.guess_live_quiz_blue);
                            holder.tv_isRight.setTextColor(baseUI.getResources().getColor(R.color.guess_live_quiz_blue));
                            holder.tv_isRight.setText(jsscStr + "待开奖");

                            // A pending bet shows the right option name, or "--" when it is empty.
                            holder.tv_guess_result.setText(StringTool.getDefultNotNullStr(jcSubjectBet.rightOptName, "--"));
                            holder.tv_win_beans.setTextColor(baseUI.getResources().getColor(R.color.guess_live_quiz_dark));
                        } else if (jcSubjectBet.isRight.shortValue() == IsCorrect) {// 正确
                            holder.tv_vertical_line.setBackgroundResource(R.color.guess_live_quiz_red);
                            holder.tv_isRight.setTextColor(baseUI.getResources().getColor(R.color.guess_live_quiz_red));
                            holder.tv_isRight.setText(jsscStr + "正确");

                            holder.tv_guess_result.setText(StringTool.getNotNullStr(jcSubjectBet.optName));
                            holder.tv_win_beans.setTextColor(baseUI.getResources().getColor(R.color.guess_live_quiz_red));
                        } else if (jcSubjectBet.isRight.shortValue() == IsInvalid) {// 无效
                            holder.tv_vertical_line.setBackgroundResource(R.color.guess_live_quiz_dark);
                            holder.tv_isRight.setTextColor(baseUI.getResources().getColor(R.color.guess_live_quiz_dark));
                            holder.tv_isRight.setText(jsscStr + "无效");

                            holder.tv_guess_result.setText("--");
                            holder.tv_win_beans.setTextColor(baseUI.getResources().getColor(R.color.guess_live_quiz_dark));
                        } else {// 不正确
                            holder.tv_vertical_line.setBackgroundResource(R.color.guess_live_quiz_gray_dark);
                            holder.tv_isRight.setTextColor(baseUI.getResources().getColor(R.color.guess_live_quiz_gray_dark));
                            holder.tv_isRight.setText(jsscStr + "不正确");

                            holder.tv_guess_result.setText(StringTool.getDefultNotNullStr(jcSubjectBet.rightOptName, "--"));
                            holder.tv_win_beans.setTextColor(baseUI.getResources().getColor(R.color.guess_live_quiz_dark));
                        }

                        Date date = jcSubjectBet.betTime;
                        // A null betTime leaves the time empty; formatting errors are printed and
                        // the time left unchanged.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            String sTime = date != null ? dateFormat.format(date) : "";
                            holder.tv_guess_time.setText(sTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        holder.tv_guess_subject.setText(StringTool.getNotNullStr(jcSubjectBet.subjectName));
                        holder.tv_my_answer.setText(StringTool.getNotNullStr(jcSubjectBet.optName));
                        holder.tv_my_odds.setText(StringTool.getNotNullStr(jcSubjectBet.odds));
                        holder.tv_my_guess.setText(String.valueOf(jcSubjectBet.partakeCurrency));

                        // Winnings show "--" when status is 2 or the bet is still pending (isRight
                        // 0); otherwise winningCurrency is shown.
                        if (jcSubjectBet.status.intValue() == 2) {
                            holder.tv_win_beans.setText("--");
                        } else if (jcSubjectBet.isRight.shortValue() == 0) {
                            holder.tv_win_beans.setText("--");
                        } else {
                            holder.tv_win_beans.setText(String.valueOf(jcSubjectBet.winningCurrency));
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while binding a row is printed, and the view is returned as far as
                // it was filled.
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Caches the row's views so a recycled row does not look them up again.
         */
        private class ViewHolder {
            TextView tv_vertical_line;
            TextView tv_guess_time;
            TextView tv_isRight;
            TextView tv_guess_result;

            TextView tv_my_answer;
            TextView tv_my_odds;
            TextView tv_guess_subject;
            TextView tv_my_guess;
            TextView tv_win_beans;
        }
    }
}
