/*
 * Popup shown below an anchor view that lists rounds, marks one as selected, and passes taps to a
 * listener. The constructor inflates the layout, calls initView to set up the list, adapter and
 * window flags, and hooks the empty area to onEmptyAreaClicked. setDatas swaps the list and
 * refreshes it, while setSelectedIndex only stores the index. showPopupWindow refreshes the list
 * before showing it, so the checkmark matches the stored index. Tapping a row stores its index and
 * calls onRadarRoundSelected but neither dismisses the popup nor redraws the list; that is left to
 * the listener.
 */
package com.cysabex.widget.matchcenter.ui.databank.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 球员雷达图轮次选择
 */

public class PlayerInfoRoundSelectionExlvPopwindow extends PopupWindow {

	private Context contextData;
	private View emptyArea;
	private View contentView;
	private ListView mLisetView;
	/**
	 * Replaced as a whole by setDatas; getCount and getItem both treat null as an empty list.
	 */
	private List<ComplexRoundInfo> mDatas;
	private PlayerRoundAdapter mPlayerRoundAdapter;
	private PlayerRadarRoundPopwinListener mPlayerRadarRoundPopwinListener;
	/**
	 * Defaults to 0, so the first row is drawn as selected until setSelectedIndex or a tap changes
	 * it.
	 */
	private int mSelectedIndex;

	public interface PlayerRadarRoundPopwinListener {
		void onEmptyAreaClicked();

		void onRadarRoundSelected(int position);
	}

	public PlayerInfoRoundSelectionExlvPopwindow(Context context, PlayerRadarRoundPopwinListener playerRadarRoundPopwinListener) {
		// 监听器
		mPlayerRadarRoundPopwinListener = playerRadarRoundPopwinListener;
		contextData = context;
		contentView = View.inflate(contextData, R.layout.player_info_matchcenter_databank_frag_match_round_sel_pop, null);
		setContentView(contentView);
		initView(contentView);

		emptyArea = (View) contentView.findViewById(R.id.emptyAreaRoundSelPopWinMatchSchFrag);
		emptyArea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mPlayerRadarRoundPopwinListener.onEmptyAreaClicked();
			}
		});
	}

	private void initView(View contentView) {

		mLisetView = (ListView) contentView.findViewById(R.id.lvRoundSelPopWinMatchSchFrag);

		// 数据适配器
		mDatas = new ArrayList<ComplexRoundInfo>();
		mPlayerRoundAdapter = new PlayerRoundAdapter();
		mLisetView.setAdapter(mPlayerRoundAdapter);

		// Full width, with height wrapping the list content.
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获取焦点
		this.setFocusable(true);
		// 设置点击弹出窗体外部可关闭
		this.setOutsideTouchable(true);
		this.update();
		// A background drawable is set so that outside-touch dismissal works on platform versions
		// that need one.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 实例化一个ColorDrawable颜色为透明
		this.setBackgroundDrawable(dw);

	}

	// 设置加载的数据
	public void setDatas(List<ComplexRoundInfo> RoundList) {
		mDatas = RoundList;
		// Refreshing here lets a popup that is already showing display the new rounds at once.
		mPlayerRoundAdapter.notifyDataSetChanged();
	}

	// 标记选择position
	public void setSelectedIndex(int selectedIndex) {
		// Only stores the index; rows redraw on the next setDatas or showPopupWindow.
		mSelectedIndex = selectedIndex;
	}

	/**
	 * 显示弹出窗口
	 * 
	 * @param selectionPanel
	 *            弹出窗口依附的View
	 */
	public void showPopupWindow(RelativeLayout selectionPanel) {
		// 刷新列表
		mPlayerRoundAdapter.notifyDataSetChanged();
		// 在控件下方显示弹出窗体
		showAsDropDown(selectionPanel);
	}

	class PlayerRoundAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return (mDatas == null ? 0 : mDatas.size());
		}

		@Override
		public Object getItem(int position) {
			return (mDatas == null ? null : mDatas.get(position));
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is ignored, so row views are
			// never recycled.
			LinearLayout conView = (LinearLayout) View.inflate(contextData, R.layout.player_round_selec_popwin_item, null);

			TextView leftRoundInfo = (TextView) conView.findViewById(R.id.left_tvRoundInfo);
			ImageView rightCheckIcon = (ImageView) conView.findViewById(R.id.right_ivCheckIcon);

			// 赋值
			leftRoundInfo.setText(mDatas.get(position).round);
			// 判断是否为选中标志对象
			if (mSelectedIndex == position) {
				rightCheckIcon.setVisibility(View.VISIBLE);
				// The selected row gets a checkmark and a colored label; other rows hide the
				// checkmark and use the default text color.
				leftRoundInfo.setTextColor(Color.parseColor("#2eb670"));
			} else {
				rightCheckIcon.setVisibility(View.GONE);
				leftRoundInfo.setTextColor(Color.parseColor("#333333"));
			}

			// 监听事件
			conView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Stored before the callback so a later refresh checks this row; for example,
					// tapping the third round stores 2 and reports 2.
					mSelectedIndex = position;
					mPlayerRadarRoundPopwinListener.onRadarRoundSelected(position);
				}
			});

			return conView;
		}

	}
}
