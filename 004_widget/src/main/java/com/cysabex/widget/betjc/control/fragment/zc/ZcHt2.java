/*
 * Shows a list of football matches in which each row is a flip card. The front face offers two
 * rows of three bet items, plain win/draw/loss and handicap win/draw/loss; the back face shows
 * match info. Each match's picks live in its child cell as a ROW×COL boolean grid. Taps on the bet
 * items toggle that grid, and the per-match limit is enforced by recounting every grid.
 * getAllBetItemBean turns the grids into bet entries through G_SP_KEY. A popup switches the
 * betting-ratio type, fetches ratio data and rewrites the ratio cells.
 */
package com.cysabex.widget.betjc.control.fragment.zc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.common.TeamLogoUtils;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.common.config.BetBlConfig;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.datagetter.jcbetbl.ZcBlDataGetter;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.module.bean.ZQMFBean;
import com.cysabex.widget.betjc.module.datagetter.BlDataGetter.OnBlDataListener;
import com.cysabex.widget.betjc.view.FanSeekBar;
import com.cysabex.widget.betjc.view.FlipLayout;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ZcHt2 extends BaseZcFragment {

	/**
	 * Number of estimated display lines at or above which the back-face info text is cut short
	 * before the tail link is appended.
	 */
	private static final int MAX_LINE_MF_INFO = 6;
	/**
	 * Row 0 of the selection grid holds the plain win/draw/loss items and row 1 holds the handicap
	 * items. Each row has COL columns: win, draw, loss.
	 */
	private final static int ROW = 2;
	private final static int COL = 3;
	
	/**
	 * Maps grid position [x][y] to G_AllZcHt2Key[x*COL+y]; for example [1][2] maps to index 5.
	 * onSelectMatchAssigned uses the same formula, so the two must stay in step.
	 */
	private static final String[][] G_SP_KEY = new String[][]{
		{BetJcConfig.BetItem.G_AllZcHt2Key[0], BetJcConfig.BetItem.G_AllZcHt2Key[1], BetJcConfig.BetItem.G_AllZcHt2Key[2]},
		{BetJcConfig.BetItem.G_AllZcHt2Key[3], BetJcConfig.BetItem.G_AllZcHt2Key[4], BetJcConfig.BetItem.G_AllZcHt2Key[5]}
	};
	
	/**
	 * Filled only in initBetBlPopup. showBetBlPopup reads it, so the popup must be initialised
	 * before it is first shown.
	 */
	private List<Button> btnBetBlArr;
	
	public ZcHt2(boolean isDanGuan) {
		super(isDanGuan);
	}

	/**
	 * 初始化，并加载情报数据
	 */
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		
		// Loads the info data that getZQMFReason reads when rows are bound. Rows bound before it
		// arrives show the "no info" text until the list is refreshed.
		getZQMFReasonJson();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 获取玩法字符串
	 */
	@Override
	public String getPlayType() {
		// Also passed as the play type to the ratio data request in initBetBlPopup.
		return "4077";
	}
	
	@Override
	protected BaseJcFragment.ListChildCell createNewChildCell() {
		// The list must hold this subclass's cell, because every cast to ListChildCell in this
		// class depends on it.
		return new ListChildCell();
	}

	@Override
	protected View getMatchBeanView(final int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		MatchBeanViewHolder holder;
		// A new row is built once: a FlipLayout gets a front betting view and a back info view,
		// and every sub-view is cached in the holder. Recycled rows reuse the holder from the tag,
		// so everything below must reset every field that differs between matches.
		if (convertView == null) {
			holder = new MatchBeanViewHolder();
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_zc_list_item, null);
			holder.flipLayout = (FlipLayout) convertView.findViewById(R.id.flip_layout);
			// The card turns only through the explicit flip calls made in this class, not through
			// the layout's own gestures.
			holder.flipLayout.setFlipEnabled(false);
			
			// Both faces get the same fixed height so the card keeps its size when it turns.
			int viewH = UiTool.dpToPx(255);
			final View betView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_zc_ht2_front_listitem_relative, null);
			holder.tv_endTime = (TextView) betView.findViewById(R.id.tv_end_time);
			holder.tv_btnXi = betView.findViewById(R.id.btn_xi);
			holder.iv_host_icon = (ImageView) betView.findViewById(R.id.iv_host_icon);
			holder.iv_guest_icon = (ImageView) betView.findViewById(R.id.iv_guest_icon);
			holder.tv_hostTeam = (TextView) betView.findViewById(R.id.tv_host_team);
			holder.tv_guestTeam = (TextView) betView.findViewById(R.id.tv_guest_team);
			holder.tv_rq = (TextView) betView.findViewById(R.id.tv_rq);
			holder.item_sheng = (ViewGroup) betView.findViewById(R.id.bet_item_sheng);
			holder.item_ping = (ViewGroup) betView.findViewById(R.id.bet_item_ping);
			holder.item_fu = (ViewGroup) betView.findViewById(R.id.bet_item_fu);
			holder.item_rq_sheng = (ViewGroup) betView.findViewById(R.id.bet_item_rq_sheng);
			holder.item_rq_ping = (ViewGroup) betView.findViewById(R.id.bet_item_rq_ping);
			holder.item_rq_fu = (ViewGroup) betView.findViewById(R.id.bet_item_rq_fu);
			holder.tv_name_sheng = (TextView) holder.item_sheng.findViewById(R.id.tv_up);
			holder.tv_name_ping = (TextView) holder.item_ping.findViewById(R.id.tv_up);
			holder.tv_name_fu = (TextView) holder.item_fu.findViewById(R.id.tv_up);
			holder.tv_name_rq_sheng = (TextView) holder.item_rq_sheng.findViewById(R.id.tv_up);
			holder.tv_name_rq_ping = (TextView) holder.item_rq_ping.findViewById(R.id.tv_up);
			holder.tv_name_rq_fu = (TextView) holder.item_rq_fu.findViewById(R.id.tv_up);
			holder.tv_sp_sheng = (TextView) holder.item_sheng.findViewById(R.id.tv_down);
			holder.tv_sp_ping = (TextView) holder.item_ping.findViewById(R.id.tv_down);
			holder.tv_sp_fu = (TextView) holder.item_fu.findViewById(R.id.tv_down);
			holder.tv_sp_rq_sheng = (TextView) holder.item_rq_sheng.findViewById(R.id.tv_down);
			holder.tv_sp_rq_ping = (TextView) holder.item_rq_ping.findViewById(R.id.tv_down);
			holder.tv_sp_rq_fu = (TextView) holder.item_rq_fu.findViewById(R.id.tv_down);
			holder.v_flip = betView.findViewById(R.id.v_flip);
			holder.tv_bl_name = (TextView) betView.findViewById(R.id.tv_bl_name);
			holder.tv_bl_sheng = (TextView) betView.findViewById(R.id.tv_bl_sheng);
			holder.tv_bl_ping = (TextView) betView.findViewById(R.id.tv_bl_ping);
			holder.tv_bl_fu = (TextView) betView.findViewById(R.id.tv_bl_fu);
			betView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewH));
			holder.flipLayout.setFrontView(betView);
			
			final View mfView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_zc_ht2_back_listitem_relative, null);
			mfView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewH));
			holder.flipLayout.setReverseView(mfView);
			holder.mfView = mfView;
			holder.tv_mf_hostTeam = (TextView) mfView.findViewById(R.id.tv_host_team);
			holder.tv_mf_guestTeam = (TextView) mfView.findViewById(R.id.tv_guest_team);
			holder.tv_mf_endTime = (TextView) mfView.findViewById(R.id.tv_endtime);
			holder.tv_mf_info = (TextView) mfView.findViewById(R.id.tv_mf_info);
			holder.v_flip_back = mfView.findViewById(R.id.v_flip_back);
			holder.fsbHost = (FanSeekBar) mfView.findViewById(R.id.fsb_host_team);
			holder.fsbGuest = (FanSeekBar) mfView.findViewById(R.id.fsb_guest_team);
			holder.tv_home_result = (TextView) mfView.findViewById(R.id.tv_home_result);
			holder.tv_away_result = (TextView) mfView.findViewById(R.id.tv_away_result);
			
			convertView.setTag(holder);
		} else {
			holder = (MatchBeanViewHolder) convertView.getTag();
		}
		
		final FlipLayout fll = holder.flipLayout;
		// The cell, not the recycled view, carries the state of the match: its picks and which
		// face is showing.
		final ListChildCell cCell = (ListChildCell) exLvAdapter.getChild(groupPosition, childPosition);
		final JjcAgainstBean.MatchBean bean = cCell.matchBean;
		holder.tv_endTime.setText(String.format("%s %s %s截止",
				bean.getMatchNo(), bean.getMatchName(), getTimeFromDate(bean.getEndTime(), 11, 16)));
		// Falls back to the bundled host or guest drawable when no logo id above 0 is found for
		// the team name.
		int id = TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam());
		holder.iv_host_icon.setImageResource(id > 0 ? id : R.drawable.betjc_zc_item_host_small);
		id = TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam());
		holder.iv_guest_icon.setImageResource(id > 0 ? id : R.drawable.betjc_zc_item_guest_small);
		int txtColor = getTextColorMatchTeam(bean.isHot());
		holder.tv_hostTeam.setTextColor(txtColor);
		holder.tv_guestTeam.setTextColor(txtColor);
		holder.tv_hostTeam.setText(bean.getHomeTeam());
		holder.tv_guestTeam.setText(bean.getGuestTeam());
		holder.tv_btnXi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toMatchAnalysis(bean);
			}
		});
		
		//让球
		String rq = "-";
		int rqColor = 0;
		int rqTvBg = 0;
		// Normalises the handicap. "1" becomes "+1" and is shown red; "-1" stays and is shown
		// green; "0" becomes "+0" and is shown gray. A null concede (trim throws) or a non-numeric
		// one lands in the catch and shows "-" in gray.
		try {
			rq = bean.getConcede().trim();
			float f = Float.parseFloat(rq);
			if (!rq.contains("+")) {
				if (!rq.contains("-")) {
					rq = "+" + rq;
				}
			}
			if (f > 0) {
				rqColor = getResources().getColor(R.color.betjc_rq_bg_red);
				rqTvBg = R.drawable.betjc_zc_rq_bg_red;
			} else if (f == 0) {
				rqColor = getResources().getColor(R.color.betjc_rq_bg_gray);
				rqTvBg = R.drawable.betjc_zc_rq_bg_gray;
			} else {
				rqColor = getResources().getColor(R.color.betjc_rq_bg_green);
				rqTvBg = R.drawable.betjc_zc_rq_bg_green;
			}
		} catch (Exception e) {
			rq = "-";
			rqColor = getResources().getColor(R.color.betjc_rq_bg_gray);
			rqTvBg = R.drawable.betjc_zc_rq_bg_gray;
		}
		holder.tv_rq.setText(rq);
		holder.tv_rq.setTextColor(rqColor);
		holder.tv_rq.setBackgroundResource(rqTvBg);
		
		// 投注比例(总比例)
		holder.tv_bl_sheng.setText(StringTool.getDefultNotNullStr(bean.getWin(), "-"));
		holder.tv_bl_ping.setText(StringTool.getDefultNotNullStr(bean.getDraw(), "-"));
		holder.tv_bl_fu.setText(StringTool.getDefultNotNullStr(bean.getLoss(), "-"));
		((View)holder.tv_bl_sheng.getParent()).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toMatchAnalysis(bean, 3);
			}
		});
		// mCurBetBlPos indexes the ratio-type name array directly; isVaildBetBlPos only rejects
		// negative positions.
		holder.tv_bl_name.setText(BetBlConfig.BlType.G_ZC_BL_TYPE_NAME[mCurBetBlPos]);
		((View)holder.tv_bl_name.getParent()).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//投注类型切换
				showBetBlPopup();
			}
		});
		
		//先判断状态，再点击事件
		long dur = 0;
		// Because rows are recycled, the face recorded in the cell is restored on every bind, with
		// the first argument false instead of the true used in the click handlers. A positive
		// returned duration means a turn is still running, so the list is refreshed once it should
		// have finished.
		if (cCell.isZqmfShow) {
			dur = fll.flipToReverseView(false, false);
		} else {
			dur = fll.flipToFrontView(false, true);
		}
		if (dur > 0) {
			fll.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					exLvAdapter.notifyDataSetChanged();
				}
			}, dur);
		}
		// 翻到情报面
		holder.v_flip.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag is set before turning so that a rebind during or after the turn keeps
				// the back face.
				cCell.isZqmfShow = true;
				fll.flipToReverseView(true, false);
			}
		});
		
		//玩法是否在售
		String onSalePlayType = StringTool.getDefultNotNullStr(bean.getDgSellingTypes(), "");
		
		final String spSheng = bean.getSpValue(BetJcConfig.BetItem.G_AllZcHt2Key[0]);
		final String spPing = bean.getSpValue(BetJcConfig.BetItem.G_AllZcHt2Key[1]);
		final String spFu = bean.getSpValue(BetJcConfig.BetItem.G_AllZcHt2Key[2]);
		// A group counts as on sale only when at least one of its three odds is present and the
		// sale types contain the group's code. If all three odds are null, the group shows as not
		// on sale even when the code is listed.
		boolean f = false;
		if ((StringTool.isNotNull(spSheng) || StringTool.isNotNull(spPing) || StringTool.isNotNull(spFu))
				&& onSalePlayType.contains("4076")) {
			f = true;
		}
		// 胜平负 是否在售
		final boolean isSpfOnSale = f;
		final String spRqSheng = bean.getSpValue(BetJcConfig.BetItem.G_AllZcHt2Key[3]);
		final String spRqPing = bean.getSpValue(BetJcConfig.BetItem.G_AllZcHt2Key[4]);
		final String spRqFu = bean.getSpValue(BetJcConfig.BetItem.G_AllZcHt2Key[5]);
		f = false;
		if ((StringTool.isNotNull(spRqSheng) || StringTool.isNotNull(spRqPing) || StringTool.isNotNull(spRqFu))
				&& onSalePlayType.contains("4071")) {
			f = true;
		}
		// 让球胜平负 是否在售
		final boolean isRqspfOnSale = f;
		// One listener serves all six items: the clicked view id picks the grid cell (m, n), the
		// sale flag of its row and its odds.
		OnClickListener betItemClick = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int m = -1, n = -1;
				boolean isOnSale = true;//默认在售，处理未开售时的情况。。。
				String spValue = null;//保存赔率信息
				int id = v.getId();
				if (id == R.id.bet_item_sheng) {
					m = 0; n = 0;
					isOnSale = isSpfOnSale;
					spValue = spSheng;
				} else if (id == R.id.bet_item_ping) {
					m = 0; n = 1;
					isOnSale = isSpfOnSale;
					spValue = spPing;
				} else if (id == R.id.bet_item_fu) {
					m = 0; n = 2;
					isOnSale = isSpfOnSale;
					spValue = spFu;
				} else if (id == R.id.bet_item_rq_sheng) {
					m = 1; n = 0;
					isOnSale = isRqspfOnSale;
					spValue = spRqSheng;
				} else if (id == R.id.bet_item_rq_ping) {
					m = 1; n = 1;
					isOnSale = isRqspfOnSale;
					spValue = spRqPing;
				} else if (id == R.id.bet_item_rq_fu) {
					m = 1; n = 2;
					isOnSale = isRqspfOnSale;
					spValue = spRqFu;
				}
				
				// A group that is not on sale forces the item off. Missing odds force it off and
				// show a toast. Otherwise the item toggles.
				if (!isOnSale) {
					cCell.isItemSel[m][n] = false;//不处理
				} else if (StringTool.isNull(spValue)) {
					cCell.isItemSel[m][n] = false;
					
					Toast.makeText(getActivity(), R.string.betjc_no_sp_tips, Toast.LENGTH_SHORT).show();
				} else {// 销售的，并且有赔率的
					cCell.isItemSel[m][n] = !cCell.isItemSel[m][n];
				}
				
				//已经被选择的赛事处理
				int maxAllowCount = getMaxSelMatchCount();
				int curCount = getSelMatchCount();
				if (curCount > maxAllowCount) {
					cCell.isItemSel[m][n] = false;//设置为未选择
					Toast.makeText(getActivity(), "最多选择" + maxAllowCount + "场比赛", Toast.LENGTH_SHORT).show();
				}
				exLvAdapter.notifyDataSetChanged();
			}
		};
		//胜平负玩法
		holder.item_sheng.setOnClickListener(betItemClick);
		holder.item_ping.setOnClickListener(betItemClick);
		holder.item_fu.setOnClickListener(betItemClick);
		//让球玩法
		holder.item_rq_sheng.setOnClickListener(betItemClick);
		holder.item_rq_ping.setOnClickListener(betItemClick);
		holder.item_rq_fu.setOnClickListener(betItemClick);
		
		// 胜平负 是否销售，以及是否有赔率
		if (isSpfOnSale ) {
			holder.tv_name_sheng.setText("胜");
			holder.tv_name_ping.setText("平");
			holder.tv_name_fu.setText("负");
			holder.tv_sp_sheng.setText(StringTool.getDefultNotNullStr(spSheng, "-"));
			holder.tv_sp_ping.setText(StringTool.getDefultNotNullStr(spPing, "-"));
			holder.tv_sp_fu.setText(StringTool.getDefultNotNullStr(spFu, "-"));
		} else {
			holder.tv_name_sheng.setText("未");
			holder.tv_name_ping.setText("开");
			holder.tv_name_fu.setText("售");
			holder.tv_sp_sheng.setText("-");
			holder.tv_sp_ping.setText("-");
			holder.tv_sp_fu.setText("-");
		}
		// Backgrounds follow the cell's grid, so a refresh after a toggle repaints the selection.
		showBetItemBg(holder.item_sheng, cCell.isItemSel[0][0], isSpfOnSale);
		showBetItemBg(holder.item_ping, cCell.isItemSel[0][1], isSpfOnSale);
		showBetItemBg(holder.item_fu, cCell.isItemSel[0][2], isSpfOnSale);
		
		
		if (isRqspfOnSale ) {
			holder.tv_name_rq_sheng.setText("胜");
			holder.tv_name_rq_ping.setText("平");
			holder.tv_name_rq_fu.setText("负");
			holder.tv_sp_rq_sheng.setText(StringTool.getDefultNotNullStr(spRqSheng, "-"));
			holder.tv_sp_rq_ping.setText(StringTool.getDefultNotNullStr(spRqPing, "-"));
			holder.tv_sp_rq_fu.setText(StringTool.getDefultNotNullStr(spRqFu, "-"));
		} else {
			holder.tv_name_rq_sheng.setText("未");
			holder.tv_name_rq_ping.setText("开");
			holder.tv_name_rq_fu.setText("售");
			holder.tv_sp_rq_sheng.setText("-");
			holder.tv_sp_rq_ping.setText("-");
			holder.tv_sp_rq_fu.setText("-");
		}
		showBetItemBg(holder.item_rq_sheng, cCell.isItemSel[1][0], isRqspfOnSale);
		showBetItemBg(holder.item_rq_ping, cCell.isItemSel[1][1], isRqspfOnSale);
		showBetItemBg(holder.item_rq_fu, cCell.isItemSel[1][2], isRqspfOnSale);

		
		// 翻回投注面
		holder.v_flip_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The turn starts before the flag is cleared; a rebind triggered from the turn
				// therefore sees the front state set right after.
				fll.flipToFrontView(true, true);
				cCell.isZqmfShow = false;
			}
		});
		
		
		// Sizes for the two fan seek bars, converted from dp once per bind.
		int outsideStrokeWidth = UiTool.dpToPx(2);
		int textSize = UiTool.dpToPx(14);
		int emptyStrokeWidth = UiTool.dpToPx(6);
		holder.tv_mf_endTime.setText(String.format("%s\n%s截止",
				bean.getMatchName(), getTimeFromDate(bean.getEndTime(), 11, 16)));
		// Looked up by the match's bet id; null covers both data not yet loaded and no info for
		// this match.
		ZQMFBean zqmfBean = getZQMFReason(bean.getBetId());
		if (zqmfBean == null) {//获取当前的情报理由，判断理由是否被加载
			// The movement method is removed and the click listener replaced with an empty one.
			// Otherwise a recycled row would keep the link handling and analysis click of the
			// match it showed before.
			holder.tv_mf_info.setMovementMethod(null);
			holder.tv_mf_info.setText("很抱歉，该场比赛暂无情报");
			holder.tv_mf_info.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			holder.fsbHost.setProgress(0);
			holder.fsbGuest.setProgress(0);
			holder.tv_home_result.setText("-");
			holder.tv_away_result.setText("-");
			holder.tv_mf_hostTeam.setText(bean.getHomeTeam());
			holder.tv_mf_guestTeam.setText(bean.getGuestTeam());
		} else {
			holder.tv_mf_info.setMovementMethod(LinkMovementMethod.getInstance());
			holder.tv_mf_info.setText(zqmfBean.getReason());
			
			String tailStr = getResources().getString(R.string.betjc_to_mofang_detail);
			// The text is indented with eight spaces before being measured and cut.
			String reason = "        " + zqmfBean.getReason();
			holder.tv_mf_info.setText(reason);
			// 控制显示字数
			try {
				// Estimates the line count as the ceiling of the text's pixel width over the
				// screen width minus 30dp. When it reaches six, characters per line are taken as
				// width / textSize. For example, width 1050 and size 42 give 25 per line and 150
				// in all; with a 6-character tail, 144 characters are kept. "......" is added even
				// when nothing was cut.
				int width = getResources().getDisplayMetrics().widthPixels - UiTool.dpToPx(30);
				int mfInfoLineCount = (int) Math.ceil(holder.tv_mf_info.getPaint().measureText(reason) / width);
				Log.d("lkf_test", "width:" + width + "   LineCount:" + mfInfoLineCount);
				if (mfInfoLineCount >= MAX_LINE_MF_INFO) {
					float lineCharCount = width / holder.tv_mf_info.getTextSize();
					int maxCount = (int) (lineCharCount * MAX_LINE_MF_INFO);
					reason = reason.substring(0, maxCount - tailStr.length());
				}
				holder.tv_mf_info.setText(reason + "......");
			} catch (Exception e) {
			}
			
			// The tail string is appended after the ellipsis, and the movement method set above
			// lets its spans respond to taps.
			SpannableString ss = SpannableString.valueOf(tailStr);
			//用于响应详情点击事件
			holder.tv_mf_info.append(ss);
			holder.tv_mf_info.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Taps open the analysis only while the back face is showing.
					if (fll.getCurrentFace() == FlipLayout.CURRENT_FACE_BACK) {
						toMatchAnalysis(bean, true);
					}
				}
			});
			
			// Missing or non-numeric values give 0 progress.
			holder.fsbHost.setProgress(Util.parseInt(zqmfBean.getHomeFavourite(), 0));
			holder.fsbGuest.setProgress(Util.parseInt(zqmfBean.getAwayFavourite(), 0));
			holder.tv_home_result.setText(zqmfBean.getHomeTeamResult());
			holder.tv_away_result.setText(zqmfBean.getAwayTeamResult());
			// A rank "5" is shown as "Team[5]"; a null or empty rank leaves the bare team name.
			String teamNumber = zqmfBean.getHomeRank();
			if (StringTool.isNotNull(teamNumber)) {
				teamNumber = String.format("[%s]", teamNumber);
			} else {
				teamNumber = "";
			}
			holder.tv_mf_hostTeam.setText(bean.getHomeTeam() + teamNumber);
			teamNumber = zqmfBean.getAwayRank();
			if (StringTool.isNotNull(teamNumber)) {
				teamNumber = String.format("[%s]", teamNumber);
			} else {
				teamNumber = "";
			}
			holder.tv_mf_guestTeam.setText(bean.getGuestTeam() + teamNumber);
		}
		// Colors and stroke sizes are applied on every bind and after both branches, so both seek
		// bars look the same whether or not info exists.
		holder.fsbHost.setProgressColor(0xfffca578);
		holder.fsbHost.setOutsideStrokeWidth(outsideStrokeWidth);
		holder.fsbHost.setEmptyStrokeWidth(emptyStrokeWidth);
		holder.fsbHost.setEmptyProgressColor(0xffe4e4e4);
		holder.fsbHost.setTextColor(0xfffca578);
		holder.fsbHost.setTextSize(textSize);
		holder.fsbGuest.setProgressColor(0xff8ea7ba);
		holder.fsbGuest.setOutsideStrokeWidth(outsideStrokeWidth);
		holder.fsbGuest.setEmptyStrokeWidth(emptyStrokeWidth);
		holder.fsbGuest.setEmptyProgressColor(0xffe4e4e4);
		holder.fsbGuest.setTextColor(0xff8ea7ba);
		holder.fsbGuest.setTextSize(textSize);
		return convertView;
	}

	@Override
	protected void afterDataLoaded(String url, int result, BaseBean data) {
		super.afterDataLoaded(url, result, data);
	}

	@Override
	public BaseJcFragment newInstance(boolean isDanGuan) {
		// Creates a fresh fragment with the same single-match flag.
		return new ZcHt2(isDanGuan);
	}

	/**
	 * 清空选择
	 */
	@Override
	public void clearSelData() {
		// Each cell gets a new all-false grid rather than having its old one cleared; a single
		// refresh then repaints every row.
		for (int i = 0; i < allListData.size(); i++) {
			ListGroupCell gCell = allListData.get(i);
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				cCell.isItemSel = new boolean[ROW][COL];//重新创建
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected boolean isVaildBetBlPos(int blPos) {
		// Any non-negative position is accepted, so the upper bound relies on the ratio-type
		// arrays.
		return blPos >= 0 ? true : false;
	}

	@Override
	protected int getDefaultBetBlPos() {
		return 0;
	}

	@Override
	protected void initBetBlPopup() {
		// A tap anywhere on the root layout outside the buttons cancels the dialog, which runs the
		// animated cancel below.
		LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.betjc_bl_sel_dlg_all, null);
		ll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (betBlDlg != null) {
					betBlDlg.cancel();
				}
			}
		});
		btnBetBlArr = new ArrayList<Button>();
		// Collects the buttons in view order; that order decides which ratio type each button
		// gets.
		findAllBtnFromView(ll, btnBetBlArr);
		// Key-to-name map used only for button labels.
		final Map<String, String> blKeyNameMap = Util.getMapByArray(BetBlConfig.BlType.G_ZC_BL_TYPE, BetBlConfig.BlType.G_ZC_BL_TYPE_NAME);
		final OnBlDataListener blDataListener = new OnBlDataListener() {
			
			@Override
			public void onResult(JSONObject blDataObj, Object userData) {
				Log.d("lkf", "投注比例: onResult");
				// The received ratio JSON is handed to handleBlData, which writes the new values.
				handleBlData(blDataObj);
			}
			
			@Override
			public void onReqStart(String url, Object userData) {
				Log.d("lkf", "投注比例: onReqStart");
				//请求开始，将所有比例重置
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
		};
		// Button i gets ratio type G_ZC_BL_TYPE[i] and is tagged with i, so the number of buttons
		// must not exceed that array's length.
		for (int i = 0; i < btnBetBlArr.size(); i++) {//只是开始绑定数据
			Button btn = btnBetBlArr.get(i);
			btn.setTag(i);
			btn.setVisibility(View.VISIBLE);
			btn.setText(blKeyNameMap.get(BetBlConfig.BlType.G_ZC_BL_TYPE[i]));
			final int blPos = i;
			btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The choice is saved and made current before the request, so rows rebound by
					// the reset in onReqStart already show the new type name. Each tap creates a
					// new getter that shares the same listener.
					saveBetBlPosToUserData(blPos);
					mCurBetBlPos = blPos;
					
					ZcBlDataGetter bdg = new ZcBlDataGetter(getActivity());
					bdg.setOnBlDataListener(blDataListener);
					bdg.getBlData(getPlayType(), BetBlConfig.BlType.G_ZC_BL_TYPE[(Integer)v.getTag()], null);
					
					betBlDlg.cancel();
				}
			});
		}
		// show and cancel are overridden so that the first child of the content slides in and out.
		// cancel only starts the out animation; dismiss runs when it ends.
		betBlDlg = new Dialog(getActivity(), R.style.betjc_Theme_Translucent_NoTitleBar) {
			
			public void show() {
				// Clearing first lets the in animation restart even if a previous out animation is
				// still set on the view.
				ll.getChildAt(0).clearAnimation();
				ll.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_in2));
				super.show();
			};
			
			public void cancel() {
				Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_out2);
				// Fill-after keeps the content in its end position until dismiss, so it does not
				// flash back into view.
				anim.setFillAfter(true);
				anim.setAnimationListener(new AnimationListener() {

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
	public boolean isBetBlShow() {
		// This play type always shows the ratio row.
		return true;
	}

	
	@Override
	protected void showBetBlPopup() {
		// Highlights the button at mCurBetBlPos and resets the others before the base class shows
		// the dialog.
		int len = btnBetBlArr.size();
		for (int i = 0; i < len; i++) {
			Button btn = btnBetBlArr.get(i);
			if (i == mCurBetBlPos) {
				btn.setBackgroundResource(R.drawable.betjc_corner9);
				btn.setTextColor(0xffffffff);
			} else {
				btn.setBackgroundResource(R.drawable.betjc_corner8);
				btn.setTextColor(0xff000000);
			}
		}
		super.showBetBlPopup();
	}
	
	/**
	 * 统计所有的赛事列中选择的赛事数量
	 */
	@Override
	public int getSelMatchCount() {
		// Counts matches, not items. A match adds one as soon as any item in either row is picked,
		// and both loops stop there. Three picks on one match plus one pick on another give 2.
		int count = 0;
		for (ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				for (int x = 0; x < ROW; x++) {
					boolean isOneSel = false;//每一个赛事
					for (int y = 0; y < COL; y++) {
						if (cCell.isItemSel[x][y]) {
							count++;
							isOneSel = true;
							break;
						}
					}
					if (isOneSel) {
						break;
					}
				}
			}
		}
		return count;
	}

	/**
	 * 获取允许最大选择的比赛数量
	 */
	@Override
	public int getMaxSelMatchCount() {
		//单关不限，其他投注最多10场
		return (isDanGuan ? Integer.MAX_VALUE : 10);
	}

	/**
	 * 投注列表的小单数据
	 */
	@Override
	public List<JcBetItemBean> getAllBetItemBean() {
		// Picked sp keys are gathered in row-major order through G_SP_KEY. getBetKeyBySpKey then
		// converts them using the two parallel key arrays, and only matches with at least one pick
		// produce an entry.
		List<JcBetItemBean> betList = new ArrayList<JcBetItemBean>();
		for (ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				List<String> selKeyArr = new ArrayList<String>();
				for (int x = 0; x < ROW; x++) {
					for (int y = 0; y < COL; y++) {
						if (cCell.isItemSel[x][y]) {
							selKeyArr.add(G_SP_KEY[x][y]);
						}
					}
				}
				if (selKeyArr.size() > 0) {
					final List<String> betKeyArr = getBetKeyBySpKey(selKeyArr
							, BetJcConfig.BetItem.G_AllZcHt2BetKey
							, BetJcConfig.BetItem.G_AllZcHt2Key);
					betList.add(new JcBetItemBean(cCell.matchBean, betKeyArr
							, selKeyArr, false));
				}
			}
		}
		return betList;
	}
	
	@Override
	protected void onSelectMatchAssigned(ListGroupCell gCell, BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
		// Rebuilds the grid from a list of sp keys: cell [i][j] is set when the list contains key
		// i*COL+j, the same mapping G_SP_KEY uses. Keys that are not in this play's array are
		// ignored.
		ListChildCell myChildCell = (ListChildCell) cCell;
		for (int i = 0; i < ROW; i++) {
			for (int j = 0; j < COL; j++) {
				myChildCell.isItemSel[i][j] = selKeyArr.contains(
						BetJcConfig.BetItem.G_AllZcHt2Key[i * COL + j]);
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Caches the views of both faces so that a recycled row can be rebound without any lookups.
	 */
	protected static class MatchBeanViewHolder extends BaseZcFragment.MatchBeanViewHolder {
		
		public FlipLayout flipLayout;
		public View matchBeanView;
		
		public ViewGroup item_sheng;
		public ViewGroup item_ping;
		public ViewGroup item_fu;
		public TextView tv_name_sheng;// 胜
		public TextView tv_name_ping;// 平
		public TextView tv_name_fu;// 负
		public TextView tv_sp_sheng;// sp 值
		public TextView tv_sp_ping;// sp 值
		public TextView tv_sp_fu;// sp 值
		
		public ViewGroup item_rq_sheng;// 让球胜
		public ViewGroup item_rq_ping;
		public ViewGroup item_rq_fu;// 让球负
		public TextView tv_name_rq_sheng;// 让球胜
		public TextView tv_name_rq_ping;// 让球平
		public TextView tv_name_rq_fu;// 让球负
		public TextView tv_sp_rq_sheng;
		public TextView tv_sp_rq_ping;// 让球平
		public TextView tv_sp_rq_fu;
		
		public FanSeekBar fsbHost;
		public FanSeekBar fsbGuest;
		public TextView tv_home_result;
		public TextView tv_away_result;
		
		public View tv_btnXi;
		public ImageView iv_host_icon;
		public ImageView iv_guest_icon;
		
		public TextView tv_mf_hostTeam;
		public TextView tv_mf_guestTeam;
		public TextView tv_mf_endTime;
		public TextView tv_mf_info;
		
		public View mfView;
		
		//投注比例
		public TextView tv_bl_name;
		public TextView tv_bl_sheng;
		public TextView tv_bl_ping;
		public TextView tv_bl_fu;
		
		public TextView tv_rq;
		public View v_flip;
		public View v_flip_back;
	}
	
	/**
	 * Per-match UI state kept in the list data, so it survives view recycling.
	 */
	protected static class ListChildCell extends BaseJcFragment.ListChildCell {
		/**
		 * 情报是否显示
		 */
		boolean isZqmfShow = false;
		
		/**
		 * Sized ROW×COL; clearSelData and onSelectMatchAssigned replace or overwrite it as a
		 * whole.
		 */
		boolean[][] isItemSel = new boolean[ROW][COL];
	}
	
	/**
	 * 切换到投注分析
	 * @param bean 比赛内容对象
	 */
	protected void moFangToMatchAnalysis(JjcAgainstBean.MatchBean bean) {
		// Packs the match fields into a bundle stored under "bundleKey", with a fixed state index
		// of 0 and the not-started description. It then forwards to the "uikey_fx_zc" target.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("lotteryId", getLotteryId());
		bundle.putBoolean("mofangFlag", true);
		bundle.putString("leagueName", bean.getMatchName());
		bundle.putString("matchBetId", bean.getBetId());
		bundle.putString("hostTeamName", bean.getHomeTeam());
		bundle.putString("guestTeamName", bean.getGuestTeam());
		bundle.putString("matchTime", bean.getMatchTime());
		bundle.putString("letPoint", bean.getConcede());
		bundle.putInt("matchStateIndex", 0);
		bundle.putString("matchStateDesc", "未开赛");
		intent.putExtra("bundleKey", bundle);
		ActivityTool.forwardTarget(getActivity(), "uikey_fx_zc", intent);
	}
	
	/**
	 * 显示投注项的背景
	 * @param betItemView 投注项
	 * @param isSel 是否选中
	 * @param isOnSale 是否在售
	 */
	private void showBetItemBg(View betItemView, boolean isSel, boolean isOnSale) {
		// Items on sale show their odds, and their colors depend on whether they are picked. Items
		// not on sale get the gray background and hidden odds. In each branch the later hard-coded
		// text color replaces the resource color set before it.
		TextView tvBetName = (TextView) betItemView.findViewById(R.id.tv_up);
		TextView tvBetSp = (TextView) betItemView.findViewById(R.id.tv_down);
		if (isOnSale) {
			tvBetSp.setVisibility(View.VISIBLE);
			tvBetName.setTextColor(getResources().getColor(R.color.betjc_mix_item_txt));
			if (isSel) {
				betItemView.setBackgroundResource(R.drawable.betjc_corner9);
				tvBetName.setTextColor(0xffffffff);
				tvBetSp.setTextColor(0xffffffff);
			} else {
				betItemView.setBackgroundResource(R.drawable.betjc_corner8);
				tvBetName.setTextColor(0xff282828);
				tvBetSp.setTextColor(0xff939393);
			}
		} else {
			tvBetName.setTextColor(getResources().getColor(R.color.betjc_jczq_betitem_text_not_onsale));
			betItemView.setBackgroundResource(R.drawable.betjc_corner_gray);
			tvBetSp.setVisibility(View.GONE);
			tvBetName.setTextColor(0xffcacaca);
		}
	}
}
