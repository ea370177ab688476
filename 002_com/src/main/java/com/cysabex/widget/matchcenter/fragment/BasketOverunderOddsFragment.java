/*
 * Shows one basketball match's over/under odds per company and, on demand, a max/min summary
 * dialog. onCreate requests the odds. onDataLoaded parses the reply, keeps the company entries in
 * listOddsItem and refills listItem in place, the same list the ListView adapter was built on, so
 * notifyDataSetChanged shows the new rows. Tapping the analysis label builds six value lists with
 * getStatOddsOverunder, turns their statistics into two rows with initStatListItem and shows them
 * in a translucent dialog. listOddsItem stays null until the first non-empty reply, and the click
 * handler returns early until then.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.BasketMatchOddsBean;
import com.cysabex.widget.matchcenter.module.BasketMatchOddsBean.BKOddInfo;
import com.cysabex.widget.matchcenter.ui.BasketOddsChangeDetailUI;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.util.MathUtil;
import com.cysabex.widget.matchcenter.util.ViewUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.UiTool;
import com.velteren.matchcenter.domain.OddsCompany;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BasketOverunderOddsFragment extends OddsFragment{
	/**
	 * Row models bound to the adapter; after the adapter exists they are cleared and refilled,
	 * never replaced, so the adapter keeps seeing the current rows.
	 */
	private List<ListItem> listItem = new ArrayList<ListItem>();
	/**
	 * Raw company entries from the last non-empty reply; null before the first one arrives.
	 */
	private List<BKOddInfo> listOddsItem;
	
	private BaseAdapter adapter;

	@Override
	protected List<OddsCompany> getListOddsCompany() {
		List<OddsCompany> listCompany = new ArrayList<OddsCompany>();
		
		// One company per odds entry, in reply order; this needs listOddsItem to be loaded
		// already.
		for(BKOddInfo oddsDetailItem : listOddsItem) {
			listCompany.add(new OddsCompany(oddsDetailItem.companyId, oddsDetailItem.companyName));
		}

		return listCompany;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A fresh list is set up here, before onCreateView hands it to the adapter.
		listItem = new ArrayList<ListItem>();
		getMatchCenterServer().getBKOddsDetail(betId, 4, RESULT_ODDS_DATA);		//21 : 传的是固定值
	}

	private TextView tv_title_0, tv_title_1, tv_title_2;
	private ListView lv;
	private TextView tv_analyze;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.matchcenter_odds_data_page_odds, null);
		
		tv_title_0 = (TextView) view.findViewById(R.id.tv_title_0);
		tv_title_0.setText("大球");
		tv_title_1 = (TextView) view.findViewById(R.id.tv_title_1);
		tv_title_1.setText("盘口");
		tv_title_2 = (TextView) view.findViewById(R.id.tv_title_2);
		tv_title_2.setText("小球");
		
		lv = (ListView)view.findViewById(R.id.lv);
		
		adapter = initListViewAdapter(lv, listItem);
		lv.setAdapter(adapter);
		
		
		tv_analyze = (TextView) view.findViewById(R.id.tv_analyze);
		tv_analyze.setText("大小分统计分析");
		tv_analyze.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No data has loaded yet, so there is nothing to compute.
				if(listOddsItem == null) {
					return;
				}
				final Dialog dlg = new Dialog(baseUI.context, android.R.style.Theme_Translucent_NoTitleBar);
				final View dlgView = View.inflate(baseUI.context, R.layout.matchcenter_odds_data_stat, null);
				
				TextView tv_analyze = (TextView) dlgView.findViewById(R.id.tv_analyze);
				tv_analyze.setText("大小分统计分析");
				
				dlg.setContentView(dlgView);
				// A tap anywhere on the dialog content closes it.
				dlgView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.cancel();
					}
				});
				
				// 填充表格
				ViewGroup container = (ViewGroup) dlgView.findViewById(R.id.container_stat);
				// The statistics are computed again from listOddsItem each time the dialog opens.
				ViewUtil.setupViewByAdapter(container, new OddsCompanyAdapter(initStatListItem("初盘", "即盘", getStatOddsOverunder())) {
					// State 1 colors the whole cell text with the up color and 2 with the down
					// color; any other state gets the normal color.
					@Override
					protected CharSequence handleGradient(int state, String txt) {
						SpannableString ss = new SpannableString(txt);
						
						int txtColor;
						if(state == 1) {
							txtColor = getColor(R.color.matchcenter_odds_txt_color_up);
						} else if(state == 2) {
							txtColor = getColor(R.color.matchcenter_odds_txt_color_down);
						} else {
							txtColor = getColor(R.color.matchcenter_odds_txt_color_normal);
						}
						ss.setSpan(new ForegroundColorSpan(txtColor), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						
						return ss;
					}
					
				}, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiTool.dpToPx(baseUI.context, 60)));
				
				dlg.show();
			}
		});
		
		return view;
	}
	/**
	 * Builds the max row and the min row of the summary. It reads statValues rows in the order the
	 * lists were added in getStatOddsOverunder (0 first host odds, 1 current host odds, 2 first
	 * line, 3 current line, 4 first away odds, 5 current away odds). Column 1 feeds the max row
	 * and column 2 feeds the min row.
	 */
	private List<ListItem> initStatListItem(String firstTitle, String title, String[][] statValues) {
		List<ListItem> listStatItem = new ArrayList<ListItem>();

		String firstMax = "";
		String max = "";
		String firstMin = "";
		String min = "";
		
		// Recovers the line text exactly as the server sent it: each item's rounded line is
		// compared with the statistic, and the raw text of the last matching item is kept. With no
		// match, the cell stays an empty string.
		for(BKOddInfo item : listOddsItem) {
			String firstTape = "" + MathUtil.getRetainBits(Double.parseDouble(item.firsttape), 2);
			String tape = "" + MathUtil.getRetainBits(Double.parseDouble(item.tape));
			if(firstTape.equals(statValues[2][1])) {
				firstMax = item.firsttape;
			}
			if(tape.equals(statValues[3][1])) {
				max = item.tape;
			}
			if(firstTape.equals(statValues[2][2])) {
				firstMin = item.firsttape;
			}
			if(tape.equals(statValues[3][2])) {
				min = item.tape;
			}
		}
		
		// For each odds column, the change state compares the first value against the current one;
		// the line column always gets state 0.
		listStatItem.add(new ListItem(1, "最大值", firstTitle, title, 
				  statValues[0][1], firstMax, statValues[4][1], 
				  statValues[1][1], max, statValues[5][1], MatchUtil.getOddsChangeState(statValues[0][1], statValues[1][1]),0,
				  MatchUtil.getOddsChangeState(statValues[4][1], statValues[5][1]), false));
		listStatItem.add(new ListItem(2, "最小值", firstTitle, title, 
				  statValues[0][2], firstMin, statValues[4][2], 
				  statValues[1][2], min, statValues[5][2], MatchUtil.getOddsChangeState(statValues[0][2], statValues[1][2]),0,
				  MatchUtil.getOddsChangeState(statValues[4][2], statValues[5][2]), false));
		
		return listStatItem;
	}
	/**
	 * Collects first and current host odds, line and away odds from every company into six lists
	 * and hands them to MathUtil.getStatDataStr. The order of the adds fixes the row order that
	 * initStatListItem reads.
	 */
	public String[][] getStatOddsOverunder() {
		List<String> listFirstWinOdds = new ArrayList<String>();
		List<String> listFirstDrawOdds = new ArrayList<String>();
		List<String> listFirstLoseOdds = new ArrayList<String>();
		List<String> listWinOdds = new ArrayList<String>();
		List<String> listDrawOdds = new ArrayList<String>();
		List<String> listLoseOdds = new ArrayList<String>();
		
		List<List<String>> allOddsData = new ArrayList<List<String>>();
		allOddsData.add(listFirstWinOdds);
		allOddsData.add(listWinOdds);
		allOddsData.add(listFirstDrawOdds);
		allOddsData.add(listDrawOdds);
		allOddsData.add(listFirstLoseOdds);
		allOddsData.add(listLoseOdds);
		
		for(BKOddInfo item : listOddsItem) {
			listFirstWinOdds.add(item.hostFirstOdd);
			listFirstDrawOdds.add(item.firsttape);
			listFirstLoseOdds.add(item.awayFirstOdd);
			listWinOdds.add(item.hostOdd);
			listDrawOdds.add(item.tape);
			listLoseOdds.add(item.awayOdd);
		}
		return MathUtil.getStatDataStr(allOddsData);
	}
	
	@Override
	protected void onDataLoaded(int returnCode, BaseBean bean) {
		super.onDataLoaded(returnCode, bean);

		BasketMatchOddsBean oddsAllDetailBean = JSONObject.parseObject(bean.getRespMesg(), BasketMatchOddsBean.class);
			
		// A null or empty list leaves the previous rows on screen.
		List<BKOddInfo> newOddsItem = oddsAllDetailBean.resp.dxOdd;
		if(newOddsItem != null && newOddsItem.size() > 0) {
			listOddsItem = newOddsItem;
			listItem.clear();
			for(BKOddInfo item : listOddsItem) {
				// The host and away state strings must parse as integers, otherwise parseInt
				// throws.
				listItem.add(new ListItem(item.companyId, item.companyName, "初盘", "即盘", 
						  item.hostFirstOdd, item.firsttape, item.awayFirstOdd, 
						  item.hostOdd, item.tape, item.awayOdd, Integer.parseInt(item.hostOddsState), Integer.parseInt(item.awayOddsState), 0,true));
			}
			// Data can arrive before onCreateView builds the adapter; in that case the filled
			// listItem is shown once the adapter is created.
			if(adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected Class getChangeDetailUIClass() {
		return BasketOddsChangeDetailUI.class;
	}

	@Override
	protected int getChangeDetailFlag() {
		return 7;
	}
}
