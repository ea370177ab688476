/*
 * Shows a paged list of joint-purchase plans for one lottery code and one of three sort orders,
 * plus an auto-scrolling carousel of plan sponsors fed by a separate request. Each sort keeps its
 * own cache of loaded plans and its own next-page counter, so switching tabs can redraw from the
 * cache and only hits the network when that sort has nothing loaded. Changing the lottery in the
 * title dropdown, searching by account, tapping a sponsor or completing a purchase clears every
 * cache and reloads from page one. List responses go through a wrapper handler that records which
 * sort the request was made for, so a page that arrives after the user switched tabs is not
 * appended. Each plan row expands into a form where the entered share count is capped at the
 * remaining shares, and buying checks login, password and balance before the purchase request is
 * sent.
 */
package com.cysabex.widget.bethm.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.ControlFocusChangeControl;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.bet.control.refresh.PullToRefreshView;
import com.cysabex.widget.bet.control.tool.ControlTool;
import com.cysabex.widget.betconfirm.domain.bean.BaseShoppingBean;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betconfirm.ui.act.BaseBetUI;
import com.cysabex.widget.betconfirm.ui.act.ShoppingSucUI;
import com.cysabex.widget.bethm.control.CustomDropDown;
import com.cysabex.widget.bethm.control.OnTouchClickListener;
import com.cysabex.widget.bethm.data.BugTgListInfoBean;
import com.cysabex.widget.bethm.data.BugTgListInfoBean.BuyTgBean;
import com.cysabex.widget.bethm.data.HmhrListitemBean;
import com.cysabex.widget.bethm.data.PartBuyTgBean;
import com.cysabex.widget.bethm.xmlparser.BugTgListInfoParser;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 *
 * @功能 合买列表界面
 *
 */
public class HMListUI extends BaseBetUI implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
		CustomDropDown.OnDropDownItemClickLis, AdapterView.OnItemClickListener {

	public HMListUI() {
	}

	/**
	 * Keys under which getFrom stores the starting lottery code and sort in shared data.
	 */
	public static final String sp_hm_cz = "sp_hm_cz";
	public final String sp_hm_sort = "sp_hm_sort";
	/**
	 * Intent extra key; when the extra is present its value becomes the starting lottery code
	 * instead of "-1".
	 */
	public static String HM_FROM = "HM_FROM";
	/**
	 * Lottery code sent with every plan and sponsor request; setTitleTxt shows "-1" as 全部, and it
	 * is the default when no HM_FROM extra is given.
	 */
	private String caizhong;
	/**
	 * Intent extra key that carries a plan number to HMDetailUI when the right half of a row is
	 * touched.
	 */
	public static String PLAN_NO = "plan_no";
	/**
	 * Sponsor account of the last getHMList(String) call, kept so a footer refresh keeps loading
	 * further pages for the same sponsor.
	 */
	private String hrname;

	private boolean isBet;

	private PartBuyTgBean partBuyTgBean;// 参与合买
	private BugTgListInfoBean hmListBean;
	private CustomDialog dialog;
	/**
	 * Nine-entry badge tables; setZJ indexes them with the 1-based number from a record token
	 * minus one, so only numbers 1 to 9 map to an image.
	 */
	public static int[] jin_zhuan_img = new int[] { R.drawable.bethm_jin_zhuan_1, R.drawable.bethm_jin_zhuan_2, R.drawable.bethm_jin_zhuan_3,
			R.drawable.bethm_jin_zhuan_4, R.drawable.bethm_jin_zhuan_5, R.drawable.bethm_jin_zhuan_6, R.drawable.bethm_jin_zhuan_7,
			R.drawable.bethm_jin_zhuan_8, R.drawable.bethm_jin_zhuan_9 };
	public static int[] jin_zuan_img = new int[] { R.drawable.bethm_jin_zuan_1, R.drawable.bethm_jin_zuan_2, R.drawable.bethm_jin_zuan_3,
			R.drawable.bethm_jin_zuan_4, R.drawable.bethm_jin_zuan_5, R.drawable.bethm_jin_zuan_6, R.drawable.bethm_jin_zuan_7,
			R.drawable.bethm_jin_zuan_8, R.drawable.bethm_jin_zuan_9 };
	public static int[] jin_yb_img = new int[] { R.drawable.bethm_jin_yb_1, R.drawable.bethm_jin_yb_2, R.drawable.bethm_jin_yb_3,
			R.drawable.bethm_jin_yb_4, R.drawable.bethm_jin_yb_5, R.drawable.bethm_jin_yb_6, R.drawable.bethm_jin_yb_7,
			R.drawable.bethm_jin_yb_8, R.drawable.bethm_jin_yb_9 };
	public static int[] ying_zhuan_img = new int[] { R.drawable.bethm_ying_zhuan_1, R.drawable.bethm_ying_zhuan_2, R.drawable.bethm_ying_zhuan_3,
			R.drawable.bethm_ying_zhuan_4, R.drawable.bethm_ying_zhuan_5, R.drawable.bethm_ying_zhuan_6, R.drawable.bethm_ying_zhuan_7,
			R.drawable.bethm_ying_zhuan_8, R.drawable.bethm_ying_zhuan_9 };
	public static int[] ying_zuan_img = new int[] { R.drawable.bethm_ying_zuan_1, R.drawable.bethm_ying_zuan_2, R.drawable.bethm_ying_zuan_3,
			R.drawable.bethm_ying_zuan_4, R.drawable.bethm_ying_zuan_5, R.drawable.bethm_ying_zuan_6, R.drawable.bethm_ying_zuan_7,
			R.drawable.bethm_ying_zuan_8, R.drawable.bethm_ying_zuan_9 };
	public static int[] ying_yb_img = new int[] { R.drawable.bethm_ying_yb_1, R.drawable.bethm_ying_yb_2, R.drawable.bethm_ying_yb_3,
			R.drawable.bethm_ying_yb_4, R.drawable.bethm_ying_yb_5, R.drawable.bethm_ying_yb_6, R.drawable.bethm_ying_yb_7,
			R.drawable.bethm_ying_yb_8, R.drawable.bethm_ying_yb_9 };
	/**
	 * Current sort code, one of moneySort, progressSort or popularitySort; it selects the page
	 * counter, the cache and the highlighted tab.
	 */
	private String sort;

	/**
	 * Progress dialogs for the sponsor request and the plan request; each is paired with its own
	 * flag so the two requests show and dismiss independently.
	 */
	private ProgressDialog netHrDialog;
	private ProgressDialog netDialog;

	private TextView tvTitle;
	private TextView tvallhrlist;

	/**
	 * Rows currently shown by lvHM; on a tab switch it is cleared and refilled from the cache of
	 * the newly chosen sort.
	 */
	protected Vector<HmListItem> listData = new Vector<HmListItem>();
	private HMListAdapter hmListAdapter;
	private PullToRefreshView pullToRefreshView;

	/**
	 * Sort codes sent to the server; tabs 0, 1 and 2 map to money, progress and popularity in that
	 * order.
	 */
	private final String moneySort = "1";
	private final String progressSort = "8";
	private final String popularitySort = "9";

	private ArrayList<HashMap<String, String>> hmhrarraylist = new ArrayList<HashMap<String, String>>();
	private View viewSearch;
	private EditText etAccount;
	protected HmhrListitemBean hmhrListitemBean;
	/**
	 * Sponsor carousel data; bindViewData replaces its whole content with each successful sponsor
	 * response.
	 */
	protected Vector<HmhrListitemBean.Hmhrlistitem> hmhrblistData = new Vector<HmhrListitemBean.Hmhrlistitem>();

	private Button hmsearchbtn;

	private CustomDropDown dropDown;
	private View bodyView;
	private ListView lvRight;
	private SimpleAdapter menuAdapter;
	private ArrayList<HashMap<String, String>> menuData;

	/**
	 * Per-sort caches holding every plan loaded so far for that sort, appended to by getData and
	 * emptied by clearDataAll or a header refresh of that sort.
	 */
	private Vector<BuyTgBean> listDataProgress = new Vector<BuyTgBean>();
	private Vector<BuyTgBean> listDataPopularity = new Vector<BuyTgBean>();
	private Vector<BuyTgBean> listDataMoney = new Vector<BuyTgBean>();

	/**
	 * PN is a scratch page number copied from the current sort's counter before each request; the
	 * PN_ counters hold the next page to load for their sort, start at 1 and advance after each
	 * accepted page.
	 */
	private int PN = 1;
	private int PN_PROGRESS = 1;
	private int PN_POPULARITY = 1;
	private int PN_MONEY = 1;

	/**
	 * When true, the next plan request shows a progress dialog; it is cleared once the dialog is
	 * shown and set back by the response handler, so a second request made while one is pending
	 * shows no extra dialog.
	 */
	private boolean flagDialog = true;
	private boolean flagHrDialog = true;
	/**
	 * When true, getHMList() filters plans by the account typed in etAccount.
	 */
	private boolean flagByAccount = false;
	/**
	 * Horizontal pixel offset used to slide bodyView aside when the right-hand menu opens.
	 */
	private int rightW = 0;

	private LayoutInflater inflater;
	private GridView tabGridView;
	/**
	 * Tab drawn as selected when TabAdapter builds its views; only the first draw uses it, later
	 * taps restyle the tabs directly in onItemClick.
	 */
	private int preSelIndex = 0;
	private int index = 0, indexinput = 1000;
	/**
	 * When true, the next adapter refresh that has rows expands the first group once, then turns
	 * itself off.
	 */
	private boolean firstin = true;

	private HMhrbListAdapter HMhrbListAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: getFrom sets sort and caizhong, which initViews reads for the tab
		// highlight and title, and setOnClickLis needs the views found by initViews.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bethm_hm_list);
		initBase();

		ControlTool.displaySellStatus(that, new ParamBean("10001", null));

		getFrom();
		initViews();
		setOnClickLis();
		// The sponsor carousel and the first plan page are requested one after the other, each
		// with its own progress dialog and handler.
		getHMHRList();
		getHMList();

	}

	/**
	 * @功能 获取来自其他界面的参数
	 */
	public void getFrom() {
		Intent intent = getIntent();
		String hm_from_cz = intent.getStringExtra(HM_FROM);
		if (hm_from_cz != null) {
			this.caizhong = hm_from_cz;
			// Both branches start on the money sort, so sort is non-null before initViews compares
			// it.
			this.sort = moneySort;
			SharedDataTool.setSharedDatas(that, new String[] { sp_hm_cz, sp_hm_sort }, new String[] { caizhong, sort });
		} else {
			this.caizhong = "-1";
			this.sort = moneySort;
			SharedDataTool.setSharedDatas(that, new String[] { sp_hm_cz, sp_hm_sort }, new String[] { caizhong, sort });
		}
	}

	/**
	 * @功能 初始化view控件
	 */
	public void initViews() {
		View linearHM = findViewById(R.id.linearHM);
		linearHM.setOnTouchListener(new ControlFocusChangeControl(that, linearHM, true));

		// Right-hand menu entries; their order must match the positions handled by the lvRight
		// listener (0 opens purchase records, 1 opens play instructions).
		menuData = new ArrayList<HashMap<String, String>>();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("itemTxt", "购彩\n记录");
		menuData.add(map);

		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("itemTxt", "玩法\n说明");
		menuData.add(map1);

		// Converts 70 density-independent units to pixels with integer arithmetic, e.g. a density
		// of 240 gives 70 * 240 / 160 = 105 pixels.
		rightW = 70 * AcpConfig.S_scrDensity / 160;

		bodyView = findViewById(R.id.linearHMList);

		lvRight = (ListView) findViewById(R.id.listRight);

		tabGridView = (GridView) findViewById(R.id.tabGridView_HM);
		hmHrViewPager = (ViewPager) findViewById(R.id.hmhrViewPager);

		// While a finger is down or moving on the carousel its auto-scroll timer is cancelled and
		// isHrTouching blocks pending ticks; any other action, such as lifting the finger, starts
		// a fresh timer.
		hmHrViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					isHrTouching = true;
					if (hMHrTimer != null) {
						hMHrTimer.cancel();
					}
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					isHrTouching = true;
					if (hMHrTimer != null) {
						hMHrTimer.cancel();
					}
					break;
				}
				default:
					resetHrTimer();
					isHrTouching = false;
					break;
				}
				// Returning false leaves the event to the ViewPager so manual swiping still works.
				return false;
			}
		});
		hmHrPagerAdapter = new android.support.v4.view.PagerAdapter() {
			public Object instantiateItem(ViewGroup container, int position) {
				// Pages reuse the sponsor list adapter with no convert view, so each page inflates
				// a fresh row; the carousel has no pages until the sponsor response arrives, by
				// which time HMhrbListAdapter has been set below.
				View view = HMhrbListAdapter.getView(position, null, null);
				container.addView(view);
				return view;
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE makes the pager drop and rebuild every page on
				// notifyDataSetChanged, which is needed because bindViewData replaces the whole
				// sponsor list.
				return POSITION_NONE;
			}

			@Override
			public int getCount() {
				return hmhrblistData.size();
			}
		};
		hmHrViewPager.setAdapter(hmHrPagerAdapter);
		inflater = LayoutInflater.from(that);

		// Maps the starting sort to the tab position that TabAdapter highlights: money 0, progress
		// 1, popularity 2.
		if (sort.equals(progressSort)) {
			preSelIndex = 1;
		} else if (sort.equals(popularitySort)) {
			preSelIndex = 2;
		} else if (sort.equals(moneySort)) {
			preSelIndex = 0;
		}
		tabGridView.setAdapter(new TabAdapter());
		tabGridView.setOnItemClickListener(this);
		tabGridView.requestFocusFromTouch();

		HMhrbListAdapter = new HMhrbListAdapter();
		lvHM = (ExpandableListView) findViewById(R.id.lvHM);
		lvHM.setDividerHeight(0);
		lvHM.setGroupIndicator(null);
		lvHM.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// When the user starts dragging the plan list, the keyboard is hidden and the
				// focused view, such as a share-count field in an expanded row, loses focus.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					View currentView = getCurrentFocus();
					if (currentView != null) {
						InputMethodManager ims = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						ims.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
						currentView.clearFocus();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		hmListAdapter = new HMListAdapter();
		lvHM.setAdapter(hmListAdapter);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.refreshHM);

		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);

		etAccount = (EditText) findViewById(R.id.etAccount);
		etAccount.clearFocus();

		viewSearch = findViewById(R.id.linearSearch);

		tvallhrlist = (TextView) findViewById(R.id.tvallhrlist);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		setTitleTxt();
		hmsearchbtn = (Button) findViewById(R.id.hmsearchbtn);

		// An optional account name from the caller switches the screen into account search: the
		// filter flag is set and the search bar shown before the first plan request in onCreate.
		String hmUserName = getIntent().getStringExtra("hmUserName");
		if (StringTool.isNotNull(hmUserName)) {
			flagByAccount = true;
			etAccount.setText(hmUserName);

			viewSearch.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Every visible tab is first reset to the unselected look, then the tapped one is restyled
		// as selected.
		for (int i = 0; i < tabGridView.getChildCount(); i++) {
			tabGridView.getChildAt(i).findViewById(R.id.imgTabItem).setBackgroundResource(R.drawable.bethm_hm_tab_up);
			((TextView) tabGridView.getChildAt(i).findViewById(R.id.imgTabItem)).setTextColor(getResources().getColor(R.color.bethm_xfq_text_black));
		}
		((TextView) view.findViewById(R.id.imgTabItem)).setTextColor(getResources().getColor(R.color.bethm_kj_dcsf_league));
		view.findViewById(R.id.imgTabItem).setBackgroundResource(R.drawable.bethm_hm_tab_down);

		// Each case sets the sort, empties the visible list at once, then either fetches the page
		// held by that sort's counter when its cache is empty, or rebuilds the rows from the cache
		// without a request.
		switch (position) {

		case 0:
			sort = moneySort;
			clearData();
			hmListAdapter.notifyDataSetChanged();
			if (listDataMoney.isEmpty()) {
				flagDialog = true;
				getHMList();
			} else {
				for (Iterator<BuyTgBean> it = listDataMoney.iterator(); it.hasNext();) {
					BuyTgBean hmBean = it.next();
					HmListItem item = new HmListItem();
					item.bean = hmBean;
					listData.add(item);
				}
				hmListAdapter.notifyDataSetChanged();
			}

			break;
		case 1:
			sort = progressSort;
			clearData();
			hmListAdapter.notifyDataSetChanged();
			if (listDataProgress.isEmpty()) {
				flagDialog = true;
				getHMList();
			} else {
				for (Iterator<BuyTgBean> it = listDataProgress.iterator(); it.hasNext();) {
					BuyTgBean hmBean = it.next();
					HmListItem item = new HmListItem();
					item.bean = hmBean;
					listData.add(item);
				}
				hmListAdapter.notifyDataSetChanged();
			}

			break;
		case 2:
			sort = popularitySort;
			clearData();
			hmListAdapter.notifyDataSetChanged();
			if (listDataPopularity.isEmpty()) {
				flagDialog = true;
				getHMList();
			} else {
				for (Iterator<BuyTgBean> it = listDataPopularity.iterator(); it.hasNext();) {
					BuyTgBean hmBean = it.next();
					HmListItem item = new HmListItem();
					item.bean = hmBean;
					listData.add(item);
				}
				hmListAdapter.notifyDataSetChanged();
			}

			break;
		}

	}

	/**
	 * Supplies the three sort tab labels in the same order as the sort codes handled by
	 * onItemClick.
	 */
	class TabAdapter extends BaseAdapter {

		ArrayList<String> data = new ArrayList<String>();

		public TabAdapter() {
			data.add("综合排序");
			data.add("进度排序");
			data.add("人气排序");
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new tab view is inflated on every call; only the position equal to preSelIndex
			// gets the selected background and colour.
			LinearLayout hm_tab_item = (LinearLayout) inflater.inflate(R.layout.bethm_hm_tab_item, null);
			TextView imgTabItem = (TextView) hm_tab_item.findViewById(R.id.imgTabItem);
			imgTabItem.setText(data.get(position));
			if (position == preSelIndex) {
				imgTabItem.setBackgroundResource(R.drawable.bethm_hm_tab_down);
				imgTabItem.setTextColor(getResources().getColor(R.color.bethm_kj_detail_match_name));
			}
			return hm_tab_item;
		}

	}

	/**
	 * @功能 设置界面控件的点击事件
	 */
	public void setOnClickLis() {

		// Closes the menu and slides the body back before acting; position 0 needs a logged-in
		// user and otherwise opens the login screen, position 1 opens the play instructions.
		lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (lvRight != null && lvRight.getVisibility() == View.VISIBLE) {
					lvRight.setVisibility(View.GONE);
					bodyView.scrollTo(0, 0);
				}
				if (arg2 == 0) {
					if (UserTool.isLogin()) {
						ActivityTool.forwardTarget(context, "uikey_user_query");
					} else {
						ActivityTool.toLoginUi(that);
					}
				} else if (arg2 == 1) {
					Intent intent = new Intent();
					intent.putExtra("lotteryId", "hmgd");
					ActivityTool.toHostNativeByUikey(context, "uikey_playinfo", intent);
				}

			}
		});
		etAccount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Typing any non-blank text turns the account filter on; this listener never turns
				// it off, that happens when the title is tapped.
				if (!s.toString().trim().equals("") && s.toString().trim() != null) {
					flagByAccount = true;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		hmsearchbtn.setOnTouchListener(new ControlFocusChangeControl(context, hmsearchbtn, true));
		/**
		 * @功能 合买发起人列表界面
		 */
		tvallhrlist.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the full sponsor list screen, passing the current lottery code as Gameid.
				ActivityTool.forwardTarget(context, HMhrListUI.class, new String[][] { { "Gameid", caizhong } });
			}
		});
		/**
		 * @功能 彩种下拉列表框
		 */
		tvTitle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				findViewById(R.id.ivJian).setBackgroundResource(R.drawable.bethm_title_up);
				// Choosing a lottery drops any account filter, so the reload triggered by the
				// dropdown lists all sponsors' plans.
				flagByAccount = false;
				etAccount.setText("");
				dropDown = new CustomDropDown(that);
				// The label order must match the case numbers in onDropDownItemClick, where each
				// index is turned into a lottery code.
				dropDown.bindLayout(new String[] { "全部", "双色球", "大乐透", "福彩3D", "排列3", "排列5", "竞彩篮球", "竞彩足球", "北京单场", "任选9场", "胜负彩", "七乐彩", "七星彩",
						"胜负过关" }, 3);
				dropDown.setOnDropDownItemClickLis(HMListUI.this);
				int[] location = new int[2];
				View v2 = findViewById(R.id.linearPop);
				v2.getLocationInWindow(location);
				dropDown.showAsDropDown((View) tvTitle.getParent());
				// The arrow beside the title points up while the dropdown is open and is turned
				// back when it is dismissed.
				dropDown.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						findViewById(R.id.ivJian).setBackgroundResource(R.drawable.bethm_title_down);
					}
				});
			}
		});

		setBtnClicks();
	}

	/**
	 * Maps the current lottery code to the title text; a code not listed here leaves the title
	 * unchanged.
	 */
	public void setTitleTxt() {
		if (caizhong.equalsIgnoreCase("-1")) {
			tvTitle.setText("合买跟单--全部");
		} else if (caizhong.equalsIgnoreCase("101")) {
			tvTitle.setText("合买跟单--双色球");
		} else if (caizhong.equalsIgnoreCase("201")) {
			tvTitle.setText("合买跟单--大乐透");
		} else if (caizhong.equalsIgnoreCase("102")) {
			tvTitle.setText("合买跟单--福彩3D");
		} else if (caizhong.equalsIgnoreCase("202")) {
			tvTitle.setText("合买跟单--排列3");
		} else if (caizhong.equalsIgnoreCase("203")) {
			tvTitle.setText("合买跟单--排列5");
		} else if (caizhong.equalsIgnoreCase("406")) {
			tvTitle.setText("合买跟单--竞篮");
		} else if (caizhong.equalsIgnoreCase("407")) {
			tvTitle.setText("合买跟单--竞足");
		} else if (caizhong.equalsIgnoreCase("405")) {
			tvTitle.setText("合买跟单--北单");
		} else if (caizhong.equalsIgnoreCase("402")) {
			tvTitle.setText("合买跟单--任选9场");
		} else if (caizhong.equalsIgnoreCase("401")) {
			tvTitle.setText("合买跟单--胜负彩");
		} else if (caizhong.equalsIgnoreCase("104")) {
			tvTitle.setText("合买跟单--七乐彩");
		} else if (caizhong.equalsIgnoreCase("204")) {
			tvTitle.setText("合买跟单--七星彩");
		} else if (caizhong.equalsIgnoreCase("470")) {
			tvTitle.setText("合买跟单--胜负过关");
		}
	}

	/**
	 * @功能 彩种下拉列表框具体内容
	 */
	public void onDropDownItemClick(int selIndex) {
		// Forces a progress dialog for the reload that the chosen case starts.
		flagDialog = true;

		switch (selIndex) {

		// Each case clears all caches and resets every page counter first, then sets caizhong
		// before the two fetches, because both build their URLs from it; the current sort is kept.
		case 0:
			clearDataAll();
			caizhong = "-1";
			getHMList();
			getHMHRList();
			tvTitle.setText("合买跟单--全部");
			break;
		case 1:
			clearDataAll();
			caizhong = "101";
			getHMList();
			getHMHRList();
			tvTitle.setText("合买跟单--双色球");
			break;
		case 2:
			clearDataAll();
			caizhong = "201";
			getHMList();
			getHMHRList();
			tvTitle.setText("合买跟单--大乐透");
			break;
		case 3:
			clearDataAll();
			caizhong = "102";
			getHMList();
			getHMHRList();
			tvTitle.setText("合买跟单--福彩3D");
			break;
		case 4:
			clearDataAll();
			caizhong = "202";
			getHMList();
			getHMHRList();
			tvTitle.setText("合买跟单--排列3");
			break;
		case 5:
			clearDataAll();
			caizhong = "203";
			getHMList();
			getHMHRList();
			tvTitle.setText("合买跟单--排列5");
			break;
		case 6:
			// 竞彩篮球
			clearDataAll();
			caizhong = "406";
			getHMList();
			getHMHRList();
			tvTitle.setText("合买跟单--竞篮");
			break;
		case 7:
			// 竞彩足球
			clearDataAll();
			caizhong = "407";
			getHMList();
			getHMHRList();
			tvTitle.setText("合买跟单--竞足");
			break;
		case 8:
			// 北京单场
			clearDataAll();
			caizhong = "405";
			getHMList();
			getHMHRList();
			tvTitle.setText("合买跟单--北单");
			break;
		case 9:
			// 任选9场
			clearDataAll();
			caizhong = "402";
			getHMList();
			getHMHRList();
			tvTitle.setText("合买跟单--任选9场");
			break;
		case 10:
			// 胜负彩
			clearDataAll();
			caizhong = "401";
			getHMList();
			getHMHRList();
			tvTitle.setText("合买跟单--胜负彩");
			break;
		case 11:
			// 七乐彩
			clearDataAll();
			caizhong = "104";
			getHMList();
			getHMHRList();
			tvTitle.setText("合买跟单--七乐彩");
			break;
		case 12:
			// 七星彩
			clearDataAll();
			caizhong = "204";
			getHMList();
			getHMHRList();
			tvTitle.setText("合买跟单--七星彩");
			break;
		case 13:
			// 胜负过关
			clearDataAll();
			caizhong = "470";
			getHMList();
			getHMHRList();
			tvTitle.setText("合买跟单--胜负过关");
			break;
		default:
			break;
		}
	}

	/**
	 * Unlike clearData, this also empties the three per-sort caches and resets all page counters
	 * to 1, so every tab reloads from the first page after a lottery, account or sponsor change.
	 */
	private void clearDataAll() {
		if (hmListBean != null) {
			hmListBean = null;
		}

		if (listData != null) {
			listData.clear();
		}
		if (listDataProgress != null) {
			listDataProgress.clear();
		}

		if (listDataPopularity != null) {
			listDataPopularity.clear();
		}

		if (listDataMoney != null) {
			listDataMoney.clear();
		}

		// Lets the first group of the next result expand automatically again.
		firstin = true;
		ishrbsearch = false;
		index = 0;
		indexinput = 1000;

		PN = 1;
		PN_PROGRESS = 1;
		PN_POPULARITY = 1;
		PN_MONEY = 1;

		hmListAdapter.notifyDataSetChanged();
	}

	/**
	 * True while the visible list comes from a sponsor search, so a footer refresh asks for the
	 * next page of that sponsor instead of the general list.
	 */
	private boolean ishrbsearch = false;

	/**
	 * @功能 获取合买列表
	 * @返回值 void
	 */
	protected void getHMList() {
		// Requests the next page of plans for the current sort; the page number comes from that
		// sort's counter and is only advanced when the response is accepted in hmListResult.
		ishrbsearch = false;
		if (sort.equals(progressSort)) {
			PN = PN_PROGRESS;
		} else if (sort.equals(popularitySort)) {
			PN = PN_POPULARITY;
		} else if (sort.equals(moneySort)) {
			PN = PN_MONEY;
		}

		String url;
		// Pages hold 10 plans; with the account filter on, the trimmed text of etAccount is sent
		// as well.
		if (flagByAccount) {
			url = BugTgListInfoBean.getBugTgListURL(caizhong, sort, String.valueOf(PN), String.valueOf(10), etAccount.getText().toString().trim(),
					"0");
		} else {
			url = BugTgListInfoBean.getBugTgListURL(caizhong, sort, String.valueOf(PN), String.valueOf(10));
		}
		if (flagDialog) {
			netDialog = ProgressDialog.show(that, "", getString(R.string.bethm_connection), true, true);
			flagDialog = false;
		}
		BugTgListInfoParser buytginfoXmlHandler = new BugTgListInfoParser();

		// The handler is created for the sort in effect now, so its response can be matched
		// against the sort the user is viewing when it arrives.
		NetParam netParam = new NetParam(that, url, buytginfoXmlHandler, listHandlerFor(sort), 0);
		try {
			netConnect.addNet(netParam);
		} catch (Exception e) {
			// A failure while queueing the request is only printed; no response will then arrive
			// to close the dialog.
			e.printStackTrace();
		}
	}

	/**
	 * @功能 获取合买列表
	 * @返回值 void
	 */
	protected void getHMList(String name) {
		// Sponsor search: same paging as getHMList(), but the given account is sent and remembered
		// in hrname for later footer refreshes.
		ishrbsearch = true;
		hrname = name;
		if (sort.equals(progressSort)) {
			PN = PN_PROGRESS;
		} else if (sort.equals(popularitySort)) {
			PN = PN_POPULARITY;
		} else if (sort.equals(moneySort)) {
			PN = PN_MONEY;
		}

		String url = BugTgListInfoBean.getBugTgListURL(caizhong, sort, String.valueOf(PN), String.valueOf(10), name, "1");
		if (flagDialog) {
			netDialog = ProgressDialog.show(context, "", getString(R.string.bethm_connection), true, true);
			flagDialog = false;
		}
		BugTgListInfoParser buytginfoXmlHandler = new BugTgListInfoParser();

		NetParam netParam = new NetParam(context, url, buytginfoXmlHandler, listHandlerFor(sort), 0);
		netConnect.addNet(netParam);
	}

	/**
	 * Receives the sponsor list; the network layer gets no parser for this request, so the raw
	 * response text is parsed here from JSON with fastjson.
	 */
	private Handler hmhrbuytgListHandler = new Handler() {
		// Called for every message, so refresh spinners stop and the sponsor dialog closes even
		// when the response fails or cannot be parsed.
		public void handleFirst() {
			pullToRefreshView.onFooterRefreshComplete();
			pullToRefreshView.onHeaderRefreshComplete();

			flagHrDialog = true;
			if (netHrDialog != null) {
				netHrDialog.dismiss();
				netHrDialog = null;
			}
		};

		public void handleMessage(Message msg) {
			handleFirst();

			try {
				switch (msg.what) {
				case 0:
					// Only a message with what 0 and a non-empty response text is parsed; anything
					// else leaves the carousel as it was.
					if (msg.obj != null) {
						BaseBean baseBean = (BaseBean) msg.obj;
						if (StringTool.isNotNull(baseBean.getRespMesg())) {
							hmhrListitemBean = JSON.parseObject(baseBean.getRespMesg(), HmhrListitemBean.class);
							HmhrlistResult();
						}
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// 解析失败时忽略
			}
		}

	};

	/**
	 * @功能 合买列表回调
	 * @返回值 Handler
	 */
	private Handler buytgListHandler = new BaseNetHandler(context) {

		// Stops both refresh spinners, allows the next dialog and closes the current one.
		public void handleFirst() {
			pullToRefreshView.onFooterRefreshComplete();
			pullToRefreshView.onHeaderRefreshComplete();

			flagDialog = true;
			if (netDialog != null) {
				netDialog.dismiss();
				netDialog = null;
			}
		}

		// Only return code 0 stores the parsed bean and updates the list; other codes change
		// nothing here.
		public void handleBean(int returnCode, BaseBean bean) {
			switch (returnCode) {
			case 0:
				hmListBean = (BugTgListInfoBean) bean;

				hmListResult();
				break;
			}
		}

	};

	/**
	 * Sort code recorded by the wrapper handler just before the list handler runs; hmListResult
	 * compares it with sort.
	 */
	private String listRespSort;

	/**
	 * Wraps the shared list handler so each response carries the sort it was requested for; e.g. a
	 * progress request ("8") answered after the user tapped the money tab ("1") is not appended
	 * and PN_PROGRESS does not advance.
	 */
	private Handler listHandlerFor(final String reqSort) {
		return new Handler() {
			public void handleMessage(Message msg) {
				listRespSort = reqSort;
				buytgListHandler.handleMessage(msg);
			}
		};
	}

	/**
	 * @功能 合买发起人列表
	 */
	protected void getHMHRList() {
		// The sponsor page number is taken from the current sort's counter; after clearDataAll all
		// counters are 1, so a lottery change asks for sponsor page 1 with 5 entries.
		if (sort.equals(progressSort)) {
			PN = PN_PROGRESS;
		} else if (sort.equals(popularitySort)) {
			PN = PN_POPULARITY;
		} else if (sort.equals(moneySort)) {
			PN = PN_MONEY;
		}

		String url = HmhrListitemBean.getHmhrlistInfo(PN, 5, caizhong);
		if (flagHrDialog) {
			netHrDialog = ProgressDialog.show(context, "", getString(R.string.bethm_connection), true, true);
			flagHrDialog = false;
		}
		NetParam netParam = new NetParam(context, url, null, hmhrbuytgListHandler, 0);
		netConnect.addNet(netParam);
	}

	/**
	 * @功能 合买发起人数据更新
	 */
	protected void HmhrlistResult() {

		// Code "0000" refreshes the carousel; "9999" or an unparsed response moves PN back one
		// page, but not below 1, e.g. 3 becomes 2 and 1 stays 1.
		if (hmhrListitemBean != null) {

			String respCode = hmhrListitemBean.getRespCode();
			if (respCode.equalsIgnoreCase("0000")) {
				bindViewData();
			} else if (respCode.equalsIgnoreCase("9999")) {
				PN = (PN != 1) ? PN - 1 : 1;
			}
		} else {
			PN = (PN != 1) ? PN - 1 : 1;
		}

	}

	/**
	 * @功能 生成view list的数据(com.cysabex.widget.bethm.data.HmhrListitemBean)
	 */
	private void bindViewData() {
		// The carousel shows only the latest response, so old entries are dropped rather than
		// appended.
		hmhrblistData.clear();
		hmhrblistData.addAll(hmhrListitemBean.list);
		// The pager is always refreshed; the auto-scroll is restarted only when the sponsor list
		// is non-empty.
		hmHrPagerAdapter.notifyDataSetChanged();
		if (hmhrblistData.size() > 0) {
			resetHrTimer();
		} else {
			System.out.println("hmhrblistData.size():=" + hmhrblistData.size());
		}

	}

	/**
	 * @功能 合买列表数据更新
	 */
	private void hmListResult() {

		// A page is accepted only when the code is "0000" and it was requested for the sort still
		// on screen; "9999" shows the server's message, a missing bean shows a network error, and
		// other codes are ignored.
		String respCode;

		if (hmListBean != null) {
			respCode = hmListBean.getRespCode();

			if (respCode.equalsIgnoreCase("0000") && sort.equals(listRespSort)) {// 成功
				getData();
				// Advances the counter of the sort that was just filled, so the next footer
				// refresh asks for the following page.
				if (sort.equals(progressSort)) {
					PN_PROGRESS++;
				} else if (sort.equals(popularitySort)) {
					PN_POPULARITY++;
				} else if (sort.equals(moneySort)) {
					PN_MONEY++;
				}
			} else if (respCode.equalsIgnoreCase("9999")) {

				UiTool.DisplayToast(that, hmListBean.getRespMesg());
			}

		} else {
			UiTool.DisplayToast(that, getString(R.string.bethm_NET_ERROR));
		}

	}

	/**
	 * @功能 生成view list的数据
	 */
	private void getData() {
		// Appends the response's plans to the visible rows and, when any were added, to the
		// current sort's cache as well.
		int lastLen = listData.size();
		for (BugTgListInfoBean.BuyTgBean bean : hmListBean.getItemList()) {
			HmListItem item = new HmListItem();
			item.bean = bean;
			listData.add(item);
		}

		int addLen = listData.size();
		if (addLen - lastLen > 0) {

			if (sort.equals(progressSort)) {
				listDataProgress.addAll(hmListBean.getItemList());
			} else if (sort.equals(popularitySort)) {
				listDataPopularity.addAll(hmListBean.getItemList());
			} else if (sort.equals(moneySort)) {
				listDataMoney.addAll(hmListBean.getItemList());
			}

			hmListAdapter.notifyDataSetChanged();
		} else if (PN == 1) {

			UiTool.DisplayToast(that, getString(R.string.bethm_NO_DATA));
		}
	}

	/**
	 * 合买列表项数据
	 */
	public static class HmListItem {
		public BugTgListInfoBean.BuyTgBean bean;
		/**
		 * Holds the typed share count as text (empty when cleared) so it survives the child form
		 * being re-inflated when the row is redrawn.
		 */
		public String rgMoney;
	}

	/**
	 * @功能 合买内容适配器
	 */
	public class MyAdapter extends BaseAdapter {
		public LayoutInflater mInflater;

		/**
		 * Exceptions raised while notifying observers are printed instead of propagated.
		 */
		public void notifyDataSetChanged() {

			try {
				super.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Reports no rows, so nothing is drawn if this adapter is attached to a list as it stands.
		 */
		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public View getMatchBeanView(BuyTgBean duizheCon, int position) {
			return null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Views are cached per element in listConvertViews; a view is built only when none is
			// cached, and only elements that are BuyTgBean instances are built and updated.
			Object obj = listData.elementAt(position);
			convertView = getConvertView(obj);
			if (convertView == null) {
				if (obj instanceof BugTgListInfoBean.BuyTgBean) {
					convertView = getMatchBeanView((BugTgListInfoBean.BuyTgBean) (obj), position);
				}
				saveConvertView(obj, convertView);

			}

			if ((obj instanceof BugTgListInfoBean.BuyTgBean)) {
				updateCurrentView(obj, convertView, position);
			}

			return convertView;
		}

		protected void saveConvertView(Object obj, View convertView) {
			listConvertViews.put(obj, convertView);
		}

		public View getConvertView(Object obj) {
			return listConvertViews.get(obj);
		}

		public void updateCurrentView(Object obj, View convertView, int position) {
		}

	}

	/**
	 * Cache of built row views keyed by the row's data object, so lookups follow that object's
	 * equals and hashCode.
	 */
	public HashMap<Object, View> listConvertViews = new HashMap<Object, View>();

	/**
	 * @功能 合买内容适配器
	 */
	public class HMListAdapter extends BaseExpandableListAdapter {

		/**
		 * Expands the first group once after a clear, when rows exist and it is still collapsed,
		 * before the list redraws.
		 */
		@Override
		public void notifyDataSetChanged() {

			if (firstin && getGroupCount() > 0 && !lvHM.isGroupExpanded(0)) {
				firstin = false;
				lvHM.expandGroup(0);
			}
			super.notifyDataSetChanged();
		}

		public int getGroupCount() {
			return listData.size();
		}

		/**
		 * Each plan has exactly one child: the purchase form, which works on the same HmListItem
		 * as its group.
		 */
		public int getChildrenCount(int groPos) {
			return 1;
		}

		public Object getGroup(int groupItem) {
			return listData.get(groupItem);
		}

		public Object getChild(int groupItemChild, int childItem) {
			return listData.get(groupItemChild);
		}

		public long getGroupId(int groupItemChild) {
			return groupItemChild;
		}

		public long getChildId(int groupItemChild, int childItem) {
			return childItem;
		}

		/**
		 * Ids are positions, which change whenever rows are added or cleared, so they are not
		 * stable.
		 */
		public boolean hasStableIds() {
			return false;
		}

		public View getGroupView(final int groupPosition, boolean isExpanded, View groupView, ViewGroup parent) {
			ViewHolder holder;
			// Group views are recycled through the ViewHolder, so every field set below must also
			// be reset in the other branch of each condition.
			if (groupView == null) {
				groupView = inflater.inflate(R.layout.bethm_hm_list_item, null);
				holder = new ViewHolder();

				holder.tvProgress = (TextView) groupView.findViewById(R.id.tvProgress);

				holder.progressBarTen = (ProgressBar) groupView.findViewById(R.id.progressBarTen);

				holder.tvInitiator = (TextView) groupView.findViewById(R.id.tvInitiator);

				holder.tvCZ = (TextView) groupView.findViewById(R.id.tvHMITEM_CZ);
				holder.tvAmount = (TextView) groupView.findViewById(R.id.tvAmount);
				holder.linearRecord = (LinearLayout) groupView.findViewById(R.id.linearRecord);
				holder.hmitem_up_layout = (LinearLayout) groupView.findViewById(R.id.hmitem_up_layout);
				holder.hmlist_item_left = (RelativeLayout) groupView.findViewById(R.id.hmlist_item_left);
				holder.hmlist_item_right = (RelativeLayout) groupView.findViewById(R.id.hmlist_item_right);
				holder.tvishr = (TextView) groupView.findViewById(R.id.tvishr);
				holder.tvjjzj = (TextView) groupView.findViewById(R.id.tvjjzj);
				holder.tvProgressbao = (TextView) groupView.findViewById(R.id.tvProgressbao);
				holder.hm_Detail = (TextView) groupView.findViewById(R.id.hm_item_detail);
				holder.tvhmitem_tc = (TextView) groupView.findViewById(R.id.tvhmitem_tc);
				holder.group_devider = groupView.findViewById(R.id.group_devider);

				groupView.setTag(holder);
			} else {
				holder = (ViewHolder) groupView.getTag();
			}

			final HmListItem item = (HmListItem) getGroup(groupPosition);
			String gameId = item.bean.getGameId();
			// Shows the game id as received, without turning it into a lottery name.
			holder.tvCZ.setText(gameId);

			// Phone-number accounts are shown masked by dealFQRName.
			holder.tvInitiator.setText(dealFQRName(item.bean.getAccount()));

			// The progress value must be an integer string after trimming; e.g. " 45 " shows "45%"
			// and fills the bar to 45.
			String progressString = item.bean.getProgress().trim();
			holder.tvProgress.setText(progressString);
			holder.tvProgress.append("%");
			holder.progressBarTen.setProgress(Integer.parseInt(progressString));

			holder.tvAmount.setText(item.bean.getAmount());

			// Redraws the sponsor's record badges from the record string.
			setZJ(item.bean.getReserverScore(), holder.linearRecord, holder.tvRecord);

			// A guarantee value other than "0" or empty is shown after a plus sign: "全保" as "+全保",
			// any other value as a percentage, e.g. "20" becomes "+20%保"; otherwise a blank is
			// shown.
			if (!"0".equals(item.bean.getReserveprogress().trim()) && StringTool.isNotNull(item.bean.getReserveprogress())) {
				if ("全保".equals(item.bean.getReserveprogress().trim())) {
					holder.tvProgressbao.setText("+" + item.bean.getReserveprogress());
				} else {
					holder.tvProgressbao.setText("+" + item.bean.getReserveprogress() + "%保");
				}

			} else {
				holder.tvProgressbao.setText(" ");
			}

			// The profit label is hidden when profit is empty, "0" or "0元".
			if (StringTool.isNotNull(item.bean.getProfit()) && !"0".equals(item.bean.getProfit().trim())
					&& !"0元".equals(item.bean.getProfit().trim())) {

				holder.tvjjzj.setText(item.bean.getProfit());
				holder.tvjjzj.setVisibility(View.VISIBLE);
			} else {
				holder.tvjjzj.setVisibility(View.GONE);
			}

			// "无提成" is shown as is; any other deduction is shown as a percentage, e.g. "5" becomes
			// "提成5%".
			if ("无提成".equals(item.bean.getPrizeDeduct())) {
				holder.tvhmitem_tc.setText(item.bean.getPrizeDeduct());
			} else {
				holder.tvhmitem_tc.setText("提成" + item.bean.getPrizeDeduct() + "%");
			}

			// The hot badge shows for every hot status except "0".
			if ("0".equals(item.bean.getHotStatus())) {
				holder.tvishr.setVisibility(View.GONE);
			} else {
				holder.tvishr.setVisibility(View.VISIBLE);
			}

			// Touching the left half toggles the purchase form under this row.
			holder.hmlist_item_left.setOnTouchListener(new OnTouchClickListener() {
				@Override
				public void onTouchClick(View v) {
					if (lvHM.isGroupExpanded(groupPosition)) {
						lvHM.collapseGroup(groupPosition);
					} else {
						lvHM.expandGroup(groupPosition);
					}
				}
			});

			// Lifting the finger on the right half opens the plan detail with its plan number and
			// profit; returning true consumes every touch event there.
			holder.hmlist_item_right.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_UP) {
						ActivityTool.forwardTarget(HMListUI.this, HMDetailUI.class, new String[][] { { PLAN_NO, item.bean.getPlanNo() },
								{ "PROFIT", item.bean.getProfit() } });
					}
					return true;
				}
			});

			// The divider is hidden while expanded so the form appears joined to its row.
			if (lvHM.isGroupExpanded(groupPosition)) {
				holder.group_devider.setVisibility(View.GONE);
			} else {
				holder.group_devider.setVisibility(View.VISIBLE);
			}

			return groupView;
		}

		@Override
		public View getChildView(final int groPos, final int childPos, boolean isLastChild, View childView, ViewGroup parent) {

			// The form is inflated afresh on each call, so each view gets its own watcher and
			// listeners and the typed value lives in item.rgMoney.
			View view = LayoutInflater.from(HMListUI.this).inflate(R.layout.bethm_hmitem_downshow_layout, null);

			final EditText tvSurplus = (EditText) view.findViewById(R.id.hmitem_shengyu);
			final TextView hmitem_total = (TextView) view.findViewById(R.id.hmitem_total);
			Button hmitem_quanbao = (Button) view.findViewById(R.id.hmitem_quanbao);
			Button hmitem_goumai = (Button) view.findViewById(R.id.hmitem_goumai);
			final HmListItem item = (HmListItem) getChild(groPos, childPos);
			TextWatcher textWatcher = new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					// Caps the typed count at the remaining shares: with 30 remaining, typing 45
					// rewrites the field to 30 and moves the cursor to the end; that rewrite runs
					// the watcher again with 30, which passes.
					if (StringTool.isNotNull(s.toString())) {
						try {
							int max = Integer.parseInt(item.bean.getSurplusPart());
							int rg = Integer.parseInt(s.toString());
							if (rg > max) {
								rg = max;
								tvSurplus.setText("" + rg);
								tvSurplus.setSelection(("" + rg).length());
							}
							item.rgMoney = "" + rg;
							hmitem_total.setText("" + rg);

						} catch (Exception e) {
							// Text that is not an integer shows a total of 0 and leaves
							// item.rgMoney as it was.
							hmitem_total.setText("0");
							e.printStackTrace();
						}

					} else {
						hmitem_total.setText("0");
						item.rgMoney = "";
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
			};
			// The watcher is attached before the saved value is restored, so restoring it is
			// capped and copied to the total the same way as typing.
			tvSurplus.addTextChangedListener(textWatcher);
			if (StringTool.isNotNull(item.rgMoney)) {
				tvSurplus.setText(item.rgMoney);
			} else {
				tvSurplus.setText("");
			}
			// The hint shows the remaining shares while the field is empty.
			tvSurplus.setHint("剩余" + item.bean.getSurplusPart() + "份");
			// Copies the restored text into the total label, or 0 when nothing was restored.
			Editable totalInput = tvSurplus.getText();
			if (totalInput != null && StringTool.isNotNull(totalInput.toString())) {
				hmitem_total.setText(totalInput);
			} else {
				hmitem_total.setText("0");
			}
			hmitem_quanbao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Fills in every remaining share; setting the text also runs the watcher,
					// which updates the total.
					String sy = item.bean.getSurplusPart();
					item.rgMoney = sy;
					tvSurplus.setText(sy);
					tvSurplus.setSelection(sy.length());

				}
			});
			hmitem_goumai.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Nothing happens while the lottery check reports sales as stopped.
					if (CfmTool.isLotteryStop(context, "10001")) {
						return;
					}
					// A total of "0" means nothing valid was entered, so the user is asked for an
					// amount instead of buying.
					if ("0".equals(hmitem_total.getText().toString())) {
						UiTool.DisplayToast(context, "请输入购买金额");
					} else {
						HMBetcount(hmitem_total.getText().toString(), item.bean.getPlanNo(), Integer.parseInt(item.bean.getSurplusPart()));
					}
				}
			});

			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	/**
	 * Rebuilds the record area: an empty record string shows an encouragement message, otherwise
	 * one badge is added per recognised token.
	 */
	private void setZJ(String iZaiJi, LinearLayout zjlayout, TextView zjTV) {
		zjlayout.removeAllViews();
		if ((iZaiJi == null || iZaiJi.length() == 0)) {
			LinearLayout linearRecordItem = (LinearLayout) inflater.inflate(R.layout.bethm_hm_record_item, null);
			TextView imgRecordItem = (TextView) linearRecordItem.findViewById(R.id.imgRecordItem);
			imgRecordItem.setText("该用户暂无战绩，助他一把擒大奖");
			zjlayout.addView(linearRecordItem);
		} else {
			// Tokens are separated by "#" and each has three "_"-separated parts; e.g.
			// "jin_zuan_3#ying_yb_1" shows jin_zuan_img[2] then ying_yb_img[0], and tokens with an
			// unknown prefix are skipped.
			String[] allzjs = iZaiJi.split("#");

			for (int i = 0; i < allzjs.length; i++) {

				String[] zhanji = allzjs[i].split("_");

				String res = zhanji[0] + "_" + zhanji[1] + "_";
				String index = zhanji[2];
				if (res.equalsIgnoreCase("jin_guan_")) {
					DisplayZJ(jin_guan_img[Integer.parseInt(index) - 1], zjlayout, zjTV);
				} else if (res.equalsIgnoreCase("jin_zhuan_")) {

					DisplayZJ(jin_zhuan_img[Integer.parseInt(index) - 1], zjlayout, zjTV);
				} else if (res.equalsIgnoreCase("jin_zuan_")) {

					DisplayZJ(jin_zuan_img[Integer.parseInt(index) - 1], zjlayout, zjTV);
				} else if (res.equalsIgnoreCase("jin_yb_")) {

					DisplayZJ(jin_yb_img[Integer.parseInt(index) - 1], zjlayout, zjTV);
				} else if (res.equalsIgnoreCase("ying_guan_")) {

					DisplayZJ(ying_guan_img[Integer.parseInt(index) - 1], zjlayout, zjTV);
				} else if (res.equalsIgnoreCase("ying_zhuan_")) {

					DisplayZJ(ying_zhuan_img[Integer.parseInt(index) - 1], zjlayout, zjTV);
				} else if (res.equalsIgnoreCase("ying_zuan_")) {

					DisplayZJ(ying_zuan_img[Integer.parseInt(index) - 1], zjlayout, zjTV);
				} else if (res.equalsIgnoreCase("ying_yb_")) {

					DisplayZJ(ying_yb_img[Integer.parseInt(index) - 1], zjlayout, zjTV);
				}
			}
		}
	}

	/**
	 * Nine-entry badge tables for the "guan" record types, indexed the same 1-based way as the
	 * static tables.
	 */
	private int[] jin_guan_img = new int[] { R.drawable.bethm_jin_guan_1, R.drawable.bethm_jin_guan_2, R.drawable.bethm_jin_guan_3,
			R.drawable.bethm_jin_guan_4, R.drawable.bethm_jin_guan_5, R.drawable.bethm_jin_guan_6, R.drawable.bethm_jin_guan_7,
			R.drawable.bethm_jin_guan_8, R.drawable.bethm_jin_guan_9 };
	private int[] ying_guan_img = new int[] { R.drawable.bethm_ying_guan_1, R.drawable.bethm_ying_guan_2, R.drawable.bethm_ying_guan_3,
			R.drawable.bethm_ying_guan_4, R.drawable.bethm_ying_guan_5, R.drawable.bethm_ying_guan_6, R.drawable.bethm_ying_guan_7,
			R.drawable.bethm_ying_guan_8, R.drawable.bethm_ying_guan_9 };

	/**
	 * Adds one record badge by inflating a record item and setting the given drawable as its
	 * background.
	 */
	private void DisplayZJ(int pictureId, LinearLayout zjlayout, TextView zjTV) {
		LinearLayout linearRecordItem = (LinearLayout) inflater.inflate(R.layout.bethm_hm_record_item, null);
		TextView imgRecordItem = (TextView) linearRecordItem.findViewById(R.id.imgRecordItem);
		UiTool.setViewBGImag(imgRecordItem, pictureId, null);
		zjlayout.addView(linearRecordItem);
	}

	/**
	 * @功能 处理发起人名字
	 */
	private String dealFQRName(String iFQRName) {
		String dealName = iFQRName;
		// 手机号形式的账号隐藏中间四位
		if (StringTool.matchingText("^1\\d{10}$", iFQRName.trim())) {
			// Keeps the first three and last four digits, e.g. "13812345678" becomes
			// "138****5678".
			dealName = iFQRName.substring(0, 3) + "****" + iFQRName.substring(7);
		}
		return dealName;
	}

	private ExpandableListView lvHM;
	private ViewPager hmHrViewPager;
	private PagerAdapter hmHrPagerAdapter;

	/**
	 * @功能 合买内容列表控件
	 */
	public final class ViewHolder {
		public TextView tvProgress;// 已认购百分比
		public ProgressBar progressBarTen;// 认购进度
		public TextView tvInitiator;// 合买发起人账号
		public TextView tvCZ;// 彩种
		public TextView tvAmount;// 当前金额
		public LinearLayout linearRecord;// 战绩
		public TextView tvRecord;
		public LinearLayout hmitem_up_layout;
		public RelativeLayout hmlist_item_left;
		public RelativeLayout hmlist_item_right;
		public TextView tvishr;
		public TextView tvjjzj;
		public TextView tvProgressbao;
		public TextView hm_Detail;
		public TextView tvhmitem_tc;
		public View group_devider;
	}

	public final class HmhrbViewHolder {
		public TextView tvname;
		public TextView tvjjzj;
		public TextView tvjjrq;
		public TextView tvhistoryAmount;
		public TextView tvgendan;
	}

	/**
	 * Builds the sponsor carousel pages; tapping a page lists only that sponsor's plans, and its
	 * follow button opens the sponsor's profile in a web view.
	 */
	public class HMhrbListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return hmhrblistData.size();
		}

		@Override
		public Object getItem(int arg0) {
			return hmhrblistData.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View hmhrbitemView, ViewGroup arg2) {

			HmhrbViewHolder holder;
			if (hmhrbitemView == null) {
				hmhrbitemView = inflater.inflate(R.layout.bethm_bet_hmhrb_item, null);
				holder = new HmhrbViewHolder();
				holder.tvname = (TextView) hmhrbitemView.findViewById(R.id.tvname);
				holder.tvjjzj = (TextView) hmhrbitemView.findViewById(R.id.tvlastjiang);
				holder.tvjjrq = (TextView) hmhrbitemView.findViewById(R.id.tvlastrenqi);
				holder.tvhistoryAmount = (TextView) hmhrbitemView.findViewById(R.id.tvhistoryAmount);
				holder.tvgendan = (TextView) hmhrbitemView.findViewById(R.id.tvgendan);
				hmhrbitemView.setTag(holder);
			} else {
				holder = (HmhrbViewHolder) hmhrbitemView.getTag();
			}
			com.cysabex.widget.bethm.data.HmhrListitemBean.Hmhrlistitem item = hmhrblistData
					.elementAt(position);
			holder.tvname.setText(item.getAccount());
			holder.tvjjzj.setText(item.getTotalAmount());
			holder.tvjjrq.setText(item.getFamous());
			holder.tvhistoryAmount.setText(item.getHistoryAmount());

			// Tapping a sponsor clears all caches and counters, then loads the first page of that
			// sponsor's plans in sponsor-search mode.
			hmhrbitemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clearDataAll();
					getHMList(hmhrblistData.get(position).getAccount().trim());
				}
			});

			// 跟单点击
			holder.tvgendan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The sponsor's encoded account is appended to the configured base address to
					// build the profile page that the web view opens.
					String url = AcpConfig.S_urlCydatix + "/b/famousView.do?account=" + hmhrblistData.get(position).getEncodeAccount().trim() + "&vt=5";

					ActivityTool.toWebviewUI(getContext(), null, new String[][] { { "url", url } });
				}
			});

			return hmhrbitemView;
		}
	}

	/**
	 * @功能 处理控件点击
	 */
	public void setBtnClicks() {

		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HMListUI.this.finish();
			}
		});
		// Shows or hides the account search bar.
		findViewById(R.id.btnRightserch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (viewSearch.getVisibility() == View.GONE) {
					viewSearch.setVisibility(View.VISIBLE);
				} else {
					viewSearch.setVisibility(View.GONE);
				}
			}
		});
		findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The menu adapter is created on first use and reused afterwards.
				if (menuAdapter == null) {
					menuAdapter = new SimpleAdapter(context, menuData, R.layout.bethm_bet_right_item, new String[] { "itemTxt" }, new int[] {
							R.id.txtItem });
					lvRight.setAdapter(menuAdapter);
				}

				// Opening the menu slides the body left by rightW to make room for it; closing
				// slides it back.
				if (lvRight.getVisibility() == View.GONE) {
					bodyView.scrollTo(rightW, 0);
					lvRight.setVisibility(View.VISIBLE);
				} else {
					lvRight.setVisibility(View.GONE);
					bodyView.scrollTo(0, 0);
				}

			}
		});

		hmsearchbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Search runs only once account text has turned the filter on; it then clears
				// every cache and reloads from page 1 with the account filter.
				if (flagByAccount) {
					clearDataAll();
					getHMList();
				} else {
					UiTool.DisplayToast(that, getString(R.string.bethm_hmRightAccount));

				}

			}
		});

	}

	/**
	 * Sends a purchase of inputNum shares of a plan when the user is logged in and checkUserPwd
	 * passes; otherwise it opens the login screen or stops.
	 */
	public void HMBetcount(String inputNum, String planNo, int part) {
		if (UserTool.isLogin()) {
			if (checkUserPwd()) {
				// inputNum must be an integer string; the caller passes the total label, which the
				// watcher keeps numeric or "0".
				int inputInt = Integer.parseInt(inputNum);
				if (!inputNum.equals("0")) {
					// A count above the remaining shares sends nothing and shows nothing.
					if (inputInt <= part) {
						double userinputInt = getUserMoney();
						// The balance from getUserMoney is compared with the entered number; e.g.
						// 10 entered with a balance of 5.0 shows the top-up dialog instead of
						// buying.
						if (userinputInt >= inputInt) {
							String url = PartBuyTgBean.getPartBuyTgURL(planNo, inputNum);
							sendBetUrl(url);
						} else {

							shoppingFailDialog(1, "马上充值", "您的余额不足,请及时充值!");

						}

					}
				}
			}

		} else {
			ActivityTool.toLoginUi(context);
		}

	}

	/**
	 * 合买成功后
	 */
	@Override
	public void shoppingSucDialog(BaseShoppingBean shoppingBean) {

		// Opens the success screen with fixed game id "10001"; when no purchase bean is given, the
		// other extras are empty strings.
		ActivityTool.forwardTarget(this, ShoppingSucUI.class,
				new String[][] { { "gameid", "10001" },
						{ "openTime", shoppingBean == null ? "" : shoppingBean.openTime },
						{ "planNo", shoppingBean == null ? "" : shoppingBean.getPlanNo() },
						{ "orderNo", shoppingBean == null ? "" : shoppingBean.orderNo },
						{ "amount", shoppingBean == null ? "" : shoppingBean.amount } });

		// After a purchase the list reloads from page 1 so progress and remaining shares are
		// current.
		clearDataAll();
		getHMList();

	}

	@Override
	public void onRestart() {
		super.onRestart();
		// When HMhrListUI's static hr_name holds an account on return to this screen, the list is
		// replaced by that sponsor's plans.
		if (StringTool.isNotNull(HMhrListUI.hr_name)) {
			clearDataAll();
			getHMList(HMhrListUI.hr_name);
		}

	}

	private Timer hMHrTimer;

	@Override
	public void releaseBase() {
		// Stops the carousel timer so its background thread no longer posts to the pager.
		if (hMHrTimer != null) {
			hMHrTimer.cancel();
		}
		super.releaseBase();
	}

	/**
	 * Set while a finger is on the carousel so scheduled ticks skip moving the page.
	 */
	private boolean isHrTouching = false;

	/**
	 * Replaces any running timer with a new one, so repeated calls never leave two timers
	 * scrolling the carousel.
	 */
	private void resetHrTimer() {
		if (hMHrTimer != null) {
			hMHrTimer.cancel();
		}
		hMHrTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// The timer runs on its own thread, so the page change is posted to the pager's UI
				// thread.
				hmHrViewPager.post(new Runnable() {
					@Override
					public void run() {
						if (!isHrTouching) {
							int curItem = hmHrViewPager.getCurrentItem();
							// Moves one page forward and wraps after the last; with 4 sponsors the
							// pages go 0, 1, 2, 3, 0.
							if (curItem < hmhrblistData.size() - 1) {
								hmHrViewPager.setCurrentItem(++curItem, true);
							} else {
								hmHrViewPager.setCurrentItem(0, true);
							}
						}
					}
				});
			}

		};

		// First move after 3 seconds, then one every 3 seconds.
		hMHrTimer.schedule(task, 3000, 3000);
	}

	@Override
	public void afterSucceedFlush() {

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resets only the current sort's counter and cache, clears the visible list, then loads
		// page 1 of the general list; clearData also ends sponsor-search mode.
		pullToRefreshView.post(new Runnable() {
			public void run() {
				if (sort.equals(progressSort)) {
					PN_PROGRESS = 1;
					listDataProgress.clear();
				} else if (sort.equals(popularitySort)) {
					PN_POPULARITY = 1;
					listDataPopularity.clear();
				} else if (sort.equals(moneySort)) {
					PN_MONEY = 1;
					listDataMoney.clear();
				}
				clearData();
				getHMList();

			}
		});
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		pullToRefreshView.post(new Runnable() {
			public void run() {
				// Loads the next page, continuing a sponsor search when one is active.
				if (ishrbsearch) {
					getHMList(hrname);
				} else {
					getHMList();
				}
			}
		});
	}

	/**
	 * Clears only the visible rows and view flags; caches and page counters are kept so a tab
	 * switch can refill rows from cache.
	 */
	private void clearData() {
		if (hmListBean != null) {
			hmListBean = null;
		}

		if (listData != null) {
			listData.clear();
		}
		firstin = true;
		ishrbsearch = false;
		index = 0;
		indexinput = 1000;
		hmListAdapter.notifyDataSetChanged();
	}

}
