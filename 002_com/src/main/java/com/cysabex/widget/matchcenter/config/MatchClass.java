/*
 * Integer codes separating football (1) from basketball (2) matches.
 */
package com.cysabex.widget.matchcenter.config;

public class MatchClass {
	/**足球比赛类别*/
	public static final int FOOTBALL = 1;
	/**篮球比赛类别*/
	public static final int BASKETBALL = 2;
}
