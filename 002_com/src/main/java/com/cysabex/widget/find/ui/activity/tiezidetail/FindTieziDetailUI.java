/*
 * Shows one post with its comments below it. onCreate reads the post id from the intent, builds
 * the list with the post body as its header, then requests the post detail. Only a successful
 * detail with deleteFlag 0 triggers the first comment page, the click count and the header
 * binding. commentsLists and hotComments are handed once to CommentAdapter and then changed in
 * place, while reply_pn and totalPage drive paging. Results from launched screens and the like,
 * follow and copy actions update local state, and like and comment-count changes are sent out as
 * local broadcasts keyed by the post id.
 */
package com.cysabex.widget.find.ui.activity.tiezidetail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.control.refresh.XListView;
import com.cysabex.widget.find.control.refresh.XListView.IXListViewListener;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.domain.content.FindContentImgBean;
import com.cysabex.widget.find.domain.detail.FindQueryStatusBean;
import com.cysabex.widget.find.domain.detail.FindReplayBean;
import com.cysabex.widget.find.domain.detail.FindTieZiDetailBean;
import com.cysabex.widget.find.domain.detail.FindTieZiDetailBean.MsgInfo;
import com.cysabex.widget.find.tool.FindLaudMsgTool;
import com.cysabex.widget.find.tool.FindQueryReplayPageTool;
import com.cysabex.widget.find.tool.FindQueryStatusTool;
import com.cysabex.widget.find.tool.FindQueryThemeInfoTool;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.tool.TieZiDetailTool;
import com.cysabex.widget.find.ui.activity.bar.BarHomeUI;
import com.cysabex.widget.find.ui.adapter.CommentAdapter;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow.OnFloatPopDismiss;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow.OnNewItemClick;
import com.cysabex.widget.find.ui.view.FlowLayout;
import com.cysabex.widget.find.ui.view.SendCommentWidget;
import com.cysabex.widget.find.ui.view.SendCommentWidget.CustomClick;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageBean.OnLoadBitmapCallBack;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;
import com.velteren.share.OnShareCallback;
import com.velteren.share.ShareBean;

import java.util.ArrayList;

/**
 * 首页帖子详情页面-评论页面
 */
public class FindTieziDetailUI extends BaseUI {

	/** 聊球吧ID */
	public static final long LIAO_QIU_BAR = 1L;

	/**
	 * Page size for every comment request: the first-page load, reloads after a new comment, and
	 * load-more.
	 */
	private final int QUERY_REPLAY_PS = 20;
	/** 主页帖子的id */
	private long mTiezi_Id;
	/** 帖子详情信息 */
	private FindTieZiDetailBean mTieZiDetailBean;
	/** 评论列表 */
	private ArrayList<FindReplayBean.ReplayItemBean> commentsLists = new ArrayList<FindReplayBean.ReplayItemBean>();
	/** 热评数据 */
	private ArrayList<FindReplayBean.ReplayItemBean> hotComments = new ArrayList<FindReplayBean.ReplayItemBean>();

	/*** 网络请求工具 **/
	/** 查询帖子详情工具 */
	private FindQueryThemeInfoTool mFindQueryThemeInfoTool;
	/** 查询评论列表工具 */
	private FindQueryReplayPageTool mFindQueryReplayPageTool;
	/** 是否正在加载评论 */
	private boolean isLoadingRelpy;
	
	/** 是否要定位至评论栏 */
	private boolean locationComment;
	/** 0-未登录， 1-普通用户， 2-管理员 */
	private int userStatus;
	/** 球吧id */
	private long clubId;
	/** 评论需要删除的是哪一个元素的位置 */
	public int deletePosition;
	
	/**
	 * Re-queries the user's status when the login-success action arrives. It is registered in
	 * onCreate and unregistered in onDestroy through localLocalReceiverTool.
	 */
	private BroadcastReceiver loginBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("intent_loginsecced")) {
				getUserStatus();
			}
		}
	};
	/**关注工具**/
	private FindSnsMemberTool mFindSnsMemberTool;
	
	public int screenWidth;
	public View find_tiezi_detail_content;
	public TextView tv_headImg;
	public TextView tv_author_name;
	/**
	 * 角标如 layer
	 */
	public TextView tv_corner_icon;
	/**
	 * 被审说说  after verification
	 */
	public TextView tv_audit_icon;
	/**
	 * 关注按钮
	 */
	public TextView tv_attention_icon;
	/**
	 * 发布时间
	 */
	public TextView tv_time_send;
	/**
	 * 球吧
	 */
	public TextView tv_bar_send;
	/**
	 * 评论数
	 */
	public TextView tv_comment_counts;
	/**
	 * V图标
	 */
	public View icon_v;
	/**
	 * 标题
	 */
	public TextView tv_tiezi_title;
	/**
	 * 帖子内容
	 */
	public LinearLayout ll_tiezi_content_container;
	/**
	 * 标签
	 */
	public FlowLayout fl_lable_container;
	/**
	 * 赛事旗帜
	 */
	public View ll_match_info_container;
	/**
	 * 赛事文本
	 */
	public TextView tv_match_info;
	/**
	 * 东道主 联赛 客队
	 */
	public LinearLayout ll_match_view;
	public ArrayList<String> imgPaths;
	public ArrayList<FindContentImgBean> imgBeanList;
	private ImageLoaderUtils imageLoaderUtils;
	public XListView lv_content_container;
	public View tv_tiezi_jubao;
	public SendCommentWidget commentWidget;
	private LocalLocalReceiverTool localLocalReceiverTool;
	/**
	 * Stays 0 until a comment page arrives; onLoadMore compares it with reply_pn to decide whether
	 * to request another page.
	 */
	private int totalPage;
	/**
	 * Number of regular comments in the most recent page; reset to 0 on each page and written only
	 * in getReplayData.
	 */
	private int replay_ps;
	private CommentAdapter mCommentAdapter;
	public View tv_share;
	public TextView tv_name_bar;
	private View pb_loading;
	private FindQueryStatusTool queryStatusTool;
	private View tv_extra_funtion;
	private View tv_back;
    public static final String POPUP_ADMIN = "find_comment_popup_admin";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here: getIntents must fill mTiezi_Id and locationComment before
		// getDetailData uses them, and initViews must create the list, loading view and adapter
		// before any network callback touches them.
		super.onCreate(savedInstanceState);
		imageLoaderUtils = getImageLoaderUtils();
		if (localLocalReceiverTool == null) {
			localLocalReceiverTool = new LocalLocalReceiverTool();
		}
		imageLoaderUtils = getImageLoaderUtils();
		localLocalReceiverTool.registerReceiver(getApplicationContext(),
				loginBroadcastReceiver, new String[]{"intent_loginsecced"});
		getIntents();
		initViews();
		getDetailData();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Drops queued messages, so a pending popup-dismiss message is not handled while the
		// activity is paused.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the login receiver that onCreate registered.
		localLocalReceiverTool.unRegisterReceiver();
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The share component receives every result first so its authorization flow can complete,
		// whatever the request code.
		if (AcpConfig.S_acpShare != null) {
			AcpConfig.S_acpShare.authorizeCallBack(requestCode, resultCode, data);
		}
		if (resultCode == Activity.RESULT_OK) {
			// Request codes 0 (comment editor) and 1 (reply to a comment, see goPinLunUI) are
			// handled here. A RESULT_OK adds one to the reply count and reloads comment page 1.
			// The login screens launched with code 1 never return RESULT_OK.
			if (requestCode == 0 || requestCode == 1) {
				changeCommentCount(true);
				getReplayData(1, QUERY_REPLAY_PS);
			}
			// Removes the comment at deletePosition, so deletePosition must hold a valid index
			// into commentsLists before the screen with request code 2 returns.
			if (requestCode == 2) {
				deleteCommentAtPosition(deletePosition);
			}
		}
	}
	
	/**
	 * The post body is inflated from its own layout and added as a list header. Comments then
	 * appear after it, and setSelection(2) is the position this class uses to jump to them.
	 */
	private void initViews() {
		setContentView(R.layout.find_tiezi_detail_ui);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		tv_back = findViewById(R.id.tv_back);
		tv_name_bar = (TextView) findViewById(R.id.tv_name_bar);
		tv_extra_funtion = findViewById(R.id.tv_extra_funtion);
		tv_share = findViewById(R.id.tv_share);
		tv_share.setVisibility(View.VISIBLE);
		lv_content_container = (XListView) findViewById(R.id.lv_content_container);
		// The list stays invisible and the spinner visible until the detail request succeeds.
		lv_content_container.setVisibility(View.INVISIBLE);
		pb_loading = findViewById(R.id.pb_loading);
		pb_loading.setVisibility(View.VISIBLE);
		commentWidget = (SendCommentWidget) findViewById(R.id.comment_widget);
		find_tiezi_detail_content = View.inflate(this, R.layout.find_tiezi_detail_content, null);
		tv_headImg = (TextView) find_tiezi_detail_content.findViewById(R.id.tv_headImg);
		icon_v = find_tiezi_detail_content.findViewById(R.id.icon_v);
		tv_author_name = (TextView) find_tiezi_detail_content.findViewById(R.id.tv_author_name);
		tv_corner_icon = (TextView) find_tiezi_detail_content.findViewById(R.id.tvCorner);
		tv_audit_icon = (TextView) find_tiezi_detail_content.findViewById(R.id.tv_audit_icon);
		tv_attention_icon = (TextView) find_tiezi_detail_content.findViewById(R.id.tv_attention_icon);
		tv_time_send = (TextView) find_tiezi_detail_content.findViewById(R.id.tv_time_send);
		tv_bar_send = (TextView) find_tiezi_detail_content.findViewById(R.id.tv_bar_send);
		tv_comment_counts = (TextView) find_tiezi_detail_content.findViewById(R.id.tv_comment_counts);
		tv_tiezi_title = (TextView) find_tiezi_detail_content.findViewById(R.id.tv_tiezi_title);
		ll_match_info_container = find_tiezi_detail_content.findViewById(R.id.ll_match_info_container);
		tv_match_info = (TextView) ll_match_info_container.findViewById(R.id.tv_match_info);
		ll_match_view = (LinearLayout) ll_match_info_container.findViewById(R.id.ll_match_view);
		ll_tiezi_content_container = (LinearLayout) find_tiezi_detail_content.findViewById(R.id.ll_tiezi_content_container);
		fl_lable_container = (FlowLayout) find_tiezi_detail_content.findViewById(R.id.fl_lable_container);
		tv_tiezi_jubao = find_tiezi_detail_content.findViewById(R.id.tv_tiezi_jubao);
		// Pull-to-refresh is off, so only the load-more footer triggers XListView callbacks that
		// do anything here.
		lv_content_container.setPullRefreshEnable(false);
		lv_content_container.setPullLoadEnable(true);
		lv_content_container.addHeaderView(find_tiezi_detail_content);
		lv_content_container.setFootTextColor(Color.parseColor("#999999"));
		setClickListener();
		mCommentAdapter = new CommentAdapter(this);
		// The adapter gets these exact list instances. Later code clears and fills them in place
		// and calls notifyDataSetChanged rather than passing new lists.
		mCommentAdapter.setCommentData(commentsLists, hotComments);
		lv_content_container.setAdapter(mCommentAdapter);
	}

	/**
	 * 获取帖子详情信息
	 */
	private void getDetailData() {
		// Created once and reused; the same instance also reports the click count after a
		// successful load.
		if (mFindQueryThemeInfoTool == null) {
			mFindQueryThemeInfoTool = new FindQueryThemeInfoTool();
		}
		mFindQueryThemeInfoTool.queryThemeInfo(context, netConnect, mTiezi_Id, clubId,
				new FindQueryThemeInfoTool.QueryThemeInfoCallBack() {
					@Override
					public void queryThemeInfoSuccess(FindTieZiDetailBean bean) {
						pb_loading.setVisibility(View.GONE);
						// A null msgInfo or deleteFlag 1 shows a deleted notice, and deleteFlag 2
						// shows a hidden notice. Either way, dismissing the popup finishes the
						// activity.
						if (bean.msgInfo == null
								|| bean.msgInfo.deleteFlag == 1) {
							PopwidnowBean pwbean = new PopwidnowBean("该内容已被删除");
							pwbean.onFloatPopDismiss = new OnFloatPopDismiss() {
								@Override
								public void onPopDismiss() {
									finish();
								}
							};
							CommonPopwindow.showFloatingPopWindow(context, pwbean);
							return;
						}
						if (bean.msgInfo.deleteFlag == 2) {
							PopwidnowBean pwbean = new PopwidnowBean("该内容已被隐藏");
							pwbean.onFloatPopDismiss = new OnFloatPopDismiss() {
								@Override
								public void onPopDismiss() {
									finish();
								}
							};
							CommonPopwindow.showFloatingPopWindow(context, pwbean);
							return;
						}
						// Any other nonzero flag, for example 3, returns silently: the spinner is
						// gone, the list stays invisible, and no comments are requested.
						if (bean.msgInfo.deleteFlag != 0) {
							return;
						}
						// The comment request starts before mTiezi_Id is replaced, so it uses the
						// id read from the intent.
						getReplayData(1, QUERY_REPLAY_PS);
						mTieZiDetailBean = bean;
						mCommentAdapter.setTieZiDeailBean(mTieZiDetailBean);
						// From here on, mTiezi_Id holds the server's id, which the report, status
						// and click-count calls use.
						mTiezi_Id = mTieZiDetailBean.msgInfo.id;
						mFindQueryThemeInfoTool.addClickCount(context, netConnect, mTiezi_Id);
						// clubId is assigned only here, so for any msgType other than 1 it stays 0
						// when getUserStatus sends it.
						if (mTieZiDetailBean.msgInfo.msgType == 1) {
							// 说说
							clubId = mTieZiDetailBean.msgInfo.clubId;
						}
						userStatus = bean.userStatus;
						showOrHideMenu();
						lv_content_container.setVisibility(View.VISIBLE);
						setHeaderViewData();
					}

					@Override
					public void queryThemeInfoFail(String respMsg) {
						// An empty message falls back to a default text. Dismissing the popup
						// closes the screen, since nothing can be shown without the detail.
						pb_loading.setVisibility(View.GONE);
						respMsg = StringTool.isNull(respMsg) ? "获取数据失败,请稍后再试"
								: respMsg;
						PopwidnowBean pwbean = new PopwidnowBean(respMsg, "", "");
						pwbean.onFloatPopDismiss = new OnFloatPopDismiss() {
							@Override
							public void onPopDismiss() {
								finish();
							}
						};
						CommonPopwindow.showFloatingPopWindow(context, pwbean);
					}
				});
	}

	/**
	 * Starts at 1 and is then overwritten only by the pageNo the server returns.
	 */
	private int reply_pn = 1;// 评论当前页码
	/**
	 * Message 0 carries a PopupWindow in obj, which is dismissed only if it is still showing.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				PopupWindow pw = (PopupWindow) msg.obj;
				if (pw.isShowing()) {
					pw.dismiss();
				}
				break;
			}
		}
	};

	private void getReplayData(int pn, int ps) {
		// Allows only one comment request at a time: a load-more fired while one is in flight is
		// dropped. Both callbacks clear the flag.
		if (isLoadingRelpy) {
			return;
		}
		isLoadingRelpy = true;
		if (mFindQueryReplayPageTool == null) {
			mFindQueryReplayPageTool = new FindQueryReplayPageTool();
		}
		mFindQueryReplayPageTool.queryRepalyPage(context, netConnect, pn, ps,
				mTiezi_Id, new FindQueryReplayPageTool.QueryRepalyPageCallBack() {
					@Override
					public void queryReplayPageSuccess(FindReplayBean bean) {
						lv_content_container.stopLoadMore();
						isLoadingRelpy = false;
						// With no replyPage, the lists and the adapter are left untouched and only
						// the footer text changes.
						if (bean.replyPage == null) {
							// 还没有评论哦
							lv_content_container.setFootNomal("沙发我来抢,板凳大家坐");
						} else {
							reply_pn = bean.replyPage.pageNo;
							// 保存当前页码评论的总数目
							replay_ps = 0;
							totalPage = bean.replyPage.totalPage;
							// Clearing on page 1 makes a reload after posting a comment replace
							// the list instead of appending a duplicate first page.
							if (reply_pn == 1) {
								// 刷新到第一页 将之前的热评列表和评论列表清空
								hotComments.clear();
								commentsLists.clear();
							}

							// dataList holds hot comments. They replace hotComments and are also
							// put ahead of the regular ones in commentsLists. For example, page 1
							// with 2 hot and 20 regular items leaves 22 entries in commentsLists
							// and 2 in hotComments.
							if (bean.replyPage.dataList != null) {
								hotComments.clear();
								hotComments.addAll(bean.replyPage.dataList);
								// 将热评的数据放到评论列表中
								commentsLists.addAll(bean.replyPage.dataList);
							}

							if (bean.replyPage.list != null) {
								replay_ps = bean.replyPage.list.size();
								commentsLists.addAll(bean.replyPage.list);
							}

							// The last page sets the "no more" footer. When totalPage is 0, the
							// empty-list footer set next replaces it.
							if (reply_pn == bean.replyPage.totalPage) {
								lv_content_container.setFootNomal("没有更多评论啦");
							}
							if (bean.replyPage.totalPage == 0) {
								lv_content_container.setFootNomal("沙发我来抢,板凳大家坐");
							}
							// 去刷新视图
							mCommentAdapter.setCommentData(commentsLists,
									hotComments);
							mCommentAdapter.notifyDataSetChanged();
						}
						// The jump to the comments happens once, after the first response, whether
						// it succeeded or failed.
						if (locationComment) {
							locationComment = false;
							lv_content_container.setSelection(2);
						}
					}

					@Override
					public void queryReplayPageFail(String respMsg) {
						// On failure the lists already loaded are kept, and reply_pn is unchanged,
						// so the next load-more asks for the same page again.
						lv_content_container.stopLoadMore();
						isLoadingRelpy = false;
						if (locationComment) {
							locationComment = false;
							lv_content_container.setSelection(2);
						}
						respMsg = StringTool.isNull(respMsg) ? "获取评论数据失败"
								: respMsg;
						PopwidnowBean pwbean = new PopwidnowBean(respMsg, "", "");
						CommonPopwindow.showFloatingPopWindow(context, pwbean);
					}
				});
	}

	/**
	 * 获取/刷新 登录用户的状态, 0-未登录， 1-普通用户， 2-管理员
	 */
	private void getUserStatus() {
		if (queryStatusTool == null) {
			queryStatusTool = new FindQueryStatusTool();
		}
		// If this runs before the detail has loaded, it sends clubId 0 and the intent's post id.
		queryStatusTool.queryUserStatusByMsg(context, netConnect, clubId, mTiezi_Id,
				new FindQueryStatusTool.QueryUserStatusCallBack() {
					@Override
					public void queryUserStatusSuccess(FindQueryStatusBean bean) {
						// userStatus is always stored, but the menu is refreshed only once the
						// detail exists.
						userStatus = bean.userStatus;
						if (mTieZiDetailBean != null) {
							mTieZiDetailBean.userStatus = bean.userStatus;
							showOrHideMenu();
						}
					}

					@Override
					public void queryUserStatusFail(String respMsg) {
						respMsg = StringTool.isNull(respMsg) ? "用户权限获取失败"
								: respMsg;
						PopwidnowBean pwbean = new PopwidnowBean(respMsg);
						CommonPopwindow.showFloatingPopWindow(context, pwbean);
					}
				});
	}

	/**
	 * Lowers the reply count, which needs mTieZiDetailBean to be loaded. The item is removed from
	 * hotComments if present, matched by equals, and then from commentsLists by index. Removing
	 * position 0 when that item is hot takes it out of both lists.
	 */
	public void deleteCommentAtPosition(int position) {
		changeCommentCount(false);
		if (hotComments.contains(commentsLists.get(position))) {
			hotComments.remove(commentsLists.get(position));
		}
		commentsLists.remove(position);
		mCommentAdapter.notifyDataSetChanged();
	}

	private void setClickListener() {
		// Row clicks are left to the adapter's own views; the list itself takes no clicks or long
		// clicks.
		lv_content_container.setClickable(false);
		lv_content_container.setLongClickable(false);
		lv_content_container.setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// Paging example: with reply_pn 3 and totalPage 5, page 4 is requested. When
				// nothing has loaded yet (totalPage 0), page 1 is requested again. reply_pn
				// changes only when a page arrives.
				if (reply_pn == totalPage) {
					// No request is sent here; the spinner stops and the end footer is shown
					// again.
					lv_content_container.stopLoadMore();
					lv_content_container.setFootNomal("没有更多评论啦");
				} else {
					int next_pn;
					if (totalPage == 0) {
						next_pn = 1;
					} else {
						next_pn = reply_pn + 1;
					}
					getReplayData(next_pn, QUERY_REPLAY_PS);
				}
			}

			@Override
			public void onShowBottomBtn(boolean isShow) {
			}
		});

		tv_tiezi_jubao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reporting needs a login. Without one, the login screen opens with request code
				// 1. With one, the admin screen opens with type 3 and the post id.
				if (!UserTool.isLogin()) {
					Intent intent = new Intent();
					intent.putExtra("LOGIN_BET", "2");
					ActivityTool.toHostNativeByUikeyForResult(context,
							"uikey_user_login", intent, 1);
				} else {
					FindTool.toAdminManageUI(context, 3, mTiezi_Id);
				}
			}
		});
		
		commentWidget.setCustomClick(new CustomClick(){
			@Override
			public void commentEditorClicked() {
				// Does nothing until the detail has loaded. The comment editor is opened with code
				// 0, which onActivityResult handles.
				if(mTieZiDetailBean != null && mTieZiDetailBean.msgInfo != null){
					if (!UserTool.isLogin()){
						Intent intent = new Intent();
						intent.putExtra("LOGIN_BET", "2");
						ActivityTool.toHostNativeByUikeyForResult(context,
								"uikey_user_login", intent, 1);
					}else {
						// 评论按钮的点击事件
						TieZiDetailTool.goPinLunUI(context, mTieZiDetailBean,
								mTieZiDetailBean.msgInfo.id, 0);
					}
				}
			}

			@Override
			public void commentCountClicked() {
				// Toggles between views: from the top it jumps to the comments, and from anywhere
				// else it scrolls back to the top.
				int position = lv_content_container.getFirstVisiblePosition();
				if (position == 0) {
					lv_content_container.setSelection(2);
				} else {
					lv_content_container.setSelection(0);
				}
			}

			@Override
			public void commentLikeClicked() {
				if (!UserTool.isLogin()) {
					Intent intent = new Intent();
					intent.putExtra("LOGIN_BET", "2");
					ActivityTool.toHostNativeByUikeyForResult(context, "uikey_user_login", intent, 1);
				} else if(mTieZiDetailBean != null && mTieZiDetailBean.msgInfo != null){
					// 点赞
					final boolean hasLike = mTieZiDetailBean.msgInfo.hasLike;
					// The request asks for the opposite of the current like state. The local flag
					// is set to that requested state only after success, and the like count comes
					// from the server's laudCount.
					FindLaudMsgTool.laudMsg(context, netConnect,
							mTieZiDetailBean.msgInfo.id, hasLike ? false : true,
							new FindLaudMsgTool.LaudMsgCallBack() {
								@Override
								public void laudMsgSuccess(FindQueryStatusBean bean) {
									// The count shown is the server's laudCount, not a local plus
									// or minus one.
									mTieZiDetailBean.msgInfo.likeCount = bean.laudCount;
									commentWidget.setLikeCount(bean.laudCount);
									mTieZiDetailBean.msgInfo.hasLike = !hasLike;
									commentWidget.setLikeIcon(!hasLike);
									
									// Other screens listening for this action can update the like
									// state and count of the post with this msgId.
									Intent intent = new Intent();
									intent.setAction("com.find.msg_content.haslike");
									intent.putExtra("msgId", mTieZiDetailBean.msgInfo.id);
									intent.putExtra("hasLike", mTieZiDetailBean.msgInfo.hasLike);
									intent.putExtra("likeCount", bean.laudCount);
									LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
											.getInstance(getApplicationContext());
									localBroadcastManager.sendBroadcast(intent);
								}
								
								@Override
								public void laudMsgFail(String respMsg) {
									respMsg = StringTool.isNull(respMsg) ? "操作失败,请稍后再试" : respMsg;
									PopwidnowBean pwbean = new PopwidnowBean(respMsg,"","");
									CommonPopwindow.showFloatingPopWindow(context, pwbean);
								}
							});	 
				}
			}});
		tv_back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				FindTieziDetailUI.this.finish();
			}});
		
		tv_name_bar.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Opens the bar's home page with the post's clubId, and only after the detail has
				// loaded.
				if(mTieZiDetailBean != null && mTieZiDetailBean.msgInfo != null){
					//跳转到球吧主页
					Intent intent = new Intent(context,BarHomeUI.class);
					intent.putExtra("clubId",mTieZiDetailBean.msgInfo.clubId);
					FindTieziDetailUI.this.startActivity(intent);
				}
			}});
		
		tv_share.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Sharing needs a login. Here the plain login screen is opened, not one that
				// returns a result.
				if(!UserTool.isLogin()){
					ActivityTool.toLoginUi(context);
				}else{
					//分享
					if(mTieZiDetailBean != null && mTieZiDetailBean.msgInfo != null){
						final ShareBean shareBean = new ShareBean();
						shareBean.setContext(FindTieziDetailUI.this.context);
						shareBean.setView(FindTieziDetailUI.this.tv_share);
						shareBean.setBaiDuCountName("社区分享");
						shareBean.setBaiduCountKey("WXFX001");
						
						final MsgInfo findContent = mTieZiDetailBean.msgInfo;
						shareBean.setTitle(findContent.title);
						// The link is the configured base URL plus the post id. The summary has
						// emoji markers stripped and is limited to 40 by subStringByLimit.
						shareBean.setUrl(AcpConfig.S_urlCydatix + "/info/snsMsgDetail.do?vt=5&id=" + findContent.id);
						String content = FindTool.replaceFindEmoji(findContent.content,"");
						shareBean.setContent(FindTool.subStringByLimit(content,40));
						shareBean.setNum(100);
						shareBean.setShareType(1);

						// Types 1 and 2 get a composed Weibo text built from title and summary;
						// other types use the bare title.
						if(findContent.msgType == 1||findContent.msgType == 2){
							shareBean.contentWeibo = "小伙伴们正在热议，梅西看了默默点赞，C罗看了1秒转发:"
									+StringTool.getNotNullStr(findContent.title)+","+FindTool.subStringByLimit(content,40)+"(来自@示例应用)";
						}else{
							shareBean.contentWeibo = findContent.title;
						}
						if(findContent.msgType == 2){
							shareBean.setTitle("观点分享");
						}
						// This empty-title check runs last, so it overrides the type 2 title as
						// well.
						if(StringTool.isNull(findContent.title)){
							shareBean.setTitle("分享");
						}
						// The first media item's path is loaded at 100 dp square. The bitmap is
						// attached only if it is non-null and not recycled.
						if(findContent.mediaOptionList != null && findContent.mediaOptionList.size() > 0){
							String picUrl = findContent.mediaOptionList.get(0).path;
							int dpToPx = UiTool.dpToPx(FindTieziDetailUI.this.context, 100);
							ImageBean imgData = new ImageBean(picUrl, dpToPx, dpToPx,0);
							imageLoaderUtils.loadImageWithCallBack(imgData, new OnLoadBitmapCallBack(){
								@Override
								public void loadComplete(Bitmap bitmap) {
									if(bitmap != null && !bitmap.isRecycled()){
										shareBean.bitmap = bitmap;
									}
								}});
						}
						// The after-share hook runs for every result, success or not, with share
						// type 1 and the post id as a string.
						shareBean.onShareCallback = new OnShareCallback(){
							@Override
							public void OnShareResultCallback(boolean isSuc) {
								if (AcpConfig.S_acpShare != null) {
									ShareBean paramBean=new ShareBean();
									paramBean.shareType=1;
									paramBean.context=FindTieziDetailUI.this.context;
									paramBean.gameid=""+findContent.id;
									AcpConfig.S_acpShare.doAfterShare(paramBean);
								}
							}};
						if (AcpConfig.S_acpShare != null) {
							AcpConfig.S_acpShare.share(shareBean);
						}
					}
				}
			}});
		// userStatus is still 0 at this point, so the extra-function button starts hidden.
		showOrHideMenu();
		tv_extra_funtion.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				showNewMenuPop();
			}});
		
		//复制
		find_tiezi_detail_content.setOnLongClickListener(new OnLongClickListener(){
			@Override
			public boolean onLongClick(View v) {
				//显示复制框
				PopwidnowBean popwindowBean = new PopwidnowBean(new String[]{"复制全文"});
				popwindowBean.onNewItemClick = new OnNewItemClick(){
					@Override
					public void onOtherItemClick(View view,String title) {
						//复制全文
						if("复制全文".equals(title)){
							String text = mTieZiDetailBean.msgInfo.content;
							ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);  
							ClipData clip = ClipData.newPlainText(null, text);  
							clipboard.setPrimaryClip(clip);  
							// The success toast appears only if the clipboard reports a primary
							// clip after setting it.
							if (clipboard.hasPrimaryClip()) {
								UiTool.DisplayToast(context,"复制成功");
							}
						}
					}};
				CommonPopwindow.showCopyStylePopWindow(context,popwindowBean);
				return false;
			}});
	}
	
	/**
	 * Status 0 hides the admin/extra menu; statuses 1 and 2 show it.
	 */
	private void showOrHideMenu(){
		//0-未登录， 1-普通用户， 2-管理员
		tv_extra_funtion.setVisibility((userStatus == 0) ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Each flag is the state being requested, the opposite of the current one: topFlag 0 gives 1
	 * (pin), and anything else gives 0. This needs mTieZiDetailBean to be loaded.
	 */
	private void showNewMenuPop() {
		//置顶的修改状态
		int topFlag = (mTieZiDetailBean.msgInfo.topFlag == 0) ? 1 : 0;
		//加精的修改状态
		int goodFlag = (mTieZiDetailBean.msgInfo.goodFlag == 0) ? 1 : 0;
		TieZiDetailTool.showNewMenuPop(FindTieziDetailUI.this,topFlag,goodFlag,userStatus,mTieZiDetailBean);
	}
	
	private void setHeaderViewData() {
		TieZiDetailTool.setHeadData(FindTieziDetailUI.this,mTieZiDetailBean);
	}
	
	/**
	 * Requests the opposite of the current follow state: isFocus 1 sends type 0, and anything else
	 * sends 1. Local state and the button change only on success, and the button background is
	 * cleared only when the result is followed.
	 */
	public void focus(final MsgInfo msgInfo){
		if(mFindSnsMemberTool == null){mFindSnsMemberTool = new FindSnsMemberTool();}
		final int finalType = (msgInfo.isFocus == 1) ? 0 : 1;
		mFindSnsMemberTool.memberFocus(context,getNetConnect(),0,msgInfo.memberId,finalType,0,new FindSnsMemberTool.MemberFocusCallBack(){
			@Override
			public void memberFocusSuccess(String respMsg) {
				msgInfo.isFocus = finalType == 1 ? 1 : 0;
				tv_attention_icon.setText(msgInfo.isFocus == 1 ? "已关注" : "+ 关注");
				tv_attention_icon.setTextColor(msgInfo.isFocus == 1 ? Color.parseColor("#999999") : Color.parseColor("#ff9b26"));
				tv_attention_icon.setSelected(msgInfo.isFocus == 1);
				if(msgInfo.isFocus == 1){
					tv_attention_icon.setBackgroundDrawable(null);
				}
				UiTool.DisplayToast(context, respMsg);
			}

			@Override
			public void memberFocusFail(String respMsg) {
				respMsg = StringTool.isNull(respMsg) ? "操作失败" : respMsg;
				UiTool.DisplayToast(context, respMsg);
			}});
	}

	/**
	 * msgId may arrive as a String or as a long. If the String is missing or cannot be parsed, the
	 * long extra is used instead, defaulting to 0. locationComment is read first, so it is kept
	 * even when parsing fails.
	 */
	private void getIntents() {
		Intent intent = getIntent();
		if (intent != null) {
			try {
				locationComment = intent.getBooleanExtra("locationComment", false);
				mTiezi_Id = Long.parseLong(intent.getStringExtra("msgId"));
			} catch (Exception e) {
				mTiezi_Id = intent.getLongExtra("msgId", 0l);
			}
		}
	}

	/**
	 * true adds one reply and false removes one. Both the header count and the bottom widget are
	 * updated, so mTieZiDetailBean must already be loaded.
	 */
	private void changeCommentCount(boolean flag) {
		if (flag) {
			mTieZiDetailBean.msgInfo.replyCount++;
		} else {
			mTieZiDetailBean.msgInfo.replyCount--;
		}
		tv_comment_counts.setText(mTieZiDetailBean.msgInfo.replyCount + "");
		commentWidget.setCommentCounts(mTieZiDetailBean.msgInfo.replyCount);
		//评论数变化，同步发送广播到详情页
		Intent intent = new Intent();
		// Lets other screens showing this post, matched by msgId, pick up the new comment count.
		intent.setAction("com.find.msg_content.commnetcount");
		intent.putExtra("msgId", mTieZiDetailBean.msgInfo.id);
		intent.putExtra("commentCount", mTieZiDetailBean.msgInfo.replyCount);
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(getApplicationContext());
		localBroadcastManager.sendBroadcast(intent);
	}

}
