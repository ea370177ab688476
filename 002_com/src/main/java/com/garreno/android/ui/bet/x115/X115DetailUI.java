/*
 * Drives a number-picking screen for an 11-ball lottery, where the user taps balls, sees the bet
 * count and cost update and then goes on to a confirm screen. The play code from the intent extra
 * "value" picks the layout: B3 shows three rows whose picks must not overlap, and every other code
 * shows one row. Each change to a selection ends in setResult, which recomputes the count and
 * money from the shared selection vectors. Controls for the term, the multiple, chase and popups
 * report back through the four Handlers. onCreate must run initView, setClickListener,
 * cleanCacheData and setView in that order.
 */
package com.garreno.android.ui.bet.x115;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.business.logic.FcLogic;
import com.garreno.android.business.logic.X115Logic;
import com.garreno.android.data.AppData;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.DesktopUI;
import com.garreno.android.ui.bet.gd11x5.Gd11x5DetailUI;
import com.garreno.android.ui.control.BulletinGouMaiJiLuControl;
import com.garreno.android.ui.control.BulletinPopWindowControl;
import com.garreno.android.ui.control.ChaseControl;
import com.garreno.android.ui.control.GCMenuControl;
import com.garreno.android.ui.control.Gd11x5TermControl;
import com.garreno.android.ui.control.MultiControl;
import com.garreno.android.ui.control.TouZhuResultControl;
import com.garreno.android.ui.user.operator.LoginUI;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 功能描述：11选5详细界面
 */
public class X115DetailUI extends X115UI {
	/**
	 * Holds this activity itself, set in onCreate, so anonymous listeners and the bound controls
	 * can be handed the context directly.
	 */
	private Activity activity;
	
	/**
	 * Play code from the intent extra "value", compared against the Config play constants
	 * throughout; only B3 switches to three rows. A missing extra leaves it null, and then the
	 * first equalsIgnoreCase call in initView throws.
	 */
	private String playType;//玩法类型
	
	/**
	 * Picked numbers per row, stored as the balls' text. Each string vector is kept in step with
	 * the view vector of the same row below, so cleanCacheData can recolour exactly the
	 * highlighted balls.
	 */
	private Vector<String> selectBall=new Vector<String>();
	private Vector<String> selectSecondBall=new Vector<String>();
	private Vector<String> selectThreeBall=new Vector<String>();
	private Vector<View> selectBallView=new Vector<View>();
	private Vector<View> selectSecondBallView = new Vector<View>();
	private Vector<View> selectThreeBallView = new Vector<View>();
	
	/**
	 * Ball views for the three rows, eleven per row. initBall looks them up, then initBallView
	 * collects them in order into ballView, ballSecondView and ballThreeView.
	 */
	private TextView ball101,ball102,ball103,ball104,ball105,ball106,ball107,ball108,ball109,ball110,ball111;
	private TextView ball201,ball202,ball203,ball204,ball205,ball206,ball207,ball208,ball209,ball210,ball211;
	private TextView ball301,ball302,ball303,ball304,ball305,ball306,ball307,ball308,ball309,ball310,ball311;
	
	/**
	 * Ordered row balls. Picks from the history and past-term popups are mapped back to a ball by
	 * comparing the ball's displayed text with the picked string.
	 */
	private Vector<TextView> ballView=new Vector<TextView>();
	private Vector<TextView> ballSecondView=new Vector<TextView>();
	
	private Vector<TextView> ballThreeView=new Vector<TextView>();
	/**
	 * Row sizes cached by setResult. The second and third are only assigned in B3 mode, so in
	 * other modes they stay 0.
	 */
	private int selectNum;
	private int selectSecondNum;
	private int selectThreeNum;
	
	/**
	 * Row containers toggled by setView: the second and third rows and b3Linear are shown only for
	 * B3, and rxLinear only for the other play codes.
	 */
	private LinearLayout xuanHaoSecondLinear;
	private LinearLayout xuanHaoThreeLinear;
	private LinearLayout rxLinear;
	private LinearLayout b3Linear;
	
	private Button xuanHaoBtn;
	
	/**
	 * The multiple and chase controls both post to X115Handler, so a change in either reruns
	 * setResult. Their mulCounts and chaseCounts feed both the money formula and the confirm
	 * payload.
	 */
	protected ChaseControl chase;
	protected MultiControl beishu;
	protected TouZhuResultControl touzhuResultView;
	protected GCMenuControl gcMenu;
	
	/**
	 * Bet count and total cost from the last setResult, reset by cleanCacheData and pushed back
	 * into touzhuResultView on onRestart.
	 */
	protected int combCounts;
	protected int money;
	private TextView sumTV;
	
	private TextView x115_detail_conTV;
	private TextView x115_detail_moneyTV;
	
	/**
	 * Static and public so code outside this instance can reach them; onDestroy nulls them only
	 * while they still point at this activity's views.
	 */
	public static Button termBtn;
	public static Button gouMaiBtn;
	
	public Gd11x5TermControl termControl;
	
	public static BulletinPopWindowControl bulletinControl ;
	public static BulletinGouMaiJiLuControl bulletinGouMaiControl;
	
	/**
	 * Omission value views per row. The second and third rows are only looked up in B3 mode, so
	 * their Display methods may run only in that mode, which termControlHandler ensures.
	 */
	private TextView louxuan01TV,louxuan02TV,louxuan03TV,louxuan04TV,louxuan05TV,louxuan06TV,louxuan07TV,louxuan08TV,louxuan09TV,louxuan10TV,louxuan11TV;
	private TextView louxuan201TV,louxuan202TV,louxuan203TV,louxuan204TV,louxuan205TV,louxuan206TV,louxuan207TV,louxuan208TV,louxuan209TV,louxuan210TV,louxuan211TV;
	private TextView louxuan301TV,louxuan302TV,louxuan303TV,louxuan304TV,louxuan305TV,louxuan306TV,louxuan307TV,louxuan308TV,louxuan309TV,louxuan310TV,louxuan311TV;
	
	/**
	 * Scratch values shared by all four parsers. Each rX method overwrites them and the Display
	 * method that called it copies them straight into its own row, so each parse must stay paired
	 * with its setText calls.
	 */
	private String louxuan01,louxuan02,louxuan03,louxuan04,louxuan05,louxuan06,louxuan07,louxuan08,louxuan09,louxuan10,louxuan11;
	
	/**
	 * Handed to the multiple and chase controls in initView. Codes 111 and 112 both just recompute
	 * count and cost.
	 */
	private Handler X115Handler=new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
				case 111:
					setResult();
					break;
				case 112:
					setResult();
					break;
			}
		}
	};
	//刷新期次成功
	private Handler refreshHandler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what)
			{
			// Code 1003 arrives on the handler given to termControl. It restores the refresh icon
			// and re-enables the reset button that initView disables.
			case 1003:
				gcMenu.resetBtn.setBackgroundResource(R.drawable.shuaxin);
				gcMenu.resetBtn.setEnabled(true);
				break;
			}
		}
	};
	//期次控件响应
	private Handler termControlHandler=new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			// Code 1002 from termControl means currentTermBean can be read. Non-B3 modes fill one
			// row of omissions from the rx field. B3 fills three rows from ge, shi and bai,
			// parsing and displaying each row in turn. Both then update the prize text.
			case 1002:
				if(!playType.equals(Config.X115_PLAY_BZ_B3)){
					DisplayOmission();
					getBonusMoney();
				}else{
				    DisplayOmissionFirst();
				    DisplayOmissionSecond();
				    DisplayOmissionThree();
				    getBonusMoney();
				}
				break;
			}
		}
	};
	//弹窗响应
	private Handler popWindowHandler=new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			// Code 100 merges the numbers picked in the past-terms popup into row one. Code 1001
			// replaces the whole selection with a purchase record.
			case 100:
				DisplayBeforeTerm();
				break;
			case 1001:
				DisplayGouMaiJiLu();
				break;
			}
		}
	};
	/**
	 * initView must bind gcMenu, termBtn, sumTV, beishu, chase and touzhuResultView before the
	 * listeners and cleanCacheData use them. During this first clear the view vectors are still
	 * empty, so its recolouring does nothing.
	 */
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		this.setContentView(R.layout.x115detail);
		activity=this;
		playType=this.getType();
		initView();
		setClickListener();
		cleanCacheData();
		setView();
	}
	/**
	 * 功能描述：获取玩法种类
	 * @return String
	 */
	private String getType(){
		return this.getIntent().getStringExtra("value");
	}
	/**
	 * 功能描述：初始化UI
	 * @return void
	 */
	private void initView(){
		x115_detail_moneyTV=(TextView)findViewById(R.id.x115_money);
		sumTV=(TextView)findViewById(R.id.x115_detail_con);
		termBtn=(Button)findViewById(R.id.termBtn);
		xuanHaoBtn=(Button)findViewById(R.id.xuanHaoBtn);
		
		termControl=(Gd11x5TermControl)findViewById(R.id.x115_term);
		// The current term is requested right after binding, so its reply can come through
		// termControlHandler. That works because the handlers are field initialisers and already
		// exist.
		termControl.bindLinearLayout(activity,termControlHandler, refreshHandler, Config.X115, String.valueOf(playType));
		termControl.getCurrentTerm(Config.X115, String.valueOf(playType));
		
		bulletinGouMaiControl=new BulletinGouMaiJiLuControl(activity,Config.X115,playType);
		bulletinGouMaiControl.bindLinearLayout(activity, popWindowHandler, Config.X115);
		bulletinControl=new BulletinPopWindowControl(activity,Config.X115);
		
		/** 功能描述：初始化GCMenuControl*/
		gcMenu = (GCMenuControl)findViewById(R.id.x115_gcmenu);
		gcMenu.bindLinearLayout(Config.X115);
		// Reset stays disabled until refreshHandler receives code 1003.
		gcMenu.resetBtn.setEnabled(false);
		
		/** 功能描述：初始化倍数*/
		beishu = ((MultiControl) findViewById(R.id.x115_bs));
		beishu.bindLinearLayout(activity, X115Handler,Config.X115,R.layout.beishu_new);
		/** 功能描述：初始化追号*/
		chase = (ChaseControl)findViewById(R.id.x115_zh);
		chase.bindLinearLayout(activity, X115Handler,Config.X115,R.layout.zuihao_new);
		
		/** 功能描述：初始化投注类别显示控件*/
		touzhuResultView = (TouZhuResultControl)findViewById(R.id.x115_zx_tzResult);
		touzhuResultView.x115_bindLinearLayout(activity, Config.X115);
		
		/** 功能描述：初始化其余控件*/
		x115_detail_conTV = (TextView)findViewById(R.id.x115_kxhm_con);
		// The B3 layout shows its prize amount in a separate view, so the money TextView assigned
		// at the top of initView is replaced according to the play type.
		if(playType.equalsIgnoreCase(Config.X115_PLAY_BZ_B3)){
			x115_detail_moneyTV = (TextView)findViewById(R.id.x115_q3_money);
		}else{
			x115_detail_moneyTV = (TextView)findViewById(R.id.x115_money);
		}
		termBtn = (Button)findViewById(R.id.termBtn);
		gouMaiBtn = (Button)findViewById(R.id.gouMaiBtn);
		xuanHaoSecondLinear=(LinearLayout)findViewById(R.id.x115secondLayout);
		xuanHaoThreeLinear=(LinearLayout)findViewById(R.id.x115threeLayout);
		rxLinear=(LinearLayout)findViewById(R.id.rxLayout);
		b3Linear=(LinearLayout)findViewById(R.id.b2Layout);
	}
	
	//初始化不同LAYOUT的样式，用于前三
	private void setView(){
		// Non-B3 modes show a single row with a hint chosen by play code. Any other non-B3 code
		// leaves the hint text unchanged.
		if(!playType.equals(Config.X115_PLAY_BZ_B3)){
			xuanHaoSecondLinear.setVisibility(View.GONE);
			xuanHaoThreeLinear.setVisibility(View.GONE);
			rxLinear.setVisibility(View.VISIBLE);
			b3Linear.setVisibility(View.GONE);
			if(playType.equals(Config.X115_PLAY_BZ_R3)){
				x115_detail_conTV.setText(R.string.gdx115_choose_three);
			}else if(playType.equals(Config.X115_PLAY_BZ_R5)){
				x115_detail_conTV.setText(R.string.gdx115_choose_five);
			}else if(playType.equals(Config.X115_PLAY_BZ_R8)){
				x115_detail_conTV.setText(R.string.x115_eight);
			}
			// initBall must run before initBallView, because the vectors copy whatever the ball
			// fields hold at that moment. Both run in either mode, so all three ball vectors are
			// filled.
			initBall();
			initBallView();
			initLouXuanTV();
		}else{
			xuanHaoSecondLinear.setVisibility(View.VISIBLE);
			xuanHaoThreeLinear.setVisibility(View.VISIBLE);
			xuanHaoBtn.setText(R.string.gdx115_one);
			rxLinear.setVisibility(View.GONE);
			b3Linear.setVisibility(View.VISIBLE);
			initBall();
			initBallView();
			initLouXuanTV();
			// Only B3 looks up the second and third omission rows.
			initLouXuanSecondTV();
			initLouXuanThreeTV();
		}
	}
	
	/**
	 * 功能描述：把详细界面下面的球加入vector里
	 * @return void
	 */
	private void initBallView(){
		// Each call appends eleven more entries, so this must run only once per activity or the
		// lookups would see duplicates.
		ballView.add(ball101);ballView.add(ball102);ballView.add(ball103);ballView.add(ball104);ballView.add(ball105);ballView.add(ball106);
		ballView.add(ball107);ballView.add(ball108);ballView.add(ball109);ballView.add(ball110);ballView.add(ball111);
		ballSecondView.add(ball201);ballSecondView.add(ball202);ballSecondView.add(ball203);ballSecondView.add(ball204);ballSecondView.add(ball205);ballSecondView.add(ball206);
		ballSecondView.add(ball207);ballSecondView.add(ball208);ballSecondView.add(ball209);ballSecondView.add(ball210);ballSecondView.add(ball211);
		ballThreeView.add(ball301);ballThreeView.add(ball302);ballThreeView.add(ball303);ballThreeView.add(ball304);ballThreeView.add(ball305);ballThreeView.add(ball306);
		ballThreeView.add(ball307);ballThreeView.add(ball308);ballThreeView.add(ball309);ballThreeView.add(ball310);ballThreeView.add(ball311);
	}
	
	/**
	 * 功能描述：初始化详细界面下面的球
	 * @return void
	 */
	private void initBall(){
		// Row one uses ids num0 to num10, row two num20 to num210, and row three num30 to num310.
		ball101=(TextView)findViewById(R.id.gdx115_num0);
		ball102=(TextView)findViewById(R.id.gdx115_num1);
		ball103=(TextView)findViewById(R.id.gdx115_num2);
		ball104=(TextView)findViewById(R.id.gdx115_num3);
		ball105=(TextView)findViewById(R.id.gdx115_num4);
		ball106=(TextView)findViewById(R.id.gdx115_num5);
		ball107=(TextView)findViewById(R.id.gdx115_num6);
		ball108=(TextView)findViewById(R.id.gdx115_num7);
		ball109=(TextView)findViewById(R.id.gdx115_num8);
		ball110=(TextView)findViewById(R.id.gdx115_num9);
		ball111=(TextView)findViewById(R.id.gdx115_num10);
		
		ball201=(TextView)findViewById(R.id.gdx115_num20);
		ball202=(TextView)findViewById(R.id.gdx115_num21);
		ball203=(TextView)findViewById(R.id.gdx115_num22);
		ball204=(TextView)findViewById(R.id.gdx115_num23);
		ball205=(TextView)findViewById(R.id.gdx115_num24);
		ball206=(TextView)findViewById(R.id.gdx115_num25);
		ball207=(TextView)findViewById(R.id.gdx115_num26);
		ball208=(TextView)findViewById(R.id.gdx115_num27);
		ball209=(TextView)findViewById(R.id.gdx115_num28);
		ball210=(TextView)findViewById(R.id.gdx115_num29);
		ball211=(TextView)findViewById(R.id.gdx115_num210);
		
		ball301=(TextView)findViewById(R.id.gdx115_num30);
		ball302=(TextView)findViewById(R.id.gdx115_num31);
		ball303=(TextView)findViewById(R.id.gdx115_num32);
		ball304=(TextView)findViewById(R.id.gdx115_num33);
		ball305=(TextView)findViewById(R.id.gdx115_num34);
		ball306=(TextView)findViewById(R.id.gdx115_num35);
		ball307=(TextView)findViewById(R.id.gdx115_num36);
		ball308=(TextView)findViewById(R.id.gdx115_num37);
		ball309=(TextView)findViewById(R.id.gdx115_num38);
		ball310=(TextView)findViewById(R.id.gdx115_num39);
		ball311=(TextView)findViewById(R.id.gdx115_num310);
		
	}
	/**
	 * 功能描述：初始化第三位的遗漏值控件
	 * @return void
	 */
	private void initLouXuanThreeTV(){
		louxuan301TV=(TextView)findViewById(R.id.louxuan301);
		louxuan302TV=(TextView)findViewById(R.id.louxuan302);
		louxuan303TV=(TextView)findViewById(R.id.louxuan303);
		louxuan304TV=(TextView)findViewById(R.id.louxuan304);
		louxuan305TV=(TextView)findViewById(R.id.louxuan305);
		louxuan306TV=(TextView)findViewById(R.id.louxuan306);
		louxuan307TV=(TextView)findViewById(R.id.louxuan307);
		louxuan308TV=(TextView)findViewById(R.id.louxuan308);
		louxuan309TV=(TextView)findViewById(R.id.louxuan309);
		louxuan310TV=(TextView)findViewById(R.id.louxuan310);
		louxuan311TV=(TextView)findViewById(R.id.louxuan311);
	}
	
	private void initLouXuanSecondTV(){
		louxuan201TV=(TextView)findViewById(R.id.louxuan201);
		louxuan202TV=(TextView)findViewById(R.id.louxuan202);
		louxuan203TV=(TextView)findViewById(R.id.louxuan203);
		louxuan204TV=(TextView)findViewById(R.id.louxuan204);
		louxuan205TV=(TextView)findViewById(R.id.louxuan205);
		louxuan206TV=(TextView)findViewById(R.id.louxuan206);
		louxuan207TV=(TextView)findViewById(R.id.louxuan207);
		louxuan208TV=(TextView)findViewById(R.id.louxuan208);
		louxuan209TV=(TextView)findViewById(R.id.louxuan209);
		louxuan210TV=(TextView)findViewById(R.id.louxuan210);
		louxuan211TV=(TextView)findViewById(R.id.louxuan211);
	}
	/**
	 * 功能描述：初始化遗漏值控件
	 * @return void
	 */
	private void initLouXuanTV(){
		louxuan01TV=(TextView)findViewById(R.id.louxuan01);
		louxuan02TV=(TextView)findViewById(R.id.louxuan02);
		louxuan03TV=(TextView)findViewById(R.id.louxuan03);
		louxuan04TV=(TextView)findViewById(R.id.louxuan04);
		louxuan05TV=(TextView)findViewById(R.id.louxuan05);
		louxuan06TV=(TextView)findViewById(R.id.louxuan06);
		louxuan07TV=(TextView)findViewById(R.id.louxuan07);
		louxuan08TV=(TextView)findViewById(R.id.louxuan08);
		louxuan09TV=(TextView)findViewById(R.id.louxuan09);
		louxuan10TV=(TextView)findViewById(R.id.louxuan10);
		louxuan11TV=(TextView)findViewById(R.id.louxuan11);
	}
	/**
	 * 功能描述：获取奖多少钱
	 * @return void
	 */
	private void getBonusMoney(){
		// Reads currentTermBean, which must already be set. A non-empty value is split at its
		// first colon into a play code and an amount, and the amount is shown only when the code
		// equals playType. For example "A:9" gives code "A" and shows "9" only if playType is "A".
		// A non-empty value without a colon makes substring throw, and an empty value leaves the
		// text as it was.
		String bonus=Gd11x5TermControl.currentTermBean.getNumber();
		if(bonus.length()>0){
			String playCode=bonus.substring(0,bonus.indexOf(":"));
			String bonusMoney=bonus.substring(bonus.indexOf(":")+1);
			if(playCode.equals(playType)){
				x115_detail_moneyTV.setText(bonusMoney);
			}
		}
	}
	/**
	 * 功能描述：加入控件监听
	 * @return void
	 */
	private void setClickListener(){
		// Betting needs AppData.userData. Without it the user is sent to LoginUI, with the lottery
		// type passed under "lotterytype".
		gcMenu.bettingBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(AppData.userData != null){
					displayConfirmDialog();
				}else{
					Tool.forwardTarget(activity, Config.X115, "lotterytype", LoginUI.class);
				}
			}
		});
		// Reset wipes the selections, multiple, chase and totals, then asks termControl for the
		// current term again.
		gcMenu.resetBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cleanCacheData();
				refreshData();
			}
		});
		gcMenu.playInfoBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Tool.forwardTarget(activity, X115PlayInfoUI.class);
			}
		});
		termBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The popup flag is a static on Gd11x5DetailUI, so while it is true no further
				// past-terms popup opens from here. The control is rebound before each opening and
				// then asked for the last ten terms.
				if(!Gd11x5DetailUI.isshowpop){
					bulletinControl.bindLinearLayout(activity, popWindowHandler, Config.X115,playType);
					bulletinControl.getCur10Term(Config.X115);
					Gd11x5DetailUI.isshowpop=true;
				}
			}
		});
		gouMaiBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(AppData.userData != null){
					// Also requires login and uses a second static flag on Gd11x5DetailUI, so
					// while it is true no further history request is made from here.
					if(!Gd11x5DetailUI.isshowgoumaipop){
						bulletinGouMaiControl.get5historyTerm(Config.X115, String.valueOf(playType));
						Gd11x5DetailUI.isshowgoumaipop=true;
					}
				}else{
					Tool.forwardTarget(activity, Config.X115, "lotterytype", LoginUI.class);
				}
			}
		});
	}
	
	/**
	 * 功能描述：根据接口返回的遗漏值设置详细界面的遗漏值
	 * @return void 
	 */
	private void DisplayOmission(){
		// Parses the rx field into the scratch values, then writes them to row one.
		rXLouxuan();
		louxuan01TV.setText(louxuan01);
		louxuan02TV.setText(louxuan02);
		louxuan03TV.setText(louxuan03);
		louxuan04TV.setText(louxuan04);
		louxuan05TV.setText(louxuan05);
		louxuan06TV.setText(louxuan06);
		louxuan07TV.setText(louxuan07);
		louxuan08TV.setText(louxuan08);
		louxuan09TV.setText(louxuan09);
		louxuan10TV.setText(louxuan10);
		louxuan11TV.setText(louxuan11);
	}
	
	//前三UI显示第一位遗漏值
	private void DisplayOmissionFirst(){
		rXLouxuanFirst();
		louxuan01TV.setText(louxuan01);
		louxuan02TV.setText(louxuan02);
		louxuan03TV.setText(louxuan03);
		louxuan04TV.setText(louxuan04);
		louxuan05TV.setText(louxuan05);
		louxuan06TV.setText(louxuan06);
		louxuan07TV.setText(louxuan07);
		louxuan08TV.setText(louxuan08);
		louxuan09TV.setText(louxuan09);
		louxuan10TV.setText(louxuan10);
		louxuan11TV.setText(louxuan11);
	}
	
	//前三UI显示第二位遗漏值
	private void DisplayOmissionSecond(){
		rXLouxuanSecond();
		louxuan201TV.setText(louxuan01);
		louxuan202TV.setText(louxuan02);
		louxuan203TV.setText(louxuan03);
		louxuan204TV.setText(louxuan04);
		louxuan205TV.setText(louxuan05);
		louxuan206TV.setText(louxuan06);
		louxuan207TV.setText(louxuan07);
		louxuan208TV.setText(louxuan08);
		louxuan209TV.setText(louxuan09);
		louxuan210TV.setText(louxuan10);
		louxuan211TV.setText(louxuan11);
	}
	
	//前三UI显示第三位遗漏值
	private void DisplayOmissionThree(){
		rXLouxuanThree();
		louxuan301TV.setText(louxuan01);
		louxuan302TV.setText(louxuan02);
		louxuan303TV.setText(louxuan03);
		louxuan304TV.setText(louxuan04);
		louxuan305TV.setText(louxuan05);
		louxuan306TV.setText(louxuan06);
		louxuan307TV.setText(louxuan07);
		louxuan308TV.setText(louxuan08);
		louxuan309TV.setText(louxuan09);
		louxuan310TV.setText(louxuan10);
		louxuan311TV.setText(louxuan11);
	}
	/**
	 * 功能描述：获取期次第一位的遗漏值
	 * @return void
	 */
	private void rXLouxuanFirst(){
		// Brackets become commas before splitting. A value shaped like ["5","0",…] becomes
		// ,"5","0",…, and splits into an empty element 0 followed by the quoted entries. Indices 1
		// to 11 then give the eleven balls, and substring(1,2) keeps only the character after the
		// opening quote, here 5. Fewer than twelve elements, or an element shorter than two
		// characters, throws.
		String[] louxuan=Gd11x5TermControl.currentTermBean.getGe().replace('[',',').replace(']',',').split(",");
		louxuan01=louxuan[1].substring(1,2);
		louxuan02=louxuan[2].substring(1,2);
		louxuan03=louxuan[3].substring(1,2);
		louxuan04=louxuan[4].substring(1,2);
		louxuan05=louxuan[5].substring(1,2);
		louxuan06=louxuan[6].substring(1,2);
		louxuan07=louxuan[7].substring(1,2);
		louxuan08=louxuan[8].substring(1,2);
		louxuan09=louxuan[9].substring(1,2);
		louxuan10=louxuan[10].substring(1,2);
		louxuan11=louxuan[11].substring(1,2);
	}
	
	//获取期次第二位的遗漏值
	private void rXLouxuanSecond(){
		// Same parsing as rXLouxuanFirst, applied to the shi field for row two.
		String[] louxuan=Gd11x5TermControl.currentTermBean.getShi().replace('[',',').replace(']',',').split(",");
		louxuan01=louxuan[1].substring(1,2);
		louxuan02=louxuan[2].substring(1,2);
		louxuan03=louxuan[3].substring(1,2);
		louxuan04=louxuan[4].substring(1,2);
		louxuan05=louxuan[5].substring(1,2);
		louxuan06=louxuan[6].substring(1,2);
		louxuan07=louxuan[7].substring(1,2);
		louxuan08=louxuan[8].substring(1,2);
		louxuan09=louxuan[9].substring(1,2);
		louxuan10=louxuan[10].substring(1,2);
		louxuan11=louxuan[11].substring(1,2);
	}

	//获取期次第三位的遗漏值
	private void rXLouxuanThree(){
		// Same parsing again, applied to the bai field for row three.
		String[] louxuan=Gd11x5TermControl.currentTermBean.getBai().replace('[',',').replace(']',',').split(",");
		louxuan01=louxuan[1].substring(1,2);
		louxuan02=louxuan[2].substring(1,2);
		louxuan03=louxuan[3].substring(1,2);
		louxuan04=louxuan[4].substring(1,2);
		louxuan05=louxuan[5].substring(1,2);
		louxuan06=louxuan[6].substring(1,2);
		louxuan07=louxuan[7].substring(1,2);
		louxuan08=louxuan[8].substring(1,2);
		louxuan09=louxuan[9].substring(1,2);
		louxuan10=louxuan[10].substring(1,2);
		louxuan11=louxuan[11].substring(1,2);
	}
	/**
	 * 功能描述：获取期次的任选遗漏值
	 * @return void
	 */
	private void rXLouxuan(){
		// Same parsing, applied to the rx field used by the single-row play codes.
		String[] louxuan=Gd11x5TermControl.currentTermBean.getRx().replace('[',',').replace(']',',').split(",");
		louxuan01=louxuan[1].substring(1,2);
		louxuan02=louxuan[2].substring(1,2);
		louxuan03=louxuan[3].substring(1,2);
		louxuan04=louxuan[4].substring(1,2);
		louxuan05=louxuan[5].substring(1,2);
		louxuan06=louxuan[6].substring(1,2);
		louxuan07=louxuan[7].substring(1,2);
		louxuan08=louxuan[8].substring(1,2);
		louxuan09=louxuan[9].substring(1,2);
		louxuan10=louxuan[10].substring(1,2);
		louxuan11=louxuan[11].substring(1,2);
	}

	/**
	 * 功能描述：设置购买记录界面
	 * @return void
	 */
	private void DisplayGouMaiJiLu(){
		// Restores a purchase record. The current state is wiped first, then the stored strings
		// are copied and each ball whose text equals one of them is highlighted and tracked, so
		// the string and view vectors stay in step.
		if(!playType.equals(Config.X115_PLAY_BZ_B3)){
			if(bulletinGouMaiControl.selectBall.size()>0)
			{
				this.cleanCacheData();
				this.selectBall.removeAllElements();
				selectBall.addAll(bulletinGouMaiControl.selectBall);
				for(int i=0;i<bulletinGouMaiControl.selectBall.size();i++)
				{
					for(int j=0;j<this.ballView.size();j++)
					{
						if(ballView.get(j).getText().equals(bulletinGouMaiControl.selectBall.get(i)))
						{
							this.changeBallColor(ballView.get(j), R.drawable.ssqred, R.color.selectBallTxt);
							selectBallView.add(ballView.get(j));
						}
					}
				}
			}
		}else{
			// B3 restores only when all three stored rows are non-empty. Otherwise the current
			// selection is kept and only the totals below are recomputed.
			if(bulletinGouMaiControl.selectFristBall.size()>0 && bulletinGouMaiControl.selectSecondBall.size()>0 && bulletinGouMaiControl.selectThreeBall.size()>0)
			{
				this.cleanCacheData();
				selectBall.removeAllElements();
				selectBall.addAll(bulletinGouMaiControl.selectFristBall);
				selectSecondBall.addAll(bulletinGouMaiControl.selectSecondBall);
				selectThreeBall.addAll(bulletinGouMaiControl.selectThreeBall);
				
				for(int i = 0;i<bulletinGouMaiControl.selectFristBall.size();i++){
					for(int j=0;j<this.ballView.size();j++)
					{
						if(ballView.get(j).getText().equals(bulletinGouMaiControl.selectFristBall.get(i)))
						{
							this.changeBallColor(ballView.get(j), R.drawable.ssqred, R.color.selectBallTxt);
							selectBallView.add(ballView.get(j));
						}
					}
				}
				
				for(int i = 0;i<bulletinGouMaiControl.selectSecondBall.size();i++){
					for(int j=0;j<this.ballSecondView.size();j++)
					{
						if(ballSecondView.get(j).getText().equals(bulletinGouMaiControl.selectSecondBall.get(i)))
						{
							this.changeBallColor(ballSecondView.get(j), R.drawable.ssqred, R.color.selectBallTxt);
							selectSecondBallView.add(ballSecondView.get(j));
						}
					}
				}
				for(int i = 0;i<bulletinGouMaiControl.selectThreeBall.size();i++){
					for(int j=0;j<this.ballThreeView.size();j++)
					{
						if(ballThreeView.get(j).getText().equals(bulletinGouMaiControl.selectThreeBall.get(i)))
						{
							this.changeBallColor(ballThreeView.get(j), R.drawable.ssqred, R.color.selectBallTxt);
							selectThreeBallView.add(ballThreeView.get(j));
						}
					}
				}
				
			}
		}
		// Totals are recomputed either way. The counter shows only row one's size, which
		// getBallIsNo also receives as its first argument here.
		this.setResult();
		sumTV.setText(String.valueOf(selectNum));
		Tool.getBallIsNo(selectNum, 0, 0, 0, 0, 0, 0);
	}
	/**
	 * 功能描述：设置往期界面
	 * @return void
	 */
	private void DisplayBeforeTerm(){
		// Merges rather than replaces. Numbers already picked in any row are removed from the
		// popup's list in place, and the rest are appended to row one and highlighted. For
		// example, with selectBall ["01"] and a popup list ["01","05"], the list becomes ["05"],
		// selectBall becomes ["01","05"] and only the ball showing 05 is recoloured.
		if(bulletinControl.selectBall.size()>0){
			for(int i=0;i<selectBall.size();i++){
				for(int j=0;j<bulletinControl.selectBall.size();j++){
					if(selectBall.get(i).equals(bulletinControl.selectBall.get(j))){
						bulletinControl.selectBall.remove(j);
					}
				}
			}
			// Numbers in rows two and three are dropped too, so a number never lands in two rows.
			bulletinControl.selectBall.removeAll(selectSecondBall);
			bulletinControl.selectBall.removeAll(selectThreeBall);
			selectBall.addAll(bulletinControl.selectBall);
			for(int i=0;i<bulletinControl.selectBall.size();i++){
				for(int j=0;j<this.ballView.size();j++){
					if(ballView.get(j).getText().equals(bulletinControl.selectBall.get(i))){
						this.changeBallColor(ballView.get(j), R.drawable.ssqred, R.color.selectBallTxt);
						selectBallView.add(ballView.get(j));
					}
				}
			}
		}
		this.setResult();
		sumTV.setText(String.valueOf(selectNum));
		Tool.getBallIsNo(selectNum, 0, 0, 0, 0, 0, 0);
	}
	/**
	 *功能描述:回到详细界面时
	 *重新加载投注结果显示控件
	 *@return void
	 */
	protected void onRestart(){
		super.onRestart();
		// The result control is rebuilt and refilled with the stored count and cost, so coming
		// back to this screen shows the current totals instead of an empty view.
		touzhuResultView.removeAllViews();
		touzhuResultView.x115_bindLinearLayout(activity,Config.X115);
		touzhuResultView.setValue(combCounts, money);
	}
	
	/**
	 * 功能描述：提示选号错误信息
	 * @return void
	 */
	protected void displayErrorInf() {
		// Called only when combCounts is 0 or less. It toasts the minimum for the current play
		// code. Nothing is shown when the count already meets the minimum or the code matches none
		// of the four.
		if(playType.equals(Config.X115_PLAY_BZ_R3)){
			if(selectNum<Config.X115_R3_MIN){
				Tool.DisplayToast(this, getString(R.string.x115_less_choose_three));
			}
		}else if(playType.equals(Config.X115_PLAY_BZ_R5)){
			if(selectNum<Config.X115_R5_MIN){
				Tool.DisplayToast(this, getString(R.string.x115_less_choose_five));
			}
		}else if(playType.equals(Config.X115_PLAY_BZ_R8)){
			if(selectNum<Config.X115_R8_MIN){
				Tool.DisplayToast(this, getString(R.string.x115_less_choose_eight));
			}
		}else if(playType.equals(Config.X115_PLAY_BZ_B3)){
			if(selectNum<Config.X115_B3_MIN || selectSecondNum<Config.X115_B3_MIN || selectThreeNum<Config.X115_B3_MIN){
				Tool.DisplayToast(this, getString(R.string.x115_less_choose_beforethree));
			}
		}
	}
	
	/**
	 * 功能描述：显示确认选号信息
	 * @return void
	 */
	private void displayConfirmDialog(){
		// A positive bet count goes on to confirmation; anything else shows why the bet is not yet
		// valid.
		if(combCounts<=0) this.displayErrorInf();
		else this.confirmResult();
	}
	
	/**
	 * 功能描述：提交投注结果
	 * @return void
	 */
	protected void confirmResult(){
		// Entries are positional: chase count, multiple, bet count and money, then playType, then
		// the selection text. R3, R5 and R8 add row one joined by spaces and by commas. B3 adds
		// each row joined by spaces plus one getFCContent string built from rows three, two and
		// one in that order. Other codes send only the first five entries.
		ArrayList<String> inputValues = new ArrayList<String>();
		inputValues.add(chase.chaseCounts+"");
		inputValues.add(beishu.mulCounts+"");
		inputValues.add(combCounts+"");
		inputValues.add(money+"");
		inputValues.add(playType);
		if(playType.equals(Config.X115_PLAY_BZ_R3) || playType.equals(Config.X115_PLAY_BZ_R5) || playType.equals(Config.X115_PLAY_BZ_R8)){
			inputValues.add(FcLogic.getFC36Content(selectBall," "));
			inputValues.add(FcLogic.getFC36Content(selectBall, ","));
		}else if(playType.equals(Config.X115_PLAY_BZ_B3)){
			inputValues.add(FcLogic.getFC36Content(selectBall, " "));
			inputValues.add(FcLogic.getFC36Content(selectSecondBall, " "));
			inputValues.add(FcLogic.getFC36Content(selectThreeBall, " "));
			inputValues.add(FcLogic.getFCContent(selectThreeBall,selectSecondBall,selectBall));
		}
		Tool.forwardTarget(this, X115ConfirmUI.class,"transferValueFlag", inputValues);
	}
	
	/**
	 * 功能描述：选球（）
	 * @return void
	 * @param value  Sring
	 * @param target View
	 */
	protected void displaySeletBall(String value,View target){
		// A number already in row two or three is refused with a toast, which keeps the rows
		// distinct. Otherwise a tap toggles it: the string and view are added or removed together,
		// the ball is recoloured, a sound plays and the totals and counter refresh.
		if(selectSecondBall.contains(value) || selectThreeBall.contains(value)){
			Tool.DisplayToast(activity,getString(R.string.gdx115_different));//前三不能相同
		}else{
			if (selectBall.contains(value)) {
				selectBall.remove(value);
				selectBallView.remove(target);
				this.changeBallColor(target, R.drawable.ssqun, R.color.ballTxt);
			} else {
				selectBall.add(value);
				selectBallView.add(target);
				this.changeBallColor(target, R.drawable.ssqred, R.color.selectBallTxt);
			}
			Tool.ballVolume(target, activity);
			this.setResult();
			sumTV.setText(String.valueOf(selectNum));
		}
	}
	//以下两个方法给前三用
	protected void displaySeletSecondBall(String value,View target){
		if(selectBall.contains(value) || selectThreeBall.contains(value)){
			Tool.DisplayToast(activity,getString(R.string.gdx115_different));//前三不能相同
		}else{
			if (selectSecondBall.contains(value)) {
				selectSecondBall.remove(value);
				selectSecondBallView.remove(target);
				this.changeBallColor(target, R.drawable.ssqun, R.color.ballTxt);
			} else {
				selectSecondBall.add(value);
				selectSecondBallView.add(target);
				this.changeBallColor(target, R.drawable.ssqred, R.color.selectBallTxt);
			}
			Tool.ballVolume(target, activity);
			this.setResult();
		}
	}
	
	/**
	 * Row three version, checking rows one and two, and likewise leaving the counter text alone.
	 */
	protected void displaySeletThreeBall(String value,View target){
		if(selectBall.contains(value) || selectSecondBall.contains(value)){
			Tool.DisplayToast(activity,getString(R.string.gdx115_different));//前三不能相同
		}else{
			if (selectThreeBall.contains(value)) {
				selectThreeBall.remove(value);
				selectThreeBallView.remove(target);
				this.changeBallColor(target, R.drawable.ssqun, R.color.ballTxt);
			} else {
				selectThreeBall.add(value);
				selectThreeBallView.add(target);
				this.changeBallColor(target, R.drawable.ssqred, R.color.selectBallTxt);
			}
			Tool.ballVolume(target, activity);
			this.setResult();
		}
	}
	
	/**
	 * 功能描述：设置界面事件处理,计算注数
	 * @return void
	 */
	protected void setResult(){
		// The count starts at 0, so a selection below the play code's minimum yields 0 bets and 0
		// money. R3, R5 and R8 use X115Logic.getNormal, and B3 uses FcLogic.getFCNormal only once
		// every row reaches X115_B3_MIN.
		this.selectNum=selectBall.size();
		this.combCounts=0;
		if(playType.equals(Config.X115_PLAY_BZ_R3)){
			if(selectNum>=Config.X115_R3_MIN){
				this.combCounts=X115Logic.getNormal(selectNum, Config.X115_PLAY_BZ_R3);
			}
		}else if(playType.equals(Config.X115_PLAY_BZ_R5)){
			if(selectNum>=Config.X115_R5_MIN){
				this.combCounts=X115Logic.getNormal(selectNum, Config.X115_PLAY_BZ_R5);
			}
		}else if(playType.equals(Config.X115_PLAY_BZ_R8)){
			if(selectNum>=Config.X115_R8_MIN){
				this.combCounts=X115Logic.getNormal(selectNum, Config.X115_PLAY_BZ_R8);
			}
		}else if(playType.equals(Config.X115_PLAY_BZ_B3)){
			this.selectSecondNum = selectSecondBall.size();
			this.selectThreeNum = selectThreeBall.size();
			//前三每一位都要达到最少选号数
			if(selectNum >= Config.X115_B3_MIN && selectSecondNum>= Config.X115_B3_MIN && selectThreeNum>=Config.X115_B3_MIN){
				this.combCounts=FcLogic.getFCNormal(selectNum,selectSecondNum,selectThreeNum);
			}
		}
		// getBallIsNo receives row three's size first and row one's third, the reverse of the row
		// order.
		Tool.getBallIsNo(selectThreeNum, selectSecondNum, selectNum, 0, 0, 0, 0); 
		// Cost is bet count times the unit price, the multiple and the chase count. For example,
		// 10 bets at multiple 2 over 3 chased terms cost 60 times Config.PRICE.
		money = combCounts * Config.PRICE * beishu.mulCounts * chase.chaseCounts;
		touzhuResultView.setValue(combCounts, money);  
	}
	/**
	 * 功能描述：按返回键跳转到主界面
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always goes to DesktopUI and returns true to mark the key handled, so the
		// superclass back handling is skipped. Other keys fall through to the superclass.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Tool.forwardTarget(activity, DesktopUI.class);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	/**
	 * 功能描述：清空选球、倍数、追号、投注结果信息
	 * @return void
	 */
	protected void cleanCacheData() {
		// Resets every selection and the totals. The tracked views must be recoloured before their
		// vectors are cleared, or the highlighted balls would keep their colour with nothing left
		// to reset them.
		sumTV.setText("0");
		this.selectBall.clear();
		this.selectSecondBall.clear();
		this.selectThreeBall.clear();
		this.selectNum=0;
		this.changeBallColor(selectBallView, R.drawable.ssqun, R.color.ballTxt);
		this.changeBallColor(selectSecondBallView, R.drawable.ssqun, R.color.ballTxt);
		this.changeBallColor(selectThreeBallView, R.drawable.ssqun, R.color.ballTxt);
		this.selectBallView.clear();
		this.selectSecondBallView.clear();
		this.selectThreeBallView.clear();
		beishu.clear();
		chase.clear();
		this.combCounts=0;
		this.money=0;
		touzhuResultView.clear();
		Tool.getBallIsNo(selectNum, 0, 0, 0, 0, 0, 0);
	}
	/**
	 *功能描述：刷新数据
	 *@return void
	 */
	protected void refreshData() {
		// Only re-requests the current term; omissions and the prize update when
		// termControlHandler later gets code 1002.
		termControl.getCurrentTerm(Config.X115, String.valueOf(playType));
	}
	/**
	 * onResume() 恢复重新加载投注结果显示控件
	 */
	protected void onResume() {
		super.onResume();
		// Rebinds the result control each time the activity comes to the foreground.
		touzhuResultView.x115_bindLinearLayout(activity,Config.X115);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Checking identity against this activity's own termBtn means the statics are cleared only
		// if no later instance has reassigned them, so a newer screen keeps its references.
		if (termBtn != null && termBtn == findViewById(R.id.termBtn)) {
			termBtn = null;
			gouMaiBtn = null;
			bulletinControl = null;
			bulletinGouMaiControl = null;
		}
	}
}
