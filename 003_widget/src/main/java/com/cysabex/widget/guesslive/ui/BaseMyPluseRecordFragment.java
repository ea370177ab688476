/*
 * Abstract list fragment that loads a paged record list from the server into an XListView and
 * shows every page loaded so far. Subclasses supply the first load (getQuizData), the request URL
 * (getRequestUrl) and how the "currency" state object is shown in the header (changebindData). A
 * refresh clears both lists and restarts at page 1. A load-more raises PN before it asks for the
 * next page. Responses come back through mHandler: handleFirst stops the list indicators and hides
 * progress, and handleBean parses the page and the state object before getDateResult merges them.
 * PN and isPull are shared by the request side and the response side.
 */
package com.cysabex.widget.guesslive.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.guesslive.bean.MyPluseExchange;
import com.cysabex.widget.guesslive.bean.MypluseStateBean;
import com.cysabex.widget.lotterycontrol.dialog.CustomProgress;
import com.cysabex.widget.lotterycontrol.refresh.XListView;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseMyPluseRecordFragment extends com.velteren.common.ui.BaseFragment
        implements XListView.IXListViewListener {
    public static String left = "";
    public static String center = "";
    public static String right = "";
    private static boolean isflash = false;
    // UI
    private XListView mListView;
    protected CustomProgress mProgress;

    // adapter
    private PluseMyAdapter mAdapter;

    // 记录页数，是否刷新的标志
    protected int PN = 1;
    /**
     * Page size; it is protected like PN, so subclasses can read both, for example in
     * getRequestUrl.
     */
    protected int PS = 10;

    /**
     * True while a refresh waits for its first non-empty page; getDateResult then clears the
     * accumulated rows and resets it.
     */
    protected boolean isPull = false;
    /**
     * Holds only the most recently parsed page; handleBean replaces it on each response.
     */
    private List<MyPluseExchange> mMyPluseList = new ArrayList<MyPluseExchange>();
    /**
     * Every page loaded so far. The adapter is bound to this list object, so it must be changed in
     * place and never reassigned.
     */
    public List<MyPluseExchange> mallMyPluseList = new ArrayList<MyPluseExchange>();

    // 拼数剩余数
    private MypluseStateBean mystatebean;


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
        View view = inflater.inflate(R.layout.guess_live_myplusequiz_record_fragment_ui, container, false);

        mListView = (XListView) view.findViewById(R.id.mListView);
        mProgress = (CustomProgress) view.findViewById(R.id.mProgress);
        getQuizData();

        initListView();
        return view;
    }

    public void initListView() {
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(null);

        mAdapter = new PluseMyAdapter(baseUI, mallMyPluseList);
        mListView.setAdapter(mAdapter);
        mListView.setFooterDividersEnabled(false);
    }


    /**
     * 清空列表并从第一页重新加载
     */
    public void wholeFresh() {
        // Both lists are emptied and the adapter notified before the request, so old rows
        // disappear at once. mAdapter can still be null if this runs before initListView.
        mMyPluseList.clear();
        mallMyPluseList.clear();
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();

        isPull = true;
        isflash = true;
        PN = 1;
        getGuessQuizData();
    }

    /**
     * 请求竞猜记录数据
     */
    protected void getGuessQuizData() {
        String url = getRequestUrl();
        if (StringTool.isNotNull(url)) {
            NetConnect netConnect = new NetConnect();
            // The request code 101 goes with the response, but handleBean here does not check it.
            NetParam netParam = new NetParam(baseUI, url, null, mHandler, 101);
            netConnect.addNet(netParam);
        } else {
            // With no URL nothing is sent and no response will stop the indicators, so they are
            // stopped here.
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
            mListView.stopRefresh();
            mListView.stopLoadMore();
        }
    }

    Handler mHandler = new BaseNetHandler(baseUI) {
        @Override
        public void handleFirst() {
            onLoadCompleted();
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
        }

        @Override
        public void handleBean(int returnCode, BaseBean baseBean) {
            System.out.println("handleBean");
            // The response carries the page rows under jcRecivePageResp.list and the header state
            // under currency.
            JSONObject jsonOb = JSON.parseObject(baseBean.getRespMesg());
            JSONObject jsonOb2 = jsonOb.getJSONObject("jcRecivePageResp");
            JSONObject jsonOb3 = jsonOb.getJSONObject("currency");
            mystatebean = JSON.parseObject(jsonOb3.toJSONString(), MypluseStateBean.class);
            JSONArray array = jsonOb2.getJSONArray("list");
            mMyPluseList = JSON.parseArray(array.toJSONString(), MyPluseExchange.class);
            getDateResult();
        }
    };

    /**
     * 显示网络读取结果
     */
    private void getDateResult() {
        // A non-empty page is appended. An empty page steps PN back so the same page is asked for
        // again, and it shows the no-more footer unless a refresh is running.
        if (mMyPluseList.size() > 0) {
            // On a refresh, the first non-empty page replaces whatever is accumulated.
            if (isPull) {
                mallMyPluseList.clear();
                isPull = false;
            }
        } else {
            // Example: a load-more that raised PN to 3 and gets nothing sets PN to 2, so the next
            // load-more asks for page 3 again. An empty refresh takes PN from 1 to 0, and the next
            // load-more asks for page 1.
            PN = PN >= 1 ? PN - 1 : 1;
            if (!isPull)
                mListView.setFootNomal("无更多记录了");
        }
        // Runs for empty pages too; it adds nothing then, and after an empty refresh the list
        // stays cleared.
        mallMyPluseList.addAll(mMyPluseList);
        mAdapter.notifyDataSetChanged();

        // 头部三个数的更新
        changebindData(mystatebean);

    }

    /**
     * 设置三个数
     */
    protected abstract void changebindData(MypluseStateBean mystatebean);

    @Override
    public void onRefresh() {
        // The refresh is queued on mHandler rather than run inside the list's callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                wholeFresh();
            }
        });
    }

    @Override
    public void onLoadMore() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // PN is raised before the request; getDateResult lowers it again if the page comes
                // back empty.
                PN++;
                isPull = false;
                getGuessQuizData();
            }
        });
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
        // The current local time is shown as the list's last refresh time.
        SimpleDateFormat fformat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String date = fformat.format(new Date());
        mListView.setRefreshTime(date);
    }

    /**
     * Called from onCreateView before initListView, so mListView is set but mAdapter is still
     * null.
     */
    protected abstract void getQuizData();

    /**
     * A null or empty result makes getGuessQuizData skip the request and only stop the list
     * indicators.
     */
    protected abstract String getRequestUrl();
}
