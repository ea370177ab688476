/*
 * Runs the login flows for the login screen and the extra lookups around it. Each login method
 * builds one ThirdLoginHelper, stores it as the current task and starts it at once. Only login()
 * cancels the task before it, and only when that task is an AccountLogin. The class also opens the
 * register and forgot-password screens, and queries a user's photo data by account through the
 * shared NetConnect. Activity results are passed to WeChatLogin only while a WeChat login is the
 * current task. Most methods cast the stored context to Activity, so it must be one.
 */
package com.cysabex.widget.user.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.cysabex.widget.user.api.listener.LoginListener;
import com.cysabex.widget.user.account.thirdlogin.AccountLogin;
import com.cysabex.widget.user.account.thirdlogin.PasswordResetLogin;
import com.cysabex.widget.user.account.thirdlogin.SocialLogin;
import com.cysabex.widget.user.thirdlogin.ThirdLoginHelper;
import com.cysabex.widget.user.thirdlogin.WeChatLogin;
import com.cysabex.widget.user.thirdlogin.WeiboLogin;
import com.cysabex.widget.user.domain.data.UserHeadBean;
import com.cysabex.widget.user.ui.forgetpassword.ForgetPasswordUI;
import com.cysabex.widget.user.ui.login.LoginUI;
import com.cysabex.widget.user.ui.regis.UserRegisUI;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public final class LoginViewServer
{
	private Context context;
	private NetConnect netConnect;
	private LoginListener userManager;
	/**
	 * Holds only the most recent task. Each login method overwrites it, so an earlier non-account
	 * task is no longer reachable from here.
	 */
	private ThirdLoginHelper currentTask;
	
	public LoginViewServer(Context context, NetConnect netConnect, LoginListener userManager)
	{
		this.context = context;
		this.netConnect = netConnect;
		this.userManager = userManager;
	}

	/** 登录任务 */
	public final void login(String account, String pwd, ProgressBar progressBar)
	{
		// 取消当前的账号登录任务
		cancelCurrentTask();
		
		// The progressBar argument is not passed on to the task.
		currentTask = new AccountLogin(context, netConnect, userManager, account, pwd);
		currentTask.startLogin();
	}
	
	/** Called when the login screen closes: a running account login no longer reports. */
	public final void release()
	{
		cancelCurrentTask();
	}

	/**
	 * Only an AccountLogin can be cancelled here; WeChat, Weibo and the other tasks are left
	 * running.
	 */
	public final void cancelCurrentTask() 
	{
	    if (currentTask != null && currentTask instanceof AccountLogin)
	    {
	        ((AccountLogin) currentTask).cancelLogin();
	    }
	}

	public final void loginOther()
	{
		// Unlike login(), this replaces the current task without cancelling it. The same holds for
		// the three methods below.
		currentTask = new WeChatLogin((Activity) context, netConnect, userManager);
		currentTask.startLogin();
	}
	
	public final void loginWebAccount()
	{
	    currentTask = new WeiboLogin((Activity) context, netConnect, userManager);
	    currentTask.startLogin();
	}
	
	public final void loginAlipay()
	{
		currentTask = new PasswordResetLogin((Activity) context, netConnect, userManager);
		currentTask.startLogin();
	}
	
	public final void loginQq()
	{
        currentTask = new SocialLogin((Activity) context, netConnect, userManager);
        currentTask.startLogin();
	}
	
	/** 注册 */
 	public final void openRegister(LoginUI loginUI) 
 	{
		Intent intent = new Intent(context, UserRegisUI.class);
		DebugLog.logInfo("TO----------regis");
		// The intent is built from this.context, but it is started from loginUI.context with
		// request code 0, so the result returns to the login screen.
		loginUI.context.startActivityForResult(intent, 0);
	}
	
	/** 打开找回密码 */
	public final void openFindPassword(String userName) 
	{
	    Intent intent = new Intent();
	    // userName is put as given, so null or empty values reach ForgetPasswordUI unchanged.
	    intent.putExtra("userName", userName);
		ActivityTool.forwardTarget((Activity) context, ForgetPasswordUI.class, intent);
	}
	
	
    /**
     * 载入个人数据
     * 
     * @param context
     * @param account
     * @param loginViewListener
     */
    public final void queryUserInfo(Context context, final String account,
                                   final LoginViewListener loginViewListener)
    {
    	// If the account is null or empty, no request is made and the listener is never called.
    	if (StringTool.isNotNull(account))
    	{
    		// new Handler() with no Looper binds to the calling thread's Looper, so this must be
    		// called on a thread that has one, such as the main thread.
    		Handler handler = new Handler()
            {
                public void handleMessage(Message message)
                {
                    switch (message.what)
                    {
                        // Matches the request id 1 given to NetParam below.
                        case 1:
                            BaseBean baseBean = (BaseBean) message.obj;
                            try
                            {
                                // On "0000", respMesg is parsed as JSON. type becomes 1 when
                                // photoPath is set, otherwise 2. "6666" yields a bare bean built
                                // from the account. Any other code calls nothing.
                                if ("0000".equals(baseBean.ro.respCode))
                                {
                                    UserHeadBean dataBean = JSON.parseObject(baseBean.respMesg,
                                                                             UserHeadBean.class);
                                    if (dataBean != null)
                                    {
                                        // The queried account replaces whatever userName the
                                        // server returned.
                                        dataBean.userName = account;
                                        if (StringTool.isNotNull(dataBean.photoPath))
                                        {
                                            dataBean.type = 1;
                                        } else
                                        {
                                            dataBean.type = 2;
                                        }
                                        loginViewListener.onUserDataLoaded(dataBean);
                                    }
                                } else if ("6666".equals(baseBean.ro.respCode))
                                {
                                    UserHeadBean dataBean = new UserHeadBean(account,
                                                                             0);
                                    loginViewListener.onUserDataLoaded(dataBean);
                                }
                            } catch (Exception e)
                            {
                                // Any failure, such as a null ro or malformed JSON, is only
                                // printed, and the listener gets no callback.
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            };
            String urlString = AcpConfig.S_serverURL + "/member/queryMemberPhotoByAccount.do";
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("account", account);
            // The account travels inside the URL through HttpParamTool.getResultUrl. NetParam then
            // gets null where a parser is passed elsewhere, so the handler receives a raw
            // BaseBean.
            urlString = HttpParamTool.getResultUrl(urlString, params);
            // This uses the context parameter, which hides the context field of the same name.
            NetParam param = new NetParam(context, urlString, null, handler,
                                          1);
            netConnect.addNet(param);
    	}
    }
    

    /**
     * 界面载入回调
     */
    public static interface LoginViewListener {
        public abstract void onUserDataLoaded(UserHeadBean userHeadBean);
    }

	/** 授权回调 */
	public final void handleActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// WeChatLogin.handleActivityResult is static. It is reached only while the current task is
		// a WeChatLogin, and all other results are ignored.
		if (currentTask instanceof WeChatLogin) {
			WeChatLogin.handleActivityResult(requestCode, resultCode, data);
		}
	}
	
	
}
