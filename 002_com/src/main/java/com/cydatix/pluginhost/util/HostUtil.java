package com.cydatix.pluginhost.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.cydatix.pluginhost.domain.PluginUpdateFlag;
import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.HashMap;

public final class HostUtil {
	
	private static String logTag ="HostUtil";

	public static String osArch = System.getProperty("os.arch");


	public static String getVersionName(PackageManager pm, String packageName){
		String versionName = null;
		try {
			PackageInfo pinfo = pm.getPackageInfo(packageName, 0);
			versionName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(logTag, "获取包版本号时发现包名不正确");
		}
		return versionName;
	}

	/***
	 * 记录更新的插件
	 * 
	 * @param pluginName
	 * @param flag
	 */
	public static void reportUpdateFlag(String pluginName,Boolean flag) {
		PluginUpdateFlag puf = new PluginUpdateFlag();
		puf.setUpdateFlag(flag.toString());
		PluginFileUtil.writeExternalFile("hostapp", pluginName,JSON.toJSONString(puf));
	}
	
	
	public static HashMap<String, String> getBuildInfo(){
		HashMap<String, String> buildConfig = new HashMap<String, String>();
		Field[] buildConfigFields = Build.class.getDeclaredFields();
		for(Field f : buildConfigFields){
			try {
				f.setAccessible(true);
				buildConfig.put(f.getName(), String.valueOf(f.get(null)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return buildConfig;
	}
	
	public static String fileMd5(File file) throws FileNotFoundException{
		FileInputStream in = new FileInputStream(file);
		String signMd5 = null;
		try {
			MappedByteBuffer byteBuffer = in.getChannel().map(
					FileChannel.MapMode.READ_ONLY, 0, file.length());
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(byteBuffer);
			BigInteger bi = new BigInteger(1, md5.digest());
			signMd5 = bi.toString(16);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return signMd5;
	}
}
