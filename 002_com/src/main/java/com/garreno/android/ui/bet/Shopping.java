/*
 * Base Activity that places a lottery bet over the network and routes the user according to the
 * result. Each of the three startShopping overloads builds a different shopping URL with
 * ShoppingBean from the caller's values plus the money field, and hands it to shoppingLaunched.
 * shoppingLaunched shows a progress dialog and starts a Net request with code 31. ShoppingHandler
 * closes the dialog and passes the parsed bean to ShoppingResult. On success it updates
 * AppData.userData and opens a success screen chosen by lottery type; on failure or logout it
 * shows a dialog offering recharge or re-login. getVectorStr and replaceSelect are public string
 * helpers for building bet content.
 */
package com.garreno.android.ui.bet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.bet.BaseShoppingBean;
import com.garreno.android.data.bet.ShoppingBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.DesktopUI;
import com.garreno.android.ui.user.money.ChargeCenterUI;
import com.garreno.android.ui.user.operator.LoginUI;
import com.garreno.android.xmlparser.bet.ShoppingParser;

import java.util.ArrayList;
import java.util.Vector;

public class Shopping extends Activity {

    /** 投注启动框 */
    private ProgressDialog ShoppingDialog = null;

    /** 网络投注数据 */
    protected BaseShoppingBean baseShoppingBean;

    /** 投注号码 */
    protected String content;

    /** 彩种值 */
    private String lotteryValue;

    /** 投注金额 */
    protected int money = 0;

    /** 投注注数 */
    protected int combCounts = 0;

    /** 投注倍数 */
    protected int multiple;

    /** 投注期数 */
    protected int termCount;

    /**
     * 投注接口1调用
     * 
     * @param lotteryType
     *            彩种类型
     * @param multiple
     *            投注倍数
     * @param term
     *            期号
     * @param bcInfo
     *            扩展信息
     * @param termCount
     *            期数
     * @param passType
     *            玩法类型
     * @param content
     *            投注内容
     */
    protected void startShopping(String lotteryType, int multiple,
            String term, String bcInfo, int termCount, String passType,
            String content) {
        // money must be set before the call; it is sent as a decimal string, so 4 becomes "4".
        String shoppingURL = ShoppingBean.getShoppingURL(term, lotteryType,
                passType, String.valueOf(money), content, multiple, bcInfo,
                termCount);
        shoppingLaunched(shoppingURL, lotteryType);
    }

    /**
     * 投注接口2调用
     * 
     * @param lotteryType
     *            彩种类型
     * @param multiple
     *            投注倍数
     * @param term
     *            期号
     * @param passType
     *            过关方式
     * @param content
     *            投注内容
     */
    protected void startShopping(String lotteryType, int multiple,
            String term, String passType, String content) {
        // Uses getShoppingBDURL, which takes no extension info or term count.
        String shoppingURL = ShoppingBean.getShoppingBDURL(term, lotteryType,
                passType, String.valueOf(money), content, multiple);
        shoppingLaunched(shoppingURL, lotteryType);
    }

    /**
     * 投注接口3调用
     * 
     * @param lotteryType
     *            彩种类型
     * @param multiple
     *            投注倍数
     * @param term
     *            期号
     * @param passType
     *            过关方式
     * @param content
     *            投注内容
     * @param newtime
     *            扩展信息
     */
    protected void startShopping(String lotteryType, int multiple,
            String term, String passType, String content, String newtime) {
        // Uses getShoppingJCZQURL and adds the newtime value.
        String shoppingURL = ShoppingBean.getShoppingJCZQURL(term, lotteryType,
                passType, String.valueOf(money), content, multiple, newtime);
        shoppingLaunched(shoppingURL, lotteryType);
    }

    /**
     * 启动网络连接
     * 
     * @param iShoppingUrl
     *            接口Url
     * @param iLotteryType
     *            彩种类型
     */

    private void shoppingLaunched(String iShoppingUrl, String iLotteryType) {
        // A non-null ShoppingDialog blocks a second request. It is cleared when the request
        // returns.
        if (ShoppingDialog == null) {
            ShoppingDialog = ProgressDialog.show(this, "", this
                    .getString(R.string.connection), true, true);
            // The lottery type is recorded only when a request is actually sent, so
            // ShoppingSuccess reports the type of the pending request.
            lotteryValue = iLotteryType;
            ShoppingParser shoppingXmlHandler = new ShoppingParser();
            // 启动通讯模块,向服务器发送请求
            Net shoppingNet = new Net(this, iShoppingUrl,
                    shoppingXmlHandler, ShoppingHandler, 31);
            shoppingNet.start();
        }
    }

    /* 网络获取处理 */

    private Handler ShoppingHandler = new BaseNetHandler(this) {
        @Override
        public void handleFirst() {
            // 关闭进度框
            if (ShoppingDialog != null) {
                ShoppingDialog.dismiss();
                ShoppingDialog = null;
            }
        }

        @Override
        public void handleBean(int returnCode, BaseBean bean) {
            // 获取通讯消息的处理信息
            switch (returnCode) {
            // 获取用户的购彩信息
            case 31: {
                // For code 31 the bean is cast to BaseShoppingBean.
                baseShoppingBean = (BaseShoppingBean) bean;
                ShoppingResult();
                break;
            }
            default:
                break;
            }
        } // void handleBean(int returnCode, BaseBean bean)
    };

    /* 投注处理结果 */

    private void ShoppingResult() {
        // Response codes other than ok, fail and logout produce no screen or dialog.
        String respCode = baseShoppingBean.getRespCode();
        // 成功
        if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
            // 调用投注成功页面
            AppData.userData.setDongjieYuE(baseShoppingBean.getFreezeAmount());
            AppData.userData.setLishiXF(baseShoppingBean
                    .getHistoryConsumption());
            AppData.userData.setYuE(baseShoppingBean.getBalance());
            ShoppingSuccess();
        } else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
            // 信息返回失败
            String btnStr = getString(R.string.charge);
            // A failure whose message contains the R.string.chaoshi text offers re-login instead
            // of recharge. The label chosen here is the only thing that decides the negative
            // button's action.
            if (baseShoppingBean.getRespMesg()
                    .contains(getString(R.string.chaoshi))) {
                btnStr = getString(R.string.relogin);
            }
            UserDataFaileDialog(btnStr);
        } else if (respCode.equalsIgnoreCase(Config.respCode_logout)) {
            // 需要重新登录
            String btnStr = getString(R.string.relogin);
            UserDataFaileDialog(btnStr);
        }
    }

    /* 显示投注成功 */
    private void ShoppingSuccess() {
        // The order must match ShoopingSuccess.getData and the sports screen: the lottery value at
        // index 0, then the term processed by Tool.dealTerm.
        ArrayList<String> inputValues = new ArrayList<String>();
        inputValues.add(lotteryValue);
        inputValues.add(Tool.dealTerm(baseShoppingBean.getTerm()));
        // 竞彩、足彩、十一选五等彩种使用体彩投注成功界面
        if (lotteryValue.equalsIgnoreCase(Config.LC)
                || lotteryValue.equalsIgnoreCase(Config.LCDXF)
                || lotteryValue.equalsIgnoreCase(Config.LCRFSF)
                || lotteryValue.equalsIgnoreCase(Config.LCSF)
                || lotteryValue.equalsIgnoreCase(Config.JCZQSPF)
                || lotteryValue.equalsIgnoreCase(Config.GDX115)
                || lotteryValue.equalsIgnoreCase(Config.X115)
                || lotteryValue.equalsIgnoreCase(Config.R9)
                || lotteryValue.equalsIgnoreCase(Config.SF14)
                || lotteryValue.equalsIgnoreCase(Config.DCSFP)) {
            // The listed types are compared without regard to case and open
            // SportsLotteryShoopingSuccess under SSP_RESULT. All other types use ShoopingSuccess.
            Tool.forwardTarget(this, SportsLotteryShoopingSuccess.class,
                    SportsLotteryShoopingSuccess.SSP_RESULT, inputValues);
        } else {
            Tool.forwardTarget(this, ShoopingSuccess.class,
                    ShoopingSuccess.Shooping_RESULT, inputValues);
        }
    }

    /* 显示用户投过数据失败提示 */
    private void UserDataFaileDialog(final String btnTxt) {
        new AlertDialog.Builder(this).setTitle(R.string.betResult).setMessage(
                baseShoppingBean.getRespMesg()).setPositiveButton(
                R.string.back, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ShoppingDialog = null;
                    }
                })
                .setNegativeButton(btnTxt,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                                // The action is chosen by comparing the button text with the
                                // relogin string. Any other label opens the charge center.
                                if (btnTxt
                                        .equalsIgnoreCase(getString(R.string.relogin))) {
                                    // 表示重新登录
                                    Tool.forwardTarget(Shopping.this,
                                            DesktopUI.requestCode, "lotterytype",
                                            LoginUI.class);
                                } else {
                                    // 充值
                                    Tool.forwardTarget(Shopping.this,
                                            ChargeCenterUI.class);
                                }
                            }
                        }).create().show();
    }

    /**
     * 数组转化为字符串（元素之间以逗号分隔）
     * 
     * @param vector
     *            需转化的数组
     * @param index
     *            取数组元素之始下标
     * @return 组装后的字符串
     */
    public String getVectorStr(Vector<String> vector, int index) {
        // Example: elements "01", "05", "09" with index 1 give "05,09". An index at or past the
        // size gives "".
        StringBuilder sb = new StringBuilder();
        int len = vector.size();
        for (int i = index; i < len; i++) {

            sb.append(vector.elementAt(i) + ",");
        }
        // The length check stops deleteCharAt(-1) when nothing was appended.
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1); // 移除最后一个,
        return sb.toString();
    }

    /**
     * 对选中内容进行替换
     * 
     * @param selectStr
     *            选中号码
     * @return 替换之后号码
     */

    public String replaceSelect(String selectStr) {
        // Example: "3,1" becomes "[3,1]" and then "[" + sheng + "," + ping + "]". The replacements
        // run in the order 3, 0, 1, so any of those digits inside an earlier replacement string
        // would also be replaced.
        selectStr = "[" + selectStr + "]";
        if (selectStr.contains("3"))
            selectStr = selectStr.replace("3", getString(R.string.sheng));
        if (selectStr.contains("0"))
            selectStr = selectStr.replace("0", getString(R.string.fu));
        if (selectStr.contains("1"))
            selectStr = selectStr.replace("1", getString(R.string.ping));
        return selectStr;
    }

}
