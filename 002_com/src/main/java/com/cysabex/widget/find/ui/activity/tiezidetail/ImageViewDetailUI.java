/*
 * Shows a swipeable full-screen gallery of the URLs in the "img_urls" extra, opening at
 * "currentIndex" and showing a "n/total" counter. One image view per URL is built up front: a
 * plain ImageView for ".gif" URLs and a GestureImageView for the rest. Each view hides the
 * progress bar stored in its tag once a non-null drawable arrives. The pager wraps each view in an
 * inflated frame with that bar, and save copies the current page's URL into local storage.
 */
package com.cysabex.widget.find.ui.activity.tiezidetail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.ui.view.GestureImageView;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.image.ImageUtil;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.common.util.newimage.SaveImageTask;

import java.util.ArrayList;

/**
 * 显示帖子的大图
 */
public class ImageViewDetailUI extends BaseUI {

	/** 当前页/图片总数 */
	private TextView mIndexAndCount;
	/** 返回按钮 */
	private View mBack;
	/** 保存图片按钮 */
	private View mSave;

	private ViewPager mViewPager;

	private PagerAdapter mPageAdapter;
	/** 图片地址的集合 */
	private ArrayList<String> img_urls;
	/** 当前界面查看的图片对应的索引 */
	private int currentIndex;
	/**
	 * Obtained once in onCreate and used to load every page.
	 */
	private ImageLoaderUtils imageLoaderUtils;
	/** 缩放查看的图片View */
	private ArrayList<ImageView> gesViews;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoaderUtils = getImageLoaderUtils();
		setContentView(R.layout.find_tiezi_image_view_detail);
		getIntents();
		mViewPager = (ViewPager) findViewById(R.id.vp_img_container);
		mBack = findViewById(R.id.rl_back);
		mSave = findViewById(R.id.tv_save);
		mIndexAndCount = (TextView) findViewById(R.id.tv_img_index_and_count);
		setClickListener();
		// Views are created once and reused each time a page is re-instantiated, so a page keeps
		// its loaded image.
		gesViews = new ArrayList<>(img_urls.size());
		for (int i = 0; i < img_urls.size(); i++) {
			// 图片加载完成后隐藏作为tag的进度条
			if(img_urls.get(i).endsWith(".gif")){
				gesViews.add(new ImageView(context){
					@Override
					public void setImageDrawable(Drawable drawable) {
						if(drawable!=null){
							((View)getTag()).setVisibility(View.GONE);
						}
						super.setImageDrawable(drawable);
					}
				});
			}else{			
				gesViews.add(new GestureImageView(context){
					@Override
					public void setImageDrawable(Drawable drawable) {
						if(drawable!=null){
							((View)getTag()).setVisibility(View.GONE);
						}
						super.setImageDrawable(drawable);
					}
				});
			}
		}
		mPageAdapter = new PagerAdapter() {
			// Holds only the most recently instantiated page's view.
			ImageView view;

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				String url = img_urls.get(position);
				view = gesViews.get(position);
				view.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// Requests the image at the screen's full pixel width and height.
				ImageBean data = new ImageBean(url, context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels, 0);
				if (url.endsWith(".gif")) {
					imageLoaderUtils.loadGif(that, data, view);
				} else {
					imageLoaderUtils.loadImage(that, data, view);
				}
				FrameLayout fl=(FrameLayout) LayoutInflater.from(context).inflate(R.layout.find_image_detail_container, container, false);				
				View pb = fl.findViewById(R.id.pb);
				// Links the view to this frame's progress bar so the setImageDrawable overrides
				// can hide it.
				view.setTag(pb);
				// -1 for both sizes is MATCH_PARENT, so the image fills the frame.
				fl.addView(view, -1, -1);
				container.addView(fl);
				return fl;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public int getCount() {
				return img_urls.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				if (object instanceof ViewGroup) {
					ViewGroup vg = (ViewGroup) object;
					// Detaches the reused image view from the old frame; otherwise adding it to a
					// new frame in a later instantiateItem would fail, because a view with a
					// parent cannot be added again.
					vg.removeAllViews();
				}
				container.removeView((View) object);
			}

		};
		mViewPager.setAdapter(mPageAdapter);
		mViewPager.setCurrentItem(currentIndex);
		// The + operators run left to right, so currentIndex+1 is added first; index 2 of 5 URLs
		// shows "3/5".
		mIndexAndCount.setText(currentIndex+1 + "/" + img_urls.size());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// position is zero-based, so the first page shows "1/total".
				mIndexAndCount.setText(position + 1 + "/" + img_urls.size());
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void getIntents() {
		Intent intent = getIntent();
		img_urls = intent.getStringArrayListExtra("img_urls");
		// The start index defaults to 0 when the extra is absent.
		currentIndex = intent.getIntExtra("currentIndex", 0);
	}

	private void setClickListener() {
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageViewDetailUI.this.finish();
			}
		});
		mSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saves whichever page is showing, not the page the screen opened on.
				int position = mViewPager.getCurrentItem();
				String url = img_urls.get(position);
				SaveImageTask saveImageTask = new SaveImageTask(getApplicationContext());

				String fileName = ImageUtil.getFileName(url);
				// The destination is the "userimage" storage directory followed by the file name
				// taken from the URL; SaveImageTask receives the URL and this path.
				String dest = ImageUtil.getStorageDirectory("userimage") + fileName;

				saveImageTask.execute(url, dest);

			}
		});
	}
}
