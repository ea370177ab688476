/*
 * Hosts the SF14 center screen, built the same way as the R9 one. A container embeds the
 * current-term bet view, the next-term bet view or the group-buy list, and setFocus highlights the
 * matching button and marker. initView wires the widgets and passes getSubModel(SFCNOW) to
 * onResult. SFCHM opens the group-buy list directly; any other value calls getTerm. The query
 * reply reaches sfc14TermHandler, which either stores the fetched term through bindValues or falls
 * back to R9CenterUI.defaultTerm. nowTerm is the shared state the next-term view adds one to.
 */
package com.garreno.android.ui.bet.sfc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cysabex.main.R;
import com.garreno.android.data.bet.CurrentTermBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetCenterUI;
import com.garreno.android.ui.bet.r9.R9CenterUI;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.CurrentTermControl;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.control.GCTitleControl;

public class Sfc14CenterUI extends DigitalBetCenterUI {

	/**
	 * Tab codes matched against getSubModel's result by onResult and detailOnResult.
	 */
	public static final int SFCHM=0;
	public static final int SFCNOW=1;
	public static final int SFCNEXT=2;
	
	/**
	 * 默认的期号
	 */
	public static String defaultTerm="1000";
	
	//当前期号 用于显示和下一期的使用
	private String nowTerm;
	
	public Button currentBtn,nextBtn,heMaiBtn;

	//定义中间的焦点信息
	private ImageView sfc14center_current_focus,sfc14center_next_focus,sfc14center_hm_focus;
	
	/**
	 * Created anew by each getTerm call; its bean is read only after message 18 arrives.
	 */
	private CurrentTermControl currentTerm;
	private CurrentTermBean currentTermBean;
	private ProgressBar progressBarLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sfc14center);//设置对应的UI资源
		this.setLotteryId(Config.SF14);
		// context and nowTerm must be set before initView, which ends by dispatching to views that
		// use both.
		context=this;
		nowTerm=defaultTerm;//设定一个默认的期号
		initView();
		Tool.displaySellStatus(context, Config.SF14);
	}
	/**
	 * 控件初始化
	 */
	private void initView(){
		progressBarLayout=(ProgressBar)findViewById(R.id.progressBarLayout);
		progressBarLayout.setVisibility(ProgressBar.GONE);
		gctitle=(GCTitleControl)findViewById(R.id.sfctitle);
		gctitle.bindLinearLayout(Config.SF14);
		currentBtn=(Button)findViewById(R.id.sfccenter_current);
		nextBtn=(Button)findViewById(R.id.sfccenter_next);
		heMaiBtn=(Button)findViewById(R.id.sfccenter_hmgd);
		sfc14center_current_focus=(ImageView)findViewById(R.id.sfc14center_current_focus);
		sfc14center_next_focus=(ImageView)findViewById(R.id.sfc14center_next_focus);
		sfc14center_hm_focus=(ImageView)findViewById(R.id.sfc14center_hm_focus);
		// container must be assigned before onResult, since every init*View method clears and
		// fills it.
		container=(CustomScrollControl)findViewById(R.id.sfc14Body);
		
		// Dispatch must come last in initView, because the views it builds touch every field
		// assigned above.
		onResult(getSubModel(SFCNOW));
	}
	/**
	 * 绑定数据
	 */
	private void bindValues(){
		// nowTerm is updated before detailOnResult, so the embedded view receives the fetched
		// term.
		nowTerm=currentTermBean.getPeriodicalNum();
		String deadTime=currentTermBean.getDeadLine();
		// Only SFCNOW and SFCNEXT embed a view here; any other code leaves container unchanged.
		detailOnResult(getSubModel(SFCNOW));
		
		// The toast is built from the r9_term and r9_tingshou strings around the term, followed by
		// the deadline.
		String termStr=getResources().getString(R.string.r9_term)+
				nowTerm+getResources().getString(R.string.r9_tingshou)+
				deadTime;
		
		Tool.DisplayToast(this, termStr);
	}
	/**
	 * 进行内容切换
	 * @param requestCode
	 */
	private void onResult(int requestCode){
		// SFCHM needs no term, so it skips the query; every other code waits for the handler.
		switch(requestCode){
		case SFCHM:{
			initGDView(sfc14center_hm_focus);
		}break;
		default:{
			getTerm();
		}break;
		}
	}
	/**
	 * 进行内容切换
	 * @param requestCode
	 */
	private void detailOnResult(int requestCode){
		switch(requestCode){
		case SFCNOW:{
			initNowTermView(sfc14center_current_focus);
		}break;
		case SFCNEXT:{
			initNextTermView(sfc14center_next_focus);
		}break;
		default:
			break;
		}
	}
	
	/**点击本期**/
	public void sfc14_current_click(View view){
		initNowTermView(sfc14center_current_focus);
	}
	/**点击下一期**/
	public void sfc14_next_click(View view){
		initNextTermView(sfc14center_next_focus);
	}
	/**点击购买合买**/
	public void sfc14_gd_click(View view){
		initGDView(sfc14center_hm_focus);
	}
	/**获取本期数据**/
	private void initNowTermView(View view){
		container.removeAllViews();
		// All three views use the same empty id; container is emptied first so only the new decor
		// view remains.
		container.addView(getLocalActivityManager().startActivity("",
				new Intent(context, Sfc14DetailUI.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.putExtra("value", nowTerm))
						.getDecorView());
		setFocus(currentBtn,view);
	}
	/**获取下期数据**/
	private void initNextTermView(View view){
		container.removeAllViews();
		// The next term is nowTerm plus one, for example "1000" gives "1001". A non-numeric or
		// null nowTerm makes parseInt throw.
		container.addView(getLocalActivityManager().startActivity("",
				new Intent(context, Sfc14DetailUI.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.putExtra("value", String.valueOf(Integer.parseInt(nowTerm)+1)))
						.getDecorView());
		setFocus(nextBtn,view);
	}
	/**获取合买**/
	private void initGDView(View view){
		container.removeAllViews();
		// The group-buy list learns which lottery to show from the Config.SF14 extra.
		container.addView(getLocalActivityManager().startActivity("",
				new Intent(context, BuyTgSingleUI.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.putExtra(BuyTgSingleUI.Intent_lottery, Config.SF14))
						.getDecorView());
		setFocus(heMaiBtn,view);
	}
	
	/**
	 * 查询当前期号
	 */
	private void getTerm(){
		// The handler passed here receives the query result.
		currentTerm = new CurrentTermControl(context,
				sfc14TermHandler);
		currentTerm.getCurrentTerm(Config.SF14);
	}
	/**设置焦点**/
	public void setFocus(View OthviewBtn,View viewFocus){
		// Everything is reset before the chosen marker and button are set, so the reset cannot
		// overwrite the selection.
		sfc14center_current_focus.setVisibility(View.GONE);
		sfc14center_next_focus.setVisibility(View.GONE);
		sfc14center_hm_focus.setVisibility(View.GONE);
		viewFocus.setVisibility(View.VISIBLE);
		
		Tool.changeTxtlColor(currentBtn, R.color.labelTxt,context);
		Tool.changeTxtlColor(nextBtn, R.color.labelTxt,context);
		Tool.changeTxtlColor(heMaiBtn, R.color.labelTxt,context);
		Tool.changeTxtlColor(OthviewBtn, R.color.selectBallTxt,context);
	}
	
	/**
	 * Bound to the constructing thread's looper by the no-argument Handler constructor, so view
	 * updates here are allowed.
	 */
	private Handler sfc14TermHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressBarLayout.setVisibility(ProgressBar.GONE);
			switch (msg.what) {
			// Message 18 marks success; the bean is copied before bindValues reads it.
			case 18: {// 查询届次 成功
				currentTermBean = currentTerm.currentTermBean;
				bindValues();
			}
				break;
			default: {// 查询失败 使用默认期号
				// Any other code falls back to the term held in R9CenterUI.defaultTerm and shows
				// the current-term view.
				nowTerm=R9CenterUI.defaultTerm;
				initNowTermView(sfc14center_current_focus);
			}
			}
		}

	};
}
