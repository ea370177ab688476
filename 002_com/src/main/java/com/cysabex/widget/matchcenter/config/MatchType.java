/*
 * Integer competition codes: LEAGUE is 1, CUP 2, FRIENDSHIP 3.
 */
package com.cysabex.widget.matchcenter.config;

public class MatchType {
	public static final int LEAGUE = 1;
	public static final int CUP = 2;
	public static final int FRIENDSHIP = 3;
}
