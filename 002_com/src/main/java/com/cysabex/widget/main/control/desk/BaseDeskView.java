/*
 * Abstract base for home-screen module views. The constructor stores the context, gets an
 * ImageLoaderUtils for a BaseUI, then calls initViews. Subclasses fill themselves in through
 * setContent and updateClickListener. They may register for the local G_intent_update broadcast,
 * which calls updateDateForScrollStateIdle, and should unbind it with unbindLocalReceiverTool.
 * setImg and setRoundImg load a URL into a view, sized from the view's current size.
 */
package com.cysabex.widget.main.control.desk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cysabex.widget.main.domain.DeskModuleBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.ryg.dynamicload.DLProxyFragmentActivity;

/**首页模块view的基类
 *
 */
public abstract class BaseDeskView extends LinearLayout{

	/**刷新界面的广播**/
	public static final String G_intent_update ="INTENT_UPDATE";
	protected Context context;
	/**图片加载工具*/
	protected ImageLoaderUtils imageLoaderUtils;
	/**颜色16进制前缀*/
	public static final String COLOR_PREFIX = "#";
	public BaseDeskView(Context context) {
		super(context);
		this.context = context;


			// The context must be either a DLProxyFragmentActivity whose remote activity is a
			// BaseUI, or a BaseUI itself; otherwise a cast fails.
			if(context instanceof DLProxyFragmentActivity){
				BaseUI baseUI = (BaseUI) ((DLProxyFragmentActivity) context).getRemoteActivity();
				imageLoaderUtils = ImageLoaderUtils.getInstance(baseUI);
			}else{
				imageLoaderUtils = ImageLoaderUtils.getInstance((BaseUI) context);
			}



		// This runs inside the base constructor, before a subclass's field initializers and
		// constructor body, so initViews cannot rely on them.
		initViews();
	}

	private LocalLocalReceiverTool receiverTool;
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Called for every G_intent_update broadcast while this receiver is registered.
			updateDateForScrollStateIdle();
		}
	};
	/**初始化局部广播*/
	protected void initLocalRecerverToolForScrollStateIdle(){
		receiverTool = new LocalLocalReceiverTool();
		receiverTool.registerReceiver(context, mReceiver, new String[]{G_intent_update});
	}

	/**解除广播绑定**/
	protected void unbindLocalReceiverTool(){
		if(receiverTool!=null){
			receiverTool.unRegisterReceiver();
		}
	}

	/**
	 * Does nothing by default; subclasses that register for the broadcast override it.
	 */
	protected void updateDateForScrollStateIdle(){};


	/**
	 * 初始化界面View
	 */
	protected abstract void initViews();

	/**
	 * 更新点击监听器
	 */
	protected abstract void updateClickListener();



	/**
	 * 模块 显示标签 通知栏
	 * @throws NullPointerException
	 */
	public abstract void setContent(DeskModuleBean.Module moduleBean) throws NullPointerException;

	/**
	 * 设置无圆角图片
	 * **/
	protected void setImg(View mBgView, String picUrl, final int pos) {
		// The background is cleared before the URL check, so a missing URL leaves the view blank;
		// setRoundImg does not clear it.
		mBgView.setBackgroundColor(0);
		// Both an empty value and the literal text "null" count as no image.
		if (!StringTool.isNotNull(picUrl)
				|| picUrl.equalsIgnoreCase("null")) {
			return;
		}
		// Width and height are read now, so a view not yet laid out passes 0 for both.
		ImageBean iBean = new ImageBean(picUrl, mBgView.getWidth(), mBgView.getHeight(), 0, 0);
		imageLoaderUtils.loadImage(iBean, mBgView);
	}

	/**
	 * 设置圆角图片
	 * **/
	protected void setRoundImg(View mBgView, String picUrl, final int pos) {
		if (!StringTool.isNotNull(picUrl)
				|| picUrl.equalsIgnoreCase("null")) {
			return;
		}
		ImageBean iBean = new ImageBean(picUrl, mBgView.getWidth(), mBgView.getHeight(), 1, 0);
		imageLoaderUtils.loadImage(iBean, mBgView);

	}



}
