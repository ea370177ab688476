/*
 * Shows each company's opening and current Asian handicap odds and offers a max/min statistics
 * dialog. onCreate requests the odds data. onDataLoaded parses the response into listOddsItem and
 * rebuilds the listItem rows in place, so the adapter made in onCreateView picks them up. The
 * analyze button builds the dialog from the same listOddsItem, passing it through getStatOddsAsia
 * and initStatListItem. listOddsItem is the shared state for company lookup, rows and statistics,
 * and it stays null until the first response.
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
import com.cysabex.widget.matchcenter.module.OddsAllDetailBean;
import com.cysabex.widget.matchcenter.ui.AsiaOddsChangeDetailUI;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.util.MathUtil;
import com.cysabex.widget.matchcenter.util.ViewUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.UiTool;
import com.velteren.matchcenter.domain.OddsCompany;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AsiaOddsFragment extends OddsFragment {
	/**
	 * Replaced on every response, even an empty one. getListOddsCompany, initStatListItem and
	 * getStatOddsAsia iterate it, so they expect a response to have arrived.
	 */
	private List<OddsAllDetailBean.AsiaOddsItem> listOddsItem;

	private ListView lv;
	private BaseAdapter adapter;
	private List<ListItem> listItem = new ArrayList<OddsFragment.ListItem>();
	private TextView tv_title_1;
	private TextView tv_analyze;
	
	@Override
	protected List<OddsCompany> getListOddsCompany(){
		List<OddsCompany> listCompany = new ArrayList<OddsCompany>();
		// Builds one company per odds item, in response order.
		for(OddsAllDetailBean.AsiaOddsItem oddsDetailItem : listOddsItem){
			listCompany.add(new OddsCompany(oddsDetailItem.companyId, oddsDetailItem.companyName));
		}
		return listCompany;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so the adapter built later wraps this instance.
		// onDataLoaded only clears and refills it, never replaces it, which keeps the adapter and
		// the list in step.
		listItem = new ArrayList<OddsFragment.ListItem>();

		//---------------------获取初始和变化数据--------------------------------------------------------
		getMatchCenterServer().getOddsDetail(betId, 2, RESULT_ODDS_DATA);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.matchcenter_odds_data_page_odds, null);

		/**设置头title**/
		tv_title_1 = (TextView) view.findViewById(R.id.tv_title_1);
		tv_title_1.setText("让球");
		
		//-----------------------listView数据适配器---------------------------------------------
		lv = (ListView) view.findViewById(R.id.lv);
		// The rows may still be empty here; they appear once onDataLoaded fills listItem and
		// notifies this adapter.
		adapter = initListViewAdapter(lv, listItem);
		lv.setAdapter(adapter);
		
		tv_analyze = (TextView) view.findViewById(R.id.tv_analyze);
		tv_analyze.setText("亚赔统计分析");
		tv_analyze.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores taps before any data has loaded.
				if(listOddsItem == null)
					return;
				final Dialog dlg = new Dialog(baseUI.context, android.R.style.Theme_Translucent_NoTitleBar);
				View dlgView = View.inflate(baseUI.context, R.layout.matchcenter_odds_data_stat, null);
				((TextView) dlgView.findViewById(R.id.tv_analyze)).setText("亚赔统计分析");
				dlg.setContentView(dlgView);
				// The dialog's whole content view dismisses it on tap, since it has no title bar
				// or buttons.
				dlgView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.cancel();
					}
				});
				
				//统计数据
				final ViewGroup container_stat = (ViewGroup) dlgView.findViewById(R.id.container_stat);
				BaseAdapter adapter = new OddsCompanyAdapter(initStatListItem("初赔", "即赔", getStatOddsAsia())){
					@Override
					protected CharSequence handleGradient(int state,
							String txt) {
						SpannableString ss = new SpannableString(txt);
						int txtColor;
						// State 1 uses the up colour and state 2 the down colour; any other value,
						// including 0, uses the normal colour. The span covers the whole text.
						if(state == 1){
							txtColor = getColor(R.color.matchcenter_odds_txt_color_up);
						} else if(state == 2){
							txtColor = getColor(R.color.matchcenter_odds_txt_color_down);
						} else {
							txtColor = getColor(R.color.matchcenter_odds_txt_color_normal);
						}
						ss.setSpan(new ForegroundColorSpan(txtColor), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						return ss;
					}
				};
				// Each statistics row fills the width and is 60dp tall.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, UiTool.dpToPx(baseUI.context,60));
				ViewUtil.setupViewByAdapter(container_stat, adapter, lp);
				dlg.show();
			}
		});
		
		return view;
	}
	
	/**
	 * statValues rows follow the order built in getStatOddsAsia. Column 1 feeds the "最高值" row and
	 * column 2 the "最低值" row. The loop finds the item whose handicap, formatted to a string,
	 * equals the statistic, and takes that item's display text. If nothing matches, the label
	 * stays an empty string; if several items match, the last one wins.
	 */
	private List initStatListItem(String firstTitle, String title, String[][] statValues){
		List<ListItem> listStatItem = new ArrayList<OddsFragment.ListItem>();
		
		/**生成统计LIst数据**/
		String firstMax = "";
		String max = "";
		String firstMin = "";
		String min = "";
		
		String firstTape;
		String tape;
		for(OddsAllDetailBean.AsiaOddsItem item : listOddsItem){
			// Matching is by string equality, so these strings only match when their formatting
			// equals that of the values from getStatDataStr. Double.parseDouble throws on a
			// missing or non-numeric handicap.
			firstTape = "" + MathUtil.getRetainBits(Double.parseDouble(item.firstTape), 2);
			tape = "" + MathUtil.getRetainBits(Double.parseDouble(item.tape));
			
			if(firstTape.equals(statValues[2][1])){
				firstMax = item.firstTapeStr;
			}
			if(tape.equals(statValues[3][1])){
				max = item.tapeStr;
			}
			if(firstTape.equals(statValues[2][2])){
				firstMin = item.firstTapeStr;
			}
			if(tape.equals(statValues[3][2])){
				min = item.tapeStr;
			}
		}
		// The handicap change state is fixed at 0. Host and away states compare the opening value
		// (rows 0 and 4) with the current value (rows 1 and 5).
		listStatItem.add(new ListItem(1, "最高值", firstTitle, title, 
				statValues[0][1], firstMax, statValues[4][1],
				statValues[1][1], max, statValues[5][1], 
				MatchUtil.getOddsChangeState(statValues[0][1], statValues[1][1]), 0, 
				MatchUtil.getOddsChangeState(statValues[4][1], statValues[5][1]), false));
		listStatItem.add(new ListItem(2, "最低值", firstTitle, title, 
				statValues[0][2], firstMin, statValues[4][2],
				statValues[1][2], min, statValues[5][2], 
				MatchUtil.getOddsChangeState(statValues[0][2], statValues[1][2]), 0, 
				MatchUtil.getOddsChangeState(statValues[4][2], statValues[5][2]), false));
		return listStatItem;
	}
	
	/**********************************************************************统计**************************************************************************************/
	/**统计亚赔数据**/
	public String[][] getStatOddsAsia(){
		//统计数据
		List<String> listFirstWinOdds = new ArrayList<String>();
		// The draw lists hold the handicap line rather than draw odds.
		List<String> listFirstDrawOdds = new ArrayList<String>();
		List<String> listFirstLoseOdds = new ArrayList<String>();
		
		List<String> listWinOdds = new ArrayList<String>();
		List<String> listDrawOdds = new ArrayList<String>();
		List<String> listLoseOdds = new ArrayList<String>();
		
		// This order fixes the row indices of the result: 0 opening host, 1 current host, 2
		// opening handicap, 3 current handicap, 4 opening away, 5 current away. initStatListItem
		// depends on these indices.
		List<List<String>> allOddsData = new ArrayList<List<String>>();
		allOddsData.add(listFirstWinOdds);
		allOddsData.add(listWinOdds);
		allOddsData.add(listFirstDrawOdds);
		allOddsData.add(listDrawOdds);
		allOddsData.add(listFirstLoseOdds);
		allOddsData.add(listLoseOdds);
		
		// Each item adds exactly one value to each of the six lists, so they all stay the same
		// length and index-aligned.
		for (OddsAllDetailBean.AsiaOddsItem item : listOddsItem) {
			listFirstWinOdds.add(item.firstHostOdds);
			listFirstDrawOdds.add(item.firstTape);
			listFirstLoseOdds.add(item.firstAwayOdds);
			
			listWinOdds.add(item.hostOdds);
			listDrawOdds.add(item.tape);
			listLoseOdds.add(item.awayOdds);
		}
		
		return MathUtil.getStatDataStr(allOddsData);
	}
	
	/**********************************************************************统计结束**************************************************************************************/
	
	@Override
	protected void onDataLoaded(int returnCode, BaseBean bean) {
		super.onDataLoaded(returnCode, bean);
		if(bean == null)
			return;
		OddsAllDetailBean oddsAllDetailBean = JSONObject.parseObject(bean.getRespMesg(), OddsAllDetailBean.class);
		// listOddsItem is replaced before the emptiness check. An empty response therefore keeps
		// the old rows on screen while the dialog and company list see the new, empty data.
		listOddsItem = oddsAllDetailBean.resp.asiaOdd;
		
		if(listOddsItem != null && listOddsItem.size() > 0){
			listItem.clear();
			for(OddsAllDetailBean.AsiaOddsItem item : listOddsItem){
				// Each row pairs opening and current values, with the handicap shown through its
				// display string. The three change states are parsed with parseIntSafely.
				listItem.add(new ListItem(item.companyId, item.companyName, "初赔", "即赔", 
						item.firstHostOdds, item.firstTapeStr, item.firstAwayOdds, item.hostOdds, item.tapeStr, item.awayOdds, 
						MathTool.parseIntSafely(item.hostOddsState), MathTool.parseIntSafely(item.tapeState), MathTool.parseIntSafely(item.awayOddsState)));
			}
			// The adapter is null when data arrives before the view exists; onCreateView then
			// wraps the already filled list.
			if(adapter != null)
				adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected Class getChangeDetailUIClass() {
		return AsiaOddsChangeDetailUI.class;
	}

	@Override
	protected int getChangeDetailFlag() {
		return -1;//-1代表亚盘
	}
}
