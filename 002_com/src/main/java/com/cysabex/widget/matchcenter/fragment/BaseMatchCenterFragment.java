/*
 * Base for match-center fragments. On attach it sets up a MatchCenterServer whose callback sends
 * load start, failures and results to overridable hooks. By default these hooks show a shared
 * loading popup before a load, then dismiss it and check the response for the "1111" code that
 * sends the user to login. It also offers logging, an event relay to an optional listener and icon
 * loading, and leaves newInstance, refresh and reset to subclasses.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.bet.control.tool.network.CommonServerCallback;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.cysabex.widget.matchcenter.widget.CommonPopwindow;
import com.cysabex.widget.matchcenter.widget.OnEventListener;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BasePlatformFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.ImageUtil;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.alibaba.fastjson.JSONObject;

public abstract class BaseMatchCenterFragment extends BasePlatformFragment{
	
	protected MatchCenterServer matchCenterServer;
	
	protected ImageLoaderUtils imageLoaderUtils;
	
	private Bitmap defaultIcon;
	
	private OnEventListener onEventListener;
	
	public void setImageLoadUtils(ImageLoaderUtils imageLoaderUtils){
		this.imageLoaderUtils = imageLoaderUtils;
	}
	
	public void setOnEventListener(OnEventListener onEventListener) {
		this.onEventListener = onEventListener;
	}
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// Replaces any loader passed earlier through setImageLoadUtils with the host's own, so
		// that setter only takes effect when called after attach. The icon decoded next is the
		// placeholder used by commonHandleIcon.
		imageLoaderUtils = baseUI.getImageLoaderUtils();
		defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.matchcenter_default_team_icon_host);
		
		matchCenterServer = new MatchCenterServer(baseUI.context);
		// Both failure paths report command id -1 with a null bean, so onDataLoaded overrides must
		// allow for null; the success path passes the real command id.
		matchCenterServer.setServerCallback(new CommonServerCallback(baseUI.context) {
			
			@Override
			public void handleBeforeLoad(int returnCode) {
				BaseMatchCenterFragment.this.onBeforeLoad(returnCode);
			}

			@Override
			public void handleBeanNull() {
				super.handleBeanNull();
				BaseMatchCenterFragment.this.onDataLoaded(-1, null);
			}

			@Override
			public void handleNetError() {
				super.handleNetError();
				BaseMatchCenterFragment.this.onDataLoaded(-1, null);
			}

			@Override
			public void handleBean(int cmdId, BaseBean bean) {
				super.handleBean(cmdId, bean);
				BaseMatchCenterFragment.this.onDataLoaded(cmdId, bean);
			}
			
		});
	}
	
	protected MatchCenterServer getMatchCenterServer(){
		return matchCenterServer;
	}
	
	protected void onBeforeLoad(int returnCode){
		showProgressDlg();
	}
	
	protected void onDataLoaded(int currCommandId, BaseBean bean) {
		cancelProgressDlg();
		
		try {
			// A null bean from the failure paths, or a message that doesn't parse, throws here and
			// the empty catch swallows it, so those cases only dismiss the popup.
			BaseBean b = JSONObject.parseObject(bean.getRespMesg(), BaseBean.class);
			if ("1111".equals(b.getRo().respCode)) {
				ActivityTool.toLoginUi(baseUI);
				UiTool.DisplayToast(context, StringTool.getDefultNotNullStr(b.getRo().respMesg, "请重新登录"));
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Static, so one popup is shared by every fragment of this hierarchy; cancelling from any
	 * instance dismisses it.
	 */
	private static CommonPopwindow progressWindow;
	protected void showProgressDlg() {
		showProgressDlg(false);
	}
	protected void showProgressDlg(boolean ignoreFragmentVisible) {
		// Does nothing while the fragment is hidden (unless forced) or when called off the main
		// thread, so such callers get no popup.
		if(isVisible() || ignoreFragmentVisible){
			if(Looper.myLooper() == Looper.getMainLooper()){
				try {
					// Dismisses any popup already showing, so at most one is on screen.
					cancelProgressDlg();
					if (baseUI.context.getWindow() != null) {
						progressWindow = CommonPopwindow.showLoadingPopWindow(baseUI.context);
						progressWindow.showAtLocation(baseUI.context.getWindow().getDecorView(),Gravity.LEFT | Gravity.TOP, 0, 0);
					}				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}					
		}
	}
	protected void cancelProgressDlg() {
		try {
			// The field is cleared before dismiss, so a throwing dismiss or a repeated call cannot
			// leave a stale reference behind.
			CommonPopwindow window = progressWindow;
			progressWindow = null;
			if (window != null) {
				window.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public LayoutInflater getInflater(){
		return LayoutInflater.from(baseUI.context);
	}
	
	protected void logD(String msg){
		Log.d(getLogTag(), msg);
	};
	
	protected void logI(String msg){
		Log.i(getLogTag(), msg);
	};
	
	protected String getLogTag() {
		return getClass().getSimpleName();
	}
	
	protected void excuteOnEvent(Object eventType, Object obj){
		if(onEventListener != null){
			onEventListener.onEvent(eventType, obj);
		}
	}
	
	protected void commonHandleIcon(View imageView, String iconUrl) {
		commonHandleIcon(imageView, iconUrl, null);
	}
	
	protected void commonHandleIcon(View imageView, String iconUrl, ImageUtil.SDCImageCallback sdcImageCallback){
		// With no loader nothing is loaded. Icons are requested at 28dp square with the default
		// team icon as placeholder.
		if(imageLoaderUtils != null){
			ImageBean imageBean = new ImageBean(iconUrl, defaultIcon, UiTool.dpToPx(baseUI.context, 28), UiTool.dpToPx(baseUI.context, 28), 0, 1);
			imageLoaderUtils.loadImage(imageBean, imageView);
		}
	}
	
	public abstract Fragment newInstance(Object ... params);
	
	public abstract void refresh();
	
	public abstract void reset();
}
