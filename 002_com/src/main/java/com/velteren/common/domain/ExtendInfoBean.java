package com.velteren.common.domain;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 业务扩展信息（ExtendInfoParser 解析单条，ExtendListParser 解析列表）
 */
public class ExtendInfoBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	public static final String TITLE = "title";

	private String isShow;
	private String url;
	private String btn2Txt;
	private String btn3Txt;
	private String btn4Txt;
	private String title;
	private String requestUrl;
	private String hdInfo;
	private String updatePushTitle;
	private String updatePushContent;
	private String bjdcNote;
	private String jclqNote;
	private String jczqNote;
	private String note;
	private String link;
	private String gameSelect;
	public String lzcNote;
	private ArrayList<HashMap<String, String>> list;

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBtn2Txt() {
		return btn2Txt;
	}

	public void setBtn2Txt(String btn2Txt) {
		this.btn2Txt = btn2Txt;
	}

	public String getBtn3Txt() {
		return btn3Txt;
	}

	public void setBtn3Txt(String btn3Txt) {
		this.btn3Txt = btn3Txt;
	}

	public String getBtn4Txt() {
		return btn4Txt;
	}

	public void setBtn4Txt(String btn4Txt) {
		this.btn4Txt = btn4Txt;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getHdInfo() {
		return hdInfo;
	}

	public void setHdInfo(String hdInfo) {
		this.hdInfo = hdInfo;
	}

	public String getUpdatePushTitle() {
		return updatePushTitle;
	}

	public void setUpdatePushTitle(String updatePushTitle) {
		this.updatePushTitle = updatePushTitle;
	}

	public String getUpdatePushContent() {
		return updatePushContent;
	}

	public void setUpdatePushContent(String updatePushContent) {
		this.updatePushContent = updatePushContent;
	}

	public String getBjdcNote() {
		return bjdcNote;
	}

	public void setBjdcNote(String bjdcNote) {
		this.bjdcNote = bjdcNote;
	}

	public String getJclqNote() {
		return jclqNote;
	}

	public void setJclqNote(String jclqNote) {
		this.jclqNote = jclqNote;
	}

	public String getJczqNote() {
		return jczqNote;
	}

	public void setJczqNote(String jczqNote) {
		this.jczqNote = jczqNote;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getGameSelect() {
		return gameSelect;
	}

	public void setGameSelect(String gameSelect) {
		this.gameSelect = gameSelect;
	}

	public void createList() {
		list = new ArrayList<HashMap<String, String>>();
	}

	public void addList(HashMap<String, String> item) {
		if (list == null) {
			createList();
		}
		list.add(item);
	}

	public ArrayList<HashMap<String, String>> getList() {
		return list;
	}
}
