/*
 * Shows a list of matches where each row offers three options: win, draw and loss. Each row also
 * has a betting-ratio column, and the ratio source is chosen from a popup. getMatchBeanView binds
 * rows from the ListChildCell entries in allListData, and row clicks flip each cell's three
 * selection flags. getSelMatchCount, getAllBetItemBean, onSelectMatchAssigned and clearSelData
 * read or set those same flags. The chosen ratio type is kept in mCurBetBlPos, read from and saved
 * to user data, and passed to getBlData, which either requests ratios through BdBlDataGetter or
 * fills them from mOzDataMap.
 */
package com.cysabex.widget.betjc.control.fragment.bd;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.common.TeamLogoUtils;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.common.config.BetBlConfig;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.datagetter.jcbetbl.BdBlDataGetter;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.module.datagetter.BlDataGetter;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BdRqspf extends BaseBdFragment {
	
	/**
	 * Receives ratio requests started by getBlData for every position except 1. A new getter is
	 * made per request, but all of them report to this one listener.
	 */
	private BlDataGetter.OnBlDataListener blDataListener = new BlDataGetter.OnBlDataListener() {

		// Runs as a request begins and sets every match's win, draw and loss ratio to "-", so
		// values of the previously chosen type are not shown while the new ones load.
		@Override
		public void onReqStart(String url, Object userData) {
			Log.d("lkf", "投注比例: onReqStart");
			// 填充默认数据
			for (ListGroupCell gCell : allListData) {
				for (int j = 0; j < gCell.children.size(); j++) {
					ListChildCell cCell = (ListChildCell) gCell.children.get(j);
					cCell.matchBean.setWin("-");
					cCell.matchBean.setDraw("-");
					cCell.matchBean.setLoss("-");
				}
			}
			exLvAdapter.notifyDataSetChanged();
		}

		// The result JSON goes unchanged to the inherited handleBlData, and userData is not used.
		@Override
		public void onResult(JSONObject blDataObj, Object userData) {
			Log.d("lkf", "投注比例: onResult");
			handleBlData(blDataObj);
		}

	};
	
	/**
	 * Stays empty until initBetBlPopup fills it, so showBetBlPopup has no buttons to style before
	 * that.
	 */
	private List<Button> btnBetBlArr = new ArrayList<>();
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// 读记录的默认投注比例
		mCurBetBlPos = readBetBlSelPosFromUserData();
		// A stored position outside the G_BD_BL_TYPE array, such as a missing record, is replaced
		// by 1. This keeps the later lookups into the type arrays and the name array in range. The
		// position is settled before the super call.
		if (mCurBetBlPos < 0 || mCurBetBlPos >= BetBlConfig.BlType.G_BD_BL_TYPE.length) {
			mCurBetBlPos = 1; // 投注比例类型默认值
		}
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public String getPlayType() {
		// The same string is sent as the play type in every BdBlDataGetter request.
		return "4051";
	}

	/**
	 * Uses the view-holder pattern. A new row inflates the layout and caches its views in the tag,
	 * and a recycled row reuses them. Everything below runs on every bind, so recycled rows are
	 * fully redrawn.
	 */
	@Override
	protected View getMatchBeanView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		
		MatchBeanViewHolder holder;
		
		if (convertView == null) {

			holder = new MatchBeanViewHolder();
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_bd_rqspf, null);

			holder.tv_endTime = (TextView) convertView.findViewById(R.id.tv_end_time);
			holder.iv_host_icon = (ImageView) convertView.findViewById(R.id.iv_host_icon);
			holder.iv_guest_icon = (ImageView) convertView.findViewById(R.id.iv_guest_icon);
			
			holder.tv_btnXi = (View) holder.tv_endTime.getParent();
			
			holder.item_sheng = convertView.findViewById(R.id.bet_item_sheng);
			// The tags 0, 1 and 2 are what betItemClick reads back to know which option was
			// tapped. They must match the switch cases there.
			holder.item_sheng.setTag(0);
			holder.item_ping = convertView.findViewById(R.id.bet_item_ping);
			holder.item_ping.setTag(1);
			holder.item_fu = convertView.findViewById(R.id.bet_item_fu);
			holder.item_fu.setTag(2);
			
			holder.tv_hostTeam = (TextView) holder.item_sheng.findViewById(R.id.tv_up);
			TextView tv_ping = (TextView) holder.item_ping.findViewById(R.id.tv_up);
			tv_ping.setText("VS");
			holder.tv_guestTeam = (TextView) holder.item_fu.findViewById(R.id.tv_up);
			holder.tv_rq = (TextView) convertView.findViewById(R.id.tv_rq);

			holder.tv_oddsSheng = (TextView) holder.item_sheng.findViewById(R.id.tv_down);
			holder.tv_oddsPing = (TextView) holder.item_ping.findViewById(R.id.tv_down);
			holder.tv_oddsFu = (TextView) holder.item_fu.findViewById(R.id.tv_down);
			
			//投注比例
			holder.tv_bl_sheng = (TextView) convertView.findViewById(R.id.tv_bl_sheng);
	        holder.tv_bl_ping = (TextView) convertView.findViewById(R.id.tv_bl_ping);
	        holder.tv_bl_fu = (TextView) convertView.findViewById(R.id.tv_bl_fu);
	        holder.tv_bl_name = (TextView) convertView.findViewById(R.id.tv_bl_name);
	        
			convertView.setTag(holder);
			
		} else {

			holder = (MatchBeanViewHolder) convertView.getTag();

		}

		// The cell and bean are fetched fresh on each bind, and the listeners below are created
		// anew. A recycled row therefore always acts on the match it currently shows, not the one
		// it showed before.
		final ListChildCell cCell = (ListChildCell) exLvAdapter.getChild(groupPosition, childPosition);
		final JjcAgainstBean.MatchBean bean = cCell.matchBean;
		
		// 设置比赛
		holder.tv_endTime.setText(String.format("%s %s %s截止", bean.getMatchNo(), bean.getMatchName(), getTimeFromDate(bean.getEndTimeVo(), 11, 16)));
		
		int resId;
		resId = TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam());
		holder.iv_host_icon.setImageResource(resId > 0 ? resId : R.drawable.betjc_zc_item_host_small);
		resId = TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam());
		holder.iv_guest_icon.setImageResource(resId > 0 ? resId : R.drawable.betjc_zc_item_guest_small);
		
		holder.tv_hostTeam.setText(bean.getHomeTeam());
		holder.tv_guestTeam.setText(bean.getGuestTeam());
		
		int color;
		int bgDefaultId;
		String rqStr;
        try { 
            // The handicap sign picks the colour: for example "1" is red, "0" is gray and "-1" is
            // green. Text that fails to parse, including null, falls to the catch branch, which
            // shows "-" in gray.
            float rq = Float.parseFloat(bean.getConcede());
            if (rq > 0) {
                color = getResources().getColor(R.color.betjc_rq_bg_red);
                bgDefaultId = R.drawable.betjc_zc_rq_bg_red;
            } else if (rq == 0) {
                color = getResources().getColor(R.color.betjc_rq_bg_gray);
                bgDefaultId = R.drawable.betjc_zc_rq_bg_gray;
            } else {
                color = getResources().getColor(R.color.betjc_rq_bg_green);
                bgDefaultId = R.drawable.betjc_zc_rq_bg_green;
            }
            rqStr = Util.getRqStr(bean);
        } catch (Exception e) {
            rqStr = "-";
            color = getResources().getColor(R.color.betjc_rq_bg_gray);
            bgDefaultId = R.drawable.betjc_zc_rq_bg_gray;
        }

        holder.tv_rq.setText(rqStr);
        holder.tv_rq.setTextColor(color);
        holder.tv_rq.setBackgroundResource(bgDefaultId);
        
        String defaultSpValue = "-";
		holder.tv_oddsSheng.setText("胜 " + getNotNullStr(StringTool.getDefultNotNullStr(bean.getSpValue(BetJcConfig.BetItem.G_AllZcRqspfKey[0]), defaultSpValue)));
		holder.tv_oddsPing.setText("平 " + getNotNullStr(StringTool.getDefultNotNullStr(bean.getSpValue(BetJcConfig.BetItem.G_AllZcRqspfKey[1]), defaultSpValue)));
		holder.tv_oddsFu.setText("胜 " + getNotNullStr(StringTool.getDefultNotNullStr(bean.getSpValue(BetJcConfig.BetItem.G_AllZcRqspfKey[2]), defaultSpValue)));
		
		// Tapping the area holding the end-time text opens the match analysis for this bean.
		holder.tv_btnXi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toMatchAnalysis(bean);
			}

		});

		// 投注比例
		holder.tv_bl_sheng.setText(bean.getWin());
		holder.tv_bl_ping.setText(bean.getDraw());
		holder.tv_bl_fu.setText(bean.getLoss());
		
		((View)holder.tv_bl_sheng.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toMatchAnalysis(bean, 3);
			}
		});
		
		// The name array is indexed with the position that was range-checked against G_BD_BL_TYPE
		// in onActivityCreated.
		holder.tv_bl_name.setText(BetBlConfig.BlType.G_BD_BL_TYPE_NAME[mCurBetBlPos]);
		((View)holder.tv_bl_name.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBetBlPopup();
			}
		});
		
		View.OnClickListener betItemClick = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Toggles the tapped option, then checks the limit. Only a match that goes from no
				// selection to one raises the count, so toggling a second option on an already
				// counted match never trips it. For example, with a limit of 15 and 15 matches
				// chosen, tapping win on a 16th match makes the count 16. All three flags of that
				// cell are then cleared, bringing the count back to 15.
				int betItemPos = (Integer) v.getTag();
				
				switch (betItemPos) {
				case 0: // 胜
					cCell.isShengSel = !cCell.isShengSel;
					break;

				case 1: // 平
					cCell.isPingSel = !cCell.isPingSel;
					break;

				case 2: // 负
					cCell.isFuSel = !cCell.isFuSel;
					break;
				}
				
				int maxSelCount = getMaxSelMatchCount();
				if (getSelMatchCount() > maxSelCount) {
					cCell.isShengSel = false;
					cCell.isPingSel = false;
					cCell.isFuSel = false;
					Toast.makeText(getActivity(), "最多选择" + maxSelCount +  "场比赛", Toast.LENGTH_SHORT).show();
				}
				
				exLvAdapter.notifyDataSetChanged();
			}
		};
		
		holder.item_sheng.setOnClickListener(betItemClick);
		holder.item_ping.setOnClickListener(betItemClick);
		holder.item_fu.setOnClickListener(betItemClick);
		
		View itemView;
		
		// 胜
		boolean isHotMatch = bean.isHot();
		itemView = holder.item_sheng;
		showBetItemBg(itemView, cCell.isShengSel, isHotMatch);
		
		// 平
		itemView = holder.item_ping;
		// The draw option always gets false for the hot flag, so only the win and loss names use
		// the hot-match text colour.
		showBetItemBg(itemView, cCell.isPingSel, false);
		
		// 负
		itemView = holder.item_fu;
		showBetItemBg(itemView, cCell.isFuSel, isHotMatch);

		return convertView;
	}

	@Override
	protected BaseJcFragment.ListChildCell createNewChildCell() {
		return new ListChildCell();
	}

	@Override
	protected void afterDataLoaded(String playType, int dateType, BaseBean baseBean) {
		super.afterDataLoaded(playType, dateType, baseBean);
		// After match data arrives, the ratios for the currently chosen type are loaded so the new
		// rows get ratio values.
		getBlData(mCurBetBlPos);
	}

	@Override
	public void clearSelData() {
		// Clears only the selection flags. Ratio values on the beans are left as they are.
		for (int i = 0; i < allListData.size(); i++) {
			ListGroupCell gCell = allListData.get(i);
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell)gCell.children.get(j);
				cCell.isShengSel = false;
				cCell.isPingSel = false;
				cCell.isFuSel = false;
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void initBetBlPopup() {
		
		// Tapping anywhere on the popup's root layout cancels the dialog.
		LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.betjc_bl_sel_dlg2, null);
		ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (betBlDlg != null) {
					betBlDlg.cancel();
				}
			}
		});

		btnBetBlArr = new ArrayList<Button>();
		// Each button found in the layout is tagged with its index, and that index is looked up in
		// G_BD_BL_TYPE. So the type array needs at least as many entries as the layout has
		// buttons.
		Util.findAllBtnFromView(ll, btnBetBlArr);
		Map<String, String> blKeyNameMap = Util.getMapByArray(BetBlConfig.BlType.G_BD_BL_TYPE, BetBlConfig.BlType.G_BD_BL_TYPE_NAME);
		for (int i = 0; i < btnBetBlArr.size(); i++) {
			Button btn = btnBetBlArr.get(i);
			final int _i = i;
			btn.setTag(_i);
			btn.setVisibility(View.VISIBLE);
			btn.setText(blKeyNameMap.get(BetBlConfig.BlType.G_BD_BL_TYPE[i]));

			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 存到记录
					saveBetBlPosToUserData(_i);
					mCurBetBlPos = _i;
					int blTypePos = (Integer) v.getTag();
					getBlData(blTypePos);
					betBlDlg.cancel();
				}
			});
		}
		
		betBlDlg = new Dialog(getActivity(), R.style.betjc_Theme_Translucent_NoTitleBar) {
			@Override
			public void show() {
				ll.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_in2));
				super.show();
			}

			@Override
			public void cancel() {
				Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_out2);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						betBlDlg.dismiss();
					}
				});
				ll.getChildAt(0).startAnimation(anim);
			}
		};
		betBlDlg.setContentView(ll);
	}
	
	@Override
	protected void showBetBlPopup() {
		// Highlights the button at mCurBetBlPos with the same selected background and white text
		// used for chosen bet options. Every other button is grayed out.
		int len = btnBetBlArr.size();
		Log.d("zjp", "len=" + len);
		for (int i = 0; i < len; i++) {
			Button btn = btnBetBlArr.get(i);
			if (i == mCurBetBlPos) {
				btn.setBackgroundResource(R.drawable.betjc_corner9);
				btn.setTextColor(Color.WHITE);
			}else{
				btn.setBackgroundResource(R.drawable.betjc_corner8);
				btn.setTextColor(Color.GRAY);
			}
		}
		super.showBetBlPopup();
	}

	@Override
	public boolean isBetBlShow() {
		return true;
	}

	@Override
	public int getSelMatchCount() {
		int selMatchCount = 0;
		for (ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				if (cCell.isShengSel || cCell.isPingSel || cCell.isFuSel) {
					selMatchCount++;
				}
			}
		}
		return selMatchCount;
	}

	@Override
	public BaseJcFragment newInstance() {
		return new BdRqspf();
	}
	
	/**
	 * 获取投注比例接口
	 */
	private void getBlData(int blTypePos) {

		// Position 1 is the only type not fetched from the server. It is filled from mOzDataMap on
		// the UI thread, which alone changes the list and the map, and 1 is also the default
		// chosen in onActivityCreated. Every other
		// position asks BdBlDataGetter for the matching G_BD_BL_TYPE key.
		if (blTypePos != 1) { // 投注比例
			BdBlDataGetter getter = new BdBlDataGetter(getActivity());
			getter.setOnBlDataListener(blDataListener);
			getter.getBlData(getPlayType(), BetBlConfig.BlType.G_BD_BL_TYPE[blTypePos], null);
		} else { // 变盘预警
			
			// run() is called directly on this anonymous Runnable, so the body executes
			// synchronously on the calling thread rather than on a new thread.
			new Runnable(){
				@Override
				public void run() {
					if(mOzDataMap != null){
						// Polls every 100 ms until the odds map has finished loading; the map is
						// built on this thread, so it has finished here. If mOzDataMap is null,
						// nothing is filled and the list is not refreshed.
						while(isOddsMapLoading()){
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						//填充变盘预警数据
						for (ListGroupCell gCell : allListData) {
							for (int j = 0; j < gCell.children.size(); j++) {
								ListChildCell cCell = (ListChildCell) gCell.children.get(j);
								String str = mOzDataMap.get(cCell.matchBean);
								String[] ozArr = str != null ? str.split(",") : null;
								// Only a value that splits into exactly three parts, e.g.
								// "2.10,3.20,3.50", overwrites win, draw and loss. Other matches
								// show "-".
								if(ozArr != null && ozArr.length == 3){
									cCell.matchBean.setWin(ozArr[0]);
									cCell.matchBean.setDraw(ozArr[1]);
									cCell.matchBean.setLoss(ozArr[2]);
								} else {
									cCell.matchBean.setWin("-");
									cCell.matchBean.setDraw("-");
									cCell.matchBean.setLoss("-");
								}
							}
						}
						Activity activity = getActivity();
						// If the fragment is no longer attached, getActivity returns null and the
						// list refresh is skipped. The bean values set above remain.
						if(activity != null){
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(exLvAdapter != null)
										exLvAdapter.notifyDataSetChanged();
								}
							});
						}
					}
				}
				
			}.run();
			
		}
	}
	
	/**
	 * 根据是否被选中和是否热门赛程来设置选择边框背景
	 */
	private void showBetItemBg(View betItemView, boolean isSel, boolean isHotMatch) {
		
		TextView tvBetName = (TextView)betItemView.findViewById(R.id.tv_up);
		TextView tvBetSp = (TextView)betItemView.findViewById(R.id.tv_down);
		tvBetSp.setVisibility(View.VISIBLE);
		tvBetName.setTextColor(getResources().getColor(R.color.betjc_mix_item_txt));
		
		if (isSel) {
			betItemView.setBackgroundResource(R.drawable.betjc_corner9);
			tvBetName.setTextColor(Color.WHITE);
			tvBetSp.setTextColor(Color.WHITE);
		} else {
			betItemView.setBackgroundResource(R.drawable.betjc_corner8);
			// Unselected options use the hot-match colour for the team name on hot matches, or a
			// fixed dark gray otherwise. The odds text is a lighter gray.
			tvBetName.setTextColor(isHotMatch ? getResources().getColor(R.color.betjc_jczq_hot_match_team_txt) : 0xFF282828);
			tvBetSp.setTextColor(0xFF939393);
		}
	}

	@Override
	public List<JcBetItemBean> getAllBetItemBean() {
		List<JcBetItemBean> betList = new ArrayList<>();
		for (ListGroupCell gCell : allListData) {
			
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				// Option keys are added in the fixed order "3", "1", "0" for win, draw and loss.
				// For example, win plus loss gives ["3", "0"].
				List<String> selKeyArr = new ArrayList<>();
				
				if (cCell.isShengSel) 
					selKeyArr.add("3");
				if (cCell.isPingSel) 
					selKeyArr.add("1");
				if (cCell.isFuSel) 
					selKeyArr.add("0");
				
				// Matches with no option chosen produce no bet item. So the returned list has one
				// entry per selected match, following list order.
				if (selKeyArr.size() > 0) {
					List<String> betKeyArr = getBetKeyBySpKey(selKeyArr, BetJcConfig.BetItem.G_AllBdRqspfKey, BetJcConfig.BetItem.G_AllBdRqspfKey);
					JcBetItemBean betItemBean = new JcBetItemBean(cCell.matchBean, betKeyArr, selKeyArr, false);
					betList.add(betItemBean);
				}
			}
			
		}
		return betList;
	}

	@Override
	protected void onSelectMatchAssigned(ListGroupCell gCell,
			BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
		// Does the reverse of getAllBetItemBean's mapping. Any option whose key is absent from
		// selKeyArr is cleared, so this replaces the cell's selection rather than adding to it.
		ListChildCell myChildCell = (ListChildCell)cCell;
		myChildCell.isShengSel = selKeyArr.contains("3");
		myChildCell.isPingSel = selKeyArr.contains("1");
		myChildCell.isFuSel = selKeyArr.contains("0");
		exLvAdapter.notifyDataSetChanged();
	}
	
	protected static class ListChildCell extends BaseJcFragment.ListChildCell {
		boolean isZqmfShow = false;
		
		/**
		 * Each flag records whether the user has chosen one option (win, draw or loss) for this
		 * match. These flags are the only selection state that the count, the bet list and the
		 * clear methods read.
		 */
		boolean isShengSel = false;
		boolean isPingSel = false;
		boolean isFuSel = false;
	}
	
	/**
	 * Caches row views so recycled rows skip repeated findViewById calls. Fields declared in the
	 * base holder, such as tv_endTime and the odds texts, are filled in getMatchBeanView along
	 * with these.
	 */
	protected static class MatchBeanViewHolder extends BaseBdFragment.MatchBeanViewHolder {
		
		public ImageView iv_host_icon;
		public ImageView iv_guest_icon;
		public ImageView lv_guest_icon;
		
		public View item_sheng;
		public TextView tv_sheng;
		public View item_ping;
		public TextView tv_ping;
		public View item_fu;
		public TextView tv_fu;
		public TextView tv_rq;
		
		// 投注比例
        public TextView tv_bl_sheng;
        public TextView tv_bl_ping;
        public TextView tv_bl_fu;
        public TextView tv_bl_name;
	}
	

}
