/*
 * Shows a paged, pull-to-refresh list of opinion posts about the current match item, filtered by
 * two checkboxes for a predicted host win or away win. refresh clears the list and asks the
 * match-center server for page 1 with a filter string from makeOpinionsParam. onDataLoaded parses
 * each reply into OpinionListItem rows, appends them and redraws the adapter. Scrolling to the end
 * calls loadMore, which asks for the page after the one that getCurrentPageNo derives from the
 * list size. The flags isPageLoading and isNoMoreData keep requests from overlapping or repeating
 * after the last page, and refresh needs the checkboxes and views that onCreateView sets up.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.bet.control.tool.network.CommonServerCallback;
import com.cysabex.widget.matchcenter.module.OnScrollListener;
import com.cysabex.widget.matchcenter.module.OpinionBean;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.cysabex.widget.matchcenter.ui.PublishOpinionUI;
import com.cysabex.widget.matchcenter.util.EmotionUtil;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.view.PullableFrameLayout;
import com.cysabex.widget.matchcenter.ui.databank.components.PullableListView;
import com.cysabex.widget.matchcenter.view.pullrefresh.PullToRefreshLayout;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.member.util.UserTool;
import com.velteren.share.ShareBean;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Acts as its own click listener for the publish button and as the checked-change listener for
 * both filter checkboxes.
 */
public class BasketMatchOpinionFragment extends MatchAcceptFragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Rows in display order; created in onCreate, cleared by refresh, appended by onDataLoaded,
     * and its size decides the current page number.
     */
    private List<OpinionListItem> listOpinionItem;

    PullToRefreshLayout pulldownview;

    PullableListView lv_opinion;

    BaseAdapter adapter;

    View container_no_data;

    Button btn_publish_opinion;


    private OnScrollListener onScrollListener;

    private boolean isShowProgress = true;

    /**
     * Set when a reply holds no posts; the scroll listener then stops calling loadMore until a
     * non-empty page arrives.
     */
    private boolean isNoMoreData = false;
    /**
     * True from the moment a request is sent until onDataLoaded runs, so loadMore cannot send a
     * second request while one is still pending.
     */
    private boolean isPageLoading = false;

    /**
     * Posts per page, used both as the request size and as the divisor in getCurrentPageNo, so
     * changing it between loads shifts the page that is computed next.
     */
    private int pageSize = 20;

    /**
     * Cache of row heights keyed by adapter position, filled only as rows become the first visible
     * row, so getScrollY can add up rows that have scrolled away.
     */
    private Dictionary<Integer, Integer> listViewItemHeights = new Hashtable<Integer, Integer>();

    /**
     * 打开view
     */
    private static final int REQ_CODE_POST_DETAIL = 42;
    /**
     * Request code for the publish screen; onActivityResult refreshes only when that screen
     * reports a successful publish.
     */
    private static final int REQ_CODE_PUBLISH_OPINION = 43;

    /**
     * 观点返回
     */
    private static final int RESULT_OPINION = 11;
    /**
     * The touch listener set in onCreateView switches this frame's forced pull-down on and off.
     */
    private PullableFrameLayout pullableFrameLayout;

    private Bitmap defaultHead;

    /**
     * onCreateView shows the first box and hides the second, so only the checkboxes in the first
     * box are used.
     */
    View boxCBopinionLQ;
    View boxCBopinionZQ;

    /**
     * Filter checkboxes; their checked states drive makeOpinionsParam, refresh and
     * onCheckedChanged.
     */
    CheckBox cb_host_lq;
    CheckBox cb_away_lq;

    /**
     * 计算ListView滑动的距离
     */
    private int getScrollY() {
        int scrollY = 0;
        // With no rows on screen the offset is 0 and nothing is cached.
        View c = lv_opinion.getChildAt(0);
        if (c == null) {
            return 0;
        }
        // 顶部处理
        scrollY = -c.getTop();
        listViewItemHeights.put(lv_opinion.getFirstVisiblePosition(),
                c.getHeight());
        // Adds the cached height of each row above the first visible one and skips rows never seen
        // at the top. Example: first visible position 2 with top -30 and cached heights 100 and
        // 120 gives 30 + 100 + 120 = 250.
        for (int i = 0; i < lv_opinion.getFirstVisiblePosition(); i++) {
            if (listViewItemHeights.get(i) != null) {
                scrollY += listViewItemHeights.get(i);
            }
        }

        return scrollY;
    }

    /**
     * The listener set here gets the list's scroll offset and height on every scroll event.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The list is built before onCreateView so the adapter and refresh always find it
        // non-null.
        listOpinionItem = new ArrayList<OpinionListItem>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.matchcenter_match_detail_opinion, null);

        boxCBopinionLQ = view.findViewById(R.id.boxCBopinionLQ);
        boxCBopinionZQ = view.findViewById(R.id.boxCBopinionZQ);

        cb_host_lq = (CheckBox) view.findViewById(R.id.cb_host_lq);
        cb_away_lq = (CheckBox) view.findViewById(R.id.cb_away_lq);


        lv_opinion = (PullableListView) view.findViewById(R.id.lv_opinion);
        btn_publish_opinion = (Button) view
                .findViewById(R.id.btn_publish_opinion);
        container_no_data = view.findViewById(R.id.container_no_data);
        pulldownview = (PullToRefreshLayout) view
                .findViewById(R.id.pulldownview);
        pullableFrameLayout = (PullableFrameLayout) view
                .findViewById(R.id.pullableFrameLayout);


        // Only the first filter box is shown, which makes the host and away checkboxes the only
        // filter controls.
        boxCBopinionZQ.setVisibility(View.GONE);
        boxCBopinionLQ.setVisibility(View.VISIBLE);


        // Decoded once and reused as the placeholder for every row's head icon and as the image
        // loader's fallback.
        defaultHead = BitmapFactory.decodeResource(getResources(),
                R.drawable.matchcenter_head_icon_none);

        // On each touch, forces pull-down on the frame while the no-data view is visible, so an
        // empty page can still be pulled to refresh.
        pullableFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pullableFrameLayout
                        .setIsForcePullDown(container_no_data.getVisibility() == View.VISIBLE);
                // Returning false leaves the touch unconsumed so the frame's own gesture handling
                // still runs.
                return false;
            }
        });

        container_no_data.setVisibility(View.GONE);

        // The checkbox listeners are attached before refresh runs below.
        attachCheckChanged(true);
        btn_publish_opinion.setOnClickListener(this);

        // Pull-up is turned off on the list; more pages come from the scroll listener instead.
        lv_opinion.setCanPullUp(false);
        // 加载更多
        lv_opinion.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once a page came back empty, no more pages are requested by scrolling until a
                // refresh brings new rows.
                if (isNoMoreData) {
                    return;
                }
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Asks for more only when scrolling stops with the last row on screen. With an
                    // empty list the bound is -1, so this test always passes.
                    if (lv_opinion.getLastVisiblePosition() >= listOpinionItem
                            .size() - 1) {
                        loadMore();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Forwards the computed offset to the listener set by setOnScrollListener; the
                // first argument is always 0.
                if (onScrollListener != null) {
                    onScrollListener.onScroll(0, getScrollY(),
                            lv_opinion.getHeight());
                }
            }
        });

        // Adapter over listOpinionItem; keeping it in the field lets async callbacks and
        // onDataLoaded redraw the list.
        lv_opinion.setAdapter(adapter = new BaseAdapter() {

            @Override
            public int getCount() {

                return listOpinionItem.size();
            }

            @Override
            public Object getItem(int position) {

                return listOpinionItem.get(position);
            }

            @Override
            public long getItemId(int position) {

                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                // Inflates a row and caches its child views in a ViewHolder only when there is no
                // recycled view to reuse.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = View.inflate(baseUI.context,
                            R.layout.matchcenter_match_detail_opinion_item, null);

                    holder.v_left = convertView.findViewById(R.id.v_left);
                    holder.iv_head_icon = (ImageView) convertView
                            .findViewById(R.id.iv_head_icon);
                    holder.tv_nick_name = (TextView) convertView
                            .findViewById(R.id.tv_nick_name);
                    holder.tv_publish_desc = (TextView) convertView
                            .findViewById(R.id.tv_publish_desc);
                    holder.tv_content = (TextView) convertView
                            .findViewById(R.id.tv_content);

                    holder.tv_praise = (TextView) convertView
                            .findViewById(R.id.tv_praise);
                    holder.tv_comment = (TextView) convertView
                            .findViewById(R.id.tv_comment);
                    holder.tv_share = (TextView) convertView
                            .findViewById(R.id.tv_share);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Each row reads its post and that post's match from the item, and the click
                // handlers below capture these final values.
                final OpinionListItem item = (OpinionListItem) getItem(position);
                final OpinionBean.Post post = item.post;
                final OpinionBean.Match match = post.view;

                holder.v_left = convertView.findViewById(R.id.v_left);
                holder.iv_head_icon = (ImageView) convertView
                        .findViewById(R.id.iv_head_icon);
                holder.tv_nick_name = (TextView) convertView
                        .findViewById(R.id.tv_nick_name);
                holder.tv_publish_desc = (TextView) convertView
                        .findViewById(R.id.tv_publish_desc);
                holder.tv_content = (TextView) convertView
                        .findViewById(R.id.tv_content);

                holder.tv_praise = (TextView) convertView
                        .findViewById(R.id.tv_praise);
                holder.tv_comment = (TextView) convertView
                        .findViewById(R.id.tv_comment);
                holder.tv_share = (TextView) convertView
                        .findViewById(R.id.tv_share);

                // Builds the image request for the head icon at 35dp square with the default head
                // as fallback; the ARGB_8888 config is set on the request after it is built.
                holder.head_icon_imageBean = new ImageBean(post.headUrl,
                        defaultHead, UiTool.dpToPx(baseUI.context, 35),
                        UiTool.dpToPx(baseUI.context, 35), 1, 1);

                holder.head_icon_imageBean.config = Bitmap.Config.ARGB_8888;
                // The placeholder is set first so a recycled row does not keep the previous post's
                // icon while the loader works.
                holder.iv_head_icon.setImageBitmap(defaultHead);

                if (imageLoaderUtils != null) {
                    imageLoaderUtils.loadImage(holder.head_icon_imageBean,
                            holder.iv_head_icon);
                }

                holder.v_left.setBackgroundColor(item.leftColor);


                holder.tv_nick_name.setText(post.author);

                // Builds "time + prompt, team, result"; for example an fcst of 3 makes the host
                // name the team and the host-win text the result.
                String timeDesc = String.format("%s 发表了观点:", post.publishTime);

                String[] resultTxt = getSupportResultDesc(match);

                String supportTeam = resultTxt[0];
                String result = resultTxt[1];

                // The three parts are coloured separately: the time prefix, the team name, and the
                // result in a colour MatchUtil picks from match.fcst.
                String descContent = timeDesc + supportTeam + " " + result;
                SpannableString ss = new SpannableString(descContent);
                ss.setSpan(new ForegroundColorSpan(0xFF999999), 0,
                        timeDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Spans are placed by searching the joined text, so each one covers the first
                // place its part appears.
                int teamS = descContent.indexOf(supportTeam);
                ss.setSpan(new ForegroundColorSpan(0xFF333333), teamS, teamS
                                + supportTeam.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int resultS = descContent.indexOf(result);
                ss.setSpan(
                        new ForegroundColorSpan(MatchUtil.getMatchResultColor(
                                baseUI.context, match.fcst)), resultS, resultS
                                + result.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.tv_publish_desc.setText(ss);



                // The emoji-parsed content is cached on the item; a row shows the cached text if
                // there is one, otherwise blank text until the background task fills the cache.
                if (item.textContent != null) {
                    holder.tv_content.setText(item.textContent);
                } else {
                    holder.tv_content.setText("");
                    // Builds the spannable on a worker thread, stores it on the item, then redraws
                    // the list so the row's next bind picks up the cached text.
                    AsyncTask<Void, Void, Void> emojiTask = new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {

                            item.textContent = EmotionUtil.getSpannableString(
                                    baseUI.context, post.content);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            // The adapter field is checked before the redraw is requested.
                            if (BasketMatchOpinionFragment.this.adapter != null) {
                                BasketMatchOpinionFragment.this.adapter
                                        .notifyDataSetChanged();
                            }
                        }
                    };

                    // From API level 11, runs the task on its own executor so emoji parsing does
                    // not wait in line behind other AsyncTasks.
                    if (Build.VERSION.SDK_INT >= 11) {
                        emojiTask.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                    } else {
                        emojiTask.execute();
                    }
                }

                holder.tv_praise.setText("" + post.likeCount);
                int iconSize = UiTool.dpToPx(20);

                Drawable drawablePraise = null;
                if (post.hasLike) {
                    drawablePraise = getResources().getDrawable(
                            R.drawable.matchcenter_icon_praise_sel);
                } else {
                    drawablePraise = getResources().getDrawable(
                            R.drawable.matchcenter_icon_praise_cancel);
                }

                drawablePraise
                        .setBounds(0, 0, iconSize, iconSize);
                holder.tv_praise.setCompoundDrawables(drawablePraise, null, null, null);
                holder.tv_praise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The requested state is the opposite of the state at click time, and the
                        // callback below compares against it.
                        final boolean isPraise = !post.hasLike;
                        MatchCenterServer ms = new MatchCenterServer(baseUI.context);
                        ms.setServerCallback(new CommonServerCallback(baseUI.context) {
                            @Override
                            public void handleBean(int returnCode, BaseBean bean) {
                                super.handleBean(returnCode, bean);
                                // The response message is parsed again as a BaseBean only to read
                                // its respCode.
                                BaseBean respBean = JSONObject.parseObject(
                                        bean.getRespMesg(), BaseBean.class);

                                String code = respBean.getRo().respCode;
                                // Only respCode "0000" counts as success. The like state takes the
                                // value sent at click time and the count moves by one only if the
                                // state changes, for example 12 becomes 13 on like and 11 on unlike.
                                if ("0000".equals(code)) {// 点赞成功
                                    post.likeCount = post.likeCount + (post.hasLike == isPraise ? 0 : (isPraise ? 1 : -1));
                                    post.hasLike = isPraise;
                                    // Here notifyDataSetChanged is called on the anonymous adapter
                                    // itself, so the row redraws with the new count and icon.
                                    notifyDataSetChanged();
                                } else {
                                    UiTool.DisplayToast(BasketMatchOpinionFragment.this.context, "点赞失败");
                                }
                            }
                        });

                        // Sends the like or unlike for this post id; the result is handled by the
                        // callback set above.
                        ms.praiseOpinion(post.id, isPraise, 1);
                    }
                });

                // The comment count and its icon are bound like the like count, and tapping them
                // opens the post detail.
                holder.tv_comment.setText("" + post.replyCount);
                Drawable drawableComment = getResources().getDrawable(
                        R.drawable.matchcenter_icon_comment);
                drawableComment.setBounds(0, 0, iconSize, iconSize);
                holder.tv_comment.setCompoundDrawables(drawableComment, null, null, null);
                holder.tv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toPostDetail(post);
                    }
                });

                // The share view shows only its icon, with no text.
                holder.tv_share.setText("");
                Drawable drawableShare = getResources().getDrawable(
                        R.drawable.matchcenter_icon_share);
                drawableShare.setBounds(0, 0, iconSize, iconSize);
                holder.tv_share.setCompoundDrawables(drawableShare, null, null, null);

                holder.tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ShareBean shareBean = new ShareBean();
                        shareBean.setContext(baseUI.context);
                        shareBean.setBaiDuCountName("观点分享");
                        shareBean.setBaiduCountKey("WXFX001");
                        // The share link is the configured base URL plus a detail path with this
                        // post's id.
                        final String shareUrl = AcpConfig.S_urlCydatix + "/info/snsMsgDetail.do?vt=5&id=" + post.id;
                        shareBean.setUrl(shareUrl);
                        shareBean.setContent(post.content);
                        // Every share text opens with "away vs host" from the post's match,
                        // followed by the text of the predicted result.
                        String vs = post.view.awayTeamName + "vs" + post.view.hostTeamName;
                        shareBean.titlePyq = vs + ",我看好" + post.view.getResultDesc();
                        shareBean.setTitle(vs + " 赛事观点");
                        shareBean.setContent("我看好" + post.view.getResultDesc() + "," + post.content);
                        String shareWb = "[" + vs + "]示例彩大牛:" + "我看好" + post.view.getResultDesc() + "," + post.content + "(来自@示例彩票 赛事观点)";
                        shareBean.contentWeibo = shareWb;
                        shareBean.setNum(100);
                    }
                });

                holder.iv_head_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("watchId", post.memberId);
                        // Marks the target as the viewer's own home (0) only when a user is logged
                        // in and the member ids match, otherwise as another user's home (1).
                        if (UserTool.isLogin()
                                && AppData.userData.getMemberId() == post.memberId) {// 登录后，且当前用户
                            intent.putExtra("hometype", 0);
                        } else {// 他人的主页
                            intent.putExtra("hometype", 1);
                        }
                        ActivityTool.forwardTarget(baseUI.context,
                                "uikey_find_user_home", intent);
                    }
                });

                // Tapping anywhere else on the row opens the post detail, the same as the comment
                // count.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toPostDetail(post);
                    }
                });


                return convertView;
            }
        });

        // The first load starts once the adapter is attached; with both checkboxes cleared it only
        // ends the pull state.
        refresh();

        pulldownview
                .setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                        // A pull-down reloads from page 1 through the same path as the first load.
                        refresh();
                    }

                    @Override
                    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

                    }
                });
        return view;
    }


    /**
     * 打开回复贴
     */
    private void toPostDetail(OpinionBean.Post post) {
        // The post id is sent as a string extra, and the request code makes onActivityResult
        // refresh on return.
        Intent intent = new Intent();
        intent.putExtra("msgId", String.valueOf(post.id));
        ActivityTool.forwardTarget(baseUI.context, "uikey_find_tiezi_detail", intent, REQ_CODE_POST_DETAIL);
    }

    @Override
    protected void onDataLoaded(int returnCode, BaseBean bean) {
        super.onDataLoaded(returnCode, bean);
        // Cleared before the reply is parsed so a failed or empty reply still lets the next
        // loadMore go out.
        isPageLoading = false;

        try {
            // Only replies tagged with the opinion request code are parsed here; others reach only
            // the superclass.
            if (RESULT_OPINION == returnCode) {
                OpinionBean opinionBean = JSONObject.parseObject(
                        bean.getRespMesg(), OpinionBean.class);
                List<OpinionBean.Post> listPost = opinionBean.snsMsgData.list;
                // A non-empty page clears the no-more flag, hides the no-data view, and appends
                // its posts after the rows already in the list.
                if (listPost != null && listPost.size() > 0) {
                    isNoMoreData = false;
                    container_no_data.setVisibility(View.GONE);
                    for (OpinionBean.Post post : listPost) {
                        OpinionListItem item = new OpinionListItem(post);
                        listOpinionItem.add(item);
                    }
                    if (this.adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty reply shows the no-data view only when the list is empty, so an
                    // empty later page leaves earlier rows on screen; in both cases loading by
                    // scroll stops.
                    if (getCurrentPageNo() <= 0) {

                        container_no_data.setVisibility(View.VISIBLE);
                    }
                    isNoMoreData = true;
                }
                // Ends the pull animation with 0 after a parsed reply, and with 1 in the catch
                // below.
                pulldownview.refreshFinish(0);
            }

        } catch (Exception e) {
            // Any failure during parsing, such as a missing message or list field, hides the
            // no-data view and shows a toast instead of throwing.
            container_no_data.setVisibility(View.GONE);
            UiTool.DisplayToast(baseUI.context, "观点数据异常");
            pulldownview.refreshFinish(1);
        }
    }

    /**
     * Takes effect on the next request and on the next page-number calculation.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 投注项
     */
    private String[] getSupportResultDesc(OpinionBean.Match match) {
        // Only fcst 3 (host) and 0 (away) fill the pair. Any other value leaves both entries empty.
        String[] resultDesc = new String[]{"", ""};
        // The same fcst value also chooses the row's side colour in OpinionListItem and the result
        // colour in getView.
        int result = match.fcst;
        if (3 == result) {
            resultDesc[0] = match.hostTeamName;
            resultDesc[1] = "主胜";
        } else if (result == 0) {
            resultDesc[0] = match.awayTeamName;
            resultDesc[1] = "客胜";
        }

        return resultDesc;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // With both filters cleared the no-data view is shown and the current rows stay in the
        // list; otherwise the list reloads with the new filter.
        if (!cb_host_lq.isChecked() && !cb_away_lq.isChecked()) {
            container_no_data.setVisibility(View.VISIBLE);
        } else {
            refresh();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_publish_opinion == id) {
            // Opens the publish screen with this match item and matchType 2, using the hosting
            // activity's startActivityForResult.
            Intent intent = new Intent(baseUI,
                    PublishOpinionUI.class);
            intent.putExtra(PublishOpinionUI.EXTRA_MATCH_ITEM, matchItem);
            intent.putExtra("matchType", 2);
            baseUI.startActivityForResult(intent, REQ_CODE_PUBLISH_OPINION);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        logD(String.format("onActivityResult reqCode=%d", requestCode));

        // A publish reloads the list only on a success result, while any return from a post detail
        // reloads, so like and reply counts changed there are shown.
        if (REQ_CODE_PUBLISH_OPINION == requestCode) {
            if (resultCode == PublishOpinionUI.RESULT_PUBLISH_OK) {
                refresh();
            }
        } else if (REQ_CODE_POST_DETAIL == requestCode) {
            refresh();
        }

    }

    /**
     * One row: the post, a side colour chosen once from its fcst, and the emoji-parsed content
     * filled lazily by getView.
     */
    class OpinionListItem {
        OpinionBean.Post post;
        int leftColor;
        CharSequence textContent;

        public OpinionListItem(OpinionBean.Post post) {
            this.post = post;
            // fcst values 0, 1 and 3 each get their own opaque colour.
            switch (post.view.fcst) {
                case 0:
                    leftColor = 0xFF5EB5E4;
                    break;

                case 1:
                    leftColor = 0xFF58C48D;
                    break;

                case 3:
                    leftColor = 0xFFFF5777;
                    break;

                default:
                    // Any other fcst gets alpha 0, so the side bar is fully transparent.
                    leftColor = 0x00000000;
                    break;

            }
        }

    }


    /**
     * Counts the pages already held as the list size divided by pageSize, rounded up. Example with
     * pageSize 20: 40 rows give 2 and 45 rows give 3; an empty list gives 0.
     */
    public int getCurrentPageNo() {
        int len = listOpinionItem.size();
        if (len <= 0) {
            return 0;
        }
        return ((len % pageSize == 0) ? len / pageSize : (len / pageSize) + 1);
    }

    /**
     * Passing false removes both checkbox listeners, so checked states can be set in code without
     * calling refresh.
     */
    private void attachCheckChanged(boolean isAttach) {
        if (isAttach) {
            cb_host_lq.setOnCheckedChangeListener(this);
            cb_away_lq.setOnCheckedChangeListener(this);
        } else {
            cb_host_lq.setOnCheckedChangeListener(null);
            cb_away_lq.setOnCheckedChangeListener(null);
        }
    }

    @Override
    public void refresh() {


        // With both filters cleared nothing is requested; the pull animation is ended and the list
        // keeps its rows.
        if (!cb_host_lq.isChecked() && !cb_away_lq.isChecked()) {
            pulldownview.refreshFinish(0);
        } else {
            try {
                // The list is cleared and redrawn before the request, so getCurrentPageNo returns
                // 0 and the page asked for is always 1.
                listOpinionItem.clear();
                if (this.adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                container_no_data.setVisibility(View.GONE);
                showProgressDlg();

                isPageLoading = true;
                int pageNo = Math.max(1, getCurrentPageNo());
                String params = makeOpinionsParam();
                getMatchCenterServer().getBKMatchOpinion(matchItem.betId, params, pageNo,
                        pageSize, RESULT_OPINION);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Requests the page after the last one held, for example page 3 when 40 rows are loaded with
     * pageSize 20; while a request is pending, calls do nothing.
     */
    public void loadMore() {
        if (!isPageLoading) {
            isPageLoading = true;
            // The flag is false only while the request call runs, so onBeforeLoad skips the
            // progress dialog only if it runs within that call.
            isShowProgress = false;
            getMatchCenterServer().getBKMatchOpinion(matchItem.betId, makeOpinionsParam(),
                    getCurrentPageNo() + 1, pageSize, RESULT_OPINION);
            isShowProgress = true;
        }
    }

    @Override
    public void reset() {

    }

    @Override
    protected void onBeforeLoad(int returnCode) {
        // The progress dialog is skipped while isShowProgress is false.
        if (isShowProgress) {
            showProgressDlg();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Builds the filter string: 3 when only the host box is checked, 0 when only the away box is
     * checked, and null when both, neither, or the boxes do not exist yet.
     */
    private String makeOpinionsParam() {
        StringBuffer param = null;
        if ( cb_host_lq != null &&  cb_away_lq != null) {
            List<Integer> listFilter = new ArrayList<>();
            if ( cb_host_lq.isChecked()) {
                listFilter.add(3);
            }
            if ( cb_away_lq.isChecked()) {
                listFilter.add(0);
            }

            // Both values selected and none selected both return null, so in each case the request
            // carries no filter value.
            if (listFilter.isEmpty() || listFilter.size() == 2) {
                return null;
            }

            param = new StringBuffer();
            for (Integer i : listFilter) {
                // Values are joined with "-" and the trailing dash is removed, so two entries
                // would read "3-0"; with one entry the result is just that digit.
                param.append(i + "-");
            }
            param.deleteCharAt(param.length() - 1);
        }
        return (param != null) ? param.toString() : null;
    }

    /**
     * Holds one row's child views and its head-icon image request, stored as the row view's tag
     * for reuse.
     */
    class ViewHolder extends BaseBean {
        View v_left;
        ImageView iv_head_icon;
        TextView tv_nick_name;
        TextView tv_publish_desc;
        TextView tv_content;
        TextView tv_praise;
        TextView tv_comment;
        TextView tv_share;
        ImageBean head_icon_imageBean;
    }
}
