package com.velteren.common.util.newimage;

import android.graphics.Bitmap;

/**
 * 要加载的图片：地址、显示尺寸、处理方式（1 为圆形）、保存目录类型（见 ImageUtil.getSaveFilePath）与默认图
 */
public class ImageBean {

	public String url;
	public int width;
	public int height;
	public int dealType;
	public int imgType;
	/** 加载完成前显示的图片，可为空 */
	public Bitmap defaultLoadingBitmap;
	/** 解码格式（圆形头像用 ARGB_8888），可为空 */
	public Bitmap.Config config;

	public ImageBean(String url, int width, int height) {
		this(url, null, width, height, 0, 0);
	}

	public ImageBean(String url, int width, int height, int dealType) {
		this(url, null, width, height, dealType, 0);
	}

	public ImageBean(String url, int width, int height, int dealType, int imgType) {
		this(url, null, width, height, dealType, imgType);
	}

	public ImageBean(String url, Bitmap defaultBitmap, int width, int height, int dealType, int imgType) {
		this.url = url;
		this.defaultLoadingBitmap = defaultBitmap;
		this.width = width;
		this.height = height;
		this.dealType = dealType;
		this.imgType = imgType;
	}

	/** 图片加载完成的回调（失败时 bitmap 为 null） */
	public interface OnLoadBitmapCallBack {
		void loadComplete(Bitmap bitmap);
	}
}
