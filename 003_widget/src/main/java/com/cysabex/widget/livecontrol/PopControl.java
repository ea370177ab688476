/*
 * Shows a full-screen popup that lists leagues in two selectable grids and sends the chosen league
 * ids back through a listener. A caller registers an OnConfirmBtnClick with setOnConfirmBtnClick
 * and calls bindGuessFilterLayout with the league list before showing the popup. The select-all,
 * invert and clear buttons act on both grid adapters at once. Confirm merges both grids'
 * selections into one list. A grid and its title are hidden when no league falls into it.
 */
package com.cysabex.widget.livecontrol;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.guesslive.adapter.GuessSearchGridViewAdapter;
import com.cysabex.widget.guesslive.bean.GuessLeagueBean;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;

public class PopControl extends PopupWindow {
	private OnItemClickLis onItemClickLis;
	private OnConfirmBtnClick onConfirmBtnClick;
	/**
	 * Kept so bindGuessFilterLayout can inflate the layout, build both adapters and show the
	 * empty-selection toast.
	 */
	private Context context;
	private LayoutInflater inflater;

	private int selectedNum;

	public PopControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public PopControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public PopControl(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	// Filter popup: leagues with match type "0" go to the soccer grid, the rest to the basketball grid
	public void bindGuessFilterLayout(ArrayList<GuessLeagueBean> list) {

		// Outside touches, together with the focusable flag and the non-null background set
		// further down, let the popup dismiss when the user taps outside it.
		setOutsideTouchable(true);
		System.out.println("bindGuessFilterLayout");
		ArrayList<GuessLeagueBean> listlc = new ArrayList<GuessLeagueBean>();
		ArrayList<GuessLeagueBean> listzc = new ArrayList<GuessLeagueBean>();

		// Every bean must return a non-null match type, since equals is called on it. For example,
		// types "0", "1", "0" put two beans in listzc and one in listlc.
		for (GuessLeagueBean bean : list) {
			if (bean.getMatchType().equals("0"))
				listzc.add(bean);
			else {
				listlc.add(bean);
			}
		}

		View layout = LayoutInflater.from(context).inflate(
				R.layout.guess_live_filter_pop, null);
		GridView search_gvlq = (GridView) layout.findViewById(R.id.search_gvlq);
		TextView lqtitle = (TextView) layout.findViewById(R.id.lqtitletx);
		TextView zqtitle = (TextView) layout.findViewById(R.id.zqtitletx);
		final GuessSearchGridViewAdapter lcsearchGridViewAdapter = new GuessSearchGridViewAdapter(
				context);
		lcsearchGridViewAdapter.setList(listlc == null ? new ArrayList<>()
				: listlc);
		search_gvlq.setAdapter(lcsearchGridViewAdapter);

		final GridView search_gvzq = (GridView) layout
				.findViewById(R.id.search_gvzq);
		final GuessSearchGridViewAdapter zcsearchGridViewAdapter = new GuessSearchGridViewAdapter(
				context);
		zcsearchGridViewAdapter.setList(listzc == null ? new ArrayList<>()
				: listzc);
		search_gvzq.setAdapter(zcsearchGridViewAdapter);
		// A category with no leagues loses both its title and its grid, so an empty section never
		// shows a bare header.
		if (listzc.size() < 1) {
			zqtitle.setVisibility(View.GONE);
			search_gvzq.setVisibility(View.GONE);
		} else {
			zqtitle.setVisibility(View.VISIBLE);
			search_gvzq.setVisibility(View.VISIBLE);
		}
		if (listlc.size() < 1) {
			lqtitle.setVisibility(View.GONE);
			search_gvlq.setVisibility(View.GONE);
		} else {
			lqtitle.setVisibility(View.VISIBLE);
			search_gvlq.setVisibility(View.VISIBLE);
		}
		layout.findViewById(R.id.qxBtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 全选
						lcsearchGridViewAdapter.chooseAll();
						zcsearchGridViewAdapter.chooseAll();
					}
				});
		layout.findViewById(R.id.fxBtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 反选
						lcsearchGridViewAdapter.chooseVersa();
						zcsearchGridViewAdapter.chooseVersa();
					}
				});
		layout.findViewById(R.id.clearBtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 清除所有
						lcsearchGridViewAdapter.chooseNone();
						zcsearchGridViewAdapter.chooseNone();
					}
				});
		layout.findViewById(R.id.comfirmBtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 选择完成
						ArrayList<String> choose = lcsearchGridViewAdapter
								.getChoosesid();
						ArrayList<String> choose1 = zcsearchGridViewAdapter
								.getChoosesid();
						// The second grid's ids are appended after the first grid's. With two ids
						// chosen in search_gvlq and one in search_gvzq, choose holds three ids in
						// that order.
						choose.addAll(choose1);
						// With nothing selected, the user sees a toast and the popup stays open so
						// they can pick again.
						if (choose.size() < 1) {
							UiTool.DisplayToast(context, "请至少选择一个");
						} else {
							// A listener must be set with setOnConfirmBtnClick before the user can
							// press confirm. The popup dismisses only after the listener returns.
							onConfirmBtnClick.onConfirmBtnClick(choose);
							dismiss();
						}
					}
				});

		// Any touch that reaches the root layout closes the popup. Returning false leaves the
		// event unconsumed.
		layout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		setContentView(layout);
		// A non-null background drawable is what lets PopupWindow handle outside touches and the
		// back key on older platform versions.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		// Matching the parent in both directions covers the screen, so taps around the content
		// land on the root layout's touch listener.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public void setOnItemClickLis(OnItemClickLis onItemClickLis) {
		this.onItemClickLis = onItemClickLis;
	}

	public void setOnConfirmBtnClick(OnConfirmBtnClick onConfirmBtnClick) {
		this.onConfirmBtnClick = onConfirmBtnClick;
	}

	public interface OnItemClickLis {
		void onItemClick(int selectedNum, String leagueId);
	}
	/**
	 * Receives the merged id list, with ids from the non-"0" grid first and then those from the
	 * "0" grid.
	 */
	public interface OnConfirmBtnClick {
		void onConfirmBtnClick(ArrayList<String> ids);
	}
}
