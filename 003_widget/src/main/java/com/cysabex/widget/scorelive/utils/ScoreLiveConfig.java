/*
 * Exposes the score server URL, copied from AcpConfig when the class loads.
 */
package com.cysabex.widget.scorelive.utils;

import com.velteren.common.config.AcpConfig;

public class ScoreLiveConfig {

	public static String S_score_url = AcpConfig.S_serverScoreURL;

}
