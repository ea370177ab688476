/*
 * Mutable carrier of everything one share needs, handed to AcpShare implementations. shareType,
 * gameid, context, bitmap, titlePyq, contentWeibo and onShareCallback are public fields, and the
 * rest are private with accessors. getShareType, getGameid and getContext read the same public
 * fields their setters write, so either style of access sees one value. Nothing is validated, and
 * apart from num starting at 0 every field keeps Java's default.
 */
package com.velteren.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

public class ShareBean {
	// =============分享相关===============
	// 分享类型
	public int shareType;
	public String gameid;
	public Bitmap bitmap;
	/** 微信分享标题 */
	public String titlePyq;
	/** 微博分享内容 */
	public String contentWeibo;
	/**
	 * Holds the Activity itself, so the bean keeps that activity reachable for as long as the bean
	 * is kept.
	 */
	public Activity context;
	/** 分享进行回调 */
	public OnShareCallback onShareCallback;
	// =============分享相关===============

	private int num = 0;
	private String prize;
	private String url;
	private String title;
	private String content;
	private String winStatus;
	private String originator;
	private String beforeTax;
	private String term;
	private boolean isDgDetail;
	private String baiDuCountName;
	private String baiduCountKey;

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	/**
	 * Declared after its accessors, which has no effect in Java.
	 */
	private View view;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getWinStatus() {
		return winStatus;
	}

	public void setWinStatus(String winStatus) {
		this.winStatus = winStatus;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getBeforeTax() {
		return beforeTax;
	}

	public void setBeforeTax(String beforeTax) {
		this.beforeTax = beforeTax;
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public Activity getContext() {
		return context;
	}

	public void setContext(Activity context) {
		this.context = context;
	}

	public String getBaiDuCountName() {
		return baiDuCountName;
	}

	public void setBaiDuCountName(String baiDuCountName) {
		this.baiDuCountName = baiDuCountName;
	}

	public String getBaiduCountKey() {
		return baiduCountKey;
	}

	public void setBaiduCountKey(String baiduCountKey) {
		this.baiduCountKey = baiduCountKey;
	}

	public String getPlanNo() {
		return planNo;
	}

	public void setPlanNo(String planNo) {
		this.planNo = planNo;
	}

	private String planNo;
	private TextView originatorTv;

	public TextView getOriginatorTv() {
		return originatorTv;
	}

	public void setOriginatorTv(TextView originatorTv) {
		this.originatorTv = originatorTv;
	}

	public boolean isDgDetail() {
		return isDgDetail;
	}

	public void setDgDetail(boolean isDgDetail) {
		this.isDgDetail = isDgDetail;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getShareType() {
		return shareType;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	/**
	 * Leaves every field null, zero or false; callers fill it through setters or the public
	 * fields.
	 */
	public ShareBean() {

	}

	/**
	 * Sets only context and shareType, and every other field keeps its default.
	 */
	public ShareBean(Activity context, int shareType) {
		this.context = context;
		this.shareType = shareType;
	}

	public String getPrize() {
		return prize;
	}

	public void setPrize(String prize) {
		this.prize = prize;
	}
}
