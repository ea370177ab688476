/*
 * Server address copied once from AcpConfig.S_serverURL at class initialization.
 */
package com.cysabex.widget.matchcenter.config;

import com.velteren.common.config.AcpConfig;

public class GlobalConfig {
	/**服务器地址*/
	public static String G_serverURL = AcpConfig.S_serverURL;
}
