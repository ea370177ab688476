/*
 * Lists account transactions page by page, filtered by a type tab and a day interval, for one of
 * three page kinds (0, 1, 2) taken from the intent. initViews reads the intent extras, builds the
 * tab list for the page kind and inflates the tab strip; onCreate then selects the starting tab,
 * which clears the data and requests page 1. Each request queues a TransListHandler parse with
 * flag 111 and shows a progress dialog. When the reply arrives, handleFirst ends both refresh
 * animations and closes the dialog, while handleBean stores the bean and transResult appends the
 * rows and advances PN. PN, transType, interval and transItemVector are the shared state: the
 * request methods write them and TransAdapter reads them.
 */
package com.cysabex.widget.user.ui.usercenter.others;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.control.refresh.PullToRefreshView;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.auth.TransListHandler;
import com.cysabex.widget.user.domain.data.TransListBean;
import com.cysabex.widget.user.domain.data.TransListBean.TransItem;
import com.cysabex.widget.user.ui.login.LoginUI;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 帐户交易明细
 *
 */
public class AccountTransUI extends BaseUI implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener{
	
	private TextView txtTitle;												// 标题
	private View layoutLeft;												// 左边栏目
	private View layoutCenter;												// 中间栏目
	private View layoutRight;												// 右边栏目
	private TextView tvInterval;											// 查询时间间隔
	private PullToRefreshView pullToRefreshView;							// 加载收，下拉条
	private ListView lvTrans;												// 交易表
	public TabAdapter tabAdapter;											// 状态适配器
	
	/**
	 * Besides choosing the tab set and title, any value other than 0 is sent to the server as an
	 * extra query parameter.
	 */
	public int pageType = 0;												// 页面类型（0、帐户交易明细，1、新浪支付明细，2、彩金帐户明细）
	/**
	 * Index into tabParamList; it must be below the list size, or the get calls in initTabView and
	 * changeTabIndex throw IndexOutOfBoundsException.
	 */
	public int selTabIndex = 0;												// 要显示的状态
	public ArrayList<TabParam> tabParamList = new ArrayList<TabParam>();	// 各种记录的类型
	private LayoutInflater layoutInflater;
	private int tabItemWidth;												// tab控件的宽度
	/**
	 * Rows from all pages loaded so far, in arrival order; TransAdapter draws straight from it.
	 */
	private Vector<TransItem> transItemVector = new Vector<TransListBean.TransItem>();
	/**
	 * Next page to request: 1 after clearData, and raised by one after each "0000" reply.
	 */
	public int PN = 1;														// 要访问的页面
	/**
	 * Number of days as a string: "1", "7", "30" or "90", set by clickInterval.
	 */
	private String interval = "7";											// 查询的时间间隔
	private ProgressDialog netDialog;										// 要显示的对话框
	private String transType;												// 交易类型
	private TransListBean transListBean;									// 返回的交易列表
	private TransAdapter transAdapter;										// ListView展示适配器
    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AppResources.LayoutRes.accountTrans);
		this.initBase();
		this.initViews();
		this.changeTabIndex(selTabIndex);
	}

	/**
	 * 获取activity传递过来参数
	 */
	private void getTabIndexAndPlayType() {
		// Both extras are read as strings; missing or non-numeric values are swallowed and leave
		// the defaults of 0.
		Intent intent = getIntent();
		String p = intent.getStringExtra("pageType");
		if (StringTool.isNotNull(p))
			try {
				pageType = Integer.valueOf(p);
			} catch (Exception e) {}
		p = intent.getStringExtra("selTabIndex");
		if (StringTool.isNotNull(p))
			try {
				selTabIndex = Integer.parseInt(p);
			} catch (Exception e) {}
	}
	
	/**
	 * 初始化控件
	 */
	public void initViews()
	{
		layoutInflater = LayoutInflater.from(context);
		// Must run before initTabParamList, because the tab set depends on pageType.
		this.getTabIndexAndPlayType();
		// For a 1080-pixel-wide screen, this gives 1080 / 5 + 20 = 236 pixels per tab.
		tabItemWidth = AcpConfig.S_scrWidth / 5 + 20;
		// The list has to exist before initTabView, which reads it to build one view per entry.
		initTabParamList();
		initTabView();
		txtTitle = (TextView) this.findViewById(AppResources.IdRes.txtTitle);//标题
		// 0 gives the transaction title, 2 the bonus account title, and any other value, including
		// 1, the Sina payment title.
		txtTitle.setText(pageType == 0 ? "交易明细" : (pageType == 2 ? "彩金账户明细" : "新浪支付明细"));
		layoutLeft = findViewById(AppResources.IdRes.layoutLeft);
		layoutCenter = findViewById(AppResources.IdRes.layoutCenter);
		layoutRight = findViewById(AppResources.IdRes.layoutRight);
		tvInterval = (TextView) layoutRight.findViewById(AppResources.IdRes.tvInterval);
		pullToRefreshView = (PullToRefreshView) this.findViewById(AppResources.IdRes.pullToRefreshView);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		lvTrans = (ListView) this.findViewById(AppResources.IdRes.lvTrans);
		transAdapter = new TransAdapter();
		lvTrans.setAdapter(transAdapter);
		
		layoutRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickInterval();
			}
		});
		layoutLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Only page kind 1 shows the indicator and lets the centre title switch to another page
		// kind.
		if (pageType == 1) {
			findViewById(AppResources.IdRes.titleIndicator).setVisibility(View.VISIBLE);
			layoutCenter.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					clickTitleCenter();
				}
			});
		}
	}
	
	/**
	 * 切换到第index个Tab：从第一页重新查询该类交易
	 */
	public void changeTabIndex(int index) {
		selTabIndex = index;
		transType = tabParamList.get(index).type;
		changeTabViews();
		// Clearing first resets PN to 1, so the new tab is fetched from its first page.
		clearData();
		getTransInfo(transType, interval);
	}

	/**
	 * 处理Tab状态信息
	 */
	public void changeTabViews() {
		int s = tabParamList.size();
		for (int i = 0; i < s; i++) {
			if(selTabIndex == i)
				UiTool.changeBG(tabParamList.get(i).view, AppResources.DrawableRes.tabSelected, context);
			else
				UiTool.changeBG(tabParamList.get(i).view, AppResources.DrawableRes.tabNormal, context);
		}
		// After 500 ms, scrolls the strip so the selected tab's left edge is at tabItemWidth ×
		// index; for example, tab 3 at 236 pixels scrolls to 708.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				((HorizontalScrollView)findViewById(AppResources.IdRes.tabScrollView))
				.smoothScrollTo(tabItemWidth * selTabIndex, 0);
			}
		}, 500);
	}
	
	/**
	 * 初始化中间栏目的tab
	 */
	private void initTabView() {
		LinearLayout llTab = (LinearLayout) findViewById(AppResources.IdRes.tabLayout);
		// Clears earlier tabs so that rebuilding after a page-kind switch does not add a second
		// set.
		llTab.removeAllViews();
		int s = tabParamList.size();
		for (int i = 0; i < s; i++) {
			LinearLayout el = (LinearLayout) layoutInflater.inflate(
					AppResources.LayoutRes.transTabItem, null);
			TextView tv = (TextView) el.findViewById(AppResources.IdRes.tvTabName);
			tv.setText(tabParamList.get(i).title);
			// Keeps the TextView so changeTabViews can later switch its background.
			tabParamList.get(i).view = tv;
			UiTool.setViewWidth(tv, tabItemWidth);
			// The last tab hides its divider.
			if (i == s - 1)
				el.findViewById(AppResources.IdRes.tabDivider).setVisibility(View.GONE);// 竖线
			llTab.addView(el);
			final int index = i;
			el.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					changeTabIndex(index);
				}
			});
		}
		// Only marks the selected tab and sets transType; the fetch itself comes from
		// changeTabIndex.
		transType = tabParamList.get(selTabIndex).type;
		UiTool.changeBG(tabParamList.get(selTabIndex).view, AppResources.DrawableRes.tabSelected, context);
	}
	
	// 1：购彩、2：充值、3：派奖、4：提款、5：活动、6：退款、7：提成、8：短信定制、9:其他、10：彩金赠送
	private void initTabParamList() {
		// Any pageType other than 0, 1 or 2 leaves the list empty, and the later get(selTabIndex)
		// then throws.
		tabParamList.clear();
		if (pageType == 0) {
			tabParamList.add(new TabParam("0", "全部"));
			tabParamList.add(new TabParam("1", "购彩"));
			tabParamList.add(new TabParam("2", "充值"));
			tabParamList.add(new TabParam("3", "派奖"));
			tabParamList.add(new TabParam("4", "提款"));
			tabParamList.add(new TabParam("5", "活动"));
		}else if (pageType == 1) {
			tabParamList.add(new TabParam("0", "全部"));
			tabParamList.add(new TabParam("1", "购彩"));
			tabParamList.add(new TabParam("2", "充值"));
			tabParamList.add(new TabParam("3", "派奖"));
			tabParamList.add(new TabParam("4", "提款"));
			tabParamList.add(new TabParam("6", "退款"));
			tabParamList.add(new TabParam("7", "提成"));
			tabParamList.add(new TabParam("8", "短信定制"));
			tabParamList.add(new TabParam("9", "其它"));
		} else if (pageType == 2) {
			tabParamList.add(new TabParam("0", "全部"));
			tabParamList.add(new TabParam("1", "购彩"));
			tabParamList.add(new TabParam("6", "退款"));
			tabParamList.add(new TabParam("10", "彩金赠送"));
			tabParamList.add(new TabParam("9", "其它"));
		}
	}
	
    public final class TabAdapter extends BaseAdapter
    {
        AccountTransUI owner;

        public final int getCount()
        {
            return this.owner.tabParamList.size();
        }

        public final Object getItem(int position)
        {
            return this.owner.tabParamList.get(position);
        }

        public final long getItemId(int position)
        {
            return position;
        }

        /**
         * Inflates a new tab view on every call without reusing convertView, and highlights the
         * entry at selTabIndex.
         */
        public final View getView(final int position, View convertView, ViewGroup parent) {
			LinearLayout el = (LinearLayout) this.owner.layoutInflater
					.inflate(AppResources.LayoutRes.transTabItem, null);
			final TextView tv;
			tv = (TextView) el.findViewById(AppResources.IdRes.tvTabName);
			tv.setText(owner.tabParamList.get(position).title);
			if (position == this.owner.selTabIndex)
				UiTool.changeBG(tv, AppResources.DrawableRes.tabSelected, owner.context);
			else
				UiTool.changeBG(tv, AppResources.DrawableRes.tabNormal, owner.context);
			if (position == this.getCount() - 1)
				el.findViewById(AppResources.IdRes.tabDivider).setVisibility(View.GONE);
			
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Does the same as changeTabIndex apart from the scroll, and redraws the tabs
					// through notifyDataSetChanged.
					owner.selTabIndex = position;
					owner.transType = owner.tabParamList.get(owner.selTabIndex).type;
					owner.clearData();
					TabAdapter.this.notifyDataSetChanged();
					owner.getTransInfo(owner.transType, owner.interval);
				}
			});
			return el;
		}
    }
    
    /**
     * type is the record code sent in the query, title is the label, and view is filled in by
     * initTabView.
     */
    final class TabParam {
        public String type;
        public String title;
        public TextView view;

        public TabParam(String type, String title) {
            this.type = type;
            this.title = title;
        }
    }
    
	/**
	 * 是否更改页面为新浪支付账户、彩金查询账户
	 */
	public void clickTitleCenter() {
		AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		builder.setItems(new String[] {"新浪支付明细","彩金账户明细"}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Resets to the first tab because the new kind's list can be shorter; index 7 of
				// page kind 1 does not exist among page kind 2's five tabs.
				selTabIndex = 0;
				switch (which) {
					case 0:
						pageType = 1;
						txtTitle.setText("新浪支付明细");
						break;
					case 1:
						pageType = 2;
						txtTitle.setText("彩金账户明细");
						break;
					default:
						break;
				}
				
				// The order matters: rebuild the list, then the tab views from it, then fetch for
				// tab 0.
				initTabParamList();
				initTabView();
				changeTabIndex(selTabIndex);
			}
		});
		builder.create().show();
	}
	
	/**
	 * 选择查询的时间段内容
	 * 
	 */
	public void clickInterval() {
		AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		builder.setItems(new String[] { "今天", "最近一周", "最近一个月", "最近三个月" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears before the switch so PN returns to 1; a which value outside 0 to
						// 3 keeps the previous interval.
						clearData();
						switch (which) {
							case 0:
								interval = "1";
								tvInterval.setText("今天");
								break;
							case 1:
								interval = "7";
								tvInterval.setText("一周");
								break;
							case 2:
								interval = "30";
								tvInterval.setText("一个月");
								break;
							case 3:
								interval = "90";
								tvInterval.setText("三个月");
								break;
						}
						getTransInfo(transType, interval);
					}
				});
		builder.create().show();

	}
	
	/**
	 * 下拉(清空后重新查询)
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Posted to the view's queue, so the clear and the fetch run after the current touch
		// handling.
		pullToRefreshView.post(new Runnable() {
                    @Override
                    public void run() {
                        clearData();
                        getTransInfo(transType, interval);
                    }
                });
	}
	
	/**
	 * 上拉(访问下一页 的查询)
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		pullToRefreshView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Without clearData, PN still holds the page after the last success; a
                        // failed reply leaves PN unchanged, so the next pull asks for the same
                        // page again.
                        getTransInfo(transType, interval);
                    }
                });
	}
	
	/**
	 * 获取查询到的结果
	 * @param recordCode		交易类型
	 * @param interval			查询的时间段
	 */
	public void getTransInfo(String recordCode, String interval) {
		// Asks for 10 rows per page; page kind 0 passes null as the last argument, and the other
		// kinds pass "1" or "2".
		String url = UrlBuilder.getTransQueryUrl(recordCode, interval,
				PN, 10, pageType == 0 ? null : String.valueOf(pageType));
		TransListHandler b = new TransListHandler();
		NetParam p = new NetParam(context, url, b, transHandler, 111);
		netConnect.addNet(p);
		// Closes any dialog still showing before the field is replaced, so an overlapping request
		// does not leave it open.
		if (netDialog != null&&netDialog.isShowing()) {
			netDialog.dismiss();
		}
		netDialog = ProgressDialog.show(context, "", getString(AppResources.StringRes.loading), true, true);
	}
	
	/**
	 * 清理数据
	 */
	private void clearData() {
		PN = 1;
		transListBean = null;
		if (transItemVector != null)
			transItemVector.clear();
		// Tells the list that its rows are gone, so emptied data is not drawn from stale
		// positions.
		transAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 处理返回的交易信息结果
	 */
	private void transResult(){
		if(transListBean != null){
			String resCode = transListBean.getRespCode();
			// "0000" appends the page and advances PN; "9999" only shows the server message;
			// "1111" shows it and opens LoginUI; any other code does nothing.
			if (resCode.equalsIgnoreCase("0000")) {
				transItemVector.addAll(transListBean.getTransItemVector());
				transAdapter.notifyDataSetChanged();
				PN++;
			} else if (resCode.equalsIgnoreCase("9999")) {
				UiTool.DisplayToast(context, transListBean.getRespMesg());
			} else if (resCode.equalsIgnoreCase("1111")) {
				UiTool.DisplayToast(context, transListBean.getRespMesg());
				ActivityTool.forwardTarget(context, LoginUI.class);
			}
		}
	}
	
	
	/**
	 * 处理接收到的交易消息
	 */
	private Handler transHandler = new BaseNetHandler(context) {

		@Override
		public void handleBean(int flag, BaseBean bean) {
			// Every flag lands here, and the cast expects the TransListHandler result.
			transListBean = (TransListBean) bean;
			transResult();
			
		}

		@Override
		public void handleFirst() {
			// Both refresh states are completed, since the handler does not track whether a pull
			// down or a pull up started the request.
			pullToRefreshView.onFooterRefreshComplete();
			pullToRefreshView.onHeaderRefreshComplete();
			if (netDialog != null) {
				netDialog.dismiss();
				netDialog = null;
			}
		}

	};
	
	/**
	 * 交易展示的画面配置
	 *
	 */
	final class TransAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return transItemVector.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the row; the rows are read directly from transItemVector.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TransViewHolder holder;
			// A recycled row reuses its view holder, so findViewById runs only when a row is first
			// inflated.
			if (convertView == null) {
				holder = new TransViewHolder();
				convertView = layoutInflater.inflate(AppResources.LayoutRes.transListItem, null);
				// titleView shows the time and dateView shows the item name, whatever their names
				// suggest.
				holder.titleView = (TextView) convertView.findViewById(AppResources.IdRes.tvTransTime);
				holder.dateView = (TextView) convertView.findViewById(AppResources.IdRes.tvTransItem);
				holder.amountView = (TextView) convertView.findViewById(AppResources.IdRes.tvTransAmount);
				holder.balanceView = (TextView) convertView.findViewById(AppResources.IdRes.tvTransBalance);
				convertView.setTag(holder);
			} else {
				holder = (TransViewHolder) convertView.getTag();
			}
			TransItem item = transItemVector.get(position);
			holder.titleView.setText(item.getTime());// 时间
			holder.dateView.setText(item.getItem());// 项目
			// A value containing "-" is shown as it is in the out colour; otherwise it gets a "+"
			// and the in colour, so "50.00" shows as "+50.00".
			if (item.getType().contains("-")) {
				holder.amountView.setText(item.getType());// type 值
				holder.amountView.setTextColor(getResources().getColor(AppResources.ColorRes.amountOut));
			} else {
				holder.amountView.setText("+" + item.getType());// type 值
				holder.amountView.setTextColor(getResources().getColor(AppResources.ColorRes.amountIn));
			}
			// For the listed logIds, the plain value in the neutral colour replaces the signed
			// text; for example, logId "80" with "50.00" shows "50.00".
			String logId = item.getLogId();// logId值
			// 以下记录类型不加符号，直接显示原值，并使用单独的颜色
			if (logId.equals("20") || logId.equals("21") || logId.equals("22")
					|| logId.equals("23") || logId.equals("24")
					|| logId.equals("25") || logId.equals("26")
					|| logId.equals("30") || logId.equals("31")
					|| logId.equals("32") || logId.equals("33")
					|| logId.equals("34") || logId.equals("35")
					|| logId.equals("36") || logId.equals("101") || logId.equals("103")||logId.equals("80")||logId.equals("81")) {
				holder.amountView.setText(item.getType());// type 值
				holder.amountView.setTextColor(getResources().getColor(AppResources.ColorRes.amountNeutral));
			}			
			// The row's amount field goes into the balance column.
			holder.balanceView.setText(item.getAmount());// amount值

			return convertView;
		}

	}
	
	final class TransViewHolder {
		TextView titleView;
		TextView dateView;
		TextView amountView;
		TextView balanceView;
	}
	
}
