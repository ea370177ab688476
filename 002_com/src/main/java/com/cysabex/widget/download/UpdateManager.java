/*
 * Checks for a new app version and drives the upgrade UI. queryUpdateInfo posts a request whose
 * reply reaches updateHandler. If an upgrade is offered and no prompt was shown within a day,
 * setExtendSet fetches prompt texts, and ExtendInfoHandler then calls notifyUpdate. For isUpdate
 * "1" it hands off to DownloadUtil or posts a notification that starts DownloadService. For "2" it
 * shows a blocking dialog whose button starts DownloadRunnable, which fills shared path and
 * progress fields and reports through progressHandler, ending in installApk.
 */
package com.cysabex.widget.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.account.VersionChecker;
import com.cysabex.widget.user.domain.data.CheckVersionBean;
import com.velteren.common.config.BootConfigBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.FileTool;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.ExtendInfoParser;
import com.velteren.share.AcpUpdate;
import com.alibaba.fastjson.JSON;

import java.io.File;

public final class UpdateManager implements AcpUpdate {
	// 下载状态
	static final int DOWNLOAD = 1;
	// 下载完成
	static final int DOWNLOAD_FINISH = 2;
	// 下载失败
	static final int DOWNLOAD_FAIL = 0;
	// 上下文对象
	private Context context;
	
	/**
	 * These views are looked up in the confirm click handler and are null before it runs, so
	 * progressHandler's DOWNLOAD case depends on that order.
	 */
	private ProgressBar progressBar;
	private TextView progressText;
	private TextView sizeText;

	// 保存解析的更新信息
	public UpgradeBean upgradeBean;
	// 更新进度条
	int progress;
	/**
	 * DownloadRunnable fills these three only when storage is mounted; showUpdateDialog sets
	 * apkName and tmpName from the version, e.g. "2.1.0.apk" and "2.1.0.tmp".
	 */
	String downloadDir;
	String apkPath="";
	String tmpPath = "";
	String apkName = "";
	String tmpName = "";
	/**
	 * Sizes such as "1.25MB", written by the download thread and read by progressHandler.
	 */
	String totalSize;
	String downloadedSize;

	/**
	 * Holds the prompt dialog first, then is replaced by the progress dialog when the confirm
	 * button is pressed.
	 */
	CustomDialog progressDialog ; 
	private NetConnect netConnect;
	public UpdateManager(Context context) {
		this.context = context;
		netConnect = new NetConnect();
	}
	/**
	 * The reply is handled by updateHandler in its case 1.
	 */
	@Override
	public void queryUpdateInfo() {
		// 更新检测地址
		netConnect.addNet(new NetParam(context, UpgradeBean.getUpgradeURL(), null, updateHandler, 1));
	}
	/**
	 * Parses the version-check reply and decides whether to prompt; any exception is printed,
	 * which just ends the check.
	 */
	public Handler updateHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try{
					// respMesg carries JSON; if parsing fails, the catch below ends the handler.
					BaseBean baseBean = (BaseBean)msg.obj;
					// 使用fastjson弹性解析获取更新信息
					upgradeBean = JSON.parseObject(baseBean.getRespMesg(), UpgradeBean.class);
					//1：升级	0：不升级	2：强制升级
					if(upgradeBean==null||upgradeBean.upgrated==null ||!"0000".equals(upgradeBean.ro.respCode)){
						return ;
					}
					// Any isUpdate other than "1" or "2" means no upgrade, so the download
					// directory is deleted.
					if(!"1".equals(upgradeBean.upgrated.isUpdate)&&!"2".equals(upgradeBean.upgrated.isUpdate)){
						FileTool.deleteDir(DownloadUtil.getDownloadPath());
						return;
					}
					/*
					 * 保存新版本信息
					 */
					SharedDataTool.setSharedData(context, "g_tip_value_new_version", upgradeBean.upgrated.curVersion);
					/*
					 * update message
					 */
					CheckVersionBean cvBean = new CheckVersionBean();
					cvBean.setNewVersion(upgradeBean.upgrated.curVersion);
					cvBean.setIsupdate(upgradeBean.upgrated.isUpdate);
					// The new-version broadcast comes before the once-a-day rule below, so it is
					// sent even when no prompt follows.
					boolean newVersion = VersionChecker.isUpdateNeeded(context, cvBean);
					if (newVersion) {
						LocalLocalReceiverTool.notifyegisMsg(context, "g_tip_action_new_version", "newVersion", true);
					}
					/*
					 * 一天弹窗一次
					 */
					boolean isShow = false;
					if (context != null) {
						long prevTime = SharedDataTool.getSharedData(context, "VersionPrevTime", 0L);
						long currentTime = System.currentTimeMillis();
						// Elapsed milliseconds are divided by 86400000, one day; 23 hours gives 0
						// and no prompt, while 25 hours gives 1. A first run with prevTime 0
						// passes.
						if ((currentTime - prevTime) / 86400000L >= 1L) {
							SharedDataTool.setSharedData(context, "VersionPrevTime", currentTime);
							isShow = true;
						}
					}
					if(!isShow){
						// Clearing isUpdate makes notifyUpdate take neither branch if it runs for
						// this bean.
						upgradeBean.upgrated.isUpdate = "0";
						return;
					}
					// notifyUpdate runs later from ExtendInfoHandler, once the prompt texts
					// arrive.
					setExtendSet();
				}catch(Exception e){
					e.printStackTrace();
				}
				break;

			}
		}

	};
	/**
	 * 通知更新
	 */
	public void notifyUpdate(String pushTitle,String pushContent){
		// Expects updateHandler to have stored upgradeBean already.
		if(upgradeBean.upgrated==null){
			return;
		}
		String isupdate = upgradeBean.upgrated.isUpdate;
		if(upgradeBean.upgrated.updateUrl!=null){
			// Undoes escaped ampersands; for example, "a?x=1&amp;y=2" becomes "a?x=1&y=2".
			upgradeBean.upgrated.updateUrl = upgradeBean.upgrated.updateUrl.replace("&amp;", "&");
		}
		DebugLog.logInfo("UpdateManager -- updateUrl: "+upgradeBean.upgrated.updateUrl);

		if("1".equals(isupdate)){
			// isUpdate is reset before acting, so a repeat call for the same bean does nothing.
			upgradeBean.upgrated.isUpdate = "0";
			// hasDown looks for "<version>.apk" in DownloadUtil's directory; an existing file and
			// a Wi-Fi connection lead to the same startDownload call.
			boolean isDown = this.hasDown(context, upgradeBean.upgrated.curVersion);
			if(isDown){
				DebugLog.logInfo("UpdateManager -- 已经有更新文件，提示安装");
				DownloadUtil.startDownload(context, upgradeBean.upgrated.curVersion, upgradeBean.upgrated.updateUrl, 1, 0, pushTitle, pushContent);
			}else{
				boolean wifiConnected = this.hasWifiBeConnected(context);
				if (wifiConnected) {
					DebugLog.logInfo("UpdateManager -- wifi下： 静默下载，提示安装");
					// 是否静默下载并安装
					DownloadUtil.startDownload(context, upgradeBean.upgrated.curVersion, upgradeBean.upgrated.updateUrl, 1, 0, pushTitle, pushContent);
				} else{
					// Without Wi-Fi nothing downloads yet; the notification's tap starts
					// DownloadService with the version, URL and file name.
					DebugLog.logInfo("UpdateManager -- 非wifi： 提示下载，静默弹出安装");
					Context context_ = context;
					String newVersion = upgradeBean.upgrated.curVersion;
					String upgradeURL = upgradeBean.upgrated.updateUrl;
					String mPackName = context_.getPackageName();
					NotificationManager manager = (NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE);
					Notification notification = new Notification();
					RemoteViews remoteView = new RemoteViews(mPackName,AppResources.LayoutRes.notifyDownload);
					notification.icon = AppResources.DrawableRes.appIcon;
					String tickerText = context_.getResources().getString(AppResources.StringRes.appName)+"有新版本了";
					notification.tickerText = tickerText;
					notification.when = System.currentTimeMillis();
					notification.defaults = Notification.DEFAULT_ALL;
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					remoteView.setImageViewResource(AppResources.IdRes.notifyIcon, AppResources.DrawableRes.appIcon);
					if(StringTool.isNotNull(pushTitle)){
						remoteView.setTextViewText(AppResources.IdRes.notifyTitle, pushTitle);
					}else{
						remoteView.setTextViewText(AppResources.IdRes.notifyTitle, context_.getResources().getString(AppResources.StringRes.appName)+"已升级到新版本"+newVersion);
					}
					// With push content, the action view is hidden and the text after "点击" is red;
					// in "新版本点击下载" the span starts two characters after the index of "点击" and
					// covers "下载".
					remoteView.setViewVisibility(AppResources.IdRes.notifyExtra,View.GONE);
					if(StringTool.isNotNull(pushContent)){
						SpannableString sp = new SpannableString(pushContent);
						if(pushContent.indexOf("点击") >= 0){
							sp.setSpan(new ForegroundColorSpan(Color.RED), pushContent.indexOf("点击")+2, pushContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						remoteView.setTextViewText(AppResources.IdRes.notifyContent, sp);
						remoteView.setViewVisibility(AppResources.IdRes.notifyAction, View.GONE);
					}else{
						// Without push content, the default prompt is split between the content
						// and action views.
						remoteView.setTextViewText(AppResources.IdRes.notifyContent, "点击");
						remoteView.setTextViewText(AppResources.IdRes.notifyAction, "立即下载");
					}
					notification.contentView = remoteView;
					final Intent intent = new Intent(context_, DownloadService.class);
					intent.putExtra("downloadType", 0);
					intent.putExtra("completeType", 1);
					// 下载的版本
					intent.putExtra("newVersion", newVersion);
					// 下载地址
					intent.putExtra("upgradeURL", upgradeURL);
					// 保存文件名
					intent.putExtra("fileName", newVersion + ".apk");
					final PendingIntent contentIntent = PendingIntent.getService(context_, 0, intent, 0);
					notification.contentIntent=contentIntent;
					// Id 12 is fixed, so a newer notification replaces an earlier one.
					manager.notify(12, notification);
				}
			}
		}else if("2".equals(isupdate)){
			// The download starts only from this dialog's button, because the dialog can't be
			// cancelled.
			upgradeBean.upgrated.isUpdate = "0";
			showUpdateDialog("UpdateManager -- 版本升级", 
							upgradeBean.upgrated.feature, 
							upgradeBean.upgrated.updateUrl, 
							upgradeBean.upgrated.curVersion);
		}
	}
	/*
	 * 检查是否已经下载
	 */
	private boolean hasDown(Context context_,String version){
		// For example, version "2.1.0" gives "<download path>/2.1.0.apk".
		String downPath = DownloadUtil.getDownloadPath() + File.separator + version + ".apk";
		DebugLog.logInfo(downPath);
		File file = new File(downPath);
		return file.exists();
	}
	/**
	 * 该函数用于检测当前是否有可用的Wifi连接
	 * @return 当存在可用的Wifi连接时，返回true；否则返回false。
	 */
	private boolean hasWifiBeConnected(Context _context) {
		ConnectivityManager cm = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Only the active network counts, so a Wi-Fi link that isn't the active network returns
		// false.
		if (ni != null && ni.isConnected()) {
			if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 请求版本提示的扩展配置信息
	 */
	private void setExtendSet(){
		ExtendInfoHandler extendHandler = new ExtendInfoHandler(this);
		// "30" is passed as given; the reply is parsed by ExtendInfoParser and delivered to a new
		// ExtendInfoHandler.
		String url = BootConfigBean.getExtendSetUrl("30");
		netConnect.addNet(new NetParam(context, url, new ExtendInfoParser(), extendHandler, 1));
	}
	
	/**
	 * 显示更新对话框
	 * 
	 * @param title
	 *            标题
	 */
	public void showUpdateDialog(String title, String message,	
			final String url, String curVersion) {
		apkName = curVersion + ".apk";
		tmpName = curVersion + ".tmp";
		progressDialog = new CustomDialog(context);
		progressDialog.setMessageOnly(title, message, true);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setRightButton("确定", new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The progress views are looked up before the thread starts, so progressHandler
				// can update them as soon as messages arrive.
				progressDialog.dismiss();
				progressDialog = new CustomDialog(context);
				progressDialog.setMessage("正在下载新版本");
				progressBar = (ProgressBar)progressDialog.findViewById(AppResources.IdRes.downloadProgress);
				sizeText = (TextView)progressDialog.findViewById(AppResources.IdRes.downloadSize);
				progressText = (TextView)progressDialog.findViewById(AppResources.IdRes.downloadPercent);
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
				// The download runs off the handler's thread and reports back only through
				// progressHandler.
				new Thread(new DownloadRunnable(UpdateManager.this,url)).start();
			}
			
		});
		progressDialog.show();
	}

	/**
	 * Created with the thread's looper at construction, so DownloadRunnable's messages update the
	 * views on that thread.
	 */
	Handler progressHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 正在下载
			case DOWNLOAD:
				// 设置进度条位置
				progressBar.setProgress(progress);
				progressText.setText("下载进度："+String.valueOf(progress)+"%");
				sizeText.setText("已下载大小："+downloadedSize+"\n文件总大小："+totalSize);
				break;
			// 下载结束
			case DOWNLOAD_FINISH:
				progressDialog.dismiss();
				// 安装文件
				installApk();
				break;
			// 下载失败
			case DOWNLOAD_FAIL:
				// Every failure path in DownloadRunnable ends here with the same storage message.
				progressDialog.dismiss();
				UiTool.DisplayToast(context, "无法下载安装文件，请检查SD卡是否挂载");
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 安装APK内容
	 */
	protected void installApk() {
		// downloadDir plus apkName equals apkPath; a missing file returns without any message.
		File apkfile = new File(downloadDir,apkName);
		if (!apkfile.exists()) {
			return;
		}
		// 通过Intent安装APK文件
		Intent i = new Intent();
		i.setAction("android.intent.action.VIEW");
		// A file Uri with the package-archive MIME type hands the APK to the system installer.
		i.setDataAndType(Uri.fromFile(apkfile),	"application/vnd.android.package-archive");
		context.startActivity(i);
	}
}
