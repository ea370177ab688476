package com.velteren.common.util.newimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.velteren.common.util.image.ImageLoader;
import com.velteren.common.util.image.ImageLoaderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载入口：经 ImageLoader（内存、本地文件、网络）加载 ImageBean 描述的图片；
 * 列表滑动时可暂停加载（setPauseWork），恢复后补上暂停期间的请求
 */
public class ImageLoaderUtils {

	private static ImageLoaderUtils instance;

	private final ImageLoader imageLoader;
	private final Context context;
	private boolean pauseWork = false;
	private final List<ImageLoaderBean> pending = new ArrayList<ImageLoaderBean>();

	private ImageLoaderUtils(Context context) {
		this.context = context;
		this.imageLoader = new ImageLoader(context);
	}

	public static synchronized ImageLoaderUtils getInstance(Context context) {
		if (instance == null) {
			Context app = context.getApplicationContext();
			instance = new ImageLoaderUtils(app != null ? app : context);
		}
		return instance;
	}

	/** 加载图片显示到 view（ImageView 显示为图片，其他控件显示为背景）；完成前显示默认图 */
	public void loadImage(final ImageBean bean, final View view) {
		if (bean == null || view == null) {
			return;
		}
		if (bean.defaultLoadingBitmap != null) {
			show(view, bean.defaultLoadingBitmap);
		}
		view.setTag(bean.url);
		load(bean, new ImageLoader.AsyncImageLoaderListener() {
			@Override
			public void onImageLoader(Bitmap bitmap) {
				// 视图可能已被复用到别的地址
				if (bitmap != null && bean.url != null && bean.url.equals(view.getTag())) {
					show(view, bitmap);
				}
			}
		});
	}

	public void loadImage(Context context, ImageBean bean, View view) {
		loadImage(bean, view);
	}

	/** GIF 只显示第一帧 */
	public void loadGif(Context context, ImageBean bean, View view) {
		loadImage(bean, view);
	}

	private void show(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
		}
	}

	public void loadImageWithCallBack(ImageBean bean, final ImageBean.OnLoadBitmapCallBack callBack) {
		if (bean == null) {
			return;
		}
		load(bean, new ImageLoader.AsyncImageLoaderListener() {
			@Override
			public void onImageLoader(Bitmap bitmap) {
				if (callBack != null) {
					callBack.loadComplete(bitmap);
				}
			}
		});
	}

	/** 暂停（true）或恢复（false）加载 */
	public void setPauseWork(boolean pause) {
		List<ImageLoaderBean> resume = new ArrayList<ImageLoaderBean>();
		synchronized (pending) {
			pauseWork = pause;
			if (!pause) {
				resume.addAll(pending);
				pending.clear();
			}
		}
		for (ImageLoaderBean loaderBean : resume) {
			imageLoader.loadImage(loaderBean);
		}
	}

	private void load(ImageBean bean, ImageLoader.AsyncImageLoaderListener listener) {
		ImageLoaderBean loaderBean = new ImageLoaderBean();
		loaderBean.context = context;
		loaderBean.url = bean.url;
		loaderBean.viewWidth = bean.width;
		loaderBean.viewHeight = bean.height;
		loaderBean.dealType = bean.dealType;
		loaderBean.imgType = bean.imgType;
		loaderBean.asyncImageLoaderListener = listener;
		synchronized (pending) {
			if (pauseWork) {
				pending.add(loaderBean);
				return;
			}
		}
		imageLoader.loadImage(loaderBean);
	}
}
