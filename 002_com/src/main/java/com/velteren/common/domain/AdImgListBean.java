package com.velteren.common.domain;

import android.graphics.Bitmap;

import java.util.Vector;

/**
 * 广告图列表（/push/billUrl.do 由 AdImgListParser 解析；弹窗图只用 pigUrl、actionUrl）
 */
public class AdImgListBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	public String pigUrl;
	public String actionUrl;

	private final Vector<AdImgBean> ggBeanList = new Vector<AdImgBean>();

	/** 一张广告图 */
	public class AdImgBean {
		public String billId;
		public String title;
		public String content;
		public String pigUrl;
		public String pigSize;
		public String actionUrl;
		/** 点击动作类型（服务器字段 reponseType） */
		public String actionType;
		/** 已加载的图片 */
		public Bitmap bitmap;
	}

	public void addBeanToList(AdImgBean bean) {
		ggBeanList.add(bean);
	}

	public Vector<AdImgBean> getGgBeanList() {
		return ggBeanList;
	}
}
