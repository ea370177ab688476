/*
 * Runs a two-page swipe guide drawn as the background of a given view. openGuide asks
 * SharedPreferencesDate.guideCheck whether to show it; if so, it shows page 1 and registers this
 * object as the touch listener. onTouch turns horizontal swipes into changeGuideBg calls, which
 * swap between two drawables and track the current page in page. A left swipe on page 2 hides the
 * view and recycles its drawing-cache bitmap. Images are decoded as RGB_565 with purgeable options
 * to limit memory.
 */
package com.cysabex.widget.leverage.view;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.cysabex.widget.leverage.db.SharedPreferencesDate;
import com.cysabex.widget.leverage.ui.LeverageGuessLiveZcDetailUI;
import com.cysabex.widget.scorelive.R;

import java.io.IOException;
import java.io.InputStream;

public class LeverageGuessLiveZcDetailGuideView implements OnTouchListener{

	private LeverageGuessLiveZcDetailUI mUI;
	private View view;

	/**
	 * 当前引导页页码
	 * 一开始为1
	 */
	public int page=1;
	
	/**
	 * 手指按下时的坐标
	 */
	private float x=0.0f;//按下时的x坐标
	private float y=0.0f;//按下时的y坐标
	
	public LeverageGuessLiveZcDetailGuideView(LeverageGuessLiveZcDetailUI ui,View view){
		mUI = ui;
		this.view = view;
	}
	
	/**
	 * 初始化视图
	 */
	public void initGuideView() {
		// Only this method checks for a null view; openGuide, closeGuide and changeGuideBg
		// dereference it directly, so it must be non-null for them.
		if (view != null) {
			view.setBackgroundDrawable(getNoMemoryBitmapDrawable(R.drawable.leverage_guide_1, Config.RGB_565));
		}
	}
	
	/**
	 * 打开引导页
	 */
	public void openGuide() {
		if (getGuideVersion()) {
			page = 1;
			view.setVisibility(View.VISIBLE);
			// The drawing cache is enabled before each background change so that recycleView later
			// finds a cache bitmap to recycle.
			view.setDrawingCacheEnabled(true);
			view.setBackgroundDrawable(getNoMemoryBitmapDrawable(R.drawable.leverage_guide_1, Config.RGB_565));
			view.setOnTouchListener(this);
		}else {
			view.setVisibility(View.GONE);
			view.setOnTouchListener(null);
		}
	}
	
	
	/**
	 * 获取指导页说明版本
	 * @return
	 */
	public boolean getGuideVersion() {
		return SharedPreferencesDate.guideCheck(mUI);
	}
	
	/**
	 * 关闭引导页
	 */
	public void closeGuide() {
		// This hides the guide only when page 2 is showing; unlike viewGone, it does not recycle
		// the cache.
		if(page==2&&view.getVisibility()==View.VISIBLE){
			view.setVisibility(View.GONE);
		}
	}
		
	/**
	 * 修改view背景图
	 * @param isLeft true为向左，false为向右
	 */
	public void changeGuideBg(boolean isLeft) {
		
		// Trace: a left swipe on page 1 goes to page 2, and a left swipe on page 2 hides the
		// guide. A right swipe on page 2 returns to page 1, and a right swipe on page 1 does
		// nothing.
		if(isLeft){
			if (page == 1) {
				view.setDrawingCacheEnabled(true);
				view.setBackgroundDrawable(getNoMemoryBitmapDrawable(R.drawable.leverage_guide_2, Config.RGB_565));
				page=2;
			}else if(page == 2){
				viewGone();
			}
		}else if(page == 2){
				view.setDrawingCacheEnabled(true);
				view.setBackgroundDrawable(getNoMemoryBitmapDrawable(R.drawable.leverage_guide_1, Config.RGB_565));
				page=1;
			}
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// The finger-down point is kept so that ACTION_UP can measure the swipe.
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			x=event.getX();
			y=event.getY();
		}
		
		if(event.getAction()==MotionEvent.ACTION_UP){
			float curX=event.getX();
			float curY=event.getY();
			
			// A swipe counts only when vertical travel is at most 50px and horizontal travel
			// exceeds 50px. Example: down at (300,100) and up at (200,130) gives vertical 30 and
			// x-curX 100, so changeGuideBg(true) runs. Both directions are tested, but at most one
			// can pass.
			if(!(y-curY>50.0f || curY-y>50.0f)){
				float dx = x - curX;
				if (dx > 50.0f) {
					changeGuideBg(true);
				}
				dx = curX-x;
				if (dx > 50.0f) {
					changeGuideBg(false);
				}
			}
		}
		// Every event is consumed, so touches do not reach views under the guide while it is
		// visible.
		return true;
	}
	/**
	 * 页面消失
	 */
	private void viewGone() {
		view.setVisibility(View.GONE);
		recycleView(view);
	}

	/**
	 * 回收View里的bitmap对象
	 * @param view 目标View
	 */
	private void recycleView(View view){
		if(view != null){
			try {
				// Failures while recycling are caught and printed, so hiding the guide still
				// completes.
				Bitmap temp = view.getDrawingCache();
				if(temp != null && !temp.isRecycled()){
					temp.recycle();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取没有用内存的位图对象
	 * @param resId 资源ID
	 * @param bitmapConfig 位图配置
	 * @return 图片bitmap
	 */
	private BitmapDrawable getNoMemoryBitmapDrawable(int resId, Bitmap.Config bitmapConfig){
		return new BitmapDrawable(getBitmapNoMemory(resId, bitmapConfig));
	}

	/**
	 * 获取没有用内存的位图对象
	 * @param resId 资源ID
	 * @param bitmapConfig 位图配置
	 * @return 位图对象
	 */
	private Bitmap getBitmapNoMemory(int resId, Bitmap.Config bitmapConfig){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = bitmapConfig;
		// These flags let older Android versions drop the decoded pixels and re-decode them from
		// the shared input when memory is low.
		options.inPurgeable = true;				//允许系统自动回收
		options.inInputShareable = true;		//是否深拷贝
		// 获取资源图片
		InputStream is = mUI.getResources().openRawResource(resId);
		try {
			// The stream is closed in finally whether decoding returns or throws; a close failure
			// is only printed.
			return BitmapFactory.decodeStream(is, null, options);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	
}
