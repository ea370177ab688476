/*
 * Shows a date-grouped, expandable list of football or basketball matches that it fetches from a
 * server one page at a time, and keeps live scores current. List requests go through a
 * MatchCenterServer that is built once. Its callback feeds onDataLoaded, which parses the reply
 * into GroupItem buckets keyed by day, sorts them, fills missing days with placeholder rows and
 * hands the list to MatchListExlvAdapter. Scrolling to the end asks for the next page, which is
 * derived from how many real matches are held; reset clears the state, reloads page 1 and rebuilds
 * the auto-refresh processor. Matches near or past kick-off are registered with MatchAutoRefresh,
 * whose per-match callbacks patch scores in place until a match stops playing, and follow/unfollow
 * results go to a Handler set from outside.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.config.MatchStatus;
import com.cysabex.widget.bet.control.tool.network.CommonServerCallback;
import com.cysabex.widget.matchcenter.module.MatchCenterBean;
import com.cysabex.widget.matchcenter.module.MatchInfoBean;
import com.cysabex.widget.matchcenter.module.databank.UrlAssembler;
import com.cysabex.widget.matchcenter.server.MatchAutoRefresh;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.cysabex.widget.matchcenter.ui.MatchCenterLeagueFilterUI;
import com.cysabex.widget.matchcenter.ui.MatchDetailUI;
import com.cysabex.widget.matchcenter.ui.ToAttentTeamUI;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.util.TimeUtil;
import com.cysabex.widget.matchcenter.view.components.GroupIndicatorExpandableListView;
import com.cysabex.widget.matchcenter.view.pullrefresh.PullToRefreshLayout;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DateTimeTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.matchcenter.domain.MatchItem;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSONObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MatchListFragment extends BaseMatchCenterFragment {
    /**
     * jumpToLeagueFilterUI passes this code to startActivityForResult. onActivityResult applies
     * the returned game id and league ids only when this code comes back with data and the result
     * code also equals mStatusType.
     */
    public final static int REQUEST_CODE_FOR_LEAGUE_FILTER_INFO = 5; // 请求返回的数据中有用户选择的赛事id

    /**
     * Page size sent with every list request. getCurrentPageNo divides the count of real matches
     * held by this value to work out which page to ask for next.
     */
    public final static int COUNT_PER_PAGE = 30;
    protected static final int RESULT_ATTENT_MATCH_LIST = 110;
    protected static final int RESULT_FT_MATCH_LIST = 111;
    protected static final int RESULT_BK_MATCH_LIST = 112;
    /**
     * Request code used when a match row opens MatchDetailUI; onActivityResult has no branch for
     * it, so returning from the detail screen does not reload the list.
     */
    private static final int REQUEST_CODE_MATCH_ITEM = 3;
    /**
     * onActivityResult reloads the whole list from page 1 whenever this code comes back, whatever
     * the result code or data.
     */
    public final static int REQUEST_CODE_ADD_GROUP_FINISH = 4; // 添加关注队伍后返回的请求代码
    /**
     * Footer row under the list. beforeLoad shows it while a request runs and the server
     * callback's handleFirst hides it again; both check for null because the first request starts
     * before onCreateView.
     */
    private View footerView;

    /**
     * Values passed to excuteOnEvent: DATA_LOADED is sent once, after the first successful load
     * that has matches, and TO_ALL_MATCH_LIST comes from the empty-state button when the user is
     * logged in.
     */
    public enum Event {
        DATA_LOADED, TO_ALL_MATCH_LIST
    }

    /**
     * One GroupItem per match day, ordered by dateComparator after each load. After reset the
     * adapter holds this same list object, so mutations here show on the next
     * notifyDataSetChanged.
     */
    protected ArrayList<GroupItem> mListGroupItems; // 数据集
    protected MatchListExlvAdapter adapterExlv;
    /**
     * Floating group header that ListGroupIndicatorListener relabels and toggles for the top
     * visible group; handleFirst also makes it visible when a request begins.
     */
    private View indicator;

    private boolean isFirstEnterAndLoad = true; // 当第一次进入并加载成功时会发送数据加载成功通知
    /**
     * Set when a reply has no matchPage items, when the code is not 0000, or when processing
     * throws. While it is true the scroll listener stops asking for more pages, and only reset
     * clears it.
     */
    private boolean isNoMoreData = false; // 是否已无更多数据
    /**
     * Read by onDataLoaded to decide whether to append to mListGroupItems or clear it first.
     * requestData clears it and getNextPage sets it again after loadMatch returns.
     */
    private boolean isGetNextPageData; // 当前请求是否为获取下一页的数据

    protected GroupIndicatorExpandableListView exlv; //赛事列表_可扩展列表View_View
    private PullToRefreshLayout pulldownview;
    protected View btn_add_team, btn_add_match;
    protected View container_no_data; // 没有数据时候的容器View

    /**
     * Builds the list query URLs; requestData replaces it with a new instance on every call.
     */
    private UrlAssembler mAssembler; // Url组装_Domain
    /**
     * Receives follow/unfollow outcomes from AttentSerCallback: what is 1 after following, 0 after
     * unfollowing and -1 on failure. It must be set through setAttentStatusHandler before a follow
     * reply arrives.
     */
    protected Handler mAttentStatusHandler;
    /**
     * Rebuilt by initAutoRefreshTask on every reset and created paused. onDataLoaded, onResume and
     * a visible user hint resume it; onPause and a hidden hint pause it.
     */
    private MatchAutoRefresh matchAutoRefresh; // 自动刷新相关Domain
    private final Handler timerHandler = new Handler(Looper.getMainLooper()); // Delayed joins to auto-refresh

    protected boolean isAttentMatchChanged = false; // 记录关注状态是否已经被改变过
    /**
     * Created on first use by getMatchCenterServer and reused for all list requests, so its
     * callback is registered once and always routes into this fragment.
     */
    private MatchCenterServer matchCenterServer;
    /**
     * True from beforeLoad until a reply or failure arrives. getNextPage does nothing while it is
     * set, so repeated scroll events do not stack up page requests.
     */
    private boolean isPageGetting = false; // 是否正在获取数据
    /**
     * Response code of the last list request: null after reset, 0000 on success, 9999 after a
     * network failure, or the code the server sent. loadMatch sends nothing while the value is
     * anything other than null or 0000, so after an error only reset, through pull-down, refresh
     * or a filter result, starts loading again.
     */
    protected String lastResultCode = null; // 最后一次结果返回码
    /**
     * In every branch below, 1 selects football and 2 basketball; requestData sends nothing when
     * the value is -1.
     */
    protected int mGameType = 1; // 赛事类型(默认为足球)
    /**
     * onActivityResult replaces this with the game id that the league filter returns.
     * getCenterText, setChildContent and the follow click test the current id against 100 to
     * decide whether to include the match number.
     */
    private int mFootGameId = 407; // 足球赛事id
    private int mBasketGameId = 100; // 篮球赛事id

    /**
     * League id strings from the filter screen, passed unchanged into the query URL for their
     * sport; they stay null until a filter result arrives.
     */
    private String mFootLeagueIds;
    private String mBasketLeagueIds;
    /**
     * Start of the one-year date window sent with each request. reset sets it to the current time,
     * and getNextPage reuses it so that every page queries the same window.
     */
    private long startTimeMillis; // 加载的起始时间

    /**
     * 加载失败提示的Toast对象
     */
    private Toast errToast;
    /**
     * Read from the MATCH_STATUS_TYPE argument, defaulting to 1 when that key is missing, and left
     * at 0 when there are no arguments. It is sent in each query, compared with the filter
     * screen's result code, and when it is 2 the groups sort newest day first.
     */
    int mStatusType; // 状态类型

    /* (non-Javadoc)
     * @see com.cysabex.widget.matchcenter.fragment.BaseMatchCenterFragment#getMatchCenterServer()
     */
    @Override
    protected MatchCenterServer getMatchCenterServer() {
        // The callback maps server events onto this fragment: handleFirst shows the indicator and
        // hides the footer, a null bean or network error goes to onLoadFailed with the same
        // message, and a received bean goes to onDataLoaded.
        if (matchCenterServer == null) {
            matchCenterServer = new MatchCenterServer(baseUI.context);
            matchCenterServer.setServerCallback(new CommonServerCallback(baseUI.context) {
                @Override
                public void handleFirst() {
                    // Views can still be null here, because init starts the first request during
                    // onCreate, before onCreateView has looked them up.
                    if (indicator != null) {
                        indicator.setVisibility(View.VISIBLE);
                    }
                    if (footerView != null) {
                        footerView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void handleBeanNull() {
                    onLoadFailed("", "网络连接错误");
                }

                @Override
                public void handleNetError() {
                    onLoadFailed("", "网络连接错误");
                }

                @Override
                public void handleBean(int returnCode, BaseBean bean) {
                    onDataLoaded(returnCode, bean);
                }
            });
        }
        return matchCenterServer;
    }

    /**
     * 设置赛事类型
     *
     * @param gameType
     */
    public void setGameType(int gameType) {
        // Takes effect on the next request. setChildContent also reads mGameType on every bind, so
        // rows already loaded are drawn with the new sport's layout rules until the list reloads.
        mGameType = gameType;
    }

    /**
     * 初始化
     */
    private void init() {
        Bundle bundle = getArguments(); // 参数读取
        if (bundle != null) {
            // The second argument is used only when the key is absent; without any arguments
            // mStatusType keeps its default of 0.
            mStatusType = bundle.getInt("MATCH_STATUS_TYPE", 1);
        }

        mAssembler = new UrlAssembler();
        mListGroupItems = new ArrayList<GroupItem>();
        // The adapter must exist before reset runs, because reset hands mListGroupItems to it.
        adapterExlv = new MatchListExlvAdapter();
        // Starts the first page-1 request and builds the paused auto-refresh processor, all during
        // onCreate and before any view exists.
        reset();
    }

    /**
     * Marks a request as in flight and shows the footer spinner; loadMatch calls it only when it
     * is actually going to send.
     */
    protected void beforeLoad() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
        isPageGetting = true;
    }

    /**
     * 加载赛事
     */
    public void loadMatch(long startTimeMillis, int pageNo) {
        // A failed or non-0000 previous reply blocks every later load, including scroll-triggered
        // pages, until reset clears lastResultCode.
        if (lastResultCode == null || "0000".equals(lastResultCode)) { // 出错后不加载
            beforeLoad(); // 加载前处理
            this.startTimeMillis = startTimeMillis;
            // The query covers yyyyMMdd strings for the start day and for the same month and day
            // one year later, computed by makeEndTimeMillis.
            String startDate = DateTimeTool.quickDateFormat(startTimeMillis, "yyyyMMdd");
            String endDate = DateTimeTool.quickDateFormat(makeEndTimeMillis(startTimeMillis), "yyyyMMdd");
            requestData(pageNo, startDate, endDate);
        }
    }

    /**
     * Football and basketball use different URL builders, each with its own game id and league
     * filter. Every reply, for either sport, is handled by the shared callback from
     * getMatchCenterServer.
     */
    protected void requestData(int pageNo, String startDate, String endDate) {
        // Cleared so that a plain load replaces the list; when paging, getNextPage sets the flag
        // back to true after this call returns.
        isGetNextPageData = false;
        mAssembler = new UrlAssembler();
        if (mGameType != -1) {
            if (mGameType == 1) { // 足球
                String url = mAssembler.queryFootMatchList(pageNo, COUNT_PER_PAGE, mStatusType, mFootGameId, -1, mFootLeagueIds);
                DebugLog.logInfo("MatchCenterFootBallMatchList", url);
                getMatchCenterServer().getMatchList(url, 1);
            } else if (mGameType == 2) { // 篮球
                String url = mAssembler.queryBasketMatchList(pageNo,
                        COUNT_PER_PAGE, mStatusType, mBasketGameId, -1, mBasketLeagueIds);
                getMatchCenterServer().getMatchList(url, 1);
            }
        }

    }

    /**
     * 加载失败时候执行的操作(1.结束下拉刷新;2.提示错误信息)
     */
    protected void onLoadFailed(String code, String msg) {
        isPageGetting = false;
        if (pulldownview != null) {
            // Ends the pull-to-refresh state; onDataLoaded makes the same call with 0 on success.
            pulldownview.refreshFinish(1);
        }

        // 9999 blocks loadMatch until the next reset, so scrolling cannot keep resending a request
        // that just failed.
        lastResultCode = "9999";
        // The previous toast is cancelled so that repeated failures replace the message instead of
        // queueing more.
        if (errToast != null) {
            errToast.cancel();
        }
        errToast = Toast.makeText(baseUI.context, "" + msg, Toast.LENGTH_SHORT);
        errToast.show();
    }

    /*
     * 获取赛事信息成功
     */
    @Override
    protected void onDataLoaded(int returnCode, BaseBean bean) {
        // The list is cleared only after the reply has arrived, so the old rows stay on screen
        // while a reload is in flight.
        if (!isGetNextPageData) { // 如果不是获取下一页的数据，就清空，将要获取的数据作为新的数据集
            mListGroupItems.clear();
        }
        isPageGetting = false;
        super.onDataLoaded(returnCode, bean);
        String result = bean.getRespMesg();

        // Dates are compared as strings. This follows calendar order because each group key is the
        // first ten characters of matchTime, which getTimerReady parses as yyyy-MM-dd HH:mm.
        Comparator<GroupItem> dateComparator = new Comparator<GroupItem>() {
            @Override
            public int compare(GroupItem lhs, GroupItem rhs) {
                // 状态类型为2时按日期降序
                return mStatusType == 2 ? -lhs.matchDate.compareTo(rhs.matchDate) : lhs.matchDate.compareTo(rhs.matchDate);
            }
        };

        lastResultCode = bean.getRo().respCode;
        try {
            if ("0000".equals(lastResultCode)) {
                lastResultCode = bean.getRo().respCode;
                if (pulldownview != null) {
                    pulldownview.refreshFinish(0);
                }

                // getRespMesg holds the raw response text. It parses into a MatchCenterBean with
                // two pages, page and matchPage, and either one may stand in for the other below.
                MatchCenterBean matchCenterBean = JSONObject.parseObject(result, MatchCenterBean.class);

                // page entries whose focusMatchType differs from mGameType are dropped in place
                // before page can replace an empty matchPage.
                if (matchCenterBean.page != null && matchCenterBean.page.list != null) {
                    matchCenterBean = focusPageFilterFootOrBasket(matchCenterBean);
                }

                // When matchPage has no items, paging ends and the filtered page list is used
                // instead, so extractMatchList reads from it. If page is empty too, nothing is
                // added and hasData is false.
                if (matchCenterBean.matchPage == null || matchCenterBean.matchPage.list == null || matchCenterBean.matchPage.list.size() == 0) {
                    isNoMoreData = true;
                    matchCenterBean.matchPage = matchCenterBean.page;
                }
                // Adds each match to its day group and registers near-kick-off matches for
                // auto-refresh; the result is false when there were no items to add.
                boolean hasData = extractMatchList(matchCenterBean, returnCode);
                if (hasData) {
                    Log.i("MatchListInfo", "HasData");
                    if (isFirstEnterAndLoad) {
                        isFirstEnterAndLoad = false;
                        excuteOnEvent(Event.DATA_LOADED, hasData);
                    }

                    // The first sort has to happen before dealwithEmptyGroups, which takes the
                    // first and last groups as the bounds of its range. The second sort is needed
                    // because filler days are appended at the end.
                    Collections.sort(mListGroupItems, dateComparator);

                    // Subclasses can return false here to keep days without matches out of the
                    // list.
                    if (isShowNoMatchGroup()) {
                        // 找到空缺的日期并填补
                        dealwithEmptyGroups();
                        Collections.sort(mListGroupItems, dateComparator);
                    }
                }
            } else {
                // Any code other than 0000 ends paging. The toast appears only while the fragment
                // is visible and isShowNoMoreDataTips allows it.
                isNoMoreData = true;
                if (isVisible() && isShowNoMoreDataTips()) {
                    UiTool.DisplayToast(baseUI.context, "无更多比赛");
                }
            }
        } catch (Exception e) {
            // An exception while parsing or grouping ends paging and closes the pull state as a
            // failure. It shows the server's respMesg through StringTool.getDefultNotNullStr, with
            // a fixed fallback text.
            isNoMoreData = true;
            if (pulldownview != null) {
                pulldownview.refreshFinish(1);
            }
            UiTool.DisplayToast(baseUI.context, StringTool.getDefultNotNullStr(bean.getRo().respMesg, "数据获取异常"));
        }
        // Reached after every reply that got this far, whatever its code, so polling resumes even
        // after a reply that added nothing.
        matchAutoRefresh.resume(); // 开启自动刷新
        // The adapter is refreshed from mListGroupItems, and then every group is expanded, so all
        // days are open after each load, including appended pages.
        adapterExlv.setListGroupItems(mListGroupItems);
        adapterExlv.notifyDataSetChanged();

        for (int i = 0; i < adapterExlv.getGroupCount(); i++) {
            exlv.expandGroup(i);
        }

    }

    /**
     * 从page列表中移除与当前赛事类型不符的比赛
     *
     * @param matchCenterBean
     */
    private MatchCenterBean focusPageFilterFootOrBasket(MatchCenterBean matchCenterBean) {
        // Filters in place and returns the same bean; a missing or empty list is returned
        // untouched.
        if (matchCenterBean.page == null || matchCenterBean.page.list == null || matchCenterBean.page.list.size() == 0) {
            return matchCenterBean;
        }
        Iterator<MatchItem> iterator = matchCenterBean.page.list.iterator();
        while (iterator.hasNext()) {
            MatchItem matchItem = iterator.next();
            if (matchItem.focusMatchType != mGameType) {
                iterator.remove();
            }
        }
        return matchCenterBean;
    }

    /**
     * 获取下一页数据
     */
    public void getNextPage() {
        // Ignored while a request is in flight. The page number comes from the real matches held:
        // for example, 45 matches give current page 2, so page 3 is requested.
        if (!isPageGetting) {
            loadMatch(startTimeMillis, getNextPageNo());
            // Set after loadMatch because requestData clears it during that call; onDataLoaded
            // reads it to keep the existing groups and append.
            isGetNextPageData = true;
        }
    }

    /**
     * 制造加载结束时间
     *
     * @return
     */
    private long makeEndTimeMillis(long startTime) {
        // Calendar arithmetic keeps the same month and day a year later in the default time zone,
        // which a fixed count of milliseconds would not do across a leap year.
        Calendar c = Calendar.getInstance(); // 日期类生成日历类
        c.setTimeInMillis(startTime);
        c.add(Calendar.YEAR, 1);
        return c.getTimeInMillis();
    }

    public long getStartTimeMillis() {
        // Falls back to the current time when the value is unset or not positive.
        if (startTimeMillis <= 0) {
            startTimeMillis = System.currentTimeMillis();
        }
        return startTimeMillis;
    }

    @Override
    public void reset() {
        // Clears the state and sends the page-1 request before initAutoRefreshTask builds the new
        // processor.
        startTimeMillis = System.currentTimeMillis();
        if (mListGroupItems != null) {
            mListGroupItems.clear();
        } else {
            mListGroupItems = new ArrayList<GroupItem>();
        }
        // Points the adapter back at the cleared list, so the screen empties before the new reply
        // arrives.
        adapterExlv.setListGroupItems(mListGroupItems);
        isPageGetting = false;
        // Clearing lastResultCode is what lets loadMatch send again after an error.
        lastResultCode = null;
        isNoMoreData = false;
        if (matchAutoRefresh != null) {
            matchAutoRefresh.release();
        }
        // Drops pending delayed joins. Those runnables read matchAutoRefresh only when they run,
        // so they would otherwise add matches from the old list to the new processor.
        timerHandler.removeCallbacksAndMessages(null);
        loadMatch(getStartTimeMillis(), 1); // 加载比赛
        initAutoRefreshTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops score polling while the fragment is paused. The processor already exists here
        // because onCreate built it through init and reset.
        matchAutoRefresh.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes polling on every resume, whatever the last setUserVisibleHint value was.
        matchAutoRefresh.resume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.matchcenter_match_list, null);
        view.findViewById(R.id.probarFootMoreInfo).setVisibility(View.GONE);
        view.findViewById(R.id.tvFootMoreInfoInDatabank).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tvFootMoreInfoInDatabank).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tvHeaderMoreInfoInDatabank).setVisibility(View.VISIBLE);
        pulldownview = (PullToRefreshLayout) view.findViewById(R.id.pulldownview);
        // Pulling down rebuilds the list from page 1 through reset. Pulling up only closes its own
        // spinner, because paging is driven by the scroll listener.
        pulldownview.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pulldownview) {
                reset();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pulldownview) {
                pulldownview.loadmoreFinish(0);
            }
        });

        indicator = view.findViewById(R.id.indicator); // 指示器

        exlv = (GroupIndicatorExpandableListView) view.findViewById(R.id.exlv);
        exlv.setOnGroupIndicatorShowListener(new ListGroupIndicatorListener());
        // Image loading pauses while the list scrolls and resumes once scrolling stops.
        exlv.setIndicatorScrollListener(new GroupIndicatorExpandableListView.IndicatorScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { //停止滚动
                    imageLoaderUtils.setPauseWork(false);
                } else {
                    imageLoaderUtils.setPauseWork(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Fires on every scroll callback once the last row is visible; the isPageGetting
                // check in getNextPage keeps this to one request at a time.
                if (!isNoMoreData && exlv.getLastVisiblePosition() >= totalItemCount - 1) { // 还有更多数据 && 已滚动到最后一项
                    getNextPage();
                }
            }
        });
        exlv.setAdapter(adapterExlv);
        // Added as a list footer and shown or hidden by beforeLoad and handleFirst.
        footerView = inflater.inflate(R.layout.matchcenter_match_list_footer, null);
        exlv.addFooterView(footerView);

        container_no_data = view.findViewById(R.id.container_no_data);
        // Hidden at first; showIsHasData is what shows it and wires its buttons.
        container_no_data.setVisibility(View.GONE);
        btn_add_team = container_no_data.findViewById(R.id.btn_add_team);
        btn_add_match = container_no_data.findViewById(R.id.btn_add_match);

        return view;
    }

    /**
     * 改变关注状态
     *
     * @param betId    比赛id
     * @param focusType 赛事类型
     * @param focus    关注状态(0未关注,1已关注)
     */
    public void changeMatchFocusStatus(long betId, int focusType, int focus) {
        // Looks the match up by betId in the adapter's list and changes it only when its
        // focusMatchType also matches, so an id from the other sport is left alone. Its parameters
        // match the betId and focusType that AttentSerCallback puts in its message Bundle, with
        // focus 1 meaning followed.
        ArrayList<GroupItem> listDataFromAdapter = adapterExlv.getListDataFromAdapter();
        MatchItem cMatchItem = searchMatchById(listDataFromAdapter, betId);
        if (cMatchItem != null && cMatchItem.focusMatchType == focusType) {
            cMatchItem.isFocus = focus;
            if (adapterExlv != null) {
                // Setting the list again makes the adapter notify, which redraws the follow icon.
                adapterExlv.setListGroupItems(listDataFromAdapter);
            }
        }
    }

    public void setAttentStatusHandler(Handler attentStatusHandler) {
        this.mAttentStatusHandler = attentStatusHandler;
    }

    /**
     * Labels both the group headers and the floating indicator. matchDate is expected in
     * yyyy-MM-dd form, with characters 0 to 4, 5 to 7 and 8 to 10 read as year, month and day.
     */
    private void updateGroupView(View groupView, int groupPosition) {
        try {
            GroupItem gi = mListGroupItems.get(groupPosition);

            String matchDate = gi.matchDate;
            String centerTxt = "比赛日期";

            // If the date cannot be parsed, the header keeps the plain 比赛日期 label instead of
            // failing the row.
            try {
                Calendar c = Calendar.getInstance();
                int year = Integer.parseInt(matchDate.substring(0, 4));
                int month = Integer.parseInt(matchDate.substring(5, 7));
                int day = Integer.parseInt(matchDate.substring(8, 10));
                c.set(year, month - 1, day);// 月份编号从0开始
                long tarTime = c.getTimeInMillis();

                String dayTips = "";
                if (TimeUtil.isToday(tarTime)) {
                    dayTips = " (今天)";
                } else if (TimeUtil.isTomorrow(tarTime)) {
                    dayTips = " (明天)";
                } else if (TimeUtil.isYesterday(tarTime)) {
                    dayTips = " (昨天)";
                }
                // The label is the date, then the weekday from DateTimeTool, then a today,
                // tomorrow or yesterday tag when one applies.
                centerTxt = String.format("%s %s%s", matchDate, DateTimeTool.getWeekDayChineseStr("周", tarTime), dayTips);
            } catch (Exception e) {
            }

            TextView tv_date = (TextView) groupView.findViewById(R.id.tv_date);
            tv_date.setText(centerTxt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Starts with the hint set to false, which pauses the processor if it exists, until the
        // host marks this page visible.
        setUserVisibleHint(false);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Polling resumes only when the page is both marked visible to the user and actually
        // shown; every other combination pauses it.
        if (isVisibleToUser && isVisible()) {
            if (matchAutoRefresh != null) {
                matchAutoRefresh.resume();
            }
        } else {
            if (matchAutoRefresh != null) {
                matchAutoRefresh.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the processor and drops pending delayed joins, so no queued runnable registers
        // a match after the fragment is gone.
        matchAutoRefresh.release(); // 释放自动刷新相关资源
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public Fragment newInstance(Object... params) {
        // params are ignored; mStatusType comes only from getArguments in init.
        return new MatchListFragment();
    }

    /**
     * 获取当前显示的比赛数
     *
     * @return
     */
    public int getMatchAmount() {
        int amount = 0;
        // A null or empty list gives 0.
        if (mListGroupItems != null && mListGroupItems.size() > 0) {
            for (GroupItem groupItem : mListGroupItems) {
                // Counts real matches only, not placeholder rows.
                for (ChildItem childItem : groupItem.children) {
                    if (childItem.matchItem != null) {
                        amount++;
                    }
                }
            }
        }
        return amount;
    }

    /**
     * 获取当前数据在服务器端的页码
     *
     * @return 当前数据在服务器端的页码
     */
    public int getCurrentPageNo() {
        int amount = getMatchAmount();
        // Rounds up to whole pages of COUNT_PER_PAGE. 0 items gives page 0, 60 gives 2, and 61
        // gives 3. The count leaves out the placeholder rows that dealwithEmptyGroups adds for
        // empty days.
        return amount == 0 ? 0 : (amount % COUNT_PER_PAGE == 0 ? amount / COUNT_PER_PAGE : (amount / COUNT_PER_PAGE + 1));
    }

    /**
     * 获取下一页对应的页码
     *
     * @return
     */
    public int getNextPageNo() {
        // The number of the page after the one that the current match count fills.
        return getCurrentPageNo() + 1;
    }

    protected boolean isShowNoMatchGroup() {
        return true;
    }

    /**
     * The listeners are attached each time the empty state is shown. Adding a team opens
     * ToAttentTeamUI for the current sport, and its result triggers a reset through
     * REQUEST_CODE_ADD_GROUP_FINISH. Both buttons send users who are not logged in to the login
     * screen.
     */
    protected void showIsHasData(boolean hasData) {
        if (hasData) {
            container_no_data.setVisibility(View.GONE);
        } else {
            container_no_data.setVisibility(View.VISIBLE);
            btn_add_team.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (UserTool.isLogin()) {
                        Intent intent = new Intent(baseUI, ToAttentTeamUI.class);
                        intent.putExtra("GAME_TYPE", mGameType);
                        baseUI.startActivityForResult(intent, REQUEST_CODE_ADD_GROUP_FINISH);
                    } else {
                        ActivityTool.toLoginUi(baseUI);
                    }
                }
            });
            btn_add_match.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserTool.isLogin()) {
                        excuteOnEvent(Event.TO_ALL_MATCH_LIST, null);
                    } else {
                        ActivityTool.toLoginUi(baseUI);
                    }
                }
            });
        }

    }

    /**(暗坑:每次数据到来,都要判定比赛是否符合自动刷新的条件)
     * 提取赛事信息
     *
     * @param matchCenterBean
     * @param resultType
     * @return
     */
    protected boolean extractMatchList(MatchCenterBean matchCenterBean, int resultType) {
        boolean hasData = false;

        if (matchCenterBean.matchPage != null && matchCenterBean.matchPage.list != null && matchCenterBean.matchPage.list.size() > 0) {
            for (MatchItem matchItem : matchCenterBean.matchPage.list) {
                // The day key is the first ten characters of matchTime, its yyyy-MM-dd part.
                String matchDate = StringTool.subString(matchItem.matchTime, 0, 10);
                GroupItem tarGroupItem = searchByDate(matchDate); // 日期作为组
                // New day groups are appended unsorted; onDataLoaded sorts them afterwards.
                if (tarGroupItem == null) {
                    tarGroupItem = new GroupItem(matchDate);
                    mListGroupItems.add(tarGroupItem);
                }

                ChildItem childItem = new ChildItem(); // 加入子容器
                childItem.matchItem = matchItem;
                // focusMatchType is overwritten with the current sport, so the later checks in
                // changeMatchFocusStatus compare against this value.
                childItem.matchItem.focusMatchType = mGameType;

                addChildItem(tarGroupItem, childItem);

                // Each match is checked for auto-refresh as it arrives, including matches on
                // appended pages.
                getTimerReady(matchItem);
            }
            hasData = true;
        }
        return hasData;
    }

    private void addChildItem(GroupItem tarGroupItem, ChildItem childItem) {
        tarGroupItem.children.add(childItem);
    }

    /**
     * 依据日期搜索组
     *
     * @param matchDate
     * @return
     */
    private GroupItem searchByDate(String matchDate) {
        // Linear scan that returns the first group with an equal date string, or null.
        for (GroupItem item : mListGroupItems) {
            if (matchDate.equals(item.matchDate)) {// 找到对应的组
                return item;
            }
        }
        return null;
    }

    /**
     * Subclasses can return false here to suppress the no-more-matches toast.
     */
    protected boolean isShowNoMoreDataTips() {
        return true;
    }

    /**
     * 查找并填补空的日期
     */
    protected void dealwithEmptyGroups() {
        try {
            // The first and last groups bound the range. Math.min and Math.max make it work in
            // either sort direction, so descending lists for status type 2 are filled as well.
            String firstDateStr = mListGroupItems.get(0).matchDate;
            String lastDateStr = mListGroupItems.get(mListGroupItems.size() - 1).matchDate;

            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            long firstMillis = df.parse(firstDateStr).getTime();
            long lastMillis = df.parse(lastDateStr).getTime();

            // Steps one day at a time (86400000 ms) from the earlier date to the later, and adds a
            // group for each date that has no group yet.
            for (long t = Math.min(firstMillis, lastMillis); t <= Math.max(firstMillis, lastMillis); t += 1000 * 60 * 60 * 24) { // 从第一天到最后一天
                String dateStr = DateTimeTool.quickDateFormat(t, "yyyy-MM-dd");
                GroupItem gItem = searchByDate(dateStr);
                if (gItem == null) {
                    GroupItem newGroup = new GroupItem(dateStr);
                    // Each filler day holds one ChildItem with a null matchItem. The adapter draws
                    // it with the none layout, and getMatchAmount and searchMatchById skip it.
                    ChildItem emptyCi = new ChildItem();
                    emptyCi.matchItem = null;
                    newGroup.children.add(emptyCi);

                    mListGroupItems.add(newGroup);

                    exlv.expandGroup(mListGroupItems.indexOf(newGroup));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first match with the given betId across all days, or null when there is none.
     */
    private MatchItem searchMatchById(ArrayList<GroupItem> listDataFromAdapter, long betId) {
        for (GroupItem gItem : listDataFromAdapter) {
            for (ChildItem cItem : gItem.children) {
                // 无比赛日的占位子项没有比赛信息
                if (cItem.matchItem != null && cItem.matchItem.betId == betId) {
                    return cItem.matchItem;
                }
            }
        }
        return null;
    }

    /**
     * 初始化比分自动刷新任务
     */
    protected void initAutoRefreshTask() {
        // Releases any previous processor before replacing it, so only one processor polls at a
        // time.
        if (matchAutoRefresh != null) {
            matchAutoRefresh.release();
        }

        matchAutoRefresh = new AutoRefreshProcessor(); // 初始化自动刷新

        if (matchAutoRefresh != null) {
            // Created paused. onDataLoaded, onResume or a visible hint starts it, so it does not
            // poll before the list has data.
            matchAutoRefresh.pause(); //先不启动
        }
    }

    /**
     * 更新特定的比赛的信息
     *
     * @param matchItem
     */
    private void updateSpecMatchInfo(MatchItem matchItem) {
        // Copies only the score, clock and status fields from the fetched match onto the object
        // held in the adapter's list; other fields, such as isFocus, keep their local values.
        ArrayList<GroupItem> listDataFromAdapter = adapterExlv.getListDataFromAdapter();
        MatchItem srcItem = searchMatchById(listDataFromAdapter, matchItem.betId);
        if (srcItem != null && matchItem != null) {
            srcItem.host120Score = matchItem.host120Score;
            srcItem.guest120Score = matchItem.guest120Score;
            srcItem.hostScore = matchItem.hostScore;
            srcItem.awayScore = matchItem.awayScore;
            srcItem.minutes = matchItem.minutes;
            srcItem.remainTime = matchItem.remainTime;
            srcItem.matchStatusDesc = matchItem.matchStatusDesc;
            srcItem.matchStatus = matchItem.matchStatus;
        }

        // setListGroupItems makes the adapter notify even when no match was found, so the list
        // redraws after every poll.
        if (adapterExlv != null) {
            adapterExlv.setListGroupItems(listDataFromAdapter);
        }
    }

    /**
     * 准备计时器(开赛前半分钟内的未完场比赛直接加入自动刷新,开赛前5分钟内的比赛延时加入)
     *
     * @param mItem
     */
    private void getTimerReady(final MatchItem mItem) {
        // Timing rule. A match starting within 30 s, or already started, joins auto-refresh at
        // once unless it is finished. A match starting 30 s to 5 min ahead joins through a delayed
        // post about 20 s before kick-off. For example, 200000 ms ahead waits 180000 ms.
        // Matches further ahead are not tracked. An unparsable matchTime is only logged.
        final long waitTime;
        // Parses matchTime as yyyy-MM-dd HH:mm, the same layout whose first ten characters serve
        // as the day key.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            Date mDate = df.parse(mItem.matchTime);
            long curTime = System.currentTimeMillis();
            long mTime = mDate.getTime();
            if (mTime - curTime <= 30000L && !MatchUtil.isMatchFinished(mItem)) {
                matchAutoRefresh.addMatch(mItem);
            } else if (mTime - curTime <= 300000L && mTime - curTime > 30000L) {
                waitTime = mTime - curTime - 20000L;
                timerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A failure while adding a delayed match is swallowed, so a late
                            // runnable cannot crash the main thread.
                            matchAutoRefresh.addMatch(mItem);
                        } catch (Exception e1) {
                        }
                    }
                }, waitTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取第二行的文字(FOR 足球+篮球)
     *
     * @param ci
     * @return
     */
    protected CharSequence getCenterText(ChildItem ci) {
        // gameId stays 0 for any other sport value. The match number is left out when the selected
        // game id is 100 or when the item has no matchNo; otherwise the text is number, league
        // name and time, separated by three spaces.
        int gameId = 0;
        if (mGameType == 1) {
            gameId = mFootGameId;
        } else if (mGameType == 2) {
            gameId = mBasketGameId;
        }
        CharSequence centerTxt = null;
        if (gameId == 100 || !StringTool.isNotNull(ci.matchItem.matchNo)) {
            centerTxt = String.format("%s   %s", ci.matchItem.matchName, MatchUtil.getMatchTime(ci.matchItem));
        } else {
            centerTxt = String.format("%s   %s   %s", ci.matchItem.matchNo, ci.matchItem.matchName, MatchUtil.getMatchTime(ci.matchItem));
        }
        return centerTxt;
    }

    /**
     * 进入到赛事库筛选页面
     */
    public void jumpToLeagueFilterUI() {
        // The result comes back to onActivityResult under REQUEST_CODE_FOR_LEAGUE_FILTER_INFO,
        // carrying the sport, status type, game id and league ids sent here.
        Intent intent = new Intent(baseUI, MatchCenterLeagueFilterUI.class);
        intent.putExtra("game_type", mGameType); // 游戏种类
        intent.putExtra("curr_statusType", mStatusType); // 状态类型
        int gameId = 0;
        if (mGameType == 1) {
            gameId = mFootGameId;
        } else if (mGameType == 2) {
            gameId = mBasketGameId;
        }
        intent.putExtra("league_filter_info_gameid", gameId); // 游戏ID
        // Any value other than 1 sends the basketball league ids, matching the else branch in
        // onActivityResult.
        if (mGameType == 1) {
            intent.putExtra("league_filter_info_leagues", mFootLeagueIds); // 联赛ID字符串
        } else {
            intent.putExtra("league_filter_info_leagues", mBasketLeagueIds); // 联赛ID字符串
        }
        baseUI.startActivityForResult(intent, REQUEST_CODE_FOR_LEAGUE_FILTER_INFO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FOR_LEAGUE_FILTER_INFO && data != null) {
            // The filter screen has to return mStatusType as its result code; any other code
            // leaves the filter unchanged and does not reload.
            if (resultCode == mStatusType) {
                if (mGameType == 1) {
                    // A missing extra makes the game id 0, and a missing league extra makes the
                    // league ids null.
                    mFootGameId = data.getIntExtra("league_filter_game_id", 0);
                } else if (mGameType == 2) {
                    mBasketGameId = data.getIntExtra("league_filter_game_id", 0);
                }
                if (mGameType == 1) {
                    mFootLeagueIds = data.getStringExtra("league_filter_league_id");
                } else {
                    mBasketLeagueIds = data.getStringExtra("league_filter_league_id");
                }

                // A changed filter clears the list and reloads from page 1 with the new ids.
                reset(); // 筛选条件改变，需要刷新
            }

        } else if (requestCode == REQUEST_CODE_ADD_GROUP_FINISH) { // 添加关注队伍完成
            reset(); // 添加完成，刷新页面
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Rebinds the rows so that changes made while hidden, such as follow states, show up.
        adapterExlv.notifyDataSetChanged();// 数据改变，需要在这个页面显示时刷新一次页面
    }

    @Override
    public void refresh() {
        reset();
    }

    /**
     * 赛事自动刷新回调
     */
    class AutoRefreshCallBack extends CommonServerCallback {
        /**
         * The pair being polled. Each reply updates its matchStatus, and that status decides
         * whether polling continues.
         */
        private MatchAutoRefresh.MatchInfoPair matchInfoPair;

        public AutoRefreshCallBack(Context context, MatchAutoRefresh.MatchInfoPair matchInfoPair) {
            super(context);
            this.matchInfoPair = matchInfoPair;
        }

        @Override
        public void handleBean(int returnCode, BaseBean bean) {
            try {
                // The reply parses into a MatchInfoBean; a null bean or missing match leaves the
                // stored status unchanged for the check below.
                MatchInfoBean matchInfoBean = JSONObject.parseObject(bean.getRespMesg(), MatchInfoBean.class);
                if (matchInfoBean != null && matchInfoBean.match != null) {
                    updateSpecMatchInfo(matchInfoBean.match);// 更新这条比赛信息
                    matchInfoPair.matchStatus = matchInfoBean.match.matchStatus;
                }
                // The decision uses the status stored in matchInfoPair, updated from the fetched
                // match. While that status is
                // playing, or not started and expected to start, the match stays registered.
                // Otherwise it is removed from auto-refresh.
                if (MatchUtil.isPlaying(matchInfoPair.matchStatus) || (MatchUtil.isNotStart(matchInfoPair.matchStatus) && !MatchUtil.willNotStart(matchInfoPair.matchStatus))) { // 比赛中或即将开赛，继续刷新
                    return;
                }
                matchAutoRefresh.removeMatch(matchInfoPair); // 否则停止刷新该比赛
            } catch (Exception e) {
                // Any exception before removeMatch leaves the match registered, so it stays in
                // auto-refresh.
                e.printStackTrace();
            }
        }
    }

    /**
     * 自动刷新处理器_Domain
     */
    class AutoRefreshProcessor extends MatchAutoRefresh {

        @Override
        public void onUpdata(final MatchInfoPair matchInfoPair) {
            // Called for each registered pair. The work is posted to the root view, and skipped
            // when getView is null, as it is before onCreateView or after onDestroyView.
            View view = getView();
            if (view != null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // A new MatchCenterServer per poll ties each reply to its own pair through
                        // AutoRefreshCallBack. matchType 1 fetches football details and 2
                        // basketball; any other value sends nothing.
                        MatchCenterServer ms = new MatchCenterServer(baseUI.context);
                        ms.setServerCallback(new AutoRefreshCallBack(baseUI.context, matchInfoPair));
                        if (matchInfoPair.matchType == 1) {
                            ms.getMatchInfo(matchInfoPair.matchId, 1);
                        } else if (matchInfoPair.matchType == 2) {
                            ms.getBKMatchInfo(matchInfoPair.matchId, 1);
                        }
                    }
                });
            }
        }
    }

    class MatchListExlvAdapter extends BaseExpandableListAdapter {
        /**
         * The list that the adapter reads; all row counts and positions come from it.
         */
        protected ArrayList<GroupItem> datas; // 自定义adpater持有数据

        public MatchListExlvAdapter() {
        }

        /**
         * 设置子项数据
         *
         * @param listGroupItems
         */
        public void setListGroupItems(ArrayList<GroupItem> listGroupItems) {
            if (listGroupItems != null) {
                datas = (ArrayList<GroupItem>) listGroupItems.clone();
                notifyDataSetChanged();
            }
            // The adapter ends up holding the list object it was passed, so later changes to
            // mListGroupItems reach it without another call.
            datas = listGroupItems;
        }

        /**
         * 获取数据源(适配器内)
         *
         * @return
         */
        public ArrayList<GroupItem> getListDataFromAdapter() {
            return datas;
        }

        @Override
        public int getGroupCount() {
            return datas.size();//数据节点数
        }

        @Override
        public Object getGroup(int groupPosition) {
            return datas.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions serve as ids, so ids change when days are inserted, as hasStableIds
            // reports.
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(baseUI.context, R.layout.matchcenter_match_list_group, null);
            }
            updateGroupView(convertView, groupPosition);
            // Clicking a header toggles its group, using the expanded state passed in for this
            // bind.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isExpanded) {
                        exlv.collapseGroup(groupPosition); //收起该组
                    } else {
                        exlv.expandGroup(groupPosition);
                    }
                }
            });
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return datas.get(groupPosition).children.size();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            try {
                // An out-of-range position is logged with the list size and returns null instead
                // of throwing.
                return datas.get(groupPosition).children.get(childPosition);
            } catch (IndexOutOfBoundsException e) {
                DebugLog.logInfo("MatchListFragmentListGroupItems", "ListGroupItemsIndexOutOfBounds  listGroupItemsSize" + datas.size() + "   groupPosition" + groupPosition);
                return null;
            }
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // Type 0 rows are day placeholders and type 1 rows are real matches. getChildTypeCount
            // returns 2, so the list recycles each kind separately and a convertView always has
            // the layout of its type.
            final int childType = getChildType(groupPosition, childPosition);
            if (convertView == null) {
                switch (childType) {
                    case 0:// 无数据
                        convertView = View.inflate(baseUI.context,
                                R.layout.matchcenter_match_list_child_none, null);
                        break;
                    case 1:// 有数据
                        convertView = View.inflate(baseUI.context,
                                R.layout.matchcenter_match_list_child, null);
                        MatchViewHolder matchViewHolder = new MatchViewHolder();

                        loadChildViews(matchViewHolder, convertView);

                        convertView.setTag(matchViewHolder);
                        break;
                    default:
                        break;
                }
            }

            final ChildItem ci = (ChildItem) getChild(groupPosition, childPosition);
            switch (childType) {
                case 0:// 无数据
                    // Placeholder rows ignore clicks.
                    convertView.setClickable(false);
                    break;
                case 1:// 有数据
                    final MatchViewHolder matchViewHolder = (MatchViewHolder) convertView.getTag();
                    setChildContent(matchViewHolder, ci);
                    // The divider is hidden on the last row of a group with more than one match; a
                    // group with a single row keeps it visible.
                    matchViewHolder.line_bottom.setVisibility(getChildrenCount(groupPosition) != 1 && isLastChild ? View.INVISIBLE : View.VISIBLE);
                    convertView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {// 跳转到比赛详情页面
                            Intent intent = new Intent(baseUI, MatchDetailUI.class);
                            // focusMatchType is set to the current sport before the item goes to
                            // MatchDetailUI as an extra, together with matchType.
                            ci.matchItem.focusMatchType = mGameType;
                            intent.putExtra(MatchDetailUI.EXTRA_MATCH_ITEM, ci.matchItem);
                            intent.putExtra("matchType", mGameType);
                            baseUI.startActivityForResult(intent, REQUEST_CODE_MATCH_ITEM);
                        }
                    });
                    break;
            }
            return convertView;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            try {
                ChildItem ci = (ChildItem) getChild(groupPosition, childPosition);
                if (ci.matchItem != null) {
                    return 1;
                } else {
                    return 0; // 默认
                }
            } catch (NullPointerException e) {
                DebugLog.logInfo("MatchListFragmentGetChildType", "nullPointerException");
                return 0;
            }
        }

        @Override
        public int getChildTypeCount() {
            return 2;
        }

        /**
         * Runs once per inflated match row; the holder is stored as the view's tag and reused on
         * every later bind.
         */
        private void loadChildViews(MatchViewHolder matchViewHolder, View convertView) {
            matchViewHolder.iv_guest_icon = (ImageView) convertView.findViewById(R.id.iv_guest_icon);
            matchViewHolder.iv_host_icon = (ImageView) convertView.findViewById(R.id.iv_host_icon);
            matchViewHolder.tv_top_center = (TextView) convertView.findViewById(R.id.tv_top_center);
            matchViewHolder.iv_guess_icon = convertView.findViewById(R.id.ivGuessIcon);
            matchViewHolder.tv_attent = (TextView) convertView.findViewById(R.id.tv_attent);
            matchViewHolder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);
            matchViewHolder.tv_guest = (TextView) convertView.findViewById(R.id.tv_guest);
            matchViewHolder.tv_host = (TextView) convertView.findViewById(R.id.tv_host);
            matchViewHolder.iv_hot = (ImageView) convertView.findViewById(R.id.iv_hot);
            matchViewHolder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            matchViewHolder.line_bottom = convertView.findViewById(R.id.line_bottom);
        }

        private void setChildContent(final MatchViewHolder matchViewHolder, final ChildItem ci) {
            // Both icons are reset to the default image first, so a recycled row does not keep the
            // previous match's picture while the new one loads.
            matchViewHolder.iv_host_icon.setImageResource(R.drawable.matchcenter_default_team_icon_host);
            matchViewHolder.iv_guest_icon.setImageResource(R.drawable.matchcenter_default_team_icon_host);
            if (mGameType == 1) {
                ImageBean hostImageBean = new ImageBean(ci.matchItem.hostImgUrl, UiTool.dpToPx(baseUI.context, 28), UiTool.dpToPx(baseUI.context, 28), 0);
                if (imageLoaderUtils != null) {
                    imageLoaderUtils.loadImage(hostImageBean, matchViewHolder.iv_host_icon);
                    // 设置图标(主)
                }
                ImageBean guestImageBean = new ImageBean(ci.matchItem.guestImgUrl, UiTool.dpToPx(baseUI.context, 28), UiTool.dpToPx(baseUI.context, 28), 0);
                if (imageLoaderUtils != null) {
                    imageLoaderUtils.loadImage(guestImageBean, matchViewHolder.iv_guest_icon);
                    // 设置图标(客)
                }
            } else if (mGameType == 2) {
                // For basketball the host slot shows the away team's image and the guest slot the
                // host team's, matching the away-host score order and the swapped team names at
                // the end of this method.
                ImageBean hostImageBean = new ImageBean(ci.matchItem.awayImgUrl, UiTool.dpToPx(baseUI.context, 28), UiTool.dpToPx(baseUI.context, 28), 0);
                if (imageLoaderUtils != null) {
                    imageLoaderUtils.loadImage(hostImageBean, matchViewHolder.iv_host_icon);// 设置图标(主)
                }
                ImageBean guestImageBean = new ImageBean(ci.matchItem.hostImgUrl, UiTool.dpToPx(baseUI.context, 28), UiTool.dpToPx(baseUI.context, 28), 0);
                if (imageLoaderUtils != null) {
                    imageLoaderUtils.loadImage(guestImageBean, matchViewHolder.iv_guest_icon);// 设置图标(客)
                }
            }

            CharSequence centerTxt = getCenterText(ci); // 第二行居中文字 联赛+ 时间 (FOR 足球+篮球)

            // quizId is nullable; the guess icon shows for 0 or higher and is hidden for null or
            // negative values.
            if (ci.matchItem.quizId != null && ci.matchItem.quizId >= 0) {
                matchViewHolder.iv_guess_icon.setVisibility(View.VISIBLE);
            } else {
                matchViewHolder.iv_guess_icon.setVisibility(View.GONE);
            }
            // Status 0 or 50 shows the follow toggle as a 24dp icon with no text, and its
            // background reflects isFocus.
            if (ci.matchItem.matchStatus == 0 || ci.matchItem.matchStatus == 50) { // 显示关注按钮
                matchViewHolder.tv_attent.setText("");
                matchViewHolder.tv_result.setText("");
                matchViewHolder.tv_attent.setBackgroundResource(ci.matchItem.isFocus == 0 ? R.drawable.matchcenter_not_attent : R.drawable.matchcenter_attent);
                matchViewHolder.tv_attent.getLayoutParams().width = UiTool.dpToPx(baseUI.context, 24);
                matchViewHolder.tv_attent.getLayoutParams().height = UiTool.dpToPx(baseUI.context, 24);
            } else if (MatchUtil.isPlaying(ci.matchItem)) { // 比赛中
                matchViewHolder.tv_attent.setText("");
                String scoreTxt = null;
                if (mGameType == 1) {
                    // Football shows the 120 scores as host - guest, and basketball shows
                    // away-host without spaces.
                    scoreTxt = String.format("%s - %s", ci.matchItem.host120Score, ci.matchItem.guest120Score);
                } else {
                    scoreTxt = String.format("%s-%s", ci.matchItem.awayScore, ci.matchItem.hostScore); // 分数(客-主)
                }
                matchViewHolder.tv_result.setText(scoreTxt);
                matchViewHolder.tv_result.setTextColor(0xFF2EB670); // 比分颜色
                matchViewHolder.tv_attent.setBackgroundResource(0);
                String matchMinites = ci.matchItem.minutes;
                String txt = null;
                if (mGameType == 1) {
                    // Football running text leaves the match number out when mFootGameId is 100,
                    // and the minute out when the status is 2; otherwise it reads number, name,
                    // minutes with an apostrophe, then status text.
                    if (mFootGameId == 100) {
                        if (ci.matchItem.matchStatus == 2) {
                            txt = String.format("%s %s", ci.matchItem.matchName, MatchStatus.getStatusDesc(ci.matchItem.matchStatus));
                        } else {
                            txt = String.format("%s %s' %s", ci.matchItem.matchName, matchMinites, MatchStatus.getStatusDesc(ci.matchItem.matchStatus));
                        }
                    } else {
                        if (ci.matchItem.matchStatus == 2) {
                            txt = String.format("%s %s %s", ci.matchItem.matchNo, ci.matchItem.matchName, MatchStatus.getStatusDesc(ci.matchItem.matchStatus));
                        } else {
                            txt = String.format("%s %s %s' %s", ci.matchItem.matchNo, ci.matchItem.matchName, matchMinites, MatchStatus.getStatusDesc(ci.matchItem.matchStatus));
                        }
                    }
                } else if (mGameType == 2) {  // 篮球
                    // Basketball running text is the match name, the basketball status text and
                    // the remaining time, with the number first unless mBasketGameId is 100.
                    if (mBasketGameId == 100) {
                        txt = String.format("%s %s %s", ci.matchItem.matchName + " ", MatchStatus.getBKStatusDesc(ci.matchItem.matchStatus) + " ", MatchUtil.getRemianTime(ci.matchItem.remainTime)); // 赛事 状态 剩余时间
                    } else {
                        txt = String.format("%s %s %s %s", ci.matchItem.matchNo + " ", ci.matchItem.matchName + " ", MatchStatus.getBKStatusDesc(ci.matchItem.matchStatus) + " ", MatchUtil.getRemianTime(ci.matchItem.remainTime)); // 序号 赛事 状态 剩余时间
                    }
                }
                SpannableString ss = new SpannableString(txt);

                // Everything after the last occurrence of matchName is colored. For example, with
                // matchNo N, name L and minutes 35, the text N L 35' plus status is colored from
                // just after L to the end.
                ss.setSpan(new ForegroundColorSpan(0xFF2EB670), txt.lastIndexOf(ci.matchItem.matchName) + ci.matchItem.matchName.length(), txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Wrap content replaces the fixed 24dp size, because this branch shows text
                // instead of the follow icon.
                matchViewHolder.tv_attent.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                matchViewHolder.tv_attent.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                centerTxt = ss;
            } else if (MatchUtil.isMatchFinished(ci.matchItem)) { // 完场：显示比分
                matchViewHolder.tv_attent.setText("");
                String s = null;
                if (mGameType == 1) {
                    s = String.format("%s - %s", ci.matchItem.host120Score, ci.matchItem.guest120Score); // 分数(主-客)
                } else {
                    s = String.format("%s-%s", ci.matchItem.awayScore, ci.matchItem.hostScore); // 分数(客-主)
                }

                matchViewHolder.tv_result.setText(s); // 设置比分
                matchViewHolder.tv_result.setTextColor(0xFF333333); // 比分颜色
                matchViewHolder.tv_attent.setBackgroundResource(0);
                matchViewHolder.tv_attent.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                matchViewHolder.tv_attent.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else { // 其他状态显示状态描述
                // Any other status shows its description at 11dip in orange, or 未知状态 in dark gray
                // when the lookup gives nothing.
                matchViewHolder.tv_attent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                matchViewHolder.tv_result.setText("");

                String matchStatuDesc = "";
                if (mGameType == 1) {
                    matchStatuDesc = MatchStatus.getStatusDesc(ci.matchItem.matchStatus);
                } else { // 篮球
                    matchStatuDesc = MatchStatus.getBKStatusDesc(ci.matchItem.matchStatus);
                }
                if (StringTool.isNotNull(matchStatuDesc)) {
                    matchViewHolder.tv_attent.setText(matchStatuDesc);
                    matchViewHolder.tv_attent.setTextColor(0xFFFF9000);
                } else {
                    matchViewHolder.tv_attent.setText("未知状态");
                    matchViewHolder.tv_attent.setTextColor(0xFF333333);
                }

                matchViewHolder.tv_attent.setBackgroundResource(0);
                matchViewHolder.tv_attent.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                matchViewHolder.tv_attent.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }

            matchViewHolder.tv_top_center.setText(centerTxt); // 设置(第二行)居中信息
            matchViewHolder.tv_attent.setOnClickListener(new View.OnClickListener() { // 关注/取消关注
                @Override
                public void onClick(View v) {
                    // A null background means the row is showing a score or status instead of the
                    // follow icon, so the tap does nothing.
                    if (matchViewHolder.tv_attent.getBackground() == null) {
                        return;
                    }
                    if (UserTool.isLogin()) {
                        // Requests the opposite of the current state. isFocus is not changed here;
                        // AttentSerCallback reports the outcome to mAttentStatusHandler.
                        boolean isAttent = ci.matchItem.isFocus == 1;
                        MatchCenterServer ser = new MatchCenterServer(baseUI.context);
                        ser.setServerCallback(new AttentSerCallback(baseUI.context, ci.matchItem));
                        int gameId = 0;
                        if (mGameType == 1) {
                            gameId = mFootGameId;
                        } else if (mGameType == 2) {
                            gameId = mBasketGameId;
                        }
                        // The match number is sent only when the selected game id is not 100.
                        if (gameId != 100) {
                            ser.attentMatch(ci.matchItem.betId, !isAttent, 1, mGameType == 2, ci.matchItem.matchNo);
                        } else {
                            ser.attentMatch(ci.matchItem.betId, !isAttent, 1, mGameType == 2, null);
                        }
                    } else {
                        ActivityTool.toLoginUi(baseUI);
                    }
                }
            });

            // For basketball tv_guest shows the host team and tv_host the away team, matching the
            // swapped icons and scores.
            if (mGameType == 2) {    // 篮球
                matchViewHolder.tv_guest.setText(ci.matchItem.hostTeamName);
                matchViewHolder.tv_host.setText(ci.matchItem.awayTeamName);
            } else {
                matchViewHolder.tv_guest.setText(ci.matchItem.guestTeamName);
                matchViewHolder.tv_host.setText(ci.matchItem.hostTeamName);
            }
            // The hot icon shows for any isHot other than 0.
            matchViewHolder.iv_hot.setVisibility(ci.matchItem.isHot == 0 ? View.GONE : View.VISIBLE);

            // The reason line is hidden when StringTool.isNotNull rejects matchReason.
            if (StringTool.isNotNull(ci.matchItem.matchReason)) {
                matchViewHolder.tv_desc.setVisibility(View.VISIBLE);
                matchViewHolder.tv_desc.setText(ci.matchItem.matchReason);
            } else {
                matchViewHolder.tv_desc.setVisibility(View.GONE);
            }
        }

        class MatchViewHolder extends BaseBean {
            public ImageView iv_guest_icon;
            public ImageView iv_host_icon;
            public TextView tv_top_center;
            public View iv_guess_icon;
            public TextView tv_attent;
            public TextView tv_result;
            public TextView tv_guest;
            public TextView tv_host;
            public ImageView iv_hot;
            public TextView tv_desc;
            public View line_bottom;
        }
    }

    private class ListGroupIndicatorListener implements GroupIndicatorExpandableListView.OnGroupIndicatorShowListener {

        @Override
        public void OnGroupIndicatorShow(boolean show, final int groupId) {
            // A negative groupId hides the indicator; otherwise the indicator is relabeled with
            // that group's date before being shown.
            if (groupId >= 0) {
                updateGroupView(indicator, groupId);
            } else {
                show = false;
            }
            indicator.setVisibility(show ? View.VISIBLE : View.GONE);
            indicator.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Toggles the group that the indicator currently shows, swallowing errors
                        // for a position that no longer exists.
                        if (exlv.isGroupExpanded(groupId)) {
                            exlv.collapseGroup(groupId);
                        } else {
                            exlv.expandGroup(groupId);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }

    }

    /**
     * 用户赛事关注接口回调
     */
    class AttentSerCallback extends CommonServerCallback {
        MatchItem matchItem;

        AttentSerCallback(Context context, MatchItem matchItem) {
            super(context);
            this.matchItem = matchItem;
        }

        @Override
        public void handleBean(int returnCode, BaseBean bean) {
            // The base handler runs first, then the reply is parsed a second time as a BaseBean to
            // read its own respCode.
            super.handleBean(returnCode, bean);

            try {
                BaseBean respBean = JSONObject.parseObject(bean.getRespMesg(), BaseBean.class);
                String code = respBean.getRo().respCode;
                // isFocus still holds the state from before the request, so 0 means this request
                // was a follow.
                boolean isAttent = matchItem.isFocus == 0; // 未关注时本次操作为关注
                Message msg = new Message();
                if ("0000".equals(code)) {
                    String tips = isAttent ? "关注成功" : "取消关注成功";
                    UiTool.DisplayToast(baseUI.context, tips);

                    // Success carries the betId and focusType in a Bundle, the same pair that
                    // changeMatchFocusStatus takes.
                    msg.what = isAttent ? 1 : 0;

                    Bundle attBundle = new Bundle();
                    attBundle.putLong("betId", matchItem.betId);
                    attBundle.putInt("focusType", matchItem.focusMatchType);
                    msg.setData(attBundle);

                } else {
                    String tips = isAttent ? "关注失败" : "取消关注失败";
                    UiTool.DisplayToast(baseUI.context, tips);
                    // A failure message carries no Bundle, only what = -1.
                    msg.what = -1;
                }
                mAttentStatusHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure shows a toast and sends no message to the handler.
                UiTool.DisplayToast(baseUI.context, "结果解析异常");
            }
        }
    }

    protected class ChildItem {
        MatchItem matchItem;

        @Override
        public boolean equals(Object o) {
            ChildItem other = (ChildItem) o;
            // Equality is that of the wrapped MatchItem.
            return matchItem.equals(other.matchItem);
        }
    }

    protected class GroupItem {

        public GroupItem() {
            super();
        }

        public GroupItem(String matchDate) {
            super();
            this.matchDate = matchDate;
        }

        public String matchDate = ""; // 日期(如果是无比赛日,比赛内容须置空)
        /**
         * The day's matches in arrival order; a filler day holds a single ChildItem whose
         * matchItem is null.
         */
        List<ChildItem> children = new ArrayList<ChildItem>();

        @Override
        public boolean equals(Object o) {
            GroupItem gi = (GroupItem) o;
            // Two groups are equal only when StringTool.isNotNull accepts both dates and the dates
            // are equal.
            return StringTool.isNotNull(matchDate) && StringTool.isNotNull(gi.matchDate) && matchDate.equals(gi.matchDate);
        }
    }
}
