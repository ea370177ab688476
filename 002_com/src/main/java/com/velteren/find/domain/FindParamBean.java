/*
 * Serializable holder of public request parameters for find pages. The default constructor leaves
 * pageType 0, pn 1 and ps 20; the other two set pageType plus either receiveAction or title and
 * memberId, leaving the rest at their defaults.
 */
package com.velteren.find.domain;

import java.io.Serializable;

public class FindParamBean implements Serializable {

	private static final long serialVersionUID = 6680910912004299486L;

	public int pageType = 0;
	public long memberId;
	public int pn = 1;
	public int ps = 20;
	public long clubId;
	public int focusType;
	public String receiveAction;
	public String title;// 传标题，内容标题等
	public String content;

	public FindParamBean() {

	}

	public FindParamBean(int pageType, String receiveAction) {

		this.pageType = pageType;
		this.receiveAction = receiveAction;
	}

	public FindParamBean(int pageType, String title, long memberId) {

		this.pageType = pageType;
		this.title = title;
		this.memberId = memberId;
	}
}
