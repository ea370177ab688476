package com.cydatix.pluginhost.config;

import android.content.Context;

import com.cydatix.pluginhost.event.LotteryConfigLoadEvent;
import com.cydatix.pluginhost.event.PatchMergeEvent;
import com.cydatix.pluginhost.event.PluginLoadEvent;
import com.cydatix.pluginhost.event.PluginPkgDownEvent;
import com.cydatix.pluginhost.event.UriConfigLoadEvent;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;

import java.io.File;

public final class PluginUrls {

	public final static PluginLoadEvent pluginLoadEvent = new PluginLoadEvent();
	public final static PatchMergeEvent patchMergeEvent = new PatchMergeEvent();
	public final static UriConfigLoadEvent uriConfigLoadEvent = new UriConfigLoadEvent();
	public final static LotteryConfigLoadEvent lotteryConfigLoadEvent = new LotteryConfigLoadEvent();
	public final static PluginPkgDownEvent pluginPkgDownEvent = new PluginPkgDownEvent();

	public static void init(){

	}

	public static final String pluginApkPath(Context c, String pluginn, String vname) {
		int current = PluginFileUtil.getAvailableStorageType(c, 0.0F);
		if (current == 0) {
			return null;
		}
		return PluginFileUtil.getStorageDirectory(c, current) + "/hostapp/plugins/" + pluginn + "/"+vname+"/" + pluginn
				+ ".apk";
	}

	public static final String remoteApkUrl(int platformId, String pluginn, String vname) {
		StringBuffer sb = new StringBuffer();
		sb.append(HostConfig.getProperty("downLoadServerUrl"));
		sb.append("/");
		sb.append(platformId).append("/");
		sb.append(pluginn);
		sb.append("/plugin");
		sb.append("/");
		sb.append(vname).append(".apk");
		return sb.toString();
	}

	public static final String pluginDirPath(Context c, String pluginn, String filen, String vname) {
		int current = PluginFileUtil.getAvailableStorageType(c, 0.0F);
		if (current == 0) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(PluginFileUtil.getStorageDirectory(c, current)).append("/hostapp/plugins/");
		sb.append(pluginn).append("/"+vname+"/").append(filen);

		return sb.toString();
	}

	public static final String remotePatchUrl(int platformId, String pluginn, String patchn) {
		StringBuffer sb = new StringBuffer();
		sb.append(HostConfig.getProperty("downLoadServerUrl"));
		sb.append("/");
		sb.append(platformId).append("/");
		sb.append(pluginn);
		sb.append("/patches");
		sb.append("/");
		sb.append(patchn);
		return sb.toString();
	}

	/**
	 * 本地uri配置路径
	 */
	public static final String uriConfigPath(Context c, String pluginn, String vname, boolean common) {
		int current = PluginFileUtil.getAvailableStorageType(c, 0.0F);
		if (current == 0) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(PluginFileUtil.getStorageDirectory(c, current)).append("/hostapp/plugins/");
		sb.append(pluginn);
		sb.append("/"+vname+"/");
		sb.append("uriConfig").append(common ? "_common" : "");
		sb.append(".properties");
		return sb.toString();
	}

	/**
	 * 远程uri配置路径
	 */
	public static final String remoteUriConfigUrl(int platformId, String pluginn, String vname, boolean common) {
		StringBuffer sb = new StringBuffer();
		sb.append(HostConfig.getProperty("downLoadServerUrl"));
		sb.append("/");
		sb.append(platformId).append("/");
		sb.append(pluginn);
		sb.append(File.separator + "uriconfig" + File.separator);
		sb.append(common ? "commonUriConfig" : vname).append(".properties");
		return sb.toString();
	}

	/***
	 * 加载本地的插件
	 * 
	 * @param c
	 * @param pluginn
	 * @param filePath
	 * @return
	 */
	public static final DLPluginPackage loadPlugin(Context c, String pluginn, String filePath) {
		return DLPluginManager.getInstance(c).loadApk(pluginn, filePath);
	}

}
