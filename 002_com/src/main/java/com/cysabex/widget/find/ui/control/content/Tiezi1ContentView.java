/*
 * A post list item with a single image. It inflates the tiezi1 layout, and on each setContent it
 * sizes the image view from the first image's stored dimensions, shows a GIF marker for .gif
 * paths, loads the image and wires a click that opens the first full-size image. isSetImg is
 * cleared in setContent and set after sizing, so setAllImgSrc computes the size at most once per
 * bound item even if it runs again.
 */
package com.cysabex.widget.find.ui.control.content;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.content.FindContentBean;
import com.cysabex.widget.find.domain.content.FindContentImgBean;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.tiezidetail.ImageViewDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.ImageDealTool;

import java.util.ArrayList;

public class Tiezi1ContentView extends BaseContentView{


	protected ImageView ivImg1;
	private View iconGif;//gif标识
	
	

	public Tiezi1ContentView(BaseUI baseUI) {
		super(baseUI);
	}
	protected void initViews() {
		layoutRoot=inflater.inflate(R.layout.find_homepage_item_tiezi1, null);
		layoutTieziTop=layoutRoot.findViewById(R.id.layoutTieziTop);
		layoutZixunTop=layoutRoot.findViewById(R.id.layoutZixunTop);
		layoutTitleContainer=layoutRoot.findViewById(R.id.layoutTitleContianer);
		ivImg1=(ImageView)layoutRoot.findViewById(R.id.ivImg1);
		iconGif=layoutRoot.findViewById(R.id.icon_gif1);
		initBaseViews();
		initTieziViews();
		addView(layoutRoot,layoutParams);
	}
	
	/**
	 * 设置控件内容
	 * 
	 * @param findContentParam
	 *            帖子内容
	 */
	public void setContent(FindContentBean findContentParam){
		// A null bean is ignored and the previous content stays; setImgClick runs before
		// setViewValues and setAllImgSrc so the image listener matches the new bean.
		if(findContentParam!=null){
			findContent=findContentParam;
			isSetImg=false;
			setViewsByMsgType();
			setImgClick();
			setViewValues();
			setAllImgSrc();
		}	
	}
	/**
	 * The image size is computed once per setContent call.
	 */
	protected boolean isSetImg=false;
	
	@Override
	protected void setAllImgSrc(){
		super.setAllImgSrc();
		//设置图片链接
		FindContentImgBean imgBean=null;
		// Uses the first thumbnail when there is one, falls back to the first full image, and
		// returns after the base work when neither list has an entry, leaving ivImg1 as it was.
		if(findContent.thumbnailMediaOptionList!=null&&findContent.thumbnailMediaOptionList.size()>0){
			imgBean=findContent.thumbnailMediaOptionList.get(0);
		}else if(findContent.mediaOptionList!=null&&findContent.mediaOptionList.size()>0){
			imgBean=findContent.mediaOptionList.get(0);
		}
		if(imgBean==null){
			return;
		}
		int imgMaxW,imgMaxH;
		// Images at least S_img_width_big wide get the big box; narrower ones get a square box
		// with S_img_width_small on both sides.
		if(imgBean.width>=FindTool.S_img_width_big){
			imgMaxW=FindTool.S_img_width_big;
			imgMaxH=FindTool.S_img_height_big;
		}else{
			imgMaxW=FindTool.S_img_width_small;
			imgMaxH=FindTool.S_img_width_small;
		}
		
		if(!isSetImg){
			// Only outWidth and outHeight are filled, from the bean, so calculateInSampleSize
			// works from the stored dimensions without decoding a bitmap; the result is clamped to
			// at least 1 so the divisions below never divide by zero.
			BitmapFactory.Options options=new BitmapFactory.Options();
			options.outWidth=imgBean.width;
			options.outHeight=imgBean.height;
			DebugLog.logInfo("单张 title: "+findContent.title+" path:"+imgBean.path);
			DebugLog.logInfo("imgBean width: "+imgBean.width+" height:"+imgBean.height);
			int ratio=ImageDealTool.calculateInSampleSize(options,imgMaxW,imgMaxH);
			if(ratio<1){
				ratio=1;
			}
			
			int lastWidth=imgBean.width/ratio;
			int lastHeight=imgBean.height/ratio;
			ivImg1.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// If the scaled height still exceeds the box, both sides are clamped to the box and
			// CENTER shows the middle of the image without scaling it.
			if(lastHeight>imgMaxH){
				ivImg1.setScaleType(ImageView.ScaleType.CENTER);
				if(lastWidth>imgMaxW){
					lastWidth=imgMaxW;
				}
				if(lastHeight>imgMaxH){
					lastHeight=imgMaxH;
				}
			}else{
				// Otherwise the width is clamped and the height is recomputed from the original
				// aspect ratio; with ratio 1, a 600x400 image and a width cap of 300 give fRatio
				// 2.0 and a height of 200.
				if(lastWidth>imgMaxW){
					lastWidth=imgMaxW;
				}
				float fRatio=(float)imgBean.width/lastWidth;
				if(fRatio!=0){
					lastHeight=(int)(imgBean.height/fRatio);
				}else{
					if(lastHeight>imgMaxH){
						lastHeight=imgMaxH;
					}
				}
			}
			UiTool.setViewWidth(ivImg1, lastWidth, lastHeight);
			isSetImg=true;
			DebugLog.logInfo("--------ratio:"+ratio
					+" lastWidth:"+lastWidth+" lastHeight:"+lastHeight
					+"--- imgMaxW:"+imgMaxW+" imgMaxH:"+imgMaxH);
		}
		
		// The GIF marker depends only on the path ending in .gif, and it is set on every bind
		// because the view may show a different image each time.
		if(StringTool.isNotNull(imgBean.path)&&imgBean.path.endsWith(".gif")){
			iconGif.setVisibility(View.VISIBLE);
		}else{
			iconGif.setVisibility(View.GONE);
		}
		
		// The box size, not the computed view size, is passed as the load target.
		setImgViewSrc(ivImg1, imgMaxW, imgMaxH, imgBean.path, FindTool.S_defaultImgBitmap);
		
	}
	
	public void setImgClick(){
		// The click opens the viewer with only the first full-size path, whether or not a
		// thumbnail was the image displayed.
		if(findContent.mediaOptionList!=null&&findContent.mediaOptionList.size()>0){
			ivImg1.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(baseUI.context,
							ImageViewDetailUI.class);
					ArrayList<String> paths =new ArrayList<String>();
					FindContentImgBean imgBean=findContent.mediaOptionList.get(0);
					paths.add(imgBean.path);
					intent.putExtra("img_urls", paths);
					intent.putExtra("currentIndex", 0);
					baseUI.startActivity(intent);
				}
			});
		}else{
			// Clearing the listener does not undo the clickability that setting a listener turned
			// on, so clickability is turned off explicitly.
			ivImg1.setOnClickListener(null);
			ivImg1.setClickable(false);
		}
	}
	
}
