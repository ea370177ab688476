/*
 * Shows a list of matches where each row is a card that flips between two faces. The front face
 * offers three outcome buttons with their odds, and the back face shows per-match reason data from
 * getZQMFReason. Each row's state lives in its ListChildCell flags, not in the views.
 * getMatchBeanView writes those flags on taps, and getSelMatchCount, getAllBetItemBean,
 * clearSelData and onSelectMatchAssigned read or rewrite them, mapping the sheng, ping and fu
 * options to keys "3", "1" and "0". A dialog built by initBetBlPopup picks the rate type, and
 * showBetBlPopup uses the buttons that initBetBlPopup collected, so it must run after it.
 */
package com.cysabex.widget.betjc.control.fragment.zc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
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

public class ZcSpf extends BaseZcFragment {

	/**
	 * Buttons of the rate-type dialog, in the order findAllBtnFromView returns them; each list
	 * index is also the button's tag and its index into G_ZC_BL_TYPE. Stays null until
	 * initBetBlPopup runs.
	 */
	private List<Button> btnBetBlArr;

	// ====================================================================
	// 方法定义
	// ====================================================================

	public ZcSpf(boolean isDanGuan) {
		super(isDanGuan);
	}

	// ====================================================================
	// 重写父类方法
	// ====================================================================
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);

		// Loads the reason data that getMatchBeanView looks up for each match with getZQMFReason;
		// a row whose lookup returns null shows the placeholder text instead.
		getZQMFReasonJson(); // 获取魔方原因
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
	                          Bundle savedInstanceState) {
		return super.onInitView(inflater, container, savedInstanceState);
	}

	@Override
	public String getPlayType() {
		// This code is passed to getBlData when a rate type is picked in the dialog.
		return "4076";
	}

	@Override
	protected View getMatchBeanView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// The cast holds because createNewChildCell makes every child cell this file's
		// ListChildCell subclass.
		final ListChildCell cCell = (ListChildCell) exLvAdapter.getChild(
				groupPosition, childPosition);
		final JjcAgainstBean.MatchBean bean = cCell.matchBean;
		MatchBeanViewHolder holder;
		// A new row inflates both faces once and caches their views in the holder through the tag;
		// a reused row skips this. Everything after the if/else must therefore reset each view and
		// listener, because a recycled row still carries the previous match's text, colors and
		// handlers.
		if (convertView == null) {
			holder = new MatchBeanViewHolder();

			convertView = LayoutInflater.from(getActivity()).inflate(
					R.layout.betjc_zc_list_item, null);
			holder.flipLayout = (FlipLayout) convertView.findViewById(R.id.flip_layout);

			// With gestures off, the face changes only through the v_flip and v_flip_back clicks
			// and through the replay of isZqmfShow further down.
			holder.flipLayout.setFlipEnabled(false); // 不让flip手势起效果
			holder.flipLayout.setRotateSpeed(0.3f);

			// Both faces get the same fixed height, so the flip swaps views of equal size.
			int viewH = UiTool.dpToPx(185);
			View betView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_zc_spf_front_listitem_relative, null);
			holder.matchBeanView = betView;
			holder.tv_endTime = (TextView) betView.findViewById(R.id.tv_end_time);
			holder.iv_host_icon = (ImageView) betView.findViewById(R.id.iv_host_icon);
			holder.iv_guest_icon = (ImageView) betView.findViewById(R.id.iv_guest_icon);
			holder.tv_btnXi = betView.findViewById(R.id.btn_xi);

			// 胜平负容器布局
			holder.item_sheng = betView.findViewById(R.id.bet_item_sheng);
			// Tags 0, 1 and 2 index G_AllZcSpfKey and the switch in betItemClick, so they must
			// stay in this order.
			holder.item_sheng.setTag(0);
			holder.item_ping = betView.findViewById(R.id.bet_item_ping);
			holder.item_ping.setTag(1);
			holder.item_fu = betView.findViewById(R.id.bet_item_fu);
			holder.item_fu.setTag(2);

			holder.tv_hostTeam = (TextView) holder.item_sheng.findViewById(R.id.tv_up);
			// The middle item's top text is the fixed "VS", set once at inflation, while the two
			// outer items show the team names.
			TextView tvVs = (TextView) holder.item_ping.findViewById(R.id.tv_up);
			tvVs.setText("VS");
			holder.tv_guestTeam = (TextView) holder.item_fu.findViewById(R.id.tv_up);

			holder.tv_oddsSheng = (TextView) holder.item_sheng.findViewById(R.id.tv_down);
			holder.tv_oddsPing = (TextView) holder.item_ping.findViewById(R.id.tv_down);
			holder.tv_oddsFu = (TextView) holder.item_fu.findViewById(R.id.tv_down);

			holder.tv_bl_sheng = (TextView) betView.findViewById(R.id.tv_bl_sheng);
			holder.tv_bl_ping = (TextView) betView.findViewById(R.id.tv_bl_ping);
			holder.tv_bl_fu = (TextView) betView.findViewById(R.id.tv_bl_fu);
			holder.tv_bl_name = (TextView) betView.findViewById(R.id.tv_bl_name);

			holder.v_flip = betView.findViewById(R.id.v_flip);

			betView.setLayoutParams(new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, viewH)
					);

			holder.flipLayout.setFrontView(betView); // 设置布局
			
			View mfView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_zc_spf_back_listitem_relative, null);
			mfView.setLayoutParams(new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, viewH)
					);
			holder.flipLayout.setReverseView(mfView);

			holder.mfView = mfView;
			holder.tv_mf_hostTeam = (TextView) mfView.findViewById(R.id.tv_host_team);
			holder.tv_mf_guestTeam = (TextView) mfView.findViewById(R.id.tv_guest_team);
			holder.tv_mf_endTime = (TextView) mfView.findViewById(R.id.tv_endtime);
			holder.tv_mf_info = (TextView) mfView.findViewById(R.id.tv_mf_info);
			holder.v_flip_back = mfView.findViewById(R.id.v_flip_back);

			// 魔方进度（圆环）
			holder.fsbHost = (FanSeekBar) mfView.findViewById(R.id.fsb_host_team);
			holder.fsbGuest = (FanSeekBar) mfView.findViewById(R.id.fsb_guest_team);

			holder.tv_home_result = (TextView) mfView.findViewById(R.id.tv_home_result);
			holder.tv_away_result = (TextView) mfView.findViewById(R.id.tv_away_result);

			convertView.setTag(holder);
		} else {
			holder = (MatchBeanViewHolder) convertView.getTag();
		}

		holder.tv_endTime.setText(String.format("%s %s %s截止", bean.getMatchNo(),
				bean.getMatchName(), getTimeFromDate(bean.getEndTime(), 11, 16)));
		
		int hostIconId = TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam());
		// When the logo lookup returns an id of 0 or less, the default host or guest drawable is
		// shown.
		holder.iv_host_icon.setImageResource(hostIconId > 0 ? hostIconId : R.drawable.betjc_zc_item_host_small);
		int guestIconId = TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam());
		holder.iv_guest_icon.setImageResource(guestIconId > 0 ? guestIconId : R.drawable.betjc_zc_item_guest_small);

		holder.tv_hostTeam.setText(bean.getHomeTeam());
		holder.tv_guestTeam.setText(bean.getGuestTeam());

		// Listeners are rebuilt on every bind so they capture the current bean and cell; reusing
		// the old ones on a recycled row would act on the wrong match.
		holder.tv_btnXi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("lkf", "btnXi matchBetId = " + bean.getMatchNo());
				toMatchAnalysis(bean);
			}
		});

		holder.tv_bl_sheng.setText(bean.getWin());
		holder.tv_bl_ping.setText(bean.getDraw());
		holder.tv_bl_fu.setText(bean.getLoss());
		((View)holder.tv_bl_sheng.getParent()).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                toMatchAnalysis(bean, 3);
			}
		});

		// The label follows mCurBetBlPos, which the dialog buttons update.
		holder.tv_bl_name.setText(BetBlConfig.BlType.G_ZC_BL_TYPE_NAME[mCurBetBlPos]);
		((View)holder.tv_bl_name.getParent()).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showBetBlPopup();
			}
		});

		// Replays the stored face without animation, so a recycled row that showed the other face
		// is corrected. If a duration above 0 comes back, the list is refreshed after that delay.
		final FlipLayout fll = holder.flipLayout;
		long dur = 0;
		if (cCell.isZqmfShow) { // 数据更新flip效果
			dur = fll.flipToReverseView(false, false);
		} else {
			dur = fll.flipToFrontView(false, false);
		}

		if (dur > 0) { // 动画持续时间dur大于0时，dur后刷新列表
			fll.postDelayed(new Runnable() {

				@Override
				public void run() {
					exLvAdapter.notifyDataSetChanged();
				}
			}, dur);
		}

		// 设置flip触发按钮
		holder.v_flip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The flag is set before flipping so later binds keep this row on the reverse
				// face.
				cCell.isZqmfShow = true;
				fll.flipToReverseView(true, false);
			}
		});

		// 投注选项按钮
		final View.OnClickListener betItemClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The toggle rule "!selected && canBet" means deselecting always works. Selecting
				// an option with no odds shows the toast and leaves the flag false: for example,
				// tapping an unselected sheng whose value is empty gives !false && false = false.
				int i = (Integer) v.getTag();
				String sp = bean.getSpValue(BetJcConfig.BetItem.G_AllZcSpfKey[i]);
				boolean canBet = StringTool.isNotNull(sp);
				if (!canBet) {
					Toast.makeText(getActivity(), R.string.betjc_no_sp_tips, Toast.LENGTH_SHORT).show();
				}
				
				switch (i) {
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
				
				// 限制最多选择场次
				int max = getMaxSelMatchCount();
				if (getSelMatchCount() > max) {
					cCell.isShengSel = cCell.isPingSel = cCell.isFuSel = false;
					Toast.makeText(getActivity(), "最多选择" + max + "场比赛", Toast.LENGTH_SHORT).show();
				}
				
				exLvAdapter.notifyDataSetChanged();
			}
		};

		holder.item_sheng.setOnClickListener(betItemClick);
		holder.item_ping.setOnClickListener(betItemClick);
		holder.item_fu.setOnClickListener(betItemClick);

		String spSheng = bean.getSpValue(BetJcConfig.BetItem.G_AllZcSpfKey[0]);
		String spPing = bean.getSpValue(BetJcConfig.BetItem.G_AllZcSpfKey[1]);
		String spFu = bean.getSpValue(BetJcConfig.BetItem.G_AllZcSpfKey[2]);
		// This fallback goes to getDefultNotNullStr for each of the three odds values.
		String defaultSpShow = "-";

		holder.tv_oddsSheng.setText("胜 " +  getNotNullStr(StringTool.getDefultNotNullStr(spSheng, defaultSpShow))); // 胜的赔率
		holder.tv_oddsPing.setText("平 " +  getNotNullStr(StringTool.getDefultNotNullStr(spPing, defaultSpShow))); // 平的赔率
		holder.tv_oddsFu.setText("负 " +  getNotNullStr(StringTool.getDefultNotNullStr(spFu, defaultSpShow))); // 负项的赔率
		
		boolean isHot = bean.isHot();
		showBetItemBg(holder.item_sheng, cCell.isShengSel, isHot);
		showBetItemBg(holder.item_ping, cCell.isPingSel, false); // 平的项永远不显示为热点
		showBetItemBg(holder.item_fu, cCell.isFuSel, isHot);

		// 魔方视图点击，返回正面按钮
		holder.v_flip_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fll.flipToFrontView(true, true);
				cCell.isZqmfShow = false;
			}
		});

		// These sizes are converted on every bind and used for the two rings below.
		int outsideStrokeWidth = UiTool.dpToPx(2);
		int textSize = UiTool.dpToPx(14);
		int emptyStrokeWidth = UiTool.dpToPx(6);

		holder.tv_mf_endTime.setText(String.format("%s\n%s截止", bean.getMatchName(), getTimeFromDate(bean.getEndTime(), 11, 16)));

		// The lookup uses betId. The null branch resets every back-face view, including an empty
		// click listener that replaces any handler left from a recycled row.
		ZQMFBean zqmfBean = getZQMFReason(bean.getBetId());
		if (zqmfBean == null) {
			holder.tv_mf_info.setText("很抱歉，该场比赛暂无情报");
			holder.tv_mf_info.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) { }
			});
			
			holder.fsbHost.setProgress(0);
			holder.fsbGuest.setProgress(0);
			
			holder.tv_home_result.setText("-");
			holder.tv_away_result.setText("-");
			holder.tv_mf_hostTeam.setText(bean.getHomeTeam());
			holder.tv_mf_guestTeam.setText(bean.getGuestTeam());
		} else {
			// 这里控制足球魔方日志行数
			final String tailStr = getResources().getString(R.string.betjc_to_mofang_detail);
			// The leading spaces indent the first line of the reason text.
			String reason = "        " + zqmfBean.getReason();
			holder.tv_mf_info.setText(reason);
			try {
				// The available width is the screen width minus 30dp, and the line count is
				// ceil(text width / available width). At 3 or more lines, characters per line are
				// estimated as width divided by text size. For example, 1050px / 42px gives 25, so
				// 3*25 - 3 - tailStr.length() characters are kept. "......" is appended whenever
				// no exception occurs, even to short text. If substring throws, the untrimmed text
				// from the line above stays, without the dots.
				int width = getResources().getDisplayMetrics().widthPixels - UiTool.dpToPx(30);
				int mfInfoLineCount = (int) Math.ceil(holder.tv_mf_info.getPaint().measureText(reason) / width);
				if (mfInfoLineCount >= 3) {
					// 按每行可显示的字符数截取约三行的内容，并为末尾的详情提示留出位置
					float countPerLine = width / holder.tv_mf_info.getTextSize();
					reason = reason.substring(0, (int)(3.f * countPerLine) - 3 - tailStr.length());
				}
				holder.tv_mf_info.setText(reason + "......");
			} catch (Exception e) {
				// do nothing
			}
			
			// The detail prompt is appended after the possibly trimmed text. The click opens the
			// analysis only while the back face is the current face.
			SpannableString ss = SpannableString.valueOf(tailStr);
			holder.tv_mf_info.append(ss);
			holder.tv_mf_info.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (fll.getCurrentFace() == FlipLayout.CURRENT_FACE_BACK) { // 当前显示的是反面
						Log.d("lkf", "tv_mf_info matchBetId = " + bean.getMatchNo());
						toMatchAnalysis(bean, true);
					}
				}
			});
			
			// parseInt falls back to 0, so missing or non-numeric values draw an empty ring.
			holder.fsbHost.setProgress(Util.parseInt(zqmfBean.getHomeFavourite(), 0));
			holder.fsbGuest.setProgress(Util.parseInt(zqmfBean.getAwayFavourite(), 0));
			
			holder.tv_home_result.setText(zqmfBean.getHomeTeamResult());
			holder.tv_away_result.setText(zqmfBean.getAwayTeamResult());
			
			// A non-empty rank is wrapped in brackets, so "5" becomes "[5]" after the team name.
			// An empty or null rank adds nothing.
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

		// Ring styling is applied on every bind, after both branches, so the data and no-data rows
		// look the same.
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
	 * Resets the option's colors on each call, so recycled views never keep an earlier state.
	 * Selected options get the corner9 background and white text. Unselected ones get corner8, and
	 * their name is tinted with the hot color when isHot is set.
	 */
	private void showBetItemBg(View betItemView, boolean isSel, boolean isHot) {
		TextView tvBetName = (TextView) betItemView.findViewById(R.id.tv_up);
		TextView tvBetSp = (TextView) betItemView.findViewById(R.id.tv_down);

		tvBetSp.setVisibility(View.VISIBLE);
		tvBetName.setTextColor(getResources().getColor(R.color.betjc_mix_item_txt));;
		if (isSel) {
			betItemView.setBackgroundResource(R.drawable.betjc_corner9);
			tvBetName.setTextColor(0xFFFFFFFF);
			tvBetSp.setTextColor(0xFFFFFFFF);
		} else {
			betItemView.setBackgroundResource(R.drawable.betjc_corner8);
			tvBetName.setTextColor(isHot ? getResources().getColor(R.color.betjc_jczq_hot_match_team_txt) :  0xFF282828);
			tvBetSp.setTextColor(0xFF939393);
		}
	}

	@Override
	protected BaseJcFragment.ListChildCell createNewChildCell() {

		// Every child cell must be this subclass, because the casts in this file depend on it.
		return new ListChildCell();
	}

	@Override
	protected void afterDataLoaded(String url, int result, BaseBean bean) {
		super.afterDataLoaded(url, result, bean);
	}

	@Override
	public BaseJcFragment newInstance(boolean isDanGuan) {

		return new ZcSpf(isDanGuan);
	}

	@Override
	public void clearSelData() {
		// Only the three outcome flags are cleared; isZqmfShow is kept, so flipped rows stay
		// flipped.
		for (int i = 0; i < allListData.size(); i++) {
			ListGroupCell gCell = allListData.get(i);

			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);

				// 清空胜平负选择
				cCell.isShengSel = cCell.isPingSel = cCell.isFuSel = false;
			}
		}

		exLvAdapter.notifyDataSetChanged();
	}

	@Override
	public void initBetBlPopup() {
		// The dialog's root is the whole LinearLayout, and a tap on it outside the buttons cancels
		// the dialog.
		View dlgView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_bl_sel_dlg_all, null);
		final LinearLayout ll = (LinearLayout) dlgView;
		ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (betBlDlg != null) { // 点击对话框空白区域关闭对话框
					betBlDlg.cancel();
				}
			}
		});

		btnBetBlArr = new ArrayList<Button>(); // 记录所有的button

		findAllBtnFromView(ll, btnBetBlArr);
		Map<String, String> blKeyNameMap = Util.getMapByArray(
				BetBlConfig.BlType.G_ZC_BL_TYPE,
				BetBlConfig.BlType.G_ZC_BL_TYPE_NAME);
		for (int i = 0; i < btnBetBlArr.size(); i++) {
			final Button btn = btnBetBlArr.get(i);

			btn.setTag(i);

			// 第二项不显示
			if (i == 1) {
				btn.setVisibility(View.INVISIBLE); // 占位置
			} else {
				btn.setVisibility(View.VISIBLE);
				btn.setText(blKeyNameMap.get(BetBlConfig.BlType.G_ZC_BL_TYPE[i]));
			}

			final int _i = i;
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The position is saved and made current before the data request, so rows
					// bound afterwards show the new label. The tag and _i hold the same index.
					saveBetBlPosToUserData(_i);
					mCurBetBlPos = _i;
					ZcBlDataGetter getter = new ZcBlDataGetter(getActivity());
					getter.setOnBlDataListener(blDataListener);
					getter.getBlData(getPlayType(), BetBlConfig.BlType.G_ZC_BL_TYPE[(Integer)v.getTag()], null);
					betBlDlg.cancel();
				}
			});
		}

		// show() starts an enter animation on the first child. cancel() only starts an exit
		// animation, and dismiss() runs when that animation ends, so the dialog stays on screen
		// until the animation finishes.
		betBlDlg = new Dialog(getActivity(), R.style.betjc_Theme_Translucent_NoTitleBar) {
			@Override
			public void show() { // 给位置子控件加个显示动画
				ll.getChildAt(0).startAnimation(
						AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_in2));
				super.show();
			}

			@Override
			public void cancel() { // 给位置子控件加个返回动画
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
		betBlDlg.setContentView(dlgView);
	}

	// 点击赔率按钮，重写父类方法用来设置当前赔率类型按钮高亮
	@Override
	protected void showBetBlPopup() {
		// Highlights the button at mCurBetBlPos with the corner9 background and white text, and
		// resets the rest, before the parent shows the dialog. btnBetBlArr must already be filled
		// by initBetBlPopup.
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

		return true;
	}

	@Override
	public int getSelMatchCount() {
		// Counts matches with at least one selected option; a match with sheng and fu both chosen
		// adds 1, not 2.
		int count = 0;
		for (ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);

				if ((cCell.isShengSel || cCell.isPingSel || cCell.isFuSel)) {
					count++;
				}
			}
		}

		return count;
	}

	@Override
	public List<JcBetItemBean> getAllBetItemBean() {
		List<JcBetItemBean> betList = new ArrayList<JcBetItemBean>(); 
		for (ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);

				// Keys are added in the fixed order "3", "1", "0", so sheng plus fu gives ["3",
				// "0"]. Matches with nothing selected produce no item.
				List<String> selKeyArr = new ArrayList<String>();
				if (cCell.isShengSel) {
					selKeyArr.add("3");
				}
				if (cCell.isPingSel) {
					selKeyArr.add("1");
				}
				if (cCell.isFuSel) {
					selKeyArr.add("0");
				}
				
				if (selKeyArr.size() > 0) {
					List<String> betKeyArr = getBetKeyBySpKey(selKeyArr, BetJcConfig.BetItem.G_AllZcSpfKey, BetJcConfig.BetItem.G_AllZcSpfKey);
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
		// Works as the inverse of getAllBetItemBean: each flag is true only if its key is present.
		// Any other keys are ignored, and missing keys clear the flag.
		ListChildCell myChildCell = (ListChildCell)cCell;
		myChildCell.isShengSel = selKeyArr.contains("3");
		myChildCell.isPingSel = selKeyArr.contains("1");
		myChildCell.isFuSel = selKeyArr.contains("0");
				
		exLvAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Builds a bundle with mofangFlag set to true and a fixed match state of index 0 with the
	 * description "未开赛". It is wrapped under "bundleKey" and forwarded to the "uikey_fx_zc"
	 * target.
	 */
	protected void moFangToMatchAnalysis(JjcAgainstBean.MatchBean bean) {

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

	// 默认赔率位置
	@Override
	protected int getDefaultBetBlPos() {

		return 0;
	}

	@Override
	protected boolean isVaildBetBlPos(int pos) {

		// Position 1 is the same index that initBetBlPopup hides, so it is never accepted.
		return pos != 1;
	}

	// ====================================================================
	// 内部接口和类定义
	// ====================================================================

	protected static class ListChildCell extends BaseJcFragment.ListChildCell {
		/**
		 * Remembers which face the row should show; it is kept in the data cell so it survives
		 * view recycling and the replay in getMatchBeanView.
		 */
		boolean isZqmfShow = false;
		// 记录胜平负玩法选中情况（每场比赛）
		boolean isShengSel = false;
		boolean isPingSel = false;
		boolean isFuSel = false;
	}

	protected static class MatchBeanViewHolder extends BaseZcFragment.MatchBeanViewHolder {
		/**
		 * Front face; the reverse face is mfView, and both are attached to flipLayout.
		 */
		public View matchBeanView; // 正面视图

		// 胜平负玩法视图
		public View item_sheng;
		public View item_ping;
		public View item_fu;

		public FlipLayout flipLayout; // 翻转布局
		public View v_flip; // flip触发的按钮

		public ImageView iv_host_icon; // 主队图标
		public ImageView iv_guest_icon; // 客队图标

		public View mfView;
		public TextView tv_mf_hostTeam; // 魔方球队名
		public TextView tv_mf_guestTeam;
		public TextView tv_mf_endTime; // 魔方截止时间
		public TextView tv_mf_info;
		public View v_flip_back;

		public TextView tv_bl_sheng;
		public TextView tv_bl_ping;
		public TextView tv_bl_fu;
		public TextView tv_bl_name; // 赔率类型

		public TextView tv_home_result; // 战绩
		public TextView tv_away_result;

		// 胜负相对比例环
		public FanSeekBar fsbHost;
		public FanSeekBar fsbGuest;
	}

}
