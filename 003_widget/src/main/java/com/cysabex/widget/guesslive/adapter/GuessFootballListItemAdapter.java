/*
 * Fills a grid with the betting options of one JcSubject, where each cell shows an option name and
 * its odds. The subject's status, kind and flag are copied once in the constructor. They then
 * decide each cell's size, its colors, and whether odds are shown. guessScrollDataChange swaps
 * only the option list. While the status is 1, each option's odds are compared with the earlier
 * value stored in the owning GuessLiveZcDetailUI's oldSubObjMap, and rises and falls are colored.
 */
package com.cysabex.widget.guesslive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.guesslive.bean.JcSubject;
import com.cysabex.widget.guesslive.bean.JcSubjectOption;
import com.cysabex.widget.guesslive.ui.GuessLiveZcDetailUI;
import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.StringTool;

import java.util.List;

/**
 * 竞彩足球每场比赛下的玩法选项
 * 
 */
public class GuessFootballListItemAdapter extends BaseAdapter {

	private GuessLiveZcDetailUI mContext;

	private LayoutInflater mInflater;

	private List<JcSubjectOption> mOptionList;
	private List<JcSubject> mJcSubject;

	/** 当前的竞彩对阵的竞足竞猜项的状态 */
	private int mSubjectStatus;

	/** 当前的竞彩对阵的竞足竞猜项的玩法种类 */
	private int mSubjectKind;

	private int mRaceId;

	private int subjectFlag;

	/**
	 * status is unboxed directly, so a null status throws, while a null subjectKind falls back to
	 * 0 in getSubjectKind.
	 */
	public GuessFootballListItemAdapter(GuessLiveZcDetailUI mZcUI, List<JcSubjectOption> optionList, JcSubject jcSubject) {
		mInflater = LayoutInflater.from(mZcUI);
		mContext = mZcUI;
		mOptionList = optionList;
		mSubjectStatus = jcSubject.status.shortValue();
		subjectFlag = jcSubject.subjectFlag;

		mSubjectKind = getSubjectKind(jcSubject);
	}

	private int getSubjectKind(JcSubject jcSubject) {
		return jcSubject.subjectKind == null ? 0 : jcSubject.subjectKind.shortValue();
	}

	private int getRaceId(JcSubject jcSubject) {
		return jcSubject.raceId == null ? 0 : jcSubject.raceId;
	}

	/**
	 * 刷新选项数据
	 * 
	 * @param optionList
	 *            要刷新的集合
	 * @return adapter对象，用于自己调用自己的方法
	 */
	public GuessFootballListItemAdapter guessScrollDataChange(List<JcSubjectOption> optionList) {
		// The adapter returns itself so that a caller can chain further calls after the refresh.
		this.mOptionList = optionList;
		this.notifyDataSetChanged();
		return this;
	}

	@Override
	public int getCount() {
		return mOptionList.size();
	}

	@Override
	public Object getItem(int position) {
		return mOptionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new GridViewHolder();
			// The view is inflated without a parent, so its size comes only from the layout
			// parameters that adjustGridItemsSize sets next.
			convertView = mInflater.inflate(R.layout.guess_live_zc__grid_item, null, false);
			viewHolder.tv_option_name = (TextView) convertView.findViewById(R.id.tv_options_name);
			viewHolder.tv_option_sp = (TextView) convertView.findViewById(R.id.tv_options_sp);
			viewHolder.linear_grid_item = (RelativeLayout) convertView.findViewById(R.id.linear_grid_item);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridViewHolder) convertView.getTag();
		}

		// 动态设置Gridview下的Item的宽高
		adjustGridItemsSize(convertView);

		// Status colors must be applied before the odds comparison, because that step may override
		// the odds color this call has just set.
		setOptionsStatus(position, viewHolder);

		// 刷新赔率变色功能
		final JcSubjectOption newOption = mOptionList.get(position);
		// The map key joins mRaceId, subjectId and id as plain strings, so 7, 12 and 3 give
		// "7123". With no stored option the default odds color is used. A rise such as "1.85" to
		// "2.10" turns red, a fall turns green, and equal odds keep the status color. If the new
		// odds are empty the default color is used. A parse failure is logged, and the color from
		// setOptionsStatus stays.
		if (mSubjectStatus == 1) {
			String key = String.valueOf(mRaceId) + newOption.subjectId + newOption.id;
			JcSubjectOption oldOption = mContext.oldSubObjMap.get(key);
			if (oldOption == null) {
				viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_sp));
			} else if (StringTool.isNotNull(oldOption.odds)) {
				try {
					if (StringTool.isNotNull(newOption.odds)) {
						if (Double.parseDouble(oldOption.odds.trim()) < Double.parseDouble(newOption.odds.trim())) {
							viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_red));
						} else if (Double.parseDouble(oldOption.odds.trim()) > Double.parseDouble(newOption.odds.trim())) {
							viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_green));
						}
					} else {
						viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_sp));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// 设置每个选项的名字和赔率值
		setOptionNameAndSp(viewHolder, position, newOption);

		return convertView;
	}

	/**
	 * 设置每个选项的名字和赔率值
	 * 
	 * @param viewHolder
	 *            句柄
	 * @param position
	 *            位置
	 */
	private void setOptionNameAndSp(GridViewHolder viewHolder, int position, final JcSubjectOption newOption) {

		// The tens digit of the kind picks how the name is trimmed. Kind 35 gives 3 and drops the
		// first three characters, kinds 70 to 89 keep the full name, and any other kind drops the
		// first two characters.
		int tensPlace = mSubjectKind / 10;

		if (tensPlace == 3) {
			viewHolder.tv_option_name.setText(mOptionList.get(position).optName.substring(3));
		} else if (tensPlace == 7 || tensPlace == 8) {
			viewHolder.tv_option_name.setText(mOptionList.get(position).optName);
		} else {
			viewHolder.tv_option_name.setText(mOptionList.get(position).optName.substring(2));
		}
		// Subject flags 16 and 32 hide the odds. Otherwise live odds are shown, or initOdds when
		// the live odds are empty.
		if (subjectFlag == 16 || subjectFlag == 32) {
			viewHolder.tv_option_sp.setVisibility(View.GONE);
		} else {
			if (StringTool.isNotNull(newOption.odds)) {
				viewHolder.tv_option_sp.setText(newOption.odds);
			} else {
				viewHolder.tv_option_sp.setText(newOption.initOdds);
			}

		}
	}

	/**
	 * 设置竞猜选项条目的状态
	 * 
	 * @param position
	 *            位置
	 * @param viewHolder
	 *            句柄
	 */
	private void setOptionsStatus(int position, GridViewHolder viewHolder) {
		// Statuses 0 and 2 use a gray cell with normal text, and status 3 grays the text as well.
		// Statuses 4 and 5 mark options whose isright is 2 in red and the rest in gray. Any other
		// status, including 1, gets the selectable background.
		if (mSubjectStatus == 0 || 2 == mSubjectStatus) {
			viewHolder.linear_grid_item.setBackgroundResource(R.drawable.guess_live_subject_options_gray);
			viewHolder.tv_option_name.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_color));
			viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_sp));

		} else if (3 == mSubjectStatus) {
			viewHolder.linear_grid_item.setBackgroundResource(R.drawable.guess_live_subject_options_gray);
			viewHolder.tv_option_name.setTextColor(mContext.getResources().getColor(R.color.guess_live_stop_gray));
			viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_stop_gray));
		}

		else if (4 == mSubjectStatus || 5 == mSubjectStatus) {
			viewHolder.linear_grid_item.setBackgroundResource(R.drawable.guess_live_subject_options_gray);

			if (2 == mOptionList.get(position).isright.shortValue()) {
				viewHolder.tv_option_name.setTextColor(mContext.getResources().getColor(R.color.guess_live_red));
				viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_red));
			} else {
				viewHolder.tv_option_name.setTextColor(mContext.getResources().getColor(R.color.guess_live_stop_gray));
				viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_stop_gray));
			}

		} else {
			// 可以竞猜的状态
			viewHolder.linear_grid_item.setBackgroundResource(R.drawable.guess_live_subject_options_unselected);
			viewHolder.tv_option_name.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_color));
			viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_sp));
		}

	}

	/**
	 * 动态调整竞足每个Item的宽高
	 * 
	 * @param convertView
	 */
	private void adjustGridItemsSize(View convertView) {
		// Sizes are in pixels. Kind tens digit 3 always uses four columns across the display width
		// minus 40, so a 1080 px screen gives cells 260 wide and 144 tall. Other kinds size by
		// option count against AcpConfig.S_scrWidth minus 30dp. If 30dp is 90 px, four options on
		// a 720 px screen give (720-90-40)/4 = 147 wide and 98 tall.
		int column;
		int itemWidth;
		int itemHeight;
		int tensPlace = mSubjectKind / 10;
		if (tensPlace == 3) {
			column = 4;

			itemWidth = (mContext.getResources().getDisplayMetrics().widthPixels - 40) / column;

			itemHeight = (int) (itemWidth / 1.8);

			AbsListView.LayoutParams param = new AbsListView.LayoutParams(itemWidth, itemHeight);
			convertView.setLayoutParams(param);
		} else {
			// One option takes the full width and two options split it, both at a fixed height of
			// 50dp.
			if (getCount() == 1) {
				column = 1;

				itemWidth = (AcpConfig.S_scrWidth - GuessLiveUtils.dip2px(mContext, 30)) / column;

				AbsListView.LayoutParams param = new AbsListView.LayoutParams(itemWidth, GuessLiveUtils.dip2px(mContext, 50));
				convertView.setLayoutParams(param);
			} else if (getCount() == 2) {
				column = 2;

				itemWidth = ((AcpConfig.S_scrWidth - GuessLiveUtils.dip2px(mContext, 30)) - 20) / column;
				AbsListView.LayoutParams param = new AbsListView.LayoutParams(itemWidth, GuessLiveUtils.dip2px(mContext, 50));
				convertView.setLayoutParams(param);
			} else if (getCount() == 3) {
				column = 3;

				itemWidth = ((AcpConfig.S_scrWidth - GuessLiveUtils.dip2px(mContext, 30)) - 30) / column;

				itemHeight = (int) (itemWidth / 2.0);
				AbsListView.LayoutParams param = new AbsListView.LayoutParams(itemWidth, itemHeight);
				convertView.setLayoutParams(param);
			} else {
				column = 4;

				itemWidth = ((AcpConfig.S_scrWidth - GuessLiveUtils.dip2px(mContext, 30)) - 40) / column;

				itemHeight = (int) (itemWidth / 1.5);

				// On screens 480 px wide or less the expression works out to itemWidth, so cells
				// become square.
				if (AcpConfig.S_scrWidth <= 480) {
					itemHeight = (int) (itemWidth * 1.5 / 1.5);
				}
				AbsListView.LayoutParams param = new AbsListView.LayoutParams(itemWidth, itemHeight);
				convertView.setLayoutParams(param);
			}
		}

	}

	/**
	 * Caches the views of one grid cell, stored in the cell's tag.
	 */
	private static class GridViewHolder {
		RelativeLayout linear_grid_item;
		TextView tv_option_name;
		TextView tv_option_sp;
	}

}
