/*
 * Base screen for random-pick (机选) play. It keeps a list of randomly generated bets, shows them in
 * a ListView and lets a FilterBar choose how many to generate. Choosing a count, a shake or the
 * filter's effect callback each call jxAgain, which refills the list through the subclass's
 * getRandomOneZhu and notifies the adapter. The adapter's notifyDataSetChanged broadcasts the new
 * count and money first, so every list change, including a row delete, reaches listeners. Strings
 * for submission are built from this list, because getSzcBetContent returns null here.
 */
package com.cysabex.widget.betszc.control.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.playtype.IJxPlayType;
import com.cysabex.widget.betszc.view.FilterBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseJxFragment extends BaseSzcFragment implements IJxPlayType {

	/**
	 * Each entry is one bet costing 2; sendBetContentBroadCast and getTotalMoney multiply by this
	 * unit.
	 */
	List<BaseSzcBetContent> mJxContentList = new ArrayList<BaseSzcBetContent>();

	protected CharSequence getShowContent(BaseSzcBetContent betContent) {
		return betContent.parseToShowContent();
	};

	private FilterBar mFbZhuCount;
	private ListView mLvJxList;
	private BaseAdapter mAdapter;

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View myView = inflater.inflate(R.layout.betszc_jx_fragment, null);
		initJxList(myView);
		initFilterBar(myView);
		return myView;
	}

	protected void initFilterBar(View contentView) {
		mFbZhuCount = (FilterBar) contentView.findViewById(R.id.fb_zhu);
		List<String> filters = new ArrayList<String>();
		// Builds the labels from the minimum to the maximum count, "1" to "10" by default. The
		// listeners turn a position back into a count with position + 1, which matches the labels
		// only while getMinJxZhuCount returns 1.
		for (int i = getMinJxZhuCount(); i <= getMaxJxZhuCount(); i++) {
			filters.add(i + "");
		}
		mFbZhuCount.setFilterData(filters);
		mFbZhuCount.setOnFilterSelectListener(new FilterBar.OnFilterSelectListener() {

			@Override
			public void onFilterItemSelect(FilterBar filterBar, int position, String filterText) {
				filterBar.setCurrentFilterText(filterText);
				int zhuCount = position + 1;
				jxAgain(zhuCount);
			}

			@Override
			public void onFilterEffect(FilterBar filterBar, int position, String filterText) {
				mJxContentList.clear();
				int zhuCount = position + 1;
				jxAgain(zhuCount);
			}
		});
		// Under the same position + 1 mapping, position 4 stands for the default count of 5.
		mFbZhuCount.setCurrentFilter(getDefaultJxZhuCount() - 1);
	}

	protected void initJxList(View contentView) {
		mLvJxList = (ListView) contentView.findViewById(R.id.lv_jx_list);
		mAdapter = new BaseAdapter() {

			@Override
			public int getCount() {
				return mJxContentList.size();
			}

			@Override
			public Object getItem(int position) {
				return mJxContentList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betszc_jx_lv_item, null);
				}
				View vDel = convertView.findViewById(R.id.viewDel);
				vDel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// Removes the row this view was bound to; notifyDataSetChanged then
							// broadcasts the smaller count and money.
							mJxContentList.remove(position);
							notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				TextView tvContent = (TextView) convertView.findViewById(R.id.tvContent);
				tvContent.setText(getShowContent((BaseSzcBetContent) getItem(position)));

				return convertView;
			}

			@Override
			public void notifyDataSetChanged() {
				// The broadcast goes out before the rows redraw, so count and money listeners
				// reflect the same list the rows will show.
				sendBetContentBroadCast();
				super.notifyDataSetChanged();
			}
		};

		mLvJxList.setAdapter(mAdapter);
	}

	@Override
	public boolean isNeedToUseShake() {
		return true;
	}

	public int getDefaultJxZhuCount() {
		return 5;
	}

	public int getMinJxZhuCount() {
		return 1;
	}

	public int getMaxJxZhuCount() {
		return 10;
	}

	protected abstract BaseSzcBetContent getRandomOneZhu();

	protected void jxAgain(int zhuCount) {
		mJxContentList.clear();
		for (int i = 0; i < zhuCount; i++) {
			mJxContentList.add(getRandomOneZhu());
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void clearBetContent() {
		mJxContentList.clear();
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNumberSelect(View v, String number, boolean isSel) {
	}

	@Override
	public void onShake() {
		// Reuses the selected filter position, so a shake regenerates the same number of bets.
		jxAgain(mFbZhuCount.getCurSelFilter() + 1);
	}

	@Override
	protected void sendBetContentBroadCast() {
		Intent intent = new Intent(ACTION_SZC_BET_INFO);
		int zhuCount = mJxContentList.size();
		// For example, three bets give money 6 and count 3.
		intent.putExtra(EXTRA_BET_MONEY, zhuCount * 2);
		intent.putExtra(EXTRA_ZHU_COUNT, zhuCount);
		getLocalBroadcastManager().sendBroadcast(intent);
	}

	@Override
	public String isBetContentLegalWithMsg() {
		if (mJxContentList.size() > 0) {
			return null;
		} else {
			return "至少选择1注";
		}
	}

	@Override
	public final BaseSzcBetContent getSzcBetContent() {
		// Always null here, so the list-based overrides in this class replace the base methods
		// that would read a single bet object.
		return null;
	}
	
	@Override
	public final String getBetContent() {
		StringBuffer sb = new StringBuffer();
		for (BaseSzcBetContent betContent : mJxContentList) {
			sb.append(betContent.parseToBetContent()+",");
		}
		// Drops the trailing comma, so three bets give "a,b,c". This expects at least one bet,
		// which isBetContentLegalWithMsg requires.
		sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}

	@Override
	public final String getBetContentDisplay() {
		StringBuffer sb = new StringBuffer();
		for (BaseSzcBetContent betContent : mJxContentList) {
			sb.append(betContent.parseToShowContent()+",");
		}
		sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}
	
	@Override
	public List<String> getBetContentList() {
		List<String> list = new ArrayList<String>();
		for (BaseSzcBetContent betContent : mJxContentList) {
			list.add(betContent.parseToBetContent());
		}
		return list;
	}

	@Override
	public List<String> getBetContentDisplayList() {
		List<String> list = new ArrayList<String>();
		for (BaseSzcBetContent betContent : mJxContentList) {
			list.add(betContent.parseToShowContent());
		}
		return list;
	}

	@Override
	public int getZhuCount() {
		return mJxContentList.size();
	}

	@Override
	public int getTotalMoney() {
		return getZhuCount()*2;
	}

	@Override
	public void updateByBetContent(BaseSzcBetContent betContent) {
		// Replaces the random picks with the single given bet. mAdapter is null until initView
		// runs, and before that only the list changes.
		mJxContentList.clear();
		mJxContentList.add(betContent);
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
	
}
