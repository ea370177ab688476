/*
 * Shows a four-row table in a ListView inside a HorizontalScrollView: a label row followed by the
 * currentMiss, avgMiss and maxMiss values. A local broadcast supplies a type that picks the label
 * row, along with the three value arrays. The receiver rebuilds the row list and posts a refresh
 * 400 ms later through a Handler. The adapter builds each row from fixed-size cells whose pixel
 * sizes and text size are computed in onCreate from the display density. The receiver is
 * registered in onActivityCreated and unregistered in onDestroy, and onPause drops any queued
 * refresh.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class Kuai3YiLouFragment extends BaseFragment implements View.OnTouchListener {

	private View mYiLouView;
	private HorizontalScrollView mSv_right;
	private ListView mLv_right;
	private YiLouListAdapter mYiLouAdapter;
	private Context mContext;

	/**
	 * Label rows chosen by currentType; hezhi has 16 labels, for the sums 3 to 18.
	 */
	private String[] hezhi = { "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18" };
	private String[] renxuan = { "1", "2", "3", "4", "5", "6" };
	private String[] baozi = { "111", "222", "333", "444", "555", "666" };
	private String[] duizi = { "11*", "22*", "33*", "44*", "55*", "66*" };

	private LocalBroadcastManager mLBManager;
	private int currentType; // 0是合值 1 是第一位 2是第二位 3是豹子 4是对子
	private String[] avgMiss; // 平均遗漏 与当前遗漏比较 大于变色显示
	private String[] currentMiss; // 当前遗漏
	private String[] maxMiss; // 最大遗漏
	private ArrayList<String[]> mListData;
	private String[] haomatitle;
	/**
	 * Cell size in pixels; height2 and width2 are the slightly smaller text area inside each cell.
	 */
	private int height, height2, width, width2;
	private int text_size = 4;
	private float size;
	private int hang_height = 23; // 每个格子的高度
	private int ge_width = 46; // 每个格子的宽度

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		float scale = mContext.getResources().getDisplayMetrics().scaledDensity;

		Log.d("fxj", "scaledDensity:" + scale);

		// Higher scaled densities get smaller factors, which keeps the product size roughly level:
		// 1.5 × 8 = 12, 2.0 × 6 = 12, 3.0 × 4 = 12.
		if (scale < 2.0) {
			this.text_size = 8;
		} else if (scale < 2.5) {
			this.text_size = 6;
		} else if (scale < 3) {
			this.text_size = 5;
		} else if (scale < 3.5) {
			this.text_size = 4;
		} else {
			this.text_size = 3;
		}

		// At density 2.0: height = (int)(23 × 2 + 0.5) = 46, height2 = 40, width = 92, width2 =
		// 88.
		this.height = dip2px(this.hang_height);
		this.height2 = dip2px(this.hang_height - 3);
		this.width = dip2px(this.ge_width);
		this.width2 = dip2px(this.ge_width - 2);
		// setTextSize(float) treats this value as sp, so scaledDensity applies a second time when
		// drawing; at 3.0, size 12 gives 36 px.
		this.size = this.text_size * mContext.getResources().getDisplayMetrics().scaledDensity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mYiLouView = inflater.inflate(R.layout.betgpc_k3_yilou_fragment, null);

		mYiLouView.setBackgroundDrawable(new BitmapDrawable(ImageCompressTool.copressImage(getActivity(), R.drawable.betgpc_k3_yilou_bg2)));

		mLBManager = LocalBroadcastManager.getInstance(mContext);

		mSv_right = (HorizontalScrollView) mYiLouView.findViewById(R.id.sv_right);
		mLv_right = (ListView) mYiLouView.findViewById(R.id.lv_right);

		mLv_right.setDividerHeight(0);
		mLv_right.setCacheColorHint(0);
		mLv_right.setFadingEdgeLength(0);
		mSv_right.setFadingEdgeLength(0);

		mLv_right.setOnTouchListener(this);
		// Together with onTouch, which consumes move events, this keeps the list from scrolling
		// vertically while the parent scrolls horizontally.
		mLv_right.setEnabled(false);

		// All four entries are null until the first broadcast, and getView renders null rows as
		// empty.
		mListData = new ArrayList<String[]>();
		mListData.add(haomatitle);
		mListData.add(currentMiss);
		mListData.add(avgMiss);
		mListData.add(maxMiss);

		mYiLouAdapter = new YiLouListAdapter();
		mLv_right.setAdapter(mYiLouAdapter);

		return mYiLouView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("com.betgpc.kuai3.yilou_update");
		// Stays registered until onDestroy, so updates that arrive while paused still rebuild the
		// list.
		mLBManager.registerReceiver(mYiLouBReceiver, mIntentFilter); // 注册广播
		Log.d("fxj", "mYiLouBReceiver  广播被注册");
	}

	private BroadcastReceiver mYiLouBReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				currentType = intent.getIntExtra("currentType", 0);
				avgMiss = intent.getStringArrayExtra("avgMiss");
				currentMiss = intent.getStringArrayExtra("currentMiss");
				maxMiss = intent.getStringArrayExtra("maxMiss");

				// Types 1 and 2 share the renxuan labels; any other value keeps the previous label
				// row.
				switch (currentType) {
				case 0:
					haomatitle = hezhi;
					break;
				case 1:
					haomatitle = renxuan;
					break;
				case 2:
					haomatitle = renxuan;
					break;
				case 3:
					haomatitle = baozi;
					break;
				case 4:
					haomatitle = duizi;
					break;
				}

				// The adapter and mListData are created together in onCreateView, so broadcasts
				// received before that are ignored.
				if (mYiLouAdapter != null) {
					mListData.clear();
					mListData.add(haomatitle);
					mListData.add(currentMiss);
					mListData.add(avgMiss);
					mListData.add(maxMiss);
					// The refresh runs 400 ms later; onPause removes it if it is still queued.
					mHandler.sendEmptyMessageDelayed(0, 400);
				}

			}
		}
	};

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mYiLouAdapter.notifyDataSetChanged();
				break;
			}
		}
	};

	public class YiLouListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mListData == null ? 0 : mListData.size();
		}

		@Override
		public Object getItem(int position) {
			return mListData == null ? null : mListData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is never reused; every call builds a new row from scratch.
			LinearLayout linearLayout = new LinearLayout(mContext);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams lap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lap.gravity = Gravity.CENTER;

			if (0 == position) {
				lap.leftMargin = dip2px(2);
			}

			String[] content = mListData.get(position);
			// A null row or a one-element array produces an empty row.
			if (null == content || content.length == 1)
				return linearLayout;
			for (int i = 0; i < content.length; i++) {
				LinearLayout ll = new LinearLayout(mContext);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(width, height);

				LinearLayout.LayoutParams childParams1 = new LinearLayout.LayoutParams(dip2px(1), height - 8);
				childParams1.topMargin = 8;

				TextView line1 = new TextView(mContext);
				line1.setWidth(dip2px(1));
				line1.setBackgroundColor(Color.parseColor("#3E2117"));

				TextView line2 = new TextView(mContext);
				line2.setWidth(dip2px(1));
				line2.setBackgroundColor(Color.parseColor("#563B34"));
				// Row 2 gets dividers the full cell height; all other rows get dividers 8 px
				// shorter.
				if (position == 2) {
					line1.setHeight(height);
					line2.setHeight(height);
				} else {
					line1.setHeight(height - 8);
					line2.setHeight(height - 8);
				}

				TextView textView = new TextView(mContext);

				if (StringTool.isNotNull(content[i])) {
					textView.setText(content[i]);
				} else {
					textView.setText("");
				}

				textView.setTextSize(size);
				textView.setTextColor(Color.parseColor("#ffffff"));
				textView.setSingleLine(true);

				// In the current row, a value above the average at the same index turns yellow;
				// for example, "12" against "8.5" is highlighted. The current value must parse as
				// an int, the average as a double.
				if (1 == position && StringTool.isNotNull(content[i]) && StringTool.isNotNull(avgMiss[i])) {
					int dqyilou_value = Integer.parseInt(content[i]);
					double pjyilou_value = Double.parseDouble(avgMiss[i]);

					textView.setTextColor(dqyilou_value > pjyilou_value ? Color.parseColor("#ffcd40") : Color.parseColor("#ffffff"));
				}

				textView.setGravity(Gravity.CENTER);

				textView.setWidth(width2);
				textView.setHeight(height2);

				// The label row has no dividers; row 1 places its dividers with an 8 px top
				// margin, and later rows use default layout params.
				if (0 != position) {
					if (1 == position) {
						ll.addView(line1, childParams1);
						ll.addView(line2, childParams1);
					} else {
						ll.addView(line1);
						ll.addView(line2);
					}
				}
				ll.addView(textView, lap);
				linearLayout.addView(ll, childParams);
			}
			return linearLayout;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != mYiLouBReceiver) {
			mLBManager.unregisterReceiver(mYiLouBReceiver);
			Log.d("fxj", "mYiLouBReceiver  广播被取消注册");
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consuming ACTION_MOVE stops vertical drags from scrolling the list; all other events
		// pass through.
		if (v.getId() == R.id.lv_right) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE: // 滚动
				return true;
			default:
				break;
			}
		}
		return false;
	}

	public int dip2px(int dpValue) {
		final float scale = getActivity().getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 23 dp at density 1.5 gives (int)(34.5 + 0.5) = 35.
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void onPause() {
		super.onPause();
		mHandler.removeCallbacksAndMessages(null);
	}

}
