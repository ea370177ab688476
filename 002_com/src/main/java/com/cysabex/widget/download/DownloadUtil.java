/*
 * Static helpers for the download service: starting it unless a download is already running,
 * naming the download folder, and removing leftover partial files after a failed download.
 */
package com.cysabex.widget.download;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;

import java.io.File;

/** 下载出口 */
public final class DownloadUtil {

	/**
	 * 启动一个下载的服务
	 * @param context 上下文
	 * @param newVersion 新版本号
	 * @param upgradeUrl 下载地址
	 */
	public static void startDownload(final Context context,
			final String newVersion, final String upgradeUrl,
			final int downloadType, final int completeType,
			final String pushTitle, final String pushContent) {
		DebugLog.logInfo("DownLoadUtil--completype: " + 0);
		// DownloadService sets and clears this flag itself, so a call during a download only shows
		// a toast.
		if (!DownloadService.downloading) {
			final Intent intent = new Intent(context, DownloadService.class);
			intent.putExtra("downloadType", 1);
			intent.putExtra("completeType", 0);
			intent.putExtra("newVersion", newVersion);
			intent.putExtra("upgradeURL", upgradeUrl);
			// The saved file is named after the version, so 2.1 gives 2.1.apk; an existing file
			// with that name is treated as already downloaded.
			intent.putExtra("fileName", newVersion + ".apk");

			intent.putExtra("pushTitle", pushTitle);
			intent.putExtra("pushContent", pushContent);

			context.startService(intent);
		} else {
			Toast.makeText(context, "下载中，请稍候", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获得下载后的文件的保存路径
	 * @return 下载后的文件的保存路径
	 */
	public static String getDownloadPath() {
		return DebugLog.getRootPath(null) + "/download/";
	}

	/**
	 * 删除临时文件。临时文件一般是下载了一半的被强行中止遗留下来的文件。 删除文件夹下结尾为postfix的文件。
	 * @param filePath 下载后的文件的保存路径
	 * @param postfix 过滤结尾是否为*.postfix的文件
	 */
	public static void deleteTempFiles(final String filePath,
			final String postfix) {
		DebugLog.logInfo("DownLoadUtil---删除临时文件");
		final File dirF = new File(filePath);
		if (dirF.exists() && dirF.isDirectory()) {
			final File[] existfiles = dirF.listFiles();
			// Only the top level of the folder is scanned, and a missing folder or a plain file
			// path deletes nothing.
			for (File file : existfiles) {
				final String name = (file == null ? "" : file.getName());
				if (StringTool.isNotNull(name) && name.endsWith(postfix)) {
					file.delete();
				}
			}
		}
	}

}
