/*
 * Shows the live text commentary of a football (matchType 1) or basketball (matchType 2) match in
 * a pull-to-refresh list. onCreate sends the first request and starts a repeating reload while the
 * match is playing. Replies arrive in onDataLoaded, which parses the JSON by return code, rebuilds
 * liveText and filterMap, and points the adapter at the list for liveEventType. For football, the
 * tabs only change liveEventType and re-read filterMap, with no new request. A pull-down calls
 * refresh, and the spinner is ended in onDataLoaded.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.BasketLiveMatchBean;
import com.cysabex.widget.matchcenter.module.LiveMatchBean;
import com.cysabex.widget.matchcenter.server.AutoTimeTask;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.ui.databank.components.PullableListView;
import com.cysabex.widget.matchcenter.view.pullrefresh.PullToRefreshLayout;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.UiTool;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 足篮球直播详情页
 */
@Deprecated
public class CombinedMatchLiveDetailFragment extends MatchAcceptFragment {

	/**
	 * Passed both to the AutoTimeTask constructor and to its first schedule call.
	 */
	private final int REFRESH_TIME_INTERVAL = 10000;
	/**
	 * Requested together with page 1, so the whole feed arrives in one page.
	 */
	private final int PAGE_SIZE = Integer.MAX_VALUE - 1;
	/**
	 * Return codes that onDataLoaded switches on: 1 parses a football reply and 2 a basketball
	 * one.
	 */
	private final int RESULT_LIVE_TXT_FT = 1;
	private final int RESULT_LIVE_TXT_BK = 2;

	/**
	 * Maps a filter key (-1 all, 1, 4, 3) to its items; basketball stores only key -1. Stays null
	 * until the first non-empty reply.
	 */
	private SparseArray<List<LiveTextItem>> filterMap;

	private Button btn_back;
	private TextView tv_title;
	private RadioGroup rg_live_txt;
	private RadioButton rb_live_txt_all;
	private RadioButton rb_live_txt_ball;
	private RadioButton rb_live_txt_change;
	private RadioButton rb_live_txt_card;
	private PullToRefreshLayout pullDownView;
	private PullableListView lv_live;

	private AutoTimeTask autoTimeTask;


	/**
	 * Current filter key, where -1 means all; it is also sent as an argument with football
	 * requests.
	 */
	private int liveEventType;
	/**
	 * Items of the last non-empty reply; the -1 entry of filterMap holds this same list object.
	 */
	private List<LiveTextItem> liveText;


	private LiveTextAdapter adapterLive;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to the match's betId when none positive was set, so matchItem must be present
		// here.
		if (betId <= 0) {
			betId = matchItem.betId;
		}
		// Set before the first request, so the initial football load asks for all events.
		liveEventType = -1;
		loadDataByType(matchType);
		// 自动刷新的定时器
		autoTimeTask = new AutoTimeTask(REFRESH_TIME_INTERVAL) {
			@Override
			public void doWhat() {
				loadDataByType(matchType);
			}
		};
		// Only a match that is in play gets the timer; any other match is loaded once.
		if (matchItem != null && MatchUtil.isPlaying(matchItem)) {
			autoTimeTask.schedule(REFRESH_TIME_INTERVAL);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.matchcenter_live_detail, null);
		btn_back = (Button) view.findViewById(R.id.btn_back);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		rg_live_txt = (RadioGroup) view.findViewById(R.id.rg_live_txt);
		rb_live_txt_all = (RadioButton) view.findViewById(R.id.rb_live_txt_all);
		rb_live_txt_ball = (RadioButton) view
				.findViewById(R.id.rb_live_txt_ball);
		rb_live_txt_change = (RadioButton) view
				.findViewById(R.id.rb_live_txt_change);
		rb_live_txt_card = (RadioButton) view
				.findViewById(R.id.rb_live_txt_card);
		pullDownView = (PullToRefreshLayout) view
				.findViewById(R.id.pullDownView);
		lv_live = (PullableListView) view.findViewById(R.id.lv_live);

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baseUI.finish();
			}
		});
		tv_title.setText("直播实录");
		// Only football gets filter tabs; basketball items all carry type -1, so its tabs are
		// hidden.
		if (matchType == 1) {
			rg_live_txt.check(R.id.rb_live_txt_all);
			rg_live_txt
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							// Maps the tab to a key: ball 1, change 4, card 3. Filtering is local,
							// so no request is made.
							if (checkedId == rb_live_txt_all.getId())
								liveEventType = -1;
							else if (checkedId == rb_live_txt_ball.getId())
								liveEventType = 1;
							else if (checkedId == rb_live_txt_change.getId())
								liveEventType = 4;
							else if (checkedId == rb_live_txt_card.getId())
								liveEventType = 3;

							// The listener is attached before adapterLive is created further down,
							// so it is guarded.
							if (adapterLive != null) {
								updateLiveTextList();
							}
						}
					});
		} else if (matchType == 2) {
			rg_live_txt.setVisibility(View.GONE);
		}
		// Pull-up is disabled below, so onLoadMore is left empty.
		pullDownView
				.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
						// 下拉刷新操作
						refresh();
					}

					@Override
					public void onLoadMore(
							PullToRefreshLayout pullToRefreshLayout) {
					}
				});

		lv_live.setCanPullDown(true);
		lv_live.setCanPullUp(false);
		adapterLive = new LiveTextAdapter();
		lv_live.setAdapter(adapterLive);

		return view;
	}

	@Override
	protected void onDataLoaded(int returnCode, BaseBean bean) {
		super.onDataLoaded(returnCode, bean);
		// Any other return code skips parsing and only repaints with the data already held.
		switch (returnCode) {
		case RESULT_LIVE_TXT_FT:
			LiveMatchBean liveMatchBeanFT = JSONObject
					.parseObject(bean.getRespMesg(), LiveMatchBean.class);
			extractDataFT(liveMatchBeanFT);
			break;
		case RESULT_LIVE_TXT_BK:
			BasketLiveMatchBean liveMatchBeanBK = JSONObject
					.parseObject(bean.getRespMesg(), BasketLiveMatchBean.class);
			extractDataBK(liveMatchBeanBK);
			break;
		}
		// Repaints even when the reply was empty; filterMap then still holds the previous feed,
		// which stays visible.
		updateLiveTextList();
		// Ends a pull-down refresh; failures come here with a null bean.
		pullDownView.refreshFinish(bean == null ? PullToRefreshLayout.FAIL
				: PullToRefreshLayout.SUCCEED);
	}

	@Override
	public void reset() {
		// Exceptions are swallowed, for example when the view has not yet set rg_live_txt.
		try {
			rg_live_txt.check(R.id.rb_live_txt_all);
		} catch (Exception e) {
		}
	}

	@Override
	public void refresh() {
		// Always uses getMatchLiveText with the current filter, passing matchType as its last
		// argument.
		getMatchCenterServer().getMatchLiveText(betId, 1, PAGE_SIZE,
				liveEventType, matchType);
	}

	@Override
	public void onDestroy() {
		// Stops the timer so no reload runs after the fragment is destroyed.
		if (autoTimeTask != null)
			autoTimeTask.cancel();
		super.onDestroy();
	}

	/**
	 * Type 1 uses the football call with the current filter, type 2 uses the basketball call
	 * without one, and other values send nothing.
	 */
	private void loadDataByType(int mType) {
		if (mType == 1) {
			getMatchCenterServer().getMatchLiveText(betId, 1, PAGE_SIZE,
					liveEventType, 1);
		} else if (mType == 2) {
			getMatchCenterServer().getBasketMatchLiveText(betId, 1, PAGE_SIZE,
					2);
		}
	}

	private void updateLiveTextList() {
		// 尚无数据时显示空列表
		adapterLive.setTextList(filterMap == null ? null : filterMap
				.get(liveEventType));
		adapterLive.notifyDataSetChanged();
	}

	private void extractDataFT(LiveMatchBean bean) {
		// 提取想要的内容
		if (bean != null && bean.livePage != null && bean.livePage.list != null
				&& bean.livePage.list.size() != 0) {
			if (liveText == null)
				liveText = new ArrayList<LiveTextItem>();
			else
				liveText.clear();
			for (int i = 0; i < bean.livePage.list.size(); i++) {
				LiveMatchBean.LivePageItem item = bean.livePage.list.get(i);
				LiveTextItem textItem = new LiveTextItem();
				// A phraseTime of 35 gives the title "35'".
				textItem.textTitle = item.phraseTime + "'";
				textItem.textEventType = item.eventType;
				textItem.textContent = item.phraseText;
				liveText.add(textItem);
			}
			filterData();
		} else {
			UiTool.DisplayToast(baseUI.context, "暂无直播数据");
		}
	}

	private void extractDataBK(BasketLiveMatchBean bean) {
		// 提取想要的内容
		if (bean != null && bean.liveInfo != null && bean.liveInfo.list != null
				&& bean.liveInfo.list.size() != 0) {
			if (liveText == null)
				liveText = new ArrayList<LiveTextItem>();
			else
				liveText.clear();
			for (int i = 0; i < bean.liveInfo.list.size(); i++) {
				BasketLiveMatchBean.LiveCell cell = bean.liveInfo.list.get(i);
				LiveTextItem textItem = new LiveTextItem();
				textItem.textTitle = MatchUtil.liveTimeFormator(cell.title);
				// Basketball lines have no event type, so they use -1 and the plain dot icon.
				textItem.textEventType = -1;
				textItem.textContent = cell.liveInfo;
				liveText.add(textItem);
			}
			// Rebuilt with key -1 only, which matches the hidden tabs.
			if (filterMap == null)
				filterMap = new SparseArray<List<LiveTextItem>>();
			else
				filterMap.clear();
			filterMap.put(-1, liveText);
		} else {
			UiTool.DisplayToast(baseUI.context, "暂无直播数据");
		}
	}

	/**
	 * Rebuilds all four keys from liveText. Key -1 shares the liveText object, while 1, 4 and 3
	 * get new lists.
	 */
	private void filterData() {
		if (filterMap == null)
			filterMap = new SparseArray<List<LiveTextItem>>();
		else
			filterMap.clear();
		filterMap.put(-1, liveText);
		filterMap.put(1, filterTheList(1));
		filterMap.put(4, filterTheList(4));
		filterMap.put(3, filterTheList(3));
	}

	/**
	 * Linear scan that keeps the original order: types [1, 0, 3, 1] with eventType 1 give items 0
	 * and 3.
	 */
	private List<LiveTextItem> filterTheList(int eventType) {
		List<LiveTextItem> filterList = new ArrayList<LiveTextItem>();
		for (int i = 0; i < liveText.size(); i++) {
			LiveTextItem item = liveText.get(i);
			if (item.textEventType == eventType) {
				filterList.add(item);
			}
		}
		return filterList;
	}

	/**
	 * One display row: time label, event type key and commentary text.
	 */
	private class LiveTextItem {
		String textTitle;
		int textEventType;
		String textContent;
	}

	/**
	 * Shows whichever list updateLiveTextList hands it. It holds only a reference, so changes made
	 * through filterMap show up after notifyDataSetChanged.
	 */
	private class LiveTextAdapter extends BaseAdapter {

		private List<LiveTextItem> textList;

		public void setTextList(List<LiveTextItem> textList) {
			this.textList = textList;
		}

		@Override
		public int getCount() {
			// A null list gives zero rows.
			return textList == null ? 0 : textList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for an out-of-range position, and getView then leaves the recycled row
			// as it was.
			return textList != null && textList.size() > position ? textList
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Holder pattern: the lookups are done once per inflated row, and both sports share
			// one row layout.
			if (convertView == null) {
				convertView = View.inflate(baseUI.context,
						R.layout.matchcenter_live_txt_list_item_bk, null);
				holder = new ViewHolder();
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.iv_event_icon = (ImageView) convertView
						.findViewById(R.id.iv_event_icon);
				holder.tv_live_txt = (TextView) convertView
						.findViewById(R.id.tv_live_txt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			LiveTextItem item = (LiveTextItem) getItem(position);
			if (item != null) {
				holder.tv_time.setText(item.textTitle);

				// Types 1, 3 and 4 get a 24dp icon inside a 28dp parent with a circle background.
				// Any other type gets an 8dp dot in a 9dp parent with no background.
				boolean bgVisble = false;
				int resId;
				int iconSize = UiTool.dpToPx(baseUI.context, 24);
				int iconBgSize = UiTool.dpToPx(baseUI.context, 28);
				switch (item.textEventType) {
				case 1:
					resId = R.drawable.matchcenter_live_ball_sel;
					bgVisble = true;
					break;
				case 3:
					resId = R.drawable.matchcenter_live_card_sel;
					bgVisble = true;
					break;
				case 4:
					resId = R.drawable.matchcenter_live_change_sel;
					bgVisble = true;
					break;
				default:
					resId = R.drawable.matchcenter_live_event_icon_normal;
					iconBgSize = UiTool.dpToPx(baseUI.context, 9);
					iconSize = UiTool.dpToPx(baseUI.context, 8);
					break;
				}
				((View) holder.iv_event_icon.getParent()).getLayoutParams().width = iconBgSize;
				((View) holder.iv_event_icon.getParent()).getLayoutParams().height = iconBgSize;
				((View) holder.iv_event_icon.getParent())
						.setBackgroundResource(bgVisble ? R.drawable.matchcenter_live_event_icon_bg
								: 0);
				// The sizes and background are set on every bind because rows are recycled across
				// types.
				holder.iv_event_icon.setBackgroundResource(resId);
				holder.iv_event_icon.getLayoutParams().width = iconSize;
				holder.iv_event_icon.getLayoutParams().height = iconSize;
				holder.tv_live_txt.setText(item.textContent);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.tv_live_txt
						.getLayoutParams();
				// The first row gets 15dp above and 10dp below, and all other rows get 5dp on each
				// side. Both cases are set so that recycled rows lose the first row's margins.
				if (position == 0) {
					lp.topMargin = UiTool.dpToPx(baseUI.context, 15);
					lp.bottomMargin = UiTool.dpToPx(baseUI.context, 10);
				} else {
					lp.topMargin = UiTool.dpToPx(baseUI.context, 5);
					lp.bottomMargin = UiTool.dpToPx(baseUI.context, 5);
				}
			}
			return convertView;
		}

		private class ViewHolder {
			TextView tv_time;
			ImageView iv_event_icon;
			TextView tv_live_txt;
		}
	}
}
