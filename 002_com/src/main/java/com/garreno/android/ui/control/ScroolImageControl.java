/*
 * Shows a flipping banner of images fetched from a list service and opens each banner's target
 * when tapped. bindLinearLayout sets up the ViewFlipper. getScroolImageList then starts a Net
 * request whose parsed TopGgListBean reaches scroolimageHandler as code 144. bindImageValues fills
 * the flipper from the ImageDB cache or by downloading each picture. A tap opens a viewer, calls
 * Tool.backToPrevUI, or fetches a news item (code 15) and shows it in a dialog.
 */
package com.garreno.android.ui.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.info.InfoDetailBean;
import com.garreno.android.data.info.TopGgListBean;
import com.garreno.android.sqldb.ImageDB;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.DesktopUI;
import com.garreno.android.xmlparser.info.InfoDetailParser;
import com.garreno.android.xmlparser.info.TopGgListParser;

import java.util.Vector;

public class ScroolImageControl extends LinearLayout {
	private View scrollImageView;

	// 滚动图片
	private ViewFlipper scrollTitleVF;

	/**
	 * Static and overwritten by every constructor and bindLinearLayout call, so all instances and
	 * the static openurl use whichever context was set last.
	 */
	public static Context context;

	private InfoDetailBean newsConBean;

	private TopGgListBean newsImageBean;

	private ProgressDialog newsListDialog = null;

	private Vector<TopGgListBean.NewsTitle> titleVector;

	/**
	 * Page number for the list request, sent alongside a page size of 10.
	 */
	private final int PN = 1;

	public TextView topdelimg;

	public ScroolImageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		ScroolImageControl.context = context;
	}

	public ScroolImageControl(Context context) {
		super(context);
		ScroolImageControl.context = context;
	}

	/**
	 * 绑定元素
	 */
	public void bindLinearLayout(Context context) {
		ScroolImageControl.context = context;
		scrollImageView = LayoutInflater.from(context).inflate(
				R.layout.scrollimage, null);
		addView(scrollImageView, new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		topdelimg = (TextView) scrollImageView.findViewById(R.id.delimagetop);
		// Stays hidden until at least one banner image is in the flipper.
		topdelimg.setVisibility(View.GONE);
		scrollTitleVF = (ViewFlipper) scrollImageView
				.findViewById(R.id.desktop_scrollImage);
		scrollTitleVF.setInAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_up_in));
		scrollTitleVF.setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_up_out));
		scrollTitleVF.startFlipping();
	}

	/**
	 * 获得滚动图片列表
	 */
	public void getScroolImageList() {
		// Asks for page 1 with 10 items of Config.newType; the result comes back as code 144.
		String url = TopGgListBean.getNewsTitleInfo(Config.newType, PN, 10);
		TopGgListParser newsTitleXmlHandler = new TopGgListParser();
		Net newsTitleNet = new Net(context, url, newsTitleXmlHandler,
				scroolimageHandler, 144);
		newsTitleNet.start();
	}

	/**
	 * 用浏览器打开链接
	 */
	public static void openurl(String str) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(str);
		intent.setData(content_url);
		// Starts an ACTION_VIEW intent, so the system chooses an app that can view the URI.
		context.startActivity(intent);
	}

	private Handler scroolimageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 144:
				newsImageBean = (TopGgListBean) msg.obj;
				newsTitleResult();
				break;

			case 15:
				newsConBean = (InfoDetailBean) msg.obj;
				// newsListDialog is assigned in getNewsDetailCon before its request starts, so it
				// is set by the time code 15 arrives.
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
		if (newsImageBean != null) {
			String respCode = newsImageBean.getRespCode();
			// A missing bean or a respCode other than ok leaves the flipper as it was.
			if (respCode != null && respCode.equalsIgnoreCase(Config.respCode_ok)) {
				bindImageValues();
			}
		}
	}

	// 绑定图片列表
	private void bindImageValues() {
		final ImageDB imagedb = new ImageDB(context);
		titleVector = newsImageBean.getNewsTitleList();
		int size = titleVector.size();
		if (size > 0) {
			// Loads the cached bitmaps, keyed by picture URL, into the shared Config.vbittopgg
			// before deciding which images need downloading.
			Config.vbittopgg = imagedb.getData();
			scrollTitleVF.removeAllViews();
			// With one image, flipping stops so the single view stays still. With two or more, it
			// flips.
			if (size == 1) {
				scrollTitleVF.stopFlipping();
			} else {
				scrollTitleVF.startFlipping();
			}
			for (int i = 0; i < size; i++) {
				final String urldo = titleVector.elementAt(i).getActionurl();
				final String url = titleVector.elementAt(i).getPigurl();
				final String urltype = titleVector.elementAt(i).getActiontype();
				
				final ImageView tv = new ImageView(context);
				if (Config.vbittopgg.get(url) != null) {
					tv.setImageBitmap(Config.vbittopgg.get(url));
					tv.setScaleType(ImageView.ScaleType.FIT_XY);
					tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							if (null != urldo) {
								// Action type "0" opens the URL in a viewer. "1" passes it to
								// Tool.backToPrevUI with 1. "2" treats it as a news id and loads
								// its detail. Any other type does nothing.
								if (urltype.equals("0")) {
									openurl(urldo);
								} else if (urltype.equals("1")) {
									Tool.backToPrevUI((Activity) context, urldo, 1);
								} else if (urltype.equals("2")) {
									getNewsDetailCon(urldo);
								}
							}
						}
					});

					scrollTitleVF.addView(tv, new LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

				} else {
					// Each download gets its own handler, so the reply reaches the ImageView and
					// URL captured in this iteration.
					Handler subDataHandler = new Handler() {
						public void handleMessage(Message msg) {
							// 获得数据，显示数据
							if (msg.what == 56) {
								Bitmap bm = (Bitmap) msg.obj;
								// A null bitmap is still added as a blank, clickable view, but it
								// is not written to ImageDB.
								tv.setImageBitmap(bm);
								if (null != bm) {
									imagedb.createData(url, bm);
								}
								tv.setScaleType(ImageView.ScaleType.FIT_XY);
								tv.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View view) {
										if (null != urldo) {
											if (urltype.equals("0")) {
												openurl(urldo);
											} else if (urltype.equals("1")) {
												Tool.backToPrevUI((Activity) context, urldo, 1);
											} else if (urltype.equals("2")) {
												getNewsDetailCon(urldo);
											}
										}
									}
								});

								// Each downloaded image is appended when its download finishes.
								// Downloaded images therefore follow the cached ones, in arrival
								// order rather than list order.
								scrollTitleVF.addView(tv, new LayoutParams(
										LayoutParams.FILL_PARENT,
										LayoutParams.FILL_PARENT));
								topdelimg.setVisibility(View.VISIBLE);
							}
						}
					};
					Net neturl = new Net(context, url, subDataHandler, 56);
					neturl.start();
				}

			}
			// Only cached images are added by this point. Downloaded images show topdelimg when
			// they arrive.
			if (scrollTitleVF.getChildCount() > 0){
				topdelimg.setVisibility(View.VISIBLE);
			}
		}else{
			// An empty list stops flipping but keeps whatever views were already shown.
			scrollTitleVF.stopFlipping();
		}
	}

	// 获取需要显示的新闻内容
	private void getNewsDetailCon(String titleId) {
		// The progress dialog can be cancelled by the user. Otherwise it is dismissed when the
		// code-15 reply reaches scroolimageHandler.
		newsListDialog = ProgressDialog.show(context, "",
				getResources().getString(R.string.connection), true, true);
		String url = InfoDetailBean.getNewsConInfo(titleId);
		InfoDetailParser newsConXmlHandler = new InfoDetailParser();
		Net newsConNet = new Net(context, url, newsConXmlHandler,
				scroolimageHandler, 15);
		newsConNet.start();
	}

	// 新闻内容
	private void newsConResult() {
		if (newsConBean != null) {
			String respCode = newsConBean.getRespCode();
			// Response codes other than ok and fail end here without any message to the user.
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
							// Left empty: the Close button only dismisses the dialog, which
							// AlertDialog does by default.
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						}).create().show();
	}
}
