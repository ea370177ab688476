/*
 * Downloads an APK over HTTP on a background thread and reports progress, failure and completion
 * through a status-bar notification. onStartCommand reads the request from the Intent extras,
 * builds the notification and starts a DownloadTask thread. That thread writes downloadedBytes and
 * totalBytes and posts coded messages to MessageHandler on the starting thread's looper.
 * MessageHandler updates the notification, offers a retry or an install, and stops the service
 * once finished. Each progress message also schedules a ProgressHandler check two minutes later,
 * which turns an unchanged byte count into a failure. The static downloading flag is set when a
 * task starts and cleared on failure or completion.
 */
package com.cysabex.widget.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.cysabex.widget.user.R;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadService extends Service {
	private String upgradeUrl;// 下载地址
	private String packageName;

	private Notification notification;// 通知
	private NotificationManager notificationManager;// 通知管理者
	private RemoteViews notificationView;// 通知的视图

	private int downloadType;
	private int completeType;
	private String fileName;// 下载后的文件名
	private String newVersion;// 下载的新版本号
	private String pushTitle;
	private String pushContent;

	private MessageHandler messageHandler;// 消息处理者
	private ProgressHandler progressHandler;// 下载进度监听
	// 文件存储
	private String downloadPath; // 下载目录
	/**
	 * Every notification this service posts uses this one id, so each notify replaces the one
	 * showing and cancel removes it.
	 */
	private final int notificationId = 1234;// 通知的ID
	/**
	 * Written by the download thread and read on the handler's looper; a double so the percentage
	 * in message 3 is computed in floating point. Reset to 0 on completion.
	 */
	private double downloadedBytes = 0;// 已下载的文件大小
	/**
	 * Content length from the server, stored on every pass of the read loop together with
	 * downloadedBytes.
	 */
	private int totalBytes = 0;// 文件总大小
	/**
	 * Set in startDownloadTask and cleared when a failure (-1) or completion (2) message is
	 * handled; DownloadUtil.startDownload checks it to refuse a second download, and
	 * ProgressHandler reports stalls only while it is set.
	 */
	public static boolean downloading = false;

	public DownloadService() {
		super();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// No binder is offered, so the service is driven only through onStartCommand.
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		// Stays 0 when the intent is null, as when the system restarts the service without
		// redelivering an intent; in that case nothing is downloaded.
		int result = 0;
		DebugLog.logInfo("DownloadService..............onStartCommand");

		if (intent != null) {
			packageName = getPackageName();
			downloadPath = DownloadUtil.getDownloadPath();
			// Both handlers run on the looper of the thread calling onStartCommand, so
			// notification updates and stall checks happen there while the download runs on its
			// own thread.
			messageHandler = new MessageHandler(Looper.myLooper(), this);
			progressHandler = new ProgressHandler(Looper.myLooper());

			try {
				// Missing extras fall back to 0 for the two types and null for the strings;
				// downloadType 0 selects the progress notification below.
				downloadType = intent.getIntExtra("downloadType", 0);
				completeType = intent.getIntExtra("completeType", 0);
				newVersion = intent.getStringExtra("newVersion");
				upgradeUrl = intent.getStringExtra("upgradeURL");
				fileName = intent.getStringExtra("fileName");

				pushTitle = intent.getStringExtra("pushTitle");
				pushContent = intent.getStringExtra("pushContent");
			} catch (Exception e) {
			}

			DebugLog.logInfo("DownloadService---downloadType:" + downloadType
					+ " completeType:" + completeType);

			// Must run before the switch and before any message is handled, since both use
			// notification and notificationView.
			initNotification();
			// Only downloadType 0 posts a progress notification here; other types show nothing
			// until a failure or completion message updates it.
			switch (downloadType) {
			case 0:
				notification.icon = android.R.drawable.stat_sys_download;// 下载中的图标
				notification.tickerText = (getResources()
						.getString(R.string.app_name)) + "开始下载";// 下载显示的标题
				notification.when = System.currentTimeMillis();
				notificationView.setImageViewResource(R.id.notification_image,
						R.drawable.icon);
				notificationView.setViewVisibility(R.id.notification_progress,
						View.VISIBLE);
				notificationView.setTextViewText(R.id.notification_title,
						getResources().getString(R.string.app_name)
								+ "升级中");
				notificationView.setTextViewText(R.id.notification_progress_description, "进度");
				notificationView.setTextViewText(R.id.notification_text, "0%");
				notificationView.setProgressBar(R.id.notification_progress, 100, 0,
						false);
				notification.contentView = notificationView;
				notificationManager.notify(notificationId, notification);
				break;
			}

			startDownloadTask();
			result = super.onStartCommand(intent, flags, startId);
		}
		return result;
	}

	/**
	 * 开始下载
	 * */
	private void startDownloadTask() {
		// Reset so the first redraw of a new or retried download happens once progress reaches 2%.
		lastProgress = 0;
		// Posts an initial progress message (what 3) so a stall check is queued before any byte
		// arrives; the handler does not read its object.
		messageHandler.obtainMessage(3, Integer.valueOf(0)).sendToTarget();
		final File targetDir = new File(downloadPath);
		final DownloadTask task = new DownloadTask(upgradeUrl, targetDir,
				fileName);
		// Set before the thread starts so a concurrent startDownload call is already refused.
		downloading = true;

		new Thread(task).start();
	}

	/** 下载线程 为了不影响主线程所以新开线程 */
	private final class DownloadTask implements Runnable {
		private final File targetDir;// 目录
		/**
		 * Holds the download URL and is sent as the Referer header; the request itself is opened
		 * on the outer upgradeUrl.
		 */
		private final String referer;
		private final String fileName;// 文件名
		private HttpURLConnection connection;// HttpURLConnection
		private InputStream inputStream;// 文件下载输入流
		private FileOutputStream outputStream;// 文件输出流

		public DownloadTask(String referer, File targetDir, String fileName) {
			this.referer = referer;
			this.targetDir = targetDir;
			this.fileName = fileName;
		}

		@Override
		public final void run() {
			try {
				if (!targetDir.exists()) {// 如果文件不存在
					// 创建一个或多个文件夹
					if (targetDir.mkdirs()) {
						DebugLog.logInfo("DownloadService--- mkdirs success.");
					}
				}
				new StatFs(downloadPath);
				File targetFile = new File(targetDir, fileName);// 目标文件
				// An existing target file is reported as complete at once, with no network
				// request.
				if (targetFile.exists()) {// 判断文件是否已存在
					// 向消息管理器发送下载完成消息
					messageHandler.obtainMessage(2,
							targetFile.getAbsolutePath()).sendToTarget();
					return;
				}

				// Data goes to fileName.tmp and is renamed only after the whole body is read, so
				// the exists check above never sees a partial file; a failed run leaves the .tmp
				// for deleteTempFiles to remove.
				final File cacheFile = new File(targetDir, fileName + ".tmp");// 缓存文件
				outputStream = new FileOutputStream(cacheFile);// 输出流
				connection = (HttpURLConnection) new URL(upgradeUrl)
						.openConnection();
				connection.setConnectTimeout(15000);// 连接超时为15秒
				connection.setReadTimeout(2 * 60 * 1000);// 读取超时与卡住判断时间一致
				connection.setRequestMethod("GET");
				connection
						.setRequestProperty("Accept",
								"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
				connection.setRequestProperty("Accept-Language", "zh-CN");
				connection.setRequestProperty("Referer", referer);
				connection.setRequestProperty("Charset", "UTF-8");
				connection
						.setRequestProperty("User-Agent",
								"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
				connection.setRequestProperty("Connection", "Keep-Alive");
				connection.connect();
				// 文件总大小
				final int length = connection.getContentLength();
				inputStream = connection.getInputStream();
				// 1024 × 2048 = 2,097,152 bytes per read; read may return fewer, and len sums the
				// actual counts.
				final byte[] buffer = new byte[1024 * 2048];
				int index, len = 0;

				// Progress is published on every pass, including the final one where read returns
				// -1, so the last message carries the full count before the loop breaks without
				// writing.
				do {
					// 每次读取缓冲大小个字节
					index = inputStream.read(buffer);
					// 叠加总长度
					if (index > 0)
						len += index;
					// 用message将下载信息传给进度条
					downloadedBytes = len;
					totalBytes = length;
					// Each message 3 makes MessageHandler queue another stall check, so one check
					// is scheduled per read.
					messageHandler.sendEmptyMessage(3);

					if (index < 0)
						break;
					// 写入文件，从0到第index个字节
					outputStream.write(buffer, 0, index);
				} while (true);
				// Completion carries the final absolute path, which message 2 uses as the APK to
				// install.
				if (cacheFile.renameTo(targetFile)) {// 重命名缓存文件
					DebugLog.logInfo("DownloadService---下载完成！"
							+ targetFile.getAbsolutePath());
					// 向消息管理器发送下载完成消息
					messageHandler.obtainMessage(2,
							targetFile.getAbsolutePath()).sendToTarget();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// Each caught exception is reported as message -1; the finally block still closes
				// the streams and the connection.
				messageHandler.sendEmptyMessage(-1);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				messageHandler.sendEmptyMessage(-1);
			} catch (IOException e) {
				e.printStackTrace();
				messageHandler.sendEmptyMessage(-1);
			} catch (Exception e) {
				e.printStackTrace();
				messageHandler.sendEmptyMessage(-1);
			} finally {
				if (outputStream != null) {
					// 关闭输出流
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					outputStream = null;
				}
				if (inputStream != null) {
					// 关闭输入流
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					inputStream = null;
				}
				if (connection != null) {
					// 关闭请求
					connection.disconnect();
					connection = null;
				}
			}
		}
	}

	/**
	 * 初始化通知
	 * */
	private void initNotification() {
		// 实例化通知管理者
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Built fresh on each call, dropping earlier flags and contentIntent; the handlers call
		// this again only when one of the three fields is null.
		notification = new Notification();
		notificationView = new RemoteViews(packageName,
				R.layout.download_notification);// 通知的视图
		notification.contentView = notificationView;
	}

	/**
	 * 处理下载失败、完成和进度消息
	 * */
	final class MessageHandler extends Handler {
		/**
		 * The service itself, passed in onStartCommand, used for the code 0 toast.
		 */
		private final Context context;

		public MessageHandler(Looper myLooper, Context context) {
			super(myLooper);
			this.context = context;
		}

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg == null)
				return;
			switch (msg.what) {
			// Failure: with a nonzero completeType the notification becomes a retry button;
			// otherwise it is cancelled and the service stops. Both paths then delete the .tmp
			// files in the download folder.
			case -1:
				DebugLog.logInfo("DownloadService --- 下载失败,handler");
				downloading = false;
				if (completeType != 0) {
					DebugLog.logInfo("下载失败,completeType != 0");
					Toast.makeText(getApplicationContext(),
							"下载失败，请检查网络设置后重试", Toast.LENGTH_LONG).show();
					DebugLog.logInfo("DownloadService -- 下载失败failDownloadNotification");
					if (notificationManager == null || notification == null
							|| notificationView == null) {
						initNotification();
					}
					notification.icon = R.drawable.icon;
					notification.tickerText = "下载失败，请检查网络设置";
					notification.when = System.currentTimeMillis();

					// DEFAULT_ALL adds the default sound, vibration and lights to the failure
					// notice.
					notification.defaults = Notification.DEFAULT_ALL;
					// 设置视图中组件的图片和内容
					notificationView.setImageViewResource(R.id.notification_image,
							R.drawable.icon);
					notificationView.setTextViewText(R.id.notification_title,
							"下载失败，请检查网络设置后重新下载");
					notificationView.setViewVisibility(R.id.notification_progress,
							View.INVISIBLE);
					notificationView.setTextColor(R.id.notification_text,
							getResources().getColor(
									R.color.notification_text_color));
					notificationView.setTextViewText(R.id.notification_progress_description, "点击");
					notificationView.setTextViewText(R.id.notification_text, "重试");
					notification.contentView = notificationView;
					// 自定义Notification点击动作
					final Intent intent = new Intent(DownloadService.this,
							DownloadService.class);

					// Tapping resends these request extras to this service, whose onStartCommand
					// starts a fresh download.
					intent.putExtra("downloadType", downloadType);
					intent.putExtra("completeType", completeType);
					intent.putExtra("newVersion", newVersion);
					intent.putExtra("upgradeURL", upgradeUrl);
					intent.putExtra("fileName", fileName);

					// 参数说明，上下文，请求代码，意图对象，PendingIntent行为选项取消当前PendingIntent
					final PendingIntent contentIntent = PendingIntent
							.getService(DownloadService.this, 0, intent,
									PendingIntent.FLAG_CANCEL_CURRENT);
					// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0,
					// so the tap carries the current extras.
					notification.contentIntent = contentIntent;

					// 发出自定义通知
					notificationManager.notify(notificationId, notification);
				} else {
					Toast.makeText(getApplicationContext(),
							"下载失败，请检查网络设置后重试", Toast.LENGTH_LONG).show();
					// 状态栏取消当前显示并关闭服务
					notificationManager.cancel(notificationId);
					stopSelf();
				}
				// 非正常结束，要删除临时文件
				DownloadUtil.deleteTempFiles(downloadPath, ".tmp");
				break;
			// Shows the message object's text as a short toast; obj must be non-null.
			case 0:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			/** 下载完成 **/
			case 2:
				// Clearing the flag first makes any stall check still queued see it false and do
				// nothing.
				downloading = false;

				downloadedBytes = 0;
				switch (completeType) {
				// completeType 0 leaves an auto-cancelling notification whose tap opens the
				// installer for the downloaded file; any other value cancels the notification and
				// opens the installer at once.
				case 0:
					final String apkPath = (String) msg.obj;
					final String title = pushTitle;
					final String content = pushContent;

					if (notificationManager == null || notification == null
							|| notificationView == null) {
						initNotification();
					}

					notification.icon = R.drawable.icon;
					notification.tickerText = getResources().getString(
							R.string.app_name)
							+ "有新版本了";
					notification.when = System.currentTimeMillis();
					notification.defaults = Notification.DEFAULT_ALL;

					notification.flags |= Notification.FLAG_AUTO_CANCEL;

					// 设置视图中组件的图片和内容
					notificationView.setImageViewResource(R.id.notification_image,
							R.drawable.icon);// 图标
					// A pushed title wins; otherwise the title names the app and newVersion.
					if (StringTool.isNotNull(title)) {
						notificationView.setTextViewText(R.id.notification_title,
								title);
					} else {
						notificationView.setTextViewText(R.id.notification_title,
								getResources().getString(
										R.string.app_name)
										+ "已升级到新版本" + newVersion);
					}
					notificationView.setViewVisibility(R.id.notification_progress,
							View.GONE);
					notificationView.setTextColor(R.id.notification_text,
							getResources().getColor(
									R.color.notification_text_color));
					if (StringTool.isNotNull(content)) {
						Spannable span = new SpannableString(content);// 包含内容为内容部分和点击部分
						// Text after the word 点击 is coloured red: if it starts at index 5 in a
						// 10-character content, index + 2 skips the word and the span covers 7 to
						// 10.
						int index = content.indexOf("点击");
						if (index >= 0) {
							span.setSpan(new ForegroundColorSpan(0xFFFF0000),
									index + 2, content.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						notificationView.setTextViewText(R.id.notification_progress_description,
								span);
						// Custom content takes the place of the separate notification_text label.
						notificationView.setViewVisibility(R.id.notification_text,
								View.GONE);
					} else {
						notificationView.setTextViewText(R.id.notification_progress_description, "点击");
						notificationView.setTextViewText(R.id.notification_text,
								"立即安装");
					}

					notification.contentView = notificationView;

					// 自定义Notification点击动作
					final Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(Intent.ACTION_VIEW); // 查看
					// 设置数据数据和MIME类型
					intent.setDataAndType(Uri.fromFile(new File(apkPath)),
							"application/vnd.android.package-archive");// 安装APK
					final PendingIntent contentIntent = PendingIntent
							.getActivity(DownloadService.this, 0, intent, 0);
					notification.contentIntent = contentIntent;

					// 发出自定义通知
					notificationManager.notify(notificationId, notification);

					break;
				default:
					// 状态栏取消当前显示
					notificationManager.cancel(notificationId);

					final String path = (String) msg.obj;
					DebugLog.logInfo("DownLoadUtil--安装！");
					try {
						final Intent installIntent = new Intent();
						installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						installIntent.setAction(Intent.ACTION_VIEW); // 查看
						// 设置数据数据和MIME类型
						installIntent.setDataAndType(Uri.fromFile(new File(path)),
								"application/vnd.android.package-archive");// 安装APK
						// A missing installer activity is ignored; the service still stops below.
						startActivity(installIntent);
					} catch (ActivityNotFoundException e) {

					}

					break;
				}
				// 关闭服务
				stopSelf();
				break;
			// Progress: queues a stall check two minutes out holding the current byte count, then,
			// for downloadType 0, redraws the progress notification.
			case 3:/** 下载中 **/
				DebugLog.logInfo("DownloadService --- 下载中");
				final Message p = progressHandler.obtainMessage(-2,
						Double.valueOf(downloadedBytes));
				// 两分钟内没有新的下载则判断当此次下载卡住了
				progressHandler.sendMessageDelayed(p, 2 * 60 * 1000);
				if (downloadType == 0) {
					// Percentage from the shared counters: 512,000 of 2,048,000 bytes gives 0.25 ×
					// 100 = 25.
					final int progress = (int) (downloadedBytes / totalBytes * 100);// 进度
					// 如果进度与之前进度相等，则不更新；如果更新太频繁，则不更新
					if (lastProgress + 1 < progress) {
						// Reached only when progress passes lastProgress by at least 2: from 10, a
						// value of 11 is skipped and 12 is drawn and stored, which limits
						// notification updates.
						lastProgress = progress;

						notificationView.setImageViewResource(
								R.id.notification_image, R.drawable.icon);
						notificationView.setViewVisibility(R.id.notification_progress,
								View.VISIBLE);
						notificationView.setTextViewText(R.id.notification_title,
								getResources().getString(
										R.string.app_name)
										+ "升级中");
						notificationView
								.setTextViewText(R.id.notification_progress_description, "进度");
						notificationView.setTextViewText(R.id.notification_text,
								progress + "%");
						notificationView.setProgressBar(R.id.notification_progress,
								100, progress, false);
						notification.contentView = notificationView;
						notificationManager.notify(notificationId, notification);
					}
				}
				break;
			}
		}
	}

	/**
	 * Last percentage drawn in the progress notification; reset by startDownloadTask and otherwise
	 * used only on the handler's looper.
	 */
	int lastProgress = 0;

	/**
	 * 监听下载是否卡住不动，卡住则按下载失败处理
	 * */
	final class ProgressHandler extends Handler {
		public ProgressHandler(Looper myLooper) {
			super(myLooper);
		}

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				// obj is the byte count captured when the check was queued. A failure is raised if
				// downloading is still set, the count differs from totalBytes and has not moved:
				// captured 300,000, current 300,000, total 1,000,000 sends -1; current 350,000
				// does nothing.
				final double p = (Double) msg.obj;
				DebugLog.logInfo(p + "-" + downloadedBytes + "=" + (p-downloadedBytes));
				if (downloading&&totalBytes != downloadedBytes && p == downloadedBytes) {
					messageHandler.sendEmptyMessage(-1);
				}
			}
		}
	}
}
