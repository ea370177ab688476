package com.cydatix.pluginhost.util;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 将连接的输入流保存到文件
 */
public final class DownloadUtil {
	
	
	public static File saveStream(final HttpURLConnection conn,
			final String path,boolean seek) throws IOException {
		if(conn == null || TextUtils.isEmpty(path)){
			return null;
		}
		final File file = new File(path);
		if(!file.exists()){
			final File parentFolder = file.getParentFile();
			if(parentFolder.exists() || parentFolder.mkdirs()){
				// 创建文件
				file.createNewFile();
			}
		}
		// 写文件工具
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			FileOutputStream fos = null;
			if(seek){
				file.length();
				fos = new FileOutputStream(path, true);
			}else{
				fos = new FileOutputStream(path);
			}
			// 采用即写即保存的方式
			long start = System.currentTimeMillis();
			bis = new BufferedInputStream(conn.getInputStream());
			bos = new BufferedOutputStream(fos);
			System.out.println("===>start startInputIo "+(System.currentTimeMillis()-start));
			
			long hart = System.currentTimeMillis();
			
			int len;
			byte[] buf = new byte[4096];
			while ((len = bis.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			bos.flush();
			System.out.println("===>start startFileIo "+(System.currentTimeMillis()-hart));
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (Throwable e) {
					; // do nothing.
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (Throwable e) {
					; // do nothing.
				}
			}
		}
		return file;
	}
}
