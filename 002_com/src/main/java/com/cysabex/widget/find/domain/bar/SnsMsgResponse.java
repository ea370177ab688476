/*
 * A post summary: id, title, content, reply count and like count.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

public class SnsMsgResponse extends BaseBean {
	public long id;
	public String title;
	public String content;
	public int replyCount;
	public int likeCount;
}
