/*
 * Builds the score header of a match detail screen. It inflates one layout into itself and caches
 * the child views. Setters then fill in team names, scores and logos, a per-section score table
 * for the lc case and child views for the zc case. Boolean toggles show or hide whole parts of the
 * header. Four of the child views send their clicks to onClick, which forwards each one to the
 * single MatchTopViewCallBack set through setMatchTopViewCallBack; until one is set, clicks do
 * nothing.
 */
package com.cysabex.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.lotterycontrol.common.TeamLogoUtils;
import com.cysabex.widget.scorelive.R;

public class MatchTopView extends LinearLayout implements OnClickListener {

	/**
	 * Whole include blocks of the inflated layout: the lc table block, the zc table block and the
	 * semi-circle frame are shown or hidden by the boolean toggles further down.
	 */
	private View includeDetailUiTop;
	private View includeDetailUiLcTopTable;
	private View includeDetailUiZcTopTable;
	private View frameDetailUiTopSemiCircle;

	private View mBtnBack; // 返回键
	private View mLeftTeamBgView;
	private View mRightTeamBgView;
	private TextView mTextTitle;// 标题

	/**
	 * Public, so callers can set the logo images directly as well as through setTeamIconBg.
	 */
	public ImageView mImgLeftTeam;// 左边logo
	public ImageView mImgRightTeam;// 右边logo
	private TextView mTvLeftTeamName;// 左边队名
	private TextView mTvLeftRemarks;// 左边主队

	private TextView mTvRightTeamName;// 右边队名
	private TextView mTvRightRemarks;// 右边主队
	private TextView mTvLeftTeamScore;// 左边比分
	private TextView mTvRightTeamScore;// 右边比分

	private FrameLayout zcHomeMatchView;// 足彩半场全场比及下主队信息
	private FrameLayout zcGuestMatchView;// 足彩半场全场比及下客队信息

	// lc分节比分表
	private LinearLayout mLcTopTable;

	private TextView mLcTvTableGuestTeamName;
	private TextView mLcTvTableGuestTeam_1st;
	private TextView mLcTvTableGuestTeam_2nd;
	private TextView mLcTvTableGuestTeam_3rd;
	private TextView mLcTvTableGuestTeam_4th;
	private TextView mLcTvTableGuestTeamOverTime;

	private TextView mLcTvTableHomeTeamName;
	private TextView mLcTvTableHomeTeam_1st;
	private TextView mLcTvTableHomeTeam_2nd;
	private TextView mLcTvTableHomeTeam_3rd;
	private TextView mLcTvTableHomeTeam_4th;
	private TextView mLcTvTableHomeTeamOverTime;

	private TextView mLcTvLiveMessage;// 实况信息

	private TextView mTvPopControl; // 左上方的下拉列表

	private TextView mTvSection;// 右上方的选择节

	private LinearLayout mJiaoyisuoEnter;// 交易所入口
	private TextView jiaoyisuoEnterText;// 交易所入口文字
	private TextView jiaoyisuoenterSign;// 交易所入口自定义符号
	private LinearLayout linear_help;//帮助和活动
	/**
	 * Receiver for the four click events; it stays null until setMatchTopViewCallBack is called,
	 * and onClick drops every click while it is null.
	 */
	private MatchTopViewCallBack callBack;
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public MatchTopView(Context context) {
		super(context);
		intView(context);
	}

	public MatchTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		intView(context);
	}

	/**
	 * 初始化组件
	 * 
	 * @param context
	 */
	private void intView(Context context) {
		// Inflating with attachToRoot true makes the layout's views children of this view, which
		// is why the findViewById calls below find them on this.
		LayoutInflater
				.from(context)
				.inflate(R.layout.match_top_view,this,true);

		includeDetailUiTop = findViewById(R.id.include_detail_ui_top);
		includeDetailUiLcTopTable = findViewById(R.id.include_detail_ui_lc_top_table);
		includeDetailUiZcTopTable = findViewById(R.id.include_detail_ui_zc_top_table);
		frameDetailUiTopSemiCircle = findViewById(R.id.frame_detail_ui_zc_top_semi_circle);

		mBtnBack = findViewById(R.id.btn_Back);
		mTextTitle = (TextView) findViewById(R.id.tv_title);
		linear_help = (LinearLayout) findViewById(R.id.linear_help);
		// Left is bound to the guest ids and right to the home ids here; the setters below decide
		// which team's data each side actually receives.
		mImgLeftTeam = (ImageView) findViewById(R.id.img_guest_team);
		mImgRightTeam = (ImageView) findViewById(R.id.img_home_team);

		mLeftTeamBgView = findViewById(R.id.img_left_team_bg);
		mRightTeamBgView = findViewById(R.id.img_right_team_bg);

		mTvLeftTeamName = (TextView) findViewById(R.id.tv_left_team_name);
		mTvRightTeamName = (TextView) findViewById(R.id.tv_right_team_name);

		mTvLeftRemarks = (TextView) findViewById(R.id.tv_left_remarks);
		mTvRightRemarks = (TextView) findViewById(R.id.tv_right_remarks);

		mTvLeftTeamScore = (TextView) findViewById(R.id.tv_guest_team_score);
		mTvRightTeamScore = (TextView) findViewById(R.id.tv_home_team_score);

		zcHomeMatchView = (FrameLayout) findViewById(R.id.home_match_view);
		zcGuestMatchView = (FrameLayout) findViewById(R.id.guest_match_view);

		mLcTopTable = (LinearLayout) findViewById(R.id.lc_top_table);

		mLcTvTableGuestTeamName = (TextView) findViewById(R.id.tv_table_guest_team_name);
		mLcTvTableGuestTeam_1st = (TextView) findViewById(R.id.tv_table_guest_team_1st);
		mLcTvTableGuestTeam_2nd = (TextView) findViewById(R.id.tv_table_guest_team_2nd);
		mLcTvTableGuestTeam_3rd = (TextView) findViewById(R.id.tv_table_guest_team_3rd);
		mLcTvTableGuestTeam_4th = (TextView) findViewById(R.id.tv_table_guest_team_4th);
		mLcTvTableGuestTeamOverTime = (TextView) findViewById(R.id.tv_table_guest_team_overtime);

		mLcTvTableHomeTeamName = (TextView) findViewById(R.id.tv_table_home_team_name);
		mLcTvTableHomeTeam_1st = (TextView) findViewById(R.id.tv_table_home_team_1st);
		mLcTvTableHomeTeam_2nd = (TextView) findViewById(R.id.tv_table_home_team_2nd);
		mLcTvTableHomeTeam_3rd = (TextView) findViewById(R.id.tv_table_home_team_3rd);
		mLcTvTableHomeTeam_4th = (TextView) findViewById(R.id.tv_table_home_team_4th);
		mLcTvTableHomeTeamOverTime = (TextView) findViewById(R.id.tv_table_home_team_overtime);

		mLcTvLiveMessage = (TextView) findViewById(R.id.tv_live_message);

		mTvPopControl = (TextView) findViewById(R.id.tv_pop_control);

		mTvSection = (TextView) findViewById(R.id.tv_top_section);

		mJiaoyisuoEnter = (LinearLayout) findViewById(R.id.linear_detail_ui_zc_top_jiaoyisuo_enter);
		jiaoyisuoEnterText = (TextView) findViewById(R.id.text_detail_ui_zc_top_jiaoyisuo_enter_text);
		jiaoyisuoenterSign = (TextView) findViewById(R.id.text_detail_ui_zc_top_jiaoyisuo_enter_sign);

		// Registering listeners has to come last: it dereferences four of the views looked up
		// above, so calling it before those lookups would fail on a null view.
		setOnClicklistner();
	}

	/**
	 * Takes a drawable resource id despite the parameter name.
	 */
	public void setBtnBackBg(int drawableString) {
		mBtnBack.setBackgroundResource(drawableString);
	}

	public void setTopTitle(String text) {
		mTextTitle.setText(text);
	};




	/**
	 * 
	 * @param isLc
	 *            是否为lc（为lc时主队显示在右侧）
	 * @param homeTeam
	 *            主队名
	 * @param guestTeam
	 * @param homeScore
	 * @param guestScore
	 */
	public void setTeamNameScore(boolean isLc, String homeTeam,
			String guestTeam, String homeScore, String guestScore) {

		// Scores are placed with the same isLc rule as the names below, so a name and its score
		// always land on the same side.
		setTeamScore(isLc, homeScore, guestScore);

		// Example: isLc true with home A and guest B puts B on the left and A on the right, and
		// shows the (主) remark only beside A; isLc false swaps the sides, so A is on the left with
		// the remark.
		if (isLc) {

			mTvRightTeamName.setText(homeTeam);
			mTvLeftTeamName.setText(guestTeam);
			mTvLeftRemarks.setVisibility(View.GONE);
			mTvRightRemarks.setVisibility(View.VISIBLE);
			mTvRightRemarks.setText("(主)");

		} else {
			mTvLeftTeamName.setText(homeTeam);
			mTvRightTeamName.setText(guestTeam);
			mTvLeftRemarks.setVisibility(View.VISIBLE);
			mTvRightRemarks.setVisibility(View.GONE);
			mTvLeftRemarks.setText("(主)");
		}
	}

	/**
	 * Can be called on its own for live score updates; it leaves names and remarks untouched, so
	 * pass the same isLc used in setTeamNameScore or the scores will sit under the wrong teams.
	 */
	public void setTeamScore(boolean isLc, String homeScore, String guestScore) {
		if (isLc) {
			mTvRightTeamScore.setText(homeScore);
			mTvLeftTeamScore.setText(guestScore);
		} else {
			mTvLeftTeamScore.setText(homeScore);
			mTvRightTeamScore.setText(guestScore);
		}
	}

	/**
	 * @param homeTeam
	 *            主队名
	 * @param guestTeam
	 *            客队名
	 */
	public void setTeamIconBg(String homeTeam, String guestTeam) {

		// 没有队标时显示默认图
		if (TeamLogoUtils.getZqTeamLogoId(homeTeam) != 0) {
			// A logo id of 0 means no logo is known for the name, so the else branch falls back to
			// a default drawable; the lookup runs twice per team, once for the test and once for
			// the value. Home always goes to the left image and guest to the right here, with no
			// isLc choice.
			mImgLeftTeam.setBackgroundResource(TeamLogoUtils
					.getZqTeamLogoId(homeTeam));
		} else {
			mImgLeftTeam
					.setBackgroundResource(R.drawable.score_live_default_home_zq);
		}
		if (TeamLogoUtils.getZqTeamLogoId(guestTeam) != 0) {
			mImgRightTeam.setBackgroundResource(TeamLogoUtils
					.getZqTeamLogoId(guestTeam));
		} else {
			mImgRightTeam
					.setBackgroundResource(R.drawable.score_live_default_guest_zq);
		}
		// Both frame views get the same background on every call, whether or not a real logo was
		// found.
		mLeftTeamBgView
				.setBackgroundResource(R.drawable.guess_live_team_logo_bg);
		mRightTeamBgView
				.setBackgroundResource(R.drawable.guess_live_team_logo_bg);
	}

	public void setTeamSectionAndBg(String section, int drawableString) {
		mTvSection.setText(section);
		mTvSection.setBackgroundResource(drawableString);
	}

	/**
	 * All guest values come first, then all home values; the strings are shown exactly as given,
	 * with no check or formatting.
	 */
	public void setLcScorePerSection(String guestTeam1st,
			String guestTeam2nd, String guestTeam3rd, String guestTeam4th,
			String guestTeamOverTime, String homeTeam1st, String homeTeam2nd,
			String homeTeam3rd, String homeTeam4th, String homeTeamOverTime) {
		// 客队
		mLcTvTableGuestTeam_1st.setText(guestTeam1st);
		mLcTvTableGuestTeam_2nd.setText(guestTeam2nd);
		mLcTvTableGuestTeam_3rd.setText(guestTeam3rd);
		mLcTvTableGuestTeam_4th.setText(guestTeam4th);
		mLcTvTableGuestTeamOverTime.setText(guestTeamOverTime);
		// 主队
		mLcTvTableHomeTeam_1st.setText(homeTeam1st);
		mLcTvTableHomeTeam_2nd.setText(homeTeam2nd);
		mLcTvTableHomeTeam_3rd.setText(homeTeam3rd);
		mLcTvTableHomeTeam_4th.setText(homeTeam4th);
		mLcTvTableHomeTeamOverTime.setText(homeTeamOverTime);
	}

	public void setLcLiveMessage(String mess) {
		mLcTvLiveMessage.setText(mess);
	}

	public void setLcTeamName(String guestTeam, String homeTeam) {
		mLcTvTableGuestTeamName.setText(guestTeam);
		mLcTvTableHomeTeamName.setText(homeTeam);
	}

	/**
	 * 设置足彩的主队xx投注
	 * 
	 * @param tv
	 * @param lp
	 */
	public void setZcHomeMatchView(TextView tv, FrameLayout.LayoutParams lp) {
		// Each call adds one more child without removing earlier ones, so call
		// setZcHomeMatchViewClear first to replace the content; a TextView that already has a
		// parent makes addView throw IllegalStateException.
		zcHomeMatchView.addView(tv, lp);
	}

	/**
	 * 清空足彩的主队xx投注
	 */
	public void setZcHomeMatchViewClear() {
		zcHomeMatchView.removeAllViews();
	}

	/**
	 * 设置足彩的客队xx投注
	 * 
	 * @param tv
	 * @param lp
	 */
	public void setZcGuestMatchView(TextView tv, FrameLayout.LayoutParams lp) {
		// Same rules as the home side: children pile up until setZcGuestMatchViewClear is called.
		zcGuestMatchView.addView(tv, lp);
	}

	/**
	 * 清空足彩的客队xx投注
	 */
	public void setZcGuestMatchViewClear() {
		zcGuestMatchView.removeAllViews();
	}

	public void setIncludeDetailUiLcTopTable(boolean isShow){
		if (isShow) {
			includeDetailUiLcTopTable.setVisibility(VISIBLE);
		} else {
			includeDetailUiLcTopTable.setVisibility(GONE);
		}
	}
	
	public void setIncludeDetailUiZcTopTable(boolean isShow){
		if (isShow) {
			includeDetailUiZcTopTable.setVisibility(VISIBLE);
		} else {
			includeDetailUiZcTopTable.setVisibility(GONE);
		}
	}
	
	/**
	 * 设置是否显示交易所
	 * 
	 * @param isShow
	 */
	public void setJiaoyisuoEnter(boolean isShow) {
		// The text is written on show and blanked on hide, so the entry carries no text while it
		// is gone.
		if (isShow) {
			mJiaoyisuoEnter.setVisibility(VISIBLE);
			jiaoyisuoEnterText.setText("交易所入口");
			jiaoyisuoenterSign.setText(">>");

		} else {
			mJiaoyisuoEnter.setVisibility(GONE);
			jiaoyisuoEnterText.setText("");
			jiaoyisuoenterSign.setText("");
		}
	}

	/**
	 * Only the two score views take the typeface; names, remarks and the lc table keep theirs.
	 */
	public void setTypeface(Typeface typeface) {
		mTvLeftTeamScore.setTypeface(typeface);
		mTvRightTeamScore.setTypeface(typeface);
	}

	/**
	 * 设置活动和帮助是否显示或隐藏
	 * 
	 * @param isShow
	 */
	public void setHelpVisblieOrGone(boolean isShow) {
		if (isShow) {
			linear_help.setVisibility(VISIBLE);
		} else {
			linear_help.setVisibility(GONE);
		}
	}

	/**
	 * 设置是否显示足彩的半圆
	 * @param isShow
	 */
	public void setFrameDetailUiTopSemiCircleVisblieOrGone(boolean isShow) {
		if (isShow) {
			frameDetailUiTopSemiCircle.setVisibility(VISIBLE);
		} else {
			frameDetailUiTopSemiCircle.setVisibility(GONE);
		}
	}
	
	/**
	 * 注册事件
	 */
	private void setOnClicklistner() {
		mTvSection.setOnClickListener(this);
		mBtnBack.setOnClickListener(this);
		mJiaoyisuoEnter.setOnClickListener(this);
		linear_help.setOnClickListener(this);
	}
	
	public void setMatchTopViewCallBack(MatchTopViewCallBack callBack){
		this.callBack=callBack;
	}
	public interface MatchTopViewCallBack {
		/**
		 * 节回调
		 */
		void sectionCallBack();
		/**
		 * 返回键回调
		 */
		void backCallBack();
		/**
		 * 交易所入口
		 */
		void  jiaoyisuoEnterCallBack();
		/**活动帮助
		 */
		void  helpCallBack();
	}

	@Override
	public void onClick(View v) {
		// With no callback set, every click is dropped. The four ids differ, so at most one of
		// these independent checks matches a given view.
		if(callBack!=null){
			if (v.getId()==R.id.tv_top_section) {
				callBack.sectionCallBack();
			}
			if (v.getId()==R.id.btn_Back) {
				callBack.backCallBack();
			}
			if (v.getId()==R.id.linear_detail_ui_zc_top_jiaoyisuo_enter) {
				callBack.jiaoyisuoEnterCallBack();
			}
			if (v.getId()==R.id.linear_help) {
				callBack.helpCallBack();
			}
		}
	}
}
