/*
 * Lists football matches that concede exactly one goal either way and offers two bet buttons per
 * match. loadData requests matches with a fixed game id, and afterDataLoaded drops unsuitable
 * matches before the base class builds the list and the "more" footer is set. getMatchBeanView
 * draws each match and toggles two selection flags kept on each child cell. getSelMatchCount,
 * getAllBetItemBean, clearSelData and onSelectMatchAssigned all read or write those same flags
 * through allListData and exLvAdapter. Separately, onTimeIntervalTips filters and orders
 * time-adjustment notices into mTimeIntervalInfoQueue, hides any dismissed earlier the same day,
 * and shows the first one left.
 */
package com.cysabex.widget.betjc.control.fragment.zc;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.common.TeamLogoUtils;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.module.bean.JcTimeIntervalBean;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Zc2x1 extends BaseZcFragment {
	
	public Zc2x1(boolean isDanGuan) {
		super(isDanGuan);
	}

	@Override
	public String getPlayType() {
		return "JCZQ2X1";
	}
	
	/**
	 * Builds a fresh fragment of the same class and passes the given isDanGuan flag on to
	 * BaseZcFragment.
	 */
	@Override
	public BaseJcFragment newInstance(boolean isDanGuan) {
		return new Zc2x1(isDanGuan);
	}

	/**
	 * The four keys are taken by position from G_AllZc2x1Key: indices 0 and 1 are the pair shown
	 * when the match concedes "1" or "+1", and indices 2 and 3 are the pair shown otherwise. The
	 * filter, the click handling and onSelectMatchAssigned all depend on this index order.
	 */
	final String spKey_zhuBuBai = BetJcConfig.BetItem.G_AllZc2x1Key[0];
	final String spKey_zhuBai = BetJcConfig.BetItem.G_AllZc2x1Key[1];
	final String spKey_zhuSheng = BetJcConfig.BetItem.G_AllZc2x1Key[2];
	final String spKey_zhuBuSheng = BetJcConfig.BetItem.G_AllZc2x1Key[3];


	@Override
	protected void loadData(Map<String, String> paramBuilder) {
		// The parameters are only filled in when a map is given, but the request is sent either
		// way.
		if(paramBuilder != null) {
			paramBuilder.put("gameId", "4077");
			paramBuilder.put("playType", getDanGuanPlayType());
		}
		dataGetter.sendReq(paramBuilder);
	}


	@Override
	protected void afterDataLoaded(String url, int result, BaseBean bean) {
		if(bean instanceof JjcAgainstBean) {
			JjcAgainstBean datas = (JjcAgainstBean)bean;
			Vector<JjcAgainstBean.MatchBean> matchList = datas.getMatchList();
			boolean hasMore = true;
			// hasMore stays true if the total can't be parsed or the list is null, because the
			// exception is swallowed. The count is taken before filtering: 20 matches with total
			// "35" gives true, and 20 with total "20" gives false.
			try {
				hasMore = matchList.size() < Integer.parseInt(datas.getTotal());
			} catch (Exception e) {
				// ignore
			}
			// 仅保留让球为±1且有2选1赔率的比赛
			if(matchList != null && matchList.size() > 0) {
				// Matches to drop are collected first and removed after the loop, because removing
				// from the Vector inside the for-each would throw ConcurrentModificationException.
				List<JjcAgainstBean.MatchBean> deleteMatchList = new Vector<JjcAgainstBean.MatchBean>();
				for (JjcAgainstBean.MatchBean matchBean : matchList) {
					String rq = matchBean.getConcede();
					// The concede value is compared as-is, without trimming. A match is kept only
					// if it is "+1", "1" or "-1" and both key 0 and key 2 have an odds value.
					boolean isRqLegal = "+1".equals(rq) || "1".equals(rq) || "-1".equals(rq);
					boolean is20x1match = StringTool.isNotNull(matchBean.getSpValue(BetJcConfig.BetItem.G_AllZc2x1Key[0])) && StringTool.isNotNull(matchBean.getSpValue(BetJcConfig.BetItem.G_AllZc2x1Key[2]));
					if(!isRqLegal || !is20x1match) {
						deleteMatchList.add(matchBean);
					}
				}
				if(deleteMatchList != null && deleteMatchList.size() > 0) {
					matchList.removeAll(deleteMatchList);
				}
			}
			// The filtered bean is passed up, so the base class only ever sees the matches that
			// were kept.
			super.afterDataLoaded(url, result, datas);
			// 设置"查看更多"按钮
			if(hasMore) {
				footerViewMoreData.setVisibility(View.VISIBLE);
				// The listener is set again on every load. A click moves currentPage forward
				// before the request, and if getFilters returns null nothing is sent and the page
				// stays the same.
				footerViewMoreData.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 获取数据
						String filters = getFilters();
						if(filters != null) {
							getDataByPage(++currentPage, filters);
						}
					}
				});
			} else {
				footerViewMoreData.setVisibility(View.GONE);
			}
		} else {
			super.afterDataLoaded(url, result, bean);
		}
	}

	@Override
	protected BaseJcFragment.ListChildCell createNewChildCell() {
		return new Zc2x1.ListChildCell();
	}

	@Override
	protected View getMatchBeanView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		Zc2x1.MatchBeanViewHolder holder;

		if(convertView == null) {
			holder = new Zc2x1.MatchBeanViewHolder();

			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_zc_2x1_listitem, null);

			holder.tv_endTime = (TextView)convertView.findViewById(R.id.tv_end_time);
			// The click target for match analysis is the parent of the end-time text, so tapping
			// that whole header row opens it.
			holder.tv_btnXi = (View)holder.tv_endTime.getParent();
			holder.iv_host_icon = (ImageView)convertView.findViewById(R.id.iv_host_icon);
			holder.iv_guest_icon = (ImageView)convertView.findViewById(R.id.iv_guest_icon);

			holder.vg_betItem0 = (ViewGroup)convertView.findViewById(R.id.bet_item_0);
			holder.vg_betItem1 = (ViewGroup)convertView.findViewById(R.id.bet_item_1);

			holder.tv_hostTeam = (TextView)holder.vg_betItem0.findViewById(R.id.tv_up);
			holder.tv_guestTeam = (TextView)holder.vg_betItem1.findViewById(R.id.tv_up);

			convertView.setTag(holder);

		} else {
			holder = (Zc2x1.MatchBeanViewHolder)convertView.getTag();
		}
		
		// @[2x1] CHILD cell
		final Zc2x1.ListChildCell cCell = (Zc2x1.ListChildCell)exLvAdapter.getChild(groupPosition, childPosition);
		final JjcAgainstBean.MatchBean bean = cCell.matchBean;

		/*
		 * 设置比赛theme
		 */
		// 设置顶部信息
		holder.tv_endTime.setText(String.format("%s %s %s截止", 
				bean.getMatchNo(), 
				bean.getMatchName(), 
				getTimeFromDate(bean.getEndTime(), 11, 16)));
		// 对阵球队图标
		int hostIconId = TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam());
		// A lookup result of 0 or less falls back to the generic host or guest drawable.
		holder.iv_host_icon.setImageResource(hostIconId > 0 ? hostIconId : R.drawable.betjc_zc_item_host_small);
		int guestIconId = TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam());
		holder.iv_guest_icon.setImageResource(guestIconId > 0 ? guestIconId : R.drawable.betjc_zc_item_guest_small);
		// 热门比赛文字颜色
		int txtColor = getTextColorMatchTeam(bean.isHot());
		holder.tv_hostTeam.setTextColor(txtColor);
		holder.tv_guestTeam.setTextColor(txtColor);
		// 主队
		holder.tv_hostTeam.setText(bean.getHomeTeam());
		// 客队
		holder.tv_guestTeam.setText(bean.getGuestTeam());
		// 查看分析
		holder.tv_btnXi.setOnClickListener(new android.view.View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				toMatchAnalysis(bean);
			}
		});
		
		/*
		 * 设置投注项
		 */
		// 设置-投注项-让球情况
		String rqStr = StringTool.getDefultNotNullStr(bean.getConcede(), "-").trim();
		
		TextView tvBetItem0 = (TextView)holder.vg_betItem0.findViewById(R.id.tv_down);
		TextView tvBetItem1 = (TextView)holder.vg_betItem1.findViewById(R.id.tv_down);

		if("1".equals(rqStr) || "+1".equals(rqStr)) {
			// 让一球
			tvBetItem0.setText("主不败 " + getNotNullStr(bean.getSpValue(spKey_zhuBuBai)));
			// Each button's tag holds its odds key, and the shared click listener reads it back to
			// learn which button was pressed and which odds to check.
			holder.vg_betItem0.setTag(spKey_zhuBuBai);
			tvBetItem1.setText("主败" + getNotNullStr(bean.getSpValue(spKey_zhuBai)));
			holder.vg_betItem1.setTag(spKey_zhuBai);
		} else {
			// 正常
			tvBetItem0.setText("主胜" + getNotNullStr(bean.getSpValue(spKey_zhuSheng)));
			holder.vg_betItem0.setTag(spKey_zhuSheng);
			tvBetItem1.setText("主不胜" + getNotNullStr(bean.getSpValue(spKey_zhuBuSheng)));
			holder.vg_betItem1.setTag(spKey_zhuBuSheng);
		}
		
		// 设置点击事件
		View.OnClickListener clickListener = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String spKey = (String)v.getTag();
				String sp = bean.getSpValue(spKey);
				boolean canBet = sp != null && !"".equals(sp);
				// 切换选中状态
				if(spKey_zhuBuBai.equals(spKey) || spKey_zhuSheng.equals(spKey)) {
					cCell.is_btn0_sel = !cCell.is_btn0_sel && canBet;
				} else {
					cCell.is_btn1_sel = !cCell.is_btn1_sel && canBet;
				}
				// 检测最大可选场次
				int max = getMaxSelMatchCount();
				if(getSelMatchCount() > max) {
					cCell.is_btn0_sel = false;
					cCell.is_btn1_sel = false;
					Toast.makeText(getActivity(), "最多选择" + max + "场比赛", Toast.LENGTH_SHORT).show();
				}

				exLvAdapter.notifyDataSetChanged();
			}
		};

		holder.vg_betItem0.setOnClickListener(clickListener);
		holder.vg_betItem1.setOnClickListener(clickListener);

		// 设置盘口背景样式
		boolean isHot = bean.isHot();
		// The backgrounds are redrawn from the flags on every bind, because a recycled view still
		// shows the previous row's state.
		showBetItemBg(holder.vg_betItem0, cCell.is_btn0_sel, isHot);
		showBetItemBg(holder.vg_betItem1, cCell.is_btn1_sel, isHot);

		return convertView;
	}

	/**
	 * Button 0 stands for key 0 or 2 and button 1 for key 1 or 3. Both flags can be true at once.
	 */
	protected static class ListChildCell extends BaseJcFragment.ListChildCell {
		boolean is_btn0_sel = false, is_btn1_sel = false;
	}

	protected static class MatchBeanViewHolder extends BaseZcFragment.MatchBeanViewHolder {
		public ImageView iv_host_icon, iv_guest_icon;

		public ViewGroup vg_betItem0, vg_betItem1;

		public TextView tv_sp_0, tv_sp_1;
	}
	
	@Override
	public void clearSelData() {
		Log.d("lkf",getClass().getName() + " :clearSelData");
		ListGroupCell gCell = null;
		for (int i = 0; i < allListData.size(); i++) {
			gCell = allListData.get(i);
			Zc2x1.ListChildCell cCell = null;
			for (int j = 0; j < gCell.children.size(); j++) {
				cCell = (Zc2x1.ListChildCell)gCell.children.get(j);
				cCell.is_btn0_sel = false;
				cCell.is_btn1_sel = false;
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}
	
	@Override
	public int getSelMatchCount() {
		int selCount = 0;
		for (ListGroupCell gCell : allListData) {
			Zc2x1.ListChildCell cCell = null;
			for (int j = 0; j < gCell.children.size(); j++) {
				cCell = (Zc2x1.ListChildCell)gCell.children.get(j);
				// 任一选择则算选中
				if(cCell.is_btn0_sel || cCell.is_btn1_sel) {
					selCount++;
				}
			}
		}
		return selCount;
	}

	@Override
	public List<JcBetItemBean> getAllBetItemBean() {
		List<JcBetItemBean> betList = new ArrayList<JcBetItemBean>();
		for (ListGroupCell gCell : allListData) {
			Zc2x1.ListChildCell cCell = null;
			for (int j = 0; j < gCell.children.size(); j++) {
				cCell = (Zc2x1.ListChildCell)gCell.children.get(j);
				List<String> selKeyArr = new ArrayList<String>();

				String rqStr = cCell.matchBean.getConcede();
				rqStr = rqStr != null ? rqStr.trim() : rqStr;

				if("1".equals(rqStr) || "+1".equals(rqStr)) {
					// 让一球
					if(cCell.is_btn0_sel) {
						selKeyArr.add(spKey_zhuBuBai);
					}
					if(cCell.is_btn1_sel) {
						selKeyArr.add(spKey_zhuBai);
					}
				} else {
					// 正常
					if(cCell.is_btn0_sel) {
						selKeyArr.add(spKey_zhuSheng);
					}
					if(cCell.is_btn1_sel) {
						selKeyArr.add(spKey_zhuBuSheng);
					}
				}
				// 生成选中项
				if(selKeyArr.size() > 0) {
					// The selected odds keys are passed along with the parallel bet-key and
					// odds-key arrays to get the matching bet keys.
					List<String> betKeyArr = getBetKeyBySpKey(selKeyArr, BetJcConfig.BetItem.G_AllZc2x1BetKey, BetJcConfig.BetItem.G_AllZc2x1Key);
					JcBetItemBean betItemBean = new JcBetItemBean(cCell.matchBean, betKeyArr, selKeyArr, false);
					betList.add(betItemBean);
				}
			}
		}

		return betList;
	}

	@Override
	protected void onSelectMatchAssigned(BaseJcFragment.ListGroupCell gCell,
			BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
		// Either key of a pair turns on its button, so a saved selection restores correctly
		// whichever concede branch it came from.
		Zc2x1.ListChildCell myChildCell = (Zc2x1.ListChildCell)cCell;
		// 仅记录被选中的标识
		myChildCell.is_btn0_sel = selKeyArr.contains(BetJcConfig.BetItem.G_AllZc2x1Key[0]) || selKeyArr.contains(BetJcConfig.BetItem.G_AllZc2x1Key[2]); // 不败，主胜
		myChildCell.is_btn1_sel = selKeyArr.contains(BetJcConfig.BetItem.G_AllZc2x1Key[1]) || selKeyArr.contains(BetJcConfig.BetItem.G_AllZc2x1Key[3]); // 主败，不胜
		// notify
		exLvAdapter.notifyDataSetChanged();
	}
	
	/*
	 * 通知当前选择的场次界面玩法调整时间
	 */
	@Override
	protected void onTimeIntervalTips(JcTimeIntervalBean intervalBean) {
		if (intervalBean == null
				|| intervalBean.infoList == null
				|| intervalBean.infoList.size() <= 0)
			return;

		List<JcTimeIntervalBean.JcTimeIntervalInfo> myInfos = new ArrayList<JcTimeIntervalBean.JcTimeIntervalInfo>();
		for (JcTimeIntervalBean.JcTimeIntervalInfo info : intervalBean.infoList) {
			String agentId = info.agentId;
			boolean isMyAgent = "0".equals(agentId)
					|| AcpConfig.S_agentIdValue.equals(agentId);
			boolean isMyLocation = info.markLocation != null
					&& "4".equals(info.markLocation.trim());
			boolean isMyPlayTypeId = getLotteryId().equals(info.gameId)
					|| getRealPlayTypeId().equals(info.gameId);
			if (isMyAgent && isMyLocation && isMyPlayTypeId) {
				myInfos.add(info);
			}
		}

		// 清空之前的数据
		mTimeIntervalInfoQueue.clear();

		int len = myInfos.size();

		if (len > 0) {
			View tipsContainer = getView().findViewById(R.id.ll_tips_container);
			if (len > 1) {
				// Each pass picks the highest-scoring remaining notice, adds it to the queue and
				// removes it from myInfos, until all len notices are queued. The score is isZhouQi
				// << (1 + subtype): timeType "1" with gameId "4077" scores 4, timeType "1" with
				// any other id scores 2, and any other timeType scores 0. The comparison is
				// strict, so ties keep list order. For example, A (timeType "0"), B ("1", lottery
				// id) and C ("1", "4077") are queued as C, B, A.
				while (mTimeIntervalInfoQueue.size() != len) {
					JcTimeIntervalBean.JcTimeIntervalInfo witchInfoToShow = myInfos.get(0);
					for (JcTimeIntervalBean.JcTimeIntervalInfo info : myInfos) {

						/*
						 * 轮播判定规则：周期优先，其次为更具体的玩法
						 */
						int isCurZhouQi = "1".equals(witchInfoToShow.timeType) ? 1 : 0;
						int isCurSubType = getRealPlayTypeId().equals(witchInfoToShow.gameId) ? 1 : 0;
						int isZhouQi = "1".equals(info.timeType) ? 1 : 0;

						if ((isCurZhouQi << (1 + isCurSubType)) < (isZhouQi << (1 + (getRealPlayTypeId().equals(info.gameId) ? 1
								: 0)))) {
							witchInfoToShow = info;
						}
					}
					mTimeIntervalInfoQueue.add(witchInfoToShow);
					myInfos.remove(witchInfoToShow);
				}
			} else {
				// 有一条调整时间提示
				mTimeIntervalInfoQueue.add(myInfos.get(0));
			}

			// 过滤当天已关闭过的提示
			try {
				// The copy is filtered while the queue is iterated, since removing from the list
				// being looped over would throw.
				List<JcTimeIntervalBean.JcTimeIntervalInfo> infoToShow = new Vector<JcTimeIntervalBean.JcTimeIntervalInfo>(
						mTimeIntervalInfoQueue);
				for (JcTimeIntervalBean.JcTimeIntervalInfo info : mTimeIntervalInfoQueue) {
					String lastInfoData = SharedDataTool.getSharedData(
							getActivity(),
							getTimeIntervalSharedKey(info.gameId));
					// The stored value is split on commas, and its second field is read as the
					// millisecond time the notice was last closed. If that falls on the same local
					// calendar day, the notice is hidden; otherwise the stored entry is deleted so
					// the notice can show again.
					String[] infoParam = lastInfoData.split(",");
					if (infoParam != null && infoParam.length >= 2) {
						Date curDate = new Date(System.currentTimeMillis());
						Date lastClosedDate = new Date(
								Long.parseLong(infoParam[1]));
						if (curDate.getYear() == lastClosedDate.getYear()
								&& curDate.getMonth() == lastClosedDate.getMonth()
								&& curDate.getDate() == lastClosedDate.getDate()) {
							infoToShow.remove(info);
						} else {
							SharedDataTool.removeSharedData(getActivity(),
									getTimeIntervalSharedKey(info.gameId));
						}
					}
				}
				mTimeIntervalInfoQueue = infoToShow;
				if (mTimeIntervalInfoQueue.size() > 0) {
					// Only the head of the queue is displayed here.
					showTimeIntervalTips(tipsContainer, mTimeIntervalInfoQueue.get(0));
				}
			} catch (Exception e) {
				// Any failure above, such as an unparsable timestamp, happens before the queue is
				// replaced, so the head of the sorted but unfiltered queue is shown instead.
				if (mTimeIntervalInfoQueue!=null && mTimeIntervalInfoQueue.size() > 0) {
					showTimeIntervalTips(tipsContainer, mTimeIntervalInfoQueue.get(0));
				}
				e.printStackTrace();
			}

		}// if(len > 0)
	}
	
	/**
	 * 2x1单独使用了 4077 playTypeID
	 * @return
	 */
	protected String getRealPlayTypeId(){
		return "4077";
	}

	/**
	 * Both branches set the background and both text colours, so a recycled view never keeps the
	 * colours of its previous state.
	 */
	private void showBetItemBg(View betItemView, boolean isSel, boolean isHot) {
		TextView tvTeamName = (TextView) betItemView.findViewById(R.id.tv_up);
		TextView tvBetItemName = (TextView) betItemView.findViewById(R.id.tv_down);
		if(isSel) {
			betItemView.setBackgroundResource(R.drawable.betjc_corner9);

			tvTeamName.setTextColor(0xffffffff);
			tvBetItemName.setTextColor(0xffffffff);
		} else {
			betItemView.setBackgroundResource(R.drawable.betjc_corner8);

			tvTeamName.setTextColor(isHot ? getResources().getColor(R.color.betjc_jczq_hot_match_team_txt) :  0xFF282828);	// 主客队名称文字颜色
			tvBetItemName.setTextColor(0xff939393);
		}
	}
}
