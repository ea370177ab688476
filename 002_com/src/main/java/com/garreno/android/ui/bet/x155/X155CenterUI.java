/*
 * Hosts a four-tab betting page. Each tab click starts a child activity through the local activity
 * manager and puts that activity's decor view inside the scroll container. It then marks the tab
 * with its focus image and highlight colour. onCreate sets the layout and lottery id and binds the
 * views. It then opens the tab that onResult picks from getSubModel, with X155ZX as the default
 * passed in. The four integer constants are the codes onResult switches on.
 */
package com.garreno.android.ui.bet.x155;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetCenterUI;
import com.garreno.android.ui.bet.ssq.DigitalRandomUI;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.control.GCTitleControl;

public class X155CenterUI extends DigitalBetCenterUI {

	/**
	 * Codes 0 to 3 that onResult maps to BuyTgSingleUI, X155ZhiXUI, X155DanTUI and
	 * DigitalRandomUI.
	 */
	public static final int X155HM = 0;
	public static final int X155ZX = 1;
	public static final int X155DT = 2;
	public static final int X155JX = 3;
	
	/** 选项卡 **/
	public Button zhiXuanBtn;
	public Button danTuoBtn;
	public Button jiXuanBtn;
	public Button heMaiBtn;
	
	private ImageView x155center_zx_focus;
	private ImageView x155center_dt_focus;
	private ImageView x155center_jx_focus;
	private ImageView x155center_hm_focus;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.x155center);
		setLotteryId(Config.X155);
		// context must be set before initConView, because loadingView builds its Intent from it
		// and setFocus passes it to Tool.changeTxtlColor.
		context = this;
		initView();
		initConView();
		Tool.displaySellStatus(context, Config.X155);	
	}
	private void initView(){
		/*绑定表头信息*/
		gctitle = (GCTitleControl) findViewById(R.id.x155title);
		gctitle.bindLinearLayout(Config.X155);
		 
		CustomScrollControl x155Body = (CustomScrollControl) findViewById(
					R.id.x155Body);
		// The scroll control becomes the shared container that loadingView empties and refills on
		// every tab switch.
		container = x155Body;
		 
		/* 选项卡按钮 */
		zhiXuanBtn = (Button) findViewById(R.id.x155center_zx);
		danTuoBtn = (Button) findViewById(R.id.x155center_dt);
		jiXuanBtn = (Button) findViewById(R.id.x155center_jx);
		heMaiBtn = (Button) findViewById(R.id.x155center_hm);
			
		/* 选项卡焦点图 */
		x155center_zx_focus = (ImageView) findViewById(R.id.x155center_zx_focus);
		x155center_dt_focus = (ImageView) findViewById(R.id.x155center_dt_focus);
		x155center_jx_focus = (ImageView) findViewById(R.id.x155center_jx_focus);
		x155center_hm_focus = (ImageView) findViewById(R.id.x155center_hm_focus);
	}
	private void initConView(){	
		//切换到需要显示的界面
		onResult(getSubModel(X155ZX));
	}
	//直选
	public void x155_zx_click(View v){
		loadingView(X155ZhiXUI.class, x155center_zx_focus, zhiXuanBtn);
	}
	//胆拖
	public void x155_dt_click(View v){
		loadingView(X155DanTUI.class, x155center_dt_focus, danTuoBtn);
	}
	//机选
	public void x155_jx_click(View v){
		loadingView(DigitalRandomUI.class,x155center_jx_focus,jiXuanBtn);
	}
	//合买
	public void x155_hm_click(View v){
		loadingView(BuyTgSingleUI.class, x155center_hm_focus, heMaiBtn);
	}
	private void loadingView(Class<?> cls,View selectFocus,View selectButton){
		// Clearing first keeps only one child page in the container. Without it, each click would
		// add another decor view after the last one.
		container.removeAllViews();			
		// Every tab reuses the empty id. The intent carries Config.X155 under
		// BuyTgSingleUI.Intent_lottery for the started activity.
		container.addView(getLocalActivityManager().startActivity("",new Intent(context, cls)
			  .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			  .putExtra(BuyTgSingleUI.Intent_lottery, Config.X155))
			  .getDecorView());
		setFocus(selectFocus,selectButton);
	}
	public void setFocus(View selectFocus,View selectButton){
		// All four focus images and button colours are reset before the chosen ones are set. The
		// chosen button is one of the four, so reversing the order would undo its highlight.
		x155center_zx_focus.setVisibility(View.GONE);
		x155center_dt_focus.setVisibility(View.GONE);
		x155center_jx_focus.setVisibility(View.GONE);
		x155center_hm_focus.setVisibility(View.GONE);

		selectFocus.setVisibility(View.VISIBLE);
		
		Tool.changeTxtlColor(zhiXuanBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(danTuoBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(jiXuanBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(heMaiBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(selectButton, R.color.selectBallTxt, context);
	}
	private void onResult(int requestCode){
	  // Any code other than 0 to 3 matches no case, so nothing is loaded and the container stays
	  // empty.
	  switch(requestCode){
		  case X155HM:
			  loadingView(BuyTgSingleUI.class, x155center_hm_focus,heMaiBtn);
		  break;
		  case X155ZX:
			  loadingView(X155ZhiXUI.class, x155center_zx_focus, zhiXuanBtn);
		  break;
		  case X155DT:
			  loadingView(X155DanTUI.class, x155center_dt_focus, danTuoBtn);
		  break;
		  case X155JX:
			  loadingView(DigitalRandomUI.class,x155center_jx_focus,jiXuanBtn);
		  break;
		}
	  }
}
