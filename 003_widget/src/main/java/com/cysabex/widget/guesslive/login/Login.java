/*
 * Sends a login request as soon as it is built. The password is RSA-encrypted when a public key is
 * set. The form body is built and passed through HttpParamTool, then queued on a NetConnect with a
 * LoginParser. The reply goes to the given Handler. The progress-dialog methods are separate, so
 * the caller decides when to show and dismiss it.
 */
package com.cysabex.widget.guesslive.login;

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

public class Login {
    Context context;
    Handler handler;
    ProgressDialog netDialog;

    /**
     * Fields must be set before startLogin, because the request reads context and hands handler to
     * NetParam.
     */
    public Login(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        startLogin();
    }


    private void startLogin() {
        String username = "demo0001";
        String userpwd = "YOUR_PASSWORD";
        System.out.println("startlogin()");

        // Encrypts only when a public key is present; otherwise the password goes into the body
        // unchanged.
        if (StringTool.isNotNull(RsaUtils.RsaPublicKey)) {
            userpwd = RsaUtils.encryptByPublicKey(userpwd, RsaUtils.RsaPublicKey);
        }

        String url = AcpConfig.S_serverURL + "/member/login.do";
        // Two of the values are read from shared data at send time, so they reflect whatever was
        // stored last.
        String data4Post = "agentId=" + AcpConfig.S_agentIdValue + "&account=" + username
                + "&password=" + userpwd
                + "&bdUserId=" + SharedDataTool.getSharedData(context, "baiduuserid") + "&channel=" + SharedDataTool.getSharedData(context, "baiduchannelid");
        // The raw form string is not sent directly; HttpParamTool rebuilds it and that result is
        // what gets posted.
        String postUrl = HttpParamTool.getResultUrl(data4Post, 0);

        LoginParser loginXmlHandler = new LoginParser();
        // The parser fills a LoginBean as the reply is read; the result reaches the caller through
        // handler rather than a return value.
        NetParam loginNet = new NetParam(context, url, postUrl, loginXmlHandler, handler, 1);
        NetConnect connect = new NetConnect();
        connect.addNet(loginNet);
    }

    /**
     * Shows a spinner that the user can cancel; calling it again replaces netDialog without
     * closing the earlier dialog.
     */
    public void showDialog() {
        netDialog = ProgressDialog.show(context, "", "正在加载", true, true);
    }

    /**
     * Clears netDialog after closing it, so a second call does nothing.
     */
    public void dismissDialog() {
        if (netDialog != null && netDialog.isShowing()) {
            netDialog.dismiss();
            netDialog = null;
        }
    }

}
