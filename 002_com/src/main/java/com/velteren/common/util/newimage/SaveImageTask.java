package com.velteren.common.util.newimage;

import android.content.Context;
import android.os.AsyncTask;

import com.velteren.common.util.UiTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把网络图片保存到本地文件：execute(图片地址, 目标文件路径)，结束后提示结果
 */
public class SaveImageTask extends AsyncTask<String, Void, Boolean> {

	private final Context context;

	public SaveImageTask(Context context) {
		this.context = context;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		HttpURLConnection conn = null;
		try {
			File dest = new File(params[1]);
			if (dest.getParentFile() != null) {
				dest.getParentFile().mkdirs();
			}
			conn = (HttpURLConnection) new URL(params[0]).openConnection();
			InputStream in = conn.getInputStream();
			try {
				OutputStream out = new FileOutputStream(dest);
				try {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(Boolean saved) {
		UiTool.DisplayToast(context, saved ? "图片已保存至用户文件夹" : "图片保存失败");
	}
}
