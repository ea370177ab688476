/*
 * Hosts three football data tabs inside an ActivityGroup. The header shows the home team, guest
 * team and match time from the paramList extra. Each tab button calls onResult, which resets all
 * tab backgrounds, highlights the chosen tab and calls initTabView. initTabView embeds ZqDataPl,
 * ZqDataLs or ZqDataJf in the scroll container and passes each the same paramList. onCreate
 * selects tab 1 only after initView, so the buttons, container and paramList already exist.
 */
package com.garreno.android.ui.bet;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.control.CustomScrollControl;

import java.util.ArrayList;

/**
 * 足球数据中心界面
 */
public class ZqDataCenterUI extends ActivityGroup {

	public Activity context;
	
	/**
	 * Extra key shared with the child tabs, which read the same key to get the home and guest team
	 * names at indexes 0 and 1.
	 */
	public static final String PARAMLIST = "paramList";
	
	public CustomScrollControl container;
	
	//选项卡按钮
	public Button tab1Btn;
	public Button tab2Btn;
	public Button tab3Btn;

	//页面传过来的参数
	private ArrayList<String> paramList; 
	//主队名称
	private String  homeTeam;
	//客队名称
	private String  guestTeam;
	//比赛时间
	private String  matchTime;
	private TextView homeTeamView;
	private TextView guestTeamView;
	private TextView matchTimeView;
	
	//选项卡常量
	public final int tab1 = 1;
	public final int tab2 = 2;
	public final int tab3 = 3;
	
	/**
	 * <p>建立页面</p>
	 * <p>创建窗口Option</p>
	 * @param savedInstanceState
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sfc_zqdata);
		context = this;
		initView();
		
		//打开页面后默认选中第一个选项卡
		onResult(tab1);
		
	}
	
	private void initView() {
		//赛程信息
		guestTeamView = (TextView)findViewById(R.id.zqdata_guest);
		homeTeamView = (TextView)findViewById(R.id.zqdata_home);
		matchTimeView = (TextView)findViewById(R.id.zqdata_matchTime);
		
		// Body
		container = (CustomScrollControl) findViewById(R.id.zqdataBody);
		// 获取上个页面传过来的参数
		paramList = getIntent().getStringArrayListExtra(PARAMLIST);
		// Expected layout is home team, guest team, then match time, so a non-empty list must hold
		// at least three entries.
		if (paramList!=null && !paramList.isEmpty()) {
			homeTeam =  paramList.get(0);
			guestTeam =  paramList.get(1);
			matchTime =  paramList.get(2);
			if(homeTeam!=null && guestTeam!=null){
				guestTeamView.setText(guestTeam+" " + getString(R.string.detail_ke));
				homeTeamView.setText(homeTeam+" " + getString(R.string.detail_zhu));
			}
			matchTimeView.setText(matchTime);
			//给paramList 去掉matchTime
			if(paramList.size() > 3 ) {
				paramList.remove(2);
			}
			
		}
		// Tab
		tab1Btn = (Button) findViewById(R.id.zqdataTab1);
		tab2Btn = (Button) findViewById(R.id.zqdataTab2);
		tab3Btn = (Button) findViewById(R.id.zqdataTab3);
		
		
		tab1Btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onResult(tab1);
			}
		});
		tab2Btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onResult(tab2);
			}
		});
		tab3Btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onResult(tab3);
			}
		});
	}
	
	/**
	 * <p>设置按钮在点击后的状态</p>
	 * @param i
	 */
	private void onResult(int i) {
		//设置按钮为普通
		Tool.changeBG(tab1Btn, R.drawable.nba_tab_1, context);
		Tool.changeBG(tab2Btn, R.drawable.nba_tab_1, context);
		Tool.changeBG(tab3Btn, R.drawable.nba_tab_1, context);
		switch (i) {
		case tab1:
			//设置按钮为选中
			Tool.changeBG(tab1Btn, R.drawable.nba_tab_2, context);
			initTabView(ZqDataPl.class);
			break;
		case tab2:
			//设置按钮为选中
			Tool.changeBG(tab2Btn, R.drawable.nba_tab_2, context);
			initTabView(ZqDataLs.class);
			break;
		case tab3:
			//设置按钮为选中
			Tool.changeBG(tab3Btn, R.drawable.nba_tab_2, context);
			initTabView(ZqDataJf.class);
			break;
		}
	}
	
	/**
	 * <p>启动一个Activity</p>
	 * @param clss 启动的Activity
	 * 			
	 */
	private void initTabView(Class<?> clss) {
		//清除容器中的视图
		container.removeAllViews();
		//在容器中加入指定Activity里的视图,Intent的第一个参数代表该Activity的对象，第二个参数代表将要启动的Activity,
		container.addView(getLocalActivityManager().startActivity(
				"",
				new Intent(context, clss).putStringArrayListExtra(PARAMLIST, paramList)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).getDecorView());
	}
	
	//处理 BACK 键
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back finishes the whole group rather than just the embedded tab.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				ZqDataCenterUI.this.finish();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
}
