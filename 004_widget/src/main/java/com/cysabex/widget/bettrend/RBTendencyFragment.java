/*
 * Shows how often each red and blue ball has been bet on for the current issue, and lets the user
 * pick balls from these lists. The lottery is chosen by the LOTTERYID extra. onCreateView builds
 * the view, then onActivityCreated wires the adapters and the selection lists, and onResume starts
 * a refresh chain that calls getDate at once and again every 30 minutes. getDate queues a network
 * request. Its handler stores tendencyBean and calls bindResult, which swaps in the red and blue
 * vectors, re-sorts them and re-marks chosen balls. Tapping a ball toggles its bean, updates
 * redChoose or blueChoose and the summary text, then recounts bets through countZhushu.
 */
package com.cysabex.widget.bettrend;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.module.dlt.DltBzBetContent;
import com.cysabex.widget.betszc.module.ssq.SsqBzBetContent;
import com.cysabex.widget.bettrend.bean.TendencyBean;
import com.cysabex.widget.bettrend.bean.TendencyParser;
import com.velteren.bet.math.DltLogic;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class RBTendencyFragment extends TrendBetBaseFragment {
    /**
     * Shared by both adapters: each getView call overwrites it with the holder of the row it is
     * binding.
     */
    Holder holder;
    /**
     * True sorts balls by code ascending; false sorts them by bet count descending. It is flipped
     * by btnBiliOrder and reused by bindResult on every refresh.
     */
    private boolean isDefault = true;
    private TextView txtQihao;
    /**
     * 红色球string
     */
    private TextView txtRedBoll;
    /**
     * 蓝色球string
     */
    private TextView txtBlueBoll;
    private TextView btnOrder;
    private ImageView imgOrder;
    /**
     * 红色球的adapter
     */
    private TendencyAdapter redBollAdapter;
    /**
     * 蓝色球adapter
     */
    private TendencyAdapter blueBollAdapter;
    private ListView lvTendencyRed;
    private ListView lvTendencyBlue;
    private LinearLayout btnBiliOrder;
    /**
     * Only "101" and "201" call initTrendBase; any other id leaves the trend base unset.
     */
    private String gameId = "";

    private String issueNo = "";
    private String gameName = "";

    /**
     * Only the first getDate call shows the progress dialog; later refreshes show only the title
     * animation.
     */
    private boolean flagDialog = true;

    private TendencyBean tendencyBean;

    /**
     * Replaced as a whole by bindResult and sorted in place by vectorSort; the adapters read these
     * vectors directly, so they are empty until the first result arrives.
     */
    private Vector<TendencyBean.TendencyItemBean> redBollBeans = new Vector<TendencyBean.TendencyItemBean>();
    private Vector<TendencyBean.TendencyItemBean> blueBollBeans = new Vector<TendencyBean.TendencyItemBean>();

    private StringBuffer redBollStringBuffer = new StringBuffer();
    private StringBuffer blueBollStringBuffer = new StringBuffer();
    private String redBollString;
    private String blueBollString;
    private DltBzBetContent dltBzContent;
    private SsqBzBetContent ssqBzBetContent;
    private ProgressDialog netDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListener();
    }


    @Override
    public void onResume() {
        super.onResume();
        new Thread(flushRunnable).start();
    }

    private View initView(LayoutInflater inflater) {
        // The intent must carry LOTTERYID; if the extra is missing, getStringExtra returns null
        // and the equals call below throws.
        gameId = getActivity().getIntent().getStringExtra("LOTTERYID");
        if (gameId.equals("101")) {
            initTrendBase(new SSQLogicImp(), 2, 0);
            gameName = "双色球";
        } else if (gameId.equals("201")) {
            initTrendBase(new DLTLogicImp(), 2, 0);
            gameName = "大乐透";
        }
        txtBottomString = parent.getResources().getString(R.string.betgpc_trend_update);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.betgpc_bet_tendency, null);
        txtQihao = (TextView) view.findViewById(R.id.txtQihao);
        txtRedBoll = (TextView) view.findViewById(R.id.txtRedBoll);
        txtBlueBoll = (TextView) view.findViewById(R.id.txtBlueBoll);
        btnOrder = (TextView) view.findViewById(R.id.btnOrder);
        imgOrder = (ImageView) view.findViewById(R.id.imgOrder);
        lvTendencyRed = (ListView) view.findViewById(R.id.lvTendencyRed);
        lvTendencyBlue = (ListView) view.findViewById(R.id.lvTendencyBlue);
        btnBiliOrder = (LinearLayout) view.findViewById(R.id.btnBiliOrder);

        return view;
    }

    /**
     * Codes of the chosen balls as strings, kept in numeric order. They are created only in
     * reGetChoose, so vectorSort and the ball click handlers depend on setListener having run
     * first.
     */
    private ArrayList<String> redChoose;
    private ArrayList<String> blueChoose;
    private ArrayList<ArrayList<String>> chooArrayLists;

    /**
     * Creates the two selection lists once and publishes them to the base class as chooseLists,
     * with red at index 0 and blue at index 1. It then recounts bets and turns bottomLeft into a
     * clear button that calls clearAllData.
     */
    public void reGetChoose() {
        if (chooArrayLists == null) {
            redChoose = new ArrayList<String>();
            blueChoose = new ArrayList<String>();
            chooArrayLists = new ArrayList<ArrayList<String>>();
            chooArrayLists.add(redChoose);
            chooArrayLists.add(blueChoose);
        }
        super.chooseLists = chooArrayLists;
        eachBollStrings[0] = redBollString;
        eachBollStrings[1] = blueBollString;
        countZhushu();
        parent.bottomLeft.setText(" ");
        parent.bottomLeft.setBackgroundResource(R.drawable.betgpc_n_bet_clear);
        parent.bottomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllData();
            }
        });
    }

    /**
     * Runs from onActivityCreated, before onResume starts the refresh, so the adapters exist
     * before bindResult calls notifyDataSetChanged on them. A missing issue number only raises a
     * toast; setup still goes on and the request is sent with the empty issueNo.
     */
    private void setListener() {
        issueNo = parent.issueNo;
        if (StringTool.isNull(issueNo)) {
            UiTool.DisplayToast(parent, "彩期获取失败.");
        }
        txtQihao.setText(issueNo);
        parent.bottomLeft.setText(parent.getResources().getString(R.string.betgpc_trend_update));
        btnBiliOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the order mode, updates the label, shows the arrow only in count mode, and
                // re-sorts with the new mode.
                isDefault = !isDefault;
                btnOrder.setText(isDefault ? parent.getResources().getString(R.string.betgpc_trend_default)
                        : parent.getResources().getString(R.string.betgpc_trend_bili));
                imgOrder.setVisibility(isDefault ? View.GONE : View.VISIBLE);
                vectorSort(isDefault);
            }
        });
        redBollAdapter = new TendencyAdapter(true);
        blueBollAdapter = new TendencyAdapter(false);
        lvTendencyRed.setAdapter(redBollAdapter);
        lvTendencyBlue.setAdapter(blueBollAdapter);
        lvTendencyRed.setOnItemClickListener(clickListener);
        lvTendencyBlue.setOnItemClickListener(clickListener);
        parent.setClickListener();
        reGetChoose();
    }

    /**
     * The request URL is built from gameId and issueNo, and the request is queued on netConnect.
     * handleFirst dismisses the dialog and stops the title animation. handleBean binds the result
     * when returnCode is 0; otherwise it shows a failure toast.
     */
    @Override
    public void getDate() {
        if (flagDialog) {
            // The dialog is indeterminate and can be cancelled by the user.
            netDialog = ProgressDialog.show(parent.context, "", getString(R.string.betgpc_connection), true, true);
            flagDialog = false;
        }
        Handler matchListParserHandler = new BaseNetHandler(parent.context) {
            public void handleBean(int returnCode, BaseBean baseBean) {
                if (returnCode == 0) {
                    tendencyBean = (TendencyBean) baseBean;
                    bindResult();
                } else {
                    UiTool.DisplayToast(parent.context, context.getString(R.string.betgpc_net_connection_data_failure));
                }
            }

            public void handleFirst() {
                if (null != netDialog) {
                    netDialog.dismiss();
                    netDialog = null;
                }
                parent.stopAmin();
            }
        };
        parent.startAmin(parent.titleRight);
        String urlString = TendencyBean.getTendencyListURL(gameId, issueNo);
        TendencyParser tendencyParser = new TendencyParser();
        NetParam netParam = new NetParam(parent.context, urlString, tendencyParser, matchListParserHandler, 0);
        netConnect.addNet(netParam);
    }

    /**
     * Acts on the server response code: "0000" loads the data, "9999" shows a generic failure, and
     * "1111" shows the server's own message. Any other code does nothing, and a null bean shows a
     * network error.
     */
    protected void bindResult() {
        if (tendencyBean != null) {
            String respCode = tendencyBean.getRespCode();
            if (respCode.equalsIgnoreCase("0000")) {
                // vectorSort re-applies the current order and marks the balls still in redChoose
                // or blueChoose as checked, so a refresh keeps the user's picks visible.
                redBollBeans = tendencyBean.getTransItemVectorRed();
                blueBollBeans = tendencyBean.getTransItemVectorblue();
                vectorSort(isDefault);
                redBollAdapter.notifyDataSetChanged();
                blueBollAdapter.notifyDataSetChanged();
            } else if (respCode.equalsIgnoreCase("9999")) {
                UiTool.DisplayToast(parent, parent.getString(R.string.betgpc_net_connection_data_failure));
            } else if (respCode.equalsIgnoreCase("1111")) {
                UiTool.DisplayToast(parent, tendencyBean.getRespMesg());
            }
        } else {
            UiTool.DisplayToast(parent, parent.getString(R.string.betgpc_NET_ERROR));
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment. The first
     * run of flushRunnable happens on a plain thread, but it only posts to this handler, so
     * getDate runs on the handler's thread.
     */
    private Handler flushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getDate();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 每30分钟刷新一次走势数据
     */
    private Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            // Message 0 triggers getDate. The runnable then reschedules itself on the same handler
            // after 1800000 ms (30 × 60 × 1000), so later runs no longer need a separate thread.
            flushHandler.obtainMessage(0).sendToTarget();
            flushHandler.postDelayed(this, 1800000L);
        }
    };

    @Override
    public void onPause() {
        // Cancels the pending rerun. Without this, each onResume would start a further chain and
        // the refreshes would multiply.
        flushHandler.removeCallbacks(flushRunnable);
        super.onPause();
    }

    @Override
    public void baiduStatistics() {
    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog that is still showing, so it is not left attached to a window that is
        // going away.
        if (null != netDialog) {
            netDialog.dismiss();
            netDialog = null;
        }
        super.onDestroy();
    }

    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Makes a tap anywhere on the row act the same as tapping the ball itself.
            view.findViewById(R.id.txtBoll).performClick();
        }
    };

    /**
     * 描述：TendencyBean.TendencyItemBean比较器
     * <p/>
     */
    private class TendencyItemBeanComparator implements Comparator {

        boolean isDefault;

        public TendencyItemBeanComparator(boolean isDefault) {
            this.isDefault = isDefault;
        }

        /**
         * In default mode the codes are parsed as ints and ordered ascending: "02" against "10"
         * gives 2 < 10, so it returns -1. Otherwise rows are ordered by bet count descending: a
         * count of 5 against 9 returns 1, which puts 9 first. A non-numeric code throws
         * NumberFormatException.
         */
        @Override
        public int compare(Object lhs, Object rhs) {

            TendencyBean.TendencyItemBean tlhs = (TendencyBean.TendencyItemBean) lhs;
            TendencyBean.TendencyItemBean trhs = (TendencyBean.TendencyItemBean) rhs;
            if (isDefault) {
                int tlhsCode = Integer.parseInt(tlhs.getCode());
                int trhsCode = Integer.parseInt(trhs.getCode());
                if (tlhsCode < trhsCode) {
                    return -1;
                } else if (tlhsCode == trhsCode) {
                    return 0;
                } else if (tlhsCode > trhsCode) {
                    return 1;
                }
            } else {
                if (tlhs.getBetCount() < trhs.getBetCount()) {
                    return 1;
                } else if (tlhs.getBetCount() == trhs.getBetCount()) {
                    return 0;
                } else if (tlhs.getBetCount() > trhs.getBetCount()) {
                    return -1;
                }
            }
            return 0;
        }
    }

    /**
     * Caches the progress bar and the count text of a recycled row; the ball TextView is looked up
     * again on every bind.
     */
    static class Holder {
        ProgressBar progressBar;
        TextView txtCount;
    }

    /**
     * 对应字符的比较器
     */
    class IntStringComparator implements Comparator<String> {
        /**
         * Compares numerically, so "9" sorts before "10", unlike a plain string sort. For example
         * "03" against "12" returns 3 - 12 = -9.
         */
        @Override
        public int compare(String lhs, String rhs) {
            return (Integer.parseInt(lhs) - Integer.parseInt(rhs));
        }
    }

    /***
     * 描述：红色球和蓝色的双色球走势的adapter
     * <p/>
     */
    private class TendencyAdapter extends BaseAdapter {

        /**
         * Chooses the vector, the colours and the progress maximum this adapter uses.
         */
        private boolean isRed = true; // 红色球还是蓝色球

        public TendencyAdapter(boolean isRed) {
            this.isRed = isRed;
        }

        @Override
        public int getCount() {
            return isRed ? redBollBeans.size() : blueBollBeans.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the bean; rows get their bean directly from the vectors.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(RBTendencyFragment.this.parent).inflate(
                        R.layout.betgpc_bet_tendency_listitem, null);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBarTen);
                holder.progressBar.setIndeterminate(false); // 设置明确显示进度
                holder.txtCount = (TextView) convertView.findViewById(R.id.txtCount);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // The click listener is replaced on every bind, so a recycled row always toggles the
            // bean it is currently showing.
            TextView txtBoll = (TextView) convertView.findViewById(R.id.txtBoll);
            final int clickPos = position;
            TendencyBean.TendencyItemBean tendencyItemBean;
            if (isRed) {
                tendencyItemBean = redBollBeans.get(clickPos);
                holder.progressBar.setProgressDrawable(RBTendencyFragment.this.parent.getResources().getDrawable(
                        R.drawable.betgpc_trend_progress_red));
                txtBoll.setBackgroundResource(tendencyItemBean.isCheck() ? R.drawable.betgpc_trend_redboll_down
                        : R.drawable.betgpc_trend_redboll_up);
                txtBoll.setTextColor(RBTendencyFragment.this.parent.getResources().getColor(
                        tendencyItemBean.isCheck() ? R.color.betgpc_white : R.color.betgpc_trend_red));
                // Bars are scaled against the largest red bet count. With a maximum of 200, a
                // count of 50 fills a quarter of the bar. tendencyBean is non-null here because
                // the vectors are empty before bindResult runs.
                holder.progressBar.setMax(tendencyBean.getMaxRed());
            } else {
                tendencyItemBean = blueBollBeans.get(clickPos);
                holder.progressBar.setProgressDrawable(RBTendencyFragment.this.parent.getResources().getDrawable(
                        R.drawable.betgpc_trend_progress_bluexml));
                txtBoll.setBackgroundResource(tendencyItemBean.isCheck() ? R.drawable.betgpc_trend_blueboll_down
                        : R.drawable.betgpc_trend_blueboll_up);
                txtBoll.setTextColor(RBTendencyFragment.this.parent.getResources().getColor(
                        tendencyItemBean.isCheck() ? R.color.betgpc_white : R.color.betgpc_trend_blue));
                holder.progressBar.setMax(tendencyBean.getMaxBlue());
            }
            holder.progressBar.setProgress(tendencyItemBean.getBetCount());
            holder.txtCount.setText(String.valueOf(tendencyItemBean.getBetCount()));
            txtBoll.setText(tendencyItemBean.getCode());
            final TendencyBean.TendencyItemBean bean = tendencyItemBean;
            txtBoll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the old state before toggling it: a ball that was checked is removed
                    // from the selection list, and an unchecked one is added.
                    boolean isCheck = bean.isCheck();
                    bean.setCheck(!isCheck);
                    if (isRed) {
                        if (isCheck) {
                            redChoose.remove(bean.getCode());
                        } else {
                            redChoose.add(bean.getCode());
                        }
                        // The list is sorted and then rebuilt as text with a trailing space; "12"
                        // and "07" chosen in that order become "07 12 ".
                        Collections.sort(redChoose, new IntStringComparator());
                        //取值
                        redBollStringBuffer = new StringBuffer();
                        for (String numString : redChoose) {
                            redBollStringBuffer.append(numString);
                            redBollStringBuffer.append(" ");
                        }
                        // Redraws the list so the ball's background and text colour follow its new
                        // check state.
                        redBollAdapter.notifyDataSetChanged();
                        txtRedBoll.setText(redBollStringBuffer.toString());
                    } else {
                        if (isCheck) {
                            blueChoose.remove(bean.getCode());
                        } else {
                            blueChoose.add(bean.getCode());
                        }
                        Collections.sort(blueChoose, new IntStringComparator());
                        //取值
                        blueBollStringBuffer = new StringBuffer();
                        for (String numString : blueChoose) {
                            blueBollStringBuffer.append(numString);
                            blueBollStringBuffer.append(" ");
                        }
                        blueBollAdapter.notifyDataSetChanged();
                        txtBlueBoll.setText(blueBollStringBuffer.toString());
                    }
                    // Recounts the bets after every change, using the lists published in
                    // reGetChoose.
                    countZhushu();
                }
            });
            return convertView;
        }
    }

    /**
     * 描述：排序
     *
     * @param isDefault 是否需要根据号码排序
     */
    private void vectorSort(boolean isDefault) {

        // Both vectors are sorted in place. The loops below only set check marks to true, so a
        // bean that is already checked stays checked even if its code is no longer chosen.
        Collections.sort(redBollBeans, new TendencyItemBeanComparator(isDefault));
        Collections.sort(blueBollBeans, new TendencyItemBeanComparator(isDefault));

        //重新标示选择了的球
        for (TendencyBean.TendencyItemBean tendencyItemBean : redBollBeans) {
            for (String itemBean : redChoose) {
                if (tendencyItemBean.getCode().equals(itemBean)) {
                    tendencyItemBean.setCheck(true);
                }
            }
        }
        for (TendencyBean.TendencyItemBean tendencyItemBean : blueBollBeans) {
            for (String itemBean : blueChoose) {
                if (tendencyItemBean.getCode().equals(itemBean)) {
                    tendencyItemBean.setCheck(true);
                }
            }
        }
        redBollAdapter.notifyDataSetChanged();
        blueBollAdapter.notifyDataSetChanged();
    }

    /**
     * Passes copies of the two lists, so the call cannot change the order or contents of redChoose
     * and blueChoose.
     */
    public String parseToBetContent() {
        return new DltLogic().getNormalContent(new ArrayList<String>(redChoose), new ArrayList<String>(blueChoose));
    }

    /**
     * Red picks [01, 05] and blue [03] build "01 05 | 03 ", and the final deleteCharAt removes the
     * trailing space. With no blue picks the result is "01 05 |".
     */
    public String parseToShowContent() {
        StringBuffer sb = new StringBuffer();
        for (String redNo : redChoose) {
            sb.append(redNo + " ");
        }
        sb.append("| ");
        for (String blueNo : blueChoose) {
            sb.append(blueNo + " ");
        }
        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }

    /**
     * Fills the base class fields with the bet string and the display string for the current
     * picks.
     */
    @Override
    protected void getBetChoose() {
        betBetContent = parseToBetContent();
        betContentShow = parseToShowContent();
    }

    @Override
    public void overrideClear() {
        // The null checks allow this to be called before initView or setListener have run.
        if (txtRedBoll != null) {
            txtRedBoll.setText(" ");
        }
        if (txtBlueBoll != null) {
            txtBlueBoll.setText(" ");
        }
        // 仅用于清空点击状态
        if (redBollAdapter != null) {
            for (TendencyBean.TendencyItemBean tendencyItemBean : redBollBeans) {
                tendencyItemBean.setCheck(false);
            }
            for (TendencyBean.TendencyItemBean tendencyItemBean : blueBollBeans) {
                tendencyItemBean.setCheck(false);
            }
            redBollAdapter.notifyDataSetChanged();
            blueBollAdapter.notifyDataSetChanged();
        }
    }
}
