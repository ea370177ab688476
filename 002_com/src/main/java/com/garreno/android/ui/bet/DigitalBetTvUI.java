/*
 * Shared base for TV-style number-lottery betting screens. initControls finds and binds the term,
 * result, multiple and chase controls, then wires the play-type, bet and clear buttons. A bet tap
 * checks for a stored user and the bet count before calling the subclass's confirmResult.
 * startShopping, available to subclasses, builds the shopping URL, shows a progress dialog and
 * starts a Net request whose reply arrives on ShoppingHandler. A successful reply writes the new
 * balances into AppData.userData, clears the selection and shows a result dialog. Changes from the
 * multiple and chase controls reach BS_ZH_Handler, which calls setResult.
 */
package com.garreno.android.ui.bet;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.bet.BaseShoppingBean;
import com.garreno.android.data.bet.ShoppingBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.BaseTvUI;
import com.garreno.android.ui.bet.ssq.SsqWaifaTvUI;
import com.garreno.android.ui.control.BetResultTvControl;
import com.garreno.android.ui.control.ChaseTvControl;
import com.garreno.android.ui.control.MultiTvControl;
import com.garreno.android.ui.control.TermTvControl;
import com.garreno.android.ui.user.LoginTVUI;
import com.garreno.android.xmlparser.bet.ShoppingParser;

/**
 * 数字彩电视投注公用父类
 * 
 */
public abstract class DigitalBetTvUI extends BaseTvUI
{

    // 底部投注UI
    protected int combCounts;

    /**
     * 电视投注界面的组件
     */
    protected TermTvControl termControl; // 期次布局和玩法切换

    protected BetResultTvControl touzhuResultView; // 投注参数布局和机选删除

    protected MultiTvControl beishu;

    protected ChaseTvControl chase;

    protected String lotteryId; // 彩种编号

    /**
     * Set while a request is running, and kept set until the result dialog's back button is
     * pressed. startShopping sends nothing while it is non-null.
     */
    private ProgressDialog ShoppingDialog;

    protected BaseShoppingBean baseShoppingBean;

    /**
     * Sent with the bet request as String.valueOf(money).
     */
    protected int money;

    /**
     * Must run after the content view that holds the ids term, betresult, bs and zh has been set;
     * otherwise findViewById returns null and the bind calls fail.
     */
    protected void initControls(String lotteryType)
    {
        lotteryId = lotteryType;
        termControl = (TermTvControl) findViewById(R.id.term);
        termControl.bindLinearLayout(context);
        termControl.getCurrentTerm(lotteryType);
        touzhuResultView = (BetResultTvControl) findViewById(R.id.betresult);
        touzhuResultView.bindLinearLayout(context);

        beishu = (MultiTvControl) findViewById(R.id.bs);
        // The multiple and chase controls share BS_ZH_Handler, so a change in either one
        // recomputes through setResult.
        beishu.bindLinearLayout(context, BS_ZH_Handler);
        chase = (ChaseTvControl) findViewById(R.id.zh);
        chase.bindLinearLayout(context, BS_ZH_Handler);
        // The default minimum bet count is 1. Calling setBtnOnClick again with another value
        // replaces all three listeners.
        setBtnOnClick(1);
    }

    protected void setBtnOnClick(final int minCounts)
    {
        // 玩法选择
        termControl.btnWaifa.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                main.initTabView(SsqWaifaTvUI.class);
            }
        });
        // 立即投注
        touzhuResultView.btnBet.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no stored user the login tab opens instead of the selection being checked.
                if (AppData.userData != null)
                {
                    VerifySelectResult(minCounts);
                } else
                {
                    main.initTabView(LoginTVUI.class);
                }
            }
        });

        // 清除
        touzhuResultView.btnClear.setOnClickListener(new View.OnClickListener()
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
        // With the default minimum of 1, counts from 1 to 10000 are accepted. For example, 0 or
        // 10001 both lead to displayErrorInf.
        if (combCounts >= minCounts && combCounts <= 10000)
        {
            confirmResult();
        } else
        {
            displayErrorInf();
        }
    }

    /* 启动网络连接 */
    protected void startShopping(int multiple, String term,
            String bcTerminusAbstract, int termCount, String passType,
            String content)
    {
        String urlShopping = ShoppingBean.getShoppingURL(term, lotteryId,
                passType, String.valueOf(money), content, multiple,
                bcTerminusAbstract, termCount);
        // Guard: a repeated bet tap while a request is pending or its result dialog is open sends
        // nothing.
        if (ShoppingDialog == null)
        {
            ShoppingDialog = ProgressDialog.show(this, "", this
                    .getString(R.string.connection), true, true);
            ShoppingParser shoppingXmlHandler = new ShoppingParser();
            // 启动通讯模块,向服务器发送请求
            Net shoppingNet = new Net(this, urlShopping, shoppingXmlHandler,
                    ShoppingHandler, 31);
            shoppingNet.start();
        }
    }

    /* 网络获取处理 */
    private Handler ShoppingHandler = new BaseNetHandler(this)
    {
        // Dismisses the progress dialog but keeps the reference, so startShopping stays blocked
        // until the result dialog resets it.
        @Override
        public void handleFirst()
        {
            // 关闭进度框
            ShoppingDialog.dismiss();
        }

        @Override
        public void handleBean(int returnCode, BaseBean bean)
        {
            // 获取通讯消息的处理信息
            switch (returnCode)
            {
            // 获取用户的购彩信息
            case 31:
            {
                // For code 31 the bean is cast to BaseShoppingBean before the result is processed.
                baseShoppingBean = (BaseShoppingBean) bean;
                ShoppingResult();
                break;
            }
            default:
                break;
            }
        } // void handleBean(int returnCode, BaseBean bean)
    };

    /**
     * Codes 111 and 112 from the multiple and chase controls both call setResult. Any other code
     * is ignored.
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
    /* 投注处理结果 */

    private void ShoppingResult()
    {
        String respCode = baseShoppingBean.getRespCode();
        // On success, the freeze amount, history consumption and balance from the reply replace
        // the values in the shared user data.
        if (respCode.equalsIgnoreCase(Config.respCode_ok))
        {
            // 更新用户数据
            AppData.userData
                    .setDongjieYuE(baseShoppingBean.getFreezeAmount());
            AppData.userData.setLishiXF(baseShoppingBean
                    .getHistoryConsumption());
            AppData.userData.setYuE(baseShoppingBean.getBalance());
            // 提示投注结果
            String txt = new StringBuilder(String.valueOf(Config.CaizhongList.get(lotteryId)))
                    .append(baseShoppingBean.getTerm()).append(
                            getString(R.string.detail_qi)).append(",").append(
                            getString(R.string.touzhu_suc)).toString();
            // The selection is cleared before the dialog appears, so the screen is already reset
            // whichever way the user leaves it.
            cleanCacheData();
            showResultDialog(txt);

        } else if (respCode.equalsIgnoreCase(Config.respCode_fail)
                || respCode.equalsIgnoreCase(Config.respCode_logout))
        {
            // Fail and logout codes both show the server's message. Any other code shows no
            // dialog.
            showResultDialog(baseShoppingBean.getRespMesg());
        }
    }

    /* 显示投注结果提示 */
    private void showResultDialog(String txt)
    {
        new AlertDialog.Builder(context).setTitle(R.string.betResult)
                .setMessage(txt).setPositiveButton(R.string.back,
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog,
                                    int whichButton)
                            {
                                // Clearing the field here allows startShopping to send again.
                                ShoppingDialog = null;
                            }
                        }).show();
    }

    /* 由子类具体实现 */
    protected abstract void confirmResult();

    /* 错误提示由子类具体实现 */
    protected abstract void displayErrorInf();

    /* 清空参数 */
    protected abstract void cleanCacheData();

    /* 设置投注参数 */
    protected abstract void setResult();

}
