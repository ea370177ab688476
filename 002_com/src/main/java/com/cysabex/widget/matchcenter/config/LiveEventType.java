/*
 * Integer codes for live match event kinds; ALL (-1) stands for every kind.
 */
package com.cysabex.widget.matchcenter.config;

public class LiveEventType {
	/**所有事件*/
	public static final int ALL = -1;
	/**进球*/
	public static final int GOAL = 1;
	/**助攻*/
	public static final int ASSISTANT = 2;
	/**红黄牌*/
	public static final int RED_OR_YELLOW_CARD = 3;
	/**换人*/
	public static final int CHANGE_PLAYER = 4;
	
}
