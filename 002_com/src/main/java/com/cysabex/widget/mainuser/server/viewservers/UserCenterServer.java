/*
 * Routes the personal-centre menu to its screens and holds the account actions behind that menu.
 * forwardTarget maps a G_UCTARGET_ code to a native screen key, a host screen or a web page.
 * vipTree and showGiftBagDialog gate the member-tree page on the user's degree code.
 * showFreezeExplainDialog explains frozen funds, and logout clears the stored session before
 * calling back through ILoginLogout. Most of the state it touches is static, in AcpConfig,
 * LoginConfig and AppData.
 */
package com.cysabex.widget.mainuser.server.viewservers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.main.control.dialog.CustomDialog;
import com.cysabex.widget.main.control.tool.ControlConfig;
import com.cysabex.widget.main.control.tool.ForwardTargetTool;
import com.cysabex.widget.main.tool.LoginConfig;
import com.cysabex.widget.main.tool.LoginNetConfig;
import com.cysabex.widget.main.ui.about.NoticeUI;
import com.cysabex.widget.mainuser.iserver.ILoginLogout;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.member.util.UserTool;

/**
 * <P>个人中心跳转</P>
 */
public class UserCenterServer {

    //提现
    public final static int G_UCTARGET_USERWITHDRAWAL = 1;
    // 帐户转账
    public final static int G_UCTARGET_ACCOUNTTRANS = 2;
    // 账户查询
    public final static int G_UCTARGET_USERQUERY = 3;

    // 推送设置
    public final static int G_UCTARGET_PUSHSETTING = 4;


    // 信息修改
    public final static int G_UCTARGET_INFOMODIFY = 5;
    /**
     * Opens the screen keyed uikey_user_setlockpattern.
     */
    public final static int G_UCTARGET_SETLOCKPATTERN = 6;

    // 礼品中心
    public final static int G_UCTARGET_GIFTCERTIFICATE = 7;

    // 会员中心
    public final static int G_UCTARGET_USERVIP = 11;

    // 日历
    public final static int G_UCTARGET_CALENDER = 10;

    // 使用兑换码
    public final static int G_UCTARGET_EXCHANGE = 9;

    // 收取彩票
    public final static int G_UCTARGET_SHOUQU = 12;

    // 意见反馈
    public final static int G_UCTARGET_FEEDBACK = 13;

    // 关于
    public final static int G_UCTARGET_ABOUT = 14;

    // 客服在线
    public final static int G_UCTARGET_KFONLINE = 15;

    // 个性化设置
    public final static int G_UCTARGET_USERINFOSETTING = 16;

    //活动中心
    public final static int G_UCTARGET_HUODONG = 17;

    //服务大厅
    public final static int G_UCTARGET_SERVICE = 18;

    /**
     * Sends the user to the login screen via ActivityTool.toLoginUi.
     */
    public final static int G_UCTARGET_LOGIN = 19;

    public final static int G_UCTARGET_CHARGECENTER = 20;//充值

    /**
     * Opens uikey_user_query with selQueryTypeParam "1". The next two codes pass "2" and "3" to
     * the same screen.
     */
    public final static int G_UCTARGET_USERQUERY_DCP = 21;

    public final static int G_UCTARGET_USERQUERY_DKJ = 22;

    public final static int G_UCTARGET_USERQUERY_YZJ = 23;

    /**
     * Opens uikey_find_user_home with the int extra hometype set to 0.
     */
    public final static int G_UCTARGET_FIND_USER_HOME = 24;

    public final static int G_UCTARGET_FIND_MY_BAR = 25;

    public final static int G_UCTARGET_MY_MATCH = 26;

    /**
     * Opens NoticeUI and sets the shared value pushIsHas to "0".
     */
    public final static int G_UCTARGET_NOTICE = 27;

    public final static int G_UCTARGET_MY_JC = 28;//竞猜 我的参赛竞猜页面

    /**
     * Opens uikey_user_query_jy with a pageType that depends on UserTool.isMigrate.
     */
    public final static int G_UCTARGET_JXMX = 29;


    /********************************************************
     ***************************************** 页面跳转
     ********************************************************/
    public static void forwardTarget(Activity activity, int uctarget) {

        // Native screens are started from this derived activity, while the web pages, the NoticeUI
        // jump and the JXMX jump still use the activity that was passed in.
        Activity act = ActivityTool.getDlActivity(activity, 0);

        // Codes with no case, such as 8, and the empty G_UCTARGET_ACCOUNTTRANS case do nothing.
        switch (uctarget) {
            case G_UCTARGET_USERQUERY:
                ActivityTool.forwardTarget(act, "uikey_user_query");
                break;

            case G_UCTARGET_GIFTCERTIFICATE:
                // Raises the shared AcpConfig.S_isReflushMoney flag before opening the page.
                // Withdrawal and the member tree do the same.
                AcpConfig.S_isReflushMoney = true;
                ForwardTargetTool.forwarWebviewUI(activity, "礼品中心", AcpConfig.S_urlCydatix + LoginNetConfig.G_userGiftURL, "");
                break;
            case G_UCTARGET_LOGIN:
                ActivityTool.toLoginUi(act);
                break;
            case G_UCTARGET_USERWITHDRAWAL:
                AcpConfig.S_isReflushMoney = true;
                ForwardTargetTool.forwarWebviewUI(activity, "提现", AcpConfig.S_serverURL + "/transfer/wapdraw.do?hideHead=1", "");
                break;
            case G_UCTARGET_USERVIP:
                ForwardTargetTool.forwarWebviewUI(activity, "会员中心", LoginNetConfig.G_uservipURL, "");
                break;
            case G_UCTARGET_ACCOUNTTRANS:
                break;
            case G_UCTARGET_PUSHSETTING:
                ActivityTool.forwardTarget(act, "uikey_user_push_seting");
                break;
            case G_UCTARGET_SETLOCKPATTERN:
                ActivityTool.forwardTarget(act, "uikey_user_setlockpattern");
                break;
            case G_UCTARGET_INFOMODIFY:
                ActivityTool.forwardTarget(act, "uikey_user_infoModify");
                break;
            case G_UCTARGET_EXCHANGE:
                ForwardTargetTool.forwarWebviewUI(activity, "使用兑换码", AcpConfig.S_urlCydatix + "/t/dhm.do?vt=5", "");
                break;
            case G_UCTARGET_CHARGECENTER:
                ActivityTool.toHostNativeByUikey(act, "uikey_user_charge");
                break;
            case G_UCTARGET_FEEDBACK:
                ActivityTool.toHostNativeByUikey(act, "uikey_fankui");
                break;
            case G_UCTARGET_ABOUT:
                ActivityTool.toHostNativeByUikey(act, "uikey_user_about");
                break;
            case G_UCTARGET_SHOUQU:
                ForwardTargetTool.forwarWebviewUI(activity, "收取彩票", AcpConfig.S_urlCydatix + "/t/weijuju.do?vt=5", "");
                break;

            case G_UCTARGET_CALENDER:
                ActivityTool.toHostNativeByUikey(act, "uikey_user_lottery_calendar");
                break;
            case G_UCTARGET_USERINFOSETTING:
                ActivityTool.toHostNativeByUikey(act, "uikey_user_set");
                break;
            case G_UCTARGET_KFONLINE:
            // Online support and the service hall open the same web page with tag "fwdt".
            case G_UCTARGET_SERVICE:
                ForwardTargetTool.forwarWebviewUI(activity, "服务大厅", AcpConfig.S_urlCydatix + "/info/service/index.do?vt=5", "fwdt");
                break;

            case G_UCTARGET_HUODONG:
                ActivityTool.toWebviewUI(activity, null, new String[][]{{"url", AcpConfig.S_serverURL + ControlConfig.S_huodongUrl}, {"type", "huodong"},});
                break;


            case G_UCTARGET_USERQUERY_DCP:
                ActivityTool.forwardTarget(act, "uikey_user_query", new String[][]{{"selQueryTypeParam", "1"}});
                break;
            case G_UCTARGET_USERQUERY_DKJ:
                ActivityTool.forwardTarget(act, "uikey_user_query", new String[][]{{"selQueryTypeParam", "2"}});
                break;
            case G_UCTARGET_USERQUERY_YZJ:
                ActivityTool.forwardTarget(act, "uikey_user_query", new String[][]{{"selQueryTypeParam", "3"}});
                break;

            case G_UCTARGET_FIND_USER_HOME:
                Intent userIntent = new Intent();
                userIntent.putExtra("hometype", 0);
                ActivityTool.forwardTarget(act, "uikey_find_user_home", userIntent);
                break;
            case G_UCTARGET_FIND_MY_BAR:
                ActivityTool.forwardTarget(act, "uikey_find_my_bar", new String[][]{{"selTabIndex", "0"}});
                break;
            case G_UCTARGET_MY_MATCH:
                ActivityTool.forwardTarget(act, "uikey_match_my_team_ui");
                break;
            case G_UCTARGET_NOTICE:
                // 跳转到消息中心，并把 pushIsHas 置为0 表示没有消息
                ActivityTool.forwardTarget(activity, NoticeUI.class);
                // The flag is written through act, not the activity that started NoticeUI.
                SharedDataTool.setSharedData(act, "pushIsHas", "0");
                break;
            case G_UCTARGET_MY_JC:
                ActivityTool.forwardTarget(act, "uikey_guess_my");
                break;
            case G_UCTARGET_JXMX:
                Intent myIntent = new Intent();
                // pageType is "1" for a migrated user and "0" otherwise.
                if (UserTool.isMigrate()) {
                    myIntent.putExtra("pageType","1");
                }else{
                    myIntent.putExtra("pageType","0");
                }

                ActivityTool.toHostNativeByUikey(activity, "uikey_user_query_jy",myIntent);
                break;

            default:
                break;
        }

    }

    /**
     * Delegates to UserTool.reFlushUserInfo, which calls afterReFlushCallback when it is done.
     */
    public void reFlushMoney(Context context, UserTool.AfterReFlushCallback afterReFlushCallback) {
        UserTool.reFlushUserInfo(context, afterReFlushCallback);
    }

    //判断是否登录，已登录则按会员等级判断是否开启会员树
    public static void vipTree(Activity activity) {
        // A user who is not logged in goes straight to the login screen, so userData is read only
        // in the logged-in branch.
        if (UserTool.isLogin()) {
            String degree = AppData.userData.getDegreeCode();//会员等级
            String trimmedDegree = degree.trim();
            // The degree code is trimmed and parsed as an int. For " 1 " the value is 1, which is
            // below 2, so the gift-bag dialog shows. For "2" or higher the member-tree page opens.
            // A non-numeric code throws NumberFormatException, and a null code throws
            // NullPointerException.
            if (Integer.parseInt(trimmedDegree) < 2) {
                showGiftBagDialog(activity);//等级不足 显示dialog
            } else {//开启会员树 跳转会员树页面
                String url = AcpConfig.S_urlCydatix + "/m/memberTree.do?vt=5";
                String shareTitle = "种发财树，得惊喜啦！";
                String shareText = "来示例彩票和我一起种发财树啦，更多惊喜，更多欢乐，只为你更好的购彩体验。";
                LoginConfig.logInfo("跳转到会员树");
                AcpConfig.S_isReflushMoney = true;
                // The two extra strings are passed as the title and text for sharing, under the
                // "vipTreeShare" tag.
                ForwardTargetTool.forwarWebviewUI(activity, "会员树", url, "vipTreeShare",shareTitle,shareText);
            }
        } else {
            ActivityTool.toLoginUi(activity);//跳转登录
        }
    }

    //会员等级不足提示dialog
    public static void showGiftBagDialog(Context context) {
        final CustomDialog dialog = new CustomDialog(context, R.style.user_custom_dialog);// 创建自定义样式dialog
        dialog.bindGifBagPopLayout();
        // The content view is looked up after bindGifBagPopLayout, so the id is found in whatever
        // layout that call binds.
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_vipTree_content);
        tv_content.setText("您好，会员等级V1以上用户才能开启此礼包");
        dialog.setLeftButton(context.getString(R.string.user_bd_filter_OK), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping outside the dialog also closes it, as well as the single left button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 冻结资金说明
     */
    public void showFreezeExplainDialog(Context context, View v) {
        // Inflated with a null parent. The PopupWindow then makes the view fill the whole screen.
        View view = LayoutInflater.from(context).inflate(R.layout.user_dialog_onebtn, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView tvInfo = (TextView) view.findViewById(R.id.tvInfo);
        tvInfo.setText("当您进行购彩或提现后，我们不会直接从您账户扣除此部分的金额，而是先冻结，直到成功打印彩票或成功提现后才扣除。如果出票失败或提现失败，冻结的资金将返还到您账户上。");

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("冻结资金");

        TextView tvRight = (TextView) view.findViewById(R.id.tvRight);
        ((View) tvRight.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.setFocusable(true);
        // A non-null background and the focusable flag let the popup take the back key and outside
        // touches.
        pop.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        // v only supplies the window. The popup sits at the top-left corner with zero offset, and
        // because it fills the screen it covers everything.
        pop.showAtLocation(v, Gravity.LEFT | Gravity.TOP, 0, 0);
    }

    /**
     * Ends the session in a fixed order. It broadcasts intent_loginout, then drops
     * AppData.userData, the saved password and the third-party login id and type. It then blanks
     * the static name, number and phone, clears both login-source flags, calls back, and last
     * deletes the webview cache.
     */
    public static void logout(Context context, ILoginLogout iLoginLogout) {
        LocalLocalReceiverTool.notifyegisMsg(context, "intent_loginout");
        // After this, AppData.userData is null, so code that reads it must first check
        // UserTool.isLogin, as vipTree does.
        AppData.userData = null;
        UserTool.setUserPwd(context, "");
        UserTool.setThirdLoginId(context, "");
        UserTool.setThirdLoginType(context,"");
        LoginConfig.S_username = "";
        LoginConfig.S_userno = "";
        LoginConfig.S_userphone = "";
        AcpConfig.S_isThirdlogin = false;
        AcpConfig.S_isalipaylogin = false;
        // The callback runs before the webview cache is deleted, and iLoginLogout must not be null
        // or logout throws before the cache is cleared.
        iLoginLogout.logoutSucceed();
        ActivityTool.deleteWebviewCache(context);
    }
}
