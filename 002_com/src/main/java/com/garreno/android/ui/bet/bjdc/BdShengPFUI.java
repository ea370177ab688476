/*
 * Shows a paged list of matches grouped under end-date headers, lets the user pick outcomes for
 * each match, filter by league and then open the confirm screen. getDuiZhenInfo starts a Net
 * request whose parsed result comes back to BDAgainstHandler with code 49. From there
 * duiZhenInfoResult and bindData merge the page into againstList, endDateList, dateAgainstList and
 * copyDateAgainstList. MyAdapter draws dateAgainstList, and its button handlers keep the static
 * selectBall and the per-button selection vectors in step. clearCacheData resets all of this state
 * and sets the page back to 1 before any fresh query.
 */
package com.garreno.android.ui.bet.bjdc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.bet.bjdc.BdAgainstList;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.bet.ZqDataCenterUI;
import com.garreno.android.ui.control.GCMenuControl;
import com.garreno.android.ui.control.GCTitleControl;
import com.garreno.android.ui.user.operator.LoginUI;
import com.garreno.android.ui.user.operator.UserResgUI;
import com.garreno.android.xmlparser.bet.bjdc.BdAgainstListParser;
import com.garreno.android.ui.DesktopUI;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Screen state lives in instance fields. copyDateAgainstList and selectBall are public static, so
 * every instance shares them and other classes can reach them.
 */
public class BdShengPFUI extends Shopping {
	private Activity context;
	private View moreView;
	private BdAgainstList bdAgainstList;
	private MyAdapter againstAdapter;
	private Button recommendBtn,filterBtn;
	private ProgressBar DZInfogProgress;
	/**
	 * Set from the issue number of each successful response. It is passed to the confirm screen
	 * and to later page and filter queries.
	 */
	public  String nowTerm;
	/**
	 * Time of the last manual refresh, used to allow at most one refresh in any ten-second window.
	 */
	protected Date preFlashDate;
	private GCTitleControl gctitle;
	private GCMenuControl gcMenu;
	private ListView matchLV;
	private TextView spf_totals,spf_selecteds;

	private final int menuHelpId = Menu.FIRST;
	private final int menuRegId = Menu.FIRST + 1;
	private final int menuLoginId = Menu.FIRST + 2;
	/**
	 * All matches from every page loaded so far, in arrival order; bindData reads only the tail
	 * added by the newest page.
	 */
	private Vector<BdAgainstList.MatchBean> againstList = new Vector<BdAgainstList.MatchBean>();
	/**
	 * The adapter's rows: end-date String headers mixed with MatchBean rows. getView tells the two
	 * kinds apart by type.
	 */
	private Vector<Object> dateAgainstList = new Vector<Object>();
	private Vector<String> endDateList = new Vector<String>();
	/**
	 * Page number of the most recent request. It starts at 1, the footer button adds one, and a
	 * failed request subtracts one again so the same page is asked for next time.
	 */
	private int pn = 1;
	/**
	 * Full list of headers and matches with nothing hidden. hideAgainstOfDate rebuilds
	 * dateAgainstList from it.
	 */
	public static Vector<Object> copyDateAgainstList = new Vector<Object>();
	/**
	 * One Vector per chosen match. Element 0 is the match number, followed by the picked values
	 * "3", "1" and/or "0". Its size is the selected-match count shown on screen.
	 */
	public static ArrayList<Vector<String>> selectBall = new ArrayList<Vector<String>>();
	/**
	 * These vectors hold the MatchBean objects whose button of each kind is on, matched with
	 * contains. selectHideBtnVector instead holds end-date strings whose matches are hidden.
	 */
	private Vector<Object> selectDanBtnVector = new Vector<Object>();
	private Vector<Object> selectWinBtnVector = new Vector<Object>();
	private Vector<Object> selectPingBtnVector = new Vector<Object>();
	private Vector<Object> selectLostBtnVector = new Vector<Object>();
	private Vector<Object> selectHideBtnVector = new Vector<Object>();
	private Dialog dialog = null;
	/**
	 * Holds the ticked league names joined with "|", rebuilt by getMatchOfLeagueName before each
	 * filtered request.
	 */
	private StringBuffer leagueNameStr;
	private String[] leagueNameList;
	private boolean[] leagueNameChoice;
	/**
	 * True when at least one league is ticked; it decides which getDuiZhenInfo overload a query
	 * uses.
	 */
	private boolean filterFlag = false;
	/**
	 * True while the recommend mode is active. A recommend click does nothing until a filter click
	 * has set it to false.
	 */
	private boolean isSelected = true;
	/**
	 * Code 49 is the same code both getDuiZhenInfo overloads hand to Net, so only the match-list
	 * result is handled here.
	 */
	private Handler BDAgainstHandler = new BaseNetHandler(this) {
		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			case 49:
				bdAgainstList = (BdAgainstList) baseBean;
				duiZhenInfoResult();
				break;
			default:
				break;
			}
		}

		// Hides the progress bar that each getDuiZhenInfo call makes visible.
		public void handleFirst() {
			DZInfogProgress.setVisibility(View.INVISIBLE);
		}

		// Rolls pn back so the next footer click asks again for the page that failed instead of
		// skipping it.
		public void handleNetError() {
			if (pn > 1)
				pn--;
			super.handleNetError();
		}
	};
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bdspf);
		this.context = BdShengPFUI.this;
		initView();
		setClickListener();
		clearCacheData();
		getDuiZhenInfo(null, Config.DCSFP, pn, 10);
			
		Tool.displaySellStatus(context,Config.BJDC);

	}
	
	/**
	 * The footer is added before setAdapter, which older ListView versions require. buildFooter
	 * also assigns moreView, which bindData later shows or hides.
	 */
	private void initView() {
		spf_totals = (TextView) findViewById(R.id.spf_totals);
		spf_selecteds = (TextView) findViewById(R.id.spf_selecteds);
		gctitle = (GCTitleControl) findViewById(R.id.bdspftitle);
		gctitle.bindLinearLayout(Config.BJDC,
				R.drawable.jclist_top, R.dimen.titleTxtSize);
		gcMenu = (GCMenuControl) findViewById(R.id.bdspf_gcmenu);
		gcMenu.bindLinearLayout(Config.BJDC, R.drawable.jclist_bottom);
		recommendBtn = (Button) findViewById(R.id.matchRecommend);
		filterBtn = (Button) findViewById(R.id.matchFilter);
		DZInfogProgress = (ProgressBar) findViewById(R.id.progressBarLayout);
		matchLV = (ListView) findViewById(R.id.spfLV);
		matchLV.addFooterView(buildFooter());
		againstAdapter = new MyAdapter(this);
		matchLV.setAdapter(againstAdapter);
	}

    /**
     * Joins the elements with single spaces and drops the trailing space. For example
     * ["12","3","1"] gives "12 3 1", and an empty vector gives "".
     */
    public String getVectorStr(Vector<String> vector){
    	StringBuilder sb = new StringBuilder();
    	int len = vector.size();
    	for (int i = 0; i < len; i++) {
			sb.append(vector.elementAt(i)+" ");
		}
    	if (len > 0) {
			sb.deleteCharAt(sb.length()-1);
		}
    	return sb.toString();
    }

	private void setClickListener() {
		// Betting needs a logged-in user; otherwise the login screen opens with this game type.
		gcMenu.bettingBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (null != AppData.userData) {
					checkSelected();
				} else {
					Tool.forwardTarget(context, Config.BJDC,	"lotterytype", LoginUI.class);
				}
			}
		});

		// Clears every pick but keeps the loaded matches. The counts passed to Tool.getBallIsNo
		// are all zero because the vectors were just cleared.
		gcMenu.resetBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 清空投注
				selectBall.clear();
				// 清空各按钮的选中状态
				selectWinBtnVector.clear();
				selectPingBtnVector.clear();
				selectLostBtnVector.clear();
				selectHideBtnVector.clear();
				selectDanBtnVector.clear();
				// 更新投注完毕
				againstAdapter.notifyDataSetChanged();
				spf_selecteds.setText("0");
				Tool.getBallIsNo(selectWinBtnVector.size(),
						selectLostBtnVector.size(), selectPingBtnVector.size(),
						0, 0, 0, 0);
			}
		});

		// Throttles refresh. The seconds come from integer division, so 10.9 s gives 10, which is
		// not more than 10. At least 11 whole seconds must pass, otherwise a toast is shown and
		// preFlashDate is left unchanged.
		gcMenu.playInfoBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (preFlashDate == null) {
					preFlashDate = new Date();
					clearAndQuery();
				} else {
					Date tmpDate = new Date();
					long tm = (tmpDate.getTime() - preFlashDate.getTime()) / 1000;
					if (tm > 10) {
						preFlashDate = tmpDate;
						clearAndQuery();
					} else {
						Tool.DisplayToast(context, context.getString(R.string.after_10_refresh));
					}
				}
			}
		});
	}

	/**
	 * clearCacheData resets pn to 1, so the refresh restarts from the first page. With a filter
	 * active, the league string is rebuilt from the current ticks.
	 */
	private void clearAndQuery() {
		clearCacheData();
		if (filterFlag) {
			getMatchOfLeagueName();
			getDuiZhenInfo(this.nowTerm, Config.DCSFP, pn, 10,
					leagueNameStr.toString());
		} else {
			getDuiZhenInfo(this.nowTerm, Config.DCSFP, pn, 10);
		}
	}

	private void checkSelected() {
		// Compares the number of chosen matches, not single picks, with Config.BD_SPF_MIN.
		if (selectBall.size() >= Config.BD_SPF_MIN) {
			Tool.forwardTarget(this, nowTerm, "nowTerm", BdShengPFConfirmUI.class);
		} else {
			Tool.DisplayToast(context, getResources().getString(R.string.bd_one_select));
		}
	}

	/**
	 * The first item uses the same id whether it is shown as logout or login. Which label appears
	 * depends on userData being present with a response code other than the fail code.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (AppData.userData != null
				&& !AppData.userData.getRespCode().equalsIgnoreCase(
						Config.respCode_fail))
			menu.add(0, menuLoginId, 0,
					getResources().getString(R.string.zhuxiao)).setIcon(
					R.drawable.zhuxiao);
		else
			menu.add(0, menuLoginId, 0,
					getResources().getString(R.string.denglu)).setIcon(
					R.drawable.login);
		menu.add(0, menuRegId, 0, getResources().getString(R.string.zhuce))
				.setIcon(R.drawable.zhuc);
		menu.add(0, menuHelpId, 0, getResources().getString(R.string.waifa))
				.setIcon(R.drawable.zhu_wanfa);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = false;
		Class<?> caizhong;
		switch (item.getItemId()) {
		case menuHelpId:
			caizhong = (Class<?>) Config.CaizhongPlayInfo.get(Config.BJDC);
			Tool.forwardTarget(context, caizhong);
			flag = true;
			break;
		case menuLoginId:
			// Opens the login screen with Config.SSQ as the lottery type extra.
			Tool.forwardTarget(context, Config.SSQ, "lotterytype", LoginUI.class);
			flag = true;
			break;
		case menuRegId:
			Tool.forwardTarget(context, UserResgUI.class);
			flag = true;
			break;
		default:
			break;
		}
		return flag;
	}

	/**
	 * Clears the shared static lists as well as this screen's own, resets the selected count and
	 * sets pn to 1. Every fresh query relies on this reset so that bindData's size bookkeeping
	 * starts from empty.
	 */
	private void clearCacheData() {
		dateAgainstList.clear();
		selectBall.clear();
		againstList.clear();
		copyDateAgainstList.clear();
		endDateList.clear();
		selectWinBtnVector.clear();
		selectPingBtnVector.clear();
		selectLostBtnVector.clear();
		selectHideBtnVector.clear();
		selectDanBtnVector.clear();
		refreshSelectCounts();
		againstAdapter.notifyDataSetChanged();
		pn = 1;
	}

	/**
	 * The URL is built from game id, page and page size only. Each call creates its own parser and
	 * Net, and the result is delivered to BDAgainstHandler with code 49.
	 */
	private void getDuiZhenInfo(String iTerm, String iGameId, int iPn, int iPs) {
		DZInfogProgress.setVisibility(View.VISIBLE);
		String url = BdAgainstList.getBDAgainstURL(iGameId, iPn, iPs);
		BdAgainstListParser bdAgainstListHandler = new BdAgainstListParser();
		Net againstListNet = new Net(this, url, bdAgainstListHandler,BDAgainstHandler, 49);
		againstListNet.start();
	}

	/**
	 * Same flow as the overload above, but the URL also carries the term and the "|"-joined league
	 * filter.
	 */
	private void getDuiZhenInfo(String iTerm, String iGameId, int iPn, int iPs,
			String iFilter) {
		DZInfogProgress.setVisibility(View.VISIBLE);
		String url = BdAgainstList.getBDAgainstURL(iTerm, iGameId, iPn, iPs,
				iFilter);
		BdAgainstListParser bdAgainstListHandler = new BdAgainstListParser();
		Net againstListNet = new Net(this, url, bdAgainstListHandler,BDAgainstHandler, 49);
		againstListNet.start();
	}

	/**
	 * An ok code merges the data and a fail code rolls back pn and shows the server message. Any
	 * other code changes nothing, and a null result shows the network-error toast.
	 */
	private void duiZhenInfoResult() {
		if (bdAgainstList != null) {
			String respCode = bdAgainstList.getRespCode();
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				bindData();
			} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
				if (pn > 1)
					pn--;
				Tool.DisplayToast(this, bdAgainstList.getRespMesg());
			}
		} else {
			Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
		}
	}

	private void bindData() {
		// 网络请求得到的内容分页拼接到已经存在的集合中
		int againstSize = againstList.size();
		int endDateSize = endDateList.size();
		againstList.addAll(bdAgainstList.getMatchList());
		endDateList.addAll(bdAgainstList.getEndTimeList());// 比赛的截止期集合
		int updateAgainstSize = againstList.size();// 当前请求到的对阵列表大小
		int updateEndDateSize = endDateList.size();// 当前请求到的比赛日集合大小
		int dateAgainstSize = dateAgainstList.size();

		// 将比赛截止期集合和比赛集合添加到主页面要展示的集合中
		for (int i = endDateSize; i < updateEndDateSize; i++) {
			String endDate = endDateList.elementAt(i);
			if (!dateAgainstList.contains(endDate))
				dateAgainstList.add(endDate); // 第一次添加比赛日期
			// 遍历比赛集合，截止期相同的放在一起
			for (int j = againstSize; j < updateAgainstSize; j++) {
				BdAgainstList.MatchBean matchBean = againstList.elementAt(j);
				if (matchBean.getEndTime().equalsIgnoreCase(endDate))
					dateAgainstList.add(againstList.elementAt(j));

			}
		}
		againstAdapter.notifyDataSetChanged();

		// Only the rows added by this page are copied, so copyDateAgainstList grows page by page
		// alongside dateAgainstList.
		copyDateAgainstList.addAll(dateAgainstList.subList(dateAgainstSize, dateAgainstList.size()));
		spf_totals.setText(bdAgainstList.getTotal());
		nowTerm = bdAgainstList.getISSueNo();
		// A page with ten or more new matches may have a next page. For example 10 new matches on
		// page 1 shows the footer, while 7 new matches on any page hides it. On later full pages
		// the footer keeps its current visibility.
		if (updateAgainstSize - againstSize >= 10) {
			if (pn == 1)
				moreView.setVisibility(View.VISIBLE);
		} else {
			moreView.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the visible rows from copyDateAgainstList. Headers are always kept, once each.
	 * Matches are dropped when their end time is in selectHideBtnVector. For example, with D1
	 * hidden the list becomes D1, D2, match of D2.
	 */
	private void hideAgainstOfDate() {
		dateAgainstList.clear();
		int againstSize = copyDateAgainstList.size();
		for (int j = 0; j < againstSize; j++) {
			Object obj = copyDateAgainstList.elementAt(j);
			if (obj instanceof BdAgainstList.MatchBean) {
				BdAgainstList.MatchBean duizheCon = (BdAgainstList.MatchBean) obj;
				if (!selectHideBtnVector.contains(duizheCon.getEndTime()))
					dateAgainstList.add(obj);
			} else {
				String endDate = obj.toString();
				if (!dateAgainstList.contains(endDate))
					dateAgainstList.add(endDate);
			}
		}
		againstAdapter.notifyDataSetChanged();
	}

	/**
	 * 推荐赛事－过滤按钮触发事件
	 */
    @SuppressWarnings("deprecation")
	public void bdspf_filterClick(View v) {
		isSelected = false;
		assemblyLeagueName();
		initFilterDialog(leagueNameList, leagueNameChoice);
		Tool.changeBG(v, R.drawable.jclist_saixuan_fouce,context);
		Tool.changeBG(recommendBtn, R.drawable.jclist_tuijian,context);
	}

	/**
	 * 推荐赛事－推荐按钮触发事件
	 */
    @SuppressWarnings("deprecation")
	public void bdspf_recommendClick(View v) {
		// Acts only when leaving filter mode: it drops the filter, clears cached data and reloads
		// page 1 without a league string.
		if (isSelected == false) {
			clearCacheData();
			filterFlag = false;
			isSelected = true;
			Tool.changeBG(v, R.drawable.jclist_tuijian_fouce,context);
			Tool.changeBG(filterBtn, R.drawable.jclist_saixuan,context);
			getDuiZhenInfo(nowTerm, Config.DCSFP, pn, 10);

		}
	}

	private void assemblyLeagueName() {
		// The arrays are built only once, from the first response that is present. Later responses
		// do not change the league list or the ticks.
		if (leagueNameList == null && leagueNameChoice == null&& bdAgainstList != null) {
			int size = bdAgainstList.getLeagueNameList().size();
			leagueNameList = new String[size];
			leagueNameChoice = new boolean[size];
			for (int i = 0; i < size; i++) {
				leagueNameList[i] = bdAgainstList.getLeagueNameList().elementAt(i);
				leagueNameChoice[i] = false;
			}
		} else
			return;
	}

	/**
	 * iFlags is the same array as leagueNameChoice, and the listener writes each tick straight
	 * into it. Ticks changed before the dialog is closed with the negative button therefore stay
	 * in the array and show again the next time it opens.
	 */
	private void initFilterDialog(String[] iNamelist,
			boolean[] iFlags) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.bd_filter_leagueName);
		builder.setMultiChoiceItems(iNamelist, iFlags,
				new DialogInterface.OnMultiChoiceClickListener() {
					public void onClick(DialogInterface dialog, int which,
							boolean isChecked) {
						leagueNameChoice[which] = isChecked;// 更新选中的状态
					}
				});
		builder.setPositiveButton(R.string.bd_filter_OK,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Hides the footer, recomputes filterFlag from the ticks and resets to
						// page 1 before querying, with or without the league string.
						moreView.setVisibility(View.GONE);
						checkFilterChecked();
						clearCacheData();
						if (filterFlag) {
							getMatchOfLeagueName();
							getDuiZhenInfo(nowTerm, Config.DCSFP, pn,
									10, leagueNameStr.toString());
						} else {
							getDuiZhenInfo(nowTerm, Config.DCSFP, pn,
									10);
						}
					}
				});
		builder.setNegativeButton("关闭",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Sets filterFlag to true as soon as one tick is found, and false when there are none or no
	 * array exists.
	 */
	private void checkFilterChecked() {
		filterFlag = false;
		if (leagueNameChoice == null)
			return;
		int size = leagueNameChoice.length;
		for (int i = 0; i < size; i++) {
			if (leagueNameChoice[i]) {
				filterFlag = true;
				return;
			}
		}
	}

	private void getMatchOfLeagueName() {
		// Joins the ticked names with "|". For example, names {A,B,C} with ticks {true,false,true}
		// give "A|C". This needs leagueNameList to be built already.
		leagueNameStr = new StringBuffer();
		int leagueNameSize = leagueNameList.length;
		for (int i = 0; i < leagueNameSize; i++) {
			if (leagueNameChoice[i]) {
				if (leagueNameStr.length() > 0)
					leagueNameStr.append("|");
				leagueNameStr.append(leagueNameList[i]);
			}
		}
	}

	private void refreshSelectCounts() {
		spf_selecteds.setText(String.valueOf(selectBall.size()));
	}

	protected View buildFooter() {
		// Created hidden; bindData shows it once page 1 comes back full.
		moreView = LayoutInflater.from(this).inflate(R.layout.jclistmore,null);
		moreView.setVisibility(View.GONE);
		Button morebtn = (Button) moreView.findViewById(R.id.morelistbtn);
		morebtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// pn is raised before the request. If the request fails, the handler or
				// duiZhenInfoResult lowers it again.
				pn += 1;
				if (filterFlag) {
					getMatchOfLeagueName();
					getDuiZhenInfo(nowTerm, Config.DCSFP, pn, 10,
							leagueNameStr.toString());
				} else {
					getDuiZhenInfo(nowTerm, Config.DCSFP, pn, 10);
				}
			}
		});
		return moreView;
	}

	/**
	 * Back clears the shown rows and the shared picks, opens DesktopUI.GC and consumes the key.
	 * Other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyDown = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			dateAgainstList.clear();
			selectBall.clear();
			Tool.forwardTarget(this,  DesktopUI.GC);
			keyDown = true;
			break;
		default:
			keyDown = super.onKeyDown(keyCode, event);
			break;
		}
		return keyDown;
	}


	/**
	 * Reads the outer activity's dateAgainstList directly, so every change to that list must be
	 * followed by notifyDataSetChanged.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private String SP = "SP";
		private String shen,ping,fu;
		public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			shen = context.getString(R.string.sheng);
			ping = context.getString(R.string.ping);
			fu = context.getString(R.string.fu);
		}

		@Override
		public int getCount() {
			return dateAgainstList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return dateAgainstList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final Object obj = dateAgainstList.elementAt(position);
			// 两种条目布局不同，每次都重新创建视图
			if (obj instanceof BdAgainstList.MatchBean) {
				AgainstViewHolder holder = new AgainstViewHolder();
				convertView = mInflater.inflate(R.layout.spf_item, null);
				holder.leagueNameTV = (TextView) convertView.findViewById(R.id.spf_item_leaguename);
				holder.endtimeHM = (TextView) convertView.findViewById(R.id.spf_item_endtimehm);
				holder.zhuduiTV = (TextView) convertView.findViewById(R.id.spf_item_zd);
				holder.rangQiuTV = (TextView) convertView.findViewById(R.id.spf_item_rq);
				holder.keduiTV = (TextView) convertView.findViewById(R.id.spf_item_kd);
				holder.winBTN = (Button) convertView.findViewById(R.id.spf_item_win);
				holder.lostBTN = (Button) convertView.findViewById(R.id.spf_item_lose);
				holder.pingBTN = (Button) convertView.findViewById(R.id.spf_item_ping);
				holder.baoBTN = (Button) convertView.findViewById(R.id.spf_item_bao);
				holder.xi = (ImageView) convertView.findViewById(R.id.zq_xi);
				convertView.setTag(holder);
				final BdAgainstList.MatchBean duizheCon = (BdAgainstList.MatchBean) obj;
				holder.leagueNameTV.setText(duizheCon.getMatchName());
				holder.endtimeHM.setText(duizheCon.getEndTimeHM());
				holder.zhuduiTV.setText(duizheCon.getHomeTeam());
				holder.rangQiuTV.setText("(" + duizheCon.getConcede() + ")");
				holder.keduiTV.setText(duizheCon.getGuestTeam());
				// Each button label joins the outcome text, "SP" and the match's value for the
				// key: "3" for the win button, "0" for the lost button and "1" for the ping
				// button.
				holder.winBTN.setText(shen + SP + duizheCon.getSpValue("3"));
				holder.lostBTN.setText(fu + SP + duizheCon.getSpValue("0"));
				holder.pingBTN.setText(ping + SP + duizheCon.getSpValue("1"));
				holder.xi.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// 主队|客队|比赛时间|截止期
						ArrayList<String> paramList = new ArrayList<String>(3);
						// Spaces are removed from team names, and a null name becomes "". Four
						// values are added even though the list starts with capacity 3, so it
						// simply grows.
						paramList.add(replaceSpace(duizheCon.getHomeTeam()));
						paramList.add(replaceSpace(duizheCon.getGuestTeam()));
						paramList.add(duizheCon.getEndTimeVo() + " "+ duizheCon.getMatchTimeHM());
						paramList.add(duizheCon.getEndTime());
						Tool.forwardTarget(context, ZqDataCenterUI.class,"paramList", paramList);
					}

				});

				// b is the same row object as obj and serves as the key in the selection vectors.
				final Object b = getItem(position);
				holder.winBTN.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// recordSelect updates selectBall and recordSelectBtn updates the button
						// vector. Both toggle, so they stay in step only if they are always called
						// together.
						recordSelect(position, "3");
						recordSelectBtn(b, selectWinBtnVector, v);
					}
				});
				holder.lostBTN.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						recordSelect(position, "0");
						recordSelectBtn(b, selectLostBtnVector, v);
					}
				});
				holder.pingBTN.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						recordSelect(position, "1");
						recordSelectBtn(b, selectPingBtnVector, v);
					}
				});
				final Button winBTN = holder.winBTN;
				final Button pingBTN = holder.pingBTN;
				final Button lostBTN = holder.lostBTN;
				// If all three outcomes are on, all three are turned off and the match's
				// selectBall entry is removed. Otherwise only the missing outcomes are turned on,
				// and the entry is replaced with match number, "3", "1", "0". Tool.getBallIsNo
				// then gets the new counts.
				holder.baoBTN.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (selectWinBtnVector.contains(b)
								&& selectLostBtnVector.contains(b)
								&& selectPingBtnVector.contains(b)) {
							recordSelectBtn(b, selectWinBtnVector, winBTN);
							recordSelectBtn(b, selectLostBtnVector, lostBTN);
							recordSelectBtn(b, selectPingBtnVector, pingBTN);
							recordQuanSelect(position, false);
							recordSelectQuan(b, v, false);
						} else {
							if (!selectWinBtnVector.contains(b))
								recordSelectBtn(b, selectWinBtnVector, winBTN);
							if (!selectLostBtnVector.contains(b))
								recordSelectBtn(b, selectLostBtnVector, lostBTN);
							if (!selectPingBtnVector.contains(b))
								recordSelectBtn(b, selectPingBtnVector, pingBTN);
							recordQuanSelect(position, true);
							recordSelectQuan(b, v, true);
						}
						Tool.getBallIsNo(selectWinBtnVector.size(),
								selectLostBtnVector.size(),
								selectPingBtnVector.size(), 0, 0, 0, 0);
					}
				});
				// Views are recreated for every row, so button backgrounds are repainted here from
				// the vectors on each call.
				if (b != null) {
					if (selectDanBtnVector.contains(b))
						Tool.setViewBGImag(holder.baoBTN, R.drawable.bao,
								context);
					else
						Tool.setViewBGImag(holder.baoBTN, R.drawable.baono,
								context);

					if (selectWinBtnVector.contains(b))
						Tool.setViewBGImag(holder.winBTN,
								R.drawable.jclist_fouce, context);
					else
						Tool.setViewBGImag(holder.winBTN,
								R.drawable.jclist_item, context);

					if (selectPingBtnVector.contains(b))
						Tool.setViewBGImag(holder.pingBTN,
								R.drawable.jclist_fouce, context);
					else
						Tool.setViewBGImag(holder.pingBTN,
								R.drawable.jclist_item, context);

					if (selectLostBtnVector.contains(b))
						Tool.setViewBGImag(holder.lostBTN,
								R.drawable.jclist_fouce, context);
					else
						Tool.setViewBGImag(holder.lostBTN,
								R.drawable.jclist_item, context);
				}
			} else {
				// Header row: tapping it toggles whether that end date's matches are hidden, then
				// rebuilds the visible list.
				EndDateViewHolder holder = new EndDateViewHolder();
				convertView = mInflater.inflate(R.layout.spf_date_item,null);
				holder.endDateTV = (TextView) convertView.findViewById(R.id.spf_item_date);
				holder.hideBTN = (Button) convertView.findViewById(R.id.spf_item_hide);
				convertView.setTag(holder);
				String endDate = obj.toString();
				holder.endDateTV.setText(endDate);
				convertView.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// The row is read again at click time from dateAgainstList, which
						// hideAgainstOfDate may have rebuilt since the view was made.
						Object obj = dateAgainstList.elementAt(position);
						recordSelectHide(obj, selectHideBtnVector, v);
						hideAgainstOfDate();
					}
				});
				Object b = getItem(position);
				if (b != null) {
					// The icon shows whether this end date is currently in the hidden set.
					if (selectHideBtnVector.contains(b))
						Tool.setViewBGImag(holder.hideBTN,
								R.drawable.jc_shangla, context);
					else
						Tool.setViewBGImag(holder.hideBTN, R.drawable.jc_xiala,
								context);
				}
			}
			return convertView;
		}
		private String replaceSpace(String str){
			return (str != null) ? str.replaceAll(" ", "") : "";
		}
		/**
		 * Toggles membership of the end date and sets the icon on the clicked view.
		 * hideAgainstOfDate then notifies the adapter, so getView repaints the row.
		 */
		private void recordSelectHide(Object object,
				Vector<Object> objectVector, View v) {
			if (objectVector.contains(object)) {
				objectVector.remove(object);
				Tool.setViewBGImag(v, R.drawable.jc_shangla, context);
			} else {
				objectVector.add(object);
				Tool.setViewBGImag(v, R.drawable.jc_xiala, context);
			}
		}

		/**
		 * Adds or removes the match in selectDanBtnVector and swaps the baoBTN icon, but only when
		 * membership would actually change.
		 */
		private void recordSelectQuan(Object object, View v,
				boolean isSelect) {
			if (isSelect) // 选中
			{
				if (!selectDanBtnVector.contains(object)) {
					selectDanBtnVector.add(object);
					Tool.setViewBGImag(v, R.drawable.bao, context);
				}
			} else// 取消选择
			{
				if (selectDanBtnVector.contains(object)) {
					selectDanBtnVector.remove(object);
					Tool.setViewBGImag(v, R.drawable.baono, context);
				}
			}
		}

		/**
		 * Finds the match's entry by number, ignoring case. Selecting replaces its content with
		 * all three values, and deselecting removes it. When no entry exists, one is created only
		 * when selecting. The break right after remove keeps the loop index valid.
		 */
		private void recordQuanSelect(int position, boolean isSelect) {
			BdAgainstList.MatchBean duizheCon = (BdAgainstList.MatchBean) dateAgainstList.elementAt(position);
			String matchNo = duizheCon.getMatchNo();
			boolean isSel = false;
			int selectBallLen = selectBall.size();
			for (int i = 0; i < selectBallLen; i++) {
				Vector<String> selectCon = selectBall.get(i);
				if (selectCon.firstElement().equalsIgnoreCase(matchNo)) {
					selectCon.clear();
					if (isSelect) {
						selectCon.add(matchNo);
						selectCon.add("3");
						selectCon.add("1");
						selectCon.add("0");
					} else {
						selectBall.remove(i);
					}
					isSel = true;
					break;
				} else {
					continue;
				}
			}
			if (!isSel) {
				if (isSelect) {
					Vector<String> selectCon = new Vector<String>();
					selectCon.add(matchNo);
					selectCon.add("3");
					selectCon.add("1");
					selectCon.add("0");
					selectBall.add(selectCon);
				}
			}
			refreshSelectCounts();
		}

		/**
		 * 切换按钮的选中状态
		 * 
		 * @param object
		 *            按钮所属的对阵
		 * @param objectVector
		 *            记录该类按钮选中对阵的集合
		 * @param v
		 *            被点击的按钮
		 */
		@SuppressWarnings("deprecation")
		private void recordSelectBtn(Object object,
				Vector<Object> objectVector, View v) {
			// Deselecting a button also drops the match from selectDanBtnVector and refreshes the
			// list, so that row's baoBTN icon is repainted as off.
			if (objectVector.contains(object)) {

				objectVector.remove(object);
				Tool.setViewBGImag(v, R.drawable.jclist_item, context);

				// 如果该按钮又是胆码，需要进一步判断
				if (selectDanBtnVector.contains(object)) {
					selectDanBtnVector.remove(object);
					againstAdapter.notifyDataSetChanged();
				}
			} else {
				objectVector.add(object);
				Tool.setViewBGImag(v, R.drawable.jclist_fouce, context);
			}
		}

		/**
		 * Toggles one value in the match's entry. For example ["12","3"] plus "1" gives
		 * ["12","3","1"], then "3" gives ["12","1"], then "1" leaves ["12"], which is removed. If
		 * the entry holds ")", a new value is put before its last two elements. An entry of three
		 * elements holding "(" and ")" counts as empty and is removed.
		 */
		private void recordSelect(int position, String value) {
			boolean selectedFlag = false;
			BdAgainstList.MatchBean duizheCon = (BdAgainstList.MatchBean) dateAgainstList.elementAt(position);
			String matchNo = duizheCon.getMatchNo();
			int selectBallLen = selectBall.size();
			for (int i = 0; i < selectBallLen; i++) {
				Vector<String> selectCon = selectBall.get(i);
				if (selectCon.firstElement().equalsIgnoreCase(matchNo)) {
					if (selectCon.contains(value)) {
						selectCon.remove(value);
					} else {
						if (selectCon.contains(")")) {
							selectCon.add(selectCon.size() - 2, value);
						} else {
							selectCon.add(value);
						}
					}
					selectedFlag = true;
					if (selectCon.size() == 1) {
						selectBall.remove(i);
					} else if (selectCon.size() == 3 && selectCon.contains("(")
							&& selectCon.contains(")")) {
						selectBall.remove(i);
					} else
						selectBall.set(i, selectCon);
					break;
				} else {
					continue;
				}
			}
			if (!selectedFlag) {
				Vector<String> selectCon = new Vector<String>();
				selectCon.add(matchNo);
				selectCon.add(value);
				selectBall.add(selectCon);
			}
			refreshSelectCounts();
		}
	}

	/**
	 * View references for one match row, stored as the row view's tag.
	 */
	public final class AgainstViewHolder {
		public TextView leagueNameTV, endtimeHM, zhuduiTV, rangQiuTV, keduiTV;
		public Button winBTN, lostBTN, pingBTN, baoBTN;
		public ImageView xi;
	}

	/**
	 * View references for one end-date header row, stored as the row view's tag.
	 */
	public final class EndDateViewHolder {
		public TextView endDateTV;
		public Button hideBTN;
	}
}
