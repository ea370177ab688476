/*
 * Accepts any file whose name contains ".apk" anywhere, so the downloader can list leftover APK
 * files for deletion.
 */
package com.cysabex.widget.download;

import java.io.File;
import java.io.FileFilter;

/**
 * 只返回apk文件
 */
final class ApkFileFilter implements FileFilter{
	final UpdateManager updateManager;
	ApkFileFilter(UpdateManager updateManager){
		this.updateManager = updateManager;
	}
	@Override
	public boolean accept(File pathname) {
		if (pathname.getName().lastIndexOf(".apk") != -1) {
			return true;
		}
		return false;
	}
}
