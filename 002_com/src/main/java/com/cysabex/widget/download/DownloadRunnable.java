/*
 * Background download task started from the update dialog. It places the APK and temporary file
 * paths on external storage into the shared UpdateManager fields and deletes other APKs there. It
 * then either installs an APK already present or streams the URL into the .tmp file and renames
 * it. Every outcome is reported by sending DOWNLOAD, DOWNLOAD_FINISH or DOWNLOAD_FAIL to
 * updateManager.progressHandler, which updates the dialog on its own thread. apkName and tmpName
 * must be set beforehand, as showUpdateDialog does.
 */
package com.cysabex.widget.download;

import android.os.Environment;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

final class DownloadRunnable implements Runnable{
	final UpdateManager updateManager;
	final String url;
	DownloadRunnable(UpdateManager updateManager,String url){
		this.updateManager = updateManager;
		this.url = url;
	}
	@Override
	public void run() {
		InputStream is = null;
		HttpURLConnection conn = null;
		FileOutputStream fos = null;
		try {
			// Paths are only set when storage is mounted; otherwise apkPath keeps its initial
			// empty value and the next check reports failure.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				updateManager.downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/acperror/";
				File file = new File(updateManager.downloadDir);
				if(!file.exists()){
					file.mkdirs();
				}
				updateManager.apkPath = updateManager.downloadDir + updateManager.apkName;
				updateManager.tmpPath = updateManager.downloadDir + updateManager.tmpName;
			}
			if (updateManager.apkPath == null || updateManager.apkPath == "") {
				updateManager.progressHandler.sendEmptyMessage(UpdateManager.DOWNLOAD_FAIL);
				return;
			}
			// 删除多余APK文件
			File tmpDir = new File(updateManager.downloadDir);
			FileFilter filter = new ApkFileFilter(updateManager);
			// 列出所有apk文件
			File[] tmpFiles = tmpDir.listFiles(filter);
			// listFiles returns null when the directory can't be read, which is treated as zero
			// files.
			int tmpNum = tmpFiles == null ? 0 : tmpFiles.length;
			if (tmpNum != 0) {
				for (int i = 0; i < tmpNum; i++) {
					// Only the APK for the current version is kept; every other matching regular
					// file is removed. The .tmp file doesn't match the filter.
					if (!tmpFiles[i].getAbsolutePath().equals(updateManager.apkPath)) {
						if(tmpFiles[i].isFile()){
							tmpFiles[i].delete();
						}
					}
				}
			}
			// A file only gets the apkPath name through the rename after a full download, so an
			// existing one is installed without using the network.
			File ApkFile = new File(updateManager.apkPath);
			// 是否已下载更新文件
			if (ApkFile.exists()) {
				updateManager.progressDialog.dismiss();
				// 安装文件
				updateManager.installApk();
				return;
			}
			
			// 临时下载文件
			File tmpFile = new File(updateManager.tmpPath);
			// Opening the stream truncates any .tmp left by an interrupted run.
			fos = new FileOutputStream(tmpFile);
			// 创建URL
			URL connurl = new URL(url);
			conn = (HttpURLConnection) connurl.openConnection();
			// 连接服务器
			conn.connect();
			// 获取文件大小
			int length = conn.getContentLength();
			// 创建输入流
			is = conn.getInputStream();
			DecimalFormat df = new DecimalFormat("0.00");//格式化小数
			// For example, 5242880 bytes gives 5242880/1024/1024 = 5.00, shown as "5.00MB".
			String s = df.format((float)length/1024/1024);
			updateManager.totalSize = s +"MB";
			int count = 0;
			byte[] buffer = new byte[1024];
			int len = 0;
			// A progress message follows every read, including the final one that returns -1, so
			// the dialog shows the last count before the loop ends.
			do{
				len = is.read(buffer);
				if (len > 0) {
					count += len;
				}
				s = df.format((float)count/1024/1024);
				updateManager.downloadedSize = s +"MB";
				// 计算进度条位置
				if (length > 0) {
					// Computed only when the server gave a length; for example, 512 of 2048 bytes
					// gives 25.
					updateManager.progress = (int) (((float) count / length) * 100);
				}
				// 更新进度
				updateManager.progressHandler.sendEmptyMessage(UpdateManager.DOWNLOAD);

				if(len>0){
					fos.write(buffer, 0, len);
				}
			}while(len > 0);

			// The rename marks completion; if it fails, no finish message is sent and the .tmp
			// file stays.
			if (tmpFile.renameTo(ApkFile)) {
				// 下载完成通知安装
				updateManager.progressHandler.sendEmptyMessage(UpdateManager.DOWNLOAD_FINISH);
			}

		} catch (FileNotFoundException e) {
			// A bad URL, an unwritable file or a read error all close the dialog through
			// DOWNLOAD_FAIL.
			e.printStackTrace();
			updateManager.progressHandler.sendEmptyMessage(UpdateManager.DOWNLOAD_FAIL);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			updateManager.progressHandler.sendEmptyMessage(UpdateManager.DOWNLOAD_FAIL);
		} catch (IOException e) {
			e.printStackTrace();
			updateManager.progressHandler.sendEmptyMessage(UpdateManager.DOWNLOAD_FAIL);
		} finally {
			// Each close has its own try, so a failure closing one stream still lets the other
			// close and the connection disconnect.
			try {
				if(null!=fos){
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if(null!=is){
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null)
				conn.disconnect();
		}
	}
}
