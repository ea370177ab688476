/*
 * Activity that shows a web page in a WebView with a title bar, a popup menu and page sharing.
 * onCreate reads the intent extras first, because initViews chooses between two layouts by
 * isNewNavigator. It then wires the title clicks and registers a receiver whose two actions reload
 * the current page. sharePage builds a ShareBean whose url, title and content depend on the type
 * extra, and its callback may report back to the server. onDestroy unregisters the receiver that
 * onCreate registered.
 */
package com.cysabex.widget.control.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.control.share.ShareManager;
import com.cysabex.widget.control.state.UrlConfig2;
import com.cysabex.widget.user.AppResources;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.member.util.UserTool;
import com.velteren.share.OnShareCallback;
import com.velteren.share.ShareBean;

public class WebviewUI  extends BaseWebviewUI{
    private String uiName;
    private String initUrl;
    private String titleID;
    private String title;
    private String content;
    private String countName;
	private String url;
	private PopupWindow titleRightPop;
	private LocalLocalReceiverTool localLocalReceiverTool;
	public boolean isNewNavigator;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires this before any content is added, so it comes before initView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Runs before initView because uiName, initUrl and isNewNavigator all come from the
		// extras.
		getIntentParam();
		initView(uiName,initUrl);
		setTitleClick();
		// Starting value of url; sharePage overwrites it for most types, but vipTreeShare without
		// a login keeps whatever url holds.
		url = HttpParamTool.getResultUrl(initUrl,1);
		localLocalReceiverTool = new LocalLocalReceiverTool();
		localLocalReceiverTool.registerReceiver(this, loginBroadcastReceiver, "intent_loginsecced","intent_subinfosecced");
	}
	
	/**
	 * Action intent_loginsecced reloads with type 1 and intent_subinfosecced with type 2; only
	 * type 2 adds parameters in refreshWebview.
	 */
	private BroadcastReceiver loginBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			DebugLog.logInfo("WebviewUI  ----  action: " + action);
			if(action.equals("intent_loginsecced")){
				refreshWebview("1");
			}else if(action.equals("intent_subinfosecced")){
				refreshWebview("2");
			}
		}
	};
	
    @Override
    protected void initViews(String uiName) {
    	// The navigator layout has no popup, close button, title line or swipe layout, so those
    	// views are looked up only in the other branch, and its share view starts hidden.
    	if(isNewNavigator){
    		setContentView(AppResources.LayoutRes.webview_navigator);
        	txtBack = findViewById(AppResources.IdRes.nav_back);
        	txtTitle = (TextView)findViewById(AppResources.IdRes.nav_title);
        	findViewById(AppResources.IdRes.nav_extra).setVisibility(View.GONE);
        	viewShare = findViewById(AppResources.IdRes.nav_share);
        	viewShare.setVisibility(View.GONE);
        	webView = (WebView) findViewById(AppResources.IdRes.web_view);
        	txtTitle.setText(uiName);
    	}else{
    		setContentView(AppResources.LayoutRes.webview_ui);
        	viewTitle = (View)findViewById(AppResources.IdRes.view_title);
        	txtTitleLine = findViewById(AppResources.IdRes.txt_title_line);
        	txtTitle = (TextView)findViewById(AppResources.IdRes.txt_title);
        	txtBack = findViewById(AppResources.IdRes.txt_back);
        	txtClose = (TextView)findViewById(AppResources.IdRes.txt_close);
        	viewTitleRight = findViewById(AppResources.IdRes.view_title_right);
        	webView = (WebView) findViewById(AppResources.IdRes.web_view);
        	swipeLayout = (SwipeRefreshLayout) findViewById(AppResources.IdRes.swipe_layout);
        	LayoutInflater flater = LayoutInflater.from(this);
        	// The popup content is inflated without a parent, and its share and refresh entries
        	// are found inside it rather than in the activity layout.
        	viewTitleRightPop = flater.inflate(AppResources.LayoutRes.title_right_pop, null);
        	viewShare = viewTitleRightPop.findViewById(AppResources.IdRes.view_share);
        	viewRefresh = viewTitleRightPop.findViewById(AppResources.IdRes.view_refresh);
        	txtTitle.setText(uiName);
    	}
	}
    
    

	
    /**
     * Each listener is attached only when its view is non-null, so controls the chosen layout
     * lacks stay unwired.
     */
    public void setTitleClick(){
    	if (!isShowShare()){
    		viewShare.setVisibility(View.GONE);
    	}
    	if(viewTitleRight != null){
    		viewTitleRight.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				// Dismisses any open popup first so that only one is showing.
    				closeTitleRightPop();
    				titleRightPop = new PopupWindow(viewTitleRightPop,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    				titleRightPop.setFocusable(true);
    				titleRightPop.setBackgroundDrawable(new BitmapDrawable(getResources()));
    				int[] location = new int[2];
    				txtTitleLine.getLocationOnScreen(location);
    				// Places the popup at the top right, one pixel below txtTitleLine: with the
    				// line at y 120 and a height of 2, the y offset is 123.
    				titleRightPop.showAtLocation(txtTitleLine, Gravity.TOP | Gravity.RIGHT, 0, location[1] + txtTitleLine.getHeight() + 1);
    			}
    		});
    	}
    	if(viewShare != null){
    		viewShare.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				closeTitleRightPop();
    				// Shares only when num is 100; otherwise a toast is shown and nothing is
    				// shared. Refresh below uses the same check.
    				if (num == 100) {
    					loadJsInWebview();
    				} else {
    					UiTool.DisplayToast(context, getString(AppResources.StringRes.share_wait_loading));
    				}
    			}
    		});
    	}
    	if(viewRefresh != null){
    		viewRefresh.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				closeTitleRightPop();
    				if (num == 100)
    					webView.reload();
    				else
    					UiTool.DisplayToast(context, "请等网页加载完毕,再刷新");
    			}
    		});
    	}
    	if(txtBack != null){
    		txtBack.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				// In the navigator layout, back always finishes the activity; otherwise it
    				// steps back through the WebView history first.
    				if (webView.canGoBack() && !isNewNavigator)
    					webView.goBack(); // goBack()表示返回WebView的上一页面
    				else
    					WebviewUI.this.finish();
    			}
    		});
    	}
    	if(txtClose != null){
    		txtClose.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				WebviewUI.this.finish();
    			}
    		});
    	}
	}
    
    /**
     * Does nothing when no popup is open; clearing the field lets the next click build a new
     * popup.
     */
    public void closeTitleRightPop(){
    	if (titleRightPop != null){
			titleRightPop.dismiss();
			titleRightPop = null;
		}
    }

	@Override
	public void sharePage() {
		DebugLog.logInfo("sharePage type:"+type);
		// Each known type sets a count name, and any other type returns without sharing. zixun
		// prefers mNotifyUrl and otherwise builds an article url from titleID. vipTreeShare uses
		// the member tree url only when logged in.
		if ("zixun".equals(type)){
			if (StringTool.isNotNull(mNotifyUrl)){
				url = mNotifyUrl;
			}else{
				url = AcpConfig.S_urlCydatix + UrlConfig2.articleUrl + "vt=5&id=" + titleID;
			}
			url = HttpParamTool.getResultUrl(url, 1);
			countName = "资讯分享";
		}else if ("deskTopImg".equals(type)){
			countName = "广告图分享";
		}else if ("xlr".equals(type)){
			countName = "小浪人分享";
		}else if("lt".equals(type)){
			countName = "论坛分享";
		}else if("vipTreeShare".equals(type)){
			countName = "会员树分享";
			if (UserTool.isLogin()){
				url = AcpConfig.S_urlCydatix + "/m/memberTree!share.do?agentId=1&vt=5&account="+ AppData.userData.getAccount();
			}
		}else if("ylwap".equals(type)){
			countName = "预留wap页面分享";
		}else if("huodong".equals(type)){
			countName = "活动专区";
		}else if("jiang".equals(type)){
			countName = "有奖活动专区分享";
		}else{
			return;
		}
		// Every type except zixun and vipTreeShare takes its url from shareUrl after setShareUrl.
		if (!"zixun".equals(type) && !"vipTreeShare".equals(type)){
			setShareUrl();
			url = shareUrl;
		}
		// The title prefers mShareTitle over webTitle, and the content prefers webContent over a
		// random entry of share_contents.
		if (StringTool.isNotNull(mShareTitle)){
			title = mShareTitle;
		}else{
			title = webTitle;
		}
		if (StringTool.isNotNull(webContent)){
			content = webContent;
		}else{
			String[] sharestr = getResources().getStringArray(AppResources.ArrayRes.share_contents);
			int i = MathTool.getRandom(sharestr.length);
			content = sharestr[i];
		}

		ShareBean shareBean = new ShareBean();
		shareBean.setContext(this);
		shareBean.setBaiDuCountName(countName);
		shareBean.setBaiduCountKey("WXFX001");
		shareBean.setView(webView);
		shareBean.setTitle(title);
		shareBean.setUrl(url);
		shareBean.setContent(content);
		shareBean.setNum(num);
		shareBean.setShareType(1);
		// After a share result, an event is reported only when mNotifyType is 1, and vipTreeShare
		// also sends its result to the server.
		shareBean.onShareCallback = new OnShareCallback() {

			@Override
			public void OnShareResultCallback(boolean isShareSecced) {
				DebugLog.logInfo("H5分享 -- OnShareResultCallback");
				if("1".equals(mNotifyType)){
					ShareManager.reportShareEvent(context , mActId, mNotifyStr, mNotifyType);
				}
				//会员树H5分享回流
				if("vipTreeShare".equals(type)){
					sendVipTreeShareResultToServer(WebviewUI.this);
				}
				
			}
		 };
		DebugLog.logInfo("sharePage title:"+title+" url:"+url);
		AcpConfig.S_acpShare.share(shareBean);
	}

	private void getIntentParam() {
		uiName = getIntent().getStringExtra("uiName");
    	titleID = getIntent().getStringExtra("titleID");
    	title = getIntent().getStringExtra("title");
    	content = getIntent().getStringExtra("content");
    	initUrl = getIntent().getStringExtra("url");
    	type = getIntent().getStringExtra("type");
    	String isNewNavStr = getIntent().getStringExtra("newNavigator");
    	// Only the exact string true enables the navigator layout; a missing extra gives false.
    	if("true".equals(isNewNavStr)){
    		isNewNavigator = true;
    	}else{
    		isNewNavigator = false;
    	}
    	
    	// Falls back to the default title when StringTool.isNotNull rejects the extra.
    	if(!StringTool.isNotNull(uiName)){
    		uiName = getString(AppResources.StringRes.webview_default_title);
    	}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every result on to S_acpShare.authorizeCallBack when it is set.
		if (AcpConfig.S_acpShare != null){
			AcpConfig.S_acpShare.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	@Override
	public boolean isDirectClose() {
		// Returns true only for type newUserHd.
		if("newUserHd".equals(type)){
			return true;
		}else{
			return false;
		}
		
	}
	
	/**
	 * Does nothing without a WebView or a current url. One trailing # is dropped, and type 2 with
	 * a logged-in user appends the sourceCode and sourceAction parameters, so p?a=1# becomes
	 * p?a=1&sourceCode=clientRedirect&sourceAction=completeInfo. Below Ice Cream Sandwich the url
	 * goes to a WebviewTask, otherwise to synCookies.
	 */
	public void refreshWebview(String type){
		if(webView != null){
			String curUrl = webView.getUrl();
			DebugLog.logInfo("WebviewUI  ----  type: " + type);
			if(StringTool.isNotNull(curUrl)){
				if(curUrl.endsWith("#")){
					curUrl = curUrl.substring(0, curUrl.length() - 1);
				}
				DebugLog.logInfo("WebviewUI  --1--  curUrl: " + curUrl);
				if("2".equals(type) && UserTool.isLogin()){
					curUrl = curUrl + (curUrl.contains("?") ? "&" : "?") + "sourceCode=clientRedirect&sourceAction=completeInfo";
					DebugLog.logInfo("WebviewUI  完善资料后-增加参数刷新  curUrl ----  " + curUrl);
				}
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					webViewTask = new WebviewTask(curUrl);
	        		webViewTask.execute();
	            } else {
	            	synCookies(curUrl);
	            }
				
				
			}
		}
	}
	
	public void sendVipTreeShareResultToServer(final Activity activity){
		// Reloads the WebView when a message with what 100 arrives, the same value handed to
		// NetParam; other messages are ignored.
		Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case 100:
					if(webView != null){
						webView.reload();
					}
					break;
				default:
					break;
				}
			}
		};
		// Built from S_serverURL and treeShareUrl and passed through getResultUrl with 0, unlike
		// the 1 used for page urls.
		String url = AcpConfig.S_serverURL + UrlConfig2.treeShareUrl;
		url = HttpParamTool.getResultUrl(url,0);
		BaseHandler baseHandler = new BaseHandler();
		NetConnect netConnect = new NetConnect();
		NetParam param = new NetParam(activity, url, baseHandler, handler, 100);
		netConnect.addNet(param);
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver from onCreate before the base teardown runs.
		localLocalReceiverTool.unRegisterReceiver();
		super.onDestroy();
	}
	
	

}
