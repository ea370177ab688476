/*
 * Hosts the SSQ betting screens as embedded activities. Each tab starts its screen through the
 * local activity manager with the SSQ lottery type and swaps that screen's decor view into the
 * scroll container. It then shows the tab's underline image and highlights its text. Direct
 * selection opens first. For key navigation, onKeyUp draws a framed overlay window over the
 * focused view, keeps at most one overlay in focusView and removes it on destroy.
 */
package com.garreno.android.ui.bet.ssq;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetCenterUI;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.control.GCTitleControl;

public class SsqCenterUI extends DigitalBetCenterUI {

	// 位置宽高尺寸
	public int topViewHeight = 0;
	/**
	 * Display height from onCreate; used only to derive barHeight.
	 */
	public int windowHeight;
	/**
	 * Computed on the first key release, when the top area has a measured height; subtracted from
	 * screen y to place the overlay.
	 */
	public int barHeight;

	public WindowManager wm;

	public View focusView;

	public Button zhiXuanBtn;
	public Button danTuoBtn;
	public Button jiXuanBtn;
	public Button heMaiBtn;

	private ImageView ssqzxfocusImg;
	private ImageView ssqdtfoucsImg;
	private ImageView ssqjxfocusImg;
	private ImageView ssqhmfocusImg;


	/**
	 * Request codes for onResult; SSQHM is 0 and the others follow in tab order.
	 */
	public static final int SSQHM = 0;
	public static final int SSQZX = 1;
	public static final int SSQDT = 2;
	public static final int SSQJX = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setLotteryId(Config.SSQ);
		setContentView(R.layout.shsqcenter);
		context = this;
		initView();
		initConView();
		
		Tool.displaySellStatus(context, Config.SSQ);

		wm = getWindowManager();
		// Read after initView and before any key event, since onKeyUp depends on it.
		windowHeight = wm.getDefaultDisplay().getHeight();
	}

	/**
	 * initView:初始化UI
	 */
	private void initView() {
		// 设置Title控件
		gctitle = (GCTitleControl) findViewById(R.id.shsqtitle);
		gctitle.bindLinearLayout(Config.SSQ);

		container = (CustomScrollControl) findViewById(R.id.ssqBody);

		zhiXuanBtn = (Button) findViewById(R.id.ssqcenter_zx);
		danTuoBtn = (Button) findViewById(R.id.ssqcenter_dt);
		jiXuanBtn = (Button) findViewById(R.id.ssqcenter_jx);
		heMaiBtn = (Button) findViewById(R.id.ssqcenter_hm);

		ssqzxfocusImg = (ImageView) findViewById(R.id.ssqcenter_zx_focus);
		ssqdtfoucsImg = (ImageView) findViewById(R.id.ssqcenter_dt_focus);
		ssqjxfocusImg = (ImageView) findViewById(R.id.ssqcenter_jx_focus);
		ssqhmfocusImg = (ImageView) findViewById(R.id.ssqcenter_hm_focus);

	}

	/**
	 * initConView:初始化控件
	 */
	private void initConView() {

		// Always opens the direct-selection screen first.
		onResult(getSubModel(SSQZX));
	}

	/**
	 * ssq_zx_click:直选
	 */
	public void ssq_zx_click(View target) {
		loadingView(SsqZhiXUI.class, ssqzxfocusImg, zhiXuanBtn);
	}

	/**
	 * ssq_dt_click:胆拖
	 */
	public void ssq_dt_click(View target) {
		loadingView(SsqDanTUI.class, ssqdtfoucsImg, danTuoBtn);
	}

	/**
	 * ssq_jx_click:机选
	 */
	public void ssq_jx_click(View target) {
		loadingView(DigitalRandomUI.class, ssqjxfocusImg, jiXuanBtn);
	}

	/**
	 * ssq_hm_click:合买
	 */
	public void ssq_hm_click(View target) {
		loadingView(BuyTgSingleUI.class, ssqhmfocusImg, heMaiBtn);
	}

	/**
	 * loadingView:加载界面
	 */
	private void loadingView(Class<?> loadClass, View target, View focusTarget) {

		// The old screen's view is removed before the new one is added, so only one screen is ever
		// shown. Every screen shares the id "", and FLAG_ACTIVITY_CLEAR_TOP makes the manager
		// start a fresh instance instead of reusing the running one.
		container.removeAllViews();
		container.addView(
				getLocalActivityManager()
						.startActivity(
								"",
								new Intent(context, loadClass)
										.addFlags(
												Intent.FLAG_ACTIVITY_CLEAR_TOP)
										.putExtra(BuyTgSingleUI.Intent_lottery,
												Config.SSQ))
						.getDecorView());
		setFocus(target, focusTarget);
	}

	/**
	 * setFocus: 文字下面设置焦点
	 * 
	 * @param target
	 *            要显示的View
	 * @param focusTarget
	 *            要高亮文字的按钮
	 */
	public void setFocus(View target, View focusTarget) {
		// All four underlines are hidden and all texts reset before the chosen tab is marked, so
		// exactly one tab stays highlighted.
		ssqzxfocusImg.setVisibility(View.GONE);
		ssqdtfoucsImg.setVisibility(View.GONE);
		ssqjxfocusImg.setVisibility(View.GONE);
		ssqhmfocusImg.setVisibility(View.GONE);

		target.setVisibility(View.VISIBLE);

		Tool.changeTxtlColor(zhiXuanBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(danTuoBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(jiXuanBtn, R.color.labelTxt, context);
		Tool.changeTxtlColor(heMaiBtn, R.color.labelTxt, context);

		Tool.changeTxtlColor(focusTarget, R.color.selectBallTxt, context);
	}

	/**
	 * onResult:根据子模块加载对应界面
	 */
	private void onResult(int requestCode) {

		// Codes without a case load nothing, leaving the container empty.
		switch (requestCode) {
		case SSQZX:
			loadingView(SsqZhiXUI.class, ssqzxfocusImg, zhiXuanBtn);
			break;
		case SSQDT:
			loadingView(SsqDanTUI.class, ssqdtfoucsImg, danTuoBtn);
			break;
		case SSQJX:
			loadingView(DigitalRandomUI.class, ssqjxfocusImg, jiXuanBtn);
			break;
		case SSQHM:
			loadingView(BuyTgSingleUI.class, ssqhmfocusImg, heMaiBtn);
			break;
		default:
			break;
		}

	}

	/**
	 * 在当前获得焦点的控件上加虚框
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Zero means not yet measured. Example: window 800 and top 120 give barHeight 680, so a
		// view at screen y 700 gets an overlay y of 20.
		if (topViewHeight == 0) {
			View ssqtop = (View) findViewById(R.id.ssq_top);

			topViewHeight = ssqtop.getHeight();
			barHeight = windowHeight - topViewHeight;
		}

		// The previous frame is removed first, so repeated key presses never stack overlays.
		if (focusView != null) {
			wm.removeView(focusView);
			focusView = null;
		}

		int[] xy = new int[2];
		View curView = getCurrentFocus();

		if (curView != null) {

			if (curView instanceof Button) {
				Button tmp = (Button) curView;
				System.out.println("getText() = " + tmp.getText());
			} else if (curView instanceof TextView) {
				TextView tmp = (TextView) curView;
				System.out.println("TextView getText = " + tmp.getText());
			} else {

				System.out.println("Class = " + curView.getClass().getName());

				// Pressing up on the kjhm view moves focus to the direct-selection button and
				// frames that button instead.
				if (curView.getId() == R.id.kjhm) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_UP:

						curView = zhiXuanBtn;
						zhiXuanBtn.requestFocus();
						break;

					default:
						break;
					}
				}
			}

			// Focus changes made by this key may not be shown until the next key release, since
			// getCurrentFocus was read earlier.
			curView.getLocationOnScreen(xy);

			focusView = new View(this);
			focusView
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.selframe));

			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.width = curView.getWidth();
			params.height = curView.getHeight();
			params.x = xy[0];
			params.y = xy[1] - barHeight;

			params.gravity = Gravity.LEFT | Gravity.TOP;
			// The overlay is a separate window. Not-focusable and not-touch-modal flags let keys
			// and touches keep reaching the activity.
			params.type = WindowManager.LayoutParams.TYPE_PHONE;

			params.format = 1;
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

			System.out.println("x=" + params.x + " y=" + params.y + " width="
					+ params.width + " height=" + params.height);

			wm.addView(focusView, params);
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The overlay is attached to the window manager, not the activity's views, so it must be
		// removed here or it would outlive the screen.
		if (focusView != null) {
			wm.removeView(focusView);
			focusView = null;
		}
		super.onDestroy();
	}

}
