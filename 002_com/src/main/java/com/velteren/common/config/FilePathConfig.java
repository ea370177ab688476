package com.velteren.common.config;

/**
 * 本地文件路径配置
 */
public class FilePathConfig {

	/** 应用在 SD 卡（或缓存目录）上的根目录，由 DebugLog.getRootPath 首次调用时设置 */
	public static String S_mSdRootPath;
}
