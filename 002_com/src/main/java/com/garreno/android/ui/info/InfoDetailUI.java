/*
 * Shows one news or message article from a string list passed in the launching intent's
 * "paramsListName" extra, filling the title, content, date and time views, and sends the back key
 * to the news list screen. Creation and a new intent both run the same steps in order: read the
 * extras, look up the views, then bind; bindView must come after initView because it writes to the
 * views that initView finds.
 */
package com.garreno.android.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;

import java.util.ArrayList;

/****************************************************************************
******************新闻详细页面**************************************************
****************************************************************************/

public class InfoDetailUI extends BaseTvUI {

	private TextView newlistTile;
	private TextView newlistData;
	private TextView newlistContent;
	private TextView newlist_data_time;
	private String listTitle;// 标题
	private String listContent;// 内容
	private String listTime;// 时间
	private float size ;
	private  String gameId;
	
	/**
	 * 加载入口
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	// 去掉标题栏
		setContentView(R.layout.newlist_info);
		
		getSelectResult();
		initView();	// 初始化控件
		bindView();	// 控件赋值
		// Focus starts on the title view, so the D-pad begins at the top of the article.
		Tool.setViewFocusable(newlistTile);		
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		Log.v("out", "onNewIntent");
		// Keeps the new intent, then runs the same read, find and bind sequence as onCreate, so a
		// reused instance shows the new article.
		setIntent(intent);
		getSelectResult();
		initView();	// 初始化控件
		bindView();	// 控件赋值
	}

	/**
	 * 页面加载，初始化视图控件
	 */
	private void initView(){		
		newlistTile = (TextView)findViewById(R.id.newlist_title);
		newlistData = (TextView)findViewById(R.id.newlist_data);
		newlistContent = (TextView)findViewById(R.id.newlist_content);
		Tool.setViewFocusable(newlistContent);
		newlist_data_time = (TextView)findViewById(R.id.newlist_data_time);

	}
	
	/**
	 * 控件赋值，时间按空格拆分为日期和时刻
	 */
	private void bindView(){
		newlistTile.setText(listTitle);
		newlistContent.setText(listContent);
		size = newlistContent.getTextSize();
		// The time is expected as "date time", for example "2-3 10:20", which splits into "2-3"
		// for the date view and "10:20" for the time view; with no space, both views keep whatever
		// text they already had.
		if(listTime != null && listTime.length() > 0){
			String[] s = listTime.split(" ");
			if(s.length >= 2){
				newlistData.setText(s[0]);
				newlist_data_time.setText(s[1]);
			}
		}
	}
	
	/**
	 * 获取返回结果,首先获取发送的信息
	 */
	private void getSelectResult(){
		// The list order is fixed by the sender: index 0 title, 1 content, 2 time, 4 game id;
		// index 3 is not read here. A non-empty list must hold at least five entries.
		ArrayList<String> list = this.getIntent().getStringArrayListExtra("paramsListName");
		if (list!=null && list.size()>0) {
			listTitle = list.get(0);
			listContent = list.get(1);
			Log.v("out", "接受内容"+listContent);
			listTime = list.get(2);	
			gameId = list.get(4);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.v("out", "后退键"+keyCode);
		// The back key is consumed by returning true, so the default back handling never runs and
		// main switches the tab to InfoListUI instead.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Log.v("out", "后退键");
			main.initTabView(InfoListUI.class);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void doKeyDown(Button[] leftBtns,View curView, int keyCode, android.view.KeyEvent event) {
		switch (keyCode) {
		// D-pad left moves focus to the third button of the side column, so leftBtns must hold at
		// least three buttons.
		case KeyEvent.KEYCODE_DPAD_LEFT: {
			leftBtns[2].requestFocus();
		}
			break;
		default:
			break;
		}
	}
	
}
