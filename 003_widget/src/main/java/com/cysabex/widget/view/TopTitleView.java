/*
 * Builds a title bar by inflating one layout into itself and caching its views. Setters change the
 * bar's background color, the button backgrounds, the title text and whether three icons are
 * shown. The back button, the middle title block, the right pull-down and the help block all click
 * into onClick. onClick picks the matching OnTopBtnClickListener method by view id and passes the
 * clicked view along.
 */
package com.cysabex.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.scorelive.R;

public class TopTitleView extends LinearLayout implements OnClickListener {
	/**
	 * 按钮回调接口
	 *
	 */
	public interface OnTopBtnClickListener {
		void onTopBtnBackClick(View v);//左上角返回按钮

		void onTopBtnMiddleClick(View v);//顶部标题

		void onTopBtnPullDownClick(View v);//右上角下拉列表

		void onTopBtnHelpClick(View v);//右上角帮助
	}

	private OnTopBtnClickListener listener;
	/**
	 * txtTitleMiddleDown and txtRightHelp are only styled and shown or hidden; clicks on the
	 * middle title and on help are handled through linearTitleMiddle and linearhelp instead.
	 */
	private TextView txtTitleMiddle, txtTitleMiddleDown, txtRightPullDown,
			txtRightHelp;
	private TextView mTvGoBack;
	private LinearLayout linearTitleMiddle;
	private LinearLayout linearhelp;
	private RelativeLayout relativeLayoutTotalTop;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public TopTitleView(Context context) {
		super(context);
		getView(context);
	}

	public TopTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context);
	}

	private void getView(Context context) {
		initViews(context);
	}

	/**
	 * 初始化状态栏组件
	 * 
	 * @param context
	 */
	private void initViews(Context context) {
		// attachToRoot true puts the layout's views under this view, so the lookups that follow
		// must come after this call.
		LayoutInflater.from(context).inflate(R.layout.guess_top_title_view,
				this, true);

		relativeLayoutTotalTop = (RelativeLayout) findViewById(R.id.relativeLayout_top);

		mTvGoBack = (TextView) findViewById(R.id.txtBack_top);
		linearTitleMiddle = (LinearLayout) findViewById(R.id.linear_title_middle);

		txtTitleMiddle = (TextView) findViewById(R.id.text_title_middle);// 中间标题
		txtTitleMiddleDown = (TextView) findViewById(R.id.text_title_down_middle);// 中间下拉列表按钮

		txtRightPullDown = (TextView) findViewById(R.id.pull_down_list_top);// 右边下拉列表按钮

		txtRightHelp = (TextView) findViewById(R.id.txtBack_help);
		linearhelp=(LinearLayout) findViewById(R.id.linear_help);
		setOnClickLister();

	}

	/**
	 * 设置监听
	 */
	private void setOnClickLister() {
		// Each view that onClick has a branch for is registered here.
		mTvGoBack.setOnClickListener(this);
		linearTitleMiddle.setOnClickListener(this);
		txtRightPullDown.setOnClickListener(this);
		linearhelp.setOnClickListener(this);
	}

	/**
	 * 设置顶部栏背景色
	 * 
	 * @param colorString
	 */
	public void setTotalTopBg(int colorString) {
		// The argument is a color resource id resolved here, not a color value; an id with no
		// matching color resource makes getColor throw Resources.NotFoundException.
		relativeLayoutTotalTop.setBackgroundColor(getResources().getColor(
				colorString));
	}

	/**
	 * 设置返回按钮背景
	 * 
	 * @param drawableString
	 */
	public void setBackBg(int drawableString) {
		mTvGoBack.setBackgroundResource(drawableString);
	}

	/**
	 * 设置中间标题
	 * 
	 * @param textName
	 */
	public void setTxtTitleMiddleText(String textName) {
		txtTitleMiddle.setText(textName);
	}

	/**
	 * 设置中间标题的imageview的样式
	 * 
	 * @param drawableString
	 */
	public void setTxtTitleMiddleDownBg(int drawableString) {
		txtTitleMiddleDown.setBackgroundResource(drawableString);
	}

	/**
	 * 设置中间标题的imageview是否显示
	 * 
	 * @param isShow
	 */
	public void setTxtTitleMiddleDownShowOrNot(boolean isShow) {
		// Hiding uses GONE, so the icon also gives up its space in the layout.
		if (isShow) {
			txtTitleMiddleDown.setVisibility(VISIBLE);
		} else {
			txtTitleMiddleDown.setVisibility(GONE);
		}
	}

	/**
	 * 设置右侧下拉列表的imageview样式
	 * 
	 * @param drawableString
	 */
	public void setTxtRightPullDownBg(int drawableString) {
		txtRightPullDown.setBackgroundResource(drawableString);
	}

	/**
	 * 设置右侧帮助的imageview样式
	 * 
	 * @param drawableString
	 */
	public void setTxtRightHelpBg(int drawableString) {
		txtRightHelp.setBackgroundResource(drawableString);
	}

	/**
	 * 设置右下拉列表的imageViews是否显示
	 * 
	 * @param isShow
	 */
	public void setTxtRightPullDownShowOrNot(boolean isShow) {
		if (isShow) {
			txtRightPullDown.setVisibility(VISIBLE);
		} else {
			txtRightPullDown.setVisibility(GONE);
		}
	}

	/**
	 * 设置帮助的imageViews是否显示
	 * 
	 * @param isShow
	 */
	public void setTxtRightHelpShowOrNot(boolean isShow) {
		if (isShow) {
			txtRightHelp.setVisibility(VISIBLE);
		} else {
			txtRightHelp.setVisibility(GONE);
		}
	}
	/**
	 * A null argument is ignored, so an existing listener cannot be cleared this way and stays
	 * active.
	 */
	public void setOnTopBtnClickListener(OnTopBtnClickListener listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks before a listener is set do nothing. Example: a click on the view with id
		// linear_help fails the three earlier tests and calls onTopBtnHelpClick with that view.
		if (listener != null) {
			if (v.getId() == R.id.txtBack_top) {
				listener.onTopBtnBackClick(v);
			} else if (v.getId() == R.id.linear_title_middle) {
				listener.onTopBtnMiddleClick(v);
			} else if (v.getId() == R.id.pull_down_list_top) {
				listener.onTopBtnPullDownClick(v);
			} else if(v.getId() == R.id.linear_help){
				listener.onTopBtnHelpClick(v);
			}
		}
	}

}
