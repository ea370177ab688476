/*
 * Sets up a betting screen with two or three play-type fragments, a title-bar popup for switching
 * between them, a two-page rotating board of the last draw and the prize pool, and a pull-down
 * panel. Term data arrives through the callback in getTermInfo, which stores it in mTermInfo,
 * refreshes the board and passes it to every fragment; gotoTrend reads it too. Every fragment
 * switch goes through replaceFragment, which updates the title, locks or unlocks pull-down
 * scrolling, and shows or hides the bottom bar before the base switch. mUIWidgets and mPlayTypes
 * share one order, so a popup position is also a widget index.
 */
package com.cysabex.widget.betszc.control.ui.ssq;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betjc.control.widget.SelectPopup;
import com.cysabex.widget.betszc.control.fragment.BaseSzcFragment;
import com.cysabex.widget.betszc.control.fragment.BaseZhtcFragment;
import com.cysabex.widget.betszc.control.fragment.SzcBasePullDownFragment;
import com.cysabex.widget.betszc.control.fragment.ssq.SsqBzFragment;
import com.cysabex.widget.betszc.control.fragment.ssq.SsqDtFragment;
import com.cysabex.widget.betszc.control.fragment.ssq.SsqPullDownFragment;
import com.cysabex.widget.betszc.control.fragment.ssq.SsqZhtcFragment;
import com.cysabex.widget.betszc.control.ui.BaseSzcCenterUI;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.ssq.Ssq;
import com.cysabex.widget.betszc.module.ssq.SsqBzBetContent;
import com.cysabex.widget.betszc.view.SlideBoard;
import com.cysabex.widget.bettrend.ssq.SsqTrendUI2;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.baidu.mobstat.StatService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SsqCenterUI extends BaseSzcCenterUI {

	/**
	 * Popup labels, one for each entry in mUIWidgets and in the same order; its length sets the
	 * popup's child count.
	 */
	private String[] mPlayTypes;
	private List<UIWidget> mUIWidgets = new ArrayList<UIWidget>();
	private SelectPopup mSelPopup;
	/**
	 * Assigned only in onBottomBarInit. replaceFragment dereferences it, so that hook must run
	 * before any fragment switch.
	 */
	private View mBottomBar;
	private SlideBoard mSbTermInfo;
	/**
	 * Pages for the term board. getCount returns this list's size, and initSlideBoard appends two
	 * views on each call.
	 */
	private List<View> mTermInfoViews = new ArrayList<View>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPullDownView();
	}

	@Override
	public void setPullDownView() {
		super.setPullDownView();
		int cellWH = GpcUtil.dpToPx(this, 30);
		int buttonHight = GpcUtil.dpToPx(this, 25);
		// Unlike half, main includes the button height: at density 2 it is 60*10+1+50 = 651
		// pixels, while half is 301.
		int main = cellWH * 10 + 1 + buttonHight;
		int half = cellWH * 5 + 1;
		initNet();
		SzcBasePullDownFragment basePullDownFragment = SsqPullDownFragment
				                                       .getPullDownFragment(netConnect, cellWH, main, half, buttonHight, pulldownView, playTypeViewGroup);
		initPullDown(main, half, basePullDownFragment);
	}

	@Override
	protected void onTitleBarInit(final View titleBar) {
		super.onTitleBarInit(titleBar);
		titleBar.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Created lazily in case the title is clicked before onInitPlayTypeView has built
				// the popup. The popup is anchored below the whole title bar.
				if (mSelPopup == null) {
					initPlayTypePopup();
				}
				mSelPopup.showAsDropDown(titleBar);
			}
		});
	}

	@Override
	protected void gotoTrend() {
		// The trend screen needs a current term number. Without one, the user is told to wait and
		// a new fetch starts; its callback fills mTermInfo.
		if (mTermInfo != null && StringTool.isNotNull(mTermInfo.currentTermNo)) {
			Intent intent = new Intent(getContext(), SsqTrendUI2.class);
			intent.putExtra("issueNo", mTermInfo.currentTermNo);
			// mBetItemList is cast to Serializable so it can go into the intent. The result comes
			// back under request code 500.
			intent.putExtra("betitemlist_lottery", (Serializable) mBetItemList);
			startActivityForResult(intent, 500);
		} else {
			Toast.makeText(getContext(), "当前彩期未获取,请稍后", Toast.LENGTH_SHORT).show();
			getTermInfo();
		}
	}

	@Override
	protected View onInitPlayTypeView(LayoutInflater inflater) {
		View container = inflater.inflate(R.layout.betszc_ssq_center_ui, null);
		// Order matters: initFragment fills mUIWidgets and mPlayTypes, which the popup and
		// replaceFragment read. replaceFragment also needs mBottomBar to be set already.
		initFragment();
		initPlayTypePopup();
		initSlideBoard(container);
		replaceFragment(mUIWidgets.get(0).szcFragment);
		return container;
	}

	private void initSlideBoard(View container) {
		mSbTermInfo = (SlideBoard) container.findViewById(R.id.sb_term_info);
		mSbTermInfo.setInterval(3000);
		for (int i = 0; i < 2; i++) {
			TextView tv = new TextView(getContext());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
			tv.setHeight(height);
			tv.setTextColor(Color.BLACK);
			tv.setPadding(dpToPx(this, 10), 0, 0, 0);
			mTermInfoViews.add(tv);
		}
		mSbTermInfo.setAdapter(new SlideBoard.SlideBoardAdapter() {

			@Override
			public View getView(int position) {
				TextView tv = (TextView) mTermInfoViews.get(position);
				if (SsqCenterUI.this.mTermInfo != null) {
					SpannableString ss = null;
					if (position == 0) {
						try {							
							String termNoStr = SsqCenterUI.this.mTermInfo.lastTermNo + "期: ";
							// The result is split at its last bar, and the bar stays with the red
							// part. For "01 02|03", deviderIdx is 5, red is "01 02|" and blue is
							// "03". With no bar, deviderIdx is -1, red is empty and blue is the
							// whole string.
							int deviderIdx = SsqCenterUI.this.mTermInfo.lastTermKjDisplayResult.lastIndexOf("|");
							String redBallKjStr = SsqCenterUI.this.mTermInfo.lastTermKjDisplayResult.substring(0, deviderIdx + 1);
							String blueBallKjStr = SsqCenterUI.this.mTermInfo.lastTermKjDisplayResult.substring(deviderIdx + 1);
							String content = termNoStr + redBallKjStr + blueBallKjStr;
							ss = SpannableString.valueOf(content);
							int redKjIdx = content.indexOf(redBallKjStr);
							ss.setSpan(new ForegroundColorSpan(Color.RED), redKjIdx, redKjIdx + redBallKjStr.length(),
									Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
							// lastIndexOf finds the blue part at the end, even if the same text
							// also occurs earlier in the content.
							int blueKjIdx = content.lastIndexOf(blueBallKjStr);
							ss.setSpan(new ForegroundColorSpan(SsqCenterUI.this.getResources().getColor(R.color.betszc_ssq_blue)), blueKjIdx,
									blueKjIdx + blueBallKjStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						} catch (Exception e) {
							// Any failure here, such as a null display result, leaves ss null, so
							// this error text is not overwritten below.
							tv.setText("开奖数据获取失败");
						}
					} else {
						try {							
							String headStr = "目前奖池:        ";
							long prizePoolL = 0;
							try {								
								// The value is parsed as a double and truncated, so "1234.9" shows
								// as 1234. A null or unparsable value leaves 0.
								double prizePoolD = Double.parseDouble(SsqCenterUI.this.mTermInfo.prizePool);
								prizePoolL = (long) prizePoolD;
							} catch (Exception e) {
								// 奖池解析失败时按0显示
							}
							String prizePool = MathTool.parseNumToChinese(prizePoolL);
							ss = SpannableString.valueOf(headStr + prizePool);
							int start = headStr.length();
							ss.setSpan(new ForegroundColorSpan(Color.RED), start, start + prizePool.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						} catch (Exception e) {
							tv.setText("奖池数据获取失败");
						}
					}
					// ss is null only when a catch block has already set failure text.
					if (ss != null) {
						tv.setText(ss);
					}
				} else {
					if (position == 0) {
						tv.setText("开奖数据获取中...");
					} else {
						tv.setText("奖池数据获取中...");
					}
				}
				return tv;
			}

			@Override
			public int getCount() {
				return mTermInfoViews.size();
			}
		});
		mSbTermInfo.display();
	}

	@Override
	protected int getFragmentContainerId() {
		return R.id.fr_container;
	}

	private void initFragment() {
		mUIWidgets.add(new UIWidget(new SsqBzFragment(), "双色球-标准"));
		mUIWidgets.add(new UIWidget(new SsqDtFragment(), "双色球-胆拖"));
		// The third play type is added only when the sell-status map yields null for this key,
		// whether the key is missing or mapped to null.
		if (AcpConfig.S_sellStatusMap.get("10009") == null) {
			mUIWidgets.add(new UIWidget(new SsqZhtcFragment(new BaseZhtcFragment.OnZhtcBetListener() {

				@Override
				public void onZhtcBet(BaseSzcBetContent betContent, String term, int zhu, int bei, int zhui, int betMoney, String holdOnId) {
					// Bets from the package fragment are forwarded with all their values to
					// showBetDetail.
					showBetDetail(betContent, term, zhu, bei, zhui, betMoney, holdOnId);
				}
			}), "双色球-追号套餐"));
		}
		// The label set is chosen by widget count, so the labels stay aligned with the widget
		// order.
		if (mUIWidgets.size() == 2) {
			mPlayTypes = new String[] { "标准", "胆拖" };
		} else {
			mPlayTypes = new String[] { "标准", "胆拖", "追号套餐" };
		}
	}

	@Override
	protected void onBottomBarInit(View bottomBar) {
		this.mBottomBar = bottomBar;
		// Stored before the base hook runs, so replaceFragment can toggle its visibility later.
		super.onBottomBarInit(bottomBar);
	}

	@Override
	protected void getTermInfo() {
		Ssq ssp = new Ssq(this);
		ssp.getTermInfo(new BaseSzc.OnTermInfoListener() {

			@Override
			public void onTermInfo(BaseSzc.SzcTermInfo termInfo, String errMsg) {
				SsqCenterUI.this.mTermInfo = termInfo;
				// The adapter is set again so the pages are rebuilt from the new mTermInfo, which
				// is stored without checking errMsg.
				mSbTermInfo.setAdapter(mSbTermInfo.getAdapter());
				for (UIWidget uiw : mUIWidgets) {
					uiw.szcFragment.setTermInfo(termInfo);
				}
			}
		});
	}

	private void initPlayTypePopup() {
		mSelPopup = new SelectPopup(getContext(), 3, dpToPx(getContext(), 10), dpToPx(getContext(), 5), dpToPx(getContext(), 15),
				dpToPx(getContext(), 15)) {

			@Override
			public String getGroupName(int groupPos) {
				return "";
			}

			@Override
			public int getGroupCount() {
				// One unnamed group whose children are the play-type labels.
				return 1;
			}

			@SuppressWarnings("deprecation")
			@Override
			public View getChildView(final int groupPos, final int childPos, View convertView, ViewGroup parent) {
				Button btn = (Button) LayoutInflater.from(SsqCenterUI.this.getContext()).inflate(R.layout.betjc_sel_btn, null);
				// The current play type is highlighted. A value of -1, meaning the current
				// fragment is not in the list, falls back to highlighting the first entry.
				int selPos = getCurrentPlayTypeIndex();
				if (selPos < 0) {
					selPos = 0;
				}
				btn.setText((String) getChild(groupPos, childPos));
				if (childPos == selPos) {
					btn.setTextColor(Color.WHITE);
					btn.setBackgroundResource(R.drawable.control_pop_grid_item_red_preessed);
				} else {
					btn.setTextColor(Color.BLACK);
					btn.setBackgroundResource(R.drawable.control_pop_grid_item_unpressed);
				}
				btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// childPos indexes mUIWidgets directly, which relies on mPlayTypes having
						// the same order.
						SsqCenterUI.this.replaceFragment(mUIWidgets.get(childPos).szcFragment);
						mSelPopup.dismiss();
					}
				});
				btn.setHeight(dpToPx(35));
				return btn;
			}

			@Override
			public int getChildCount(int groupPos) {
				return mPlayTypes.length;
			}

			@Override
			public Object getGroup(int groupPos) {
				return null;
			}

			@Override
			public Object getChild(int groupPos, int childPos) {
				return mPlayTypes[childPos];
			}
		};
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The popup covers the full screen with a tinted background. The touch interceptor below
		// closes it on outside presses.
		mSelPopup.setWidth(dm.widthPixels);
		mSelPopup.setHeight(dm.heightPixels);
		mSelPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.betjc_bantouming2)));
		mSelPopup.getContentView().setClickable(true);
		mSelPopup.getContentView().setFocusable(true);
		mSelPopup.setTouchable(true);
		mSelPopup.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					View cView = mSelPopup.getContentView();
					// A press below the content area dismisses the popup. Returning false lets the
					// event continue to normal handling.
					if (event.getY() > cView.getHeight()) {
						mSelPopup.dismiss();
					}
				}
				return false;
			}
		});
		// Style 0 disables the popup's show and hide animation.
		mSelPopup.setAnimationStyle(0);
	}

	@Override
	public void onDestroy() {
		// Stops the board's rotation before the base teardown.
		mSbTermInfo.stopDisplay();
		super.onDestroy();
	}

	@Override
	protected void replaceFragment(BaseSzcFragment szcFragment) {
		// The lookup builds a UIWidget from the fragment alone, so it matches by UIWidget
		// equality. An unknown fragment gives -1, and get then throws.
		int index = mUIWidgets.indexOf(new UIWidget(szcFragment));
		updateTitle(mUIWidgets.get(index).title);
		if (szcFragment instanceof BaseZhtcFragment) { // 若为追号套餐,进入重置
			// The listener may not exist yet. When it does, scrolling is reset and locked for this
			// fragment and unlocked for all others.
			if (pullDownScorllTouchLister != null) {
				pullDownScorllTouchLister.reSetScroll();
				pullDownScorllTouchLister.canMove = false;
			}
			mBottomBar.setVisibility(View.GONE);
		} else {
			if (pullDownScorllTouchLister != null) {
				pullDownScorllTouchLister.canMove = true;
			}
			mBottomBar.setVisibility(View.VISIBLE);
		}
		super.replaceFragment(szcFragment);
	}

	public int getCurrentPlayTypeIndex() {
		// Returns -1 when the current fragment is not in mUIWidgets; getChildView maps that to 0.
		return mUIWidgets.indexOf(new UIWidget(getCurrentFragment()));
	}

	@Override
	public void onMenuOpen(ViewGroup menuContainer) {
		super.onMenuOpen(menuContainer);
		createRightMenuItem(menuContainer, "机选\n5注", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SsqBzBetContent[] allBetContent = new SsqBzBetContent[5];
				for (int i = 0; i < allBetContent.length; i++) {
					allBetContent[i] = (SsqBzBetContent) SsqBzBetContent.getRandomOneZhu();
				}
				toBetConfirm("101", "101", "单式投注(机选)", allBetContent);
				closeMenu();
				// The stats event is sent after the action has run and the menu has closed.
				StatService.onEvent(getContext(), "SSQ_RIGHT_JX5", "双色球右侧导航“机选5注”按钮");
			}
		});
		createRightMenuItem(menuContainer, "参与\n合买", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toHmHall("101");
				closeMenu();
				StatService.onEvent(getContext(), "SSQ_RIGHT_TO_HM", "双色球右侧导航“参与合买”按钮");
			}
		});
		createRightMenuItem(menuContainer, "玩法\n介绍", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toPlayInfo("101");
				closeMenu();
				StatService.onEvent(getContext(), "SSQ_RIGHT_PLAY_INFO", "双色球右侧导航“玩法介绍”按钮");
			}
		});
	}

	@Override
	protected List<UIWidget> getUiWidgets() {
		return mUIWidgets;
	}
}
