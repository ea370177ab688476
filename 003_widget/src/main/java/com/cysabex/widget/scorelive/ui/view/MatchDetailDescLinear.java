/*
 * Builds one row of a team's record from a string array and adds it to itself at full width. The
 * three flags pick the layout: a head-to-head form that shows the team name, an optional draws
 * column, and an optional goals-scored and goals-conceded block. The array is read by index: 0 is
 * the team name or label, 1 to 4 fill the record views (3 is draws), and 5 and 6 fill the goals.
 */
package com.cysabex.widget.scorelive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.scorelive.R;

public class MatchDetailDescLinear extends LinearLayout {
	Context context;
	String[] desc;
	boolean isShowDrow,isShowHis,isShowScore;
	/**
	 * desc stays null on this path, so initView throws at desc[1] straight away. The row is added
	 * with its views as inflated.
	 */
	public MatchDetailDescLinear(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * Argument order is his, drow, score. This differs from the field order, so check it when
	 * calling.
	 */
	public MatchDetailDescLinear(Context context, String[] desc, boolean isShowHis,
			boolean isShowDrow,boolean isShowScore) {
		super(context);
		this.context = context;
		this.desc = desc;
		this.isShowDrow=isShowDrow;
		this.isShowHis=isShowHis;
		this.isShowScore=isShowScore;
		initView();
	}

	/**
	 * @Title: initView
	 * @Description: 填充战绩描述并添加到布局
	 * @return void
	 */
	private void initView() {
		LinearLayout.LayoutParams bottomParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(context).inflate(
				R.layout.score_live_match_detail_desc, null);
		// Any exception, such as a null desc or an array that is too short, ends the filling where
		// it fails and is swallowed. For example, with length 6 and isShowScore set, linearScore
		// is already VISIBLE when desc[6] throws, so tvScoreLost keeps its inflated text.
		try {
		((TextView)view.findViewById(R.id.tvRecordChang)).setText(desc[1]);
		((TextView)view.findViewById(R.id.tvRecordWin)).setText(desc[2]);
		((TextView)view.findViewById(R.id.tvRecordLost)).setText(desc[4]);
		if(isShowHis){
		((TextView)view.findViewById(R.id.tvRecordWin1)).setText("");//胜
		((TextView)view.findViewById(R.id.tvRecordTeamName)).setText(desc[0]);//队名
		((TextView)view.findViewById(R.id.tvjiaofeng)).setVisibility(View.VISIBLE);
		((TextView)view.findViewById(R.id.tvzhanji)).setVisibility(View.GONE);
		}else{
		((TextView)view.findViewById(R.id.tvRecordWin1)).setText(desc[0]);
		((TextView)view.findViewById(R.id.tvRecordTeamName)).setVisibility(View.GONE);
		((TextView)view.findViewById(R.id.tvjiaofeng)).setVisibility(View.GONE);
		((TextView)view.findViewById(R.id.tvzhanji)).setVisibility(View.VISIBLE);
		}
		// When the flag is false, the draw views keep whatever visibility the layout gives them.
		if(isShowDrow){
			((TextView) view.findViewById(R.id.tvRecordPing)).setText(desc[3]);
			((TextView) view.findViewById(R.id.tvRecordPing)).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.tvRecordPing1)).setVisibility(View.VISIBLE);
		}
		if(isShowScore){
			((LinearLayout)view.findViewById(R.id.linearScore)).setVisibility(View.VISIBLE);
			((TextView)view.findViewById(R.id.tvScoreGet)).setText(desc[5]);
			((TextView)view.findViewById(R.id.tvScoreLost)).setText(desc[6]);
        }else{
        	((LinearLayout)view.findViewById(R.id.linearScore)).setVisibility(View.GONE);
        }
	} catch (Exception ex) {
	}
		// Runs even after a swallowed exception, so a partly filled row is still shown.
		addView(view, bottomParam);
		this.setLayoutParams(bottomParam);
	}
}
