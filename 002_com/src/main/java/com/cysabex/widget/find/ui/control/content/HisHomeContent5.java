/*
 * Binds one multi-image post from a user's feed into an inflated item layout. setContentData fills
 * the inherited header fields, writes the title and a single-line body with emoji spans, loads two
 * or three square thumbnails and wires the clicks. Thumbnail paths go to the small views, while
 * full-size paths from mediaOptionList go to the image viewer, so both lists are built side by
 * side. feedItemType picks the two-image, three-image or three-image-plus-more-marker layout.
 * Clicking a thumbnail opens the viewer at that index, clicking the item opens the post detail,
 * and clicking the source label opens its club page.
 */
package com.cysabex.widget.find.ui.control.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.detail.FindPersonPageBean;
import com.cysabex.widget.find.tool.EmotionUtil;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.bar.BarHomeUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.ImageViewDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;

import java.util.ArrayList;

public class HisHomeContent5 extends BaseUserHomeContentView {
	
	public View rl_style5_container;
	public TextView tv_style5_title;
	public TextView tv_style5_content;
    public ImageView iv_style5_img_1;
    public ImageView iv_style5_img_2;
    public ImageView iv_style5_img_3;
    public ImageView iv_style5_img_more;
	
    
	public HisHomeContent5(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public HisHomeContent5(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public HisHomeContent5(Context context,BaseUI baseUI) {
		super(context,baseUI);
	}

	/**
	 * Inflates the type-5 layout before any lookup, because findBaseViewById and findChildViewById
	 * search the inflated children and findViewById returns null before inflation.
	 */
	protected void init(Context context,BaseUI baseUI) {
		super.init(context,baseUI);
		inflate(context, R.layout.find_his_home_item_type5,this);
		findBaseViewById(1);
		findChildViewById();
	}

	protected void findChildViewById() {
		/*图片容器*/
		rl_style5_container=findViewById(R.id.rl_style5_container);
		//标题
		tv_style5_title=(TextView)findViewById(R.id.tv_style5_title);
		//内容
		tv_style5_content=(TextView)findViewById(R.id.tv_style5_content);
		/*发帖情况展示图片容器*/
		//图片1
        iv_style5_img_1 = (ImageView) findViewById(R.id.iv_style5_img_1);
        //图片2
        iv_style5_img_2 = (ImageView) findViewById(R.id.iv_style5_img_2);
        //图片3
        iv_style5_img_3 = (ImageView) findViewById(R.id.iv_style5_img_3);
        //more iv
        iv_style5_img_more = (ImageView) findViewById(R.id.iv_style5_img_more);			
	}
	
	/**
	 * Binds one feed item; the base call runs first so the inherited header views are filled
	 * before this method overwrites tv_caozuo with a fixed label and sets the source text.
	 */
	public void setContentData(final FindPersonPageBean.FeedItem feedItem) {
		super.setContentData(feedItem);
		
		tv_caozuo.setText("发表于");
		tv_location_bar.setText(feedItem.source);
		
		//帖子标题
		tv_style5_title.setText(feedItem.title);
		//帖子内容
		String body=feedItem.content;
		// Removes what FindTool.replaceFindEmoji matches (replaced with an empty string) and every
		// newline before EmotionUtil builds the styled text, so the body shows as one run of text.
		body = FindTool.replaceFindEmoji(body, "");
		body=body.replace("\n", "");
		
		SpannableStringBuilder str = EmotionUtil.getSpannableString(context, body);
		tv_style5_content.setText(str);

		tv_location_bar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(baseUI.context,BarHomeUI.class);
				intent.putExtra("clubId", feedItem.clubId);
				baseUI.startActivity(intent);
			}
		});

		// imgPaths holds the paths shown in the small views and bigImgPaths the full-size paths
		// handed to the viewer; views is filled in the same order as imgPaths, so imgPaths.get(i)
		// loads into views.get(i).
		final ArrayList<String> imgPaths = new ArrayList<String>();
		final ArrayList<String> bigImgPaths = new ArrayList<String>();
		ArrayList<ImageView> views = new ArrayList<ImageView>();
		//已经降低质量的图片地址
		if(feedItem.thumbnailMediaOptionList!=null&&!feedItem.thumbnailMediaOptionList.isEmpty()){
			// Thumbnails are used when present; a non-empty thumbnail list must hold at least two
			// entries, and mediaOptionList must always hold at least two, or get(1) throws
			// IndexOutOfBoundsException.
			imgPaths.add(feedItem.thumbnailMediaOptionList.get(0).path);
			imgPaths.add(feedItem.thumbnailMediaOptionList.get(1).path);
			
		}else{
			imgPaths.add(feedItem.mediaOptionList.get(0).path);
			imgPaths.add(feedItem.mediaOptionList.get(1).path);
		}
			
			//原始图片地址
		bigImgPaths.add(feedItem.mediaOptionList.get(0).path);
	    bigImgPaths.add(feedItem.mediaOptionList.get(1).path);
		rl_style5_container.setVisibility(View.VISIBLE);
		
		//设置iv_style5_img_1可见
		iv_style5_img_1.setVisibility(View.VISIBLE);
		//设置iv_style5_img_2可见
		iv_style5_img_2.setVisibility(View.VISIBLE);
		
		//添加iv_style5_img_1进数组
		views.add(iv_style5_img_1);
		//添加iv_style5_img_2进数组
		views.add(iv_style5_img_2);
		// Type 5 shows two images, type 6 three, and type 7 three plus the more marker; for any
		// other type only the first two images are loaded and the visibility of the third image
		// and the marker is not changed here.
		if(feedItem.feedItemType==5){
			//只有两张图片
			iv_style5_img_3.setVisibility(View.GONE);
			iv_style5_img_more.setVisibility(View.GONE);
		}else if(feedItem.feedItemType==6){
			//三张图片
			//添加iv_style5_img_3进数组
			
			if(feedItem.thumbnailMediaOptionList!=null&&!feedItem.thumbnailMediaOptionList.isEmpty()){

				imgPaths.add(feedItem.thumbnailMediaOptionList.get(2).path);
			}else{

				imgPaths.add(feedItem.mediaOptionList.get(2).path);
			}
				//原始图片地址

			bigImgPaths.add(feedItem.mediaOptionList.get(2).path);
			
			
			iv_style5_img_3.setVisibility(View.VISIBLE);
			iv_style5_img_more.setVisibility(View.GONE);

			views.add(iv_style5_img_3);
		}else if(feedItem.feedItemType==7){
			//三张以上图片
			//添加iv_style5_img_3进数组
			
			if(feedItem.thumbnailMediaOptionList!=null&&!feedItem.thumbnailMediaOptionList.isEmpty()){
				imgPaths.add(feedItem.thumbnailMediaOptionList.get(2).path);
			}else{
				imgPaths.add(feedItem.mediaOptionList.get(2).path);
			}
				
			// For type 7 the viewer gets every full-size image from index 2 up, while only three
			// thumbnails are shown; for example, five media entries give a bigImgPaths of size 5
			// and an imgPaths of size 3.
			for(int i=2;i<feedItem.mediaOptionList.size();i++){
				//原始图片地址
				bigImgPaths.add(feedItem.mediaOptionList.get(i).path);			
			}

			iv_style5_img_3.setVisibility(View.VISIBLE);
			
			iv_style5_img_more.setVisibility(View.VISIBLE);

			views.add(iv_style5_img_3);
		}
		//设置图片
		for(int i=0;i<imgPaths.size();i++){
			// Each view gets a background colour before loading, and each request asks for a 79 dp
			// square decoded size.
			views.get(i).setBackgroundColor(Color.parseColor("#f3f3f3"));
			ImageBean data = new ImageBean(imgPaths.get(i),
					UiTool.dpToPx(context, 79), UiTool.dpToPx(
							context, 79));
			imageLoaderUtils.loadImage(data,views.get(i));
		}
		//添加图片点击事件
		iv_style5_img_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The index passed matches the view's position, so the viewer opens on the image
				// that was tapped; bigImgPaths is rebuilt on each bind and captured by these
				// listeners.
				showBigImage(0, bigImgPaths);
				
			}
		});
		iv_style5_img_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showBigImage(1, bigImgPaths);
				
			}
		});
		iv_style5_img_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showBigImage(2, bigImgPaths);
				
			}
		});
		//设置点击事件		
		setClickListeners(feedItem);
	
	
	}

	/**
	 * Sets the base listeners first, then makes a click on the item itself open the post detail,
	 * sending clubId and sending feedOptionId as msgId.
	 */
	protected void setClickListeners(final FindPersonPageBean.FeedItem feedItem) {
		super.setClickListeners(feedItem);
		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,FindTieziDetailUI.class);
				intent.putExtra("clubId", feedItem.clubId);
				intent.putExtra("msgId", feedItem.feedOptionId);
				baseUI.startActivity(intent);
			}
		});
	}
	/**
	 * 查看大图
	 */
	private void showBigImage(int position, ArrayList<String> imageUrls) {
		// Sends the full-size path list under img_urls and the start position under currentIndex
		// to the image viewer.
		Intent intent = new Intent(baseUI.getContext(),ImageViewDetailUI.class);
		intent.putStringArrayListExtra(
				"img_urls",imageUrls);
		intent.putExtra("currentIndex", position);
		baseUI.startActivity(intent);
	}

	
}
