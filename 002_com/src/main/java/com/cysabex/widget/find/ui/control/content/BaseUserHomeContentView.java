/*
 * Base for the feed item views on a user home page: it holds the shared header views and fills
 * them from a FeedItem. getContentView builds a MyHomeContent for hometype 0, or one of five
 * HisHomeContent classes chosen by homeFlag for hometype 1. findBaseViewById binds and resets the
 * shared views. It must run before setContentData, because setContentData uses those fields. Only
 * the BaseUI constructor gets an image loader, and the XML constructors leave it null.
 */
package com.cysabex.widget.find.ui.control.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.detail.FindPersonPageBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

/**
 * 用户中心 动态公共部分
 *
 */
public abstract class BaseUserHomeContentView extends LinearLayout {
	protected BaseUI baseUI;
	protected ImageLoaderUtils imageLoaderUtils;
	protected Context context;
	protected View tv_headImg;
	protected View icon_v;
	protected TextView tv_user_name;
	protected TextView tv_time;
	protected TextView tv_caozuo;
	protected TextView tv_location_bar;
	protected TextView tv_guandian;
	protected View tv_replay;

	public BaseUserHomeContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, null);
	}

	public BaseUserHomeContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, null);
	}

	/**
	 * This is the only constructor that passes a BaseUI, so it is the only one that supplies an
	 * image loader for avatars.
	 */
	public BaseUserHomeContentView(Context context,BaseUI baseUI) {
		super(context);
		init(context, baseUI);
	}

	protected void init(Context context , BaseUI baseUI) {
		this.context = context;
		this.baseUI = baseUI;
		//xml构造时没有baseUI
		this.imageLoaderUtils = baseUI != null ? baseUI.getImageLoaderUtils() : null;
	}

	/**
	 *
	 * @param context
	 * @param hometype 展示的用户中心类型：
	 *                 0：我的用户中心
	 *                 1：他人的用户中心
	 * @param homeFlag 他人用户中心的条目类型(0-4)
	 * @return
	 */
	public static BaseUserHomeContentView getContentView(Context context , BaseUI baseUI , int hometype ,int homeFlag){
		// Stays null and is returned as null when hometype is not 0 or 1, or when homeFlag is
		// outside 0 to 4. For example, hometype 1 with homeFlag 3 gives a HisHomeContent4. With
		// hometype 0, homeFlag is ignored.
		BaseUserHomeContentView view = null;
		//我的用户中心
		if(hometype == 0){
			view = new MyHomeContent(context, baseUI);
		}

		//他人的用户中心
		else if(hometype == 1){
			switch(homeFlag){
			case 0:
				view = new HisHomeContent1(context, baseUI);
				break;
			case 1:
				view = new HisHomeContent2(context, baseUI);
				break;
			case 2:
				view = new HisHomeContent3(context, baseUI);
				break;
			case 3:
				view = new HisHomeContent4(context, baseUI);
				break;
			case 4:
				view = new HisHomeContent5(context, baseUI);
				break;
			}
		}

		return view;
	}

	//设置公共的数据
	public void setContentData(FindPersonPageBean.FeedItem feedItem){
		// famousFlag 1 shows the badge, and any other value hides it.
		icon_v.setVisibility(feedItem.famousFlag == 1 ? View.VISIBLE : View.GONE);
		tv_user_name.setText(feedItem.author);
		tv_time.setText(feedItem.timeDesc);

		// The default avatar is set first, so it stays in place when logoUrl is empty and no load
		// is started.
		tv_headImg.setBackgroundResource(R.drawable.find_user_head_img_default);
		if(StringTool.isNotNull(feedItem.logoUrl)){
			// Asks for a 100dp square image, converted to pixels for this device.
			ImageBean data = new ImageBean(
					feedItem.logoUrl, 
					UiTool.dpToPx(context, 100),
					UiTool.dpToPx(context, 100));
			data.dealType = 1;
			imageLoaderUtils.loadImage(data, tv_headImg);
		}	
	}
	
	/**
	 * 设置点击事件
	 * @param feedItem 用户中心总的展示数据 
	 */
	protected void setClickListeners(final FindPersonPageBean.FeedItem feedItem){}

	/**
	 * pageType 0 hides the viewpoint text and shows the reply view. pageType 1 clears the
	 * viewpoint text and hides both views. Any other value leaves both visibilities unchanged. In
	 * every case the avatar is reset to the default and the name, time, operation and location
	 * texts are emptied.
	 */
	protected void findBaseViewById(int pageType) {
		tv_headImg = findViewById(R.id.tv_headImg);
		icon_v = findViewById(R.id.icon_v);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);//用户姓名
		tv_time = (TextView) findViewById(R.id.tv_time);//时间
		tv_caozuo = (TextView) findViewById(R.id.tv_caozuo);//操作
		tv_location_bar = (TextView) findViewById(R.id.tv_location_bar);//地址位置
		tv_guandian = (TextView) findViewById(R.id.tv_guandian);//观点

		tv_headImg.setBackgroundResource(R.drawable.find_user_head_img_default);

		// tv_replay is bound as a plain View, so only its visibility is changed here.
		tv_replay = findViewById(R.id.tv_replay);//回复的textview
		tv_user_name.setText("");
		tv_time.setText("");
		tv_caozuo.setText("");
		tv_location_bar.setText("");

		if(pageType == 0){
			tv_guandian.setVisibility(GONE);//隐藏
			tv_replay.setVisibility(VISIBLE);//显示回复
		}
		else if(pageType == 1){
			tv_guandian.setText("");
			tv_guandian.setVisibility(GONE);//隐藏
			tv_replay.setVisibility(GONE);//隐藏回复
		}
	}

	//查找不同内容的组件
	protected abstract void findChildViewById();

}
