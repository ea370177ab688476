/*
 * Shows the matches of one selected issue (term), each with three options the user can toggle, and
 * turns the selected options into bet items. Loading runs in two passes: loadData first asks the
 * SfcDataGetter for the term list while none is held; afterDataLoaded stores that list and calls
 * loadData again, which then requests the matches of the term at mCurTermIdx and rebuilds
 * allListCell. allListCell is the shared state: the adapter draws it, option clicks flip its
 * isItemSel flags, and getSelMatchCount, getAllBetItemBean and assignSelectMatch read or rewrite
 * those flags. A drop-down popup lets the user pick another term, which clears the list and
 * reloads it.
 */
package com.cysabex.widget.betjc.control.fragment.sfc;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.datagetter.jcagainst.SfcDataGetter;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.control.widget.SelectPopup;
import com.cysabex.widget.betjc.module.bean.JcTimeIntervalBean;
import com.cysabex.widget.betjc.module.bean.SfcTermBean;
import com.cysabex.widget.betjc.module.datagetter.JcAgainstDataGetter;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 此类用于子类重构，此类中的adapter的getView类
 * 其中好多都可以重用，提供更新view数据的模式，
 * 如果你在此方法中添加代码，确保能通过此方式中一一
 * 对应的更新view的数据，不然，就可能出现重影的现象。
 *
 */
public abstract class BaseSfcFragment extends BaseJcFragment{ 
	@Override
	public abstract String getLotteryId();
	
	@Override
	public abstract String getPlayType();
	/**
	 * Number of options per match. The arrays G_AllSfcKey, G_AllSfcName, isItemSel and ll_selBtn
	 * are each indexed from 0 to this value minus one.
	 */
	public static final int G_BET_ITEM_COUNT = 3 ;;
	
	/**
	 * Index into termBean.listTerm. It is reset to 0 when a new term list arrives and set by a
	 * term button in the popup.
	 */
	protected int mCurTermIdx =0;//彩期的下标
	
	protected BaseAdapter adapter;
	
	protected TextView tvTerm;
	protected TextView tvEndDate;
	protected LinearLayout llFilters;
	protected LinearLayout llEndDate;
	protected ListView lvDuiZhen;
	private SelectPopup selectPopup;
	
	/**
	 * One row per match of the current term; it is cleared and refilled on each match response.
	 */
	protected ArrayList<ListCell> allListCell = new ArrayList<ListCell>();
	protected SfcDataGetter sfcDataGetter;
	
	/**
	 * Stays null until a term response with at least one term arrives; loadData uses this to
	 * choose between fetching terms and fetching matches.
	 */
	protected SfcTermBean termBean;
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// The cast relies on dataGetter being the object built by getDataGetter below.
		sfcDataGetter = (SfcDataGetter) dataGetter;
	}
	@Override
	protected JcAgainstDataGetter getDataGetter() {
		return new SfcDataGetter(getActivity());
	}
	
	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuses the shared layout but swaps its ExpandableListView for a plain ListView with the
		// same layout params, so the match list is flat, without groups.
		ViewGroup vg =(ViewGroup) inflater.inflate(R.layout.betjc_base_fragment, null);
		ExpandableListView exLv=(ExpandableListView)vg.findViewById(R.id.exlv_duizhen_list);
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) exLv.getLayoutParams();
		lvDuiZhen=new ListView(getActivity());
		lvDuiZhen.setFadingEdgeLength(0);
		lvDuiZhen.setDrawingCacheBackgroundColor(0);	
		lvDuiZhen.setSelector(new ColorDrawable(Color.TRANSPARENT));
		lvDuiZhen.setDividerHeight(0);
		lvDuiZhen.setLayoutParams(lp);
		vg.removeView(exLv);
		vg.addView(lvDuiZhen);
		
		// Reads allListCell directly, so any change to that list or its flags must be followed by
		// notifyDataSetChanged.
		adapter=new BaseAdapter(){
			@Override
			public int getCount() {
				return allListCell.size();
			}
			@Override
			public Object getItem(int position) {
				return allListCell.get(position);
			}
			@Override
			public long getItemId(int position) {
				return position;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return getMatchBeanView(position, convertView, parent);
			}
			// Reports the selected match count before redrawing, so every refresh, including
			// option toggles and clearing, keeps the listener in step with the flags.
			@Override
			public void notifyDataSetChanged() {
				if (onSelCountListener!=null) {
					onSelCountListener.onSelMatchCount(getSelMatchCount());
				}
				super.notifyDataSetChanged();
			}
		};
		lvDuiZhen.setAdapter(adapter);
		
		// The filter area and the end-date area share one row with weights 3 and 7; a click
		// anywhere on the filter area opens the term popup.
		llFilters=(LinearLayout) vg.findViewById(R.id.layout_filters);
		((LinearLayout.LayoutParams)llFilters.getLayoutParams()).weight = 3;
		tvTerm=(TextView) llFilters.findViewById(R.id.tvTxt);
		tvTerm.setText("彩期");
		llFilters.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFilterPopup();
			}
		});
		llEndDate=(LinearLayout) vg.findViewById(R.id.layout_odds);
		tvEndDate=(TextView) llEndDate.findViewById(R.id.tvTxt);
		// The end-date area only shows text, so its icon is hidden.
		llEndDate.findViewById(R.id.ivIcon).setVisibility(View.GONE);
		((LinearLayout.LayoutParams)llEndDate.getLayoutParams()).weight = 7;
		return vg;
	}
	
	protected static  class MatchBeanViewHolder{
		/**
		 * One selection button per option, created once for each newly inflated row view.
		 */
		public LinearLayout[] ll_selBtn = new LinearLayout[G_BET_ITEM_COUNT];
		
		public TextView tv_leaguename;//联赛名
		public TextView tv_matchNo;//赛事编号
		
		public TextView tv_endTime; //比赛时间
		public TextView tv_zqmfBtn;
		public TextView tv_EndHour; //比赛时间 小时
		
		public TextView tv_hostTeam;	//主队名
		public TextView tv_guestTeam; //客队名
		public TextView tv_rq;//让球数
		public TextView tv_zqmfTxt;
		public TextView tv_oddsSheng; //投注选项1赔率
		public TextView tv_oddsPing; //投注选项2赔率
		public TextView tv_oddsFu; //投注选项3赔率
		
		public TextView tv_btnXi; //分析按钮
	}
	
	protected static class ListCell extends ListChildCell{
		/**
		 * Selection flags per option, with indexes 0 to 2 matching G_AllSfcKey; a new cell starts
		 * with all flags false.
		 */
		public boolean[] isItemSel = new boolean[G_BET_ITEM_COUNT];
	}
	
	/**
	 * 更新子view的数据
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	protected View getMatchBeanView(int position,View convertView,ViewGroup parent){
		MatchBeanViewHolder holder ;
		// Only a new row inflates views and builds the option buttons. A recycled row gets its
		// holder back from the tag, so every value bound below must be set on each call, or the
		// row keeps the previous match's state.
		if (convertView==null) {	
			holder=new MatchBeanViewHolder();
			convertView = LayoutInflater.from(
					getActivity()).inflate(R.layout.betjc_list_item, null);
			
			View itemLeft = convertView.findViewById(R.id.bet_item_left);
			holder.tv_leaguename = (TextView) itemLeft.findViewById(R.id.item_leaguename);
			holder.tv_matchNo = (TextView) itemLeft.findViewById(R.id.item_matchNo);
			holder.tv_endTime = (TextView) itemLeft.findViewById(R.id.item_endTime);
			holder.tv_zqmfBtn = (TextView) itemLeft.findViewById(R.id.zqmfBtn);
			holder.tv_EndHour = (TextView) itemLeft.findViewById(R.id.item_endHour);
			
			holder.tv_hostTeam = (TextView) convertView.findViewById(R.id.item_home);
			holder.tv_guestTeam = (TextView) convertView.findViewById(R.id.item_guest);
			holder.tv_rq = (TextView) convertView.findViewById(R.id.item_rq);
			holder.tv_oddsSheng= (TextView) convertView.findViewById(R.id.tvWin);
			holder.tv_oddsPing= (TextView) convertView.findViewById(R.id.tvDraw);
			holder.tv_oddsFu= (TextView) convertView.findViewById(R.id.tvloss);
			holder.tv_zqmfTxt= (TextView) convertView.findViewById(R.id.zqmfTxt);
			((View)holder.tv_zqmfTxt.getParent()).setVisibility(View.GONE);
			
			holder.tv_btnXi = (TextView) convertView.findViewById(R.id.item_xi);
			
			LinearLayout ll_bet_container = (LinearLayout) convertView.findViewById(R.id.ll_bet_sel_btn_container);
			// 初始化选择按钮容器
			ll_bet_container.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			// Each option button gets an equal share of the width through weight 1, with a fixed
			// 30dp height and small margins.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dpToPx(30));
			lp.weight = 1;
			lp.leftMargin = dpToPx(7);
			lp.bottomMargin = dpToPx(10);
			lp.topMargin = dpToPx(5);
			for (int i = 0; i < G_BET_ITEM_COUNT; ++i) {
				holder.ll_selBtn[i] = (LinearLayout) inflater.inflate(
						R.layout.betjc_sel_btn2, null);
				// Tags each button with its option key from G_AllSfcKey.
				holder.ll_selBtn[i].setTag(BetJcConfig.BetItem.G_AllSfcKey[i]);
				ll_bet_container.addView(holder.ll_selBtn[i], lp);
			}
			
			convertView.setTag(holder);
		}else{
			holder=(MatchBeanViewHolder) convertView.getTag();
		}
		
		//填充数据
			ListCell cell = allListCell.get(position);
			final JjcAgainstBean.MatchBean bean = cell.matchBean;
			holder.tv_leaguename.setText(bean.getMatchName());
			holder.tv_matchNo.setText(bean.getId());
			String endTime = bean.getMatchTime();
			// Date and hour come from fixed character ranges of the match time string: 5 to 10,
			// and 11 to the end.
			holder.tv_endTime.setText(getNotNullStr(getTimeFromDate(endTime, 5, 10)));
			holder.tv_EndHour.setText(getNotNullStr(getTimeFromDate(endTime, 11,
					endTime.length())));
			((View)holder.tv_zqmfBtn.getParent()).setVisibility(View.GONE);
		
			holder.tv_hostTeam.setText(bean.getHomeTeam());
			holder.tv_guestTeam.setText(bean.getGuestTeam());
			holder.tv_rq.setVisibility(View.INVISIBLE);
			
			// The odds text views are hidden; the odds are shown inside the option buttons
			// instead.
			holder.tv_oddsSheng.setVisibility(View.GONE);
			holder.tv_oddsPing.setVisibility(View.GONE);
			holder.tv_oddsFu.setVisibility(View.GONE);
			
			// Odds for the three options in button order. Each value goes through
			// StringTool.getDefultNotNullStr with an empty default before it is appended to the
			// option name.
			String [] spList = {
					StringTool.getDefultNotNullStr(bean.getWin(), ""),
					StringTool.getDefultNotNullStr(bean.getDraw(), ""),
					StringTool.getDefultNotNullStr(bean.getLoss(), ""),
			};
			
			for (int i = 0; i < G_BET_ITEM_COUNT; ++i) {
				final int itemIdx = i;
				// Listeners are replaced on every bind, so a recycled button toggles the cell at
				// the current position, not the one it was first made for.
				holder.ll_selBtn[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cell.isItemSel[itemIdx] = !cell.isItemSel[itemIdx];
						// Redraws the whole list, which also fires the selected-count callback.
						adapter.notifyDataSetChanged();
					}
				});
				
				TextView tvBetItemContent = (TextView) holder.ll_selBtn[i]
						.findViewById(R.id.tv_bet_item_content);
				tvBetItemContent.setText(BetJcConfig.BetItem.G_AllSfcKey[i]);
				TextView tvBetItemSp = (TextView) holder.ll_selBtn[i]
						.findViewById(R.id.tv_bet_item_sp);
				tvBetItemSp.setText(BetJcConfig.BetItem.G_AllSfcName[i] + spList[i]);
				
				// Selected options get white text on the selected backgrounds, and the others get
				// the unselected drawables and colours. Both branches set every value, so a
				// recycled button never keeps a stale look.
				if (cell.isItemSel[i]) {
					tvBetItemContent.setBackgroundResource(R.drawable.betjc_n_zc_item6);
					tvBetItemContent.setTextColor(getResources().getColor(
							R.color.betjc_white));
					tvBetItemSp.setBackgroundResource(R.drawable.betjc_n_zc_item4);
					tvBetItemSp.setTextColor(getResources().getColor(
							R.color.betjc_white));
				} else {
					tvBetItemContent.setBackgroundResource(R.drawable.betjc_n_zc_item5);
					tvBetItemContent.setTextColor(getResources().getColor(
							R.color.betjc_jczq_duizhen_text_green));
					tvBetItemSp.setBackgroundResource(R.drawable.betjc_n_zc_item3);
					tvBetItemSp.setTextColor(getResources().getColor(
							R.color.betjc_jclq_text_tz));
				}
			}
			
		//分析按钮事件
		holder.tv_btnXi.setClickable(false);
		((View)holder.tv_btnXi.getParent()).setOnClickListener(new View.OnClickListener() {	
			// The click is taken by the parent of tv_btnXi, whose own clicks are switched off, and
			// it opens the analysis for the bean bound in this call.
			@Override
			public void onClick(View v) {
				toMatchAnalysis(bean);
			}
		});
		return convertView;
	}

	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * When termBean is present, the given param map is not passed on. Instead, the term label and
	 * end date are refreshed, and a new map holding only the issueNo of the term at mCurTermIdx
	 * goes to the base loadData.
	 */
	@Override
	protected void loadData(Map<String, String> param) {
		if (termBean==null) {
			// The term list arrives through afterDataLoaded, which then calls loadData again to
			// fetch the matches.
			sfcDataGetter.getTermData(getPlayType());
		}else {
			updateTermShow();
			Map<String, String > param1 = new HashMap<String, String>();
			param1.put("issueNo", termBean.listTerm.get(mCurTermIdx).issueNo);
			super.loadData(param1);
		}
	}
	
	@Override
	protected void afterDataLoaded(String url, int result, BaseBean bean) {
		// Any response code other than "0000" only shows the server message; nothing is stored and
		// the list stays as it was.
		if (!"0000".equals(bean.getRespCode())) {
			Toast.makeText(getActivity(), bean.getRespMesg(), Toast.LENGTH_SHORT).show();
		}else if (bean instanceof SfcTermBean) {
			SfcTermBean termBean = (SfcTermBean) bean;
			// An empty or missing term list leaves termBean unchanged, so the next loadData asks
			// for terms again.
			if (termBean.listTerm!=null && termBean.listTerm.size() > 0) {
				this.termBean = termBean;
				mCurTermIdx = 0;
				// Second pass: termBean is now set, so this call fetches the matches of the first
				// term.
				loadData(dataGetter.createReqParam());
			}else {
				Toast.makeText(getActivity(), "彩期获取失败", Toast.LENGTH_SHORT).show();
			}
		}else if (bean instanceof JjcAgainstBean) {
			JjcAgainstBean againstBean=(JjcAgainstBean) bean;
			Vector<JjcAgainstBean.MatchBean> allDuiZhenMatches=againstBean.getMatchList();	
			// The old rows are dropped before the new ones are added, so an empty match response
			// leaves an empty list and shows a toast.
			allListCell.clear();
			if (allDuiZhenMatches != null && allDuiZhenMatches.size() > 0) {
				for (int i = 0; i < allDuiZhenMatches.size(); i++) {
					ListCell cell = new ListCell();
					cell.matchBean = allDuiZhenMatches.get(i);
					allListCell.add(cell);
				}
			}else{
				Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
			}	
			adapter.notifyDataSetChanged();
		}
		// Runs for every response, failures included, so the progress dialog is closed each time.
		cancelProgressDlg();
	}

	@Override
	public void showFilterPopup() {
		// The popup is offered only once a non-empty term list is held; otherwise a toast says the
		// terms are not loaded.
		if (termBean!=null && termBean.listTerm!=null && termBean.listTerm.size() > 0) {
			if (selectPopup == null) {
				// Built once and then reused. Its single unnamed group holds one button per term,
				// laid out in three columns.
				selectPopup = new SelectPopup(getActivity(),3,dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5)) {
					@Override
					public String getGroupName(int groupPos) {
						return "";
					}
					@Override
					public int getGroupCount() {
						return 1;
					}
					@Override
					public int getChildCount(int groupPos) {
						int size = 0;
						if (termBean!=null && termBean.listTerm!=null) {
							size = termBean.listTerm.size();
						}
						Log.d("lkf", "getChildCount:" + size);
						return size;
					}
					@Override
					public Object getGroup(int groupPos) {
						return "";
					}
					@Override
					public Object getChild(int groupPos, int childPos) {
						return termBean.listTerm.get(childPos);
					}
					@Override
					public View getChildView(int groupPos, final int childPos,
							View convertView, ViewGroup parent) {
						Button btn = (Button) LayoutInflater.from(BaseSfcFragment.this.getActivity()).inflate(
								R.layout.betjc_sel_btn, null);
						btn.setText( termBean.listTerm.get(childPos).issueNo + "期");
						// The button of the current term is drawn highlighted.
						if (childPos == mCurTermIdx) {
							btn.setTextColor(Color.WHITE);
							btn.setBackgroundResource(R.drawable.betjc_jczq_spf_down2);
						}else {
							btn.setTextColor(Color.BLACK);
							btn.setBackgroundResource(R.drawable.betjc_spf_up_noarrow);
						}
						btn.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The index is updated before loadData so that loadData reads the
								// issueNo of the chosen term. The list is cleared and redrawn
								// first, so the old matches disappear while the new ones load.
								mCurTermIdx = childPos;
								Map<String, String > param = sfcDataGetter.createReqParam();
								param.put("issueNo", termBean.listTerm.get(childPos).issueNo);
								clearListData();
								BaseSfcFragment.this.adapter.notifyDataSetChanged();
								loadData(param);
								tvEndDate.setText("截止时间:" + termBean.listTerm.get(childPos).endTime);
								selectPopup.dismiss();
							}
						});
						Log.d("lkf", "getChildView:" + btn);
						return btn;
					}

					// Both dismiss and showAsDropDown report the current term to
					// onTermPopupListener. They index listTerm directly, which works because the
					// popup is built only when terms exist.
					@Override
					public void dismiss() {
						if (onTermPopupListener!=null) {
							onTermPopupListener.onCancel(termBean.listTerm.get(mCurTermIdx).issueNo, mCurTermIdx);
						}
						super.dismiss();
					}
					@Override
					public void showAsDropDown(View anchor, int xoff, int yoff) {
						if (onTermPopupListener != null) {
							onTermPopupListener
									.onShow(termBean.listTerm.get(mCurTermIdx).issueNo,
											mCurTermIdx);
						}
						super.showAsDropDown(anchor, xoff, yoff);
					}
				};
				selectPopup.setColNum(3);
			}
			selectPopup.showAsDropDown(llFilters);
			// Refreshes the buttons after showing, so the highlight follows mCurTermIdx.
			selectPopup.updateView();
		}else {
			Toast.makeText(getActivity(), "彩期未获取", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Counts matches, not options: a cell with flags true, false, true adds 1, because the inner
	 * loop stops at the first selected flag.
	 */
	@Override
	public final int getSelMatchCount() {
		int count = 0;
		if (allListCell != null && allListCell.size() > 0) {
			for (int i = 0; i < allListCell.size(); ++i) {
				ListCell cell = allListCell.get(i);
				for (int j = 0; j < cell.isItemSel.length; ++j) {
					if (cell.isItemSel[j]) {
						++count;
						break;
					}
				}
			}
			Log.d("lkf", "胜负彩选择场数:" + count);
		}
		return count;
	}
	
	public void clearSelData(){
		for (int i = 0; i< allListCell.size(); ++i) {
			ListCell cell = allListCell.get(i);
			// Replaces each flags array with a new all-false one rather than clearing it in place.
			cell.isItemSel = new boolean[G_BET_ITEM_COUNT];
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Requires termBean to hold an entry at mCurTermIdx.
	 */
	protected void updateTermShow() {
		tvTerm.setText(termBean.listTerm.get(mCurTermIdx).issueNo + "期");
		tvEndDate.setText("截止时间:" + termBean.listTerm.get(mCurTermIdx).endTime);
	}
	
	private OnTermPopupListener onTermPopupListener;
	public interface OnTermPopupListener {
		void onShow(String termNo, int termIdx);
		void onCancel(String termNo, int termIdx);
	}
	
	public OnTermPopupListener getOnTermPopupListener() {
		return onTermPopupListener;
	}

	public void setOnTermPopupListener(OnTermPopupListener onTermPopupListener) {
		this.onTermPopupListener = onTermPopupListener;
	}

	/**
	 * 获得投注内容
	 * */
	@Override
	public List<JcBetItemBean> getAllBetItemBean() {
		// Builds one bet item per match that has at least one selected option; matches with
		// nothing selected are skipped.
		List<JcBetItemBean> betList = new ArrayList<JcBetItemBean>();
		
		for (int i = 0; i < allListCell.size(); ++i) {
			ListCell cell = allListCell.get(i);
				List<String> selKeyArr = new ArrayList<String>();
				for (int j = 0; j < cell.isItemSel.length; ++j) {
					if (cell.isItemSel[j]) {
						selKeyArr.add(BetJcConfig.BetItem.G_AllSfcKey[j]);
					}
				}
				// The selected keys are converted by getBetKeyBySpKey, with G_AllSfcKey as both
				// key tables. The bet item gets both the converted list and the selected list.
				if (selKeyArr.size() > 0) {
					// 转换为接口要投注的key
					List<String> betKeyArr = getBetKeyBySpKey(
							selKeyArr, BetJcConfig.BetItem.G_AllSfcKey, BetJcConfig.BetItem.G_AllSfcKey);
					betList.add(new JcBetItemBean(cell.matchBean, betKeyArr,
							selKeyArr, false));
				}
		}
		
		return betList;
	}
	
	@Override
	public String getTermNo() {
		// Null when no terms are held; otherwise the issueNo of the current term.
		return (termBean==null || termBean.listTerm==null ||termBean.listTerm.size()<=0)
				? null : termBean.listTerm.get(mCurTermIdx).issueNo;
	}
	
	@Override
	public void assignSelectMatch(List<JcBetItemBean> betItemBeans) {
		// A null or empty list leaves the current selections untouched. Otherwise all selections
		// are cleared before the given ones are applied.
		if (betItemBeans != null && betItemBeans.size() > 0) {
			clearSelData();
			for (JcBetItemBean bean : betItemBeans) {
				for (BaseJcFragment.ListChildCell cCell : allListCell) {
					// Matches are paired by id only, and every row with an equal id gets the bet's
					// option keys.
					if (isTheSameMatch(bean.getMatchBean(), cCell.matchBean)) {
						onSelectMatchAssigned(null, cCell, bean.getSpKeyArr());
					}
				}
			}
		}
	}
	
	@Override
	protected boolean isTheSameMatch(JjcAgainstBean.MatchBean matchBean1,
			JjcAgainstBean.MatchBean matchBean2) {
		// Compares ids with equals, so matchBean1 must have a non-null id.
		return matchBean1.getId().equals(matchBean2.getId());
	}
	
	@Override
	protected void onSelectMatchAssigned(ListGroupCell gCell,
			ListChildCell cCell, List<String> selKeyArr) {
		ListCell myChildCell = (ListCell) cCell;
		
		// Keys "3", "1" and "0" map to option indexes 0, 1 and 2; for example, keys 3 and 0 give
		// flags true, false, true. Any other key is ignored.
		myChildCell.isItemSel[0] = selKeyArr.contains("3");
		myChildCell.isItemSel[1] = selKeyArr.contains("1");
		myChildCell.isItemSel[2] = selKeyArr.contains("0");
		
		// Redraws once per assigned match, and each redraw fires the count callback.
		adapter.notifyDataSetChanged();
	}
	
	
	@Override
	protected void showTimeIntervalTips(final View container,
			final JcTimeIntervalBean.JcTimeIntervalInfo info) {
		container.setVisibility(View.VISIBLE);
		
		// The tips text scrolls. It is clickable only when txtUrl is a valid URL; otherwise its
		// listener is removed, so an earlier tip's link does not stay active.
		TextView tv_tips = (TextView)getView().findViewById(R.id.tv_tips);  
		tv_tips.setMovementMethod(ScrollingMovementMethod.getInstance());
		tv_tips.setText(info.markTxt); 
		
		if (URLUtil.isValidUrl(info.txtUrl)) {
			tv_tips.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityTool.toWebviewUI(getActivity(), null,
							new String[][] { { "url", info.txtUrl } });
				}
			});
		} else {
			tv_tips.setOnClickListener(null);
		}
		
		Button btn_tick = (Button)getView().findViewById(R.id.btn_close_tips);
		btn_tick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the tip id and the current time under the key that
				// getTimeIntervalSharedKey builds from the game id, before the tip leaves the
				// queue.
				SharedDataTool.setSharedData(getActivity(),
						getTimeIntervalSharedKey(info.gameId),
						info.id + "," + System.currentTimeMillis() 
						);
				
				// The head of the queue is the tip being shown. After it is removed, the next tip
				// reuses the same container, and the container is hidden once the queue is empty.
				mTimeIntervalInfoQueue.remove(0);
				if (mTimeIntervalInfoQueue.size() > 0) {
					showTimeIntervalTips(container,
							mTimeIntervalInfoQueue.get(0));
				} else {
					container.setVisibility(View.GONE);
				}
			}
		});
	}
	
	@Override
	protected void toMatchAnalysis(JjcAgainstBean.MatchBean bean) {
		
		// Records an analytics event before the analysis screen opens.
		StatService.onEvent(getActivity(), "ANALYZ_BRANCH", "胜负彩");
		
		// 打开分析界面
		Intent intent = new Intent();

		// The bundle carries the match details under fixed keys, with state index 0 and the
		// not-started description always set.
		Bundle bundle = new Bundle();
		bundle.putString("lotteryId", getLotteryId());
		bundle.putBoolean("mofangFlag", false);

		bundle.putString("leagueName", bean.getMatchName());
		bundle.putString("matchBetId", bean.getBetId());
		bundle.putString("hostTeamName", bean.getHomeTeam());
		bundle.putString("guestTeamName", bean.getGuestTeam());
		bundle.putString("matchTime", bean.getMatchTime());
		bundle.putString("letPoint", bean.getConcede());
		
		bundle.putInt("matchStateIndex", 0);
		bundle.putString("matchStateDesc", "未开赛");

		intent.putExtra("bundleKey", bundle);

		// Opens the screen registered under "uikey_fx_zc", with the bundle nested under
		// "bundleKey".
		ActivityTool.forwardTarget(getActivity(),"uikey_fx_zc", intent);
	}

	/**
	 * Returns an empty string because these matches are not split into time sections.
	 */
	@Override
	protected String getSubsectionTime(JjcAgainstBean.MatchBean matchBean) {
		// 不需要显示分段时间
		return "";
	}
	
}
