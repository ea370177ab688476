/*
 * Shows up to four single-match football bets in a looping pager, each page offering one selling
 * play type: win/draw/lose, handicap win/draw/lose, or full-time score. A match-list request
 * builds one ViewPagerPage per usable match. Each page has a bet panel chosen by play type, a
 * multiplier entered through an edit text or a marked seek bar, and a bottom button showing the
 * stake. Stake is selections × 2 × multiplier. Two separate support-rate requests fill
 * mBlDateNRangObj and mBlDateRangObj, and the win/draw/lose panels read them whenever they redraw.
 * Pressing the bet button opens a confirmation popup whose commit button builds the bet URL and
 * sends it through the base class.
 */
package com.cysabex.widget.betjc.control.ui.zc;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.common.TeamLogoUtils;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.bet.control.title.TitleBean;
import com.cysabex.widget.bet.control.title.TitleControl;
import com.cysabex.widget.bet.control.tool.ControlTool;
import com.cysabex.widget.bet.control.view.LoopPagerAdapter;
import com.cysabex.widget.bet.control.view.LoopViewPager;
import com.cysabex.widget.betconfirm.tool.Base64;
import com.cysabex.widget.betconfirm.ui.act.BaseBetUI;
import com.cysabex.widget.betjc.common.config.BetBlConfig;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.datagetter.jcbetbl.ZcBlDataGetter;
import com.cysabex.widget.betjc.control.widget.QcbfPopup;
import com.cysabex.widget.betjc.module.OnReqListener;
import com.cysabex.widget.betjc.module.datagetter.BlDataGetter;
import com.cysabex.widget.betjc.module.datagetter.ZcDgjhDateGetter;
import com.cysabex.widget.betjc.module.widget.PopupBetDataHandler;
import com.cysabex.widget.betjc.view.MarkedSeekBar;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.bet.util.JjcLogic;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DateTimeTool;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.member.util.UserTool;
import com.baidu.mobstat.StatService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * The activity keeps every page in mVpPages. The pager adapter, title, guide balls, support-rate
 * listener and login return all index into that list by the pager's current loop item, so the list
 * must not be empty when those paths run.
 */
public class ZcDgjhCenterUI extends BaseBetUI {
	/**
	 * Passed as userData to getBlData and switched on in mOnBlDataListener.onResult to decide
	 * which support-rate field receives the result.
	 */
	private static final int BL_CODE_N_RANG = 11256099;// 胜平负支持率数据
	private static final int BL_CODE_RANG = 11256100;// 让球胜平负支持率数据

	// 倍数上限和默认倍数
	public static final int BEI_MAX = 999999;
	/**
	 * BEI_MAX caps a typed multiplier in the edit text's TextWatcher. BEI_DEFAULT is the initial
	 * edit-text value and seek-bar progress of every new page.
	 */
	public static final int BEI_DEFAULT = 10;

	/**
	 * Stores the win/draw/lose tab position: 0 shows odds and 1 shows support rates. It is read in
	 * init and written whenever a tab is clicked.
	 */
	private static final String G_SHARED_KEY_LAST_PEILV_TYPE = "dgjh_last_peilv_sel_type";// 胜负平页上次停留在哪个标签上的配置
	private static final String G_SHARED_KEY_FIRST_INSTALLED = "dgjh_sharedKeyFirstInstalled";// 记录是否第一次安装

	/** 布局标题条 */
	private TitleControl mTitleBar;
	/** 单关聚合4场比赛切换ViewPager */
	private LoopViewPager mViewPager;
	/**
	 * Its page count and page views come straight from mVpPages, so it has to be set on the pager
	 * again after the list is rebuilt.
	 */
	private LoopPagerAdapter mPagerAdapter;
	/**
	 * Right-hand title action. Its first click listener always opens the parlay screen with the
	 * default play type; updateTitle replaces it once pages exist.
	 */
	private TextView tvMoreMatch;
	/**
	 * Shared by showProgressDlg and cancelProgressDlg so that at most one progress dialog is open.
	 */
	private Dialog mProgressDlg;
	/** 用户上次使用虚拟倍数输入框还是使用滑块输入倍数 */
	private BeiInputType mLastBeiInputType;
	/** 用户上次选择的胜负平页面标签页的位置 */
	private int mSpfPeilvPos = 0;

	/** 记录目前在售的玩法标记和玩法名称的映射表 */
	private Map<String, String> mPlayTypeTitleMap = new HashMap<String, String>();

	/**
	 * ViewPager中的每一页
	 * 
	 */
	protected static class ViewPagerPage {
		/**
		 * 当前vp中view本身
		 */
		public View vpView;

		/**
		 * 当前玩法
		 */
		public String onSellPlayType;

		/**
		 * 顶部比赛名和截止时间
		 */
		public TextView tv_head;
		/**
		 * 主队图标
		 */
		public ImageView iv_host_icon;
		/**
		 * 客队图标
		 */
		public ImageView iv_guest_icon;
		/**
		 * 赔率分析
		 */
		public ImageView iv_match_analyze;
		public ImageView iv_help;
		/**
		 * 倍数EditText
		 */
		public EditText et_bei;
		/**
		 * 倍数TextView
		 */
		public TextView tv_bet_text;
		/**
		 * 倍数seekbar
		 */
		public MarkedSeekBar sb_bei;
		/**
		 * 预计奖金TextView
		 */
		public TextView tv_prize_info;
		/**
		 * 赔率解析tips
		 */
		public TextView tv_tips;
		/**
		 * 整个投注面板
		 */
		public View v_bet_panel;
		/**
		 * 投注面板容器,外容器
		 */
		public FrameLayout fr_bet_panel_container;
		/**
		 * 投注底部按钮
		 */
		public ViewGroup ll_btn_bet;
		/**
		 * 真实金额
		 */
		public TextView tv_bet_money;
		/**
		 * "立即投注"
		 */
		public TextView tv_txt_lijitouzhu;

		/**
		 * A SpfPanelHolder for play types 4076 and 4071, or a QcbfPanelHolder for 4073.
		 * updateSpfPageView, updateQcbfPageView and synViewPagerPage cast it by onSellPlayType, so
		 * the holder type and play type must always agree.
		 */
		BetPanelHolder betPanelHolder;

		/**
		 * 比赛信息bean
		 */
		public JjcAgainstBean.MatchBean matchBean;

		/** 所有投注项, 默认每次都创建一份 */
		public List<BetItem> betItems = new ArrayList<BetItem>();
	}

	/**
	 * 投注面板,如胜负平面板,过关面板
	 * 
	 */
	protected class BetPanelHolder {
	}

	/**
	 * 胜负平类型投注面板
	 * 
	 */
	protected class SpfPanelHolder extends BetPanelHolder {
		/**
		 * The click handler compares the clicked view against these three by identity to get
		 * position 0, 1 or 2. That position indexes page.betItems in the same order.
		 */
		public ViewGroup vg_sheng_btn;
		public ViewGroup vg_ping_btn;
		public ViewGroup vg_fu_btn;

		/**
		 * Team-name slots of the three buttons; the middle one shows the fixed text VS instead of
		 * a team.
		 */
		public TextView tv_host_team;
		public TextView tv_vs;
		public TextView tv_guest_team;

		public TextView tv_sheng;
		public TextView tv_ping;
		public TextView tv_fu;

		/**
		 * Depending on mSpfPeilvPos these show either the odds or the support-rate percentages for
		 * the three outcomes.
		 */
		public TextView tv_sp_sheng;
		public TextView tv_sp_ping;
		public TextView tv_sp_fu;

		public ViewGroup vg_peilv_tab_container;
		public TextView tv_tab_peilv;
		public TextView tv_tab_zhichilv;
		public ImageView iv_help;
	}

	/**
	 * 全场比分投注面板
	 * 
	 */
	protected class QcbfPanelHolder extends BetPanelHolder {
		public TextView tv_host_team;
		public TextView tv_guest_team;
		/**
		 * Each list gets eight entries, filled in order from the layout slots qcbf_pos0 to
		 * qcbf_pos7. Index 7 is used as the "other scores" button, because showBetItems always
		 * holds seven items.
		 */
		public List<ViewGroup> vg_bet_btn = new ArrayList<ViewGroup>();
		public List<TextView> tv_bet_name = new ArrayList<TextView>();
		public List<TextView> tv_bet_sp = new ArrayList<TextView>();

		/** 只展示sp最低的7个选项, 另有一个其他比分按钮 */
		public List<BetItem> showBetItems = new ArrayList<BetItem>();
	}

	/**
	 * Records whether the multiplier was last set by typing or by dragging. sendBetUrl reports it
	 * as an analytics event.
	 */
	private enum BeiInputType {
		EDITTEXT, SEEKBAR
	}

	/**
	 * 投注项包装Bean
	 * 
	 */
	protected static class BetItem {
		/**
		 * name is the label shown to the user; betKey goes into the submitted bet content; spKey
		 * looks up the odds through MatchBean.getSpValue; isSel is the current selection state.
		 */
		public String name;
		public String betKey;// 投注key
		public String spKey;
		boolean isSel = false; // 是否被选中

		/**
		 * Equality uses spKey alone, and List.contains and List.remove on showBetItems and
		 * listSpMin7 rely on it. An item whose spKey is null equals nothing, not even itself.
		 */
		@Override
		public boolean equals(Object o) {
			if (spKey == null) {
				return false;
			} else {
				return spKey.equals(((BetItem) o).spKey);
			}
		}
	}

	/**
	 * The title bar and pager are built before init starts the requests, so their callbacks find
	 * mTitleBar, mViewPager and mPagerAdapter already assigned.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.betjc_zc_dgjh_ui);
		// 设置软键盘呼出不遮挡输入框
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		initTitleBar();
		initBetMatchView();
		init();
		ControlTool.displaySellStatus(that, new ParamBean("10014", null));
		paramBean = new ParamBean("407", "");
	}

	/**
	 * Adds nothing beyond the base class.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The play-type title map is filled before the match request is issued, because createNewPage
	 * uses it to accept a single selling type. The two support-rate requests run independently and
	 * may finish in either order.
	 */
	private void init() {
		// 取得上次选定的胜平负标签
		mSpfPeilvPos = (int) SharedDataTool.getSharedData(context, G_SHARED_KEY_LAST_PEILV_TYPE, 0L);
		// 初始化所有玩法的显示标题
		mPlayTypeTitleMap.put("4076", "胜平负");
		mPlayTypeTitleMap.put("4071", "让球胜平负");
		mPlayTypeTitleMap.put("4073", "全场比分");
		getDgMatchList();
		// 请求胜平负和让球胜平负的支持率数据
		getBlData("4076", BetBlConfig.BlType.G_ZC_BL_TYPE[0], BL_CODE_N_RANG);
		getBlData("4071", BetBlConfig.BlType.G_ZC_BL_TYPE[1], BL_CODE_RANG);

		// Builds the help dialog now, so the help buttons bound later in updateSpfPageView can
		// show it directly.
		initHelpDlg();
	}

	/**
	 * One getter is reused; getDgMatchList installs a fresh listener on it before every request.
	 */
	private ZcDgjhDateGetter mDgjhDateGetter = new ZcDgjhDateGetter(this);

	/**
	 * Requests the match list and rebuilds mVpPages from the response. It resets the pager
	 * adapter, title and guide balls, or offers the parlay screen when no match can be bet singly.
	 */
	private void getDgMatchList() {
		mDgjhDateGetter.setDataGetListener(new OnReqListener() {

			@Override
			public void onReqStart(String url) {
				showProgressDlg();
			}

			@Override
			public void onReqResult(String notifyUrl, int reqId, BaseBean response) {
				try {
					// A response of another type throws here and ends in the catch below, which
					// shows a data-error toast.
					JjcAgainstBean jjcAgainstBean = (JjcAgainstBean) response;
					String rltCode = jjcAgainstBean.getRespCode();
					// Any code other than "0000" shows the server message and leaves mVpPages as
					// it was.
					if ("0000".equals(rltCode) == false) {
						Toast.makeText(getContext(), jjcAgainstBean.getRespMesg(), Toast.LENGTH_SHORT).show();
					} else {
						List<JjcAgainstBean.MatchBean> mMatchList = jjcAgainstBean.getMatchList();
						// At most four pages are built, so matches after the fourth are ignored.
						int len = Math.min(4, mMatchList.size());
						// 最多创建4个ViewPager页面
						mVpPages.clear();
						if ((mMatchList != null && len > 0)) {
							if (len == 1) { // 只有一场比赛
								ViewPagerPage vp = createNewPage(mMatchList.get(0));
								if (vp != null) {
									mVpPages.add(vp);
								}
							} else { // 多于一场比赛能投注
								// Holds the same lock as the support-rate listener while it walks
								// the list.
								synchronized (mVpPages) {
									for (int i = 0; i < len; i++) {
										ViewPagerPage vph = createNewPage(mMatchList.get(i));
										if (vph != null) {
											mVpPages.add(vph);
										}
									}
								}
							}

							// Empty here means every match was rejected by createNewPage, for
							// example all had no selling type the page supports, so the user is
							// offered the parlay screen instead.
							if (mVpPages == null || mVpPages.size() <= 0) {
								showToChuanGuanDlg();
							} else {
								// 创建新的ViewPagerAdapter后要调用该方法,否则不刷新
								mViewPager.setLoopAdapter(mPagerAdapter);
								// 数据显示完成后,刷新标题
								updateTitle();
							}
						} else {
							showToChuanGuanDlg();
						}
					}

					// 刷新Ball引导标志
					updateGuideBallShow();
				} catch (Exception e) {
					// The finally block still closes the progress dialog on this early return.
					e.printStackTrace();
					Toast.makeText(getContext(), "服务器数据异常", Toast.LENGTH_SHORT).show();
					return;
				} finally {
					// Runs on success, on server error and on exception alike, so the dialog
					// opened in onReqStart never stays up.
					cancelProgressDlg();
				}
			}

			@Override
			public void onNetError(String notifyUrl) {
				// Network failures bypass onReqResult, so the dialog is closed here as well.
				cancelProgressDlg();
				Toast.makeText(getContext(), "网络连接错误", Toast.LENGTH_SHORT).show();
			}
		});

		// The listener is installed above before this call, so onReqStart can already show the
		// progress dialog.
		mDgjhDateGetter.getDgjhMatchList();
	}

	/**
	 * 请求胜负平和让球胜负平的分析数据
	 * 
	 * @param playType
	 *            玩法标记
	 * 
	 * @param computeType
	 *            请求的分析算法类型
	 * @param userData
	 *            用户附带数据,一般是关键值,用于数据返回的时候区别用
	 */
	private void getBlData(String playType, String computeType, Object userData) {
		// Each request gets its own getter but shares mOnBlDataListener; userData is the only
		// thing that tells the two results apart.
		ZcBlDataGetter blDataGetter = new ZcBlDataGetter(this);
		blDataGetter.setOnBlDataListener(mOnBlDataListener);
		blDataGetter.getBlData(playType, computeType, userData);
	}

	/**
	 * Any earlier dialog is cancelled first, so repeated requests do not stack dialogs. The back
	 * key can dismiss this one.
	 */
	protected void showProgressDlg() {
		cancelProgressDlg();
		mProgressDlg = ProgressDialog.show(that, "", "连接中...");
		mProgressDlg.setCancelable(true);
	}

	protected void cancelProgressDlg() {
		if (mProgressDlg != null) {
			mProgressDlg.cancel();
		}
	}

	/**
	 * 更新标题和更多比赛的点击
	 */
	private void updateTitle() {
		// Precondition: mVpPages is not empty. That holds here because this is called only after a
		// non-empty rebuild or from a page-change event.
		int postion = mViewPager.getCurrentLoopItem();
		ViewPagerPage vp = mVpPages.get(postion);
		// The four leading spaces match the padding of the initial title. The lookup cannot miss,
		// because createNewPage only assigns play types that are keys of this map.
		mTitleBar.setTitleTxt("    " + mPlayTypeTitleMap.get(vp.onSellPlayType));
		// 更多比赛点击
		tvMoreMatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatService.onEvent(getContext(), "DGJH_MORE_BTN", "单关聚合页【更多比赛】点击");
				// 判断是不是全部是比分
				boolean isAllQcbf = true;
				for (ViewPagerPage page : mVpPages) {
					if (!"4073".equals(page.onSellPlayType)) {
						isAllQcbf = false;
						break;
					}
				}
				ParamBean pb = new ParamBean("407", "4077", "20000", true);
				if (isAllQcbf) {
					pb.playType = "4073";
				}
				Intent intent = new Intent(getContext(), ZcCenterUI.class);
				intent.putExtra("param_lottery", pb);
				startActivity(intent);
			}
		});
	}

	/**
	 * 更新需要显示的漂浮球和当前点亮的球显示
	 */
	private void updateGuideBallShow() {
		// The lit ball marks the current loop item.
		LinearLayout llGuideBall = (LinearLayout) findViewById(R.id.ll_guide_ball);
		// When the ball count already equals the page count, only the backgrounds are updated.
		// Otherwise the balls are rebuilt; with zero pages the row is simply emptied.
		if (llGuideBall.getChildCount() > 0 && llGuideBall.getChildCount() == mVpPages.size()) {
			for (int i = 0; i < mVpPages.size(); i++) {
				llGuideBall.getChildAt(i).setBackgroundResource(
						i == mViewPager.getCurrentLoopItem() ? R.drawable.betjc_small_ball1 : R.drawable.betjc_small_ball2);
			}
		} else {
			// 球的数量与页数不一致时重新创建
			llGuideBall.removeAllViews();
			for (int i = 0; i < mVpPages.size(); i++) {
				View v = new View(this);
				v.setBackgroundResource(
						i == mViewPager.getCurrentLoopItem() ? R.drawable.betjc_small_ball1 : R.drawable.betjc_small_ball2);
				// Each ball is 8 dp square with 5 dp margins on both sides, converted to pixels
				// for this display.
				int ballSize = UiTool.dpToPx(this, 8);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ballSize, ballSize);
				int margin = UiTool.dpToPx(this, 5);
				lp.leftMargin = margin;
				lp.rightMargin = margin;
				llGuideBall.addView(v, lp);
			}
		}
	}

	/** 在售玩法和比赛信息绑定到ViewPager中 */
	private List<ViewPagerPage> mVpPages = new ArrayList<ViewPagerPage>();
	/** 胜平负和让球胜平负的支持率数据 */
	private JSONObject mBlDateNRangObj;
	/**
	 * Both stay null until mOnBlDataListener delivers them. Each is read in updateSpfPageView as
	 * an object keyed by match betId whose entries carry win, draw and loss strings.
	 */
	private JSONObject mBlDateRangObj;
	/** 帮助说明对话框 */
	private Dialog mHelpDlg;
	Dialog mGuideDlg;

	/**
	 * Builds the title bar with a plain text view as its right action. The trailing spaces in its
	 * text act as right padding.
	 */
	private void initTitleBar() {
		mTitleBar = (TitleControl) findViewById(R.id.title_bar);

		tvMoreMatch = new TextView(this);
		tvMoreMatch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tvMoreMatch.setText("更多比赛    ");
		tvMoreMatch.setTextColor(Color.WHITE);
		tvMoreMatch.setBackgroundColor(android.graphics.Color.TRANSPARENT);

		tvMoreMatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatService.onEvent(getContext(), "DGJH_MORE_BTN", "单关聚合页【更多比赛】点击");
				// Unlike the listener installed by updateTitle, this one never switches to the
				// full-score play type.
				ParamBean pb = new ParamBean("407", "4077", "20000", true);

				Intent intent = new Intent(getContext(), ZcCenterUI.class);
				intent.putExtra("param_lottery", pb);
				startActivity(intent);
			}
		});

		TitleBean titleBean = new TitleBean(1, this, "    竞足单关", tvMoreMatch, false);
		mTitleBar.bindView(titleBean);
		// ARGB colour with full alpha.
		mTitleBar.setTitleBackgroundColor(0xff122330);
	}

	/**
	 * 初始化比赛数据显示部分
	 */
	private void initBetMatchView() {
		// Binds the pager to mVpPages through a looping adapter and refreshes title, balls and
		// keyboard on each page change.
		mViewPager = (LoopViewPager) findViewById(R.id.vp_bet_match);

		// A View can sit in only one parent, so the duplicate views the looping pager needs at its
		// two ends are separate pages. copyFirstView and copyLastView build those pages from the
		// first and last match and keep them in step through synViewPagerPage.
		mPagerAdapter = new LoopPagerAdapter() {
			@Override
			public int getLoopCount() {
				return mVpPages.size();
			}

			@Override
			public Object instantiateLoopItem(ViewGroup container, int position) {
				// position is a real index into mVpPages, not a looped index.
				ViewPagerPage vph = mVpPages.get(position);
				// 先于子控件获取焦点
				((ViewGroup) vph.vpView).setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
				UiTool.setViewFocusable(vph.vpView);
				// 循环添加
				if (vph.vpView.getParent() != null) {
					((ViewGroup) vph.vpView.getParent()).removeView(vph.vpView);
				}
				// The detach just above is needed because ViewGroup.addView throws
				// IllegalStateException for a child that already has a parent, and a looped page
				// view may still be attached elsewhere.
				container.addView(vph.vpView);
				return vph.vpView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The page view is only detached, never discarded, so instantiateLoopItem can add
				// it again later.
				container.removeView((View) object);
			}

			@Override
			public View copyFirstView(View convertView) {
				// On the first call convertView is null: a new page is built from the first match
				// and stored in the view's tag. Later calls reuse that tagged page, and every call
				// copies the current first page's multiplier and selections into it.
				ViewPagerPage vpp;
				if (convertView == null) {
					vpp = createNewPage(mVpPages.get(0).matchBean);
					convertView = vpp.vpView;
					convertView.setTag(vpp);
				} else {
					vpp = (ViewPagerPage) convertView.getTag();
				}
				synViewPagerPage(vpp, mVpPages.get(0));
				return convertView;
			}

			@Override
			public View copyLastView(View convertView) {
				ViewPagerPage vpp;
				if (convertView == null) {
					// Same as copyFirstView but mirrors the last page in mVpPages.
					vpp = createNewPage(mVpPages.get(mVpPages.size() - 1).matchBean);
					convertView = vpp.vpView;
					convertView.setTag(vpp);
				} else {
					vpp = (ViewPagerPage) convertView.getTag();
				}
				synViewPagerPage(vpp, mVpPages.get(mVpPages.size() - 1));
				return convertView;
			}
		};
		/**
		 * viewpager滑动切换时可能会出现键盘弹出，隐藏键盘
		 */
		mViewPager.setOnLoopPageChangeListener(mViewPager.new OnLoopPageChangeListener() {
			@Override
			public void onLoopPageSelected(int position) {
				// The title and balls both read the pager's current loop item, so they are
				// refreshed on every selection.
				updateTitle();
				updateGuideBallShow();
				// The keyboard is hidden 300 ms after the page change rather than immediately.
				mViewPager.postDelayed(new Runnable() {
					@Override
					public void run() {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(mViewPager.getWindowToken(), 0);
					}
				}, 300);
			}
		});
	}

	/**
	 * 创建ViewPager每页内容
	 * 
	 * @param bean
	 * @return
	 */
	private ViewPagerPage createNewPage(JjcAgainstBean.MatchBean bean) {
		// Returns null when the match has no selling type this screen supports; getDgMatchList and
		// the adapter copies skip or rely on that.
		ViewPagerPage vph = new ViewPagerPage();
		vph.matchBean = bean;
		// 判断在售
		String onSellPts = vph.matchBean.getDgSellingTypes();// 当前在售玩法标记,用","分隔
		if (StringTool.isNotNull(onSellPts) == false) {
			vph = null;
		} else {
			// 创建标题和初始化数据
			if (onSellPts.contains(",")) {
				String[] pts = onSellPts.split(",");
				if (pts != null && pts.length > 0) {
					List<String> ptList = Arrays.asList(pts);
					// 存在胜负平玩法则默认取胜负平,没有则看是否有让球胜负平;
					// 如果都没有才去取比分的玩法
					if (ptList.contains("4076")) {
						vph.onSellPlayType = "4076";
					} else if (ptList.contains("4071")) {
						vph.onSellPlayType = "4071";
					} else if (ptList.contains("4073")) {
						vph.onSellPlayType = "4073";
					}
				}
			} else if (mPlayTypeTitleMap.containsKey(onSellPts)) {
				vph.onSellPlayType = onSellPts;
			}

			if (StringTool.isNotNull(vph.onSellPlayType) == false) {
				vph = null;
			} else {
				// initPageView must run first, because updatePageView reads the views and betItems
				// it creates.
				if (vph != null) {
					// 初始化View
					initPageView(vph);
					// 初始化View的值
					updatePageView(vph);
				}

			}
		}
		return vph;
	}

	/** 初始化PageView界面, 没有数据的初始化 */
	protected void initPageView(ViewPagerPage page) {
		// Inflated without a parent; instantiateLoopItem attaches it to the pager later.
		View vpView = LayoutInflater.from(getContext()).inflate(R.layout.betjc_dgjh_match_sel_view, null);
		page.vpView = vpView;
		// 设置view的控件
		page.tv_head = (TextView) vpView.findViewById(R.id.tv_top_msg);
		page.iv_host_icon = (ImageView) vpView.findViewById(R.id.iv_host_icon);
		page.iv_guest_icon = (ImageView) vpView.findViewById(R.id.iv_guest_icon);
		page.iv_match_analyze = (ImageView) vpView.findViewById(R.id.iv_match_analyze);
		page.et_bei = (EditText) vpView.findViewById(R.id.et_bei);
		// Focusing the multiplier selects its whole text, so typing replaces the default 10
		// instead of appending to it.
		page.et_bei.setSelectAllOnFocus(true);
		page.et_bei.setText("" + BEI_DEFAULT);
		page.sb_bei = (MarkedSeekBar) vpView.findViewById(R.id.sb_bei);
		page.tv_prize_info = (TextView) vpView.findViewById(R.id.tv_prize);
		page.tv_tips = (TextView) vpView.findViewById(R.id.tv_tips);

		page.ll_btn_bet = (ViewGroup) vpView.findViewById(R.id.ll_btn_bet);
		page.tv_bet_money = (TextView) vpView.findViewById(R.id.tv_bet_money);
		page.tv_txt_lijitouzhu = (TextView) vpView.findViewById(R.id.tv_txt_lijitouzhu);

		// The panel and betItems are chosen by play type; any other type would leave the container
		// empty and betItems as an empty list.
		View betPanelView = null;
		// 初始化为某玩法的投注信息
		String playType = page.onSellPlayType;
		if ("4076".equals(playType) || "4071".equals(playType)) { // 胜负平
			betPanelView = initSpfBetPanel(page);
		} else if ("4073".equals(playType)) { // 全场比分
			betPanelView = initQcbfBetPanel(page);
		}

		// The container is emptied first so that it ends up holding only this page's panel.
		page.fr_bet_panel_container = (FrameLayout) vpView.findViewById(R.id.fr_bet_panel);
		page.fr_bet_panel_container.removeAllViews();
		if (betPanelView != null) {
			page.fr_bet_panel_container.addView(betPanelView);
		}
	}

	/**
	 * 初始化显示胜负平类型投注面板
	 * 
	 * @param page
	 * @return
	 */
	private View initSpfBetPanel(final ViewPagerPage page) {
		// Builds the three-button panel and its three BetItems, and preselects the outcome with
		// the lowest parsable odds.
		final SpfPanelHolder spfPanelHolder = new SpfPanelHolder();
		page.betPanelHolder = spfPanelHolder;
		View spfPanel = LayoutInflater.from(this).inflate(R.layout.betjc_dgjh_spf_bet_panel, null);
		// 承载控件
		spfPanelHolder.vg_sheng_btn = (ViewGroup) spfPanel.findViewById(R.id.spf_pos0).findViewById(R.id.ll_sel_btn);
		spfPanelHolder.vg_ping_btn = (ViewGroup) spfPanel.findViewById(R.id.spf_pos1).findViewById(R.id.ll_sel_btn);
		spfPanelHolder.vg_fu_btn = (ViewGroup) spfPanel.findViewById(R.id.spf_pos2).findViewById(R.id.ll_sel_btn);
		spfPanelHolder.tv_host_team = (TextView) spfPanelHolder.vg_sheng_btn.findViewById(R.id.tv_team_name);
		spfPanelHolder.tv_vs = (TextView) spfPanelHolder.vg_ping_btn.findViewById(R.id.tv_team_name);
		spfPanelHolder.tv_guest_team = (TextView) spfPanelHolder.vg_fu_btn.findViewById(R.id.tv_team_name);
		spfPanelHolder.tv_sheng = (TextView) spfPanelHolder.vg_sheng_btn.findViewById(R.id.tv_bet_name);
		spfPanelHolder.tv_ping = (TextView) spfPanelHolder.vg_ping_btn.findViewById(R.id.tv_bet_name);
		spfPanelHolder.tv_fu = (TextView) spfPanelHolder.vg_fu_btn.findViewById(R.id.tv_bet_name);
		spfPanelHolder.tv_sp_sheng = (TextView) spfPanel.findViewById(R.id.spf_pos0).findViewById(R.id.tv_sp);
		spfPanelHolder.tv_sp_ping = (TextView) spfPanel.findViewById(R.id.spf_pos1).findViewById(R.id.tv_sp);
		spfPanelHolder.tv_sp_fu = (TextView) spfPanel.findViewById(R.id.spf_pos2).findViewById(R.id.tv_sp);
		spfPanelHolder.vg_peilv_tab_container = (ViewGroup) spfPanel.findViewById(R.id.ll_oz_bg);
		spfPanelHolder.tv_tab_peilv = (TextView) spfPanel.findViewById(R.id.tv_peilv);
		spfPanelHolder.tv_tab_zhichilv = (TextView) spfPanel.findViewById(R.id.tv_zhichilv);
		spfPanelHolder.iv_help = (ImageView) spfPanel.findViewById(R.id.iv_help);
		// 初始化内容显示
		String playType = page.onSellPlayType;
		List<BetItem> list_bet_item = new ArrayList<BetItem>();
		// Position 0, 1 and 2 map to the same index of the name array. Play type 4076 uses odds
		// keys 0 to 2; any other type, in practice 4071, uses odds keys 3 to 5 with the handicap
		// bet keys.
		for (int i = 0; i < 3; i++) {
			BetItem betItem = new BetItem();
			betItem.name = BetJcConfig.BetItem.G_AllZcSpfName[i];

			if (playType.equals("4076")) {
				betItem.spKey = BetJcConfig.BetItem.G_AllZcHtKey[i];
				betItem.betKey = BetJcConfig.BetItem.G_AllZcSpfKey[i];
			} else {
				betItem.spKey = BetJcConfig.BetItem.G_AllZcHtKey[i + 3];
				betItem.betKey = BetJcConfig.BetItem.G_AllZcRqspfKey[i];
			}

			betItem.isSel = false;
			list_bet_item.add(betItem);
		}

		// Replaces the default empty list, so the money display and submission see exactly these
		// three items.
		page.betItems = list_bet_item;

		/** 默认选择拥有实际赔率的赔率最低的一个 */
		BetItem spLessItem = list_bet_item.get(0);
		// Defaults to the item with the lowest parsable odds. Items whose odds fail to parse are
		// skipped. For example, odds of 1.85, 3.20 and 4.10 select the first item.
		for (BetItem bi : list_bet_item) {
			try {
				float curSp = Float.parseFloat(page.matchBean.getSpValue(bi.spKey));
				float lessSp;
				try {
					// Re-parsed on every pass. If the current pick's odds do not parse,
					// Float.MAX_VALUE lets the next parsable item win. For example, odds "", 3.20
					// and 2.50: the first item is skipped, the second beats MAX_VALUE, and the
					// third beats 3.20, so the third is picked.
					lessSp = Float.parseFloat(page.matchBean.getSpValue(spLessItem.spKey));
				} catch (Exception e) {
					lessSp = Float.MAX_VALUE;
				}
				// Strict comparison keeps the earlier item on ties: with 2.10, 2.10 and 3.00 the
				// first is picked.
				if (lessSp > curSp) {
					spLessItem = bi;
				}
			} catch (Exception e) {
			}
		}
		// 如果当前默认选项没有实际赔率, 则不会被选中
		if (spLessItem != null) {
			// If no odds parsed, the pick is still the first item, and it is selected only when
			// its odds string is non-empty.
			if (StringTool.isNotNull(page.matchBean.getSpValue(spLessItem.spKey))) {
				spLessItem.isSel = true;
			}
		}

		return spfPanel;
	}

	/**
	 * 初始化显示全场比分投注面板
	 * 
	 * @param page
	 * @return
	 */
	private View initQcbfBetPanel(ViewPagerPage page) {
		// 初始化比分面板上展示的投注类型
		View qcbfPanel = LayoutInflater.from(this).inflate(R.layout.betjc_dgjh_qcbf_bet_panel, null);

		// Builds the full-score panel: all 31 score items go into betItems, and the seven with the
		// lowest odds are chosen for the buttons.
		QcbfPanelHolder qcbfPanelHolder = new QcbfPanelHolder();
		page.betPanelHolder = qcbfPanelHolder;
		qcbfPanelHolder.tv_host_team = (TextView) qcbfPanel.findViewById(R.id.tv_host);
		qcbfPanelHolder.tv_guest_team = (TextView) qcbfPanel.findViewById(R.id.tv_guest);

		// 初始化页面展示内容
		page.betItems = new ArrayList<ZcDgjhCenterUI.BetItem>();

		// Indices 6 to 36 of the odds-key array give 31 items. realIdx, from 0 to 30, indexes the
		// score name and bet-key arrays.
		for (int n = 6; n < 37; n++) {
			BetItem betItem = new BetItem();
			int realIdx = n - 6;
			betItem.spKey = BetJcConfig.BetItem.G_AllZcHtKey[n];
			betItem.name = BetJcConfig.BetItem.G_AllZcQcbfName[realIdx];
			betItem.betKey = BetJcConfig.BetItem.G_AllZcQcbfKey[realIdx];
			betItem.isSel = false;
			page.betItems.add(betItem);
		}

		// 筛选sp最低的7个, 另加一个其他选项
		JjcAgainstBean.MatchBean matchBean = page.matchBean;
		{
			// Keeps the seven lowest positive odds. The first seven valid items fill the list;
			// after that, each new item evicts the current maximum only when strictly lower. For
			// example, with 6, 7, 8, 9, 10, 11 and 12 held, an item at 9.5 replaces the 12. Odds
			// that fail to parse leave sp at 0 and are skipped.
			List<BetItem> listSpMin7 = new ArrayList<BetItem>();
			for (int m = 0; m < page.betItems.size(); m++) {
				BetItem item = page.betItems.get(m);
				float sp = 0;
				try {
					sp = Float.parseFloat(matchBean.getSpValue(item.spKey));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (sp > 0) {
					if (listSpMin7.size() != 7) {
						listSpMin7.add(item);
					} else {
						// 最大值
						BetItem maxItem = listSpMin7.get(0);
						float spMax = Float.parseFloat(matchBean.getSpValue(maxItem.spKey));
						for (int n = 1; n < listSpMin7.size(); n++) {
							float sp2 = Float.parseFloat(matchBean.getSpValue(listSpMin7.get(n).spKey));
							if (spMax < sp2) {
								maxItem = listSpMin7.get(n);
								spMax = Float.parseFloat(matchBean.getSpValue(maxItem.spKey));
							}
						}
						// The replacing item is appended at the end, so button order follows scan
						// and replacement, not odds.
						if (sp < spMax) {
							listSpMin7.remove(maxItem);
							listSpMin7.add(item);
						}
					}
				}
			}

			// With fewer than seven valid odds, the gap is filled with items in key order that are
			// not already shown, matched by spKey. Those fill-ins may have no odds. Since betItems
			// holds 31 items, the result always has exactly seven.
			if (listSpMin7.size() < 7) {
				for (int i = 0; i < page.betItems.size(); i++) {
					BetItem item = page.betItems.get(i);
					if (listSpMin7.size() >= 7) {
						break;
					}
					if (listSpMin7.contains(item) == false) {
						listSpMin7.add(item);
					}
				}
				qcbfPanelHolder.showBetItems = listSpMin7;
			} else {
				qcbfPanelHolder.showBetItems = listSpMin7;
			}
		}

		// 承载控件
		for (int n = 0; n < 8; n++) {
			ViewGroup vgBetBtn = (ViewGroup) qcbfPanel.findViewById(getResources().getIdentifier("qcbf_pos" + n, "id", this.getPackageName()))
					.findViewById(R.id.ll_bet_btn);
			TextView tvName = (TextView) qcbfPanel.findViewById(getResources().getIdentifier("qcbf_pos" + n, "id", this.getPackageName()))
					.findViewById(R.id.tv_name);
			TextView tvSp = (TextView) qcbfPanel.findViewById(getResources().getIdentifier("qcbf_pos" + n, "id", this.getPackageName()))
					.findViewById(R.id.tv_sp);
			qcbfPanelHolder.vg_bet_btn.add(vgBetBtn);
			qcbfPanelHolder.tv_bet_name.add(tvName);
			qcbfPanelHolder.tv_bet_sp.add(tvSp);
		}

		return qcbfPanel;
	}

	/**
	 * 刷新界面
	 * 
	 * @param vpPage
	 */
	private void updatePageView(final ViewPagerPage vpPage) {
		// Fills the header, team icons and analysis link, then wires the multiplier edit text and
		// seek bar to each other and to the money display. It ends by drawing the play-type panel.
		final JjcAgainstBean.MatchBean bean = vpPage.matchBean;
		// 解析比赛截止时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		Date endDate = null;
		try {
			// On a parse failure endDate stays null, so the header shows only the match name
			// followed by the deadline word.
			endDate = sdf.parse(bean.getEndTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// 初始化时间+比赛名
		String endDateStr = "";
		{
			if (endDate != null) {
				Calendar c = Calendar.getInstance(Locale.CHINA);
				c.setTime(endDate);
				int month = c.get(Calendar.MONTH) + 1;
				int day = c.get(Calendar.DAY_OF_MONTH);
				String weekDay = DateTimeTool.getWeekDayChineseStr("周", endDate);
				// Hours are written without zero padding; minutes are padded to two digits.
				String time = String.format("%d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
				endDateStr += String.format("%d-%d %s %s", month, day, weekDay, time);
			}
		}
		vpPage.tv_head.setText(String.format("%s %s 截止", bean.getMatchName(), endDateStr));
		// 初始化队伍图标, 没有找到则使用默认图标
		int hostIcon = TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam());
		vpPage.iv_host_icon.setImageResource(hostIcon > 0 ? hostIcon : R.drawable.betjc_zc_item_host_small);
		int guestIcon = TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam());
		vpPage.iv_guest_icon.setImageResource(guestIcon > 0 ? guestIcon : R.drawable.betjc_zc_item_guest_small);
		// 数据分析
		vpPage.iv_match_analyze.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatService.onEvent(getContext(), "DGJH_MF_BTN", "单关聚合魔方按钮点击");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("lotteryId", "407");
				bundle.putBoolean("mofangFlag", true);
				bundle.putString("leagueName", bean.getMatchName());

				bundle.putString("matchBetId", bean.getBetId());
				bundle.putString("hostTeamName", bean.getHomeTeam());
				bundle.putString("guestTeamName", bean.getGuestTeam());
				bundle.putString("matchTime", bean.getEndTime());

				bundle.putString("letPoint", bean.getConcede());
				bundle.putInt("matchStateIndex", 0);
				bundle.putString("matchStateDesc", "未开赛");
				intent.putExtra("bundleKey", bundle);
				ActivityTool.forwardTarget((Activity) getContext(), "uikey_fx_zc", intent);
			}
		});

		final EditText etBei = vpPage.et_bei;
		// DigitsKeyListener with no sign or decimal point restricts input to digits. The override
		// only marks the edit text as the last input method when the filtered chunk parses to a
		// positive integer, so typing "0" does not count.
		etBei.setKeyListener(new DigitsKeyListener() {
			// 控制输入内容为纯数字
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// 记录用户通过输入框输入了倍数
				int value = -1;
				try {
					value = Integer.parseInt(source.toString());
				} catch (Exception e) {
				}
				if (value > 0) {
					mLastBeiInputType = BeiInputType.EDITTEXT;
				}
				return super.filter(source, start, end, dest, dstart, dend);
			}
		});

		final MarkedSeekBar sbBei = vpPage.sb_bei;
		// Starts in step with the default text set in initPageView.
		sbBei.setProgress(BEI_DEFAULT);
		// Leaving the field empty restores the default multiplier of 10 on focus loss, so the
		// stake never stays blank.
		etBei.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false && StringTool.isNull(etBei.getText().toString())) {
					etBei.setText("10");
				}
			}
		});
		// mIsFromUser blocks re-entry. The setText inside afterTextChanged fires this watcher
		// again; with the flag false, the nested call skips clamping and only refreshes the money
		// display.
		etBei.addTextChangedListener(new TextWatcher() {
			private boolean mIsFromUser = true;
			private float mDefaultTextSize;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mIsFromUser) { // 不是代码内部触发
					int bei = 0;
					if (StringTool.isNotNull(s.toString())) {
						try {
							// For example "1234567" is clamped to 999999, and "007" is rewritten
							// as "7", with the cursor moved to the end. A value past the int range
							// fails to parse, leaving bei at 0 and the text unchanged.
							bei = Integer.parseInt(s.toString());
							bei = Math.min(BEI_MAX, bei);
							mIsFromUser = false;
							etBei.setText(bei + "");
							etBei.setSelection((bei + "").length(), (bei + "").length());
							mIsFromUser = true;
						} catch (Exception e) {
						}
					}
					// 更新滑块进度
					if (bei > sbBei.getVirtualMax()) {
						sbBei.setProgress(sbBei.getMax());
					} else {
						sbBei.setProgress(bei);
					}
					// 默认文字大小和最大输入显示长度
					if (mDefaultTextSize <= 0) {
						mDefaultTextSize = etBei.getTextSize();
					}
					if (etBei.getText().toString().length() > 0) {
						float textSize = Math.min(mDefaultTextSize,
								1.5F * etBei.getWidth() / etBei.getText().toString().length());
						etBei.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					} else {
						etBei.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSize);
					}
				}
				// Runs for user edits and for the nested programmatic ones alike, so stake and
				// prize always follow the current text.
				updatePageViewMoneyShow(vpPage);
			}
		});

		// Programmatic setProgress calls from the TextWatcher arrive with fromUser false, so
		// onProgressChanged ignores them and the two controls do not loop.
		sbBei.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Progress at the start of the current drag, used to tell whether the drag began on a
			// mark.
			private int fromProgress = 0;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				mLastBeiInputType = BeiInputType.SEEKBAR;
				int curProgress = seekBar.getProgress();
				// 计算最近的Mark
				if (fromProgress >= 0 && curProgress <= sbBei.getVirtualMax()) {
					float[] marks = sbBei.getMarks();
					if (marks != null && marks.length > 0) {
						boolean fromProgressOnMarks = false;
						float jumpMark = -1;
						for (int i = 0; i < marks.length; i++) {
							int ditance = (int) (Math.abs(marks[i] - curProgress));
							if (fromProgress == (int) marks[i] && ditance <= 2) {
								fromProgressOnMarks = true;
								break;
							} else if (ditance <= 2) {
								jumpMark = marks[i];
							}
						}
						if (fromProgressOnMarks == false && jumpMark > 0) {
							seekBar.setProgress((int) jumpMark);
							etBei.setText(((int) jumpMark) + "");
						}
					}
				}

				// Releasing past the virtual maximum parks the thumb at the real maximum and then
				// hands input to the edit text.
				if (curProgress > sbBei.getVirtualMax()) {
					seekBar.setProgress(seekBar.getMax());
				}
				// Writing the final progress here fires the TextWatcher, which updates the stake
				// and prize.
				etBei.setText(seekBar.getProgress() + "");

				if (curProgress > sbBei.getVirtualMax()) {
					etBei.requestFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Flag 2 is InputMethodManager.SHOW_FORCED; with selectAll, the next digits
					// typed replace the text.
					imm.showSoftInput(etBei, 2);
					etBei.selectAll();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				fromProgress = seekBar.getProgress();
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					// Dragging to 0 is bumped to 1, so the slider never yields a zero multiplier.
					// Past the virtual maximum the text is left alone until release.
					if (progress == 0) {
						seekBar.setProgress(1);
					} else if (progress > sbBei.getVirtualMax()) {
						// 超出虚拟最大值时不更新输入框
					} else {
						etBei.setText(progress + "");
					}
				}
			}
		});

		updatePageViewMoneyShow(vpPage);

		// 更新各玩法的赔率和选中背景
		String playType = vpPage.onSellPlayType;
		if ("4076".equals(playType) || "4071".equals(playType)) {
			updateSpfPageView(vpPage);
		} else if ("4073".equals(playType)) {
			updateQcbfPageView(vpPage);
		}
	}

	/**
	 * Stake is selections × 2 × multiplier; for example, two selections at 10 give 40. The prize
	 * range is lowest and highest selected odds × multiplier × 2, so odds 1.85 and 3.20 at 10 show
	 * 37.00 to 64.00. The TreeSet merges equal odds, so two picks at 3.20 show a single figure.
	 * Selections with unparsable odds count toward the stake but not the prize.
	 */
	private void updatePageViewMoneyShow(final ViewPagerPage vpPage) {

		int betCount = 0;
		int bei = 0;
		for (int i = 0; i < vpPage.betItems.size(); i++) {
			if (vpPage.betItems.get(i).isSel) {
				betCount++;
			}
		}
		try {
			bei = Integer.parseInt(vpPage.et_bei.getText().toString());
		} catch (Exception e) {
		}

		// No selection, or a multiplier that is missing or zero, shows the disabled translucent
		// button with a prompt instead of an amount.
		if (betCount <= 0 || bei <= 0) {
			vpPage.tv_txt_lijitouzhu.setVisibility(View.GONE);
			vpPage.ll_btn_bet.setBackgroundColor(0x4de75656);
			vpPage.tv_bet_money.setGravity(Gravity.CENTER);
			vpPage.tv_bet_money.setText("至少选择一个选项");
		} else {
			vpPage.tv_txt_lijitouzhu.setVisibility(View.VISIBLE);
			vpPage.ll_btn_bet.setBackgroundColor(0xffe75656);
			vpPage.tv_bet_money.setGravity(Gravity.LEFT);
			vpPage.tv_bet_money.setText("   " + (betCount * 2 * bei) + "元");

		}

		int betItemLen = vpPage.betItems.size();
		// 计算预计奖金
		TreeSet<Float> spSet = new TreeSet<Float>();
		for (int i = 0; i < betItemLen; i++) {
			BetItem betItem = vpPage.betItems.get(i);
			if (betItem.isSel) {
				String sp = vpPage.matchBean.getSpValue(betItem.spKey);
				try {
					float spValue = Float.parseFloat(sp);
					spSet.add(spValue);
				} catch (Exception e) {
					// 无效sp, 不参与计算
				}
			}
		}
		if (spSet.size() > 0) {
			float minPrize = (MathTool.getTwoFloat(spSet.first() * bei * 2));
			float maxPrize = (MathTool.getTwoFloat(spSet.last() * bei * 2));
			if (spSet.size() == 1) {
				vpPage.tv_prize_info.setText(String.format("预计奖金:%.2f元", minPrize));
			} else {
				vpPage.tv_prize_info.setText(String.format("预计奖金:%.2f元~%.2f元", minPrize, maxPrize));
			}
			vpPage.tv_prize_info.setVisibility(View.VISIBLE);
			vpPage.tv_tips.setVisibility(View.GONE);
		} else {
			vpPage.tv_prize_info.setText("");
			vpPage.tv_prize_info.setVisibility(View.GONE);
			vpPage.tv_tips.setVisibility(View.VISIBLE);
		}

		// The click listener captures the count and multiplier of this call. Every selection or
		// text change calls this method again and rebinds it, so the values stay current.
		final int _betCount = betCount;
		final int _bei = bei;
		// 投注底部按钮的点击
		vpPage.ll_btn_bet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 判断投注内容是否合法
				if (_betCount <= 0 || _bei <= 0) {
					return;
				}
				// 判断用户是否已登录
				if (UserTool.isLogin()) {
					showBetDetail(v, vpPage);
				} else { // 未登录跳转登录
					toLoginUI();
				}
			}
		});
	}

	/**
	 * For request code 1, a logged-in user triggers the current page's bet button again, so the
	 * same checks run with current values. Any exception here is printed and ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("devlog", "DGJH   onActivityResult:  resultCode=" + resultCode);
		switch (requestCode) {
		case 1: {
			try {
				if (UserTool.isLogin()) {
					// 用户登录成功后自动触发当前页投注
					final ViewPagerPage vpPage = mVpPages.get(mViewPager.getCurrentLoopItem());
					vpPage.ll_btn_bet.performClick();
					Log.d("devlog", "DGJH   onActivityResult:  ll_btn_bet.performClick()");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Redraws the three outcome buttons and the odds/support-rate tab, rebinding every listener
	 * each time. It is called on creation, on each outcome click, on tab switches, on support-rate
	 * arrival and when looped copies are synced.
	 */
	private void updateSpfPageView(final ViewPagerPage page) {
		final SpfPanelHolder panelHolder = (SpfPanelHolder) page.betPanelHolder;
		final JjcAgainstBean.MatchBean matchBean = page.matchBean;
		final List<BetItem> listBetItem = page.betItems;

		// 事件绑定和选中状态
		if (listBetItem != null && listBetItem.size() == 3) {
			View.OnClickListener betItemClick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = -1;
					if (v == panelHolder.vg_sheng_btn) {
						pos = 0;
					} else if (v == panelHolder.vg_ping_btn) {
						pos = 1;
					} else if (v == panelHolder.vg_fu_btn) {
						pos = 2;
					}

					if (pos >= 0) {
						// A selection toggles only when the outcome has an odds string. Otherwise
						// it is forced off and a toast explains why.
						if (StringTool.isNotNull(matchBean.getSpValue(listBetItem.get(pos).spKey))) {
							listBetItem.get(pos).isSel = !listBetItem.get(pos).isSel;
						} else {
							listBetItem.get(pos).isSel = false;
							Toast.makeText(getContext(), "当前选项无sp值,请选择其他选项", Toast.LENGTH_SHORT).show();
						}
					}

					// 刷新选项选中内容
					updateSpfPageView(page);
					// 刷新投注相关显示
					updatePageViewMoneyShow(page);
				}
			};

			panelHolder.vg_sheng_btn.setOnClickListener(betItemClick);
			panelHolder.vg_ping_btn.setOnClickListener(betItemClick);
			panelHolder.vg_fu_btn.setOnClickListener(betItemClick);

			int bgResId_sel = R.drawable.betjc_corner2;
			int bgResId_unsel = R.drawable.betjc_corner1;

			// 胜按钮
			boolean isShengSel = listBetItem.get(0).isSel;
			panelHolder.vg_sheng_btn.setBackgroundResource(isShengSel ? bgResId_sel : bgResId_unsel);
			panelHolder.tv_host_team.setText(("" + matchBean.getHomeTeam()).trim());
			panelHolder.tv_host_team.setTextColor(isShengSel ? Color.WHITE : 0xff5a6881);
			if ("4076".equals(page.onSellPlayType)) {
				panelHolder.tv_sheng.setText("胜");
			} else {
				// A handicap without a sign gets a "+": for example "1" shows as "+1胜", while "-1"
				// stays "-1胜".
				String rq = matchBean.getConcede();
				if (!rq.contains("-") && !rq.contains("+"))
					rq = "+" + rq;
				panelHolder.tv_sheng.setText(rq + "胜");
			}
			panelHolder.tv_sheng.setTextColor(isShengSel ? Color.WHITE : 0xff5a6881);
			// 平按钮
			boolean isPingSel = listBetItem.get(1).isSel;
			panelHolder.vg_ping_btn.setBackgroundResource(isPingSel ? bgResId_sel : bgResId_unsel);
			panelHolder.tv_vs.setTextColor(isPingSel ? Color.WHITE : 0xff5a6881);
			panelHolder.tv_vs.setText("VS");
			panelHolder.tv_ping.setText("平");
			panelHolder.tv_ping.setTextColor(isPingSel ? Color.WHITE : 0xff5a6881);
			// 负按钮
			boolean isFuSel = listBetItem.get(2).isSel;
			panelHolder.vg_fu_btn.setBackgroundResource(isFuSel ? bgResId_sel : bgResId_unsel);
			panelHolder.tv_guest_team.setText(("" + matchBean.getGuestTeam()).trim());
			panelHolder.tv_guest_team.setTextColor(isFuSel ? Color.WHITE : 0xff5a6881);
			// The third button shows the guest team with the win label, so it reads as a guest
			// win.
			panelHolder.tv_fu.setText("胜");
			panelHolder.tv_fu.setTextColor(isFuSel ? Color.WHITE : 0xff5a6881);
		}

		// 初始化赔率/支持率
		final int tabColorSel = 0xff5a6881;
		final int tabColorUnsel = 0xfff6f6f6;

		// On the odds tab, 4076 shows keys 0 to 2 with "-" for empty values, while 4071 shows keys
		// 3 to 5 as returned.
		if (mSpfPeilvPos == 0) { // 赔率
			panelHolder.tv_tab_peilv.setBackgroundResource(R.drawable.betjc_corner1);
			panelHolder.tv_tab_zhichilv.setBackgroundColor(Color.TRANSPARENT);
			if ("4076".equals(page.onSellPlayType)) {
				panelHolder.tv_sp_sheng.setText(StringTool.getDefultNotNullStr(matchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[0]), "-"));
				panelHolder.tv_sp_ping.setText(StringTool.getDefultNotNullStr(matchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[1]), "-"));
				panelHolder.tv_sp_fu.setText(StringTool.getDefultNotNullStr(matchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[2]), "-"));
			} else {
				panelHolder.tv_sp_sheng.setText(matchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[3]));
				panelHolder.tv_sp_ping.setText(matchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[4]));
				panelHolder.tv_sp_fu.setText(matchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[5]));
			}
			panelHolder.tv_tab_peilv.setTextColor(tabColorSel);
			panelHolder.tv_tab_zhichilv.setTextColor(tabColorUnsel);
		} else { // 支持率
			panelHolder.tv_tab_peilv.setBackgroundColor(Color.TRANSPARENT);
			panelHolder.tv_tab_zhichilv.setBackgroundResource(R.drawable.betjc_corner1);
			// On the support-rate tab the object is chosen by play type and looked up by match
			// betId. JSONObject.optString returns "" for a missing key, so a missing rate gets no
			// "%" and is shown as "-". For example "45" is shown as "45%".
			JSONObject blDataObj = "4076".equals(page.onSellPlayType) ? mBlDateNRangObj : mBlDateRangObj;
			String[] blStrs = new String[3];
			if (blDataObj != null) {
				JSONObject matchBlObj = blDataObj.optJSONObject(matchBean.getBetId());
				if (matchBlObj != null) {
					blStrs[0] = matchBlObj.optString("win");
					blStrs[1] = matchBlObj.optString("draw");
					blStrs[2] = matchBlObj.optString("loss");
				}
			}

			if (StringTool.isNotNull(blStrs[0])) {
				blStrs[0] = blStrs[0] + "%";
			}
			if (StringTool.isNotNull(blStrs[1])) {
				blStrs[1] = blStrs[1] + "%";
			}
			if (StringTool.isNotNull(blStrs[2])) {
				blStrs[2] = blStrs[2] + "%";
			}
			panelHolder.tv_sp_sheng.setText(StringTool.getDefultNotNullStr(blStrs[0], "-"));
			panelHolder.tv_sp_ping.setText(StringTool.getDefultNotNullStr(blStrs[1], "-"));
			panelHolder.tv_sp_fu.setText(StringTool.getDefultNotNullStr(blStrs[2], "-"));
			panelHolder.tv_tab_peilv.setTextColor(tabColorUnsel);
			panelHolder.tv_tab_zhichilv.setTextColor(tabColorSel);
		}

		// 帮助说明的按钮点击
		panelHolder.iv_help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatService.onEvent(getContext(), "DGJH_HELP_BTN", "单关聚合帮助按钮点击");
				mHelpDlg.show();
			}
		});

		// 竞彩赔率和支持率的切换
		View.OnClickListener tabClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == panelHolder.tv_tab_peilv) { // 赔率
					mSpfPeilvPos = 0;
				} else if (v == panelHolder.tv_tab_zhichilv) { // 支持率
					mSpfPeilvPos = 1;
				}
				SharedDataTool.setSharedData(getContext(), G_SHARED_KEY_LAST_PEILV_TYPE, mSpfPeilvPos);
				for (int i = 0; i < mVpPages.size(); i++) {
					if ("4076".equals(mVpPages.get(i).onSellPlayType) || "4071".equals(mVpPages.get(i).onSellPlayType)) {
						updateSpfPageView(mVpPages.get(i));
					}
				}
			}
		};
		panelHolder.tv_tab_peilv.setOnClickListener(tabClick);
		panelHolder.tv_tab_zhichilv.setOnClickListener(tabClick);
	}

	/**
	 * Draws the seven shown score buttons plus the "other scores" button, rebinding their
	 * listeners on every call.
	 */
	private void updateQcbfPageView(final ViewPagerPage page) {
		final QcbfPanelHolder panelHolder = (QcbfPanelHolder) page.betPanelHolder;
		final JjcAgainstBean.MatchBean matchBean = page.matchBean;
		panelHolder.tv_host_team.setText(matchBean.getHomeTeam() + "");
		panelHolder.tv_guest_team.setText(matchBean.getGuestTeam() + "");

		int bgResId_sel = R.drawable.betjc_corner2;
		int bgResId_unsel = R.drawable.betjc_corner1;

		for (int i = 0; i < panelHolder.showBetItems.size() + 1; i++) {
			if (i >= panelHolder.showBetItems.size()) { // 最后一个
				// "Other" lights up when any selected item is not among the seven shown, for
				// example a score chosen in the popup.
				boolean isOtherSel = false;
				for (BetItem item : page.betItems) {
					if (item.isSel && panelHolder.showBetItems.contains(item) == false) {
						isOtherSel = true;
						break;
					}
				}

				panelHolder.tv_bet_name.get(i).setText("其他\n比分");
				panelHolder.tv_bet_name.get(i).setTextColor(isOtherSel ? Color.WHITE : 0xff5a6881);
				panelHolder.tv_bet_sp.get(i).setVisibility(View.GONE);
				panelHolder.vg_bet_btn.get(i).setBackgroundResource(isOtherSel ? bgResId_sel : bgResId_unsel);

				// 绑定事件
				panelHolder.vg_bet_btn.get(i).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The popup is created on the first click and cached in the button's tag.
						// Its callbacks work on whatever page is passed to show, not on the page
						// it was created for.
						QcbfPopup popup = (QcbfPopup) v.getTag();
						String[] sp_key_arr = new String[31];
						// Copies odds keys and names 6 to 36, the same 31 scores that fill
						// betItems.
						System.arraycopy(BetJcConfig.BetItem.G_AllZcHtKey, 6, sp_key_arr, 0, 31);
						String[] sp_name_arr = new String[31];
						System.arraycopy(BetJcConfig.BetItem.G_AllZcHtName, 6, sp_name_arr, 0, 31);
						if (popup == null) {
							popup = new QcbfPopup(getContext(), sp_key_arr, sp_name_arr,
									new int[] { 0, 12, 13, 17, 18, BetJcConfig.BetItem.G_AllZcQcbfKey.length - 1 });
							// 设置关闭回调
							final QcbfPopup _popup = popup;
							popup.setSelectCallback(new PopupBetDataHandler() {
								// Working copy of the popup's selection. onEntered loads the
								// page's current picks and onItemSelected adds keys that have
								// odds. onItemCanceled removes a key, onSaved writes the copy back
								// to the page's items, and onExit discards it.
								private List<String> tmpSelSpKey = new ArrayList<String>();

								@Override
								public void onSaved(JjcAgainstBean.MatchBean matchBean, Object userData) {
									// 关闭,确认数据完毕
									List<BetItem> betItems = ((ViewPagerPage) userData).betItems;
									for (int i = 0; i < betItems.size(); i++) {
										BetItem item = betItems.get(i);
										// Every item is overwritten, so a score missing from the
										// working copy is deselected on save.
										item.isSel = tmpSelSpKey.contains(item.spKey);
									}

									// 更新显示
									updateQcbfPageView((ViewPagerPage) userData);
									updatePageViewMoneyShow((ViewPagerPage) userData);
								}

								@Override
								public void onItemSelected(JjcAgainstBean.MatchBean matchBean, String key, Object userData) {
									if (StringTool.isNotNull(matchBean.getSpValue(key))) {
										tmpSelSpKey.add(key);
									} else {
										tmpSelSpKey.remove(key);
										// Keys without odds are unchecked in the popup as well, so
										// the popup and the working copy stay in agreement.
										_popup.setItemChecked(key, false);
										Toast.makeText(getContext(), "当前选项无sp值,请投其他选项", Toast.LENGTH_SHORT).show();
									}
								}

								@Override
								public void onItemCanceled(JjcAgainstBean.MatchBean matchBean, String key, Object userData) {
									tmpSelSpKey.remove(key);
								}

								@Override
								public void onExit(JjcAgainstBean.MatchBean matchBean, Object userData) {
									tmpSelSpKey.clear();
								}

								@Override
								public void onEntered(JjcAgainstBean.MatchBean matchBean, Object userData) {
									tmpSelSpKey.clear();
									List<BetItem> betItems = ((ViewPagerPage) userData).betItems;
									for (int i = 0; i < betItems.size(); i++) {
										if (betItems.get(i).isSel) {
											tmpSelSpKey.add(betItems.get(i).spKey);
										} else {
											tmpSelSpKey.remove(betItems.get(i).spKey);
										}
									}
								}
							});
							v.setTag(popup);
						}
						// The popup opens with the page's current selections.
						List<String> selKeyArr = new ArrayList<String>();
						for (int i = 0; i < page.betItems.size(); i++) {
							if (page.betItems.get(i).isSel) {
								selKeyArr.add(page.betItems.get(i).spKey);
							}
						}
						popup.show(getContext(), matchBean, selKeyArr, page);
					}
				});
			} else { // 展示
				// Shown buttons toggle the same way as the win/draw/lose buttons: only when odds
				// exist, otherwise forced off with a toast.
				final BetItem betItem = panelHolder.showBetItems.get(i);
				panelHolder.tv_bet_name.get(i).setText(betItem.name);
				panelHolder.tv_bet_name.get(i).setTextColor(betItem.isSel ? Color.WHITE : 0xff5a6881);
				panelHolder.tv_bet_sp.get(i).setText(StringTool.getDefultNotNullStr(matchBean.getSpValue(betItem.spKey), "-"));
				panelHolder.tv_bet_sp.get(i).setTextColor(betItem.isSel ? Color.WHITE : 0xff7b9193);
				panelHolder.vg_bet_btn.get(i).setBackgroundResource(betItem.isSel ? bgResId_sel : bgResId_unsel);

				// 点击
				panelHolder.vg_bet_btn.get(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (StringTool.isNotNull(matchBean.getSpValue(betItem.spKey))) {
							betItem.isSel = !betItem.isSel;
						} else {
							betItem.isSel = false;
							Toast.makeText(getContext(), "当前选项无sp值,请选择其他选项", Toast.LENGTH_SHORT).show();
						}

						updateQcbfPageView(page);
						// 刷新投注相关显示
						updatePageViewMoneyShow(page);
					}
				});
			}
		}
	}

	/**
	 * 未开售，自动串关显示
	 */
	protected void showToChuanGuanDlg() {
		// Cancelling this dialog, including through its close button, finishes the activity. The
		// parlay button opens the parlay screen and also finishes it.
		final CustomDialog customDialog = new CustomDialog(getContext());
		customDialog.bindLayout("提示", "单关赛事还未开售,请前往竞足过关投注");
		customDialog.setLeftButton("关闭", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.cancel();
			}
		});
		customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		customDialog.setRightButton("串关玩法", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ParamBean pb = new ParamBean("407", "4077");
				ActivityTool.forwardTarget(ZcDgjhCenterUI.this, ZcCenterUI.class, "param_lottery", pb);
				finish();
			}
		});
		customDialog.show();
	}

	/**
	 * 展示引导
	 */
	protected void showGuideView() {
	}

	private void toLoginUI() {
		ActivityTool.toLoginUi(context);
	}

	/** 当分析数据获取到的时候, 刷新支持率 */
	BlDataGetter.OnBlDataListener mOnBlDataListener = new BlDataGetter.OnBlDataListener() {
		@Override
		public void onReqStart(String notifyUrl, Object userData) {

		}

		@Override
		public void onResult(JSONObject blDataObj, Object userData) {
			// userData must be one of the two Integer codes passed in init; any other value
			// changes no field but still triggers the redraw.
			switch ((Integer) userData) {
			case BL_CODE_N_RANG: // 非让
				mBlDateNRangObj = blDataObj;
				break;
			case BL_CODE_RANG: // 让球
				mBlDateRangObj = blDataObj;
				break;
			}
			if (mSpfPeilvPos == 1 && mVpPages.size() > 0) {
				synchronized (mVpPages) {
					for (int i = 0; i < mVpPages.size(); i++) {
						try {
							if ("4076".equals(mVpPages.get(i).onSellPlayType) || "4071".equals(mVpPages.get(i).onSellPlayType)) {
								updateSpfPageView(mVpPages.get(i));
							}
						} catch (Exception e) {
							// 单页刷新失败不影响其他页
						}
					}
				}
			}
		}
	};

	/**
	 * 帮助详细说明界面
	 */
	private void initHelpDlg() {
		// Reads the help HTML from assets. Lines are trimmed and joined without newlines, which
		// HTML rendering ignores anyway. A read failure leaves whatever text was read so far.
		mHelpDlg = new Dialog(getContext(), R.style.betjc_Theme_Translucent_NoTitleBar);
		LayoutInflater li = LayoutInflater.from(getContext());
		View dlgView = li.inflate(R.layout.betjc_dgjh_help_dlg, null);
		dlgView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHelpDlg.cancel();
			}
		});
		TextView tvMsg = (TextView) dlgView.findViewById(R.id.dialogMsg);
		tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

		// 读取Html文件显示
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(getAssets().open("betjc_help_dgjh.html"), Charset.forName("utf-8")));
			String readStr;
			while ((readStr = br.readLine()) != null) {
				sb.append(readStr.trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				br.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Html.fromHtml turns the joined markup into styled text for the scrolling message view.
		tvMsg.setText(Html.fromHtml(sb.toString()));
		mHelpDlg.setContentView(dlgView);
	}

	/**
	 * 根据用户的选择, 初始化投注详情框并显示
	 */
	public void showBetDetail(View parent, final ViewPagerPage page) {
		// Any earlier popup is closed first. The detail view is inflated once and reused, while
		// the popup window is recreated on every call.
		closeBetDetail();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(parent.getWindowToken(), 0); // 强制隐藏键盘
		if (detailView == null) {
			detailView = (LayoutInflater.from(this)).inflate(R.layout.betcfm_detail_jjc, null);
			// 点击抵扣券按钮事件
			tvDkq = (TextView) detailView.findViewById(R.id.tvDkq);
			tvDkq.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dkqTool.isHasGift()) {
						dkqTool.showDikouSingleDialog();
					}
				}
			});
		}

		// The bet button only reaches here when the multiplier parsed to a positive value.
		int bei = Integer.parseInt(page.et_bei.getText().toString());
		final List<BetItem> selBetItems = new ArrayList<BetItem>();
		final List<String> spKeyArr = new ArrayList<String>();
		final List<String> betKeyArr = new ArrayList<String>();
		StringBuffer betShowContent = new StringBuffer();
		String rq = "";
		final JjcAgainstBean.MatchBean matchBean = page.matchBean;
		// Only the handicap play type carries the handicap text, signed the same way as on the
		// panel.
		if ("4071".equals(page.onSellPlayType)) {
			rq = matchBean.getConcede();
			if (!rq.contains("-") && !rq.contains("+"))
				rq = "+" + rq;
		}
		for (BetItem betItem : page.betItems) {
			if (betItem.isSel) {
				selBetItems.add(betItem);
				spKeyArr.add(betItem.spKey);
				betKeyArr.add(betItem.betKey);
				String betName;
				// Draw items keep their name, and other outcomes are prefixed with 主 and the
				// handicap. With handicap -1, an item named 胜 at odds 1.85 reads "-1主胜(1.85)".
				if ("4076".equals(page.onSellPlayType) || "4071".equals(page.onSellPlayType)) {
					betName = rq + (betItem.name.contains("平") ? "" + betItem.name : ("主" + betItem.name));
				} else if ("4072".equals(page.onSellPlayType)) { // 总进球玩法,要显示球
					betName = betItem.name + "球";
				} else {
					betName = betItem.name;
				}
				betShowContent.append(betName + "(" + StringTool.getDefultNotNullStr(matchBean.getSpValue(betItem.spKey), "-") + ")" + ",");
			}
		}

		// Removes the trailing comma left by the loop.
		if (betShowContent.length() > 0) {
			betShowContent.deleteCharAt(betShowContent.length() - 1);
		}
		// Same formula as the stake shown on the page: selections × multiplier × 2.
		final int amount = selBetItems.size() * bei * 2;
		// 显示抵扣券
		getDkqData("407", amount);
		detailPop = new PopupWindow(detailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		detailView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeBetDetail();
			}
		});
		detailPop.setFocusable(true);
		detailPop.setBackgroundDrawable(new BitmapDrawable());

		detailPop.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, 0, 0);
		TextView detailTxt = (TextView) detailView.findViewById(R.id.detailTxt);
		detailTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
		String maohao = ": ";
		String guo1 = "[";
		String guo2 = "]";
		String dan = "胆";
		String vs = " VS ";
		String space = " ";
		StringBuffer selTxt = new StringBuffer("");
		// The item bean is built once here and shared with the commit click below, so the
		// submitted content matches what this popup shows.
		JcBetItemBean itemBean = new JcBetItemBean(matchBean, betKeyArr, spKeyArr, false);
		selTxt.append(matchBean.getHomeTeam());
		selTxt.append(vs + matchBean.getGuestTeam() + maohao);
		selTxt.append(guo1 + betShowContent.toString() + guo2);
		if (itemBean.isDan()) {
			selTxt.append(space + dan);
		}
		selTxt.append("\n");
		// Pads the text to a fixed height. With two selections, the first newline plus three more
		// make four, and removing the last leaves three. With five or more, the single newline is
		// removed.
		if (selBetItems.size() < 5) {
			for (int i = 0; i < 5 - selBetItems.size(); i++) {
				selTxt.append("\n");
			}
		}
		selTxt.deleteCharAt(selTxt.length() - 1);
		detailTxt.setText(selTxt.toString());
		((TextView) detailView.findViewById(R.id.detailBeiTxt)).setText("" + bei);
		((TextView) detailView.findViewById(R.id.detailGgTxt)).setText("单关");
		((TextView) detailView.findViewById(R.id.detailMoneyTxt)).setText("¥" + amount);
		((TextView) detailView.findViewById(R.id.detailZhuTxt)).setText(selBetItems.size() + "");

		// 相关协议的点击事件
		setXieyiClick(detailView.findViewById(R.id.ivXieyiCheck), detailView.findViewById(R.id.tvXieyi));
		((TextView) detailView.findViewById(R.id.btnCommit)).setText("确 认 付 款");
		// Builds the single-match bet content from the shared item bean and submits it with the
		// amount and multiplier captured when the popup opened.
		detailView.findViewById(R.id.btnCommit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 投注内容封装
				ParamBean paramBean = new ParamBean("407", page.onSellPlayType, "", true);
				List<JcBetItemBean> jcList = new ArrayList<JcBetItemBean>();
				jcList.add(itemBean);
				String betContent = JjcLogic.getJjcBetContent(paramBean, jcList);
				Log.d("dgjh", "单关聚合投注内容:" + betContent);
				commit(page.onSellPlayType, amount, betContent, bei);
			}
		});

		// 用户委托协议
		TextView tvXieyi = (TextView) detailView.findViewById(R.id.tvXieyi);
		if (tvXieyi != null) {
			// The agreement label depends on the user's migration state.
			if (UserTool.isMigrate()) {
				tvXieyi.setText("《用户委托协议》");
			} else {
				tvXieyi.setText("《合买代购协议》");
			}
		}
	}

	/**
	 * The user must be logged in and pass checkUserPwd, and the balance must cover the amount. A
	 * failed password check ends here without further action.
	 */
	public void commit(String playType, int amountMoney, String betContent, int bei) {
		if (UserTool.isLogin()) {
			if (checkUserPwd()) {
				if (getUserMoney() >= amountMoney) {
					startShopping(playType, amountMoney, betContent, bei);
				} else {
					shoppingFailDialog(1, "马上充值", "您的余额不足,请及时充值!");
				}
			}
		} else {
			toLoginUI();
		}
	}

	/**
	 * 开始购买单关投注
	 */
	public void startShopping(String playType, int amountMoney, String betContent, int bei) {
		// The full bet URL from getShopUrl is passed through HttpParamTool before sending.
		String betUrl = HttpParamTool.getResultUrl(getShopUrl(playType, amountMoney, betContent, bei), 0);
		sendBetUrl(betUrl);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cysabex.widget.betconfirm.ui.act.BaseBetUI#sendBetUrl(java.lang.String)
	 */
	@Override
	public void sendBetUrl(String url) {
		// After sending, reports which input method set the multiplier last. Nothing is reported
		// when the user never touched either control.
		super.sendBetUrl(url);
		if (mLastBeiInputType != null) {
			switch (mLastBeiInputType) {
			case EDITTEXT:
				StatService.onEvent(that, "DGJH_BEI_EDITTEXT", "用户最后一次使用了【文本框】输入倍数");
				break;
			case SEEKBAR:
				StatService.onEvent(that, "DGJH_BEI_SEEKBAR", "用户最后一次使用了【滑块】输入倍数");
				break;
			}
		}
	}

	// httpURL生成
	public String getShopUrl(String playType, int amountMoney, String betContent, int bei) {
		// Builds the bet URL from the server base, play type, amount and multiplier. The bet
		// content is Base64-encoded from bytes in the platform default charset, as
		// String.getBytes() without arguments gives. A selected deduction coupon adds its gift id.
		StringBuffer betUrlBuffer = new StringBuffer();
		betUrlBuffer.append(AcpConfig.S_serverURL + "/bet/bd.do?");
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("gameId", playType);
		paramMap.put("issueNo", "20000");
		paramMap.put("passType", "466");
		paramMap.put("amount", String.valueOf(amountMoney));
		paramMap.put("content", Base64.encode(betContent.getBytes()));
		paramMap.put("multiple", String.valueOf(bei));
		paramMap.put("extendInfo", "0");
		if (isSeleteDkq()) {
			// 如果有抵扣券，加上抵扣券id
			paramMap.put("giftId", dkqBean.getGiftId());
		}
		String paramUrl = HttpParamTool.getUrlParam(paramMap);
		betUrlBuffer.append(paramUrl);
		return betUrlBuffer.toString();
	}

	/**
	 * Left empty, so nothing happens here after a successful refresh.
	 */
	@Override
	public void afterSucceedFlush() {
	}

	/**
	 * 当配置改变时触发
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only logs before handing the change to the base class.
		Log.d("devlog", "onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Copies the multiplier and selections from a real page to its looped duplicate. Setting the
	 * text fires the duplicate's TextWatcher, which moves its slider and refreshes its money
	 * display. The new lists hold the same BetItem objects, so a toggle on either page changes
	 * both.
	 */
	private void synViewPagerPage(ViewPagerPage tar, ViewPagerPage src) {
		tar.sb_bei.setProgress((src.sb_bei.getProgress()));
		tar.et_bei.setText(StringTool.getDefultNotNullStr(src.et_bei.getText().toString(), ""));
		tar.betItems = new ArrayList<BetItem>(src.betItems);

		// 同步选中数据并刷新显示
		String playType = tar.onSellPlayType;
		if ("4076".equals(playType) || "4071".equals(playType)) {
			updateSpfPageView(tar);
		} else if ("4073".equals(playType)) {
			((QcbfPanelHolder) tar.betPanelHolder).showBetItems = new ArrayList<ZcDgjhCenterUI.BetItem>(
					((QcbfPanelHolder) src.betPanelHolder).showBetItems);
			updateQcbfPageView(tar);
		}

	}

}
