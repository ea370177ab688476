package com.cydatix.pluginhost.config;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.velteren.common.config.AcpConfig;
import com.cydatix.pluginhost.event.HostLoadEvent;
import com.cydatix.pluginhost.event.UploadLogEvent;
import com.cydatix.pluginhost.util.HostUtil;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ryg.utils.DLUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

public final class HostConfig {

	public static HostLoadEvent hostLoadEvent = new HostLoadEvent();
	public static UploadLogEvent uploadLogEvent = new UploadLogEvent();

	private static final Properties properties = new Properties();

	public static Set<String> pluginNames = new HashSet<String>();

	// 读取assets中的宿主配置 并记录内置插件名
	public static void init(Context context) {
		Properties p = DLUtils.readAssertPropertiesFile(
				context.getAssets(), "hostConfig.properties");
		Iterator<Object> ir = p.keySet().iterator();
		while (ir.hasNext()) {
			Object key = ir.next();
			properties.put(key, p.getProperty(key.toString()));
		}
		// 设置了 lottery.server 时, 服务器地址指向它 (路径不变)
		String server = System.getProperty("lottery.server");
		for (String key : new String[] {"serverURL", "downLoadServerUrl", "h5ErrorPage"}) {
			if (server != null && properties.getProperty(key) != null) {
				properties.put(key, server + java.net.URI.create(properties.getProperty(key)).getRawPath());
			}
		}

		String hostVersion = HostUtil.getVersionName(context.getPackageManager(), context.getPackageName());
		setProperty("hostCoreVersion", hostVersion);
		setProperty("osVersionKey", Build.VERSION.SDK_INT + "");

		for(String asset : PluginFileUtil.listAssetPlugins(context)){
			if(asset.endsWith(".apk")){
				String assetName = asset.substring(0, asset.indexOf(".apk")).trim();
				pluginNames.add(assetName);
			}
		}

		Log.d("HostConfig", "AppConfig.S_serverURL=" + AcpConfig.S_serverURL);
		AcpConfig.S_agentIdValue = properties.getProperty("agentId");
		AcpConfig.S_signValue = properties.getProperty("agentValue");
	}

	public static void setProperty(String key, String v) {
		properties.put(key, v);
	}

	public static String getProperty(String key) {
		return properties.getProperty(key);
	}

	// 合并JSON中的非空配置项
	public static void loadJsonConfig(String jsonStr) {
		if (DLUtils.isBlank(jsonStr)) {
			return;
		}
		try {
			JSONObject jsonObject = JSON.parseObject(jsonStr);
			Set<String> keys = jsonObject.keySet();
			for (String key : keys) {
				String value = jsonObject.getString(key);
				if (!DLUtils.isBlank(value)) {
					setProperty(key, value);
				}
			}
		} catch (Exception e) {
		}

	}

}
