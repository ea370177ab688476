/*
 * An ActivityGroup that hosts a lottery betting screen. It builds an options menu whose first item
 * depends on whether a logged-in user is stored, sends the login and register items to their
 * screens, and takes over the back key. The menu ids are shared between onCreateOptionsMenu and
 * onOptionsItemSelected, so both must keep using the same constants. The public fields context and
 * lotteryId are read when a menu item or the back key is handled, so they must be set before then.
 */
package com.garreno.android.ui.bet;

import android.app.Activity;
import android.app.ActivityGroup;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.cysabex.main.R;
import com.garreno.android.data.AppData;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.control.GCTitleControl;
import com.garreno.android.ui.user.operator.LoginUI;
import com.garreno.android.ui.user.operator.UserResgUI;

/**
 * 顶层底彩投注主ui
 * 
 * 
 */
public class DigitalBetCenterUI extends ActivityGroup
{
    /**
     * Sub-screen codes; SUB_HM is the target that the back key forwards to when Config.isExit is
     * false.
     */
    public static final int SUB_HM = 0;
    public static final int SUB_DEFAULT = 1;

    public CustomScrollControl container;

    public GCTitleControl gctitle;

    public String lotteryId; // 彩种编号

    public Activity context;

    /**
     * Menu item ids. Each value added in onCreateOptionsMenu must have a matching case in
     * onOptionsItemSelected, or selecting it returns false.
     */
    public final int menuGuideId = 1;

    public final int menuRegId = 2;

    public final int menuLoginId = 3;

    /**
     * Stores the lottery id that the login menu item later passes to LoginUI under the key
     * lotterytype.
     */
    public void setLotteryId(String lotteryType)
    {
        lotteryId = lotteryType;
        if (Config.SSQ.equals(lotteryId)
                || Config.DLT.equals(lotteryId)
                || Config.FC3D.equals(lotteryId)
                || Config.PL3.equals(lotteryId)
                || Config.shiShicai.equals(lotteryId)
                || Config.X115.equals(lotteryId)
                || Config.X155.equals(lotteryId)
                || Config.QLC.equals(lotteryId)
                || Config.QXC.equals(lotteryId)
                || Config.GDX115.equals(lotteryId))
        {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // 如果未登录显示登录按钮，反之显示注销按钮
        if (AppData.userData != null
                && !AppData.userData.getRespCode().equalsIgnoreCase(
                        Config.respCode_fail))
        {
            // A user counts as logged in when userData exists and its response code is not the
            // failure code. Both labels use menuLoginId, so selecting either one reaches the same
            // case in onOptionsItemSelected.
            menu.add(0, menuLoginId, 0,
                    getResources().getString(R.string.zhuxiao)).setIcon(
                    R.drawable.zhuxiao);
        } else
        {
            menu.add(0, menuLoginId, 0,
                    getResources().getString(R.string.denglu)).setIcon(
                    R.drawable.login);
        }
        // The register item is added whether or not a user is logged in.
        menu.add(0, menuRegId, 0, getResources().getString(R.string.zhuce))
                .setIcon(R.drawable.zhuc);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Returning true marks the item as handled. Any other id returns false so the framework
        // can process it.
        switch (item.getItemId())
        {
        case menuLoginId:
        {
            // Forwards the current lotteryId to LoginUI under the key lotterytype.
            Tool.forwardTarget(context, lotteryId, "lotterytype",
                    LoginUI.class);
            return true;
        }
        case menuRegId:
        {
            Tool.forwardTarget(context, UserResgUI.class);
            return true;
        }
        default:
            return false;
        }
    } // onOptionsItemSelected

    /* 鉴别当前子界面 */
    protected int getSubModel(int defalutSubModel)
    {
        // Reads the sub-screen code as a string extra. For example, a missing extra with
        // getSubModel(SUB_DEFAULT) returns 1.
        String subModel = getIntent().getStringExtra(Config.requestCode);
        if (subModel != null)
        {
            // Throws NumberFormatException if the extra is present but is not a decimal integer.
            return Integer.parseInt(subModel);
        } else
        {
            return defalutSubModel;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 当返回键按下时
        boolean isExit = false;
        // The back key is always consumed. With Config.isExit set it shows the exit alert;
        // otherwise it forwards to SUB_HM. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (Config.isExit)
            {
                Tool.displayExitAlert(context);
            } else
            {
                Tool.forwardTarget(this, SUB_HM);
            }
            isExit = true;
        } else
        {
            isExit = super.onKeyDown(keyCode, event);
        }// if (keyCode == KeyEvent.KEYCODE_BACK)
        return isExit;
    }
}
