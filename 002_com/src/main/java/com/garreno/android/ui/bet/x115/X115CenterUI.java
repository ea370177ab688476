/*
 * Hosts one of four play-type detail pages inside a scrolling body and remembers which one was
 * last shown. onCreate builds the layout and binds views, then userTrack_loadView restores the
 * saved play type; each tab click takes the same path through loadingDetailView. That method
 * closes popups and clears the countdown flag of the detail page already running under
 * ACTIVITY_ID. It then starts a fresh X115DetailUI with the play type, embeds its window,
 * highlights the tab and saves the choice. The page kept in detailUICurrent is the one the back
 * key stops before leaving.
 */
package com.garreno.android.ui.bet.x115;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetCenterUI;
import com.garreno.android.ui.bet.gd11x5.Gd11x5DetailUI;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.control.GCTitleControl;
import com.garreno.android.ui.DesktopUI;

public class X115CenterUI extends DigitalBetCenterUI {
	/** 任选三 */
	public static final int X115R3 = 1;
	/** 任选五 */
	public static final int X115R5 = 2;
	/** 任选八 */
	public static final int X115R8 = 3;
	/** 前三直选 */
	public static final int X115Q3 = 4;

	/**
	 * Key in the "ACP_UserTrack" preferences under which saveUserTrack stores, and read_userTrack
	 * reads, the last play type.
	 */
	private final String TrackName = "11x5UserTrack";

	private Button x115R3Btn;

	private Button x115R5Btn;

	private Button x115R8Btn;

	private Button x115B3Btn;

	private ImageView x115r3focusImg;

	private ImageView x115r5foucsImg;

	private ImageView x115r8focusImg;

	private ImageView x115b3focusImg;
	
	/**
	 * Id under which the detail activity is started and looked up in the local activity manager,
	 * so the old page found before a switch and the new page found after it share this one key.
	 */
	private final String ACTIVITY_ID = "11X5";

	/** 详细信息页面 */
	private X115DetailUI detailUI;

	/** 当前显示 */
	private X115DetailUI detailUICurrent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView; Android throws if a window feature is requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.x115center);
		setLotteryId(Config.X115);
		// context is an inherited field used later for the detail Intent and the Tool calls, so it
		// is set before initView and userTrack_loadView run.
		context = this;
		initView();
		// Runs after initView because loadingDetailView needs container, the focus images and the
		// buttons already bound.
		userTrack_loadView();

		Tool.displaySellStatus(context, Config.X115);
	}

	private void initView() {
		gctitle = (GCTitleControl) findViewById(R.id.x115title);
		gctitle.bindLinearLayout(Config.X115, R.drawable.lc_title_bg,
				R.dimen.titleTxtSize);
		x115R3Btn = (Button) findViewById(R.id.x115_r1);
		x115R5Btn = (Button) findViewById(R.id.x115_r3);
		x115R8Btn = (Button) findViewById(R.id.x115_r5);
		x115B3Btn = (Button) findViewById(R.id.x115_jx);
		x115r3focusImg = (ImageView) findViewById(R.id.x115center_zx_focus);
		x115r5foucsImg = (ImageView) findViewById(R.id.x115center_dt_focus);
		x115r8focusImg = (ImageView) findViewById(R.id.x115center_jx_focus);
		x115b3focusImg = (ImageView) findViewById(R.id.x115center_hm_focus);
		container = (CustomScrollControl) findViewById(R.id.x115Body);
	}

	/**
	 * 读取上次的浏览
	 * 
	 * @return 位置
	 */
	private String read_userTrack() {
		SharedPreferences sp = getSharedPreferences("ACP_UserTrack",
				Context.MODE_PRIVATE);
		// Returns "" when nothing has been saved yet, which userTrack_loadView treats like R3.
		return sp.getString(TrackName, "");
	}

	/**
	 * 存储浏览的位置
	 * 
	 * @param play_type
	 *            选号类型
	 */
	private void saveUserTrack(String play_type) {
		SharedPreferences pre = getSharedPreferences("ACP_UserTrack",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pre.edit();
		edit.putString(TrackName, play_type);
		// commit writes synchronously, so the choice is stored before the tab switch returns.
		edit.commit();
	}

	/**
	 * 上次用户的浏览页面
	 */
	private void userTrack_loadView() {
		String playType = read_userTrack();
		// A missing value opens R3; a saved value that matches none of the four play types loads
		// nothing, leaving the body empty and no tab highlighted.
		if (playType == null || playType.equals("")) {
			loadingDetailView(Config.X115_PLAY_BZ_R3, x115r3focusImg, x115R3Btn);
		} else if (playType.equals(Config.X115_PLAY_BZ_R3)) {
			loadingDetailView(Config.X115_PLAY_BZ_R3, x115r3focusImg, x115R3Btn);
		} else if (playType.equals(Config.X115_PLAY_BZ_R5)) {
			loadingDetailView(Config.X115_PLAY_BZ_R5, x115r5foucsImg, x115R5Btn);
		} else if (playType.equals(Config.X115_PLAY_BZ_R8)) {
			loadingDetailView(Config.X115_PLAY_BZ_R8, x115r8focusImg, x115R8Btn);
		} else if (playType.equals(Config.X115_PLAY_BZ_B3)) {
			loadingDetailView(Config.X115_PLAY_BZ_B3, x115b3focusImg, x115B3Btn);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any finger-down on this screen closes open popups before normal touch handling; the
		// result of super is returned unchanged.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			closePop();
			break;
		}
		return super.onTouchEvent(event);
	}

	private void closePop() {
		// Each popup is closed only when its static showing flag is set.
		if (Gd11x5DetailUI.isshowpop) {
			X115DetailUI.bulletinControl.close_PopWindow();
		}
		if (Gd11x5DetailUI.isshowgoumaipop) {
			X115DetailUI.bulletinGouMaiControl.close_PopWindow();
		}
	}

	/**
	 * The target argument is not read; each handler fixes its own play type, focus image and
	 * button.
	 */
	public void x115_R3_click(View target) {
		loadingDetailView(Config.X115_PLAY_BZ_R3, x115r3focusImg, x115R3Btn);
	}

	public void x115_R5_click(View target) {
		loadingDetailView(Config.X115_PLAY_BZ_R5, x115r5foucsImg, x115R5Btn);
	}

	public void x115_R8_click(View target) {
		loadingDetailView(Config.X115_PLAY_BZ_R8, x115r8focusImg, x115R8Btn);
	}

	public void x115_B3_click(View target) {
		loadingDetailView(Config.X115_PLAY_BZ_B3, x115b3focusImg, x115B3Btn);
	}

	/**
	 * 载入选号详细信息
	 * 
	 * @param playType
	 *            选号类型
	 * @param target
	 *            当前显示标签
	 * @param focusTarget
	 *            焦点控件标签
	 */
	private void loadingDetailView(String playType, View target,
			View focusTarget) {
		// Closed first so popups opened by the outgoing detail page do not stay over the new one.
		closePop();
		//保存上次当前开奖倒计时状态
		if (getLocalActivityManager().getActivity(ACTIVITY_ID) != null) {
			// The old page's countdown flag is cleared before it is replaced, and the local
			// reference is dropped at once so detailUI never holds a page beyond this call.
			detailUI = (X115DetailUI) getLocalActivityManager().getActivity(ACTIVITY_ID);
			detailUI.termControl.Countdown_State = false;
			detailUI = null;
		}
		// Cleared so the container holds only the new page's decor view.
		container.removeAllViews();
		// The play type travels as the "value" extra, and the started activity's decor view is
		// what gets embedded in the body.
		container.addView(getLocalActivityManager().startActivity(
				ACTIVITY_ID,
				new Intent(context, X115DetailUI.class).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("value",
						playType)).getDecorView());
		//获取当前开奖倒计时状态
		if (getLocalActivityManager().getActivity(ACTIVITY_ID) != null) {
			// Kept so onKeyDown can clear this page's countdown flag when leaving.
			detailUICurrent = (X115DetailUI) getLocalActivityManager().getActivity(ACTIVITY_ID);
		}
		setFocus(target, focusTarget);
		// Saved on every switch, including the startup restore, so the next launch reopens this
		// tab.
		saveUserTrack(playType);
	}

	/**
	 * 设置文字颜色和当前Tab页面
	 * 
	 * @param target
	 *            当前显示页面
	 * @param focusTarget
	 *            当前文字变色点
	 */
	public void setFocus(View target, View focusTarget) {
		// All four images and button colours are reset first, so exactly one focus image shows and
		// one button has the selected colour; target must be a focus image and focusTarget its
		// matching button, as every caller passes them.
		x115r3focusImg.setVisibility(View.GONE);
		x115r5foucsImg.setVisibility(View.GONE);
		x115r8focusImg.setVisibility(View.GONE);
		x115b3focusImg.setVisibility(View.GONE);
		target.setVisibility(View.VISIBLE);
		Tool.changeTxtlColor(x115R3Btn, R.color.labelTxt, context);
		Tool.changeTxtlColor(x115R5Btn, R.color.labelTxt, context);
		Tool.changeTxtlColor(x115R8Btn, R.color.labelTxt, context);
		Tool.changeTxtlColor(x115B3Btn, R.color.labelTxt, context);
		Tool.changeTxtlColor(focusTarget, R.color.selectBallTxt, context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here: the current page's countdown flag is cleared, then the
		// exit alert shows when Config.isExit is set, otherwise the user is sent to DesktopUI.GC.
		// Other keys fall through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 清除开奖定时器
			if(detailUICurrent != null){
				detailUICurrent.termControl.Countdown_State = false;
				detailUICurrent = null;
			}
			if (Config.isExit) {
				Tool.displayExitAlert(context);
			} else {
				Tool.forwardTarget(this, DesktopUI.GC);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
