/*
 * Fills a vertical board with up to two rows of two notice cells, built from entries whose
 * extendMap carries a type code, display text and a target string. Each call to setContent with a
 * non-empty list rebuilds the whole board. For each row it inflates a two-cell layout, sets each
 * cell's text and attaches a click action chosen by the entry's type. Rows are separated by thin
 * divider views. Clicks go through the passed BaseUI, either to FindTool helpers, to a match
 * screen through ActivityTool, or straight to CommunityCommonUI.
 */
package com.cysabex.widget.find.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.community.CommunityCommonUI;
import com.velteren.common.domain.ExpandDataBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.find.domain.FindParamBean;

import java.util.ArrayList;

/**
 * 公告板，每行两条，最多两行
 */
public class NoticeBoardLayout extends LinearLayout {
	
	private Context mContext;
	
	public NoticeBoardLayout(Context context) {
		super(context);
		init(context);
	}
	
	public NoticeBoardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		mContext = context;
		setOrientation(VERTICAL);
	}
	
	private final int MAX_LINES = 2;

	/**
	 * A null or empty list returns before removeAllViews, so the board keeps the rows it showed
	 * before.
	 */
	public void setContent(final BaseUI baseUI, ArrayList<ExpandDataBean.Expand> data) {
		if (data == null || data.isEmpty()) {
			return;
		}
		removeAllViews();
		int length = data.size();
		//获取行数,lines结果>=0
		int lines = Math.min((length / 2), MAX_LINES);
		
		// Only whole pairs are shown. Three entries give 3/2 = 1 row and the third is dropped. One
		// entry gives 0 rows, leaving the board empty. Seven entries are capped at MAX_LINES, so 2
		// rows.
		for (int i = 0; i < lines; i++) {
			View noticeBoardLine = View.inflate(mContext, R.layout.find_noticeboard_layout, null);
			TextView tvInfo1 = (TextView) noticeBoardLine.findViewById(R.id.tvInfo1);
			TextView tvInfo2 = (TextView) noticeBoardLine.findViewById(R.id.tvInfo2);
			for (int j = 0; j < 2; j++) {
				TextView tvInfo = (j == 0) ? tvInfo1 : tvInfo2;
				//获取第i行,第j列的数据
				ExpandDataBean.Expand expand = data.get((i * 2) + j);
				// Row i, column j reads entry i*2+j, so row 1, column 0 is entry 2. A cell with
				// null contents keeps the row layout's default text.
				final String type = (String) expand.extendMap.get("type");
				final String contents = (String) expand.extendMap.get("contents");
				final String url = (String) expand.extendMap.get("url");
				
				if (StringTool.isNotNull(contents)) {
					tvInfo.setText(contents);
				}
				
				// Types not matched by any branch get text but no click listener. In the other
				// branches a null url also leaves the cell unclickable.
				if ("1".equals(type) || "2".equals(type)) {
					if (StringTool.isNotNull(url)) {
						tvInfo.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if ("1".equals(type)) {
									FindTool.toContentDetailUI(3, baseUI, url);
								} else {
									FindTool.toContentDetailUI(1, baseUI, url);
								}
							}
						});
					}
				} else if ("8".equals(type) || "9".equals(type)) {
					// The match type rides on the view's tag, 1 for "8" and 2 for "9", and is read
					// back on click. This listener is set even without a url. A url that does not
					// parse as a long, including null, ends in the toast.
					tvInfo.setTag("8".equals(type) ? 1 : 2);
					tvInfo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							try {
								long betId = Long.parseLong(url);
								int matchType = (Integer) v.getTag();
								
								intent.putExtra("betId", betId);
								intent.putExtra("matchType", matchType);
								ActivityTool.forwardTarget(baseUI.context, "uikey_match_my_match", intent);
								
							} catch (Exception e) {
								UiTool.DisplayToast(mContext, "赛事ID有误,请稍后再试");
							}
						}
					});
				} else if ("4".equals(type) || "5".equals(type)) {
					if (StringTool.isNotNull(url)) {
						tvInfo.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if ("4".equals(type)) {
									FindTool.toContentDetailUI(1, baseUI, url);
								} else {
									FindParamBean findParamBean = new FindParamBean(10, url, 0L);
									findParamBean.receiveAction = "_state_hotlable";
									Intent intent = new Intent(baseUI.getContext(), CommunityCommonUI.class);
									intent.putExtra("findParamBean", findParamBean);
									baseUI.startActivity(intent);
								}
							}
						});
					}
				} else if ("6".equals(type) || "7".equals(type)) {
					//文章 楼主
					if (StringTool.isNotNull(url)) {
						tvInfo.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if ("6".equals(type)) {
									FindTool.toContentDetailUI(1, baseUI, url);
								} else {
									try {
										// A url that is not a valid long is swallowed here, so the
										// tap does nothing.
										FindTool.toFindUserHomeUI(baseUI, Long.valueOf(url));
									} catch (Exception e) {
									}
								}
							}
						});
					}
				}
			}
			
			addView(noticeBoardLine, LayoutParams.MATCH_PARENT, UiTool.dpToPx(mContext, 39));
			
			// A 2-pixel divider goes between rows only, so two rows get one divider and a single
			// row gets none.
			if (i != lines - 1) {
				TextView line = new TextView(mContext);
				line.setBackgroundColor(Color.parseColor("#eaeaea"));
				addView(line, LayoutParams.MATCH_PARENT, 2);
			}
		}
	}
}
