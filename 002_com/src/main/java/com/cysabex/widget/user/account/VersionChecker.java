/*
 * Asks the upgrade endpoint whether a newer version exists and acts on the answer. Both check
 * methods queue one request on ui.netConnect with a CheckVersionHandler parser. The parsed
 * CheckVersionBean comes back to a Handler as message 0. checkVersion shows a progress dialog and
 * then picks a prompt from isupdate: "1" gives a two-button dialog that opens an external URL, "2"
 * hands off to UpdateManager, and anything else says the app is up to date.
 * checkVersionWithListener shows nothing and passes a "0000" bean to the caller. isUpdateNeeded is
 * a static check based on stored shared data.
 */
package com.cysabex.widget.user.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.download.UpdateManager;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.auth.CheckVersionHandler;
import com.cysabex.widget.user.domain.data.CheckVersionBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.net.NetParam;

public final class VersionChecker
{
    /** UI */
    public BaseUI ui;
    /**
     * Non-null only while a check started by checkVersion is pending; it also blocks a second
     * request.
     */
    private ProgressDialog progressDialog;

    /** 构造函数 */
    public VersionChecker(BaseUI ui)
    {
        this.ui = ui;
    }

    /**
     * 查询版本号(自添加进度条)
     */
    public final void checkVersion()
    {
        // A call made while the progress dialog is showing is ignored, so taps cannot queue
        // duplicate checks.
        if (progressDialog == null || !progressDialog.isShowing())
        {
            Handler handler = new Handler()
            {
                public void handleMessage(Message message)
                {
                    // The dialog is closed on any message before it is inspected, so even a null
                    // or unknown result ends the wait.
                    if (progressDialog != null)
                    {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    switch (message.what)
                    {
                        case 0:
                            final CheckVersionBean checkVersionBean = (CheckVersionBean) message.obj;
                            if (checkVersionBean != null)
                            {
                                // A response code other than "0000" is shown as "already the
                                // latest version".
                                if (checkVersionBean.getRespCode().equalsIgnoreCase("0000"))
                                {
                                    isUpdate(checkVersionBean);
                                } else
                                {
                                    CustomDialog.showConfirm(ui.context, "目前已经是最新版本");
                                }
                            }
                            break;
                    }
                }
            };
            // The dialog is cancelable. Once it is cancelled it is no longer showing, so a new
            // check can start before the old response arrives.
            progressDialog = ProgressDialog.show(ui.context, "", ui.getString(AppResources.StringRes.checkingVersion), true, true);
            String urlPath = UrlBuilder.getUpgradeUrl();
            CheckVersionHandler domain = new CheckVersionHandler();
            // Passes ui.context here, while checkVersionWithListener passes ui itself.
            NetParam param = new NetParam(ui.context, urlPath, domain, handler, 0);
            ui.netConnect.addNet(param);
        }
    }
    
    /** 判断是否需要提示版本升级 */
    public static boolean isUpdateNeeded(Context context, CheckVersionBean checkVersionBean)
    {
        String isUpdate = checkVersionBean.getIsupdate();
        // Example: for isupdate "2" with new version V, V is stored under g_tip_value_new_version.
        // The result is true unless g_tip_key_new_version followed by V holds "1". Any other
        // isupdate returns false and stores nothing.
        if ("1".equals(isUpdate) || "2".equals(isUpdate))
        {
            SharedDataTool.setSharedData(context, "g_tip_value_new_version", checkVersionBean.getNewVersion());
            if (!"1"
                    .equals(SharedDataTool.getSharedData(context, "g_tip_key_new_version" + checkVersionBean.getNewVersion())))
            {
                return true;
            }
        }
        return false;
    }

    /** 判断是否更新 */
    private void isUpdate(final CheckVersionBean checkVersionBean)
    {
        String isUpdate = checkVersionBean.getIsupdate();
        // "1" is a soft prompt: "以后再说" only closes the dialog, and "立即升级" opens updateURL outside
        // the app.
        if ("1".equals(isUpdate))
        {
            final BaseUI baseUI = ui;
            String title = baseUI.getString(AppResources.StringRes.updateTitle);
            String content = checkVersionBean.getFeature();
            final String updateURL = checkVersionBean.getUpdateURL();
            final CustomDialog dialog = new CustomDialog(baseUI, AppResources.StyleResources.customDialogStyle);
            dialog.setTitleAndContent(title, content);
            dialog.setLeftButton("以后再说", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });
            dialog.setRightButton("立即升级", new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    dialog.dismiss();
                    ActivityTool.toOutUrl(baseUI, updateURL);
                }
            });
            dialog.show();
        } else if (isUpdate.equals("2"))
        {
            // "2" hands the feature text, URL and new version to UpdateManager, which builds its
            // own dialog.
            new UpdateManager(ui).showUpdateDialog("版本升级", checkVersionBean.getFeature(),
                                                   checkVersionBean.getUpdateURL(),
                                                   checkVersionBean.getNewVersion());
        } else
        {
            // Any isupdate other than "1" or "2" is shown as already up to date.
            CustomDialog.showConfirm(ui.context, "目前已经是最新版本");
        }
    }

    /**
     * 查询版本号(需监听器)
     */
    public final void checkVersionWithListener(final VersionCheckListener listener)
    {
        // With a null listener, no request is sent.
        if (listener != null)
        {
            Handler handler = new Handler()
            {
                public void handleMessage(Message message)
                {
                    switch (message.what)
                    {
                        case 0:
                            CheckVersionBean checkVersionBean = (CheckVersionBean) message.obj;
                            if (checkVersionBean != null)
                            {
                                if ("0000".equalsIgnoreCase(checkVersionBean.getRespCode()))
                                {
                                    if (listener != null)
                                    {
                                        // Only a "0000" response reaches the listener. A null bean
                                        // or any other code produces no callback.
                                        listener.onHasVerson(checkVersionBean);
                                    }
                                }
                            }
                            break;
                    }
                }

            };
            String urlPath = UrlBuilder.getUpgradeUrl();
            CheckVersionHandler domain = new CheckVersionHandler();
            NetParam param = new NetParam(ui, urlPath, domain, handler, 0);
            ui.netConnect.addNet(param);
        }
    }

    /**
     * 查询版本号监听器
     */
    public static interface VersionCheckListener
    {
        public abstract void onHasVerson(CheckVersionBean checkVersionBean);
    }
    
}
