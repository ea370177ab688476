/*
 * Carries a list's scroll state and a position range; the string constants name the screens whose
 * scroll state is reported. posStart and posEnd stay -1 until a caller fills them.
 */
package com.cysabex.widget.find.domain.content;

import java.io.Serializable;

/**
 * listview滚动状态<br/>
 * 
 */
public class ScrollStateBean implements Serializable {

	/**
	 * A fixed version keeps Java serialization from computing one from the class shape.
	 */
	private static final long serialVersionUID = 2767481960338310101L;
	
	public static final String ACTION_SCROLL_STATE_WOTIE = "_state_wotie";// 我的帖子
	public static final String ACTION_SCROLL_STATE_TATIE = "_state_tatie";// 他的帖子
	public static final String ACTION_SCROLL_STATE_BARONE = "_state_barone";// 俱乐部-单个
	public static final String ACTION_SCROLL_STATE_BARHOME = "_state_barhome";// 论坛首页-俱乐部部分
	public static final String ACTION_SCROLL_STATE_HOMEPAGE = "_state_homepage";// 论坛首页
	
	public static final String ACTION_SCROLL_STATE_TOPIC = "_state_topic";// 话题
	public static final String ACTION_SCROLL_STATE_TAVIEW = "_state_taview";// 他人
	public static final String ACTION_SCROLL_STATE_HOTLABLE = "_state_hotlable";// 热门标签
	public static final String ACTION_SCROLL_STATE_CELEBRITY = "_state_celebrity";// 微词达人 
	public static final String ACTION_SCROLL_STATE_HOTPOINT = "_state_hotpoint";
	
	
	/**
	 * These are static but not final, so any code can reassign them, and the constructor does not
	 * check scrollState against them.
	 */
	public static int SCROLL_STATE_SCROLLING = 1;// 正在滚动
	public static int SCROLL_STATE_DOWN_SCROLLING = 2;// 下拉滚动
	public static int SCROLL_STATE_STOP = 3;//停止

	public ScrollStateBean(int scrollState) {
		super();
		this.scrollState = scrollState;
	}
	
	public int scrollState;
	public int posStart = -1;
	public int posEnd = -1;
}
