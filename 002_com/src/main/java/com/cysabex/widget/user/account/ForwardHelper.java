/*
 * Turns a numeric feature code into a jump to a user-center screen, and logs the user out. forward
 * switches on the code. Most codes open a native screen through ActivityTool, either by class or
 * by a "uikey_" key, and a few pass extra parameters. Others open a web page through
 * InfoPageLauncher or ActivityTool.toWebviewUI. Some cases also set a global flag or stored value.
 * logout clears login state in a fixed order: broadcast first, then memory and storage, then the
 * listener, then the web view cache.
 */
package com.cysabex.widget.user.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cysabex.widget.security.SetLockPatternUI;
import com.cysabex.widget.control.state.UrlConfig2;
import com.cysabex.widget.user.api.listener.LogoutListener;
import com.cysabex.widget.user.control.web.InfoPageLauncher;
import com.cysabex.widget.user.control.url.LoginConfig2;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.ui.usercenter.calendar.CalendarActivity;
import com.cysabex.widget.user.ui.usercenter.others.AboutusUI;
import com.cysabex.widget.user.ui.usercenter.others.AccountTransUI;
import com.cysabex.widget.user.ui.usercenter.others.AppSettingUI;
import com.cysabex.widget.user.ui.usercenter.others.FeedBackUI;
import com.cysabex.widget.user.ui.usercenter.others.InfoModifyUI;
import com.cysabex.widget.user.ui.usercenter.others.SettingUI;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.member.util.UserTool;

/**
 * 跳转辅助类
 */
public final class ForwardHelper
{

    /** 按功能编号跳转到用户中心的对应页面 */
    public static void forward(Activity activity, int position)
    {
        // Codes with no case here, such as 0, 2, 8 or anything above 29, fall through the switch
        // and do nothing.
        switch (position)
        {
        case 1:
        	// Cases 1 and 7 are the only ones that raise the shared S_isReflushMoney flag, and
        	// they do it before the page opens.
        	AcpConfig.S_isReflushMoney = true;
        	// The full page URL is the S_serverURL base plus a fixed path with hideHead=1. The
        	// last argument is empty here, while cases 15 and 18 pass "fwdt".
        	InfoPageLauncher.open(activity, "提现", AcpConfig.S_serverURL + "/transfer/wapdraw.do?hideHead=1", "");
            break;
        case 3:
            ActivityTool.forwardTarget(activity, "uikey_user_query");
            break;
        case 4:
            ActivityTool.forwardTarget(activity, SettingUI.class);
        	break;
        case 5:
            ActivityTool.forwardTarget(activity, InfoModifyUI.class);
            break;
        case 6:
            ActivityTool.forwardTarget(activity, SetLockPatternUI.class);
            break;
        case 7:
        	AcpConfig.S_isReflushMoney = true;
            InfoPageLauncher.open(activity, "礼品中心", AcpConfig.S_urlCydatix + UrlBuilder.giftCenterUrl, "");
            break;
        case 9:
            InfoPageLauncher.open(activity, "使用兑换码", AcpConfig.S_urlCydatix + "/t/dhm.do?vt=5", "");
            break;
        case 10:  
        	ActivityTool.forwardTarget(activity, CalendarActivity.class);
            break;
        case 11:
            // vipCenterUrl is used as it stands, with no S_urlCydatix or S_serverURL prefix,
            // unlike the other web cases.
            InfoPageLauncher.open(activity, "会员中心", UrlBuilder.vipCenterUrl, "");
            break;
        case 12:
        	InfoPageLauncher.open(activity, "收取彩票", AcpConfig.S_urlCydatix + "/t/weijuju.do?vt=5", "");
        	break;
        case 13:
            ActivityTool.forwardTarget(activity, FeedBackUI.class);
            break;
        case 14:
            ActivityTool.forwardTarget(activity, AboutusUI.class);
            break;
        // Codes 15 and 18 share one target.
        case 15:
        case 18:
            InfoPageLauncher.open(activity, "服务大厅", AcpConfig.S_urlCydatix + "/info/service/index.do?vt=5", "fwdt");
        	break;
        case 16:
            ActivityTool.forwardTarget(activity, AppSettingUI.class);
        	break;
        case 17:
            // Parameters go in as key/value pairs in two-element arrays: url is S_serverURL plus
            // UrlConfig2.cyAwardUrl, and type is "huodong".
            ActivityTool.toWebviewUI(activity, null,
                                     new String[] {
                                         "url",
                                         AcpConfig.S_serverURL + UrlConfig2.cyAwardUrl }, new String[] {
                                         "type", "huodong" });
            break;
        case 19:
            ActivityTool.toLoginUi(activity);
            break;
        case 20:// 我要充值
        	ActivityTool.toHostNativeByUikey(activity, "uikey_user_charge");// 打开充值首页
        	break;
        case 21: 
        	// Cases 21 to 23 open the same uikey_user_query target as case 3, but they preselect
        	// the query type with selQueryTypeParam 1, 2 or 3. Case 3 passes no parameter.
        	ActivityTool.forwardTarget(activity, "uikey_user_query", new String[][]{{"selQueryTypeParam", "1"}});
        	break;
        case 22: 
        	ActivityTool.forwardTarget(activity, "uikey_user_query", new String[][]{{"selQueryTypeParam", "2"}});
        	break;
        case 23: 
        	ActivityTool.forwardTarget(activity, "uikey_user_query", new String[][]{{"selQueryTypeParam", "3"}});
        	break;
        case 24:
        	// This case passes its extra through an Intent instead of a String[][] array; hometype
        	// is the int 0, not a string.
        	Intent userDataIntent = new Intent();
        	userDataIntent.putExtra("hometype", 0);
        	ActivityTool.forwardTarget(activity, "uikey_find_user_home", userDataIntent);
        	break;
        case 25:
        	ActivityTool.forwardTarget(activity, "uikey_find_my_bar", new String[][]{{"selTabIndex", "0"}});
        	break;
        case 26: 
        	ActivityTool.forwardTarget(activity, "uikey_match_my_team_ui");
        	break;
        case 27: // 查看通知
        	ActivityTool.forwardTarget(activity, "uikey_user_notice");
            // The stored "pushIsHas" value is reset to "0" right after the notice screen is
            // requested.
            SharedDataTool.setSharedData(activity, "pushIsHas", "0");
        	break;
        case 28:
        	ActivityTool.forwardTarget(activity, "uikey_guess_my");
        	break;
        case 29:// 帐户迁移
       		// One screen serves both states. UserTool.isMigrate picks pageType "1" (migration
       		// done) or "0".
       		if(UserTool.isMigrate()){
       			ActivityTool.forwardTarget(activity, AccountTransUI.class, new String[][]{{"pageType", "1"}});// 已完成帐户迁移
    		}else{
    			ActivityTool.forwardTarget(activity, AccountTransUI.class, new String[][]{{"pageType", "0"}});
    		}
        	break;
        }
    }

    /** 退出登录 */
    public static void logout(Context context, LogoutListener listener)
    {
        // 广播通知退出
        LocalLocalReceiverTool.notifyegisMsg(context, "intent_loginout");
        // The in-memory user is dropped only after the "intent_loginout" broadcast has been sent.
        AppData.userData = null;
        // 移除登录密码
        UserTool.setUserPwd(context, "");
        // 移除登录第三方ID
        UserTool.setThirdLoginId(context, "");
        // 移除登录第三方类型
        UserTool.setThirdLoginType(context, "");
        // The static LoginConfig2 copies are cleared as well as the stored values set through
        // UserTool just above.
        LoginConfig2.userPwd = "";
        LoginConfig2.thirdLoginId = "";
        LoginConfig2.thirdLoginType = "";
        AcpConfig.S_isThirdlogin = false;
        // 注销支付宝登录
        AcpConfig.S_isalipaylogin = false;
        // If listener is null, this throws after all login state is already cleared, and the web
        // view cache is then not deleted.
        listener.logoutSucceed();
        ActivityTool.deleteWebviewCache(context);
    }
}
