/*
 * Supplies full-size ImageViews for an ad banner pager from a Vector of ad beans, reusing views
 * through RecyclingPagerAdapter's getView. Looping is off by default; when setInfiniteLoop(true)
 * is set, the count becomes Integer.MAX_VALUE and positions are wrapped onto the vector by modulo.
 * A click passes the matching bean to Tool.setGgImgClick.
 */
package com.cysabex.widget.main.control.autoscroll;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysabex.widget.main.tool.Tool;
import com.velteren.common.domain.AdImgListBean;

import java.util.Vector;

/**
 * 
 * @描述 ：幻灯片轮播图的适配器
 * **/
public class ImagePagerAdapter extends RecyclingPagerAdapter {




	private Context context;
	private Vector<AdImgListBean.AdImgBean> imageVector;

	private ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	private boolean isInfiniteLoop;





	public ImagePagerAdapter(Context context, Vector<AdImgListBean.AdImgBean> imageVector) {
		this.context = context;
		this.imageVector = imageVector;
		this.isInfiniteLoop = false;
	}

	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop ? Integer.MAX_VALUE : imageVector.size();
	}

	/**
	 * get really position
	 * 
	 * @param position
	 * @return
	 */
	private int getPosition(int position) {
		// With 3 images and looping on, position 7 maps to 7 % 3 = 1.
		return isInfiniteLoop ? position % imageVector.size() : position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {
		ViewHolder holder;
		// A holder is created only for a new view; a recycled view brings its holder in its tag.
		if (view == null) {
			holder = new ViewHolder();
			view = holder.imageView = new ImageView(context);
			holder.imageView.setLayoutParams(params);
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}


		holder.imageView.setImageBitmap(imageVector.get(getPosition(position))
				.bitmap);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (imageVector == null || imageVector.size() == 0) {
					return;
				}
				// Without looping, position is already below size, so the modulo leaves it
				// unchanged.
				int cur = position % imageVector.size();
				AdImgListBean.AdImgBean ggBean = imageVector.get(cur);
				// The cast requires the adapter's context to be an Activity.
				Tool.setGgImgClick((Activity)context,ggBean);

			}
		});
		return view;
	}

	private static class ViewHolder {
		ImageView imageView;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	/**
	 * Returns this so the call can be chained onto the constructor.
	 */
	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

}
