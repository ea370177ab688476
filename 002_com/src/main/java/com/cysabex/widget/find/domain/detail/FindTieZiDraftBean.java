/*
 * Stores a post draft as a title, text blocks, image paths and an optional vote template, with
 * tiezi_sorts giving block order.
 */
package com.cysabex.widget.find.domain.detail;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

/**
 * 保存帖子草稿
 */
public class FindTieZiDraftBean extends BaseBean {
	/**
	 * Type codes stored in tiezi_sorts: 3 text, 4 image, 5 video.
	 */
	public static final int TEXT_TYPE = 3;
	public static final int IMAG_TYPE = 4;
	public static final int VIDEO_TYPE = 5;
	/** 投票贴子模版 */
	public String touPiaoContent;
	/** 标题 **/
	public String tiezi_title;
	/** 文本集合 **/
	public ArrayList<String> tiezi_texts;
	/** 图片集合 **/
	public ArrayList<String> tiezi_imgs;
	/** 排序类型 3 文本 4 图片 5 视频，集合 **/
	public ArrayList<Integer> tiezi_sorts;
}
