/*
 * Shows the stored detail of one leverage guess bet, identified by the "leverageOptionId" intent
 * extra. LeverageGuessLiveZcRecordDetailTool performs the request and calls the callback methods
 * here. A successful result is written into the text views by setText. Network errors and empty
 * results show the no-data view, and its refresh-again button repeats the request. The record's
 * `isRight` code decides whether the result and profit fields show values or "--".
 */
package com.cysabex.widget.leverage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.guesslive.control.CustomScrollView;
import com.cysabex.widget.leverage.bean.LeverageGuessRecordDetail;
import com.cysabex.widget.leverage.tool.LeverageGuessLiveZcRecordDetailTool;
import com.cysabex.widget.lotterycontrol.dialog.CustomProgress;
import com.cysabex.widget.scorelive.R;
import com.cysabex.widget.view.TopTitleView;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

public class LeverageGuessLiveZcRecordDetailUI extends BaseUI implements TopTitleView.OnTopBtnClickListener, LeverageGuessLiveZcRecordDetailTool.LeverageRecordDetailCallBack, View.OnClickListener {

	/** 返回，标题，筛选，帮助按钮 **/
	private TopTitleView topView;
	/** 用户投注明细 **/
	public LinearLayout betLeverageDetail;

	/** 网络出错，暂无数据 **/
	private View mNoDataView;
	/** 再次刷新 **/
	private TextView mTvRefreshAgain;
	/** 加载进度 **/
	private CustomProgress mCustomProgress;
	/** 详情滚动视图 **/
	public CustomScrollView scrollDetail;

	/** 战绩赛题时间 **/
	private TextView leverageRecordDetailTime;
	/** 战绩赛题标题 **/
	private TextView leverageRecordDetailSubject;
	/** 竞猜详情 我的选择 **/
	private TextView leverageRecordDetailAnswer;
	/** 竞猜详情 比赛结果 **/
	private TextView leverageRecordDetailMatchResult;
	/** 竞猜详情 竞猜消耗 **/
	private TextView leverageRecordDetailGuess;
	/** 竞猜详情 盈亏 **/
	private TextView leverageRecordDetailProfitLoss;
	/** 竞猜详情 盈亏计算公式 **/
	private TextView leverageRecordDetailProfitLossMethod;
	/** 竞猜详情 实际盈亏 **/
	private TextView leverageRecordDetailProfitLossTrue;
	/** 竞猜详情 补贴备注 **/
	private TextView leverageRecordDetailNote;

	/** 页面的请求方法 **/
	private LeverageGuessLiveZcRecordDetailTool tool;
	/** 投注ID标识 **/
	private String subjectBetId = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leverage_guess_live_record_details_ui);
		intViews();
		setOnclickListener();
		// The id must be read before the tool is built, because the tool gets it in its
		// constructor.
		getIntentDate();
		tool = new LeverageGuessLiveZcRecordDetailTool(this, subjectBetId);
		tool.setLeverageRecordDetailCallBack(this);
		// The result comes back asynchronously through queryLeverageRecordDetailSuccess or one of
		// the error callbacks.
		tool.getLeverageRecordDetailListURL();
	}

	private void getIntentDate() {
		Intent intent = getIntent();
		if (intent != null) {
			// subjectBetId stays null if there is no intent or the extra is missing.
			subjectBetId = intent.getStringExtra("leverageOptionId");
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		exit();
	}

	private void intViews() {
		topView = (TopTitleView) findViewById(R.id.topView_leverage_record_detail);
		scrollDetail = (CustomScrollView) findViewById(R.id.scroll_leverage_guess_record_detail);
		betLeverageDetail = (LinearLayout) findViewById(R.id.linear_betScroll_leverage_guess_record_detail);
		/**
		 * 暂无数据页面
		 */
		mNoDataView = findViewById(R.id.linear_no_data_view);
		mTvRefreshAgain = (TextView) findViewById(R.id.tv_leverage_guess_live_record_details_refresh_again);
		mCustomProgress = (CustomProgress) findViewById(R.id.mCustomProgress);
		/**
		 * 竞猜详情赋值
		 */
		leverageRecordDetailTime = (TextView) findViewById(R.id.tv_leverage_record_detail_time);
		leverageRecordDetailSubject = (TextView) findViewById(R.id.tv_leverage_record_detail_subject);
		leverageRecordDetailAnswer = (TextView) findViewById(R.id.tv_leverage_record_detail_my_answer);
		leverageRecordDetailMatchResult = (TextView) findViewById(R.id.tv_leverage_record_detail_match_result);
		leverageRecordDetailGuess = (TextView) findViewById(R.id.tv_leverage_record_detail_guess);
		leverageRecordDetailProfitLoss = (TextView) findViewById(R.id.tv_leverage_record_detail_profitLoss);
		leverageRecordDetailProfitLossMethod = (TextView) findViewById(R.id.tv_leverage_record_detail_profitLoss_method);
		leverageRecordDetailProfitLossTrue = (TextView) findViewById(R.id.tv_leverage_record_detail_profitLoss_true);
		leverageRecordDetailNote = (TextView) findViewById(R.id.tv_leverage_record_detail_note);

		/**
		 * 标题初始化
		 */
		topView.setTotalTopBg(R.color.control_guess_title);
		topView.setBackBg(R.drawable.control_title_back_zc);
		topView.setTxtTitleMiddleText("杠杆竞猜明细");
		topView.setTxtTitleMiddleDownShowOrNot(false);
		topView.setTxtRightPullDownShowOrNot(false);
		topView.setTxtRightHelpShowOrNot(false);
		topView.setOnTopBtnClickListener(this);
	}

	private void setOnclickListener() {
		/**
		 * 暂无数据页面响应
		 */
		mTvRefreshAgain.setOnClickListener(this);
	}

	private void exit() {
		this.finish();
		releaseBase();
	}

	/**
	 * 填充竞猜详情
	 * 
	 * @param leverDataInfo
	 */
	private void setText(LeverageGuessRecordDetail leverDataInfo) {
		leverageRecordDetailTime.setText(leverDataInfo.userBetTime);
		leverageRecordDetailSubject.setText(leverDataInfo.subjectName);
		leverageRecordDetailAnswer.setText(leverDataInfo.optName);
		// For the match result, isRight 0 and 3 both show "--", 1 shows rightOptName with null
		// turned into a non-null string, and any other code shows rightOptName with "--" as its
		// default.
		if (leverDataInfo.isRight == 0) {
			leverageRecordDetailMatchResult.setText("--");
		} else if (1 == leverDataInfo.isRight) {
			leverageRecordDetailMatchResult.setText(StringTool.getNotNullStr(leverDataInfo.rightOptName));
		} else if (3 == leverDataInfo.isRight) {
			leverageRecordDetailMatchResult.setText("--");
		} else {
			leverageRecordDetailMatchResult.setText(StringTool.getDefultNotNullStr(leverDataInfo.rightOptName, "--"));
		}
		leverageRecordDetailGuess.setText(String.valueOf(leverDataInfo.partakeCurrency));
		// Profit is hidden as "--" only when isRight is 0. Otherwise a negative amount is green
		// and zero or more is red, e.g. -50 shows "-50" in green.
		if (leverDataInfo.isRight == 0) {
			leverageRecordDetailProfitLoss.setText("--");
		} else {
			leverageRecordDetailProfitLoss.setText(String.valueOf(leverDataInfo.profitCurrency));
			if (leverDataInfo.profitCurrency < 0) {
				leverageRecordDetailProfitLoss.setTextColor(getResources().getColor(R.color.leverage_live_green));
			} else {
				leverageRecordDetailProfitLoss.setTextColor(getResources().getColor(R.color.leverage_live_red));
			}
		}

		String formulaStr = leverDataInfo.formulaStr;
		// A null formula leaves the view's layout text untouched.
		if (formulaStr != null)
			leverageRecordDetailProfitLossMethod.setText(formulaStr);
		// Actual profit follows the same rule as profit but uses winningCurrency: "--" for isRight
		// 0, green below zero, red otherwise.
		if (leverDataInfo.isRight == 0) {
			leverageRecordDetailProfitLossTrue.setText("--");
		} else {
			leverageRecordDetailProfitLossTrue.setText(String.valueOf(leverDataInfo.winningCurrency));
			if (leverDataInfo.winningCurrency < 0) {
				leverageRecordDetailProfitLossTrue.setTextColor(getResources().getColor(R.color.leverage_live_green));
			} else {
				leverageRecordDetailProfitLossTrue.setTextColor(getResources().getColor(R.color.leverage_live_red));
			}
		}
		int subsidy = leverDataInfo.subsidy;
		// The note is only filled for a non-zero subsidy, with the amount placed between the fixed
		// texts, e.g. 20 ends in "20猜豆". A zero subsidy leaves the layout's own text.
		if (subsidy != 0)
			leverageRecordDetailNote.setText("星河平台补贴" + subsidy + "猜豆");
	}

	// ================================按钮点击响应===================================
	@Override
	public void onClick(View v) {
		/**
		 * 再次刷新
		 */
		if (v.getId() == R.id.tv_leverage_guess_live_record_details_refresh_again) {
			// Rebuilds the tool if it is missing, then requests the same subjectBetId again.
			if (tool == null)
				tool = new LeverageGuessLiveZcRecordDetailTool(this, subjectBetId);
			tool.getLeverageRecordDetailListURL();
		}
	}

	@Override
	public void onTopBtnBackClick(View v) {
		exit();
	}

	@Override
	public void onTopBtnMiddleClick(View v) {
	}

	@Override
	public void onTopBtnPullDownClick(View v) {
	}

	@Override
	public void onTopBtnHelpClick(View v) {
	}

	@Override
	public void queryLeverageRecordDetailSuccess(LeverageGuessRecordDetail contentdata) {
		setText(contentdata);
	}

	@Override
	public void queryLeverageRecordDetailFail() {
	}

	@Override
	public void queryLeverageRecordDetailNetError() {
		// Network failure and an empty bean both show the same no-data view with its refresh-again
		// button.
		noDataViewVisbleOrGone(true);
	}

	@Override
	public void queryLeverageRecordDetailBeanNull() {
		noDataViewVisbleOrGone(true);
	}

	@Override
	public void queryLeverageRecordDetailHandleFirst() {
		// Called once the tool has handled the first response, to remove the loading spinner.
		progressGone();
	}

	@Override
	public void toastContent(String content) {
		UiTool.DisplayToast(context, content);
	}

	@Override
	public void noDataViewShowOrNot(boolean isShow) {
		noDataViewVisbleOrGone(isShow);
	}

	/**
	 * Progress加载消失
	 */
	private void progressGone() {
		if (mCustomProgress != null) {
			// Hides the spinner 100 ms later, through a runnable posted on the progress view
			// itself.
			mCustomProgress.postDelayed(new Runnable() {
				public void run() {
					mCustomProgress.setVisibility(View.GONE);
				}
			}, 100);
		}
	}

	private void noDataViewVisbleOrGone(boolean isVisble) {
		if (isVisble) {
			mNoDataView.setVisibility(View.VISIBLE);
		} else {
			mNoDataView.setVisibility(View.GONE);
		}
	}
}
