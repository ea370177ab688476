/*
 * Shows a match's live player inside a WebView and a button that opens a full-screen live
 * animation screen. The setters only store the match item, chat room and anonymity settings, which
 * are read when the button is tapped and passed on to that screen as intent extras. setPlayerUrl
 * likewise only stores the address, and updateViews loads it and hides the button before the match
 * starts.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchliveroom;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.ui.LiveAnimationUI;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.matchcenter.domain.MatchItem;
import com.baidu.mobstat.StatService;

/**
 * View corresponding to player
 * 
 * */
public class MatchLiveroomPlayer extends ChildViewCollections{
	private Context resContext;
	private ViewPager pagerRef;
	private View btnAnima;
	private MatchItem matchItem;
	// 是否匿名发布聊天信息
	private boolean isChatAnonymous;
	private String strChatAnonymity,chatRoom;
	private WebView webviewPlayer;
	private String playerUrl;
	public MatchLiveroomPlayer(BaseUI baseUI) {
		super(baseUI);
	}
	public void setMatchItem(MatchItem item){
		matchItem=item;
	}
	public void setChatAnonymous(boolean isAnonymous){
		isChatAnonymous=isAnonymous;
	}
	public void setStrChatAnonymity(String strAnonymity){
		strChatAnonymity=strAnonymity;
	}
	public void setPagerRef(ViewPager pager){
		pagerRef=pager;
	}	
	public void setChatRoom(String room){
		chatRoom = room; 
	}

	@Override
	protected void loadViews() {
		webviewPlayer=(WebView) contentView.findViewById(R.id.webviewPlayerLiveroom);
		btnAnima=contentView.findViewById(R.id.btnToFullScreen);
		btnAnima.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the match and chat settings as extras and records a statistics event
				// before the screen starts.
				Intent intent=new Intent();
				intent.setClass(baseUI, LiveAnimationUI.class);
				intent.putExtra("matchItem", matchItem);
				intent.putExtra("isAnonymous", isChatAnonymous);
				intent.putExtra("strAnonymity", strChatAnonymity);
				intent.putExtra("chatRoom", chatRoom);
				StatService.onEvent(baseUI.context, "ZQ_ZB_QDDM", "足球—直播—启动弹幕");
				baseUI.startActivity(intent);
			}
		});
		webviewPlayer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// While a gesture is in progress the enclosing pager is told not to intercept it,
				// so swipes reach the player; lifting the finger gives control back to the pager.
				if(pagerRef!=null){
					int action=event.getAction();
					if(action==MotionEvent.ACTION_UP){
						pagerRef.requestDisallowInterceptTouchEvent(false);
					}else{
						pagerRef.requestDisallowInterceptTouchEvent(true);
					}
				}
				// Returning false lets the WebView still handle the touch itself.
				return false;
			}
		});
		WebSettings webSettings=webviewPlayer.getSettings();
		webSettings.setJavaScriptEnabled(true);//设置WebView属性，允许执行js脚本   
		webSettings.setDomStorageEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);  // High priority
		webviewPlayer.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				Log.i("WEB_PROG", "progress: "+newProgress);
			}
		});
	}

	@Override
	public void updateViews() {
		// An empty or null address skips loading; the page reloads every time updateViews runs
		// with an address set.
		if(!StringTool.isNull(playerUrl)){
			webviewPlayer.loadUrl(playerUrl);
		}
		if(MatchUtil.isNotStart(matchItem)){
			btnAnima.setVisibility(View.GONE);
		}else{
			btnAnima.setVisibility(View.VISIBLE);
		}
		
	}
	public void setVisibility(boolean isShow){
		contentView.setVisibility(isShow?View.VISIBLE:View.GONE);
	}
	/**
	 * Set the url of webview containing player
	 * 
	 * */
	public void setPlayerUrl(String url){
		playerUrl=url;
	}
}
