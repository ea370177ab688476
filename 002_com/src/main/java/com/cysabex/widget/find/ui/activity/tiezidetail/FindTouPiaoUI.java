/*
 * Shows a screen for creating or editing a vote, seeded from the JSON "touPiaoContent" intent
 * extra or from a new TouPiaoBean. The single/multi selectors, the expiry-day picker and the
 * option editor all write into the one shared tpBean. Confirm checks that there are at least two
 * options, serializes tpBean to JSON and sends it on the "find_fatie_toupiao_content" local
 * broadcast. Delete sends the same action without the extra. Either path then closes the screen.
 */
package com.cysabex.widget.find.ui.activity.tiezidetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.domain.detail.TouPiaoBean;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.cysabex.widget.find.ui.view.TouPiaoView;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * 发起投票的界面
 */
public class FindTouPiaoUI extends BaseUI {
	private View ll_delete_container;
	private TextView delete;
	private TextView tv_confirm;
	private TextView tv_cancle;
	private TextView tv_title;
	/** 过期时间选择器 */
	private TextView expSelector;
	/** 单选 */
	private TextView singleOption;
	/** 多选 */
	private TextView multiOption;
	/** 自定义的投票内容编辑view */
	private TouPiaoView touPiaoView;

	/**
	 * The bean being edited, shared by every listener; after getIntents it is never null, and
	 * confirm sends it as JSON.
	 */
	private TouPiaoBean tpBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before getIntents, because getIntents writes into the views it looks
		// up.
		initViews();
		getIntents();
	}

	/**
	 * Shows the delete container only when the extra is non-empty and parses; an empty extra or a
	 * parse error hides it.
	 */
	public void getIntents() {
		String touPiaoContent = getIntent().getStringExtra("touPiaoContent");
		if (StringTool.isNotNull(touPiaoContent)) {
			// 能收到投票的数据则说明当前投票能被删除
			ll_delete_container.setVisibility(View.VISIBLE);
			try {
				tpBean = JSON.parseObject(touPiaoContent, TouPiaoBean.class);
			} catch (Exception e) {
				DebugLog.logInfo("fxj", "发起投票界面解析投票数据出错了..");
				// 解析失败，用户无法修改当前投票,因此隐藏删除按钮
				ll_delete_container.setVisibility(View.GONE);
			}
		} else {
			// 收不到投票的数据则说明当前投票不能被删除
			ll_delete_container.setVisibility(View.GONE);
		}
		// Reached with tpBean still null when the extra is missing or unparsable, so a fresh bean
		// supplies the default mode, interval and options.
		if (tpBean == null) {
			tpBean = new TouPiaoBean();
		}
		// isMultipleVote of 1 selects multi and any other value selects single; setSelectorState
		// then writes back exactly 0 or 1.
		setSelectorState(tpBean.isMultipleVote == 1 ? multiOption : singleOption);
		expSelector.setText(tpBean.interval + "天");
		// 设置投票数据.
		touPiaoView.setContent(tpBean.voteOptionList);
	}

	private void initViews() {
		setContentView(R.layout.find_fatie_toupiao_ui);
		tv_confirm = (TextView) findViewById(R.id.tv_fabiao);
		tv_cancle = (TextView) findViewById(R.id.tv_quxiao);
		tv_title = (TextView) findViewById(R.id.tv_ui_type);
		ll_delete_container = findViewById(R.id.ll_delete_container);
		delete = (TextView) ll_delete_container.findViewById(R.id.delete);

		// Replaces the paint flags with underline only, so the delete text is drawn underlined.
		delete.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		touPiaoView = (TouPiaoView) findViewById(R.id.touPiaoView);
		expSelector = (TextView) findViewById(R.id.tv_exp);
		singleOption = (TextView) findViewById(R.id.tv_single);
		multiOption = (TextView) findViewById(R.id.tv_multi);

		tv_confirm.setText("确认");
		tv_cancle.setText("取消");
		tv_title.setText("发起投票");

		setClickListener();
	}

	/** 设置单选和多选的选中状态 */
	private void setSelectorState(View v) {

		// Views other than the two option views fall through both branches and change nothing.
		if (v == singleOption) {
			// 单选选中了
			singleOption.setSelected(true);
			singleOption.setTextColor(Color.WHITE);
			multiOption.setSelected(false);
			multiOption.setTextColor(Color.parseColor("#333333"));

			// 设置此时投票为单选模式
			tpBean.isMultipleVote = 0;
		} else if (v == multiOption) {
			// 多选选中了
			multiOption.setSelected(true);
			multiOption.setTextColor(Color.WHITE);
			singleOption.setSelected(false);
			singleOption.setTextColor(Color.parseColor("#333333"));

			// 设置此时投票为多选模式
			tpBean.isMultipleVote = 1;
		}
	}

	private void setClickListener() {
		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FindTouPiaoUI.this.finish();
			}
		});
		tv_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<TouPiaoBean.OptionBean> options = touPiaoView.getContent();
				// With a null list or fewer than two options, the screen stays open and tpBean is
				// left unchanged.
				if (options == null || options.size() < 2) {
					UiTool.DisplayToast(context, "最少需要两个选项");
				} else {
					tpBean.voteOptionList = options;
					// The options are stored in tpBean first so the serialized JSON includes them
					// alongside the mode and interval.
					String jsonTouPiaoData = JSON.toJSONString(tpBean);
					Log.d("fxj", "投票数据:" + jsonTouPiaoData);
					Intent intent = new Intent("find_fatie_toupiao_content");
					intent.putExtra("touPiaoContent", jsonTouPiaoData);
					// Receivers of this action get the vote JSON under "touPiaoContent".
					LocalLocalReceiverTool.notifyegisMsg(context.getApplicationContext(), intent);
					FindTouPiaoUI.this.finish();
				}

			}
		});
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The second button, "确定", maps to onSecondClick below; the first button only
				// dismisses.
				PopwidnowBean popwindowBean = new PopwidnowBean("确认删除投票吗?", "取消", "确定");
				CommonPopwindow.showTwoBtnPopWindow(context, popwindowBean);
				popwindowBean.onBtnClick = new CommonPopwindow.OnBtnClick() {
					@Override
					public void onSecondClick() {
						// 删除投票,发送删除投票的广播
						Intent intent = new Intent("find_fatie_toupiao_content");
						// This intent has no "touPiaoContent" extra, which is what separates a
						// delete from a confirm for the same action.
						LocalLocalReceiverTool.notifyegisMsg(context, intent);
						FindTouPiaoUI.this.finish();
					}

					@Override
					public void onFirstClick() {

					}
				};
			}
		});
		singleOption.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setSelectorState(v);
			}
		});
		multiOption.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setSelectorState(v);
			}
		});
		// Builds the picker entries "1" through "31", one for each allowed number of days.
		String[] titles = new String[31];
		for(int i=0;i<31;i++){
			titles[i] = (i+1)+"";
		}

		// The click target is the expiry text's parent, so the whole row opens the picker.
		View v = (View) expSelector.getParent();
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PopwidnowBean popwindowBean = new PopwidnowBean(titles);
				CommonPopwindow.showNewSelectPopWindow(context, popwindowBean);
				popwindowBean.onNewItemClick = new CommonPopwindow.OnNewItemClick() {

					@Override
					public void onOtherItemClick(View view, String title) {

						// The cancel entry is ignored, and a title that fails to parse leaves the
						// interval as it was; picking "7" sets interval to 7 and shows "7天".
						if (!"取消".equals(title)) {
							try {
								int day = Integer.parseInt(title);
								tpBean.interval = day;
								expSelector.setText(title+"天");
							} catch (Exception e) {
							}
						}

					}
				};
			}
		});
	}

}
