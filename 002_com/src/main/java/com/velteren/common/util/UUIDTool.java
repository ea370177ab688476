package com.velteren.common.util;

import android.content.Context;

import java.util.UUID;

/**
 * 设备标识：取不到 IMEI 与 MAC 时使用，首次生成后保存在本地
 */
public class UUIDTool {

	private static final String KEY = "device_uuid";

	public static String getUUID(Context context) {
		String uuid = SharedDataTool.getSharedData(context, KEY);
		if (StringTool.isNull(uuid)) {
			uuid = UUID.randomUUID().toString().replace("-", "");
			SharedDataTool.setSharedData(context, KEY, uuid);
		}
		return uuid;
	}
}
