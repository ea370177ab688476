/*
 * Copies AcpConfig.S_serverURL once when the class initializes, so later changes there are not
 * seen.
 */
package com.cysabex.widget.betszc.lottery.common.config;

import com.velteren.common.config.AcpConfig;

/**
 * 全局配置数据
 */
public class GlobalConfig {
	public static String G_serverURL = AcpConfig.S_serverURL;
}
