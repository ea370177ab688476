package com.velteren.common.util.image;

import android.content.Context;

/**
 * 一次图片加载的参数（ImageLoader、ImageUtil 使用）
 */
public class ImageLoaderBean {

	public Context context;
	public String url;
	/** 保存目录类型，见 ImageUtil.getSaveFilePath */
	public int imgType;
	/** 1 表示做圆形处理 */
	public int dealType;
	public int viewWidth;
	public int viewHeight;
	public String saveFilePath;
	public String fileName;
	public ImageLoader.AsyncImageLoaderListener asyncImageLoaderListener;
	public ImageUtil.SDCImageCallback sdcImageCallback;
}
