package com.cysabex.widget.matchcenter.ui.databank.holder;

import android.content.Context;
import android.view.View;

import com.velteren.common.util.newimage.ImageLoaderUtils;

/**
 * A list row: builds its view once (initView) and fills it for each item (refreshUI).
 */
public abstract class BaseHolder<T> {

	protected Context mSuperContext;
	protected ImageLoaderUtils mImageLoaderUtils;
	private final View rootView;
	private T data;

	public BaseHolder(Context superContext, ImageLoaderUtils imageLoaderUtils) {
		this.mSuperContext = superContext;
		this.mImageLoaderUtils = imageLoaderUtils;
		rootView = initView();
	}

	protected abstract View initView();

	protected abstract void refreshUI(T data);

	public View getRootView() {
		return rootView;
	}

	public void setData(T data) {
		this.data = data;
		refreshUI(data);
	}

	public T getData() {
		return data;
	}
}
