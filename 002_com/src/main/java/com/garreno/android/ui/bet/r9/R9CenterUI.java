/*
 * Hosts the R9 center screen. A container embeds one child activity at a time: the current term's
 * bet view, the next term's bet view, or the group-buy list. The matching button text and focus
 * marker are highlighted for the view shown. On creation, the code from getSubModel(R9NOW) picks
 * the tab. R9HM opens the group-buy list at once; any other value starts a current-term query
 * whose reply reaches sfc14TermHandler. On message 18 the fetched term replaces nowTerm and
 * bindValues rebuilds the chosen view and shows a toast; any other message falls back to
 * defaultTerm. The next-term view derives its number from nowTerm.
 */
package com.garreno.android.ui.bet.r9;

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
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.CurrentTermControl;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.control.GCTitleControl;

public class R9CenterUI extends DigitalBetCenterUI {
	
	/**
	 * Tab codes matched against getSubModel's result in onResult and detailOnResult, and stored as
	 * text in currentViewIndex.
	 */
	public static final int R9HM=0;
	public static final int R9NOW=1;
	public static final int R9NEXT=2;
	
	/**
	 * 默认的期号
	 */
	public static String defaultTerm="1000";
	//当前期号 用于显示和下一期的使用
	private String nowTerm;
	
	public Button currentBtn,nextBtn,heMaiBtn;
	//定义中间的焦点信息
	private ImageView r9center_now_focus,r9center_next_focus,r9center_hm_focus;
	
	/**
	 * Static, so it is shared by every instance. It holds the shown tab's code as text, for
	 * example "1" after initNowTermView.
	 */
	public static String currentViewIndex;
	
	/**
	 * Replaced by a new control on each query in onResult; its currentTermBean is read only when
	 * the handler gets message 18.
	 */
	private CurrentTermControl currentTerm;
	private CurrentTermBean currentTermBean;
	/**
	 * Hidden in onCreate and again on every handler message; nothing in this class shows it.
	 */
	private ProgressBar progressBarLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.r9center);//设置对应的UI资源
		this.setLotteryId(Config.R9);
		// Assigned before onResult, because the intents, setFocus and CurrentTermControl all use
		// context.
		context=this;
		// Gives the next-term view a parseable number even if it is opened before the query
		// replies.
		nowTerm=defaultTerm;//设定一个默认的期号
		currentBtn=(Button)findViewById(R.id.r9center_current);
		nextBtn=(Button)findViewById(R.id.r9center_next);
		heMaiBtn=(Button)findViewById(R.id.r9center_hmgd);
		gctitle=(GCTitleControl)findViewById(R.id.r9title);
		gctitle.bindLinearLayout(Config.R9);
		progressBarLayout=(ProgressBar)findViewById(R.id.progressBarLayout);
		progressBarLayout.setVisibility(ProgressBar.GONE);
		r9center_now_focus=(ImageView)findViewById(R.id.r9center_now_focus);
		r9center_next_focus=(ImageView)findViewById(R.id.r9center_next_focus);
		r9center_hm_focus=(ImageView)findViewById(R.id.r9center_hm_focus);
		// Must be set before onResult, since every init*View method clears and fills container.
		container=(CustomScrollControl)findViewById(R.id.r9Body);
				
		// With R9HM the group-buy view opens directly; with any other code the term is fetched
		// first and the view is chosen later in bindValues.
		onResult(getSubModel(R9NOW));
		
		Tool.displaySellStatus(context, Config.R9);
	}
	/**
	 * Each tab handler rebuilds its embedded view, even when that tab is already selected.
	 */
	public void r9_current_click(View view){
		initNowTermView(r9center_now_focus);
	}
	public void r9_next_click(View view){
		initNextTermView(r9center_next_focus);
	}
	public void r9_gd_click(View view){
		initGDView(r9center_hm_focus);
	}
	/**获取本期数据**/
	private void initNowTermView(View view){
		container.removeAllViews();
		// All three views are started under the same empty id. removeAllViews runs first so
		// container holds only the new decor view.
		container.addView(getLocalActivityManager().startActivity("",
				new Intent(context, R9DetailUI.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.putExtra("value", nowTerm))
						.getDecorView());
		currentViewIndex=String.valueOf(R9NOW);
		
		setFocus(currentBtn,view);
	}
	/**获取下期数据**/
	private void initNextTermView(View view){
		container.removeAllViews();
		// The next term is nowTerm plus one, for example "1000" gives "1001". parseInt throws
		// NumberFormatException if nowTerm is not an integer string.
		container.addView(getLocalActivityManager().startActivity("",
				new Intent(context, R9DetailUI.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.putExtra("value", String.valueOf(Integer.parseInt(nowTerm)+1)))
						.getDecorView());
		currentViewIndex=String.valueOf(R9NEXT);
		setFocus(nextBtn,view);
	}
	/**获取合买**/
	private void initGDView(View view){
		container.removeAllViews();
		// The group-buy list learns which lottery to show from the Config.R9 extra.
		container.addView(getLocalActivityManager().startActivity("",
				new Intent(context, BuyTgSingleUI.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				
						.putExtra(BuyTgSingleUI.Intent_lottery, Config.R9))
						.getDecorView());
		currentViewIndex=String.valueOf(R9HM);
		setFocus(heMaiBtn,view);
	}
	/**
	 * 绑定数据
	 */
	private void bindValues(){
		// nowTerm must be overwritten before detailOnResult so the embedded view gets the fetched
		// term.
		nowTerm=currentTermBean.getPeriodicalNum();
		String deadTime=currentTermBean.getDeadLine();
		
		// Only R9NOW and R9NEXT embed a view here; any other code leaves container as it is.
		detailOnResult(getSubModel(R9NOW));
	
		// The toast text is the r9_term string, then the term, then the r9_tingshou string, then
		// the deadline.
		String termStr=getResources().getString(R.string.r9_term)+
				nowTerm+getResources().getString(R.string.r9_tingshou)+
				deadTime;
		
		Tool.DisplayToast(this, termStr);
	}
	/**
	 * 设置焦点
	 */
	public void setFocus(View OthviewBtn,View viewFocus){
		// All markers are hidden and all buttons reset first; the chosen marker and button are set
		// last, so the reset cannot undo them.
		r9center_next_focus.setVisibility(View.GONE);
		r9center_hm_focus.setVisibility(View.GONE);
		r9center_now_focus.setVisibility(View.GONE);
		viewFocus.setVisibility(View.VISIBLE);
		
		Tool.changeTxtlColor(currentBtn, R.color.labelTxt,
				context);
		Tool.changeTxtlColor(nextBtn, R.color.labelTxt,
				context);
		Tool.changeTxtlColor(heMaiBtn, R.color.labelTxt,
				context);
		Tool.changeTxtlColor(OthviewBtn, R.color.selectBallTxt,
				context);
	}
	/**
	 * 进行内容切换
	 * @param requestCode
	 */
	private void onResult(int requestCode){
		switch(requestCode){
		case R9HM:{
			initGDView(r9center_hm_focus);
		}break;
		default:{
			currentTerm = new CurrentTermControl(context,
					sfc14TermHandler);
			currentTerm.getCurrentTerm(Config.R9);
		}break;
		}
	}
	/**
	 * 进行内容切换
	 * @param requestCode
	 */
	private void detailOnResult(int requestCode){
		switch(requestCode){
		case R9NOW:{
			initNowTermView(r9center_now_focus);
		}break;
		case R9NEXT:{
			initNextTermView(r9center_next_focus);
		}break;
		default:
			break;
		}
	}
	/**
	 * The no-argument Handler binds to the looper of the thread constructing the activity, so
	 * handleMessage can touch views.
	 */
	private Handler sfc14TermHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressBarLayout.setVisibility(ProgressBar.GONE);
			switch (msg.what) {
			// Message 18 marks a successful query; the bean is copied before bindValues reads it.
			case 18: {// 查询届次 成功
				currentTermBean = currentTerm.currentTermBean;
				bindValues();
			}
				break;
			// Any other message code keeps the default term and shows the current-term view.
			default: {// 查询失败 使用默认期号
				nowTerm=defaultTerm;
				initNowTermView(r9center_now_focus);
			}
			}
		}

	};
}
