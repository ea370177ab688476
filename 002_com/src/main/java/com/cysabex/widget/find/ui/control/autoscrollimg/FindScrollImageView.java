/*
 * Banner carousel that first shows a placeholder image, then fetches a list of ad images, loads
 * each bitmap asynchronously and adds it as a page with its own indicator dot. initViews must run
 * before getContent, because it creates the pager, the dot container and the image vector that the
 * callbacks use. Each loaded image rebuilds the ImagePagerAdapter over the shared vector. Once
 * there are two or more images it turns on infinite looping and auto-scroll, then resets to page
 * 0. The page-change listener maps pager positions back onto the vector to highlight the matching
 * dot.
 */
package com.cysabex.widget.find.ui.control.autoscrollimg;

import com.cysabex.widget.main.control.autoscroll.AutoScrollViewPager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AdImgListBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.DownloadImage;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

import java.util.Vector;

public class FindScrollImageView extends LinearLayout
{ 
	public View mView;
	public AutoScrollViewPager viewPageImg;
	public LinearLayout viewZsq;
	
	public Vector<AdImgListBean.AdImgBean> bitmapVector;
	private BaseUI baseUI;
	private int imgHeight = 0;
	public Context context;
	private CommonPopwindow cpw;
	/**
	 * True while the vector holds only the placeholder; addGgObj clears the placeholder out when
	 * the first real image arrives.
	 */
	private boolean isLocalBimmap = true;
	/**
	 * When true, getContent shows the loading popup once and then resets the flag.
	 */
	private boolean isShowLoading = false;
	private ImageLoaderUtils imageLoaderUtils;

	public FindScrollImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	public FindScrollImageView(BaseUI baseUI, Context context)
	{
		super(context);
		this.baseUI = baseUI;
		this.context = context;
	}
	

	public void initViews(ImageLoaderUtils ilUtils)
	{
		imageLoaderUtils = ilUtils;
		mView = LayoutInflater.from(context).inflate(R.layout.find_hotpoint_scrollimage, null);
		viewPageImg = (AutoScrollViewPager) mView.findViewById(R.id.viewPageImg);
		viewZsq = (LinearLayout) mView.findViewById(R.id.viewZsq);
		initViewPageImgData();
		viewPageImg.setAdapter(new ImagePagerAdapter(baseUI,context,bitmapVector));
		viewPageImg.setOnPageChangeListener(new PageChangeListener());
		// 5000 ms between automatic page turns.
		viewPageImg.setInterval(5000);
		viewPageImg.setCurrentItem(0);
		// Banner height is a fixed fraction of screen width; for example, a 1000 px wide screen
		// gives int(311.1) = 311 px.
		imgHeight = (int) (0.3111111111111111 * AcpConfig.S_scrWidth);
		UiTool.setViewHeight(viewPageImg, imgHeight);
		addView(mView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	}


	public void initViewPageImgData(){
		isLocalBimmap = true;
		// The placeholder entry only gets a bitmap when FindTool has a default drawable, and that
		// drawable is cast to BitmapDrawable.
		AdImgListBean.AdImgBean ggObj = new AdImgListBean().new AdImgBean();
		if (FindTool.S_defaultImgBitmap != null){
			ggObj.bitmap = ((BitmapDrawable) FindTool.S_defaultImgBitmap).getBitmap();
		}

		if(bitmapVector != null){
			bitmapVector.clear();
		}else{
			bitmapVector = new Vector<>();
		}

		bitmapVector.add(ggObj);

		// The placeholder gets no dot, so dots are only added for downloaded images.
		viewZsq.removeAllViews();
	}


	protected void updateClickListener(){
		if(viewPageImg!=null && viewPageImg.getAdapter()!=null){ 
			viewPageImg.getAdapter().notifyDataSetChanged();
		} 
	}
	
 
	public void getContent(){
		if(isShowLoading){
			cpw = CommonPopwindow.showLoadingPopWindow(context);
			isShowLoading = false;
		}

		DownloadImage.getAdImagesList(context,"1071",
				null, new DownloadImage.DownloadImageCallback() {
					@Override
					public void onGetGgList(AdImgListBean listBean , String place) {
						if(cpw != null){
							cpw.dismiss();
							cpw = null;
						}

						// An empty ad list hides the whole banner.
						int size = listBean.getGgBeanList().size();
						if(size==0){
							FindScrollImageView.this.setVisibility(View.GONE);
						}else{
							FindScrollImageView.this.setVisibility(View.VISIBLE);
							// Old images and dots are dropped before the new downloads arrive, so
							// a refresh does not keep stale pages.
							if(viewPageImg!=null && viewPageImg.getAdapter()!=null){
								bitmapVector.clear();
								viewPageImg.getAdapter().notifyDataSetChanged();
								viewZsq.removeAllViews();
							}
							for(int i=0;i<size;i++){
								final AdImgListBean.AdImgBean ggBean = listBean.getGgBeanList().get(i);
								// Each image is requested at screen width by banner height.
								ImageBean iBean = new ImageBean(ggBean.pigUrl, AcpConfig.S_scrWidth, imgHeight, 0, 0);
								ImageBean.OnLoadBitmapCallBack callBack = new ImageBean.OnLoadBitmapCallBack() {
									@Override
									public void loadComplete(Bitmap bitmap) {
										// Pages are appended in the order these callbacks fire,
										// not in list order.
										if(viewPageImg!=null && bitmap!= null) {
											DebugLog.logInfo(" 热点图 完成 :" + ggBean.pigUrl);
											ggBean.bitmap = bitmap;
											addGgObj(ggBean);
										}
									}
								};
								imageLoaderUtils.loadImageWithCallBack(iBean, callBack);
							}
						}
					}
				});
	}


	// 添加 图片到viewpage页面 中去
	public synchronized void addGgObj(AdImgListBean.AdImgBean ggObj)
	{
		// Each call adds one image; synchronized keeps adds from separate load callbacks from
		// interleaving on the vector.
		try
		{
			TextView tvZhishi = new TextView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UiTool.dpToPx(7), UiTool.dpToPx(7));
			lp.setMargins(UiTool.dpToPx(6), 0, 0, 0);
			tvZhishi.setLayoutParams(lp);

			if(isLocalBimmap){
				isLocalBimmap = false;
				bitmapVector.clear();
			}

			// A repeated URL returns before its dot is added, so the count of dots stays equal to
			// the count of images; entries with a null URL are never treated as duplicates.
			for(AdImgListBean.AdImgBean adBean : bitmapVector){
				if (ggObj.pigUrl != null && ggObj.pigUrl.equals(adBean.pigUrl)){
					return;
				}
			}

			bitmapVector.add(ggObj);



			// A fresh adapter is built each time, and infinite looping makes its count
			// Integer.MAX_VALUE once a second image exists.
			ImagePagerAdapter adapter = new ImagePagerAdapter(baseUI, context, bitmapVector);
			if(bitmapVector.size() > 1){
				adapter.setInfiniteLoop(true);
			}

			viewPageImg.setAdapter(adapter);
			if (!viewPageImg.isAutoScroll() && bitmapVector.size() > 1) 
			{
				viewPageImg.startAutoScroll();
			}
			viewZsq.addView(tvZhishi);
			
			// 恢复初始化位置
			viewPageImg.setCurrentItem(0);
			changeViewPageZhishi(0);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	
	
	// 改变viewpage 指示 selectedFlag 当前选中的
	public void changeViewPageZhishi(int selectedFlag)
	{

		// Iterates over the images and skips missing children, so it does nothing while only the
		// placeholder, which has no dot, is shown.
		int size = bitmapVector.size();
		for (int i = 0; i < size; i++)
		{
			TextView tvZhishi = (TextView) viewZsq.getChildAt(i);
			if(tvZhishi != null){
				if(selectedFlag == i){
					UiTool.changeBG(tvZhishi, R.drawable.find_hotpoint_scrollimage_frame1, context);
				}else{
					UiTool.changeBG(tvZhishi, R.drawable.find_hotpoint_scrollimage_frame2, context);
				}
			}
		}
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener{

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageSelected(int position) {
					int size = bitmapVector.size();
					if (size == 0) {
						return;
					}
					// In looping mode pager positions run far past the image count; for example,
					// position 7 with 3 images highlights dot 1.
					int cur = position % size;
					changeViewPageZhishi(cur);
				}}
	
}
