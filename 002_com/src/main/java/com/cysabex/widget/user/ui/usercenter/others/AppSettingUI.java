/*
 * Settings screen that shows the signed-in account and a menu of rows that open other screens
 * through ForwardHelper with numeric targets or act directly. On create it builds a VersionChecker
 * and starts a check, and the result arrives in onHasVerson, which sets the new-version marker.
 * Each onResume reloads the name, head image and exit row from the login state, so changes made on
 * other screens show on return. Changing the head picks an image from the gallery or camera, and
 * onActivityResult resolves its path, rejects files over 10 MB and passes the path to
 * CilpCircleHeadImgUI under the extra "headImg". Logging out calls back logoutSucceed, which
 * closes the screen.
 */
package com.cysabex.widget.user.ui.usercenter.others;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.api.listener.LogoutListener;
import com.cysabex.widget.user.account.ForwardHelper;
import com.cysabex.widget.user.account.VersionChecker;
import com.cysabex.widget.user.domain.data.CheckVersionBean;
import com.cysabex.widget.user.domain.data.StringArrayHolder;
import com.cysabex.widget.user.view.AccountSelectPopup;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.ImageDealTool;
import com.velteren.member.util.UserTool;

import java.io.File;

public class AppSettingUI extends BaseUI implements LogoutListener,VersionChecker.VersionCheckListener{

    private ImageView ivNewVersion;
    private ImageView ivMyHead;
    private TextView tvUserName;
    private View viewExit;

    /**
     * Created in onCreate before initView runs, because the check-version click handler and the
     * first check both depend on it.
     */
    private VersionChecker setServer;

    private boolean isUploading = false;//标识是否正在上传头像

    /**
     * Limit in bytes, 10 * 1024 * 1024 = 10,485,760, compared directly against File.length() in
     * onActivityResult.
     */
    private final int MAX_FILE_SIZE = 10 * 1024 * 1024;//上传图片最大值10M

    /**
     * The two request codes must differ, since onActivityResult uses them alone to tell a gallery
     * result from a camera result.
     */
    private final int NATIVE_PIC_REQUEST_CODE = 10;//从相册选取图片
    private final int CAPTURE_PIC_REQUEST_CODE = 11;//拍照选取图片
    /**
     * Set when the camera is launched and read back in onActivityResult, because the camera result
     * is located through this file rather than through the returned intent; null when no target
     * path was produced.
     */
    private File captureImgfile;//拍照的头像图片临时存储

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.ui_app_setting);
        setServer = new VersionChecker(this);
        // initView must run before the check starts, because onHasVerson writes to ivNewVersion,
        // which would still be null if the result came back earlier.
        initView();
        setServer.checkVersionWithListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from login, account or head-cropping screens shows
        // the current name and head without extra wiring.
        if (UserTool.isLogin()){
            tvUserName.setText(AppData.userData.getAccount());
            loadUserHead();
            // The exit row is shown only while logged in, so logout is offered only when there is
            // a session to end.
            viewExit.setVisibility(View.VISIBLE);
        }else {
            tvUserName.setText("");
            ivMyHead.setImageResource(AppResources.DrawableRes.user_head_default);
            viewExit.setVisibility(View.GONE);
        }
    }

    /**
     * 加载用户头像
     */
    private void loadUserHead(){
        // Guards against being called before initView has looked up the view.
        if (ivMyHead != null){
            DebugLog.logInfo(" photoPath:" + AppData.userData.photoPath +"");
            // A remote load is attempted only when a photo path is stored; the default drawable is
            // also passed as the placeholder for that load.
            if (StringTool.isNotNull(AppData.userData.photoPath)){
                UserTool.getUserHeadBitmap(this,ivMyHead, AppResources.DrawableRes.user_head_default);
            }else {
                ivMyHead.setImageResource(AppResources.DrawableRes.user_head_default);
            }
        }
    }

    /**
     * 从相册选取图片
     */
    private void selectNativeImg(){
        ImageDealTool.selectNativeImg(context, NATIVE_PIC_REQUEST_CODE);
    }

    /**
     * 拍照选取图片
     */
    private void selectCaptureImg(){
        String filePath = ImageDealTool.selectCaptureImg(context, CAPTURE_PIC_REQUEST_CODE);
        // An empty path from ImageDealTool leaves captureImgfile null, which the result handler
        // treats as no image.
        captureImgfile = StringTool.isNotNull(filePath) ? new File(filePath) : null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored without any message.
        if (Activity.RESULT_OK == resultCode){
            // Starts empty so an unrecognised request code, or a missing camera file, falls
            // through to the path-error toast below.
            String imgPath = "";
            if (NATIVE_PIC_REQUEST_CODE == requestCode){//从相册选取图片
                Uri uri = data.getData();
                // The gallery returns a content Uri, which ImageDealTool resolves to a file path
                // so its size can be checked and passed on.
                imgPath = ImageDealTool.getRealFilePath(context,uri);
            }else if (CAPTURE_PIC_REQUEST_CODE == requestCode){//拍照选取图片
                // Checks that the file exists because an OK result alone does not prove the camera
                // wrote to the prepared path.
                if (captureImgfile != null && captureImgfile.exists()){
                    imgPath = captureImgfile.getAbsolutePath();
                }

            }
            if (StringTool.isNull(imgPath)){
                UiTool.DisplayToast(context, "获取图片路径异常，请您重试");
                return;
            }

            // Example: a 12 MB file is 12,582,912 bytes, above 10,485,760, so it is rejected;
            // anything at or below the limit goes on to cropping.
            if(new File(imgPath).length() > MAX_FILE_SIZE){
                UiTool.DisplayToast(context, "图片大小不能超过10M，请您重试");
            }else {
                Intent intent = new Intent();
                // The key "headImg" must match the extra that CilpCircleHeadImgUI reads in
                // getIntents.
                intent.putExtra("headImg", imgPath);
                ActivityTool.forwardTarget(context, CilpCircleHeadImgUI.class, intent);
            }
        }
    }

    private void initView() {
        ivNewVersion = (ImageView) findViewById(AppResources.IdRes.iv_new_version);
        ivMyHead = (ImageView) findViewById(AppResources.IdRes.iv_my_head);
        tvUserName = (TextView) findViewById(AppResources.IdRes.tv_user_name);
        viewExit = findViewById(AppResources.IdRes.layout_exit);

        findViewById(AppResources.IdRes.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(AppResources.IdRes.layout_change_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//更换头像
                if(isUploading){
                    UiTool.DisplayToast(context, "正在上传头像中, 请稍等");
                }else if(UserTool.isLogin()){
                    // These labels must match exactly the strings compared in onAccountSelected,
                    // or a choice will do nothing.
                    String[] contents = new String[] {"拍照", "从相册上传"};
                    StringArrayHolder contentHolder = new StringArrayHolder(contents);

                    AccountSelectPopup.showAccountChoices(context, contentHolder);
                    contentHolder.detail = new AccountSelectPopup.OnAccountSelectListener() {
                        @Override
                        public void onAccountSelected(String name) {
                            if("拍照".equals(name)){
                                selectCaptureImg();
                            }else if("从相册上传".equals(name)){
                                selectNativeImg();
                            }

                        }
                    };
                }else {
                    // Logged-out users are sent to the login screen instead of being shown the
                    // image choices.
                    ActivityTool.forwardTarget(context, "uikey_user_login");
                }
            }
        });

        findViewById(AppResources.IdRes.layout_my_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserTool.isLogin()){
                    ForwardHelper.forward(context,5);
                }else {
                    ActivityTool.toLoginUi(context);
                }
            }
        });

        findViewById(AppResources.IdRes.layout_push_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserTool.isLogin()){
                    ForwardHelper.forward(context,12);
                }else {
                    // Target 19 is the shared destination for logged-out users on the push,
                    // contact and password rows, while the account row uses toLoginUi instead.
                    ForwardHelper.forward(context,19);
                }
            }
        });

        findViewById(AppResources.IdRes.layout_contact_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserTool.isLogin()){
                    ForwardHelper.forward(context,9);
                }else {
                    ForwardHelper.forward(context,19);
                }
            }
        });

        findViewById(AppResources.IdRes.layout_modify_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserTool.isLogin()){
                    ForwardHelper.forward(context,4);
                }else {
                    ForwardHelper.forward(context,19);
                }

            }
        });

        findViewById(AppResources.IdRes.layout_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForwardHelper.forward(context,6);
            }
        });

        findViewById(AppResources.IdRes.layout_check_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//检测新版本
                // Hides the marker as soon as the row is tapped; a later onHasVerson can show it
                // again.
                ivNewVersion.setVisibility(View.INVISIBLE);

                // 关闭红点
                Activity activity = AppSettingUI.this.context;
                // The latest known version is read and a "1" flag is stored under a key suffixed
                // with it, for example "g_tip_key_new_version" + "2.1", so the dismissal applies
                // only to that version.
                String version = SharedDataTool.getSharedData(activity, "g_tip_value_new_version");
                if (StringTool.isNotNull(version)) {
                    SharedDataTool.setSharedData(activity, "g_tip_key_new_version" + version,"1");
                }
                // Broadcasts newVersion false on the version-tip action so other receivers of that
                // action can update their own markers.
                LocalLocalReceiverTool.notifyegisMsg(
                        AppSettingUI.this.context, "g_tip_action_new_version", "newVersion", false);
                setServer.checkVersion();
            }
        });

        PackageManager packageManager=getPackageManager();
        PackageInfo packInfo;
        try {
            // The label reads "V" plus versionName, for example "V3.2.0"; if the lookup fails the
            // label keeps its layout text.
            packInfo = packageManager.getPackageInfo(getPackageName(),0);
            String verson = "V" + packInfo.versionName;
            TextView tvVersion = (TextView) findViewById(AppResources.IdRes.tv_version);
            tvVersion.setText(verson);
        } catch (PackageManager.NameNotFoundException e) {
        }

        findViewById(AppResources.IdRes.layout_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//给我评分
                // The flag is stored before the market launch is attempted, so it is set even when
                // no market app exists.
                SharedDataTool.setSharedData(context, "showCommentDialog", "1");
                //应用市场连接
                try {
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK lets the store open as its own task.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                } catch (Exception e) {
                    UiTool.DisplayToast(context, "您手机上没有安装应用市场，无法跳转");
                }

            }
        });

        findViewById(AppResources.IdRes.layout_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForwardHelper.forward(context,14);
            }
        });

        viewExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this screen as the LogoutListener so that a successful logout comes back
                // to logoutSucceed.
                ForwardHelper.logout(context,AppSettingUI.this);
            }
        });
    }

    @Override
    public void onHasVerson(CheckVersionBean data) {
        // VersionChecker.isUpdateNeeded decides; INVISIBLE rather than GONE keeps the marker's
        // space in the layout.
        boolean has =  VersionChecker.isUpdateNeeded(context, data);
        if (has){
            ivNewVersion.setVisibility(View.VISIBLE);
        }else {
            ivNewVersion.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void logoutSucceed() {
        finish();
    }
}
