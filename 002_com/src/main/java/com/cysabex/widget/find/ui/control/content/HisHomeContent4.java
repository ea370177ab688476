/*
 * Shows one user-home feed item for a bar post with an optional single image. init records the
 * screen size before it inflates the type-4 layout. setContentData fills the title, the source
 * link and the emoticon text. Type 3 shows text only, up to six lines. Other types show two lines
 * plus the first image, scaled against the screen width and capped at 400 px high. Tapping the
 * image opens a full-screen viewer, tapping the source opens the bar home, and tapping elsewhere
 * opens the post detail.
 */
package com.cysabex.widget.find.ui.control.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.content.FindContentImgBean;
import com.cysabex.widget.find.domain.detail.FindPersonPageBean;
import com.cysabex.widget.find.tool.EmotionUtil;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.bar.BarHomeUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.ImageViewDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.newimage.ImageBean;

import java.util.ArrayList;

public class HisHomeContent4 extends BaseUserHomeContentView {

	public HisHomeContent4(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HisHomeContent4(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HisHomeContent4(Context context, BaseUI baseUI) {
		super(context, baseUI);
	}

	@Override
	protected void init(Context context, BaseUI baseUI) {
		super.init(context, baseUI);
		
		// The screen size is read once here, and screenWidth is the reference for all image sizing
		// in setContentData.
		DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
		
		View.inflate(context, R.layout.find_his_home_item_type4, this);
		findBaseViewById(1);
		findChildViewById();
	}

	public View rl_style4_container;
	public TextView tv_style4_title;
	public TextView tv_style4_content;
	public ImageView iv_style4_img;
	
	@Override
	protected void findChildViewById() {
		rl_style4_container = (View) findViewById(R.id.rl_style4_container);
		tv_style4_title = (TextView) findViewById(R.id.tv_style4_title);
		tv_style4_content = (TextView) findViewById(R.id.tv_style4_content);
		iv_style4_img = (ImageView) findViewById(R.id.iv_style4_img);
	}

	@Override
	public void setContentData(final FindPersonPageBean.FeedItem feedItem) {
		super.setContentData(feedItem);
		// The image size is reset to wrap content on every bind. The image branch then replaces it
		// with fixed pixel sizes, and type 3 hides the image instead.
		ViewGroup.LayoutParams params = iv_style4_img.getLayoutParams();
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;// 自适应宽度
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 自适应高度
		tv_caozuo.setText("发表于");

		tv_location_bar.setText(feedItem.source);

		rl_style4_container.setVisibility(View.VISIBLE);

		tv_style4_title.setText(feedItem.title);

		// Tapping the source label opens the bar home for feedItem.clubId, separately from the
		// whole-item click.
		tv_location_bar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, BarHomeUI.class);
				intent.putExtra("clubId", feedItem.clubId);
				baseUI.startActivity(intent);
			}
		});

		// 表情处理
		String newStr = FindTool.replaceFindEmoji(feedItem.content, "").replace("\n", "");
		SpannableStringBuilder spannContent = EmotionUtil.getSpannableString(context, newStr);
		tv_style4_content.setText(spannContent);

		// 判断是否有图片
		if (feedItem.feedItemType == 3) {
			tv_style4_content.setMaxLines(6);// 只显示6行
			iv_style4_img.setVisibility(View.GONE);
		} else {
			// content 只显示两行
			tv_style4_content.setMaxLines(2);
			iv_style4_img.setVisibility(View.VISIBLE);

			// 取得图片并且设置
			FindContentImgBean img = null;
			// 如果有内缩图
			if (feedItem.thumbnailMediaOptionList != null && !feedItem.thumbnailMediaOptionList.isEmpty()) {
				img = feedItem.thumbnailMediaOptionList.get(0);
			} else {
				// 大图
				img = feedItem.mediaOptionList.get(0);
			}

			// 设置图片属性
			img.setWidthAndHeight();
			// 图片的高和宽
			int imgHeight = img.getHeight();
			int imgWidth = img.getWidth();
			// scaleOriginal is the width divided by the height, and it is used to derive the
			// height from any new width.
			float scaleOriginal = 1.0f * imgWidth / imgHeight;// 比例
			int drawImgWidth = imgWidth;
			int drawImgHeight = imgHeight;

			// An image wider than the screen is shrunk to the screen width. An image wider than
			// 40% of the screen but narrower than the screen is shrunk to 40%. Widths at most 40%,
			// or exactly the screen width, are kept. For example, on a 1080 px screen an 800×600
			// image becomes 432 wide and 432 / 1.333 = 324 high.
			if (imgWidth > screenWidth) {
				drawImgWidth = screenWidth;
				drawImgHeight = (int) (drawImgWidth / scaleOriginal);
			} else if (imgWidth < screenWidth && imgWidth > 0.4f * screenWidth) {
				drawImgWidth = (int) (0.4f * screenWidth);
				drawImgHeight = (int) (drawImgWidth / scaleOriginal);
			}
			boolean isTooBigHeight = false;
			// Only the view's height is clamped to 400, and the width is kept. For example, a
			// 300×900 image on a 1080 px screen keeps width 300 and gets a view 400 high, while
			// the load below still requests 300×900.
			if (drawImgHeight > 400) {
				isTooBigHeight = true;
			}
			params.width = drawImgWidth;
			params.height = isTooBigHeight ? 400 : drawImgHeight;// 高度最多400
			// The new size is set on the existing params object, so a layout request is needed to
			// apply it.
			iv_style4_img.requestLayout();

			ImageView comment_img = iv_style4_img;
			// The slot is cleared to a grey background with no drawable before loading. When
			// img.path is empty, the slot stays grey.
			comment_img.setBackgroundColor(Color.parseColor("#f3f3f3"));
			comment_img.setImageDrawable(null);
			if (StringTool.isNotNull(img.path)) {
				ImageBean data = new ImageBean(img.path, drawImgWidth, drawImgHeight);
				imageLoaderUtils.loadImage(data, comment_img);
			}

			iv_style4_img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The viewer receives the first full-size path from mediaOptionList, not the
					// thumbnail, and opens at index 0.
					ArrayList<String> arrayList = new ArrayList<String>();
					arrayList.add(feedItem.mediaOptionList.get(0).path);
					showBigImage(0, arrayList);
				}
			});
		}

		setClickListeners(feedItem);
	}

	@Override
	protected void setClickListeners(final FindPersonPageBean.FeedItem feedItem) {
		super.setClickListeners(feedItem);
		// After the base listeners, this handler makes the whole item open the post detail with
		// clubId and feedOptionId as msgId.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FindTieziDetailUI.class);
				intent.putExtra("clubId", feedItem.clubId);
				intent.putExtra("msgId", feedItem.feedOptionId);
				baseUI.startActivity(intent);
			}
		});
	}
	
	/** 跳转到大图浏览界面 */
	private void showBigImage(int pos, ArrayList<String> imgPaths) {
		// The viewer receives the URL list under "img_urls" and the index to show first under
		// "currentIndex".
		Intent intent = new Intent(context, ImageViewDetailUI.class);
		intent.putStringArrayListExtra("img_urls", imgPaths);
		intent.putExtra("currentIndex", pos);
		baseUI.startActivity(intent);
	}

	/**
	 * screenWidth and screenHeight are the display size in pixels, taken from the resources'
	 * display metrics in init.
	 */
	private int screenWidth;
	private int screenHeight;
}
