/*
 * Renders a content item whose body is a grid of up to six image cells in two rows of three.
 * initViews inflates the layout, collects the six cells in order and then runs the shared base and
 * tiezi setup. setContent fills the views and then wires clicks. setAllImgSrc must run before
 * setImgClick, because it picks imgList, and setImgClick wires only as many cells as imgList
 * holds. Cells show thumbnails when the item has them, while a tap opens the full-size paths from
 * mediaOptionList.
 */
package com.cysabex.widget.find.ui.control.content;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.content.FindContentBean;
import com.cysabex.widget.find.domain.content.FindContentImgBean;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.tiezidetail.ImageViewDetailUI;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;

public class Tiezi3ContentView extends BaseContentView {

	/**
	 * Cells in grid order, where index i shows image i. Both setAllImgSrc and setImgClick rely on
	 * this order.
	 */
	private ArrayList<RelativeLayout> layoutImgs;
	/**
	 * Set by setAllImgSrc to the thumbnail list, or else the full-size list.
	 */
	private ArrayList<FindContentImgBean> imgList;
	/**
	 * Width in pixels of each of the two gaps left in a row of three images, after 16dp padding on
	 * each side.
	 */
	private int spaceWidth;
	private View layoutImgRow2;

	public Tiezi3ContentView(BaseUI baseUI) {
		super(baseUI);
	}

	@Override
	protected void initViews() {
		layoutRoot = inflater.inflate(R.layout.find_homepage_item_tiezi3, null);
		
		layoutTieziTop = layoutRoot.findViewById(R.id.layoutTieziTop);
		layoutZixunTop = layoutRoot.findViewById(R.id.layoutZixunTop);
		layoutTitleContainer = layoutRoot.findViewById(R.id.layoutTitleContianer);
		
		layoutImgRow2 = layoutRoot.findViewById(R.id.layoutImgRow2);
		layoutImgs = new ArrayList<RelativeLayout>(6);
		layoutImgs.add((RelativeLayout)layoutRoot.findViewById(R.id.layoutImg1));
		layoutImgs.add((RelativeLayout)layoutRoot.findViewById(R.id.layoutImg2));
		layoutImgs.add((RelativeLayout)layoutRoot.findViewById(R.id.layoutImg3));
		layoutImgs.add((RelativeLayout)layoutRoot.findViewById(R.id.layoutImg4));
		layoutImgs.add((RelativeLayout)layoutRoot.findViewById(R.id.layoutImg5));
		layoutImgs.add((RelativeLayout)layoutRoot.findViewById(R.id.layoutImg6));
		
		// For example, with a 1080px screen, 16dp at 48px and an image width of 300px, this gives
		// (1080 - 96 - 900) / 2 = 42.
		spaceWidth = (AcpConfig.S_scrWidth - 2*UiTool.dpToPx(baseUI.context, 16) - 3*FindTool.S_img_width_multi)/2;
		DebugLog.logInfo("spaceWidth: " + spaceWidth);
		
		initBaseViews();
		initTieziViews();
		
		addView(layoutRoot, layoutParams);
	}
	
	@Override
	public void setContent(FindContentBean findContentParam) {
		if(findContentParam != null) {
			this.findContent = findContentParam;
			setViewsByMsgType();
			setViewValues();
			setAllImgSrc();
			setImgClick();
		}
	}
	/**
	 * Each visible cell opens ImageViewDetailUI with every full-size path and the cell's own index
	 * as the start position.
	 */
	public void setImgClick(){
		if(imgList == null || imgList.isEmpty()) return;
		final ArrayList<String> paths = new ArrayList<String>();
		// Paths always come from the full-size list, even when the cells show thumbnails. If there
		// is no full-size list, the viewer gets an empty path list.
		if(findContent.mediaOptionList !=null && findContent.mediaOptionList.size() > 0 ){//取大图模式
			for(int index = 0,len = findContent.mediaOptionList.size(); index < len; index++){
				paths.add(findContent.mediaOptionList.get(index).path);
			}
		}
		// Only the first six cells exist, so at most six listeners are set. For example, eight
		// images give six.
		int len = imgList.size() > 6 ? 6 : imgList.size();
		for(int index = 0; index < len; index++){
			final int j = index; 
			layoutImgs.get(index).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
						Intent intent = new Intent(baseUI.context, ImageViewDetailUI.class);
						intent.putExtra("img_urls",paths);
						// j is a final copy of the loop index, so each listener keeps its own
						// position.
						intent.putExtra("currentIndex", j);
						baseUI.startActivity(intent);
				}
			});
		}
	}

	
	@Override
	protected void setAllImgSrc() {
		super.setAllImgSrc();
		if(findContent.thumbnailMediaOptionList !=null && findContent.thumbnailMediaOptionList.size() > 0 ){//取缩略图模式
			imgList = findContent.thumbnailMediaOptionList;
		}else if(findContent.mediaOptionList !=null && findContent.mediaOptionList.size() > 0 ){//取大图模式
			imgList = findContent.mediaOptionList;
		}else{
			return;
		}
		
		FindContentImgBean imgBean;
		int showImgNum;			// 显示的图片数
		// The count is capped at six cells. For example, 8 images show 6, and 2 images show 2.
		if(imgList.size() > 6) {
			showImgNum = 6;
		} else {
			showImgNum = imgList.size(); 
		}
		
		if(showImgNum > 0) {
			// The second row holds cells 4 to 6, so it shows only for four or more images.
			if(showImgNum > 3) {
				layoutImgRow2.setVisibility(View.VISIBLE);
			} else {
				layoutImgRow2.setVisibility(View.GONE);
			}
			
			for(int i = 0; i < showImgNum; i++) {
				// 图片
				imgBean = imgList.get(i);
				View convertView = layoutImgs.get(i);
				convertView.setVisibility(View.VISIBLE);
				ImageView ivImg = (ImageView)convertView.findViewById(R.id.ivImg);
				TextView iconGif = (TextView) convertView.findViewById(R.id.icon_gif);
				// The GIF badge shows only for a non-empty path ending in lowercase ".gif".
				if (StringTool.isNotNull(imgBean.path)&&imgBean.path.endsWith(".gif")) {
					iconGif.setVisibility(View.VISIBLE);
				}else {
					iconGif.setVisibility(View.GONE);
				}
				setImgViewSrc(ivImg, FindTool.S_img_width_multi, FindTool.S_img_width_multi,
						imgBean.path, FindTool.S_defaultImgBitmap);

				// img单元格尺寸
				UiTool.setViewWidth(ivImg, FindTool.S_img_width_multi, FindTool.S_img_width_multi);
			}
			// Cells past the shown count are hidden. For example, 2 images hide cells 3 to 6.
			for(int i = showImgNum; i < layoutImgs.size(); i++) {
				layoutImgs.get(i).setVisibility(View.GONE);
			}
		}
	}

	
}
