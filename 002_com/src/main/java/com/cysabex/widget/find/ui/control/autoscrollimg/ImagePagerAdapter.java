/*
 * Recycling pager adapter that shows each ad's bitmap stretched to fill an ImageView and opens a
 * target screen on tap. With infinite looping on it reports Integer.MAX_VALUE pages and maps each
 * position into the vector by modulo. It reads the caller's vector live, so pages change as the
 * caller adds to it.
 */
package com.cysabex.widget.find.ui.control.autoscrollimg;

import com.cysabex.widget.main.control.autoscroll.RecyclingPagerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysabex.widget.find.tool.FindTool;
import com.velteren.common.domain.AdImgListBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;

import java.util.Vector;

public class ImagePagerAdapter extends RecyclingPagerAdapter
{
	private Context context;
	private Vector<AdImgListBean.AdImgBean> imageVector;
	private boolean isInfiniteLoop;
	private BaseUI baseUI;
	private ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	
	public ImagePagerAdapter(BaseUI baseUI, Context context,
			Vector<AdImgListBean.AdImgBean> imageVector)
	{
		this.baseUI = baseUI;
		this.context = context;
		this.imageVector = imageVector;
		this.isInfiniteLoop = false;
	}

	@Override
	public int getCount()
	{
		// Infinite loop
		return isInfiniteLoop ? Integer.MAX_VALUE : imageVector.size();
	}

	/**
	 * get really position
	 * 
	 * @param position
	 * @return
	 */
	private int getPosition(int position)
	{
		// For example, position 5 with 2 images maps to index 1; getView checks that the vector is
		// not empty before calling this, which avoids modulo by zero.
		return isInfiniteLoop ? position % imageVector.size() : position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup container)
	{
		ViewHolder holder;
		if (view == null) 
		{
			holder = new ViewHolder();
			view = holder.imageView = new ImageView(context);
			holder.imageView.setLayoutParams(params);
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}
		
		if (imageVector!=null && imageVector.size()!=0)
		{
			holder.imageView.setImageBitmap(this.imageVector.get(getPosition(position)).bitmap);
		}
		else
		{
			holder.imageView.setImageBitmap(null);
		}

		// The listener is attached again on each bind so a recycled view opens the ad for its
		// current position; the modulo equals getPosition whenever position is below the size.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (imageVector!=null && imageVector.size()!=0)
				{
					int cur = position % imageVector.size();
					// The context must be an Activity, otherwise this cast throws
					// ClassCastException.
					setGgImgClick((Activity) context, imageVector.get(cur));
				}
			}
		});
		return view;
	}

	private static class ViewHolder
	{
		ImageView imageView;
	}
	
	
	// 跳转到详情页
		public void setGgImgClick(Activity act,AdImgListBean.AdImgBean ggBean )
		{
			String urltype = ggBean.actionType;
			String actionurl = ggBean.actionUrl;
			
			DebugLog.logInfo("热点广告图  urltype:"+urltype+" actionurl:"+actionurl);
			
			// A tap does nothing unless StringTool.isNotNull accepts both actionType and
			// actionUrl.
			if(!StringTool.isNotNull(urltype)
					|| !StringTool.isNotNull(actionurl))
			{
				return;
			}
			
			// "0" opens a web view on the URL, "3" and "4" open content detail mode 1, "2" opens
			// mode 3, and any other type is ignored.
			if(urltype.equals("0"))
			{
				ActivityTool.toWebviewUI( context, null, new String[][]{{"url", actionurl}, {"type", "deskTopImg"}});
			}
			else if(urltype.equals("3")
					|| urltype.equals("4"))
					
			{
				FindTool.toContentDetailUI(1,(Activity)context,actionurl);
			}
			else if(urltype.equals("2"))
			{
				FindTool.toContentDetailUI(3,(Activity)context,actionurl);
			}
		}

	/**
	 * @return the isInfiniteLoop
	 */
	public boolean isInfiniteLoop()
	{
		return isInfiniteLoop;
	}

	/**
	 * @param isInfiniteLoop
	 *            the isInfiniteLoop to set
	 *            
	 * @return
	 */
	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop)
	{
		// Changes getCount and position mapping, so it has to be set before the pager reads the
		// count; FindScrollImageView sets it before setAdapter. It returns this for chaining.
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}
}
