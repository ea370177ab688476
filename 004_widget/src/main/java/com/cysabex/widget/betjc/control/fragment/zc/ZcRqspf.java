/*
 * Builds a list of two-faced match cards and keeps the user's picks for the play type whose code
 * is "4071". getMatchBeanView binds each card from its ListChildCell. The front shows the concede
 * value, three selectable bet items with their sp values, and bet-ratio figures. The back shows
 * reason text, two FanSeekBar gauges and team results taken from getZQMFReason. Click handlers
 * change only the cell flags and then call notifyDataSetChanged, so every bind redraws from those
 * flags. getSelMatchCount, getAllBetItemBean, clearSelData and onSelectMatchAssigned all walk
 * allListData, and the last two map the flags to and from the keys "3", "1" and "0". btnBetBlArr
 * is assigned only in initBetBlPopup, so showBetBlPopup relies on it having run first.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.cysabex.widget.betjc.module.datagetter.BlDataGetter;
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

public class ZcRqspf extends BaseZcFragment {
	public ZcRqspf(boolean isDanGuan) {
		super(isDanGuan);
	}

	@Override
	public String getPlayType() {
		// This code is passed to ZcBlDataGetter.getBlData each time new ratio data is requested
		// for this list.
		return "4071";
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// Base initialisation runs before the reason JSON request, so the fragment is set up
		// before any reason data arrives.
		super.onInit(savedInstanceState);
		// 获取所有比赛的魔方原因
		getZQMFReasonJson();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected View getMatchBeanView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// The cast holds because createNewChildCell in this class returns this file's
		// ListChildCell.
		final ListChildCell cCell = (ListChildCell) exLvAdapter.getChild(groupPosition, childPosition);
		final JjcAgainstBean.MatchBean bean = cCell.matchBean;
		MatchBeanViewHolder holder;
		// Both faces are inflated only when there is no recycled view. Otherwise the holder comes
		// back from the tag, so every field below must be reset on each bind, or a recycled card
		// keeps the previous match's state.
		if (null == convertView) {
			holder = new MatchBeanViewHolder();

			// 根布局
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_zc_list_item, null);
			holder.flipLayout = (FlipLayout) convertView.findViewById(R.id.flip_layout);
			// Gesture flipping is off, so the face changes only through the flipToReverseView and
			// flipToFrontView calls made in this method.
			holder.flipLayout.setFlipEnabled(false);
			holder.flipLayout.setRotateSpeed(0.3f);

			// front
			int viewH = UiTool.dpToPx(180);
			View betView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_zc_rqspf_front_listitem_relative, null);
			holder.matchBeanView = betView;
			holder.tv_endTime = (TextView) betView.findViewById(R.id.tv_end_time);
			holder.iv_host_icon = (ImageView) betView.findViewById(R.id.iv_host_icon);
			holder.iv_guest_icon = (ImageView) betView.findViewById(R.id.iv_guest_icon);
			holder.tv_rq = (TextView) betView.findViewById(R.id.tv_rq);
			holder.tv_btnXi = betView.findViewById(R.id.btn_xi);
			holder.item_sheng = betView.findViewById(R.id.bet_item_sheng);
			// Tags 0, 1 and 2 are read back in betItemClick as indexes into G_AllZcRqspfKey, so
			// they must follow that array's order.
			holder.item_sheng.setTag(0);
			holder.item_ping = betView.findViewById(R.id.bet_item_ping);
			holder.item_ping.setTag(1);
			holder.item_fu = betView.findViewById(R.id.bet_item_fu);
			holder.item_fu.setTag(2);
			holder.tv_hostTeam = (TextView) holder.item_sheng.findViewById(R.id.tv_up);
			((TextView) holder.item_ping.findViewById(R.id.tv_up)).setText("VS");
			holder.tv_guestTeam = (TextView) holder.item_fu.findViewById(R.id.tv_up);
			holder.tv_oddsSheng = (TextView) holder.item_sheng.findViewById(R.id.tv_down);
			holder.tv_oddsPing = (TextView) holder.item_ping.findViewById(R.id.tv_down);
			holder.tv_oddsFu = (TextView) holder.item_fu.findViewById(R.id.tv_down);
			holder.tv_bl_sheng = (TextView) betView.findViewById(R.id.tv_bl_sheng);
			holder.tv_bl_ping = (TextView) betView.findViewById(R.id.tv_bl_ping);
			holder.tv_bl_fu = (TextView) betView.findViewById(R.id.tv_bl_fu);
			holder.tv_bl_name = (TextView) betView.findViewById(R.id.tv_bl_name);
			holder.v_flip = betView.findViewById(R.id.v_flip);
			
			betView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, viewH));
			holder.flipLayout.setFrontView(betView);

			// back
			View mfView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_zc_spf_back_listitem_relative, null);
			mfView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, viewH));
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

		holder.tv_endTime.setText(String.format("%s %s %s截止", bean.getMatchNo(), bean.getMatchName(), getTimeFromDate(bean.getEndTime(), 11, 16)));
		int hostIconId = TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam());
		// A logo id of zero or less falls back to the default host or guest drawable.
		holder.iv_host_icon.setImageResource(hostIconId > 0 ? hostIconId : R.drawable.betjc_zc_item_host_small);
		int guestIconId = TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam());
		holder.iv_guest_icon.setImageResource(guestIconId > 0 ? guestIconId : R.drawable.betjc_zc_item_guest_small);

		holder.tv_hostTeam.setText(bean.getHomeTeam());
		holder.tv_guestTeam.setText(bean.getGuestTeam());
		
		String rq = null;
		int bgRqColor = 0;
		int rqBgRes = 0;
		// Examples: "1" becomes "+1" in red, "-0.5" stays as it is in green, and "0" becomes "+0"
		// in gray. A concede value that is null or does not parse throws before any sign check,
		// and the catch then shows "-" in gray.
		try {
			String letPoint = bean.getConcede().trim();
			float letPointFloat = Float.parseFloat(letPoint);
			if (letPoint.contains("+") || letPoint.contains("-")) {
				rq = letPoint;
			} else {
				rq = "+" + letPoint;
			}
			if (letPointFloat > 0.0f) {
				bgRqColor = getResources().getColor(R.color.betjc_rq_bg_red);
				rqBgRes = R.drawable.betjc_zc_rq_bg_red;
			} else if (letPointFloat == 0.0f) {
				bgRqColor = getResources().getColor(R.color.betjc_rq_bg_gray);
				rqBgRes = R.drawable.betjc_zc_rq_bg_gray;
			} else {
				bgRqColor = getResources().getColor(R.color.betjc_rq_bg_green);
				rqBgRes = R.drawable.betjc_zc_rq_bg_green;
			}
		} catch (Exception e) {
			rq = "-";
			bgRqColor = getResources().getColor(R.color.betjc_rq_bg_gray);
			rqBgRes = R.drawable.betjc_zc_rq_bg_gray;
		}
		holder.tv_rq.setText(rq);
		holder.tv_rq.setTextColor(bgRqColor);
		holder.tv_rq.setBackgroundResource(rqBgRes);

		// "-" is the fallback handed to getDefultNotNullStr when an item has no sp value.
		String defaultSpShow = "-";
		holder.tv_oddsSheng.setText("胜 " + getNotNullStr(StringTool.getDefultNotNullStr(bean.getSpValue(BetJcConfig.BetItem.G_AllZcRqspfKey[0]), defaultSpShow)));
		holder.tv_oddsPing.setText("平 " + getNotNullStr(StringTool.getDefultNotNullStr(bean.getSpValue(BetJcConfig.BetItem.G_AllZcRqspfKey[1]), defaultSpShow)));
		holder.tv_oddsFu.setText("胜 " + getNotNullStr(StringTool.getDefultNotNullStr(bean.getSpValue(BetJcConfig.BetItem.G_AllZcRqspfKey[2]), defaultSpShow)));

		// 处理"析"按钮
		holder.tv_btnXi.setClickable(false);
		holder.tv_btnXi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toMatchAnalysis(bean);
			}
		});

		// These figures are the matchBean's win, draw and loss fields, which onReqStart resets to
		// "-" while new ratio data is loading.
		holder.tv_bl_sheng.setText(bean.getWin());
		holder.tv_bl_ping.setText(bean.getDraw());
		holder.tv_bl_fu.setText(bean.getLoss());
		((View) holder.tv_bl_sheng.getParent()).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toMatchAnalysis(bean, 3);
			}
		});
		// "切换投注比例"
		holder.tv_bl_name.setText(BetBlConfig.BlType.G_ZC_BL_TYPE_NAME[mCurBetBlPos]);
		((View) holder.tv_bl_name.getParent()).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showBetBlPopup();
			}
		});

		// 根据选中状态，来切换正反面状态
		long dur = (cCell.isZqmfShow) ? fll.flipToReverseView(false, false) : fll.flipToFrontView(false, true);
		if (dur > 0) {
			fll.postDelayed(new Runnable() {
				@Override
				public void run() {
					exLvAdapter.notifyDataSetChanged();
				}
			}, dur);
		}

		// 在正面按下翻转键，显示背面
		holder.v_flip.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The flag is set before the flip, so a rebind during the animation still restores
				// the back face.
				cCell.isZqmfShow = true;
				fll.flipToReverseView(true, false);
			}
		});

		// 投注项点击监听
		View.OnClickListener betItemClick = new View.OnClickListener() {
			public void onClick(View v) {
				// The new flag is !old && canBet. With an sp value present the item toggles.
				// Without one the item is always cleared and a toast is shown.
				int betItemPos = (Integer) v.getTag();
				String sp = bean.getSpValue(BetJcConfig.BetItem.G_AllZcRqspfKey[betItemPos]);
				boolean canBet = StringTool.isNotNull(sp);
				if (!canBet) {
					Toast.makeText(getActivity(), R.string.betjc_no_sp_tips, Toast.LENGTH_SHORT).show();
				}
				switch(betItemPos) {
					case 0:
						cCell.isShengSel = !cCell.isShengSel && canBet;
						break;
					case 1:
						cCell.isPingSel = !cCell.isPingSel && canBet;
						break;
					case 2:
						cCell.isFuSel = !cCell.isFuSel && canBet;
						break;
				}
				// 判断是否超出最大容量
				int max = getMaxSelMatchCount();
				if (getSelMatchCount() > max) {
					cCell.isShengSel = false;
					cCell.isPingSel = false;
					cCell.isFuSel = false;
					Toast.makeText(getActivity(), "最多选择" + max + "场比赛", Toast.LENGTH_SHORT).show();
				}
				// 更新列表
				exLvAdapter.notifyDataSetChanged();
			}
		};
		holder.item_sheng.setOnClickListener(betItemClick);
		holder.item_ping.setOnClickListener(betItemClick);
		holder.item_fu.setOnClickListener(betItemClick);

		// 不同选中状态下显示相应的样式
		boolean isHot = bean.isHot();
		showBetItemBg(holder.item_sheng, cCell.isShengSel, isHot);
		showBetItemBg(holder.item_ping, cCell.isPingSel, false);
		showBetItemBg(holder.item_fu, cCell.isFuSel, isHot);

		// 在背面按下翻转键，显示正面
		holder.v_flip_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				fll.flipToFrontView(true, true);
				// Clearing the flag keeps later binds on the front face.
				cCell.isZqmfShow = false;
			}
		});

		// 根据属性来设置正反面样式
		holder.tv_mf_endTime.setText(String.format("%s\n%s截止", bean.getMatchName(), getTimeFromDate(bean.getEndTime(), 11, 16)));
		ZQMFBean zqmfBean = getZQMFReason(bean.getBetId());
		// With no reason data the back face is fully reset. The empty listener replaces any detail
		// click left on a recycled view, and the gauges and results are zeroed.
		if (zqmfBean == null) {
			holder.tv_mf_info.setMovementMethod(null);
			holder.tv_mf_info.setText("很抱歉，该场比赛暂无情报");
			holder.tv_mf_info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			holder.fsbHost.setProgress(0.0f);
			holder.fsbGuest.setProgress(0.0f);
			holder.tv_home_result.setText("-");
			holder.tv_away_result.setText("-");
			holder.tv_mf_hostTeam.setText(bean.getHomeTeam());
			holder.tv_mf_guestTeam.setText(bean.getGuestTeam());
		} else {
			holder.tv_mf_info.setMovementMethod(LinkMovementMethod.getInstance());
			holder.tv_mf_info.setText(zqmfBean.getReason());
			String tailStr = getResources().getString(R.string.betjc_to_mofang_detail);
			// The eight leading spaces indent the first line and are counted in the width
			// measurement below.
			String reason = "        " + zqmfBean.getReason();
			holder.tv_mf_info.setText(reason);
			try {
				// The line count is the measured text width divided by the screen width less 30dp,
				// rounded up. From 3 lines on, the text is cut to three lines' worth of
				// characters, less 3 and the tail length. Characters per line are estimated as
				// width / textSize. Example: width 1050 and textSize 42 give 25 per line, so with
				// a 6-character tail the cut is at 75 - 3 - 6 = 66. If substring throws, the
				// untrimmed reason stays without the dots.
				int width = getResources().getDisplayMetrics().widthPixels - UiTool.dpToPx(30);
				int mfInfoLineCount = (int) Math.ceil(holder.tv_mf_info.getPaint().measureText(reason) / width);
				Log.d("lkf_test", "width:" + width + "   LineCount:" + mfInfoLineCount);
				if (mfInfoLineCount >= 3) {
					float countPerLine = width / holder.tv_mf_info.getTextSize();
					int endPos = (int) (3 * countPerLine) - 3 - tailStr.length();
					reason = reason.substring(0, endPos);
				}
				holder.tv_mf_info.setText(reason + "......");
			} catch (Exception e) {
			}
			// The tail string is appended after the trimmed text, so it stays visible at the end.
			SpannableString ss = SpannableString.valueOf(tailStr);
			holder.tv_mf_info.append(ss);
			// Taps open the detail only while the back face is current.
			holder.tv_mf_info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 到魔方详情
					if (fll.getCurrentFace() == FlipLayout.CURRENT_FACE_BACK) {
						// 如果是显示反面的则点击可以进入详情
						toMatchAnalysis(bean, true);
					}
				}
			});
			// Progress falls back to 0, the default passed to Util.parseInt, when a value does not
			// parse.
			holder.fsbHost.setProgress(Util.parseInt(zqmfBean.getHomeFavourite(), 0));
			holder.fsbGuest.setProgress(Util.parseInt(zqmfBean.getAwayFavourite(), 0));
			holder.tv_home_result.setText(zqmfBean.getHomeTeamResult());
			holder.tv_away_result.setText(zqmfBean.getAwayTeamResult());
			// A rank such as "5" is shown as "[5]" after the team name. An empty rank adds
			// nothing.
			String homeRank = zqmfBean.getHomeRank();
			if (StringTool.isNotNull(homeRank)) {
				homeRank = String.format("[%s]", homeRank);
			} else {
				homeRank = "";
			}
			holder.tv_mf_hostTeam.setText(bean.getHomeTeam() + homeRank);
			String awayRank = zqmfBean.getAwayRank();
			if (StringTool.isNotNull(awayRank)) {
				awayRank = String.format("[%s]", awayRank);
			} else {
				awayRank = "";
			}
			holder.tv_mf_guestTeam.setText(bean.getGuestTeam() + awayRank);
		}

		// 圆圈样式
		int outsideStrokeWidth = UiTool.dpToPx(2);
		int textSize = UiTool.dpToPx(14);
		int emptyStrokeWidth = UiTool.dpToPx(6);
		holder.fsbHost.setProgressColor(0xFFFCA578);
		holder.fsbHost.setOutsideStrokeWidth(outsideStrokeWidth);
		holder.fsbHost.setEmptyStrokeWidth(emptyStrokeWidth);
		holder.fsbHost.setEmptyProgressColor(0xFFE4E4E4);
		holder.fsbHost.setTextColor(0xFFFCA578);
		holder.fsbHost.setTextSize(textSize);
		holder.fsbGuest.setProgressColor(0xFF8EA7BA);
		holder.fsbGuest.setOutsideStrokeWidth(outsideStrokeWidth);
		holder.fsbGuest.setEmptyStrokeWidth(emptyStrokeWidth);
		holder.fsbGuest.setEmptyProgressColor(0xFFE4E4E4);
		holder.fsbGuest.setTextColor(0xFF8EA7BA);
		holder.fsbGuest.setTextSize(textSize);

		return convertView;
	}

	/**
	 * Fields used above but not declared here, such as tv_endTime and tv_oddsSheng, come from the
	 * base holder.
	 */
	protected static class MatchBeanViewHolder extends BaseZcFragment.MatchBeanViewHolder {
		public View matchBeanView;
		public View mfView;
		public FlipLayout flipLayout;
		public ImageView iv_host_icon;
		public ImageView iv_guest_icon;
		public TextView tv_rq;
		public View item_sheng;
		public View item_ping;
		public View item_fu;
		public TextView tv_bl_sheng;
		public TextView tv_bl_ping;
		public TextView tv_bl_fu;
		public TextView tv_bl_name;

		public TextView tv_mf_hostTeam;
		public TextView tv_mf_guestTeam;
		public TextView tv_mf_info;
		public TextView tv_mf_endTime;
		public View v_flip;
		public View v_flip_back;
		public FanSeekBar fsbHost;
		public FanSeekBar fsbGuest;
		public TextView tv_home_result;
		public TextView tv_away_result;
	}

	@Override
	protected BaseJcFragment.ListChildCell createNewChildCell() {
		// Every child cell must be this subclass, since the casts across this class depend on it.
		return new ListChildCell();
	}

	@Override
	protected void afterDataLoaded(String url, int result, BaseBean bean) {
		super.afterDataLoaded(url, result, bean);
	}

	@Override
	public BaseJcFragment newInstance(boolean isDanGuan) {
		return new ZcRqspf(isDanGuan);
	}

	@Override
	public void clearSelData() {
		for (int i = 0; i < allListData.size(); i++) {
			ListGroupCell gCell = allListData.get(i);
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				cCell.isShengSel = false;
				cCell.isPingSel = false;
				cCell.isFuSel = false;
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}

	/**
	 * Ratio buttons found in the popup layout, in layout order. Index i lines up with
	 * G_ZC_BL_TYPE[i] and with mCurBetBlPos.
	 */
	private List<Button> btnBetBlArr;

	/******************** 注意，特殊处理投注比例 Begin ********************/
	@Override
	protected void initBetBlPopup() {
		LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.betjc_bl_sel_dlg_all, null);
		// Tapping the root layout outside the buttons closes the popup.
		ll.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (null != betBlDlg) {
					betBlDlg.cancel();
				}
			}
		});
		btnBetBlArr = new ArrayList<Button>();
		findAllBtnFromView(ll, btnBetBlArr);

		// The map runs from ratio type key to display name, and it fills the button labels below.
		final Map<String, String> blKeyNameMap = Util.getMapByArray(BetBlConfig.BlType.G_ZC_BL_TYPE, BetBlConfig.BlType.G_ZC_BL_TYPE_NAME);

		final BlDataGetter.OnBlDataListener blDataListener = new BlDataGetter.OnBlDataListener() {
			@Override
			public void onReqStart(String url, Object userData) {
				Log.d("lkf", "投注比例: onReqStart");
				// Every match's ratio figures are set to "-" while the request runs, so figures
				// from the previous type are not shown.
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

			@Override
			public void onResult(JSONObject blDataObj, Object userData) {
				Log.d("lkf", "投注比例: onResult");
				handleBlData(blDataObj);
			}
		};

		for (int i = 0; i < btnBetBlArr.size(); i++) {
			Button btn = btnBetBlArr.get(i);
			btn.setTag(i);
			// Button 0 is hidden, and an empty weight-1 View is added to its parent to hold its
			// share of the row. This matches isVaildBetBlPos rejecting position 0.
			if (0 == i) {
				LinearLayout parent = (LinearLayout) btn.getParent();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, btn.getHeight());
				lp.weight = 1;
				View v = new View(getActivity());
				parent.addView(v, lp);
				btn.setVisibility(View.GONE);
			} else {
				btn.setVisibility(View.VISIBLE);
				// 设置投注比例名称
				btn.setText(blKeyNameMap.get(BetBlConfig.BlType.G_ZC_BL_TYPE[i]));
			}

			// blPos and the tag are both i, so the saved position and the requested type always
			// refer to the same button.
			final int blPos = i;
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					saveBetBlPosToUserData(blPos);
					mCurBetBlPos = blPos;
					// 重新请求数据并更新数据，同时隐藏下拉菜单
					ZcBlDataGetter getter = new ZcBlDataGetter(getActivity());
					getter.setOnBlDataListener(blDataListener);
					getter.getBlData(getPlayType(), BetBlConfig.BlType.G_ZC_BL_TYPE[(Integer) v.getTag()], null);
					betBlDlg.cancel();

				}
			});
		}

		// show starts the enter animation on the first child. cancel only starts the exit
		// animation, and dismiss happens when that animation ends.
		betBlDlg = new Dialog(getActivity(), R.style.betjc_Theme_Translucent_NoTitleBar) {
			public void show() {
				ll.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_in2));
				super.show();
			}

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
		// The current position is highlighted and every other button is restyled, since a button's
		// style from an earlier opening would otherwise remain.
		int len = btnBetBlArr.size();
		for (int i = 0; i < len; i++) {
			Button btn = btnBetBlArr.get(i);
			if (i == mCurBetBlPos) {
				btn.setBackgroundResource(R.drawable.betjc_corner9);
				btn.setTextColor(0xFFFFFFFF);
			} else {
				btn.setBackgroundResource(R.drawable.betjc_corner8);
				btn.setTextColor(0xFF000000);
			}
		}
		super.showBetBlPopup();
	}

	@Override
	public boolean isBetBlShow() {
		// Always true, so the ratio row is shown for this play type.
		return true;
	}
	/******************** 注意，特殊处理投注比例 End ********************/

	/******************** 获取选中的比赛场数 Begin ********************/
	@Override
	public int getSelMatchCount() {
		// Matches are counted, not items: a match with two picked items counts once.
		int count = 0;
		for (ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				if (cCell.isShengSel || cCell.isPingSel || cCell.isFuSel) {
					count++;
				}
			}
		}
		return count;
	}
	/******************** 获取选中的比赛场数 End ********************/

	/******************** 获取投注项数 Begin ********************/
	// 根据英文key返回 -->比赛选择的所有投注项的数据
	@Override
	public List<JcBetItemBean> getAllBetItemBean() {
		List<JcBetItemBean> betList = new ArrayList<JcBetItemBean>();
		for (ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);

				// Flags map to keys in a fixed order: isShengSel to "3", isPingSel to "1" and
				// isFuSel to "0". Matches with no pick produce no JcBetItemBean.
				List<String> selKeyArr = new ArrayList<String>();
				if (cCell.isShengSel)
					selKeyArr.add("3");
				if (cCell.isPingSel)
					selKeyArr.add("1");
				if (cCell.isFuSel)
					selKeyArr.add("0");

				if (selKeyArr.size() > 0) {
					List<String> betKeyArr = getBetKeyBySpKey(selKeyArr, BetJcConfig.BetItem.G_AllZcRqspfKey, BetJcConfig.BetItem.G_AllZcRqspfKey);
					JcBetItemBean betItemBean = new JcBetItemBean(cCell.matchBean, betKeyArr, selKeyArr, false);
					betList.add(betItemBean);
				}
			}
		}
		return betList;
	}
	/******************** 获取投注项数 End ********************/

	protected static class ListChildCell extends BaseJcFragment.ListChildCell {
		/**
		 * All flags start false, so a new cell shows its front face with nothing picked.
		 */
		boolean isZqmfShow = false;
		boolean isShengSel = false;
		boolean isPingSel = false;
		boolean isFuSel = false;
	}

	/******************** 选择号码处理 Begin ********************/
	// 添加选号后的默认处理，子类可以覆盖
	@Override
	protected void onSelectMatchAssigned(ListGroupCell gCell, BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
		// This reverses the key mapping in getAllBetItemBean, so restored picks come back on the
		// same items.
		ListChildCell myChildCell = (ListChildCell) cCell;

		myChildCell.isShengSel = selKeyArr.contains("3");
		myChildCell.isPingSel = selKeyArr.contains("1");
		myChildCell.isFuSel = selKeyArr.contains("0");
		exLvAdapter.notifyDataSetChanged();
	}

	/******************** 选择号码处理 End ********************/

	/******************** 魔方跳转逻辑 Begin ********************/
	protected void moFangToMatchAnalysis(JjcAgainstBean.MatchBean bean) {
		// The bundle carries the match's league, teams, time and concede value, with the match
		// state fixed at index 0 and "未开赛". It is forwarded under "bundleKey" to the "uikey_fx_zc"
		// target.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("lotteryId", getLotteryId());
		bundle.putBoolean("mofangFlag", true);
		bundle.putString("leagueName", bean.getMatchName());
		bundle.putString("matchBetId", bean.getBetId());
		bundle.putString("hostTeamName", bean.getHomeTeam());
		bundle.putString("guestTeamName", bean.getGuestTeam());
		bundle.putString("matchTime", bean.getMatchTime());
		// 让分标示
		bundle.putString("letPoint", bean.getConcede());
		bundle.putInt("matchStateIndex", 0);
		bundle.putString("matchStateDesc", "未开赛");
		intent.putExtra("bundleKey", bundle);
		ActivityTool.forwardTarget(getActivity(), "uikey_fx_zc", intent);
	}

	/******************** 魔方跳转逻辑 End ********************/

	private void showBetItemBg(View betItemView, boolean isSel, boolean isHot) {
		// The sp text is always made visible. A picked item gets corner9 with white text. An
		// unpicked item gets corner8, gray sp text, and the hot team colour on its name when isHot
		// is set.
		TextView tvBetName = (TextView) betItemView.findViewById(R.id.tv_up);
		TextView tvBetSp = (TextView) betItemView.findViewById(R.id.tv_down);
		tvBetSp.setVisibility(View.VISIBLE);
		tvBetName.setTextColor(getResources().getColor(R.color.betjc_mix_item_txt));
		if (isSel) {
			betItemView.setBackgroundResource(R.drawable.betjc_corner9);
			tvBetName.setTextColor(0xFFFFFFFF);
			tvBetSp.setTextColor(0xFFFFFFFF);
		} else {
			betItemView.setBackgroundResource(R.drawable.betjc_corner8);
			tvBetName.setTextColor(isHot ? getResources().getColor(R.color.betjc_jczq_hot_match_team_txt) : 0xFF282828);
			tvBetSp.setTextColor(0xFF939393);
		}
	}

	@Override
	protected int getDefaultBetBlPos() {
		// The default ratio position is 1, the first visible button, since button 0 is hidden.
		return 1;
	}

	@Override
	protected boolean isVaildBetBlPos(int pos) {
		// Position 0 is invalid because its button is hidden in the popup.
		return 0 != pos;
	}
}
