/*
 * Shared base Activity for single-ticket number-lottery betting screens. initView, or initViewssc
 * for a variant whose current term is fetched with a second type value, finds the term, result,
 * menu, multiple and chase controls and binds them to the lottery type. setClickListener then
 * wires the bet and reset buttons. A bet tap goes to login when no user is stored; otherwise it
 * checks the bet count and hands off to the subclass's confirmResult or displayErrorInf. Changes
 * in the multiple and chase controls arrive on BS_ZH_Handler and trigger setResult.
 */
package com.garreno.android.ui.bet;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cysabex.main.R;
import com.garreno.android.data.AppData;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.control.ChaseControl;
import com.garreno.android.ui.control.GCMenuControl;
import com.garreno.android.ui.control.MultiControl;
import com.garreno.android.ui.control.TermControl;
import com.garreno.android.ui.control.TouZhuResultControl;
import com.garreno.android.ui.user.operator.LoginUI;

/**
 * UIProgram 底彩单式投注公用父类
 * 
 * 
 */
public abstract class DigitalBetUI extends Activity

{

    // 中部布局
    protected GCMenuControl gcMenu;

    // 底部投注UI

    protected int money;

    /**
     * Number of bet combinations, maintained by subclasses and checked against the minimum and the
     * 10000 limit when the bet button is tapped.
     */
    protected int combCounts;

    protected TermControl termControl;

    protected MultiControl beishu;

    protected ChaseControl chase;

    protected TouZhuResultControl touzhuResultView;

    protected Activity activity;

    /* 初始化控件 */
    protected void initView(String lotteryType)
    {
        // activity is the context passed to every control and used to forward to login.
        activity = this;

        termControl = (TermControl) findViewById(R.id.term);
        termControl.bindLinearLayout(activity);
        termControl.getCurrentTerm(lotteryType);
        touzhuResultView = (TouZhuResultControl) findViewById(R.id.tzResult);
        touzhuResultView.bindLinearLayout(activity);
        gcMenu = (GCMenuControl) findViewById(R.id.gcmenu);
        gcMenu.bindLinearLayout(lotteryType);
        beishu = (MultiControl) findViewById(R.id.bs);
        // The multiple and chase controls share BS_ZH_Handler, so a change in either one leads to
        // setResult.
        beishu.bindLinearLayout(activity, BS_ZH_Handler, lotteryType);
        chase = (ChaseControl) findViewById(R.id.zh);
        chase.bindLinearLayout(activity, BS_ZH_Handler, lotteryType);
    }

    /* 初始化控件 */
    protected void initViewssc(String lotteryType, String sscLotteryType)
    {
        // Same as initView, except that the current term is fetched with getsscCurrentTerm using
        // both type values.
        activity = this;
        termControl = (TermControl) findViewById(R.id.term);
        termControl.bindLinearLayout(activity);
        termControl.getsscCurrentTerm(lotteryType, sscLotteryType);
        touzhuResultView = (TouZhuResultControl) findViewById(R.id.tzResult);
        touzhuResultView.bindLinearLayout(activity);
        gcMenu = (GCMenuControl) findViewById(R.id.gcmenu);
        gcMenu.bindLinearLayout(lotteryType);
        beishu = (MultiControl) findViewById(R.id.bs);
        beishu.bindLinearLayout(activity, BS_ZH_Handler, lotteryType);
        chase = (ChaseControl) findViewById(R.id.zh);
        chase.bindLinearLayout(activity, BS_ZH_Handler, lotteryType);
    }

    /* 绑定按钮响应事件 */
    protected void setClickListener(final String lotteryType, final int minCounts)
    {
        // 立即投注
        gcMenu.bettingBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // 未登录则去登录，否则验证选号
                if (AppData.userData == null)
                {
                    // Passes lotteryType to LoginUI under the key lotterytype. No selection check
                    // runs on this path.
                    Tool.forwardTarget(activity, lotteryType, "lotterytype", LoginUI.class);
                    return;
                } else
                {
                    VerifySelectResult(minCounts);
                }

            }
        });

        // 重置
        gcMenu.resetBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cleanCacheData();
            }

        });
    }

    /* 验证用户选中号码是否符合要求 */
    private void VerifySelectResult(int minCounts)
    {
        // For example, with minCounts 2 a count of 1 shows the error, while a count of 2 to 10000
        // reaches confirmResult.
        if (combCounts >= minCounts && combCounts <= 10000)
        {
            confirmResult();
        } else
        {
            displayErrorInf();
        }
    }

    /**
     * Created when the activity object is constructed, so the Handler binds to that thread's
     * Looper. Codes 111 and 112 both call setResult.
     */
    private Handler BS_ZH_Handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            { // 由子类具体实现
            case 111:
                setResult();
                break;
            case 112:
                setResult();
                break;
            default:
                break;
            }
        }
    };

    /* 由子类具体实现 */
    protected abstract void confirmResult();

    /* 错误提示由子类具体实现 */
    protected abstract void displayErrorInf();

    /* 清空参数 */
    protected abstract void cleanCacheData();

    /* 设置投注参数 */
    protected abstract void setResult();

}
