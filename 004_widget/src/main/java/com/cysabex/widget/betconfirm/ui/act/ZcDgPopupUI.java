/*
 * Shows a popup that loads a list of single-match football games, picks the first game whose
 * selling types include a supported play type, and lets the user choose outcomes and a multiple
 * and then place the bet. onCreate shows the loading view and requests the match list. On success
 * the listener sets mCurMatchBean and mCurPlayType, builds the inherited betItems, binds the match
 * view, computes the prize, and separately requests support percentages. Selections live in
 * betItems and the multiple lives in etBei; updatePrizeInfo, getBetMoney and showBetDetail all
 * read both. Betting goes from btnBet through showBetDetail, then the commit button, commit,
 * startShopping and getShopUrl, and ends with sendBetUrl.
 */
package com.cysabex.widget.betconfirm.ui.act;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.common.TeamLogoUtils;
import com.cysabex.widget.betconfirm.tool.Base64;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.common.config.BetBlConfig;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.datagetter.jcbetbl.ZcBlDataGetter;
import com.cysabex.widget.betjc.control.ui.zc.ZcCenterUI;
import com.cysabex.widget.betjc.module.OnReqListener;
import com.cysabex.widget.betjc.module.bean.JcBetItem;
import com.cysabex.widget.betjc.module.datagetter.BlDataGetter;
import com.cysabex.widget.betjc.module.datagetter.ZcDgjhDateGetter;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.bet.util.JjcLogic;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StatisticalTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONObject;

public class ZcDgPopupUI extends BaseDgPopupUI {

	/**
	 * Root container that holds exactly one child, swapped between mViewLoading and mViewMatch by
	 * showViewLoading and showViewMatch.
	 */
	private ViewGroup mContentView;
	private View mViewLoading;
	private View mViewMatch;
	
	private ImageView ivTitleIcon;
	private TextView tvTitle;
	private TextView tvHd;
	private ImageView ivTick;
	private TextView tvEndTime;
	private Button btnMoreMatch;
	
	private ImageView ivHostTeamLogo;
	private ImageView ivGuestTeamLogo;
	
	private TextView tvRqInfo;
	private LinearLayout llSheng;
	private LinearLayout llPing;
	private LinearLayout llFu;
	private TextView tvHostTeam;
	private TextView tvGuestTeam;
	
	private TextView tvSpSheng;
	private TextView tvSpPing;
	private TextView tvSpFu;
	private TextView tvSupportSheng;
	private TextView tvSupportPing;
	private TextView tvSupportFu;
	
	private TextView tvMinues;
	private TextView tvAdd;
	private EditText etBei;
	
	private LinearLayout llPrizeInfo;
	private TextView tvTextYjjj;
	private TextView tvPrizeMoney;
	private TextView tvPrizeFormula;
	
	private Button btnBet;
	
	/**
	 * Match chosen from the response; it stays null until a match with a supported play type
	 * arrives, and everything that reads sp values goes through it.
	 */
	private JjcAgainstBean.MatchBean mCurMatchBean;
	/**
	 * Either "4076" or "4071" as returned by getPriorPlayType; it decides which sp keys, bet keys
	 * and support-ratio type are used.
	 */
	private String mCurPlayType;
	JSONObject blDataSpf, blDataRqSpf;
	/**
	 * Request helper for the match list; its listener drives the whole switch from loading to
	 * match display.
	 */
	private ZcDgjhDateGetter dateGetter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化
		mContentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.betcfm_dg_popup_ui, null);
		// Both child views are inflated and wired up front, but only the loading view is attached
		// at first; the match view is attached when a usable match arrives.
		mViewLoading = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.betcfm_dg_popup_loading, null);
		mViewMatch = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.betcfm_dg_popup_zc, null);
		initViewLoading(mViewLoading);
		initViewMatch(mViewMatch);
		setContentView(mContentView);
		showViewLoading();
		
		// The listener must be registered before getDgjhMatchList is called so that the result
		// callbacks reach this screen.
		dateGetter = new ZcDgjhDateGetter(this);
		dateGetter.setDataGetListener(new OnReqListener() {
			
			@Override
			public void onReqStart(String reqUrl) {
				showProgressDlg();
			}
			
			@Override
			public void onReqResult(String reqUrl, int rltStatus, BaseBean bean) {
				try {
					JjcAgainstBean jjcAgainstBean = (JjcAgainstBean)bean;
					String rltCode = jjcAgainstBean.getRespCode();
					if ("0000".equals(rltCode)) {
						List<JjcAgainstBean.MatchBean> matchList = jjcAgainstBean.getMatchList();
						if (matchList != null && matchList.size() > 0) {
							String playType;
							// Takes the first match that has a supported play type and stops
							// there; matches whose types are unsupported are skipped. The order of
							// steps matters: initBetItems must fill betItems before
							// updateViewMatch reads indices 0 to 2, and updatePrizeInfo relies on
							// the default selection made there.
							for (int i=0; i<matchList.size(); i++) {
								playType = getPriorPlayType(matchList.get(i));
								if (playType == null) {
									continue;
								}
								
								mCurMatchBean = matchList.get(i);
								mCurPlayType = playType;
								showViewMatch();
								initBetItems();
								updateViewMatch();
								updatePrizeInfo();
								getBetBl(matchList.get(i), playType);
								break;
								
							}
							// If no match had a supported play type, mCurMatchBean stays null and
							// the loading view remains on screen under the toast.
							if (mCurMatchBean == null) {
								Toast.makeText(that, "玩法暂无开售", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(that, "暂无比赛", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(that, jjcAgainstBean.getRespMesg(), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(that, "服务器数据异常", Toast.LENGTH_SHORT).show();
				} finally {
					cancelProgressDlg();
				}
			}
			
			@Override
			public void onNetError(String reqUrl) {
				cancelProgressDlg();
				Toast.makeText(that, "网络连接错误", Toast.LENGTH_SHORT).show();
			}
		});
		dateGetter.getDgjhMatchList();
		
		// Sets the inherited paramBean with the same lottery id that getLotteryId returns.
		paramBean = new ParamBean("407", "");
	}

	@Override
	public String getLotteryId() {
		return "407";
	}

	/**
	 * The loading view's OK button just closes the screen, so the user can leave while the request
	 * is pending or after it fails.
	 */
	private void initViewLoading(View loadingView) {
		loadingView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initViewMatch(View matchView) {
		ivTitleIcon = (ImageView) matchView.findViewById(R.id.iv_title_icon);
		ivTitleIcon.setBackgroundResource(R.drawable.betcfm_dg_popup_mini_football);
		tvTitle = (TextView) matchView.findViewById(R.id.tv_title_text);
		tvTitle.setText("竞足单关");
		tvHd = (TextView) matchView.findViewById(R.id.tv_hd);
		tvHd.setText("今日热门");
		ivTick = (ImageView) matchView.findViewById(R.id.iv_tick);
		// Closing through the tick sends the same statistics event as a bet, but with false as the
		// last flag; btnBet sends it with true.
		ivTick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001", "34", "竞足单关弹窗投注", false);
				finish();
			}
		});
		tvEndTime = (TextView) matchView.findViewById(R.id.tv_endtime_text);
		tvEndTime.setText("");
		btnMoreMatch = (Button) matchView.findViewById(R.id.btn_more_match);
		// Opens ZcCenterUI with FLAG_ACTIVITY_CLEAR_TOP, passing a ParamBean under the
		// "param_lottery" extra.
		btnMoreMatch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ParamBean pb = new ParamBean("407", "4077", "", true);
				Intent intent = new Intent(ZcDgPopupUI.this, ZcCenterUI.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("param_lottery", pb);
				startActivity(intent);
			}
		});
		
		ivHostTeamLogo = (ImageView) matchView.findViewById(R.id.iv_host_team_logo);
		ivHostTeamLogo.setImageResource(R.drawable.betjc_zc_item_host_small);
		ivGuestTeamLogo = (ImageView) matchView.findViewById(R.id.iv_guest_team_logo);
		ivGuestTeamLogo.setImageResource(R.drawable.betjc_zc_item_guest_small);
		
		tvRqInfo = (TextView) matchView.findViewById(R.id.tv_rq_info);
		tvRqInfo.setText("");
		llSheng = (LinearLayout) matchView.findViewById(R.id.ll_sheng);
		llPing = (LinearLayout) matchView.findViewById(R.id.ll_ping);
		llFu = (LinearLayout) matchView.findViewById(R.id.ll_fu);
		llSheng.setFocusable(true);
		llPing.setFocusable(true);
		llFu.setFocusable(true);
		
		// Works on ACTION_UP only. The view's tag, set in updateViewMatch, is the index into
		// betItems (0, 1 or 2). The item toggles only when its sp value passes Util.isSpVaild;
		// otherwise a toast is shown. Returning true consumes every touch event, so these layouts
		// get no separate click handling. Example: tapping llPing, which has tag 1, flips
		// betItems.get(1).isSel and recomputes the prize.
		View.OnTouchListener betItemTouch = new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					v.requestFocus();
					int betItemIdx = (Integer)v.getTag();
					if (Util.isSpVaild(mCurMatchBean.getSpValue(betItems.get(betItemIdx).spKey))) {
						betItems.get(betItemIdx).isSel = !betItems.get(betItemIdx).isSel;
						updatePrizeInfo();
						setBetItemBg(v, betItems.get(betItemIdx));
					} else {
						Toast.makeText(that, "当前选项无sp值,请投其他选项", Toast.LENGTH_SHORT).show();
					}
				}
				return true;
			}
		};
		llSheng.setOnTouchListener(betItemTouch);
		llPing.setOnTouchListener(betItemTouch);
		llFu.setOnTouchListener(betItemTouch);
		
		tvHostTeam = (TextView) matchView.findViewById(R.id.tv_host_team);
		tvHostTeam.setText("主队");
		tvGuestTeam = (TextView) matchView.findViewById(R.id.tv_guest_team);
		tvGuestTeam.setText("客队");
		tvSpSheng = (TextView) matchView.findViewById(R.id.tv_sp_sheng);
		tvSpSheng.setText("-");
		tvSpPing = (TextView) matchView.findViewById(R.id.tv_sp_ping);
		tvSpPing.setText("-");
		tvSpFu = (TextView) matchView.findViewById(R.id.tv_sp_fu);
		tvSpFu.setText("-");
		tvSupportSheng = (TextView) matchView.findViewById(R.id.tv_support_sheng);
		tvSupportPing = (TextView) matchView.findViewById(R.id.tv_support_ping);
		tvSupportFu = (TextView) matchView.findViewById(R.id.tv_support_fu);
		tvSupportSheng.setText("-");
		tvSupportPing.setText("-");
		tvSupportFu.setText("-");
		
		tvMinues = (TextView)matchView.findViewById(R.id.tv_minues);
		tvAdd = (TextView)matchView.findViewById(R.id.tv_add);
		etBei = (EditText)matchView.findViewById(R.id.et_bei);
		// Default multiple is 10. The cursor is placed at the end, and select-all on focus lets
		// typed digits replace the whole value.
		etBei.setText("10");
		etBei.setSelection(etBei.length(), etBei.length());
		etBei.setSelectAllOnFocus(true);
		
		llPrizeInfo = (LinearLayout)matchView.findViewById(R.id.ll_prize_info);
		tvTextYjjj = (TextView)matchView.findViewById(R.id.tv_yjjj_text);
		tvPrizeMoney = (TextView)matchView.findViewById(R.id.tv_prize_money);
		tvPrizeFormula = (TextView)matchView.findViewById(R.id.tv_prize_formula);
		
		btnBet = (Button)matchView.findViewById(R.id.btn_bet);
		// getBetMoney is at least 2 only when at least one item is selected and the multiple
		// parses to at least 1. Below that, a tap does nothing; a user who is not logged in is
		// sent to login.
		btnBet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (getBetMoney() >= 2) {
					if (UserTool.isLogin()) {
						showBetDetail();
						StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001", "34", "竞足单关弹窗投注", true);
					} else {
						toLoginUI();
					}
				}
				
			}
		});
	}

	/**
	 * Binds the chosen match to the views; it does nothing when mCurMatchBean is null.
	 */
	private void updateViewMatch() {
		if (mCurMatchBean != null) {
			String endTime = mCurMatchBean.getEndTime();
			try {
				// Drops the first five characters of the end time. A null or too-short value
				// throws and is caught, leaving endTime unchanged for the "-" fallback.
				endTime = endTime.substring(5);
			} catch (Exception e) {
				e.printStackTrace();
			}
			tvEndTime.setText(String.format("%s %s 截止时间:%s", mCurMatchBean.getMatchName(), mCurMatchBean.getMatchNo(), StringTool.getDefultNotNullStr(endTime, "-")));
			String hostTeam = mCurMatchBean.getHomeTeam();
			tvHostTeam.setText(hostTeam);
			// A result of zero or less means no logo was found, so the default host and guest
			// drawables are kept.
			int hostLogoId = TeamLogoUtils.getZqTeamLogoId(hostTeam);
			if (hostLogoId <= 0) {
				hostLogoId = R.drawable.betjc_zc_item_host_small;
			}
			ivHostTeamLogo.setImageResource(hostLogoId);
			String guestTeam = mCurMatchBean.getGuestTeam();
			tvGuestTeam.setText(guestTeam);
			int guestLogoId = TeamLogoUtils.getZqTeamLogoId(guestTeam);
			if (guestLogoId <= 0) {
				guestLogoId = R.drawable.betjc_zc_item_guest_small;
			}
			ivGuestTeamLogo.setImageResource(guestLogoId);
			// These tags are the indices the touch listener uses to find each item in betItems.
			llSheng.setTag(Integer.valueOf(0));
			llPing.setTag(Integer.valueOf(1));
			llFu.setTag(Integer.valueOf(2));
			// "4076" reads sp keys 0 to 2 of G_AllZcHtKey and "4071" reads keys 3 to 5, the same
			// offsets initBetItems uses for spKey.
			if ("4076".equals(mCurPlayType)) {
				tvRqInfo.setText("");
				tvRqInfo.setVisibility(View.GONE);
				tvSpSheng.setText("胜 " + StringTool.getDefultNotNullStr(mCurMatchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[0]), "-"));
				tvSpPing.setText(StringTool.getDefultNotNullStr(mCurMatchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[1]), "-"));
				tvSpFu.setText("胜 " + StringTool.getDefultNotNullStr(mCurMatchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[2]), "-"));
			} else if ("4071".equals(mCurPlayType)) {
				String rqStr = mCurMatchBean.getConcede();
				// A concede value with no sign gets a "+" prefix; for example "1" becomes "+1" and
				// is shown as 主队+1球, while "-1" is kept as it is.
				if (StringTool.isNotNull(rqStr) && !rqStr.contains("-") && !rqStr.contains("+")) {
					rqStr = "+" + rqStr;
				}
				tvRqInfo.setText("主队" + rqStr + "球");
				tvSpSheng.setText("胜 " + StringTool.getDefultNotNullStr(mCurMatchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[3]), "-"));
				tvSpPing.setText(StringTool.getDefultNotNullStr(mCurMatchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[4]), "-"));
				tvSpFu.setText("胜 " + StringTool.getDefultNotNullStr(mCurMatchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[5]), "-"));
			}
			
			setBetItemBg(llSheng, betItems.get(0));
			setBetItemBg(llPing, betItems.get(1));
			setBetItemBg(llFu, betItems.get(2));
			// Recomputes the prize and button state after every edit of the multiple, including
			// edits made by the plus and minus buttons.
			etBei.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				
				@Override
				public void afterTextChanged(Editable s) {
					updatePrizeInfo();
				}
			});
			// Changes the multiple by one, keeping it between 1 and 999999. Unparsable text counts
			// as 0, so minus does nothing and plus gives 1. The old selection is then restored. If
			// the new text is shorter (for example "10" with the cursor at 2, minus gives "9"),
			// setSelection throws and the exception is caught.
			View.OnClickListener beiAdjustClick = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int bei = 0;
					try {
						bei = Integer.parseInt(etBei.getText().toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					int id = v.getId();
					int selStart = etBei.getSelectionStart();
					int selEnd = etBei.getSelectionEnd();
					if (id == R.id.tv_minues && bei > 1) {
						etBei.setText("" + (bei-1));
					} else if(id == R.id.tv_add && bei < 999999) {
						etBei.setText("" + (bei+1));
					}
					try {
						etBei.setSelection(selStart, selEnd);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			tvMinues.setOnClickListener(beiAdjustClick);
			tvAdd.setOnClickListener(beiAdjustClick);
			
		}
		
	}
	
	/**
	 * The container is rebuilt only when the wanted view is not already its first child, so
	 * calling this again does not re-add the same view.
	 */
	private void showViewLoading() {
		if (mContentView.getChildAt(0) != mViewLoading) {
			mContentView.removeAllViews();
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mContentView.addView(mViewLoading, lp);
		}
	}
	
	private void showViewMatch() {
		if (mContentView.getChildAt(0) != mViewMatch) {
			mContentView.removeAllViews();
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mContentView.addView(mViewMatch, lp);
		}
	}
	
	/**
	 * Returns "4076" when the selling types contain it, because that type has the highest
	 * priority; otherwise it returns "4071" when present, or null. The check uses substring
	 * containment, not an exact match on a list entry.
	 */
	public String getPriorPlayType(JjcAgainstBean.MatchBean mCurMatchBean) {
		String s = null;
		String onSellPlayType = mCurMatchBean.getDgSellingTypes();
		if (mCurMatchBean.getDgSellingTypes() != null) {
			if (onSellPlayType.contains("4076")) { // 胜平负,最高优先级
				s = "4076";
			} else if (onSellPlayType.contains("4071")) { // 让球胜平负
				s = "4071";
			}
		}
		
		return s;
	}
	
	private void setBetItemBg(View betItemContainer, JcBetItem betItem) {
		if (betItem.isSel) {
			betItemContainer.setBackgroundResource(R.drawable.betjc_corner6);
		} else {
			betItemContainer.setBackgroundResource(R.drawable.betjc_corner1);
		}
	}
	
	/**
	 * Asynchronously loads support percentages and reads the entry keyed by the match's betId. The
	 * "win", "draw" and "loss" values fill the three support labels with a "%支持" suffix. The
	 * support-ratio type is index 0 of G_ZC_BL_TYPE for "4076" and index 1 for "4071".
	 */
	private void getBetBl(JjcAgainstBean.MatchBean mCurMatchBean, String playType) {
		ZcBlDataGetter zcBlDataGetter = new ZcBlDataGetter(that);
		zcBlDataGetter.setOnBlDataListener(new BlDataGetter.OnBlDataListener() {
			
			@Override
			public void onResult(JSONObject blDataObj, Object userData) {
				if (blDataObj != null) {
					JSONObject matchBetBl = blDataObj.optJSONObject(mCurMatchBean.getBetId());
					if (matchBetBl != null) {
						String tailStr = "%" + "支持";
						tvSupportSheng.setText(StringTool.getDefultNotNullStr(matchBetBl.optString("win"), "-") + tailStr);
						tvSupportPing.setText(StringTool.getDefultNotNullStr(matchBetBl.optString("draw"), "-") + tailStr);
						tvSupportFu.setText(StringTool.getDefultNotNullStr(matchBetBl.optString("loss"), "-") + tailStr);
					}
				}
				
			}
			
			@Override
			public void onReqStart(String reqUrl, Object userData) {}
		});
		if ("4076".equals(playType)) {
			zcBlDataGetter.getBlData(playType, BetBlConfig.BlType.G_ZC_BL_TYPE[0], null);
		} else if ("4071".equals(playType)) {
			zcBlDataGetter.getBlData(playType, BetBlConfig.BlType.G_ZC_BL_TYPE[1], null);
		}
	}
	
	/**
	 * Prize equals multiple times 2 times sp. The lowest and highest valid sp among the selected
	 * items are taken from a sorted set. Example: sp values 1.50 and 3.20 with a multiple of 10
	 * give "30.00元~64.00元". If none of the selected items has a valid sp, first() throws, and so
	 * does an empty or non-numeric multiple; the catch block hides the prize and disables the
	 * button.
	 */
	private void updatePrizeInfo() {
		if (getSelBetItemCount() > 0) {
			try {
				TreeSet<Float> spValueSet = new TreeSet<Float>();
				for (JcBetItem item : getSelBetItems()) {
					String spStr = mCurMatchBean.getSpValue(item.spKey);
					if (Util.isSpVaild(spStr)) {
						spValueSet.add(Float.parseFloat(spStr));
					}
				}
				int bei = Integer.parseInt(etBei.getText().toString());
				float minPrize = bei*2*spValueSet.first();
				float maxPrize = bei*2*spValueSet.last();
				tvPrizeMoney.setTextColor(0xffd20808);
				if (minPrize != maxPrize) {
					tvPrizeMoney.setText(String.format("%.2f元~%.2f元", minPrize, maxPrize));
				} else {
					tvPrizeMoney.setText(String.format("%.2f元", minPrize));
				}
				// The formula line is shown only for a single selection; for example sp 1.50 with
				// a multiple of 10 gives 奖金=1.50x购买20元.
				if (getSelBetItemCount() == 1) {
					tvPrizeFormula.setText(String.format("奖金=%.2fx购买%d元", spValueSet.first(), bei*2));
					tvPrizeFormula.setVisibility(View.VISIBLE);
				} else {
					tvPrizeFormula.setText("");
					tvPrizeFormula.setVisibility(View.GONE);
				}
				
				tvTextYjjj.setVisibility(View.VISIBLE);
				tvPrizeMoney.setVisibility(View.VISIBLE);
				
				// The button cost is count times 2 times the multiple; for example two items at a
				// multiple of 10 show 立刻购买40元. One item at a multiple of 1 shows the 2元 trial
				// text. Any other case, such as a multiple of 0, disables the button and dims it
				// to alpha 77.
				int selBetItemCount = getSelBetItemCount();
				if (bei == 1 && selBetItemCount == 1) {
					btnBet.setEnabled(true);
					btnBet.setText("投一注2元试试");
					btnBet.getBackground().setAlpha(255);
				} else if ((bei > 1 && selBetItemCount > 0) || (bei == 1 && selBetItemCount > 1)) {
					btnBet.setEnabled(true);
					btnBet.setText(String.format("立刻购买%d元", selBetItemCount*2*bei));
					btnBet.getBackground().setAlpha(255);
				} else {
					btnBet.setEnabled(false);
					btnBet.setText("选择你认为的比赛结果");
					btnBet.getBackground().setAlpha(77);
				}
				
				

			} catch (Exception e) {
				tvTextYjjj.setVisibility(View.INVISIBLE);
				tvPrizeMoney.setVisibility(View.INVISIBLE);
				tvPrizeFormula.setVisibility(View.GONE);
				btnBet.setEnabled(false);
				btnBet.setText("选择你认为的比赛结果");
				btnBet.getBackground().setAlpha(77);
				e.printStackTrace();
			}
			
		} else {
			// With nothing selected, the prize label is reused in grey for a hint, and the button
			// stays disabled.
			btnBet.setText("选择你认为的比赛结果");
			btnBet.getBackground().setAlpha(77);
			btnBet.setEnabled(false);
			tvPrizeMoney.setTextColor(0xff999999);
			tvPrizeMoney.setText("注：主队在左，客队在右");
			tvPrizeMoney.setVisibility(View.VISIBLE);
			
			tvTextYjjj.setVisibility(View.GONE);
			tvPrizeFormula.setVisibility(View.GONE);
		}
	
	}

	/**
	 * Returns count times multiple times 2. If the multiple does not parse, it returns 0, which
	 * keeps btnBet inactive.
	 */
	private int getBetMoney() {
		int betMoney = 0;
		try {
			betMoney = getSelBetItemCount() * Integer.parseInt(etBei.getText().toString()) * 2;
		} catch (Exception e) {}
		return betMoney ;
	}

	/**
	 * Rebuilds betItems with three items for the current play type. "4071" takes its sp keys from
	 * offset 3 of G_AllZcHtKey.
	 */
	private void initBetItems() {
		betItems.clear();
		if ("4076".equals(mCurPlayType)) {
			for (int i=0; i<3; i++) {
				JcBetItem betItem = new JcBetItem();
				betItem.name = BetJcConfig.BetItem.G_AllZcSpfName[i];
				betItem.spKey = BetJcConfig.BetItem.G_AllZcHtKey[i];
				betItem.betKey = BetJcConfig.BetItem.G_AllZcSpfKey[i];
				betItem.isSel = false;
				betItems.add(betItem);
			}
		} else if ("4071".equals(mCurPlayType)) {
			for (int i=0; i<3; i++) {
				JcBetItem betItem = new JcBetItem();
				betItem.name = BetJcConfig.BetItem.G_AllZcRqspfName[i];
				betItem.spKey = BetJcConfig.BetItem.G_AllZcHtKey[i+3];
				betItem.betKey = BetJcConfig.BetItem.G_AllZcRqspfKey[i];
				betItem.isSel = false;
				betItems.add(betItem);
			}
		}
		
		// 默认选中sp值最小的选项
		if (betItems != null && betItems.size() > 0) {
			JcBetItem spMinItem = null;
			for(JcBetItem item : betItems) {
				try {
					float curSp = Float.parseFloat(mCurMatchBean.getSpValue(item.spKey));
					if (spMinItem == null || curSp < Float.parseFloat(mCurMatchBean.getSpValue(spMinItem.spKey))) {
						spMinItem = item;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (spMinItem != null) {
				spMinItem.isSel = true;
			}
		}
	}
	
	private void toLoginUI(){
		ActivityTool.toLoginUi(context);
	}
	
	@Override
	public void showBetDetail() {
		closeBetDetail();
		if (detailView == null) {
			detailView = LayoutInflater.from(this).inflate(R.layout.betcfm_detail_jjc, null);
			tvDkq = (TextView) detailView.findViewById(R.id.tvDkq);
			tvDkq.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (dkqTool.isHasGift()) {
						dkqTool.showDikouSingleDialog();
					}
				}
			});
		}
		
		// This screen is reached only through btnBet after getBetMoney has parsed the same text,
		// so parsing succeeds here.
		final int bei = Integer.parseInt(etBei.getText().toString());
		final List<JcBetItem> selBetItems = new ArrayList<JcBetItem>();
		final List<String> spKeyArr = new ArrayList<String>();
		final List<String> betKeyArr = new ArrayList<String>();
		StringBuffer betShowContent = new StringBuffer();
		// 让球玩法在选项名前展示让球数
		String rq = "";
		// For the handicap play type, the signed concede value is placed before each option name,
		// using the same "+" rule as updateViewMatch.
		if ("4071".equals(mCurPlayType)) {
			rq = StringTool.getDefultNotNullStr(mCurMatchBean.getConcede(), "");
			DebugLog.logInfo("--------- rq: "+rq);
			if (StringTool.isNotNull(rq) && !rq.contains("-") && !rq.contains("+") ) {
				rq = "+" + rq;
			}
		}
		for (JcBetItem betItem : betItems) {
			if (betItem.isSel) {
				selBetItems.add(betItem);
				spKeyArr.add(betItem.spKey);
				betKeyArr.add(betItem.betKey);
				// A name containing 平 is kept as it is; other names get the 主 prefix. Example: rq
				// "+1" with a name containing 胜 and sp 1.85 gives "+1主胜(1.85),".
				String betName = rq + (betItem.name.contains("平") ? betItem.name : "主" + betItem.name);
				DebugLog.logInfo("--------- betName: " + betName);
				betShowContent.append(betName + "(" + StringTool.getDefultNotNullStr(mCurMatchBean.getSpValue(betItem.spKey), "-") + ")" + ",");
			}
		}
		// Removes the trailing comma left by the loop.
		if (betShowContent.length() > 0) {
			betShowContent.deleteCharAt(betShowContent.length()-1);
		}
		// The total is computed the same way as getBetMoney and is used both for the coupon lookup
		// and for the order amount.
		final int amount = selBetItems.size() * bei * 2;
		// 请求获取抵扣券数据
		getDkqData("407", amount);
		detailPop = new PopupWindow(detailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		detailView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeBetDetail();
			}
		});

		detailPop.setFocusable(true);
		detailPop.setBackgroundDrawable(new BitmapDrawable());  
		detailPop.showAtLocation(mContentView, Gravity.LEFT | Gravity.TOP,0,0);
		
		TextView detailTxt  = ((TextView) detailView.findViewById(R.id.detailTxt));
		detailTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		String maohao = ": "; 
		String guo1 = "[";
		String guo2 = "]";
		String dan = "胆";
		String vs = " VS ";
		String space = " ";
		
		// Builds a summary line: host VS guest, the bracketed selections, and a 胆 mark when
		// itemBean reports one.
		StringBuffer selTxt = new StringBuffer("");
		final JcBetItemBean itemBean = new JcBetItemBean(mCurMatchBean, betKeyArr, spKeyArr, false);
		selTxt.append(mCurMatchBean.getHomeTeam());
		selTxt.append(vs + mCurMatchBean.getGuestTeam() + maohao);
		selTxt.append(guo1 +betShowContent.toString() +guo2);
		if(itemBean.isDan()) {
			selTxt.append(space+dan);
		}
		selTxt.append("\n");
		
		// Pads the text with newlines up to five line breaks in total, then deleteCharAt removes
		// the last one.
		if (selBetItems.size() < 5) {
			for (int i=0; i<5 - selBetItems.size(); i++) {
				selTxt.append("\n");
			}
		}
		selTxt.deleteCharAt(selTxt.length() - 1);
		detailTxt.setText(selTxt.toString());

		((TextView) detailView.findViewById(R.id.detailBeiTxt)).setText(bei + "");
		((TextView) detailView.findViewById(R.id.detailGgTxt)).setText("单关");
		((TextView) detailView.findViewById(R.id.detailMoneyTxt)).setText("¥" + amount);
		((TextView) detailView.findViewById(R.id.detailZhuTxt)).setText(selBetItems.size() + "");
		
		setXieyiClick(detailView.findViewById(R.id.ivXieyiCheck), detailView.findViewById(R.id.tvXieyi));
		
		final TextView btnCommit = (TextView) detailView.findViewById(R.id.btnCommit);
		btnCommit.setText("确 认 付 款");
		// The bet content is built from the single JcBetItemBean when the commit button is tapped,
		// with a ParamBean that carries the current play type.
		btnCommit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ParamBean paramBean = new ParamBean("407", mCurPlayType, "", true);
				List<JcBetItemBean> jcList = new ArrayList<JcBetItemBean>();
				jcList.add(itemBean);
				String betContent = JjcLogic.getJjcBetContent(paramBean, jcList);
				Log.d("dgjh", "单关聚合投注内容:" + betContent);
				commit(mCurPlayType, amount, betContent, bei);
			}
		});
		
		TextView tvXieyi = (TextView) detailView.findViewById(R.id.tvXieyi);
		if (tvXieyi != null) {
			if (UserTool.isMigrate()) {
				tvXieyi.setText("《用户委托协议》");
			} else {
				tvXieyi.setText("《合买代购协议》");
			}
		}
	}
	
	/**
	 * The order is login, then checkUserPwd, then balance. When checkUserPwd returns false this
	 * method does nothing further, and a balance below the amount opens the recharge dialog.
	 */
	public void commit(String playType, int amountMoney, String betContent, int bei) {
		if(UserTool.isLogin()){
			if(checkUserPwd()){
				if(getUserMoney()>=amountMoney){
					startShopping(playType, amountMoney, betContent, bei);
				}else{
					shoppingFailDialog(1, "马上充值", "您的余额不足,请及时充值!");
				}
			}
		}else{
			toLoginUI();
		}
	}
	
	public void startShopping(String playType, int amountMoney,String betContent, int bei) {
		String betUrl = HttpParamTool.getResultUrl(getShopUrl(playType, amountMoney, betContent, bei), 0);
		sendBetUrl(betUrl);
	}
	
	/**
	 * Builds the bet URL from fixed gameId-independent values plus the amount, the multiple, and
	 * the bet content Base64-encoded from its bytes in the platform default charset. giftId is
	 * added only when a coupon is selected.
	 */
	public String getShopUrl(String playType, int amountMoney,String betContent, int bei){
		StringBuffer betUrlBuffer = new StringBuffer();
		betUrlBuffer.append(AcpConfig.S_serverURL + "/bet/bd.do?");
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("gameId", playType);
		paramMap.put("issueNo", "20000");
		paramMap.put("passType", "466");
		paramMap.put("amount", String.valueOf(amountMoney));
		paramMap.put("content", Base64.encode(betContent.getBytes()));
		paramMap.put("multiple", String.valueOf(bei));
		paramMap.put("extendInfo", "0");
		if (isSeleteDkq()) {
			paramMap.put("giftId", dkqBean.getGiftId());
		}

		String paramUrl = HttpParamTool.getUrlParam(paramMap);
		
		betUrlBuffer.append(paramUrl);
		return betUrlBuffer.toString();
	}

	@Override
	public String getExpandableConfigId() {
		return "34";
	}

	@Override
	protected void onExpandInfo(ExtendInfoBean infoBean) {
		if (infoBean != null) {
			tvTitle.setText(StringTool.getDefultNotNullStr(infoBean.getTitle(), "竞足单关"));
			tvHd.setText(StringTool.getDefultNotNullStr(infoBean.getHdInfo(), "今日热门"));
		}
	}

}
