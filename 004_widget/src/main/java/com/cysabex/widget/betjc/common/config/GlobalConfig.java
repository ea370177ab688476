/*
 * Holds the server base URL, initialized from AcpConfig at class load.
 */
package com.cysabex.widget.betjc.common.config;

import com.velteren.common.config.AcpConfig;

public class GlobalConfig {
	public static String G_serverURL = AcpConfig.S_serverURL;
}
