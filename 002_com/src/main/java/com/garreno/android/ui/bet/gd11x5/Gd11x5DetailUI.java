/*
 * Activity where the user picks numbers for one play type, taken from the launching intent's
 * "value" extra, sees the resulting bet count and cost, and forwards the choice to
 * Gd11x5ConfirmUI. onCreate wires the layout, binds the term, multiplier, chase, menu and popup
 * controls to four Handlers, and resets the selection. Later input arrives as Handler messages
 * (term data with omission and bonus text, picks copied from the recent-draws and purchase-history
 * popups, multiplier or chase changes) and through the displaySeletBall and displaySeletSecondBall
 * overrides. The selection lives in parallel vectors of values and their views, and each change
 * goes through setResult, which recomputes combCounts and money. The Q2 play type adds a second
 * row of eleven balls whose values may not overlap the first row; the other play types use only
 * the first row.
 */
package com.garreno.android.ui.bet.gd11x5;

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

public class Gd11x5DetailUI extends Gd11x5UI{

	private GCMenuControl gcMenu;
	private Activity activity;
	private Button xuanHaoBtn;
	/**
	 * Static, so it is shared by every instance of this screen; onDestroy nulls it only when the
	 * closing instance still owns termBtn.
	 */
	public static Button gouMaiBtn;
	private TextView sumTV;
	private MultiControl beishu;
	private ChaseControl chase;
	private TouZhuResultControl touzhuResultView;
	private Vector<String> selectBall = new Vector<String>();// 第一个区的数据
	private Vector<String> selectSecondBall = new Vector<String>();// 第二个区的数据
	private Vector<View> selectBallView = new Vector<View>();// 第一个区的标签
	private Vector<View> selectSecondBallView = new Vector<View>();// 第二个区的标签
	/**
	 * Mirror of selectBall.size(); setResult and cleanCacheData assign it, and displayErrorInf and
	 * sumTV read it.
	 */
	private int selectNum;
	/**
	 * Second-row count; only the Q2 branch of setResult assigns it, so for the other play types it
	 * stays 0.
	 */
	private int selectSecondNum;
	private TextView gdx115_detail_conTV;
	/**
	 * First-row ball views in on-screen order (gdx115_num0 to gdx115_num10); popup picks are
	 * matched to these by comparing each view's text with the picked value.
	 */
	private Vector<TextView> ballView = new Vector<TextView>();
	/**
	 * Second-row ball views (gdx115_num20 to gdx115_num210), used only by the Q2 play type.
	 */
	private Vector<TextView> ballSecondView = new Vector<TextView>();
	private TextView ball101;
	private TextView ball102;
	private TextView ball103;
	private TextView ball104;
	private TextView ball105;
	private TextView ball106;
	private TextView ball107;
	private TextView ball108;
	private TextView ball109;
	private TextView ball110;
	private TextView ball111;
	private TextView ball201;
	private TextView ball202;
	private TextView ball203;
	private TextView ball204;
	private TextView ball205;
	private TextView ball206;
	private TextView ball207;
	private TextView ball208;
	private TextView ball209;
	private TextView ball210;
	private TextView ball211;
	private String playType;
	private TextView gdx115_detail_moneyTV;
	private LinearLayout b2SecondLinear;
	public static Button termBtn;
	/**
	 * Public, so key handling and other code can reach its countdown flag.
	 */
	public Gd11x5TermControl termControl;
	private LinearLayout rxLinear;
	private LinearLayout b2Linear;
	public static BulletinPopWindowControl bulletinControl;
	private TextView louxuan101TV;
	private TextView louxuan102TV;
	private TextView louxuan103TV;
	private TextView louxuan104TV;
	private TextView louxuan105TV;
	private TextView louxuan106TV;
	private TextView louxuan107TV;
	private TextView louxuan108TV;
	private TextView louxuan109TV;
	private TextView louxuan110TV;
	private TextView louxuan111TV;
	private TextView louxuan201TV;
	private TextView louxuan202TV;
	private TextView louxuan203TV;
	private TextView louxuan204TV;
	private TextView louxuan205TV;
	private TextView louxuan206TV;
	private TextView louxuan207TV;
	private TextView louxuan208TV;
	private TextView louxuan209TV;
	private TextView louxuan210TV;
	private TextView louxuan211TV;
	/**
	 * One displayed character per ball, filled by rxLouXuan or q2LouXuan before the
	 * Display*Omission methods copy them into the louxuan TextViews.
	 */
	private String louxuan_101;
	private String louxuan_102;
	private String louxuan_103;
	private String louxuan_104;
	private String louxuan_105;
	private String louxuan_106;
	private String louxuan_107;
	private String louxuan_108;
	private String louxuan_109;
	private String louxuan_110;
	private String louxuan_111;
	private String louxuan_201;
	private String louxuan_202;
	private String louxuan_203;
	private String louxuan_204;
	private String louxuan_205;
	private String louxuan_206;
	private String louxuan_207;
	private String louxuan_208;
	private String louxuan_209;
	private String louxuan_210;
	private String louxuan_211;
	public static BulletinGouMaiJiLuControl bulletinGouMaiControl;
	/**
	 * Show-once guard for the recent-draws popup; termBtn sets it to true, and nothing in this
	 * class sets it back to false.
	 */
	public static boolean isshowpop = false;
	/**
	 * Show-once guard for the purchase-history popup, set by gouMaiBtn only for a logged-in user.
	 */
	public static boolean isshowgoumaipop = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initView, because every findViewById there looks up views in this
		// layout.
		setContentView(R.layout.gd11x5detail);

		this.activity = this;
		// Read before initView, which branches on playType and passes it to the term and popup
		// controls; a missing extra leaves it null and every playType.equals call would fail.
		playType = getType();
		initView();
		// 设置子View
		setView();
		// 设置监听
		setClickListener();
		// Runs last because it touches sumTV, beishu, chase and touzhuResultView, which only exist
		// after initView.
		cleanCacheData();
	}

	/***
	 * 获取页面传来的值
	 */
	private String getType() {
		return getIntent().getStringExtra("value");
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		xuanHaoBtn = (Button) findViewById(R.id.xuanHaoBtn);
		gouMaiBtn = (Button) findViewById(R.id.gouMaiBtn);
		sumTV = (TextView) findViewById(R.id.gdx115_detail_con);
		// 设置期次信息
		termControl = (Gd11x5TermControl) findViewById(R.id.gdx115_term);
		// termControlHandler receives message 1002 (refresh omission and bonus) and refreshHandler
		// receives 1003 (re-enable reset).
		termControl.bindLinearLayout(activity, termControlHandler, refreshHandler, Config.GDX115, this.playType);
		termControl.getCurrentTerm(Config.GDX115, playType);

		// These two popup controls are stored in static fields, so a newly created instance
		// replaces the references used by any earlier one.
		bulletinGouMaiControl = new BulletinGouMaiJiLuControl(activity, Config.GDX115, this.playType);
		bulletinGouMaiControl.bindLinearLayout(activity, popWindowHandler, Config.GDX115);
		bulletinControl = new BulletinPopWindowControl(activity, Config.GDX115);
		gcMenu = (GCMenuControl) findViewById(R.id.x115_gcmenu);
		gcMenu.bindLinearLayout(Config.GDX115);
		// The reset button stays disabled until refreshHandler receives 1003.
		gcMenu.resetBtn.setEnabled(false);

		beishu = (MultiControl) findViewById(R.id.x115_bs);
		beishu.bindLinearLayout(activity, X115Handler, Config.GDX115, R.layout.beishu_new);

		chase = (ChaseControl) findViewById(R.id.x115_zh);
		chase.bindLinearLayout(activity, X115Handler, Config.GDX115, R.layout.zuihao_new);

		touzhuResultView = (TouZhuResultControl) findViewById(R.id.x115_zx_tzResult);
		touzhuResultView.x115_bindLinearLayout(activity, Config.GDX115);

		gdx115_detail_conTV = (TextView) findViewById(R.id.gdx115_kxhm_con);

		// Q2 shows its expected bonus in a separate TextView from the other play types, so
		// getBonusMoney writes to whichever view is chosen here.
		if (playType.equals(Config.GDX115_PLAY_BZ_Q2)) {
			gdx115_detail_moneyTV = (TextView) findViewById(R.id.gdx115_q2_money);
		} else {
			gdx115_detail_moneyTV = (TextView) findViewById(R.id.gdx115_money);
		}
		termBtn = (Button) findViewById(R.id.termBtn);
		b2SecondLinear = (LinearLayout) findViewById(R.id.gdx115secondLayout);
		rxLinear = (LinearLayout) findViewById(R.id.rxLayout);
		b2Linear = (LinearLayout) findViewById(R.id.b2Layout);
	}

	
	/**
	 * Shows the two-row layout for Q2 and the single-row layout otherwise. For R3, R5 and R7 it
	 * also sets the hint text; any other play type keeps the layout's default hint. The second-row
	 * omission views are looked up only for Q2, so DisplayQ2Omission must not run for other play
	 * types.
	 */
	private void setView() {
		initBall();
		initLouXuanTV();
		if (playType.equals(Config.GDX115_PLAY_BZ_Q2)) {
			b2SecondLinear.setVisibility(View.VISIBLE);
			xuanHaoBtn.setText(R.string.gdx115_one);
			rxLinear.setVisibility(View.GONE);
			b2Linear.setVisibility(View.VISIBLE);
			initLouXuanSecondTV();
		} else {
			b2SecondLinear.setVisibility(View.GONE);
			rxLinear.setVisibility(View.VISIBLE);
			b2Linear.setVisibility(View.GONE);
			if (playType.equals(Config.GDX115_PLAY_BZ_R3)) {
				gdx115_detail_conTV.setText(R.string.gdx115_choose_three);
			} else if (playType.equals(Config.GDX115_PLAY_BZ_R5)) {
				gdx115_detail_conTV.setText(R.string.gdx115_choose_five);
			} else if (playType.equals(Config.GDX115_PLAY_BZ_R7)) {
				gdx115_detail_conTV.setText(R.string.gdx115_choose_seven);
			}
		}
	}

	/***
	 * 初始化球控件
	 */
	private void initBall() {
		ball101 = (TextView) findViewById(R.id.gdx115_num0);
		ball102 = (TextView) findViewById(R.id.gdx115_num1);
		ball103 = (TextView) findViewById(R.id.gdx115_num2);
		ball104 = (TextView) findViewById(R.id.gdx115_num3);
		ball105 = (TextView) findViewById(R.id.gdx115_num4);
		ball106 = (TextView) findViewById(R.id.gdx115_num5);
		ball107 = (TextView) findViewById(R.id.gdx115_num6);
		ball108 = (TextView) findViewById(R.id.gdx115_num7);
		ball109 = (TextView) findViewById(R.id.gdx115_num8);
		ball110 = (TextView) findViewById(R.id.gdx115_num9);
		ball111 = (TextView) findViewById(R.id.gdx115_num10);
		ball201 = (TextView) findViewById(R.id.gdx115_num20);
		ball202 = (TextView) findViewById(R.id.gdx115_num21);
		ball203 = (TextView) findViewById(R.id.gdx115_num22);
		ball204 = (TextView) findViewById(R.id.gdx115_num23);
		ball205 = (TextView) findViewById(R.id.gdx115_num24);
		ball206 = (TextView) findViewById(R.id.gdx115_num25);
		ball207 = (TextView) findViewById(R.id.gdx115_num26);
		ball208 = (TextView) findViewById(R.id.gdx115_num27);
		ball209 = (TextView) findViewById(R.id.gdx115_num28);
		ball210 = (TextView) findViewById(R.id.gdx115_num29);
		ball211 = (TextView) findViewById(R.id.gdx115_num210);
		// List order matters: rxLouXuan and q2LouXuan fill louxuan_1xx in the same order, and
		// popup matching walks this list.
		ballView.add(ball101);
		ballView.add(ball102);
		ballView.add(ball103);
		ballView.add(ball104);
		ballView.add(ball105);
		ballView.add(ball106);
		ballView.add(ball107);
		ballView.add(ball108);
		ballView.add(ball109);
		ballView.add(ball110);
		ballView.add(ball111);

		ballSecondView.add(ball201);
		ballSecondView.add(ball202);
		ballSecondView.add(ball203);
		ballSecondView.add(ball204);
		ballSecondView.add(ball205);
		ballSecondView.add(ball206);
		ballSecondView.add(ball207);
		ballSecondView.add(ball208);
		ballSecondView.add(ball209);
		ballSecondView.add(ball210);
		ballSecondView.add(ball211);
	}

	private void initLouXuanSecondTV() {
		louxuan201TV = (TextView) findViewById(R.id.louxuan201);
		louxuan202TV = (TextView) findViewById(R.id.louxuan202);
		louxuan203TV = (TextView) findViewById(R.id.louxuan203);
		louxuan204TV = (TextView) findViewById(R.id.louxuan204);
		louxuan205TV = (TextView) findViewById(R.id.louxuan205);
		louxuan206TV = (TextView) findViewById(R.id.louxuan206);
		louxuan207TV = (TextView) findViewById(R.id.louxuan207);
		louxuan208TV = (TextView) findViewById(R.id.louxuan208);
		louxuan209TV = (TextView) findViewById(R.id.louxuan209);
		louxuan210TV = (TextView) findViewById(R.id.louxuan210);
		louxuan211TV = (TextView) findViewById(R.id.louxuan211);
	}

	private void initLouXuanTV() {
		louxuan101TV = (TextView) findViewById(R.id.louxuan01);
		louxuan102TV = (TextView) findViewById(R.id.louxuan02);
		louxuan103TV = (TextView) findViewById(R.id.louxuan03);
		louxuan104TV = (TextView) findViewById(R.id.louxuan04);
		louxuan105TV = (TextView) findViewById(R.id.louxuan05);
		louxuan106TV = (TextView) findViewById(R.id.louxuan06);
		louxuan107TV = (TextView) findViewById(R.id.louxuan07);
		louxuan108TV = (TextView) findViewById(R.id.louxuan08);
		louxuan109TV = (TextView) findViewById(R.id.louxuan09);
		louxuan110TV = (TextView) findViewById(R.id.louxuan10);
		louxuan111TV = (TextView) findViewById(R.id.louxuan11);
	}

	/**
	 * Needs Gd11x5TermControl.currentTermBean to be loaded, so it is called only from the 1002
	 * branch of termControlHandler.
	 */
	private void DisplayRXOmission() {

		rxLouXuan();
		louxuan101TV.setText(louxuan_101);
		louxuan102TV.setText(louxuan_102);
		louxuan103TV.setText(louxuan_103);
		louxuan104TV.setText(louxuan_104);
		louxuan105TV.setText(louxuan_105);
		louxuan106TV.setText(louxuan_106);
		louxuan107TV.setText(louxuan_107);
		louxuan108TV.setText(louxuan_108);
		louxuan109TV.setText(louxuan_109);
		louxuan110TV.setText(louxuan_110);
		louxuan111TV.setText(louxuan_111);

	}

	private void rxLouXuan() {
		// Turning both brackets into commas and then splitting leaves an empty piece at index 0,
		// and Java drops trailing empty pieces, so indices 1 to 11 hold the eleven entries. For
		// example, "[ab,cd]" becomes ",ab,cd," and then ["", "ab", "cd"]. The string must yield at
		// least 12 pieces, or index 11 is out of range.
		String[] louxuan = Gd11x5TermControl.currentTermBean.getRx().replace('[', ',').replace(']', ',').split(",");
		// substring(1, 2) keeps only the character at index 1 of each piece, so "ab" shows "b";
		// any piece shorter than two characters throws.
		louxuan_101 = louxuan[1].substring(1, 2);
		louxuan_102 = louxuan[2].substring(1, 2);
		louxuan_103 = louxuan[3].substring(1, 2);
		louxuan_104 = louxuan[4].substring(1, 2);
		louxuan_105 = louxuan[5].substring(1, 2);
		louxuan_106 = louxuan[6].substring(1, 2);
		louxuan_107 = louxuan[7].substring(1, 2);
		louxuan_108 = louxuan[8].substring(1, 2);
		louxuan_109 = louxuan[9].substring(1, 2);
		louxuan_110 = louxuan[10].substring(1, 2);
		louxuan_111 = louxuan[11].substring(1, 2);
	}

	private void DisplayQ2Omission() {
		q2LouXuan();
		louxuan101TV.setText(louxuan_101);
		louxuan102TV.setText(louxuan_102);
		louxuan103TV.setText(louxuan_103);
		louxuan104TV.setText(louxuan_104);
		louxuan105TV.setText(louxuan_105);
		louxuan106TV.setText(louxuan_106);
		louxuan107TV.setText(louxuan_107);
		louxuan108TV.setText(louxuan_108);
		louxuan109TV.setText(louxuan_109);
		louxuan110TV.setText(louxuan_110);
		louxuan111TV.setText(louxuan_111);
		louxuan201TV.setText(louxuan_201);
		louxuan202TV.setText(louxuan_202);
		louxuan203TV.setText(louxuan_203);
		louxuan204TV.setText(louxuan_204);
		louxuan205TV.setText(louxuan_205);
		louxuan206TV.setText(louxuan_206);
		louxuan207TV.setText(louxuan_207);
		louxuan208TV.setText(louxuan_208);
		louxuan209TV.setText(louxuan_209);
		louxuan210TV.setText(louxuan_210);
		louxuan211TV.setText(louxuan_211);
	}

	private void q2LouXuan() {
		// Same parsing as rxLouXuan; the first-row values come from getGe().
		String[] geLouxuan = Gd11x5TermControl.currentTermBean.getGe().replace('[', ',').replace(']', ',').split(",");
		louxuan_101 = geLouxuan[1].substring(1, 2);
		louxuan_102 = geLouxuan[2].substring(1, 2);
		louxuan_103 = geLouxuan[3].substring(1, 2);
		louxuan_104 = geLouxuan[4].substring(1, 2);
		louxuan_105 = geLouxuan[5].substring(1, 2);
		louxuan_106 = geLouxuan[6].substring(1, 2);
		louxuan_107 = geLouxuan[7].substring(1, 2);
		louxuan_108 = geLouxuan[8].substring(1, 2);
		louxuan_109 = geLouxuan[9].substring(1, 2);
		louxuan_110 = geLouxuan[10].substring(1, 2);
		louxuan_111 = geLouxuan[11].substring(1, 2);

		// Only '[' is replaced here, so the last piece keeps its ']': "[ab,cd]" gives ["", "ab",
		// "cd]"]. substring(1, 2) of "cd]" is still "d", so the result matches rxLouXuan when each
		// entry has at least two characters.
		String[] shiLouXuan = Gd11x5TermControl.currentTermBean.getShi().replace('[', ',').split(",");
		louxuan_201 = shiLouXuan[1].substring(1, 2);
		louxuan_202 = shiLouXuan[2].substring(1, 2);
		louxuan_203 = shiLouXuan[3].substring(1, 2);
		louxuan_204 = shiLouXuan[4].substring(1, 2);
		louxuan_205 = shiLouXuan[5].substring(1, 2);
		louxuan_206 = shiLouXuan[6].substring(1, 2);
		louxuan_207 = shiLouXuan[7].substring(1, 2);
		louxuan_208 = shiLouXuan[8].substring(1, 2);
		louxuan_209 = shiLouXuan[9].substring(1, 2);
		louxuan_210 = shiLouXuan[10].substring(1, 2);
		louxuan_211 = shiLouXuan[11].substring(1, 2);
	}

	/***
	 * 预计奖金
	 */
	private void getBonusMoney() {
		// The value is expected as "code:amount"; a non-empty value without ':' makes indexOf
		// return -1, and substring(0, -1) then throws.
		String bonus = Gd11x5TermControl.currentTermBean.getNumber();
		if(bonus.length()>0){
			// For example, "X:12" gives code "X" and amount "12". The amount is shown only when
			// the code equals this screen's playType, so bonuses for other play types are ignored.
			String playCode = bonus.substring(0,bonus.indexOf(":"));
			String bonusMoney = bonus.substring(bonus.indexOf(":") + 1);
			if (playCode.equals(playType)) {
				gdx115_detail_moneyTV.setText(bonusMoney);
			}
		}
	}

	/****
	 * 显示购买记录弹出信息
	 */
	private void DisplayGouMaiJiLu() {
		// Replaces the current selection with the numbers of a past purchase. cleanCacheData also
		// resets the multiplier, the chase count and the result view. Non-Q2 play types need at
		// least one first-row number; Q2 needs numbers in both rows. If those are missing, nothing
		// is cleared and only the totals are recomputed.
		if (!playType.equals(Config.GDX115_PLAY_BZ_Q2)) {
			if (bulletinGouMaiControl.selectBall.size() > 0) {
				cleanCacheData();
				selectBall.removeAllElements();
				selectBall.addAll(bulletinGouMaiControl.selectBall);
		
				for (int i = 0; i < bulletinGouMaiControl.selectBall.size(); i++) {
					for (int j = 0; j < ballView.size(); j++) {
						// A value that matches no ball's text is still added to selectBall but
						// gets no highlighted view.
						if (ballView.get(j).getText().equals(bulletinGouMaiControl.selectBall.get(i))) {
							changeBallColor(ballView.get(j), R.drawable.ssqred, R.color.selectBallTxt);
							selectBallView.add(ballView.get(j));
						}
					}
				}
			}
		} else {
			if (bulletinGouMaiControl.selectFristBall.size() > 0 && bulletinGouMaiControl.selectSecondBall.size() > 0) {
				cleanCacheData();
				selectBall.removeAllElements();
				selectSecondBall.removeAllElements();

				selectBall.addAll(bulletinGouMaiControl.selectFristBall);
				selectSecondBall.addAll(bulletinGouMaiControl.selectSecondBall);
				for (int i = 0; i < bulletinGouMaiControl.selectFristBall.size(); i++) {
					for (int j = 0; j < ballView.size(); j++) {
						if (ballView.get(j).getText().equals(bulletinGouMaiControl.selectFristBall.get(i))) {
							changeBallColor(ballView.get(j), R.drawable.ssqred, R.color.selectBallTxt);
							selectBallView.add(ballView.get(j));
						}
					}
				}
				for (int i = 0; i < bulletinGouMaiControl.selectSecondBall.size(); i++) {
					for (int j = 0; j < ballSecondView.size(); j++) {
						if (ballSecondView.get(j).getText().equals(bulletinGouMaiControl.selectSecondBall.get(i))) {
							changeBallColor(ballSecondView.get(j), R.drawable.ssqred, R.color.selectBallTxt);
							selectSecondBallView.add(ballSecondView.get(j));
						}
					}
				}
			}
		}
		// Recomputes combCounts and money from the restored vectors; sumTV shows only the
		// first-row count.
		setResult();
		sumTV.setText(String.valueOf(selectNum));
		Tool.getBallIsNo(selectNum, 0, 0, 0, 0, 0, 0);
	}

	/**
	 * 显示最近十期弹出信息
	 */
	private void DisplayBefore10Term() {
		// Unlike DisplayGouMaiJiLu, this merges the popup's numbers into the existing selection
		// instead of replacing it. It edits bulletinControl.selectBall in place and only ever
		// touches the first row.
		if (bulletinControl.selectBall.size() > 0) {

			for (int i = 0; i < selectBall.size(); i++) {
				for (int j = 0; j < bulletinControl.selectBall.size(); j++) {
					if (selectBall.get(i).equals(bulletinControl.selectBall.get(j))) {
						// Removes numbers the user has already picked, so they are not added to
						// selectBall a second time.
						bulletinControl.selectBall.remove(j);
					}
				}

			}
			// Drops numbers already in the second row, which keeps the two rows free of overlap
			// for Q2.
			bulletinControl.selectBall.removeAll(selectSecondBall);
			selectBall.addAll(bulletinControl.selectBall);

			for (int i = 0; i < bulletinControl.selectBall.size(); i++) {
				for (int j = 0; j < ballView.size(); j++) {
					if (ballView.get(j).getText().equals(bulletinControl.selectBall.get(i))) {
						changeBallColor(ballView.get(j), R.drawable.ssqred, R.color.selectBallTxt);
						selectBallView.add(ballView.get(j));
					}
				}
			}
		}
		setResult();
		sumTV.setText(String.valueOf(selectNum));
		Tool.getBallIsNo(selectNum, 0, 0, 0, 0, 0, 0);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rebuilds the result view and then writes back the current combCounts and money, so the
		// totals shown match the selection that is still held after the screen comes back.
		touzhuResultView.removeAllViews();
		touzhuResultView.x115_bindLinearLayout(activity, Config.GDX115);
		touzhuResultView.setValue(combCounts, money);
	}

	/**
	 * 处理最近十期及购买记录弹出窗口的选号
	 */
	private Handler popWindowHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				DisplayBefore10Term();
				break;
			case 1001:
				DisplayGouMaiJiLu();
				break;
			default:
				break;
			}
		}

	};
	/***
	 * 获取期次信息及期次遗漏
	 */
	private Handler termControlHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1002:
				if (playType.equals(Config.GDX115_PLAY_BZ_Q2)) {
					DisplayQ2Omission();
					getBonusMoney();
				} else {
					DisplayRXOmission();
					getBonusMoney();
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 恢复刷新按钮
	 */
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1003:
				gcMenu.resetBtn.setBackgroundResource(R.drawable.shuaxin);
				gcMenu.resetBtn.setEnabled(true);
				break;
			}
		}

	};
	/**
	 * 倍数或追号变化后重新计算
	 */
	private Handler X115Handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 111:
				setResult();
				break;

			case 112:
				setResult();
				break;
			}
		}

	};

	/***
	 * 设置监听
	 */
	private void setClickListener() {
		// 投注
		gcMenu.bettingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Betting needs a logged-in user; without one the user is sent to LoginUI with
				// Config.X115 as the "lotterytype" extra.
				if (AppData.userData != null) {
					displayConfirmDialog();
				} else {
					Tool.forwardTarget(activity, Config.X115, "lotterytype", LoginUI.class);
				}
			}
		});

		// 重置
		gcMenu.resetBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clears the selection and then requests the current term again, which leads to a
				// fresh 1002 message.
				cleanCacheData();
				refreshData();
			}
		});

		// 玩法介绍
		gcMenu.playInfoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Tool.forwardTarget(activity, Gd11x5PlayInfoUI.class);
			}
		});

		// 最近十期中奖号码
		termBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The guard stops a second popup from opening while the flag is true.
				if (!isshowpop) {
					bulletinControl.bindLinearLayout(activity, popWindowHandler, Config.GDX115, playType);
					bulletinControl.getCur10Term(Config.GDX115);
					isshowpop = true;
				}

			}
		});
		// 历史记录
		gouMaiBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The purchase history is fetched only for a logged-in user, and at most once
				// while isshowgoumaipop is true; otherwise the user is sent to LoginUI with
				// Config.GDX115.
				if (AppData.userData != null) {
					if (!isshowgoumaipop) {
						bulletinGouMaiControl.get5historyTerm(Config.GDX115, String.valueOf(playType));
						isshowgoumaipop = true;
					}
				} else {
					Tool.forwardTarget(activity, Config.GDX115, "lotterytype", LoginUI.class);
				}
			}
		});
	}

	/**
	 * 显示确认对话框
	 */
	private void displayConfirmDialog() {
		// 如果注数大于0，说明已经选择号码可以出示确认投注
		if (combCounts > 0) {
			confirmResult();
		} else {
			displayErrorInf();
		}
	}

	/**
	 * 显示错误信息
	 */
	@Override
	protected void displayErrorInf() {
		// A toast appears only when the first-row count is below the minimum for the play type.
		// For Q2 only the first row is checked, so a selection with too few second-row numbers
		// shows no message.
		if (playType.equals(Config.GDX115_PLAY_BZ_R3)) {
			if (selectNum < Config.GDX115_R3_MIN) {
				Tool.DisplayToast(Gd11x5DetailUI.this, getString(R.string.gdx115_less_choose_three));
			}
		} else if (playType.equals(Config.GDX115_PLAY_BZ_R5)) {
			if (selectNum < Config.GDX115_R5_MIN) {
				Tool.DisplayToast(Gd11x5DetailUI.this, getString(R.string.gdx115_less_choose_five));
			}
		} else if (playType.equals(Config.GDX115_PLAY_BZ_R7)) {
			if (selectNum < Config.GDX115_R7_MIN) {
				Tool.DisplayToast(Gd11x5DetailUI.this, getString(R.string.gdx115_less_choose_seven));
			}
		} else if (playType.equals(Config.GDX115_PLAY_BZ_Q2)) {
			if (selectNum < Config.GDX115_B2_MIN) {
				Tool.DisplayToast(Gd11x5DetailUI.this, getString(R.string.gdx115_less_choose_three));
			}
		}
	}

	/**
	 * 确认投注
	 */
	@Override
	protected void confirmResult() {
		// The entries are positional: chase periods, multiple, bet count, money and play type,
		// followed by the number strings. Reordering them changes what each index holds for the
		// screen that reads "transferValueFlag".
		ArrayList<String> inputValues = new ArrayList<String>();
		// 追号期数
		inputValues.add(String.valueOf(chase.chaseCounts));
		// 倍数
		inputValues.add(String.valueOf(beishu.mulCounts));
		// 总注数
		inputValues.add(String.valueOf(combCounts));
		// 总金额
		inputValues.add(String.valueOf(money));
		// 玩法类型
		inputValues.add(playType);
		// R3, R5 and R7 send the first row twice, formatted with " " and with "," as the separator
		// argument.
		if (playType.equals(Config.GDX115_PLAY_BZ_R3) || playType.equals(Config.GDX115_PLAY_BZ_R5)
				|| playType.equals(Config.GDX115_PLAY_BZ_R7)) {
			// 选择的数据
			String form = " ";
			String to = ",";
			inputValues.add(FcLogic.getFC36Content(selectBall, form));
			inputValues.add(FcLogic.getFC36Content(selectBall, to));
		} else if (playType.equals(Config.GDX115_PLAY_BZ_Q2)) {
			String form = " ";
			inputValues.add(FcLogic.getFC36Content(selectBall, form));

			String form1 = " ";
			inputValues.add(FcLogic.getFC36Content(selectSecondBall, form1));

			// Q2 passes an empty vector first, then the second row and then the first row; a
			// trailing '|' in the result is removed before sending.
			String sendContent = FcLogic.getFCContent(new Vector<String>(), selectSecondBall, selectBall);
			if (sendContent.endsWith("|")) {
				sendContent = sendContent.substring(0, sendContent.length() - 1);
			}
			inputValues.add(sendContent);
		}
		Tool.forwardTarget(Gd11x5DetailUI.this, Gd11x5ConfirmUI.class, "transferValueFlag", inputValues);
	}

	/**
	 * 显示第一个选择的号码
	 * 
	 * @param value
	 * @param target
	 */
	@Override
	protected void displaySeletBall(String value, View target) {
		// A value already in the second row is refused with a toast, which keeps the rows
		// disjoint. Otherwise the value is toggled: it is added and highlighted the first time and
		// removed and reset the next time, with selectBallView kept in step with selectBall.
		if (!selectSecondBall.contains(value)) {
			if (selectBall.contains(value)) {
				selectBall.remove(value);
				selectBallView.remove(target);
				changeBallColor(target, R.drawable.ssqun, R.color.ballTxt);
			} else {
				selectBall.add(value);
				selectBallView.add(target);
				changeBallColor(target, R.drawable.ssqred, R.color.selectBallTxt);
			}
			// 设置结果
			setResult();
			// 更新球数
			sumTV.setText(String.valueOf(selectNum));

			Tool.ballVolume(target, activity);

		} else {
			Tool.DisplayToast(activity, getString(R.string.gdx115_different));
		}
	}

	/**
	 * 显示第二行选择的号
	 * 
	 * @param value
	 * @param target
	 */
	@Override
	protected void displaySeletSecondBall(String value, View target) {
		// Mirror of displaySeletBall for the second row: it is refused if the value is already in
		// the first row. sumTV is not updated here because it shows only the first-row count.
		if (!selectBall.contains(value)) {
			if (selectSecondBall.contains(value)) {
				selectSecondBall.remove(value);
				selectSecondBallView.remove(target);
				changeBallColor(target, R.drawable.ssqun, R.color.ballTxt);
			} else {
				selectSecondBall.add(value);
				selectSecondBallView.add(target);
				changeBallColor(target, R.drawable.ssqred, R.color.selectBallTxt);
			}
			Tool.ballVolume(target, activity);
			// 设置结果
			setResult();
		} else {
			Tool.DisplayToast(activity, activity.getString(R.string.gdx115_different));
		}
	}

	/**
	 * 设置结果
	 */
	@Override
	protected void setResult() {
		// A bet count is computed only once the minimum is reached; below it combCounts stays 0,
		// which blocks betting in displayConfirmDialog.
		selectNum = selectBall.size();
		combCounts = 0;
		if (playType.equals(Config.GDX115_PLAY_BZ_R3)) {
			if (selectNum >= Config.GDX115_R3_MIN) {
				combCounts = X115Logic.getNormal(selectNum, Config.GDX115_PLAY_BZ_R3);
			}
		} else if (playType.equals(Config.GDX115_PLAY_BZ_R5)) {
			if (selectNum >= Config.GDX115_R5_MIN) {
				combCounts = X115Logic.getNormal(selectNum, Config.GDX115_PLAY_BZ_R5);
			}
		} else if (playType.equals(Config.GDX115_PLAY_BZ_R7)) {
			if (selectNum >= Config.GDX115_R7_MIN) {
				combCounts = X115Logic.getNormal(selectNum, Config.GDX115_PLAY_BZ_R7);
			}
		} else if (playType.equals(Config.GDX115_PLAY_BZ_Q2)) {
			selectSecondNum = selectSecondBall.size();
			// Q2 needs at least GDX115_B2_DIAN numbers in each row before FcLogic.getFCNormal
			// counts the combinations from the two row sizes.
			if (selectNum >= Config.GDX115_B2_DIAN && selectSecondNum >= Config.GDX115_B2_DIAN) {
				combCounts = FcLogic.getFCNormal(selectNum, selectSecondNum);
			}
		}
		Tool.getBallIsNo(selectNum,selectSecondNum,0,0,0,0,0);
		// 计算总的金额
		money = combCounts * Config.PRICE * beishu.mulCounts * chase.chaseCounts;

		touzhuResultView.setValue(combCounts, money);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Binds the result view again on each resume; onRestart, which runs just before, has
		// already restored its values.
		touzhuResultView.x115_bindLinearLayout(activity, Config.GDX115);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The static fields may already belong to a newer instance that reassigned them in
		// initView. Clearing them only when termBtn is still this activity's own button leaves the
		// newer instance's references intact.
		if (termBtn != null && termBtn == findViewById(R.id.termBtn)) {
			termBtn = null;
			gouMaiBtn = null;
			bulletinControl = null;
			bulletinGouMaiControl = null;
		}
	}
	/***
	 * 监听按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean done = true;
		// Back stops the term countdown, moves to DesktopUI and returns true, so the system's
		// default back handling does not run; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (termControl != null) {
				termControl.Countdown_State = false;
			}
			Tool.forwardTarget(activity, DesktopUI.class);
		} else {
			done = super.onKeyDown(keyCode, event);
		}
		return done;
	}

	/**
	 * 清空缓存数据
	 */
	@Override
	protected void cleanCacheData() {
		// Resets the displayed count, both selections, the multiplier, the chase count and the
		// totals. selectSecondNum is not reset here; the Q2 branch of setResult recomputes it.
		sumTV.setText("0");
		selectBall.clear();
		selectSecondBall.clear();
		selectNum = 0;
		// The highlighted views are reset before their vectors are cleared; clearing first would
		// lose the references needed to reset them.
		changeBallColor(selectBallView, R.drawable.ssqun, R.color.ballTxt);
		selectBallView.clear();
		changeBallColor(selectSecondBallView, R.drawable.ssqun, R.color.ballTxt);
		selectSecondBallView.clear();
		beishu.clear();
		chase.clear();
		combCounts = 0;
		money = 0;
		touzhuResultView.clear();
		Tool.getBallIsNo(selectNum,0,0,0,0,0,0);
	}

	/**
	 * 刷新数据
	 */
	protected void refreshData() {
		// Only re-requests the term data; the reset listener clears the selection itself before
		// calling this.
		termControl.getCurrentTerm(Config.GDX115, String.valueOf(playType));
	}

}
