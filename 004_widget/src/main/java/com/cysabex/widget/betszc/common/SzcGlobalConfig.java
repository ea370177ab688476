/*
 * Re-exports the shared AcpConfig server URL for this package's code.
 */
package com.cysabex.widget.betszc.common;

import com.velteren.common.config.AcpConfig;

public class SzcGlobalConfig {
	public final static String G_SERVER_URL = AcpConfig.S_serverURL;
}
