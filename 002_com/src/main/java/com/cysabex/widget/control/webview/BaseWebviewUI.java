/*
 * Hosts a web page in an Activity and links it to the app's native screens. initView builds the
 * title bar and configures the WebView, adds two JavaScript bridges on API 17 and above, decorates
 * the URL, and writes the logged-in session id as a cookie before loading.
 * WebviewClient.shouldOverrideUrlLoading handles every navigation: special schemes and known path
 * fragments go to native screens, and the rest load in the same view. MyWebChromeClient writes
 * load progress into the shared num field, which the handler reads to drive the swipe-refresh
 * spinner, and it keeps the page title for sharing. Share values from the page arrive through
 * MyAndroidJs, are stored on the main thread, and end in sharePage, which subclasses fill in.
 */
package com.cysabex.widget.control.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.member.util.UserTool;
import com.velteren.share.OnShareCallback;
import com.velteren.share.ShareBean;
import com.cysabex.widget.control.share.Md5Util;
import com.cysabex.widget.control.share.ShareManager;
import com.cysabex.widget.user.AppResources;

/**
 * webview基础界面
 */
@SuppressWarnings("deprecation")
public class BaseWebviewUI extends BaseUI {
	/* 基本参数 */
	/** 加载的URL */
	protected String loadUrl;
	/** 进入来源 */
	protected String type;
	/** 加载的URL --上一次 */
	protected String lastUrl;
	/** 网页标题 */
	protected String webTitle;
	/** 网页内容 */
	protected String webContent;
	/** 分享的url */
	protected String shareUrl;

	/* 根据参数设置功能 */
	/** 活动编号 */
	protected String mActId;
	/** 中奖活动url */
	protected String mNotifyUrl;
	/** 中奖类型 */
	protected String mNotifyType;
	/** 提示内容 */
	protected String mNotifyStr;

	/** 窗体分享标题 */
	protected String mShareTitle;
	/** 窗体分享图片 */
	protected String mShareImgUrl;
	/** 分享成功后的返回url */
	protected String mShareReturnUrl;

	/* 控件 */
	/** 包含webview的刷新控件 */
	protected SwipeRefreshLayout swipeLayout;
	/** 加载webview */
	protected WebView webView;
	/** 加载webviewTask */
	protected WebviewTask webViewTask;
	/** 标题关闭按钮 */
	protected TextView txtClose;
	/** 标题返回 */
	protected View txtBack;
	/** 标题信息 */
	protected TextView txtTitle;
	/** 标题栏太线 */
	protected View txtTitleLine;
	/** 标题头 */
	protected View viewTitle;
	/** 右边视图 */
	protected View viewTitleRight;
	/** 右边弹出视图 */
	protected View viewTitleRightPop;
	/** 右边弹出视图:分享 */
	protected View viewShare;
	/** 右边弹出视图:刷新 */
	protected View viewRefresh;

	/* 实例对象 */
	public Handler mHandler;

	/* 字段 */
	protected int num = 0; // 加载进度
	/** 记录跳页次数 **/
	protected int jumpPageCount = 0; // 跳页面次数
	/** 是否能刷新,控制上拉更新 */
	protected boolean isCanFresh = false;

	/* 处理 */
	protected Handler handler = new Handler() {
		// Message 0 stops the spinner unconditionally. Message 1 compares the stored progress: at
		// 100 the spinner stops, and below that it starts if it is not already running. For
		// example, progress 45 shows the spinner and progress 100 hides it. Other what values are
		// ignored.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if (swipeLayout != null) {
					swipeLayout.setRefreshing(false);
				}
				break;
			case 1:
				if (swipeLayout != null) {
					// num is written by onProgressChanged, so this reads the latest progress when
					// the message is handled, not the value at the moment it was sent.
					if (num == 100) {
						swipeLayout.setRefreshing(false);
					} else {
						if (!swipeLayout.isRefreshing()) {
							swipeLayout.setRefreshing(true);
						}
					}
				}
				break;
			}
		};
	};
	/** 待上传的消息 **/
	public ValueCallback<Uri> mUploadMessage;
	/**
	 * Request code that openFileChooser starts with and onActivityResult matches against. Both
	 * sides read this same field.
	 */
	public int FILECHOOSER_RESULTCODE = 10;

	/* 内部类 */
	/**
	 * 自定义webViewClient类 设置js提交后返回的url
	 */
	public final class WebviewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Runs on every page start rather than once at setup, so each new page begins without
			// those interfaces.
			removeAccessibility();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Skips counting when the views are not set up.
			if (webView == null || txtClose == null) {
				return;
			}

			// Counts every finished load, including reloads and redirects. The close button
			// appears only from the second finish onward and only when there is history to go back
			// to, and nothing here hides it again.
			jumpPageCount++;
			if (txtClose != null && txtClose.getVisibility() != View.VISIBLE
					&& jumpPageCount > 1 && webView.canGoBack()) {
				txtClose.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				// The casts below assume the hosting activity is a BaseWebviewUI or a WebviewUI.
				// Any exception in the branches is caught at the end, and the method still returns
				// true.
				final Activity mAct = context;
				DebugLog.logInfo("wapJump url: " + url);
				// 即时竞猜分享
				if (url.startsWith("objc://fenXiangForGuessLive")) {
					if (AcpConfig.S_shareFlag) {
						((BaseWebviewUI) mAct).guessLiveShare();
					}
				} else if (url.startsWith(AcpConfig.S_urlCydatix + "/t/down.do?type=1")) {
					// Download links open outside the app.
					ActivityTool.toOutUrl(mAct, url);
				} else if (url.contains("/m/login.do")) {
					// Only the password-change tip page stays in the WebView. Every other login
					// URL opens the native login screen instead.
					if (url.contains("m/login.do?tips=uppwd")) {
						view.loadUrl(url);
					} else {
						ActivityTool.toLoginUi(mAct);
					}
				} else if (url.contains("register.do")) {
					// 注册
					ActivityTool.toHostNativeByUikey(
							ActivityTool.getDlActivity(mAct, 0),
							"uikey_user_regis");
				} else if (url.contains("completeUserInfo.do")) {// 完善资料
					// The native screen is used only for a logged-in user. Otherwise the URL loads
					// in place.
					if (UserTool.isLogin()) {
						ActivityTool.toHostNativeByUikey(
								ActivityTool.getDlActivity(mAct, 0),
								"uikey_user_subinfo");
					} else {
						view.loadUrl(url);
					}
				} else if (url.contains("jxCharge.do")) {// 充值
					if (UserTool.isLogin()) {
						ActivityTool.toHostNativeByUikey(mAct,
								"uikey_user_charge");
					} else {
						view.loadUrl(url);
					}
				} else if (url.startsWith("SinaLottery://gameId=")) {// 投注
					String lotteryId = url.substring((url.indexOf("=") + 1));
					if (LotteryTypeTool.S_LotteryUiConfigMap.containsKey(lotteryId)) {
						LotteryTypeTool.toLotteryById(mAct, new ParamBean(lotteryId, null));
					}
				} else if (url.startsWith("objc://doJsFun/")) {// 投注
					String lotteryId = url.substring(url.indexOf("objc://doJsFun/")
							+ "objc://doJsFun/".length());
					if (LotteryTypeTool.S_LotteryUiConfigMap.containsKey(lotteryId)) {
						LotteryTypeTool.toLotteryById(mAct, new ParamBean(lotteryId, null));
					}
				} else if (url.contains("/b/") || url.contains("/bet/")) {// 投注
					DebugLog.logInfo("包含: /b/ 或 /bet/");
					if (url.contains("ssq.do") || url.contains("ssq!random.do")) {// 双色球
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("101", null));
					} else if (url.contains("dlt.do") || url.contains("dlt!random.do")) {// 大乐透
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("201", null));
					} else if (url.contains("fc3d.do") || url.contains("fc3d!random.do")) {// 福彩3D
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("102", null));
					} else if (url.contains("gxk3.do")) {// 广西快三
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("316", null));
					} else if (url.contains("hbk3.do")) {// 湖北快三
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("317", null));
					} else if (url.contains("ahk3.do")) {// 安徽快三
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("315", null));
					} else if (url.contains("jsk3.do")) {// 江苏快三
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("311", null));
					} else if (url.contains("k3.do")) {// 快三
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("308", null));
					} else if (url.contains("gd11x5.do")) {// 广东11选5
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("305", null));
					} else if (url.contains("jxdlc.do")) {// 江西快乐彩
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("304", null));
					} else if (url.contains("cq11x5.do")) {// 重庆11选5
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("309", null));
					} else if (url.contains("qyc.do")) {
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("310", null));
					} else if (url.contains("sd11x5.do")) {// 山东11选5
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("303", null));
					} else if (url.contains("qlc.do")) {// 七乐彩
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("104", null));
					} else if (url.contains("qxc.do")) {// 七星彩
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("204", null));
					} else if (url.contains("pl3.do") || url.contains("pl3!random.do")) {// 排列3
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("202", null));
					} else if (url.contains("pl5.do") || url.contains("pl5!random.do")) {// 排列5
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("203", null));
					} else if (url.contains("cqssc.do") || url.contains("cqssc!random.do")) {// 重庆时时彩
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("301", null));
					} else if (url.contains("jxssc.do") || url.contains("jxssc!random.do")) {// 江西时时彩
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("307", null));
					} else if (url.contains("zchome.do") || url.contains("zcmain.do") || url.contains("zc.do")
							|| url.contains("zcMix!home.do") || url.contains("zcdg.do")) {// 足彩
						// isDanGuan is true when the URL carries "gfty=1". The native screen opens
						// when no play type is found or the play type is one this lottery
						// recognises. Any other play type keeps the page in the WebView.
						ParamBean paramBean = new ParamBean("407", null);
						paramBean.isDanGuan = url.contains("gfty=1");
						paramBean.playType = WebUrlTool.getPlayTypeFromUrl(url);
						DebugLog.logInfo("JCZQ----paramBean.playType:" + paramBean.playType + " paramBean.isDanGuan:"
								+ paramBean.isDanGuan);
						// A null playType counts as a match, so a bare football URL still opens
						// natively.
						if (paramBean.playType == null || LotteryTypeTool.isJczq(paramBean.playType)) {
							LotteryTypeTool.toLotteryById(mAct, paramBean);
						} else {
							view.loadUrl(url);
						}
					} else if (url.contains("lchome.do") || url.contains("lcmain.do") || url.contains("lcMix!home.do")
							|| url.contains("lc.do")) {// 篮彩
						// Same rule as the football branch, checked with isJclq. The "jxdlc.do"
						// branch above also contains "lc.do", so it has to be tested first.
						ParamBean paramBean = new ParamBean("406", null);
						paramBean.isDanGuan = url.contains("gfty=1");
						paramBean.playType = WebUrlTool.getPlayTypeFromUrl(url);
						DebugLog.logInfo("LC----paramBean.playType:" + paramBean.playType + " paramBean.isDanGuan:"
								+ paramBean.isDanGuan);
						if (paramBean.playType == null || LotteryTypeTool.isJclq(paramBean.playType)) {
							LotteryTypeTool.toLotteryById(mAct, paramBean);
						} else {
							view.loadUrl(url);
						}
					} else if (url.contains("bdhome.do") || url.contains("bdmain.do") || url.contains("bd.do")) {// 北单
						// Same as the branches above but with no single-match flag. The play type
						// is checked with isBjdc.
						ParamBean paramBean = new ParamBean("405", null);
						paramBean.playType = WebUrlTool.getPlayTypeFromUrl(url);
						if (paramBean.playType == null || LotteryTypeTool.isBjdc(paramBean.playType)) {
							LotteryTypeTool.toLotteryById(mAct, paramBean);
						} else {
							view.loadUrl(url);
						}
					} else if (url.contains("sfc.do") || url.contains("sf14.do")) {// 胜负彩
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("401", null));
					} else if (url.contains("sfr9.do")) {// 任九场
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("402", null));
					} else if (url.contains("dcsf.do") || url.contains("dcsfmain.do")) {// 单场胜负
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("470", null));
					} else if (url.contains("klpk.do")) {// 快乐扑克3
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("314", null));
					} else if (url.contains("xysc/index.do")) {// 幸运赛车
						LotteryTypeTool.toLotteryById(mAct, new ParamBean("313", null));
					} else {
						view.loadUrl(url);
					}
				} else if (url.startsWith("objc://fenXiang")) {// 原生调用h5分享 [S]
					if (AcpConfig.S_shareFlag) {
						// setShareUrl must run first, because setH5ShareParams reads the shareUrl
						// field that it fills.
						WebviewUI mAct_webview = (WebviewUI) mAct;
						mAct_webview.setShareUrl();
						mAct_webview.setH5ShareParams();
					}
				} else if (url.startsWith("objc://noback")) {// 原生调用h5分享 [E]
					// Closes the activity in place of navigating.
					mAct.finish();
				} else if (url.contains("jc/index.do")) {// 竞猜
					ActivityTool.forwardTarget(mAct, "uikey_guess");
				} else if (url.contains("jc/trade.do")) {// 竞猜交易首页详情
					// Each id is read only when its name appears in the URL. Both ids must be
					// non-empty, or the tap does nothing.
					String raceId = url.contains("raceId") ? WebUrlTool.getUrlParamValue(url, "raceId") : null;
					String subjectId = url.contains("subjectId") ? WebUrlTool.getUrlParamValue(url, "subjectId") : null;
					if (StringTool.isNotNull(raceId) && StringTool.isNotNull(subjectId)) {
						ActivityTool.forwardTarget(mAct, "uikey_guess_jys", new String[][] {
								{ "raceId", raceId }, { "subjectId", subjectId } });
					}
				} else if (url.contains("jc/sns.do")) {// 竞猜贴吧
					Intent intent = new Intent();
					// The id is stored as a long extra, so the receiving screen has to read it
					// with getLongExtra.
					intent.putExtra("clubId", 108l);
					ActivityTool.forwardTarget(mAct, "uikey_find_bar_home", intent);
				} else if (url.contains("info/snsMsgDetail.do")) {// 竞猜贴子详情
					// Forwards only when a non-empty id value is found. Otherwise nothing loads.
					String msgId = url.contains("id") ? WebUrlTool.getUrlParamValue(url, "id") : null;
					if (StringTool.isNotNull(msgId)) {
						ActivityTool.forwardTarget(mAct, "uikey_find_tiezi_detail", new String[][] { {
								"msgId", msgId } });
					}
				} else if (url.contains("jc/myJc/jcRecord.do")) {// 个人竞猜记录
					if (UserTool.isLogin()) {
						ActivityTool.forwardTarget(mAct, "uikey_guess_my");
					} else {
						ActivityTool.toLoginUi(mAct);
					}
				} else if (url.contains("/in-app/")) {
					DebugLog.logInfo("1  /in-app/--: " + url);
					// devCode is appended only when it is missing, so revisiting a URL that
					// already has it does not add a second copy.
					if (!url.contains("devCode")) {
						url = WebUrlTool.addDevCode(mAct, url);
					}
					DebugLog.logInfo("2  /in-app/--: " + url);
					view.loadUrl(url);
				} else if (url.startsWith("tel:")) {
					// Opens the dialer for tel: links. A failure to start it is swallowed, and the
					// page stays as it was.
					try {
						Intent myIntentDial = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						mAct.startActivity(myIntentDial);
					} catch (Exception e) {
					}
				} else {
					view.loadUrl(url);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returning true tells the WebView the app has handled the navigation. Pages only
			// continue through the explicit view.loadUrl calls above.
			return true;
		}
	}

	/**
	 * 自定义WebChromeClient类:显示进度
	 */
	public class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, final int progress) {
			// The progress is stored before the message is posted, so the handler sees it. Each
			// callback starts a new thread that sends one what=1 message. The one-second sleep
			// comes after the send, so it does not delay the message.
			num = progress;
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Used later as the share title in setH5ShareParams.
			webTitle = title;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			AlertDialog.Builder alert = new AlertDialog.Builder(
					context);
			alert.setTitle("");
			alert.setMessage(message);
			alert.setPositiveButton("ok", new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					result.confirm();
				}
			});
			alert.setCancelable(false);
			alert.create();
			alert.show();
			return true;
		}

		@Override
		public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback,
				FileChooserParams fileChooserParams) {
			openFileChooser(new ValueCallback<Uri>() {
				@Override
				public void onReceiveValue(Uri value) {
					filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
				}
			}, "");
			return true;
		}

		/**
		 * Every openFileChooser overload funnels into the two-argument version. The capture
		 * argument is dropped.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			openFileChooser(uploadMsg, acceptType);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
			// Only one callback is held at a time. A second chooser opened before a result arrives
			// replaces the stored callback, and onActivityResult answers the new one.
			mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			try {
				// The result comes back in onActivityResult under FILECHOOSER_RESULTCODE. If no
				// app can start, the exception is printed and mUploadMessage stays set.
				context.startActivityForResult(
						Intent.createChooser(i, "完成操作需要使用"), FILECHOOSER_RESULTCODE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			openFileChooser(uploadMsg, "");
		}
	}

	/**
	 * js交互类
	 */
	public class AndroidJsObject {
		public AndroidJsObject() {
		}

		@JavascriptInterface
		public void closeReportView() {
			// Bridge methods are called off the UI thread, so closing the activity is posted to
			// the UI thread.
			BaseWebviewUI.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DebugLog.logInfo("fxj", "closeReportView() 方法被执行");
					// RESULT_OK tells the screen that started this one that the page closed
					// itself.
					BaseWebviewUI.this.setResult(Activity.RESULT_OK);
					BaseWebviewUI.this.finish();
				}
			});
		}
	}

	/**
	 * 处理页面传递的信息 注意要在开始和结束时分别加上:
	 * javascript:if(window.GetShareParam){GetShareParam.processParam('内容',类型);}
	 * javascript: if(window.GetShareParam){GetShareParam. processNoParam();}
	 */
	public class MyAndroidJs {
		public MyAndroidJs() {
		}

		@JavascriptInterface
		public void processParam(final String param, final int paramType) {
			// mHandler is created in initView before this bridge is added, so the post lands on
			// that handler's thread and the fields are written there.
			mHandler.post(new Runnable() {
				public void run() {
					DebugLog.logInfo(" processParam paramType:" + paramType + " param:" + param);
					// The type codes match loadJsInWebview. 1 is the activity id, 2 is the
					// hidden_info content, 3 to 5 are the notify values, 6 and 7 are the share
					// title and image, and 8 is the return URL. Any other number is ignored.
					if (1 == paramType) {
						mActId = param;
					} else if (2 == paramType) {
						webContent = param;
					} else if (3 == paramType) {
						mNotifyUrl = param;
					} else if (4 == paramType) {
						mNotifyType = param;
					} else if (5 == paramType) {
						mNotifyStr = param;
					} else if (6 == paramType) {
						mShareTitle = param;
					} else if (7 == paramType) {
						mShareImgUrl = param;
					} else if (8 == paramType) {
						mShareReturnUrl = param;
						// Type 8 comes from the last script loadJsInWebview sends. Each value
						// arrives as its own post to the same handler, so the earlier values are
						// normally stored before sharePage runs.
						sharePage();
					}
				}
			});
		}

		@JavascriptInterface
		public void processNoParam() {
			mHandler.post(new Runnable() {
				public void run() {
					DebugLog.logInfo(" process-- NoParam");
					// Reached when the page has no shareReturnUrl element, so sharePage runs with
					// no return URL stored.
					sharePage();
				}
			});
		}
	}

	/** 自定义task,加载webview */
	protected final class WebviewTask extends AsyncTask {
		/**
		 * URL that onPostExecute loads once the cookies are set.
		 */
		String url;
		CookieManager cookieManager;

		public WebviewTask(String url) {
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			// Every existing WebView cookie is removed before the session cookie is written.
			CookieSyncManager.createInstance(context);
			cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.removeAllCookie();
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// The background step does no work. The task only orders cookie setup in onPreExecute
			// and the load in onPostExecute, and both of those run on the UI thread.
			return false;
		}

		@Override
		protected void onPostExecute(Object result) {
			setCydatixCookie(cookieManager, url);
			CookieSyncManager.getInstance().sync();// 同步cookie
			webView.loadUrl(url);
		}
	}

	/* 方法 */
	/** 同步cookie并加载url */
	public void synCookies(String url) {
		// Does the same work as WebviewTask, but synchronously on the calling thread. initView
		// uses it on API 14 and above.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// All stored cookies, from any site, are dropped here, so a page only keeps the session
		// cookie written next.
		cookieManager.removeAllCookie();
		setCydatixCookie(cookieManager, url);
		CookieSyncManager.getInstance().sync();// 同步cookie
		webView.loadUrl(url);
	}

	/** 设置cookie */
	public void setCydatixCookie(CookieManager cookieManager, String url) {
		String mainDomain = "site-one.example";
		String mainDomain2 = ".site-one.example";
		String partnerDomain = "site-two.example";
		String partnerDomain2 = ".site-two.example";
		String thirdDomain = ".site-three.example";
		// With no login or an empty session id, nothing is written. Because the callers have
		// already cleared the cookies, the page then loads with none.
		if (!UserTool.isLogin() || !StringTool.isNotNull(AppData.userData.getSessionId())) {
			return;
		}
		// The same session value goes to each domain, in both the bare form and the leading-dot
		// form.
		cookieManager.setCookie(mainDomain, "cookiesid=" + AppData.userData.getSessionId());
		cookieManager.setCookie(mainDomain2, "cookiesid=" + AppData.userData.getSessionId());
		cookieManager.setCookie(partnerDomain, "cookiesid=" + AppData.userData.getSessionId());
		cookieManager.setCookie(partnerDomain2, "cookiesid=" + AppData.userData.getSessionId());
		cookieManager.setCookie(thirdDomain, "cookiesid=" + AppData.userData.getSessionId());
		// The cookie is also set on the exact URL when its host belongs to one of the three
		// domains. A null or hostless URL skips this step.
		String host = url == null ? null : Uri.parse(url).getHost();
		if (host != null
				&& (isCookieHost(host, mainDomain) || isCookieHost(host, partnerDomain) || isCookieHost(host,
						thirdDomain))) {
			cookieManager.setCookie(url, "cookiesid=" + AppData.userData.getSessionId());
		}
	}

	/** 判断host是否属于指定域名 */
	private static boolean isCookieHost(String host, String domain) {
		// Removes a leading dot and lowercases both names. A match is either an exact match or a
		// suffix preceded by a dot. For domain "d", the hosts "d" and "w.d" match, but "wd" does
		// not.
		String d = domain.startsWith(".") ? domain.substring(1) : domain;
		String h = host.toLowerCase();
		d = d.toLowerCase();
		return h.equals(d) || h.endsWith("." + d);
	}

	/** 添加网页设置 */
	public void setWebviewAttributes() {
		// JavaScript must stay enabled for the bridges and for the scripts in loadJsInWebview.
		// LOAD_NO_CACHE makes every load fetch fresh content.
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);// domStorage是专门给js开启数据库存储本地数据提供的存储方式
		webSettings.setDatabaseEnabled(true);// Webview调用js数据库进行存储操作
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// LOAD_NO_CACHE 不使用cache
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);// 不显示缩放按钮
		webSettings.setSavePassword(false);// 不启用密码缓存
	}

	/** 移除系统注入的存在安全隐患的js接口 */
	public void removeAccessibility() {
		// removeJavascriptInterface only exists from API 11, which is why there is a version
		// check.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
	}

	/** 是否直接关闭页面,默认为false */
	public boolean isDirectClose() {
		// Subclasses return true to make the back key close the screen instead of stepping back
		// through history.
		return false;
	}

	/** 是否显示分享 */
	public boolean isShowShare() {
		// Share requires the global flag and one of the listed entry types. A null type yields
		// false, because equals is called on the string literals.
		return AcpConfig.S_shareFlag
				&& ("zixun".equals(type) || "deskTopImg".equals(type) || "xlr".equals(type) || "ylwap".equals(type)
						|| "vipTreeShare".equals(type) || "jiang".equals(type) || "huodong".equals(type) || "lt"
							.equals(type));
	}

	/** 加载js */
	protected void loadJsInWebview() {
		// 活动编号
		webView.loadUrl(getJsString("actId", "1"));
		// 页面内容title
		webView.loadUrl(getJsString("hidden_info", "2"));
		// 中奖url
		webView.loadUrl(getJsString("notifyUrl", "3"));
		// 中奖类型
		webView.loadUrl(getJsString("notifyType", "4"));
		// 中奖内容
		webView.loadUrl(getJsString("notifyStr", "5"));
		// 微信分享标题share_title
		webView.loadUrl(getJsString("shareTitle", "6"));// h5请注意写入标签，id="shareTitle"
		// 微信分享图片share_url
		webView.loadUrl(getJsString("shareImgUrl", "7"));// h5请注意写入标签，id="shareImgUrl"
		// 这个必须要在别的处理完才放在最底下获取点击按钮执行分享
		webView.loadUrl("javascript: if(document.getElementById('shareReturnUrl')){window.GetShareParam.processParam(document.getElementById('shareReturnUrl').value, 8)}else{ window.GetShareParam.processNoParam(); }");
	}

	/** 获取加载js的字符串 */
	public String getJsString(String id, String paramType) {
		// Builds a javascript: URL. If an element with that id exists, its value goes to
		// GetShareParam.processParam with the given type. For example, ("actId", "1") sends the
		// actId value as type 1, and a missing element sends nothing. loadJsInWebview uses this
		// for types 1 to 7.
		return "javascript: if(document.getElementById('" + id
				+ "')){window.GetShareParam.processParam(document.getElementById('" + id + "').value, " + paramType
				+ ") };";
	}

	/**
	 * setContentView must come before the findViewById calls. The right-side pop view is inflated
	 * without a parent, and its share and refresh views are looked up inside it.
	 */
	protected void initViews(String title) {
		setContentView(AppResources.LayoutRes.webview);
		viewTitle = this.findViewById(AppResources.IdRes.titleBar);
		txtTitleLine = this.findViewById(AppResources.IdRes.titleLine);
		txtTitle = (TextView) this.findViewById(AppResources.IdRes.title);
		txtBack = (TextView) this.findViewById(AppResources.IdRes.back); // 标题返回
		txtClose = (TextView) this.findViewById(AppResources.IdRes.close);
		viewTitleRight = this.findViewById(AppResources.IdRes.titleRight);
		webView = (WebView) this.findViewById(AppResources.IdRes.webView);
		swipeLayout = (SwipeRefreshLayout) this.findViewById(AppResources.IdRes.swipeLayout);

		// 右侧弹出视图
		viewTitleRightPop = LayoutInflater.from(this).inflate(AppResources.LayoutRes.titleRightPop, null);
		viewShare = viewTitleRightPop.findViewById(AppResources.IdRes.share);
		viewRefresh = viewTitleRightPop.findViewById(AppResources.IdRes.refresh);

		// 标题栏
		txtTitle.setText(title);
	}

	/**
	 * The order matters. The views and settings come first, then mHandler, then the bridges that
	 * post to it, and then the client setup and the URL load.
	 */
	protected void initView(String title, String url) {

		initViews(title);

		setWebviewAttributes();

		// Created here before the bridges are added, because MyAndroidJs posts to it.
		mHandler = new Handler();

		// 4.2以下js可经反射调用任意java方法,只在4.2及以上添加js接口
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(new MyAndroidJs(), "GetShareParam");

			webView.addJavascriptInterface(new AndroidJsObject(), "androidObject");
		}

		webView.requestFocus();

		// url中添加qfrom
		loadUrl = HttpParamTool.addParamToUrl(url.trim(), "qfrom", "android");
		// 半开放接口添加devCode参数
		if (loadUrl.contains("/in-app/")) {
			loadUrl = WebUrlTool.addDevCode(context, loadUrl);
		}
		// 获取包含时间戳的url
		loadUrl = HttpParamTool.getResultUrl(loadUrl, 0);
		// Captured as final for the listener. A refresh reloads the page currently shown when
		// refreshUrl is a network URL. Otherwise it only sends message 0 to stop the spinner.
		final String refreshUrl = loadUrl;
		if (swipeLayout != null) {
			// 设置下拉刷新
			swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					if (URLUtil.isNetworkUrl(refreshUrl)) {// 判断是否是网址
						webView.reload();
					} else {
						handler.sendEmptyMessage(0);
					}
				}
			});

			swipeLayout.setColorSchemeColors(getResources().getColor(AppResources.ColorRes.refreshColor1),
					getResources().getColor(AppResources.ColorRes.refreshColor2),
					getResources().getColor(AppResources.ColorRes.refreshColor3),
					getResources().getColor(AppResources.ColorRes.refreshColor4));
			// 上拉更新
			swipeLayout.setEnabled(isCanFresh);
		}

		webView.setWebViewClient(new WebviewClient());

		webView.setWebChromeClient(new MyWebChromeClient());

		// URLs that are not network URLs are never loaded here.
		if (URLUtil.isNetworkUrl(loadUrl)) {
			// 去掉返回的sid
			lastUrl = HttpParamTool.removeParam(loadUrl, "sid=");
			DebugLog.logInfo("lastUrl:" + lastUrl);
			// 加载url
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				webViewTask = new WebviewTask(lastUrl);
				webViewTask.execute();
			} else {
				synCookies(lastUrl);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only this screen's chooser request is handled. A null callback means no chooser is
		// pending.
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage) {
				return;
			}
			try {
				// A cancel, a failed result or missing data gives null, which the page receives as
				// an empty selection.
				Uri result = intent == null || resultCode != RESULT_OK ? null
						: intent.getData();
				mUploadMessage.onReceiveValue(result);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Cleared so a later result is not delivered to the same callback twice.
			mUploadMessage = null;
		}
	}

	/**
	 * 窗体分享，继承开始
	 */
	public void sharePage() {

	}

	/**
	 * 设置h5分享的参数
	 */
	public void setH5ShareParams() {
		// The share title comes from onReceivedTitle and the link from setShareUrl. The content is
		// picked at random from the share texts, and num is the last load progress.
		ShareBean shareBean = new ShareBean();
		shareBean.setContext(context);
		shareBean.setBaiduCountKey("WXFX001");
		shareBean.setBaiDuCountName("h5页面按钮分享");

		shareBean.setView(webView);

		shareBean.setTitle(webTitle);
		// 分享连接必须要
		shareBean.setUrl(shareUrl);
		shareBean.setContent(getRandomCon());

		shareBean.setNum(num);
		shareBean.setShareType(1);

		// 分享入口
		AcpConfig.S_acpShare.share(shareBean);

	}

	/** 设置分享的时候访问地址 --根据宿主 继承 */
	public void setShareUrl() {
		// A notify URL sent by the page as type 3 takes priority over the URL currently shown.
		if (StringTool.isNotNull(mNotifyUrl)) {
			shareUrl = mNotifyUrl;
		} else {
			shareUrl = webView.getUrl();
		}
		// 去掉url中的参数
		String linkId = "link_";

		// The query string is dropped before hashing. For example, "…/a.do?x=1" becomes "…/a.do".
		// The shared static shareTag then becomes "link_" + hash + "_" + current millis.
		String result = (StringTool.isNotNull(shareUrl) && shareUrl.contains("?")) ? shareUrl.substring(0, shareUrl
				.indexOf("?")) : shareUrl;

		String ouCode = Md5Util.md5(result, null);

		ShareManager.shareTag = linkId + ouCode + "_" + System.currentTimeMillis();
	}

	/** 即时竞猜分享 */
	public void guessLiveShare() {
		DebugLog.logInfo("即时竞猜分享 -- guessLiveShare");
		// Uses a fixed title, link and text with share type 5, so nothing here depends on the
		// page.
		ShareBean shareBean = new ShareBean();
		shareBean.setContext(context);
		shareBean.setBaiduCountKey("WXFX001");
		shareBean.setBaiDuCountName("即时竞猜分享");

		shareBean.setTitle("即时竞猜");
		shareBean.setUrl(AcpConfig.S_serverScoreURL + "/page/share/share.jsp");
		shareBean.setContent("我正在玩示例应用的即时竞猜，这里有各种丰富多彩的酷炫大奖，有种类多样的体育竞猜，还有一群球迷伙伴的强力PK~小伙伴们，走过路过不要错过哦~");

		shareBean.setNum(100);
		shareBean.setShareType(5);

		shareBean.onShareCallback = new OnShareCallback() {

			@Override
			public void OnShareResultCallback(boolean result) {
				// 分享成功与否，会调用该方法
				DebugLog.logInfo("即时竞猜分享 -- OnShareResultCallback");
				// Runs after every share, whether it succeeded or not, because result is not
				// checked.
				AcpConfig.S_acpShare.doAfterShare(new ShareBean(context, 2));
			}
		};
		// 分享入口
		AcpConfig.S_acpShare.share(shareBean);
	};

	/** 获取随机文字 */
	public String getRandomCon() {
		// Returns one entry of the shareContents array, chosen with MathTool.getRandom and the
		// array's length.
		String[] con = getResources().getStringArray(AppResources.ArrayRes.shareContents);
		return con[MathTool.getRandom(con.length)];
	}

	/** 窗体分享，继承结束 */

	/**
	 * 点击手机返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Direct close takes priority over history. Next, the back key steps back in the WebView
		// while it has history. Every other key goes to the superclass. Both handled cases return
		// true.
		if (keyCode == KeyEvent.KEYCODE_BACK && isDirectClose()) {
			finish();
		} else if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {// onKeyDown
																									// 拦截返回键
			webView.goBack();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears both the memory and disk caches, and then loads about:blank so the old page stops
		// running.
		if (webView != null) {
			webView.clearCache(true);
			webView.loadUrl("about:blank");
			webView.freeMemory();
		}
	}

}
