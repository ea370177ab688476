/*
 * Shortens player names, team names and dates for display.
 */
package com.cysabex.widget.matchcenter.util;

public class MatchCenterTextUtils {
	public static final int CUT_TYPE_YMD = 0;

	/**
	 * After trimming, a name of 6 or more characters keeps the part after its last separator (-,
	 * ·, . or ,) when that part is 3 to 6 characters long. For "Kevin-Durant", the '-' leaves 6
	 * characters, giving "Durant". With cutFlag set, a result with no separator and 6 or more
	 * characters becomes its first 4 characters plus "...", so "Durant" becomes "Dura...".
	 */
	public static String playerNameCut(String playerName, boolean cutFlag) {
		playerName = playerName.trim();
		String result = playerName;
		if (playerName.length() >= 6) {
			for (int i = 0; i < playerName.length(); i++) {
				if (playerName.charAt(i) == '-' || playerName.charAt(i) == '·' || playerName.charAt(i) == '.' || playerName.charAt(i) == ',') {
					if (playerName.length() - i - 1 <= 6 && playerName.length() - i - 1 >= 3)
						result = playerName.substring(i + 1);
				}
			}
		}

		boolean cutCharInString = false;
		for (int i = 0; i < result.length(); i++) {
			if (result.charAt(i) == '-' || result.charAt(i) == '·' || result.charAt(i) == '.' || result.charAt(i) == ',') {
				cutCharInString = true;
				break;
			}
		}
		if (cutFlag && !cutCharInString && result.length() >= 6) {
			result = result.substring(0, 4) + "...";
		}
		return result;
	}

	/**
	 * Names of 4 or more characters keep 3 characters plus "...", so "Lakers" becomes "Lak...".
	 */
	public static String teamNameCut(String teamName) {
		String result = teamName;
		if (teamName.length() >= 4) {
			result = teamName.substring(0, 3) + "...";
		}
		return result;
	}

	/**
	 * For CUT_TYPE_YMD, "2015-03-08 20:00" gives "15-03-08". Any other cutType returns null.
	 */
	public static String dateTimeCut(String dateTime, int cutType) {
		String result = null;
		if (cutType == CUT_TYPE_YMD) {
			if (dateTime.length() >= 10) {
				result = dateTime.substring(2, 10);
			} else {
				result = dateTime;
			}
		}
		return result;
	}

}
