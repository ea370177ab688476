/*
 * Builds the betting screen for this lottery type with a single play-type fragment. On create it
 * sizes and attaches a pull-down panel. When the play-type view is built, it inflates the layout,
 * starts a two-page rotating board of term info, then shows the first fragment. getTermInfo
 * fetches term data asynchronously; its callback stores it in the inherited mTermInfo, refreshes
 * the board and hands it to every fragment in mUIWidgets, and the board adapter reads mTermInfo on
 * each redraw. The right-hand menu adds three items, each acting and then closing the menu.
 */
package com.cysabex.widget.betszc.control.ui.qxc;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betszc.control.fragment.SzcBasePullDownFragment;
import com.cysabex.widget.betszc.control.fragment.qxc.QxcPullDownFragment;
import com.cysabex.widget.betszc.control.fragment.qxc.QxcZxFragment;
import com.cysabex.widget.betszc.control.ui.BaseSzcCenterUI;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.qxc.Qxc;
import com.cysabex.widget.betszc.module.qxc.QxcBzBetContent;
import com.cysabex.widget.betszc.view.SlideBoard;

import java.util.ArrayList;
import java.util.List;

public class QxcCenterUI extends BaseSzcCenterUI {

	/**
	 * Play-type entries in display order. Index 0 is shown first, so the list must be filled
	 * before onInitPlayTypeView reads it.
	 */
	private List<UIWidget> mUIWidgets = new ArrayList<BaseSzcCenterUI.UIWidget>();
	private SlideBoard mSbTermInfo;
	private List<View> mTermInfoViews;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPullDownView();
	}

	@Override
	public void setPullDownView() {
		super.setPullDownView();
		// Pixel sizes from dp: at density 2, cellWH is 60 and buttonHight is 50, so main is 601
		// (ten cells plus one) and half is 301 (five cells plus one).
		int cellWH = GpcUtil.dpToPx(this, 30);
		int buttonHight = GpcUtil.dpToPx(this, 25);
		int main = cellWH * 10 + 1;
		int half = cellWH * 5 + 1;
		initNet();
		SzcBasePullDownFragment basePullDownFragment = QxcPullDownFragment
				.getPullDownFragment(netConnect, cellWH, main, half, buttonHight, null, null);
		initPullDown(main, half, basePullDownFragment);
	}

	@Override
	protected void onTitleBarInit(View titleBar) {
		super.onTitleBarInit(titleBar);
		TextView tvTitle = (TextView) titleBar.findViewById(R.id.tv_title);
		// Clears the title's compound drawables. This screen has one play type and adds no title
		// click handling.
		tvTitle.setCompoundDrawables(null, null, null, null);
	}

	@Override
	protected View onInitPlayTypeView(LayoutInflater inflater) {
		View container = inflater.inflate(R.layout.betszc_qxc_center_ui, null);
		initSlideBoard(container);
		// initFragment must run before the get(0) calls below, which would throw
		// IndexOutOfBoundsException on an empty list.
		initFragment();
		updateTitle(mUIWidgets.get(0).title);
		replaceFragment(mUIWidgets.get(0).szcFragment);
		return container;
	}

	private void initFragment() {
		mUIWidgets.add(new UIWidget(new QxcZxFragment(), "七星彩-普通投注"));
	}

	private void initSlideBoard(View container) {
		mSbTermInfo = (SlideBoard) container.findViewById(R.id.sb_term_info);
		mSbTermInfo.setInterval(3000);
		// The adapter's getCount is this list's size, so the board has one page per view added
		// below.
		if (mTermInfoViews == null) {
			mTermInfoViews = new ArrayList<View>();
		}
		// Two pages: position 0 shows the last draw result and position 1 the current term's sales
		// end time.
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
				// Each position always returns the same TextView instance; only its text is
				// rebuilt from mTermInfo.
				TextView tv = (TextView) mTermInfoViews.get(position);
				if (QxcCenterUI.this.mTermInfo != null) {
					SpannableString ss;
					if (position == 0) {
						String termNoStr = QxcCenterUI.this.mTermInfo.lastTermNo +"期: ";
						String kjStr = QxcCenterUI.this.mTermInfo.lastTermKjDisplayResult;
						String content = termNoStr + kjStr;
						ss = SpannableString.valueOf(content);
						// The red span runs from the result to the end of the content. For
						// example, lastTermNo "123" gives the 6-character prefix "123期: ", so the
						// span starts at 6 when kjStr does not occur earlier.
						int kjIdx = content.indexOf(kjStr);
						ss.setSpan(new ForegroundColorSpan(Color.RED), kjIdx, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					} else {
						String headStr = "当前期停售时间: ";
						String endTime = QxcCenterUI.this.mTermInfo.currentTermEndTime;
						ss = SpannableString.valueOf(headStr + endTime);
						int start = headStr.length();
						ss.setSpan(new ForegroundColorSpan(Color.RED), start, start + endTime.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					tv.setText(ss);
				} else {
					// Placeholder texts are shown until the first term info arrives.
					if (position == 0) {
						tv.setText("开奖数据获取中...");
					} else {
						tv.setText("停售时间获取中...");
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

	@Override
	protected void getTermInfo() {
		Qxc qxc = new Qxc(this);
		qxc.getTermInfo(new BaseSzc.OnTermInfoListener() {
			
			@Override
			public void onTermInfo(BaseSzc.SzcTermInfo termInfo, String errMsg) {
				QxcCenterUI.this.mTermInfo = termInfo;
				// The board's current adapter is set again so the pages are rebuilt from the new
				// mTermInfo. The termInfo is stored and passed on without checking errMsg.
				mSbTermInfo.setAdapter(mSbTermInfo.getAdapter());
				for (UIWidget uiw : mUIWidgets) {
					uiw.szcFragment.setTermInfo(termInfo);
				}
			}
		});
	}

	@Override
	public void onMenuOpen(ViewGroup menuContainer) {
		super.onMenuOpen(menuContainer);
		createRightMenuItem(menuContainer, "机选\n5注", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Five random single entries are built independently, then sent to confirmation as
				// one batch.
				QxcBzBetContent[] allBetContent = new QxcBzBetContent[5];
				for (int i = 0; i < allBetContent.length; i++) {
					allBetContent[i] = (QxcBzBetContent) QxcBzBetContent.getRandomOneZhu();
				}
				toBetConfirm("204", "231", "单式投注(机选)", allBetContent);
				closeMenu();
			}
		});
		createRightMenuItem(menuContainer, "参与\n合买", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toHmHall("204");
				closeMenu();
			}
		});
		createRightMenuItem(menuContainer, "玩法\n介绍", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toPlayInfo("204");
				closeMenu();
			}
		});
	}

	@Override
	protected List<UIWidget> getUiWidgets() {
		return mUIWidgets;
	}
}
