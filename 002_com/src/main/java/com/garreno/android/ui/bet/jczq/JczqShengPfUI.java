/*
 * Lists win/draw/loss matches for one football betting play and records the outcomes the user
 * taps, for a later confirm screen. Pages of matches are fetched through Net with a parser and
 * come back to JCZQAgainstHandler. bindData then groups them under end-date header strings in
 * dateAgainstList, which MyAdapter renders, and appends the same entries to the static
 * copyDateAgainstList. Taps on match buttons update the static selectBall plus per-outcome vectors
 * of MatchBean objects that drive button colours on redraw. Hiding a date rebuilds dateAgainstList
 * from the copy, and the bet button needs a logged-in user and enough selections before opening
 * JczqConfirmShengPfUI.
 */
package com.garreno.android.ui.bet.jczq;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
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
import com.garreno.android.data.bet.jczq.JczqAgainstList;
import com.garreno.android.data.bet.jczq.JczqAgainstList.MatchBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.bet.ZqDataCenterUI;
import com.garreno.android.ui.control.GCMenuControl;
import com.garreno.android.ui.control.GCTitleControl;
import com.garreno.android.ui.user.operator.LoginUI;
import com.garreno.android.ui.user.operator.UserResgUI;
import com.garreno.android.xmlparser.bet.jczq.JczqAgainstListParser;
import com.garreno.android.ui.DesktopUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class JczqShengPfUI extends Shopping {
	private GCTitleControl gctitle;
	private GCMenuControl gcMenu;
	private Button recommendBtn,filterBtn;
	private ProgressBar DZInfogProgress;
	private Activity context;
	private ListView matchLV;
	private MyAdapter againstAdapter;
	private View moreView;
	private final int menuGuideId = Menu.FIRST, menuRegId = Menu.FIRST + 1, menuLoginId = Menu.FIRST + 2;
	private final String JCZQSPFInitFlag = "JCZQSPFInit";
	private boolean JCZQSPFInit = false;
	private JczqAgainstList jczqAgainstList;
	private Vector<MatchBean> againstList = new Vector<MatchBean>();// 返回的所有赛程列表
	/**
	 * Holds end-date header Strings and MatchBean rows in display order, each header before the
	 * matches ending on that date; MyAdapter reads only this list, so it must be rebuilt whenever
	 * dates are hidden.
	 */
	private Vector<Object> dateAgainstList = new Vector<Object>();// 日期+相同日期所有赛程列表
	/**
	 * Keeps every loaded header and match, hidden ones included, so hideAgainstOfDate can rebuild
	 * the visible list; being static, it outlives this activity until clearCacheData empties it.
	 */
	public static Vector<Object> copyDateAgainstList = new Vector<Object>();// 显示的备份信息
																		// 包含“隐藏”信息
	private Vector<String> endDateList = new Vector<String>();// 返回的所有截止日期列表
	/**
	 * Raised by the footer button, lowered again when a page fails, and set back to 1 by
	 * clearCacheData.
	 */
	private int pn = 1;// 页码
	private TextView spf_totals, spf_selecteds;
	/**
	 * Each entry is a Vector of publish time, match number and a HashMap from outcome code to its
	 * sp value, followed by "(" and ")" once the match is marked as dan; its size is the
	 * selected-match count shown on screen.
	 */
	public static ArrayList<Vector<Object>> selectBall = new ArrayList<Vector<Object>>();
	private Vector<Object> selectDanBtnVector = new Vector<Object>();// 胆号按钮选中的Vector
	/**
	 * These hold MatchBean objects, not codes, and only decide which buttons getView colours as
	 * selected; selectBall holds the data that is actually bet.
	 */
	private Vector<Object> selectWinBtnVector = new Vector<Object>(), selectPingBtnVector = new Vector<Object>(),selectLostBtnVector = new Vector<Object>();// 选中的场次（胜平负）
	/**
	 * Holds end-date header Strings; a match is hidden when its end time equals one of them.
	 */
	private Vector<Object> selectHideBtnVector = new Vector<Object>(); // 隐藏按钮选中的Vector
	private Dialog dialog;
	private StringBuffer leagueNameStr;
	private boolean filterFlag = false;// 过虑标志
	/**
	 * Parallel arrays: leagueNameChoice[i] is the tick for leagueNameList[i]; both are filled once
	 * by assemblyLeagueName.
	 */
	private String[] leagueNameList;
	private boolean[] leagueNameChoice;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jclist_spf);
		context = this;
		// initView must run before the first fetch, because getDuiZhenInfo shows the progress bar
		// and bindData toggles the footer view it creates.
		initView();
		getDuiZhenInfo(Config.JCZQSPF, pn);
		setClickListener();
		// Also empties the static selectBall and copyDateAgainstList, which can still hold entries
		// from an earlier instance of this screen.
		clearCacheData();
		Tool.displaySellStatus(context, Config.JCZQ);
	}

	private void initView() {
		spf_totals = (TextView) findViewById(R.id.spf_totals);
		spf_selecteds = (TextView) findViewById(R.id.spf_selecteds);
		gctitle = (GCTitleControl) findViewById(R.id.jczqspftitle);
		gctitle.bindLinearLayout(Config.JCZQSPF, R.drawable.jclist_top, R.dimen.titleTxtSize);
		gcMenu = (GCMenuControl) findViewById(R.id.jczqspf_gcmenu);
		gcMenu.bindLinearLayout(Config.JCZQ, R.drawable.jclist_bottom);
		recommendBtn = (Button) findViewById(R.id.matchRecommend);
		filterBtn = (Button) findViewById(R.id.matchFilter);
		DZInfogProgress = (ProgressBar) findViewById(R.id.progressBarLayout);
		matchLV = (ListView) findViewById(R.id.spfLV);
		// The footer is added before setAdapter, which older ListView versions require.
		matchLV.addFooterView(buildFooter());
		againstAdapter = new MyAdapter(this);
		matchLV.setAdapter(againstAdapter);
	}
	
	private void setClickListener(){
		// 投注事件
		gcMenu.bettingBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A logged-out user is sent to LoginUI with the lottery type instead of reaching
				// the selection check.
				if (AppData.userData != null) {
					checkSelected();
				} else {
					Tool.forwardTarget(context, Config.JCZQ, "lotterytype", LoginUI.class);
				}
			}
		});

		// 重置事件
		gcMenu.resetBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Clears every selection store at once so the rows, the count label and the
				// inherited money and combCounts fields all drop to zero together; the vectors are
				// already empty when their sizes are passed to getBallIsNo.
				selectBall.clear();
				selectWinBtnVector.clear();
				selectPingBtnVector.clear();
				selectLostBtnVector.clear();
				selectHideBtnVector.clear();
				selectDanBtnVector.clear();
				againstAdapter.notifyDataSetChanged();
				money = 0;
				combCounts = 0;
				spf_selecteds.setText("0");
				Tool.getBallIsNo(selectWinBtnVector.size(), selectLostBtnVector.size(), selectPingBtnVector.size(), 0, 0, 0, 0);
			}
		});
	}

	/**
	 * 标题栏目创建
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// The login item shows a logout label only for a user whose response code is not the fail
		// code; either label opens LoginUI.
		if ((AppData.userData != null) && !AppData.userData.getRespCode().equalsIgnoreCase(Config.respCode_fail))
			menu.add(0, menuLoginId, 0, getResources().getString(R.string.zhuxiao)).setIcon(R.drawable.zhuxiao);
		else
			menu.add(0, menuLoginId, 0, getResources().getString(R.string.denglu)).setIcon(R.drawable.login);
		menu.add(0, menuRegId, 0, getResources().getString(R.string.zhuce)).setIcon(R.drawable.zhuc);
		return true;
	}

	/**
	 * 标题选项事件
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		case menuRegId:
			Tool.forwardTarget(context, UserResgUI.class);
			break;
		case menuLoginId:
			Tool.forwardTarget(context, Config.JCZQ, "lotterytype", LoginUI.class);
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
	
	/**
	 * 清空缓存信息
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
		// Resetting the page here means any fetch started after clearCacheData asks for the first
		// page.
		pn = 1;
		Tool.getBallIsNo(selectWinBtnVector.size(), selectLostBtnVector.size(), selectPingBtnVector.size(), 0, 0, 0, 0);
	}

	/**
	 * 获取对阵列表信息
	 */
	private void getDuiZhenInfo(String iGameId, int iPn) {
		DZInfogProgress.setVisibility(View.VISIBLE);
		String url = JczqAgainstList.getJCZQAgainstURL(iGameId, iPn);
		JczqAgainstListParser bdAgainstListHandler = new JczqAgainstListParser();
		// The same 52 is checked in handleBean to pick this response.
		Net againstListNet = new Net(this, url, bdAgainstListHandler, JCZQAgainstHandler, 52);
		againstListNet.start();
	}

	/**
	 * 按联赛筛选的对阵列表信息
	 */
	private void getDuiZhenInfo(String iGameId, int iPn, String iFilter) {
		DZInfogProgress.setVisibility(View.VISIBLE);
		String url = JczqAgainstList.getJCZQAgainstURL(iGameId, iPn, iFilter);
		JczqAgainstListParser jczqAgainstListHandler = new JczqAgainstListParser();
		Net againstListNet = new Net(this, url, jczqAgainstListHandler, JCZQAgainstHandler, 52);
		againstListNet.start();
	}

	/**
	 * 返回解析信息
	 */
	private Handler JCZQAgainstHandler = new BaseNetHandler(this) {
		public void handleFirst() {
			DZInfogProgress.setVisibility(View.INVISIBLE);
		};

		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			case 52:
				jczqAgainstList = (JczqAgainstList) baseBean;
				duiZhenInfoResult();
				break;
			default:
				break;
			}
		}

		public void handleNetError() {
			// Rolls the page back so pressing the footer button again asks for the same page.
			if (pn > 1)
				pn--;
			super.handleNetError();
		}
	};

	/**
	 * 处理对阵信息
	 */
	private void duiZhenInfoResult() {
		// A null list means nothing was parsed and gives a network-error toast; a response code
		// that is neither ok nor fail is ignored.
		if (jczqAgainstList != null) {
			String respCode = jczqAgainstList.getRespCode();
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				bindData();
			} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
				// As in handleNetError, the failed page is taken back so it can be retried.
				if (pn > 1)
					pn--;
				Tool.DisplayToast(this, jczqAgainstList.getRespMesg());
			}
		} else
			Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
	}

	/**
	 * 显示数据
	 */
	private void bindData() {
		// Sizes are taken before appending so only the newly loaded tail is grouped below.
		int againstSize = againstList.size();
		int endDateSize = endDateList.size();
		againstList.addAll(jczqAgainstList.getMatchList());
		endDateList.addAll(jczqAgainstList.getEndTimeList());
		int updateAgainstSize = againstList.size();
		int updateEndDateSize = endDateList.size();
		int dateAgainstSize = dateAgainstList.size();
		// Each new end date gets one header, added only if it is not already listed, followed by
		// the new matches whose end time equals it. For example, matches ending D1, D1, D2 with
		// end dates D1, D2 append D1, m1, m2, D2, m3. A date header already present from an
		// earlier page is not repeated, but its new matches are still appended at the end.
		if (updateAgainstSize - againstSize > 0) {
			for (int i = endDateSize; i < updateEndDateSize; i++) {
				String endDate = endDateList.elementAt(i);
				if (!dateAgainstList.contains(endDate)) {
					dateAgainstList.add(endDate);
				}
				for (int j = againstSize; j < updateAgainstSize; j++) {
					MatchBean matchBean = againstList.elementAt(j);
					if (matchBean.getEndTime().equalsIgnoreCase(endDate)) {
						dateAgainstList.add(againstList.elementAt(j));
					}
				}
			}
			againstAdapter.notifyDataSetChanged();
			// Only the entries this page added are copied, so the backup grows in step with the
			// visible list.
			copyDateAgainstList.addAll(dateAgainstList.subList(dateAgainstSize, dateAgainstList.size()));
			spf_totals.setText(jczqAgainstList.getTotal());
			// The footer appears only when the first page brings at least 10 matches; a later page
			// with fewer than 10 hides it, and one with 10 or more leaves it as it was.
			if (updateAgainstSize - againstSize >= 10) { // 是否需要显示更多按钮
				if (pn == 1) {
					moreView.setVisibility(View.VISIBLE);
				}
			} else {
				moreView.setVisibility(View.GONE);
			}
		} else {
			moreView.setVisibility(View.GONE);
			Tool.DisplayToast(this, getString(R.string.NO_DATA));
		}
	}

	/**
	 * 隐藏某日对阵
	 */
	private void hideAgainstOfDate() {
		// Headers are always kept (once each), while a match is dropped when its end time is among
		// the hidden dates, so a hidden date still shows its header.
		dateAgainstList.clear();
		int againstSize = copyDateAgainstList.size();
		for (int j = 0; j < againstSize; j++) {
			Object obj = copyDateAgainstList.elementAt(j);
			if (obj instanceof MatchBean) {
				MatchBean duizheCon = (MatchBean) obj;
				if (!selectHideBtnVector.contains(duizheCon.getEndTime())) {
					dateAgainstList.add(obj);
				}
			} else {
				String endDate = obj.toString();
				if (!dateAgainstList.contains(endDate)) {
					dateAgainstList.add(endDate);
				}
			}
		}
		againstAdapter.notifyDataSetChanged();
	}

	/**
	 * 筛选
	 */
	public void jczqspf_filterClick(View v) {
		// The league list comes from the first loaded response and is kept, so earlier ticks show
		// again when the dialog reopens.
		assemblyLeagueName();
		initFilterDialog(leagueNameList, leagueNameChoice);
		setFocus(v, R.drawable.jclist_saixuan_fouce);
	}
	
	public void jczqspf_recommendClick(View v) {
		// clearCacheData resets pn to 1 and filterFlag is cleared, so this reloads the first
		// unfiltered page; the league ticks in leagueNameChoice are not reset.
		clearCacheData();
		againstAdapter.notifyDataSetChanged();
		filterFlag = false;
		getDuiZhenInfo(Config.JCZQSPF, pn);
		setFocus(v, R.drawable.jclist_tuijian_fouce);
	}
	
	private void setFocus(View v, int imageID){
		Tool.changeBallColor(recommendBtn, R.drawable.jclist_tuijian, R.color.black, context);
		Tool.changeBallColor(filterBtn, R.drawable.jclist_saixuan, R.color.black, context);
		Tool.changeBallColor(v, imageID, R.color.selectBallTxt, context);	
	}

	private void assemblyLeagueName() {
		// Builds the arrays only once; if nothing has loaded yet they stay null and the dialog is
		// built with no items.
		if (leagueNameList == null && leagueNameChoice == null && jczqAgainstList != null) {
			int size = jczqAgainstList.getLeagueNameList().size();
			leagueNameList = new String[size];
			leagueNameChoice = new boolean[size];
			for (int i = 0; i < size; i++) {
				leagueNameList[i] = jczqAgainstList.getLeagueNameList().elementAt(i);
				leagueNameChoice[i] = false;
			}
		}
	}

	/**
	 * 初始化联赛筛选对话框
	 */
	private void initFilterDialog(String[] iNamelist, boolean[] iFlags) {
		Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.bd_filter_leagueName);
		builder.setMultiChoiceItems(iNamelist, iFlags, new DialogInterface.OnMultiChoiceClickListener() {
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				// Writes straight into leagueNameChoice, so a tick stays recorded even if the
				// dialog is then closed with the negative button.
				leagueNameChoice[which] = isChecked;
			}
		});
		builder.setPositiveButton(R.string.bd_filter_OK, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// filterFlag is decided before clearCacheData resets the page, then the first page
				// is fetched with the league string when any league is ticked, or without it
				// otherwise.
				moreView.setVisibility(View.GONE);
				checkFilterChecked();
				clearCacheData();
				againstAdapter.notifyDataSetChanged();
				if (filterFlag) {
					getMatchOfLeagueName();
					getDuiZhenInfo(Config.JCZQSPF, pn, leagueNameStr.toString());
				} else {
					getDuiZhenInfo(Config.JCZQSPF, pn);
				}
			}
		});

		builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Sets filterFlag to true when any league is ticked, and to false otherwise.
	 */
	private void checkFilterChecked() {
		filterFlag = false;
		int size = leagueNameChoice == null ? 0 : leagueNameChoice.length;
		for (int i = 0; i < size; i++) {
			if (leagueNameChoice[i]) {
				filterFlag = true;
				break;
			}
		}
	}

	/**
	 * Joins the chosen league names with "|". The separator goes only between chosen names.
	 * For example, names A, B, C with choices true, false, true give "A|C".
	 */
	private void getMatchOfLeagueName() {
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

	/**
	 * 数据校验
	 */
	private void checkSelected() {
		// Fewer selected matches than Config.JCZQ_SPF_MIN gives a toast instead of opening the
		// confirm screen.
		if (selectBall.size() >= Config.JCZQ_SPF_MIN)
			confirmResult();
		else
			displayErrorInf();
	}

	/**
	 * 校验错误提示
	 */
	private void displayErrorInf() {
		Tool.DisplayToast(context, getResources().getString(R.string.bd_two_select));
	}

	/**
	 * 刷新选择
	 */
	private void refreshSelectCounts() {
		spf_selecteds.setText(String.valueOf(selectBall.size()));
	}

	/**
	 * 确认选择
	 */
	private void confirmResult() {
		Tool.forwardTarget(this, JczqConfirmShengPfUI.class);
	}

	protected View buildFooter() {
		// Starts hidden; bindData decides when it is shown.
		moreView = LayoutInflater.from(this).inflate(R.layout.jclistmore, null);
		moreView.setVisibility(View.GONE);
		Button morebtn = (Button) moreView.findViewById(R.id.morelistbtn);
		morebtn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// The page is raised before the request; a failure lowers it again. The league
				// string is rebuilt from the current ticks each time, so later pages keep the same
				// filter.
				pn += 1;
				if (filterFlag) {
					getMatchOfLeagueName();
					getDuiZhenInfo(Config.JCZQSPF, pn, leagueNameStr.toString());
				} else {
					getDuiZhenInfo(Config.JCZQSPF, pn);
				}
			}
		});
		return moreView;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back is always consumed: it either shows the exit alert or goes to the desktop screen,
		// depending on Config.isExit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(Config.isExit){
				Tool.displayExitAlert(context);
			}else{
				Tool.forwardTarget(this, DesktopUI.GC);
			}
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}

	public final class AgainstViewHolder { // 对阵列表
		public TextView leagueNameTV, zhuduiTV, rangQiuTV, keduiTV;
		public Button winBTN, lostBTN, pingBTN;
		public TextView winPL, pingPL, losePL;
		public Button danMaBTN;
		public ImageView xi;
	}

	public final class EndDateViewHolder { // 截止日期
		public TextView endDateTV;
		public Button hideBTN;
	}

	/**
	 * 增加数据源
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return dateAgainstList.size();
		}

		public Object getItem(int arg0) {
			return dateAgainstList.get(arg0);
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * A row is a match or a date header depending on the element type at this position.
		 * Listeners capture position, which is correct because each data change calls
		 * notifyDataSetChanged and rebuilds the rows.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			Object obj = dateAgainstList.elementAt(position);
			AgainstViewHolder holder = null;
			EndDateViewHolder endDateHolder = null;
			// 每次都重新生成行视图
			if (obj instanceof MatchBean) {
				holder = new AgainstViewHolder();
				convertView = mInflater.inflate(R.layout.jcspf_item, null);
				holder.leagueNameTV = (TextView) convertView.findViewById(R.id.spf_item_leaguename);
				holder.zhuduiTV = (TextView) convertView.findViewById(R.id.spf_item_zd);
				holder.rangQiuTV = (TextView) convertView.findViewById(R.id.spf_item_rq);
				holder.keduiTV = (TextView) convertView.findViewById(R.id.spf_item_kd);

				holder.winBTN = (Button) convertView.findViewById(R.id.spf_item_win);
				holder.lostBTN = (Button) convertView.findViewById(R.id.spf_item_lose);
				holder.pingBTN = (Button) convertView.findViewById(R.id.spf_item_ping);

				holder.winPL = (TextView) convertView.findViewById(R.id.spf_item_jp_win);
				holder.pingPL = (TextView) convertView.findViewById(R.id.spf_item_jp_ping);
				holder.losePL = (TextView) convertView.findViewById(R.id.spf_item_jp_lose);

				holder.danMaBTN = (Button) convertView.findViewById(R.id.spf_item_shedan);
				holder.xi = (ImageView) convertView.findViewById(R.id.zq_xi);
				convertView.setTag(holder);
			} else {
				endDateHolder = new EndDateViewHolder();
				convertView = mInflater.inflate(R.layout.jcspf_date_item, null);
				endDateHolder.endDateTV = (TextView) convertView.findViewById(R.id.spf_item_date);
				endDateHolder.hideBTN = (Button) convertView.findViewById(R.id.spf_item_hide);
				convertView.setTag(endDateHolder);
			}

			if (obj instanceof MatchBean) {
				final MatchBean duizheCon = (MatchBean) obj;
				holder.leagueNameTV.setText(duizheCon.getMatchName());
				holder.zhuduiTV.setText(duizheCon.getHomeTeam());
				holder.rangQiuTV.setText(duizheCon.getConcede());
				holder.keduiTV.setText(duizheCon.getGuestTeam());

				holder.winPL.setText(duizheCon.getWin());
				holder.pingPL.setText(duizheCon.getDraw());
				holder.losePL.setText(duizheCon.getLoss());

				// The outcome codes "3", "0" and "1" are used with the win, loss and draw labels
				// here and are the keys stored in selectBall.
				holder.winBTN.setText(context.getResources().getString(R.string.bd_match_win) + duizheCon.getSpValue("3"));
				holder.lostBTN.setText(context.getResources().getString(R.string.bd_match_loss) + duizheCon.getSpValue("0"));
				holder.pingBTN.setText(context.getResources().getString(R.string.bd_match_ping) + duizheCon.getSpValue("1"));

				holder.xi.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						ArrayList<String> paramList = new ArrayList<String>(3);
						paramList.add(replaceSpace(duizheCon.getHomeTeam()));
						paramList.add(replaceSpace(duizheCon.getGuestTeam()));
						paramList.add("VS");
						String matchTime = duizheCon.getPublishTime();
						// A six-character publish time "aabbcc" becomes "20aa-bb-cc"; any other
						// length is passed on unchanged. Team names lose their spaces first.
						if (matchTime != null && matchTime.length() == 6) {
							matchTime = "20" + matchTime.substring(0, 2) + "-" + matchTime.substring(2, 4) + "-" + matchTime.substring(4);
						}
						paramList.add(matchTime);
						Tool.forwardTarget(context, ZqDataCenterUI.class, "paramList", paramList);
					}
				});

				// Passed to recordSelect so the dan button can be reset when the last outcome of
				// this match is removed.
				final View danMaView = holder.danMaBTN;
				holder.winBTN.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						recordSelect(position, "3",danMaView);
						// recordSelect updates selectBall first, then the matching vector and this
						// button's colour are toggled to follow it.
						recordSelectBtn(getItem(position), selectWinBtnVector, v);
						Tool.getBallIsNo(selectWinBtnVector.size(), selectLostBtnVector.size(), selectPingBtnVector.size(), 0, 0, 0, 0);
					}
				});
				
				holder.lostBTN.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						recordSelect(position, "0",danMaView);
						recordSelectBtn(getItem(position), selectLostBtnVector, v);
						Tool.getBallIsNo(selectWinBtnVector.size(), selectLostBtnVector.size(), selectPingBtnVector.size(), 0, 0, 0, 0);
					}
				});

				holder.pingBTN.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						recordSelect(position, "1",danMaView);
						recordSelectBtn(getItem(position), selectPingBtnVector, v);
						Tool.getBallIsNo(selectWinBtnVector.size(), selectLostBtnVector.size(), selectPingBtnVector.size(), 0, 0, 0, 0);
					}
				});

				holder.danMaBTN.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// A match can be marked as dan only after at least one of its outcomes is
						// in selectBall.
						if (checkDanMa(position)) {
							recordDanMa(position);
							recordSelectDM(getItem(position), selectDanBtnVector, v);
						} else {
							Tool.DisplayToast(context, context.getResources().getString(R.string.bd_no_select));
						}
					}
				});

				// Colours are reapplied from the selection vectors on every redraw, since each row
				// view is newly inflated.
				final Object b = getItem(position);
				if (null != b) {
					// 默认胆码
					if (selectDanBtnVector.contains(b)) {
						Tool.changeBallColor(holder.danMaBTN, R.drawable.jclist_dan_fouce, R.color.selectBallTxt, context);
					} else {
						Tool.changeBallColor(holder.danMaBTN, R.drawable.jclist_dan, R.color.black, context);
					}
					// 默认胜
					if (selectWinBtnVector.contains(b)) {
						Tool.changeBallColor(holder.winBTN, R.drawable.jclist_fouce, R.color.selectBallTxt, context);
					} else {
						Tool.changeBallColor(holder.winBTN, R.drawable.jclist_item, R.color.black, context);
					}
					// 默认平
					if (selectPingBtnVector.contains(b)) {
						Tool.changeBallColor(holder.pingBTN, R.drawable.jclist_fouce, R.color.selectBallTxt, context);
					} else {
						Tool.changeBallColor(holder.pingBTN, R.drawable.jclist_item, R.color.black, context);
					}
					// 默认负
					if (selectLostBtnVector.contains(b)) {
						Tool.changeBallColor(holder.lostBTN, R.drawable.jclist_fouce, R.color.selectBallTxt, context);
					} else {
						Tool.changeBallColor(holder.lostBTN, R.drawable.jclist_item, R.color.black, context);
					}
				}
			} else {
				final String endDate = obj.toString();
				endDateHolder.endDateTV.setText(endDate);
				// The whole header row toggles the date in selectHideBtnVector and then rebuilds
				// the visible list.
				convertView.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Object obj = dateAgainstList.elementAt(position);
						recordSelectHide(obj, selectHideBtnVector, v);
						hideAgainstOfDate();
					}
				});

				final Object b = getItem(position);
				if (null != b) {
					// 隐藏状态
					if (selectHideBtnVector.contains(b)) {
						Tool.setViewBGImag(endDateHolder.hideBTN, R.drawable.jc_xiala, context);
					} else {
						Tool.setViewBGImag(endDateHolder.hideBTN, R.drawable.jc_shangla, context);
					}
				}
			}
			return convertView;
		}

		private String replaceSpace(String str) {
			String newStr = "";
			if (str != null) {
				newStr = str.replaceAll(" ", "");
			}
			return newStr;
		}

		/**
		 * Adds or removes the object, so two taps on the same header return to the starting state.
		 */
		private void recordSelectHide(Object object, Vector<Object> objectVector, View v) {
			if (objectVector.contains(object)) {
				objectVector.remove(object);
				Tool.setViewBGImag(v, R.drawable.jc_xiala, context);
			} else {
				objectVector.add(object);
				Tool.setViewBGImag(v, R.drawable.jc_shangla, context);
			}
		}

		private void recordSelectDM(Object object, Vector<Object> objectVector, View v) {
			if (objectVector.contains(object)) {
				objectVector.remove(object);
				Tool.setViewBGImag(v, R.drawable.jclist_dan, context);
			} else {
				objectVector.add(object);
				Tool.setViewBGImag(v, R.drawable.jclist_dan_fouce, context);
			}
		}

		/**
		 * Toggles membership and swaps the button between its selected and normal look in one
		 * step.
		 */
		private void recordSelectBtn(Object object, Vector<Object> objectVector, View v) {
			if (objectVector.contains(object)) {
				objectVector.remove(object);
				Tool.changeBallColor(v, R.drawable.jclist_item, R.color.black, context);
			} else {
				objectVector.add(object);
				Tool.changeBallColor(v, R.drawable.jclist_fouce, R.color.selectBallTxt, context);
			}
		}

		/**
		 * Looks only at the match number, not the publish time, when searching selectBall.
		 */
		private boolean checkDanMa(int position) {
			boolean flag = false;
			MatchBean duizheCon = (MatchBean) dateAgainstList.elementAt(position);
			String matchNo = duizheCon.getMatchNo();
			int selectBallLen = selectBall.size();
			for (int i = 0; i < selectBallLen; i++) {
				if (String.valueOf(selectBall.get(i).elementAt(1)).equalsIgnoreCase(matchNo)) {
					flag = true;
					break;
				}
			}
			return flag;
		}

		/**
		 * Finds the selectBall entry with the same match number and publish time and toggles the
		 * outcome code in its map. For example, tapping win on an unselected match adds [time,
		 * matchNo, {"3": sp}]; tapping win again empties the map, so the entry and its dan mark
		 * are removed.
		 */
		private void recordSelect(int position, String value,View view) {
			boolean selectedFlag = false;
			MatchBean duizheCon = (MatchBean) dateAgainstList.elementAt(position);
			String matchNo = duizheCon.getMatchNo();
			String spValue = duizheCon.getSpValue(value);
			String yymmdd = duizheCon.getPublishTime();
			int selectBallLen = selectBall.size();
			for (int i = 0; i < selectBallLen; i++) {
				Vector<Object> selectCon = selectBall.get(i);
				if (String.valueOf(selectCon.elementAt(1)).equalsIgnoreCase(matchNo) &&
					String.valueOf(selectCon.elementAt(0)).equalsIgnoreCase(yymmdd)) {
					selectedFlag = true;
					HashMap<String, String> result = (HashMap<String, String>) selectCon.elementAt(2);
					if (null != result.get(value)) {
						result.remove(value);
					} else {
						result.put(value, spValue);
					}
					// An entry with no outcomes left is dropped, and the match's dan mark goes
					// with it because a dan needs a selected match.
					if (result.isEmpty()) {
						selectBall.remove(i);
						if (selectDanBtnVector.contains(getItem(position))) {
							Tool.changeBallColor(view, R.drawable.jclist_dan, R.color.black, context);
						}
						selectDanBtnVector.remove(getItem(position));
					}
					break;
				}
			}
			// No entry yet for this match: a new one is added with just this outcome.
			if (!selectedFlag) {
				HashMap<String, String> result = new HashMap<String, String>();
				result.put(value, spValue);
				Vector<Object> selectCon = new Vector<Object>();
				selectCon.add(yymmdd);
				selectCon.add(matchNo);
				selectCon.add(result);
				selectBall.add(selectCon);
			}
			refreshSelectCounts();
		}

		/**
		 * Toggles the "(" and ")" markers on every selectBall entry with this match number; they
		 * sit after the map and mark the match as dan.
		 */
		private void recordDanMa(int position) {
			MatchBean duizheCon = (MatchBean) dateAgainstList.elementAt(position);
			String matchNo = duizheCon.getMatchNo();
			int selectSize = selectBall.size();
			for (int i = 0; i < selectSize; i++) {
				Vector<Object> selectCon = selectBall.get(i);
				if (String.valueOf(selectCon.elementAt(1)).equalsIgnoreCase(matchNo)) {
					if (!selectCon.contains("(")) {
						selectCon.add("(");
					} else {
						selectCon.remove("(");
					}
					if (!selectCon.contains(")")) {
						selectCon.add(")");
					} else {
						selectCon.remove(")");
					}
					selectBall.set(i, selectCon);
				}
			}
		}
	}
}
