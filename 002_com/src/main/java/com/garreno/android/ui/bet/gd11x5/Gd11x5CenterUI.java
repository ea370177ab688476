/*
 * Hosts one embedded bet-selection screen at a time inside a scroll container, chosen among four
 * play types (R3, R5, R7 and Q2), each with its own button and focus image. onCreate builds the
 * views, then reopens the play type last saved in private preferences, falling back to R3. Every
 * switch goes through loadingDetailView, which closes popups, clears the countdown flag of the
 * screen it replaces, starts a new Gd11x5DetailUI under one fixed id, moves the highlight and
 * saves the choice. Back clears the current screen's countdown flag, then shows an exit dialog or
 * forwards to the desktop.
 */
package com.garreno.android.ui.bet.gd11x5;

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
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.control.GCTitleControl;
import com.garreno.android.ui.DesktopUI;

public class Gd11x5CenterUI extends DigitalBetCenterUI {

    /**
     * Numeric codes for the four play types; the switching in this class keys on the Config
     * play-type strings instead.
     */
    public static final int	GDX115R3					= 1;
    public static final int	GDX115R5					= 2;
    public static final int	GDX115R7					= 3;
    public static final int	GDX115B2					= 4;

    private Button			x115Q2Btn, x115R3Btn, x115R5Btn, x115R7Btn;
    private ImageView		x115jxfocusImg, x115r3foucsImg, x115r5focusImg, x115r1focusImg;

    private Gd11x5DetailUI	detailUI, detailUICurrent;

    /**
     * Intent extra key; Gd11x5PlayInfoUI reads its sub-model under this name and passes it on to
     * its BackControl.
     */
    public static String	requestCode	= "x115SubModel";

    /**
     * Preference key inside the "ACP_UserTrack" file that holds the last chosen play type.
     */
    private final String	TrackName	= "GD11x5UserTrack";

    /**
     * Single id for the embedded detail activity; reusing it is what lets loadingDetailView look
     * up and replace the previous screen.
     */
    private final String	ACTIVITY_ID	= "GD11X5";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gd11x5center);
        setLotteryId(Config.GDX115);
        // Must be set before userTrack_loadView, because setFocus and the Intent in
        // loadingDetailView use context.
        context = this;
        // Runs before userTrack_loadView, which needs container, the buttons and the focus images
        // already bound.
        initView();

        // 用户轨迹处理，根据上次进入的模式加载上次用户使用的玩法
        userTrack_loadView();
        Tool.displaySellStatus(context, Config.GDX115);
    }

    /**
     * Returns "" when nothing has been saved yet; userTrack_loadView treats that like R3.
     */
    private String read_userTrack() {
        SharedPreferences prefs = getSharedPreferences("ACP_UserTrack", Context.MODE_PRIVATE);
        return prefs.getString(TrackName, "");
    }

    private void saveUserTrack(String playType) {
        SharedPreferences prefs = getSharedPreferences("ACP_UserTrack", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(TrackName, playType);
        // commit writes synchronously, so the value is stored before the method returns.
        editor.commit();
    }

    /**
     * 根据用户最近使用过的玩法自动加载相应的选号界面 若读取不到用户轨迹 或用户轨迹为任选三则加载任选三界面
     */
    private void userTrack_loadView() {
        String playType = read_userTrack();
        // The image names do not line up with the play types (R3 uses x115r1focusImg, R5 uses
        // x115r3foucsImg and so on); these pairings must match the click handlers. A stored value
        // matching none of the four types loads no screen.
        if (playType == null || playType.equals("") || playType.equals(Config.GDX115_PLAY_BZ_R3)) {
            loadingDetailView(Config.GDX115_PLAY_BZ_R3, x115r1focusImg, x115R3Btn);
        } else {
            if (playType.equals(Config.GDX115_PLAY_BZ_R5)) {
                loadingDetailView(Config.GDX115_PLAY_BZ_R5, x115r3foucsImg, x115R5Btn);
            } else if (playType.equals(Config.GDX115_PLAY_BZ_R7)) {
                loadingDetailView(Config.GDX115_PLAY_BZ_R7, x115r5focusImg, x115R7Btn);
            } else if (playType.equals(Config.GDX115_PLAY_BZ_Q2)) {
                loadingDetailView(Config.GDX115_PLAY_BZ_Q2, x115jxfocusImg, x115Q2Btn);
            }
        }
    }

    private void initView() {
        gctitle = (GCTitleControl) findViewById(R.id.x115title);
        gctitle.bindLinearLayout(Config.GDX115, R.drawable.lc_title_bg, R.dimen.titleTxtSize);

        x115R3Btn = (Button) findViewById(R.id.gdx115_r3);
        x115R5Btn = (Button) findViewById(R.id.gdx115_r5);
        x115R7Btn = (Button) findViewById(R.id.gdx115_r7);

        x115Q2Btn = (Button) findViewById(R.id.gdx115_two);

        x115r1focusImg = (ImageView) findViewById(R.id.x115center_zx_focus);
        x115r3foucsImg = (ImageView) findViewById(R.id.x115center_dt_focus);
        x115r5focusImg = (ImageView) findViewById(R.id.x115center_jx_focus);
        x115jxfocusImg = (ImageView) findViewById(R.id.x115center_hm_focus);

        container = (CustomScrollControl) findViewById(R.id.x115Body);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            closePop();
            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 关闭Pop
     */
    private void closePop() {
        // The popup flags and controls are static on Gd11x5DetailUI, so this works whichever
        // detail instance opened them.
        if (Gd11x5DetailUI.isshowpop) {
            Gd11x5DetailUI.bulletinControl.close_PopWindow();
        }
        if (Gd11x5DetailUI.isshowgoumaipop) {
            Gd11x5DetailUI.bulletinGouMaiControl.close_PopWindow();
        }
    }

    /**
     * 任选三选择
     *
     * @param view
     */
    public void gdx115_R3_click(View view) {
        loadingDetailView(Config.GDX115_PLAY_BZ_R3, x115r1focusImg, x115R3Btn);
    }

    /**
     * 任选五选择
     *
     * @param view
     */
    public void gdx115_R5_click(View view) {
        loadingDetailView(Config.GDX115_PLAY_BZ_R5, x115r3foucsImg, x115R5Btn);
    }

    /**
     * 任选七选择
     *
     * @param view
     */
    public void gdx115_R7_click(View view) {
        loadingDetailView(Config.GDX115_PLAY_BZ_R7, x115r5focusImg, x115R7Btn);
    }

    /**
     * 二码玩法(GDX115_PLAY_BZ_Q2)选择
     *
     * @param view
     */
    public void gdx115_two_click(View view) {
        loadingDetailView(Config.GDX115_PLAY_BZ_Q2, x115jxfocusImg, x115Q2Btn);
    }

    /**
     * view is the focus image to show and focus is the button to recolour; setFocus takes them in
     * that same order.
     */
    private void loadingDetailView(String playType, View view, View focus) {
        closePop();
        // If a screen already runs under ACTIVITY_ID, its term control's Countdown_State is set to
        // false before the screen is replaced.
        if (null != getLocalActivityManager().getActivity(ACTIVITY_ID)) {
            detailUI = (Gd11x5DetailUI) getLocalActivityManager().getActivity(ACTIVITY_ID);
            detailUI.termControl.Countdown_State = false;
            detailUI = null;
        }
        container.removeAllViews();
        // The play type travels to the detail screen as the "value" extra; startActivity with the
        // same id and FLAG_ACTIVITY_CLEAR_TOP returns the new window, whose decor view fills the
        // emptied container.
        container.addView(getLocalActivityManager()
                .startActivity(ACTIVITY_ID, new Intent(context, Gd11x5DetailUI.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("value", playType))
                .getDecorView());

        if (null != getLocalActivityManager().getActivity(ACTIVITY_ID)) {
            // This reference is what onKeyDown uses to clear the countdown flag on back.
            detailUICurrent = (Gd11x5DetailUI) getLocalActivityManager().getActivity(ACTIVITY_ID);
        }

        setFocus(view, focus);

        // Saved on every switch, including the restore in onCreate, so the next launch reopens the
        // same play.
        saveUserTrack(playType);
    }

    /**
     * Hides all four images and resets all four button colours first, so exactly one image is
     * shown and one button is highlighted afterwards.
     */
    public void setFocus(View view, View target) {
        x115r1focusImg.setVisibility(View.GONE);
        x115r3foucsImg.setVisibility(View.GONE);
        x115r5focusImg.setVisibility(View.GONE);
        x115jxfocusImg.setVisibility(View.GONE);

        view.setVisibility(View.VISIBLE);

        // 改变按钮字体颜色
        Tool.changeTxtlColor(x115R3Btn, R.color.labelTxt, context);
        Tool.changeTxtlColor(x115R5Btn, R.color.labelTxt, context);
        Tool.changeTxtlColor(x115R7Btn, R.color.labelTxt, context);

        Tool.changeTxtlColor(x115Q2Btn, R.color.labelTxt, context);

        Tool.changeTxtlColor(target, R.color.selectBallTxt, context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // The countdown flag is cleared before leaving, whichever branch follows.
            if (detailUICurrent != null) {
                detailUICurrent.termControl.Countdown_State = false;
                detailUICurrent = null;
            }
            // Config.isExit chooses between the exit dialog and forwarding to the desktop; either
            // way the key is consumed (result stays true).
            if (Config.isExit) {
                Tool.displayExitAlert(context);
            } else {
                Tool.forwardTarget(this, DesktopUI.GC);
            }
            break;
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
        return result;
    }
}
