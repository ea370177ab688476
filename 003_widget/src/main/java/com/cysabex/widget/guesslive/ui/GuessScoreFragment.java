/*
 * Base fragment for guess-live match lists. It inflates a pull-to-refresh XListView and requests
 * pages of matches from a URL that each subclass builds in getUrlString. A shared network handler
 * parses the response, and top-channel matches are shown ahead of the rest. A second request kind
 * (netId 1) updates the status, score and counts of rows already shown, in place and without
 * reordering. A separate request loads league names to build a filter popup; its confirmed choice
 * goes into the static matchids and starts wholeFresh. The fragment is also the adapter's
 * SectionIndexer, grouping rows by match date, and getGuessLiveUI must run before onCreateView
 * because initListView reads guessLiveUI.
 */
package com.cysabex.widget.guesslive.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.guesslive.adapter.GuessBallScoreAdapter;
import com.cysabex.widget.guesslive.adapter.GuessBaseScoreAdapter;
import com.cysabex.widget.guesslive.bean.GuessLeagueBean;
import com.cysabex.widget.guesslive.bean.GuessMatchListItemBean;
import com.cysabex.widget.guesslive.bean.GuessMatchnameDataBean;
import com.cysabex.widget.guesslive.bean.GuessRaceDataBean;
import com.cysabex.widget.guesslive.utils.ConnectInterfaceUtil;
import com.cysabex.widget.livecontrol.PopControl;
import com.cysabex.widget.lotterycontrol.dialog.CommonPopControl;
import com.cysabex.widget.lotterycontrol.dialog.CustomProgress;
import com.cysabex.widget.lotterycontrol.refresh.XListView;
import com.cysabex.widget.lotterycontrol.title.TitleControl;
import com.cysabex.widget.scorelive.R;
import com.cysabex.widget.scorelive.utils.ScoreLiveUtil;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 球场fragment基类
 * @类名 GuessScoreFragment
 *
 */
public abstract class GuessScoreFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener, SectionIndexer {
    /**
     * Host screen injected by getGuessLiveUI; supplies titCtrl, the filter button and string
     * resources, and is null until that call.
     */
    protected GuessLiveUI guessLiveUI;
    protected View view;
    protected XListView listView;
    protected LinearLayout titleLayout;
    protected TextView title;

    /**
     * Passed as the Toast duration; 0 is the value of Toast.LENGTH_SHORT.
     */
    protected final int TOAST_TIME = 0;
    protected Handler mHandler;
    protected CustomProgress netDialog;

    /**
     * getData shows the progress view only while this is true: wholeFresh sets it true, while
     * pull-to-refresh and load-more set it false so only the list's own animation shows.
     */
    protected boolean dialogFlag = true;

    //分页标志：pageNumber,pageSize
    protected int PN = 1;
    /**
     * Page size paired with PN, which starts at 1; onLoadMore raises PN before requesting, and the
     * empty, null-bean and network-error paths lower it by one again so the next load-more asks
     * for the same page.
     */
    protected int PS = 40;

    /**
     * When true, the next successful bindResult empties every list before adding, so the page
     * replaces the rows instead of being appended.
     */
    protected boolean isPull = false;//是否是下拉刷新
    //-----------------------------------------数据-------------------------------------------------

    //服务器 比赛名称;
    protected GuessMatchnameDataBean guessMatchnameDataBean;

    //服务器  赛事名称列表 用于 本地 构造菜单 过滤用
    private ArrayList<GuessLeagueBean> matchNameList = new ArrayList<GuessLeagueBean>();

    //服务器上 0  所有 比赛列表 数据
    protected ArrayList<GuessMatchListItemBean> matchList_all;

    //服务器上 比赛数据
    private GuessRaceDataBean raceData;

    //加载控制器---菜单控制
    private PopControl control;

    //分割：用于显示
    protected boolean isreflush = false;
    /**
     * Distinct section keys in first-seen order: "000000" for top-channel rows, else the match
     * date. A key's position in this set is its section number.
     */
    protected LinkedHashSet<String> indexSection = new LinkedHashSet<String>();
    /**
     * Rows handed to the adapter: each page adds its top-channel rows first, then the rest, and
     * load-more appends to what is already here.
     */
    protected ArrayList<GuessMatchListItemBean> showmatchList = new ArrayList<GuessMatchListItemBean>();
    /**
     * Result of the netId 1 refresh, replaced by each response; changevalues copies from it into
     * showmatchList.
     */
    protected List<GuessMatchListItemBean> reflushfortimermatchList = new ArrayList<>();
    protected ArrayList<GuessMatchListItemBean> topmatchList = new ArrayList<GuessMatchListItemBean>();
    protected ArrayList<GuessMatchListItemBean> nottopmatchList = new ArrayList<GuessMatchListItemBean>();
    /**
     * Static, so one filter choice is shared by every instance of this class; null until the
     * filter popup is confirmed, and passed to getUrlString on each load.
     */
    protected static ArrayList<String> matchids;

    //用于判断是否是过滤菜单发来的数据
    protected boolean filterFlag = false;

    //数据 适配器
    protected GuessBaseScoreAdapter scoreAdapter;
    /**
     * When 2, the response body is parsed directly as GuessRaceDataBean, every match is marked
     * focused, and an empty result clears the list; other values read the bean from the "raceData"
     * key.
     */
    protected int selectindex;
    protected TitleControl titCtrl;
    /**
     * Set by getGuessLiveUI and used for requests, toasts and starting detail screens.
     */
    private Context context;
    /**
     * 解析handler
     */
    private Handler jsonParserHandler = new BaseNetHandler(context) {

        // Runs for both request kinds: ends the refresh and load-more animations, stamps the
        // refresh time and hides the progress view.
        @Override
        public void handleFirst() {
            onLoadCompleted();
            if (netDialog != null) {
                netDialog.setVisibility(View.GONE);
            }
        }

        @Override
        public void handleBean(int netId, BaseBean bean) {

            // netId 0 is a page load from getData; netId 1 is the in-place refresh from
            // reflushforTimer.
            switch (netId) {
                // 请求滚球数据
                case 0:
                    try {
                        // Reset first so a missing "raceData" key reaches bindResult's null
                        // branch, which lowers PN and shows the network-error toast.
                        raceData = null;
                        if (selectindex == 2) {
                            raceData = JSON.parseObject(bean.getRespMesg(), GuessRaceDataBean.class);
                        } else {
                            JSONObject jsonOb = JSON.parseObject(bean.getRespMesg());
                            if (jsonOb != null) {
                                JSONObject jsonOb2 = jsonOb.getJSONObject("raceData");
                                if (jsonOb2 != null) {
                                    raceData = JSON.parseObject(jsonOb2.toJSONString(), GuessRaceDataBean.class);
                                }
                            }
                        }
                        // 解析bean
                        bindResult();

                    } catch (Exception e) {
                        // A parse failure hides the load-more footer so the list stops offering
                        // further pages.
                        e.printStackTrace();
                        listView.setFootGone();
                    }
                    break;
                // 请求即时刷新数据
                case 1:
                    // Here "raceData" is an array of item beans; only a non-null array replaces
                    // the refresh list, otherwise changevalues reapplies the previous one.
                    JSONObject jsonOb = JSON.parseObject(bean.getRespMesg());
                    if (jsonOb != null) {
                        JSONArray array = jsonOb.getJSONArray("raceData");
                        if (array != null) {
                            reflushfortimermatchList.clear();
                            reflushfortimermatchList = JSON.parseArray(array.toJSONString(), GuessMatchListItemBean.class);
                        }
                    }
                    changevalues();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void handleBeanNull() {
            super.handleBeanNull();
            // An empty response undoes the PN increment from onLoadMore and hides the footer.
            PN = PN >= 1 ? PN - 1 : 1;
            listView.setFootGone();
        }
        @Override
        public void handleNetError() {

            // Undoes the page increment so the failed page is requested again on the next
            // load-more.
            PN = PN >= 1 ? PN - 1 : 1;
            // 弹出网络连接错误信息Toast
            // the fragment's context: the handler's own context field was null when it was made
            Toast.makeText(GuessScoreFragment.this.context, guessLiveUI.getString(R.string.score_live_NET_ERROR), TOAST_TIME).show();
        }
    };

    /**
     * @function 构造函数
     */
    public GuessScoreFragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once here; listView, netDialog and mHandler are null until
        // onCreateView runs.
        view = inflater.inflate(R.layout.guess_live_fragment_ui, container, false);
        listView = (XListView) view.findViewById(R.id.list_score);
        titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
        title = (TextView) view.findViewById(R.id.tv_title_catalog);
        netDialog = (CustomProgress) view.findViewById(R.id.mProgress);
        // onRefresh and onLoadMore post their work to this handler, so they rely on the view
        // having been created.
        mHandler = new Handler();
        // 各切换页的实现
        initSubFragmentState();

        // 初始化列表
        initListView();
        return view;
    }

    /**
     * Injects the host screen, its title control and the context.
     */
    protected void getGuessLiveUI(GuessLiveUI ui, Context contexts) {
        this.guessLiveUI = ui;
        this.titCtrl = guessLiveUI.titCtrl;
        this.context = contexts;
    }

    /**
     * 标题右侧按钮跳转
     */
    private boolean isClick = false;

    /**
     * The filter button opens the league popup only after getmatchnamelist has received a
     * non-empty name list and created control; before that, taps do nothing.
     */
    public void initTitleFilterListener() {
        if (guessLiveUI != null && guessLiveUI.rightViewFilter != null) {
            guessLiveUI.rightViewFilter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (matchNameList != null && matchNameList.size() > 0) {
                        if (control != null) {
                            // The button shows its selected icon while the popup is open; the
                            // dismiss listener restores the unselected icon.
                            guessLiveUI.rightViewFilter.setBackgroundResource(R.drawable.control_white_filter_selected_img);
                            control.showAsDropDown(titCtrl);
                            // The confirm callback is set again on each open; it is the same
                            // onConfirmBtnClick object every time.
                            control.setOnConfirmBtnClick(onConfirmBtnClick);
                            control.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    guessLiveUI.rightViewFilter.setBackgroundResource(R.drawable.control_white_filter_unselected_img);

                                }
                            });
                        }
                    }
                }
            });

            // 菜单按钮
            guessLiveUI.titCtrl.txtcaidan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // isClick stops a second menu popup from opening while one is showing;
                    // onDismiss clears it.
                    if (!isClick) {
                        isClick = true;
                        CommonPopControl control = new CommonPopControl(context);
                        control.bindLayout(menulist);
                        control.showAsDropDown(titCtrl.txtcaidan, 1, 2);
                        control.setOnItemClickLis(meunItemClickLis);
                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the menu is sized to its
                        // content.
                        control.setWidth(-2);
                        control.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                isClick = false;
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 滚球页面菜单 点击回调
     */
    private String menulist[] = new String[]{"竞猜记录", "达人榜", "兑换中心", "我的竞猜"};
    /**
     * Positions follow menulist order. Entries 0 and 3 need a logged-in user and send a null
     * AppData.userData to the login screen; entries 1 and 2 open web pages under
     * AcpConfig.S_urlCydatix.
     */
    CommonPopControl.OnItemClickLis meunItemClickLis = new CommonPopControl.OnItemClickLis() {
        @Override
        public void onItemClick(int position, String season) {
            switch (position) {
                case 0:
                    if (AppData.userData == null) {
                        ActivityTool.toHostNativeByUikey(activity, "uikey_user_login");
                    } else {
                        ActivityTool.forwardTarget(activity, GuessLiveQuizRecord.class, new String[][]{{"guess_jiaoyisuo_leverage_status", "1"}});
                    }
                    break;
                case 1:
                    ActivityTool.toWebviewUI(activity, null, new String[][]{{"url", AcpConfig.S_urlCydatix + "/jc/ranking.do?vt=5"}, {"uiName", "达人榜"}});
                    break;
                case 2:
                    ActivityTool.toWebviewUI(activity, null, new String[][]{{"url", AcpConfig.S_urlCydatix + "/jc/wapGiftCore.do?vt=5"}, {"uiName", "兑换中心"}});
                    break;
                case 3:
                    if (AppData.userData == null) {
                        ActivityTool.toHostNativeByUikey(activity, "uikey_user_login");
                    } else {
                        ActivityTool.forwardTarget(activity, GuessUserCenterUI.class);
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 初始化列表
     */
    public void initListView() {
        // Starts the league-name request that feeds the filter popup, separate from the match-list
        // request.
        getmatchnamelist();

        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        listView.setTitLayout(titleLayout);
        // The adapter is given the showmatchList instance, so later changes to that list appear
        // after notifyDataSetChanged.
        scoreAdapter = new GuessBallScoreAdapter(this, guessLiveUI, showmatchList, activity);
        scoreAdapter.setSectionIndexer(this);
        indexSection.clear();
        listView.setAdapter(scoreAdapter);
    }

    public void onDataChanged() {
        wholeFresh();
    }

    /**
     * 拉取数据
     */
    public void getData() {
        // Only a non-empty URL sends a request, using netId 0. An empty URL ends the refresh and
        // load-more animations and redraws the current rows.
        if (dialogFlag && netDialog != null) {
            netDialog.setVisibility(View.VISIBLE);
        }
        // matchids is null until a filter has been confirmed; each subclass decides how to build
        // the URL from it.
        String urlString = getUrlString(matchids);//获取url
        if (StringTool.isNotNull(urlString)) {
            NetParam netParam = new NetParam(context, urlString, null, jsonParserHandler, 0);
            if (netConnect != null) {
                netConnect.addNet(netParam);
            }
        } else {
            scoreAdapter.notifyDataSetChanged();
            netDialog.setVisibility(View.INVISIBLE);
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    /**
     * Sends the netId 1 refresh only after a page has loaded, since matchList_all stays null or
     * empty until then.
     */
    public void reflushforTimer() {
        if (matchList_all != null && matchList_all.size() > 0) {
            String urlString = ConnectInterfaceUtil.getreflushforTimerURL();
            if (StringTool.isNotNull(urlString)) {
                NetParam netParam = new NetParam(context, urlString, null, jsonParserHandler, 1);
                if (netConnect != null) {
                    netConnect.addNet(netParam);
                }
            }
        }
    }

    /**
     * 子类通过实现方法返回数据url
     */
    protected abstract String getUrlString(ArrayList<String> mids);


    /**
     * 子类初始化
     */
    public abstract void initSubFragmentState();


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * For each refreshed bean, scans showmatchList by id and copies status, guess count, total,
     * score and minutes played. Rows missing from the refresh keep their values and the order
     * never changes. For example, a refresh with one bean whose id matches row 3 updates only row
     * 3. This is O(refreshed × shown).
     */
    private void changevalues() {
        if (reflushfortimermatchList.size() > 0) {
            for (GuessMatchListItemBean bean : reflushfortimermatchList) {
                for (int i = 0; i < showmatchList.size(); i++) {
                    if (bean.id.equals(showmatchList.get(i).id)) {
                        showmatchList.get(i).matchStatus = bean.matchStatus;
                        showmatchList.get(i).guessNum = bean.guessNum;
                        showmatchList.get(i).totalNum = bean.totalNum;
                        showmatchList.get(i).wholescore = bean.wholescore;
                        showmatchList.get(i).startedMinutes = bean.startedMinutes;
                    }
                }

            }
            scoreAdapter.setlist(showmatchList);
            scoreAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 绑定列表结果
     */
    private void bindResult() {
        try {
            if (raceData != null) {
                if (raceData.list.size() > 0) {
                    // A pull or wholeFresh empties all lists before this page is added.
                    if (isPull) {
                        topmatchList.clear();
                        nottopmatchList.clear();
                        showmatchList.clear();
                        indexSection.clear();
                        isPull = false;
                    }
                    if (!raceData.list.isEmpty()) {
                        // matchList_all holds only the latest page, not all loaded pages;
                        // reflushforTimer checks it before refreshing.
                        matchList_all = raceData.list;
                        if (selectindex == 2 && matchList_all.size() > 0) {
                            for (int i = 0; i < matchList_all.size(); i++) {
                                matchList_all.get(i).setfouce(true);
                            }
                        }

                        topmatchList.clear();
                        nottopmatchList.clear();
                        // Splits within this page only. For example, page 1 [A top, B] shows [A,
                        // B]; then page 2 [C, D top] gives [A, B, D, C], so later top rows do not
                        // move above earlier pages.
                        for (GuessMatchListItemBean bean : matchList_all) {
                            if (StringTool.isNotNull(bean.topChannel)) {
                                topmatchList.add(bean);
                            } else {
                                nottopmatchList.add(bean);
                            }
                        }
                        showmatchList.addAll(topmatchList);
                        showmatchList.addAll(nottopmatchList);
                        // Sections are rebuilt from the whole of showmatchList, not only the new
                        // page.
                        handleList();
                    } else {
                        if (!isPull) {
                            listView.setFootGone();
                        }
                    }
                    scoreAdapter.setlist(showmatchList);
                    scoreAdapter.notifyDataSetChanged();

                } else {
                    // An empty page lowers PN and shows a "no data" toast; in mode 2 the shown
                    // rows are also cleared.
                    PN = PN >= 1 ? PN - 1 : 1;
                    UiTool.DisplayToast(context, "暂无数据。。");
                    if (selectindex == 2) {
                        showmatchList.clear();
                        scoreAdapter.setlist(showmatchList);
                        scoreAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A null raceData, from a missing key or a cleared parse, lowers PN and shows the
                // network-error toast.
                PN = PN >= 1 ? PN - 1 : 1;
                UiTool.DisplayToast(context, guessLiveUI.getString(R.string.score_live_NET_ERROR));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取Indexer
     */
    private void handleList() {
        // Key per row: "000000" when topChannel is set, else the part of getMatchTime() before the
        // first space. The LinkedHashSet drops repeats and keeps first-seen order, so sections
        // follow list order.
        if (matchList_all != null) {
            indexSection.clear();
            for (GuessMatchListItemBean matchScoreBean : showmatchList) {
                if (StringTool.isNotNull(matchScoreBean.topChannel) && matchScoreBean.topChannel.length() > 0) {
                    indexSection.add("000000");
                } else {
                    indexSection.add(matchScoreBean.getMatchTime().split(" ")[0]);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A repeat within the 5000 ms window given to ScoreLiveUtil.isFastClick only ends
                // the pull animation and sends no request.
                boolean isFast = ScoreLiveUtil.isFastClick(5000);
                if (isFast) {
                    listView.stopRefresh();
                } else {
                    // Reloads page 1 in replace mode, without the progress view.
                    filterFlag = false;
                    isreflush = true;
                    dialogFlag = false;
                    isPull = true;
                    PN = 1;
                    getData();
                }
            }
        });

    }

    @Override
    public void onLoadMore() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Append mode for the next page, without the progress view; PN is lowered again if
                // the request fails or returns nothing.
                dialogFlag = false;
                isPull = false;
                isreflush = false;
                PN++;
                getData();
            }
        });
    }

    // 刷新结束
    private void onLoadCompleted() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // 获取当前系统时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String date = sdf.format(new Date());
        listView.setRefreshTime(date);
    }

    /**
     * 事件响应部分
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are shifted down by one to index showmatchList, with positions 0 and
        // below mapping to the first match; an out-of-range index throws and is caught below.
        position = position <= 0 ? 0 : position - 1;
        try {
            gotoMatchDetailUI(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到赛事详情UI
     */
    private void gotoMatchDetailUI(int index) {
        GuessMatchListItemBean bean = showmatchList.get(index);

        // raceType "0" opens the Zc detail screen and any other value opens the Lc one; both
        // receive Id and fixId as strings.
        if (bean.raceType.equals("0")) {
            // Casts context to Activity, so getGuessLiveUI must have been given an Activity.
            ActivityTool.forwardTarget((Activity) context, GuessLiveZcDetailUI.class, new String[][]{
                    {"Id", bean.id},
                    {"fixId", bean.fixId + ""}});

        } else {
            ActivityTool.forwardTarget((Activity) context, GuessLiveLcDetailUI.class, new String[][]{
                    {"Id", bean.id},
                    {"fixId", bean.fixId + ""}});
        }
    }

    /**
     * 赛事名称列表  用于筛选菜单
     */
    public void getmatchnamelist() {
        // 赛事名称列表回调Handler
        Handler matchnamelistjsonParserHandler = new BaseNetHandler(guessLiveUI.context) {
            @Override
            public void handleFirst() {
            }

            @Override
            public void handleBean(int netId, BaseBean bean) {
                try {
                    guessMatchnameDataBean = JSON.parseObject(bean.getRespMesg(), GuessMatchnameDataBean.class);
                    // 解析bean
                    if(guessMatchnameDataBean!=null) {
                        // The filter control is created only for a non-empty name list; an empty
                        // one leaves the previous control, if any, in place.
                        matchNameList = guessMatchnameDataBean.getMatchNameList();
                        if (matchNameList != null && matchNameList.size() > 0) {
                            control = new PopControl(guessLiveUI.context);
                            control.bindGuessFilterLayout(matchNameList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleBeanNull() {
                super.handleBeanNull();
            }
        };
        String urlString = ConnectInterfaceUtil.getMatchnamelistURL();
        NetParam netParam = new NetParam(context, urlString, null, matchnamelistjsonParserHandler, 1);
        netConnect.addNet(netParam);
    }

    //弹出的过滤窗口的确定过滤按钮 回调函数
    PopControl.OnConfirmBtnClick onConfirmBtnClick = new PopControl.OnConfirmBtnClick() {
        @Override
        public void onConfirmBtnClick(ArrayList<String> choose) {
            // Confirming clears the shown rows at once. A non-empty choice is stored in the static
            // matchids and reloads from page 1 (wholeFresh sets filterFlag back to false); an
            // empty choice leaves the list empty and sends no request.
            filterFlag = true;
            showmatchList.clear();
            indexSection.clear();
            scoreAdapter.notifyDataSetChanged();
            if (choose.size() > 0) {
                matchids = choose;
                wholeFresh();
            }

        }
    };

    /**
     * 全新刷新数据
     */
    public void wholeFresh() {
        // Full reload of page 1 in replace mode with the progress view, used by onDataChanged, the
        // filter and onActivityResult.
        showmatchList.clear();
        scoreAdapter.notifyDataSetChanged();
        filterFlag = false;
        isreflush = false;
        dialogFlag = true;
        isPull = true;
        PN = 1;
        getData();
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when request code 2 returns result code 2.
        switch (requestCode) {
            case 2:
                if (resultCode == 2) {
                    wholeFresh();
                }
                break;
            default:
                break;

        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Adds week days (negative values go back) to a yyyy-MM-dd string; Calendar carries month and
     * year over. An unparseable input returns an empty string.
     */
    public String getTomorrow(String Date, int week) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrow = "";
        try {
            Date date = sdf.parse(Date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_YEAR, week);
            tomorrow = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tomorrow;
    }

    /**
     * Builds the row's key the way handleList does, then returns its index in indexSection. For
     * example, with sections ["000000", D1, D2], a row dated D2 gives 2. A null list gives -1; a
     * negative position, an empty list or an unknown key gives 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (showmatchList == null)
            return -1;
        if (position < 0)
            return 0;
        String sortStr = "";
        if (showmatchList.size() > 0) {
            GuessMatchListItemBean matchScoreBean = showmatchList.get(position);
            if (StringTool.isNotNull(matchScoreBean.topChannel)) {
                sortStr = "000000";
            } else {
                sortStr = matchScoreBean.getMatchTime().split(" ")[0];
            }
        }
        try {
            for (int i = 0; i < indexSection.size(); i++) {
                // toArray copies the set on each pass of the loop, so lookup cost grows with the
                // square of the section count.
                if (sortStr.equals(indexSection.toArray()[i])) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getPositionForSection(int section) {
        // A section past the last one maps to the list size. Otherwise it returns the first row
        // whose key matches, e.g. section 1 in ["000000", D1] gives the first row dated D1, or 0
        // if none matches.
        if (section >= indexSection.toArray().length) {
            return showmatchList.size();
        }
        if (showmatchList != null) {
            for (int i = 0; i < showmatchList.size(); i++) {
                String sortStr;
                if (StringTool.isNotNull(showmatchList.get(i).topChannel)) {
                    sortStr = "000000";
                } else {
                    sortStr = showmatchList.get(i).getMatchTime().split(" ")[0];
                }
                if (sortStr.equals(indexSection.toArray()[section])) {
                    return i;
                }
            }
            return 0;
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // Returns a copy of the section keys in list order, as the adapter's section labels.
        return indexSection.toArray();
    }

    XListView.OnXScrollListener onXScrollListener = new XListView.OnXScrollListener() {

        @Override
        public void onXScrolling(View view) {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {


        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (getSectionForPosition(firstVisibleItem - 1) == -1) {
            }

        }
    };
}
