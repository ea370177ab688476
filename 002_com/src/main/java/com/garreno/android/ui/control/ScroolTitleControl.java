/*
 * Shows a vertically flipping ticker of news titles and, when one is tapped, loads that article
 * and shows it in a dialog. bindLinearLayout sets up the ViewFlipper. getScroolNewsList requests
 * the first 10 titles; the parsed InfoListBean reaches scroolTitleHandler as code 14 and becomes
 * one TextView per title. A tap requests the article by id. The reply returns as code 15, closes
 * the progress dialog, and shows either the content or a network-error toast.
 */
package com.garreno.android.ui.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.info.InfoDetailBean;
import com.garreno.android.data.info.InfoListBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.DesktopUI;
import com.garreno.android.xmlparser.info.InfoDetailParser;
import com.garreno.android.xmlparser.info.InfoListParser;

import java.util.Vector;

public class ScroolTitleControl extends LinearLayout {
	private View scrollTitleView;

	// 滚动字幕
	private ViewFlipper scrollTitleVF;

	private Context context;

	private InfoDetailBean newsConBean;

	private InfoListBean newsTitleBean;

	private ProgressDialog newsListDialog = null;

	private Vector<InfoListBean.NewsTitle> titleVector;

	private final int PN = 1;

	public ScroolTitleControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ScroolTitleControl(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 绑定元素
	 */
	public void bindLinearLayout(Context context) {
		// Replaces the constructor's context, so dialogs and requests use whichever context was
		// bound last.
		this.context = context;
		scrollTitleView = LayoutInflater.from(context).inflate(
				R.layout.scrolltitle, null);
		addView(scrollTitleView, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		scrollTitleVF = (ViewFlipper) scrollTitleView
				.findViewById(R.id.desktop_scrollTitle);
		scrollTitleVF.setInAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_up_in));
		scrollTitleVF.setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_up_out));
		scrollTitleVF.startFlipping();
	}

	/**
	 * 获得新闻列表
	 */
	public void getScroolNewsList() {
		// Requests page 1 with 10 items of Config.newType; the parsed list returns as code 14.
		String url = InfoListBean.getNewsTitleInfo(Config.newType, PN, 10);
		InfoListParser newsTitleXmlHandler = new InfoListParser();
		Net newsTitleNet = new Net(context, url, newsTitleXmlHandler,
				scroolTitleHandler, 14);
		newsTitleNet.start();
	}

	private Handler scroolTitleHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 14:
				newsTitleBean = (InfoListBean) msg.obj;
				newsTitleResult();
				break;

			case 15:
				newsConBean = (InfoDetailBean) msg.obj;
				// Set by getNewsDetailCon before its request starts, so it exists when code 15
				// arrives.
				newsListDialog.dismiss();
				newsConResult();
				break;

			default:
				break;
			}
		}
	};

	// 标题列表信息
	private void newsTitleResult() {
		if (newsTitleBean != null) {
			String respCode = newsTitleBean.getRespCode();
			// A null bean or a respCode other than ok leaves the current titles in place.
			if (respCode != null && respCode.equalsIgnoreCase(Config.respCode_ok)) {
				bindNewsValues();
			}
		}
	}

	// 绑定新闻列表
	private void bindNewsValues() {
		titleVector = newsTitleBean.getNewsTitleList();
		int size = titleVector.size();
		// An empty list also keeps the previous titles and the flipping state.
		if (size > 0) {
			scrollTitleVF.removeAllViews();
			for (int i = 0; i < size; i++) {
				String title = titleVector.elementAt(i).getTitle();
				// Captured per title, so each click requests its own article id.
				final String id = titleVector.elementAt(i).getId();
				TextView tv = new TextView(context);
				tv.setText(title);
				tv.setTextColor(getResources().getColor(R.color.labelTxt));
				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						getNewsDetailCon(id);
					}
				});
				tv.setGravity(Gravity.CENTER);
				scrollTitleVF.addView(tv, new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			}
		}
	}

	// 获取需要显示的新闻内容
	private void getNewsDetailCon(String titleId) {
		// The progress dialog can be cancelled by the user. Otherwise it is dismissed by the
		// code-15 case in scroolTitleHandler, not by this method.
		newsListDialog = ProgressDialog.show(context, "",
				getResources().getString(R.string.connection), true, true);
		String url = InfoDetailBean.getNewsConInfo(titleId);
		InfoDetailParser newsConXmlHandler = new InfoDetailParser();
		Net newsConNet = new Net(context, url, newsConXmlHandler,
				scroolTitleHandler, 15);
		newsConNet.start();
	}

	// 新闻内容
	private void newsConResult() {
		if (newsConBean != null) {
			String respCode = newsConBean.getRespCode();
			// respCode values other than ok and fail end here without any message to the user.
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				displayNewsConDialog();
			} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
				Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
			}
		} else {
			Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
		}
	}

	// 显示新闻内容对话框
	private void displayNewsConDialog() {
		new AlertDialog.Builder(context)
				.setTitle(newsConBean.getTitle())
				.setMessage(newsConBean.getContent())
				.setPositiveButton(
						getResources().getString(R.string.more),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// The More button hands off to Tool.forwardTarget with "2" and
								// DesktopUI's request codes.
								Tool.forwardTarget((Activity) context, "2",
										DesktopUI.requestCode, null,
										DesktopUI.requestCode_push,
										DesktopUI.class);
							}
						})
				.setNegativeButton(
						getResources().getString(R.string.close),
						new DialogInterface.OnClickListener() {
							// Left empty: Close only dismisses the dialog, which AlertDialog does
							// by default.
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						}).create().show();
	}
}
