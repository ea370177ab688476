/*
 * Sends the login request as soon as an instance is built. startLogin builds a POST body from the
 * account, the password (RSA-encrypted when a public key is set) and two values read from shared
 * data. It queues the request on NetConnect, with LoginParser to read the reply and the caller's
 * Handler to receive it under flag 1.
 */
package com.example.query;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.sign.RsaUtils;

/**
 * 用户登录
 */
public class Login {

    ProgressDialog netDialog;// 网络请求加载对话框

    Context context;

    Handler handler;

    public Login(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

        startLogin();
    }

    private void startLogin() {
        // 验证登录信息
        String username = "demo_user",
                userpwd = "PASSWORD_PLACEHOLDER";
        // 是否要加密密码
        String pwdRsa = userpwd;
        // With an empty public key, the password is sent unencrypted.
        if (StringTool.isNotNull(RsaUtils.RsaPublicKey)) {
            pwdRsa = RsaUtils.encryptByPublicKey(userpwd, RsaUtils.RsaPublicKey);
        }
        String urlStr = AcpConfig.S_serverURL + "/member/login.do";
        String postStr = "agentId=" + AcpConfig.S_agentIdValue + "&account="
                + username + "&password=" + pwdRsa + "&bdUserId="
                + SharedDataTool.getSharedData(context, "baiduuserid")
                + "&channel="
                + SharedDataTool.getSharedData(context, "baiduchannelid");
        postStr = HttpParamTool.getResultUrl(postStr, 0);
        // This local shadows the field, which is why this.handler is used below for the caller's
        // Handler.
        LoginParser handler = new LoginParser();
        // Flag 1 is the netFlag that MainActivity's loginHandler treats as a login reply.
        NetParam na = new NetParam(context, urlStr, postStr, handler,
                this.handler, 1);
        NetConnect nc = new NetConnect();
        nc.addNet(na);

    }

    /**
     * 显示Loading
     */
    public void showDialog() {
        // The dialog is indeterminate and cancelable, and the reference is kept so dismissDialog
        // can close it.
        netDialog = ProgressDialog.show(context, "", "正在加载", true, true);
    }

    /**
     * 隐藏Loading
     */
    public void dismissDialog() {
        if (netDialog != null && netDialog.isShowing()) {
            // Nulling the field makes later calls do nothing until showDialog runs again.
            netDialog.dismiss();
            netDialog = null;
        }
    }
}
