/*
 * Crop screen that takes an image path from the "headImg" extra, loads it scaled to at most 250dp
 * square into ClipCircleView, and uploads the result when Submit is tapped. Submit saves the
 * circular crop and the source bitmap as PNG files on a worker thread, then posts to the
 * main-thread handler, which starts a multipart upload with fields "image" and "imageBig".
 * isUploading blocks repeated submits from the first tap until a failure path or the server reply
 * clears it. A "0000" reply stores the new photo path, broadcasts "intent_upload_userimg", deletes
 * the temporary files and closes the screen.
 */
package com.cysabex.widget.user.ui.usercenter.others;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.domain.data.UploadImgReturnBean;
import com.cysabex.widget.user.view.ClipCircleView;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.HostTool;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.image.ImageDealTool;
import com.velteren.common.util.image.ImageUtil;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

import cz.msebera.android.httpclient.Header;

public class CilpCircleHeadImgUI extends BaseUI {

    /**截取圆形图片*/
    private ClipCircleView circleView;
    private View cancle;
    private View submit;

    /**原图片路径*/
    private String srcImgPath;
    /**截好的图片bitmap名称*/
    private String headTempName_circle = "user_head_circle";
    private String headTempName_big = "user_head_big";

    /**标识是否正在上传头像*/
    private boolean isUploading;
    /**要上传的头像图片路径*/
    private String[] uploadImgPaths = new String[2];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookup must come before getIntents, because loadImg writes into circleView.
        intiView();
        getIntents();
        setClickListener();
    }


    /**
     * 获取传递的意图
     */
    private void getIntents() {
        Intent intent = getIntent();
        // With no intent, srcImgPath stays null and the crop view is left empty.
        if (intent != null) {
            srcImgPath = intent.getStringExtra("headImg");
            loadImg(srcImgPath);
        }

    }


    /**
     * 初始化各个view
     */
    private void intiView() {
        setContentView(AppResources.LayoutRes.ui_clip_circle_head_img);
        cancle = findViewById(AppResources.IdRes.btn_cancel);
        submit = findViewById(AppResources.IdRes.btn_submit);
        circleView = (ClipCircleView) findViewById(AppResources.IdRes.clip_circle_view);
    }


    /**
     * 监听各个view的点击事件
     */
    private void setClickListener() {
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUploading) {
                    UiTool.DisplayToast(context, "正在上传中,请勿重复操作");
                } else {
                    UiTool.DisplayToast(context, "上传头像...");
                    // Set on the main thread before any work starts; each failure branch below and
                    // the upload callbacks set it back to false.
                    isUploading = true;
                    final Bitmap circleBitmap = circleView.getCircleBitmap();
                    final Bitmap srcBitmap = circleView.getSrcBitmap();
                    // A missing or recycled bitmap cannot be saved, so the flag is reset right
                    // away and no thread is started.
                    if (circleBitmap == null || circleBitmap.isRecycled()
                            || srcBitmap == null || srcBitmap.isRecycled()) {
                        UiTool.DisplayToast(context, "上传失败,请稍后重试");
                        isUploading = false;

                    } else {
                        final String circleName = headTempName_circle + ".png";
                        final String bigName = headTempName_big + ".png";
                        // The paths are built from the same getSaveFilePath(3) directory that
                        // savaBitmap receives, so they point at the files written below.
                        uploadImgPaths[0] = ImageUtil.getStorageDirectory(ImageUtil.getSaveFilePath(3))
                                + circleName;
                        uploadImgPaths[1] = ImageUtil.getStorageDirectory(ImageUtil.getSaveFilePath(3))
                                + bigName;
                        // Writing the files runs off the main thread; the result is passed back
                        // through the handler, because toasts and the HTTP client are started on
                        // the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                boolean isSuc = ImageUtil.savaBitmap(circleName, ImageUtil.getSaveFilePath(3),
                                        circleBitmap, 0);
                                boolean isSuc1 = ImageUtil.savaBitmap(bigName, ImageUtil.getSaveFilePath(3),
                                        srcBitmap, 0);
                                // Both saves must succeed: message 0 carries the path array to the
                                // upload step, and message 1 reports failure.
                                if (isSuc && isSuc1) {
                                    Message msg = handler.obtainMessage(0, uploadImgPaths);
                                    handler.sendMessage(msg);

                                }else {
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        }).start();
                    }
                }
            }
        });
    }

    /**
     * 加载图片
     * @param imgPath
     */
    private void loadImg(String imgPath) {
        // Both bounds are 250dp; for example, at a density of 3 that is 750 pixels each way, which
        // limits the bitmap the crop view holds.
        int maxWidth = UiTool.dpToPx(getApplicationContext(), 250);
        int maxHeight = UiTool.dpToPx(getApplicationContext(), 250);
        Bitmap bmp = ImageDealTool.compressImage(context, maxWidth, maxHeight, imgPath);
        if (bmp != null && !bmp.isRecycled()) {
            circleView.setBitmap(bmp);
        }
    }

    /**
     * 开始上传
     *
     * @param uploadImgPath 上传图片路径
     */
    private void startUploadImg(String[] uploadImgPath) {
        //上传服务器地址
        String url = AcpConfig.S_serverURL + "/member/uploadMemberPhoto.do";
        String getUrl = HttpParamTool.getResultUrl(url, 3);

        // The client is built with HostTool's scheme registry rather than the default one.
        AsyncHttpClient client = new AsyncHttpClient(HostTool.getSchemeRegistry(context));
        RequestParams params = new RequestParams();
        DebugLog.logInfo("开始上传 uploadImgPath: " + uploadImgPath[0] + "," + uploadImgPath[1]);
        File file = new File(uploadImgPath[0]);
        File File1 = new File(uploadImgPath[1]);
        try {
            // put throws FileNotFoundException when a saved file is missing, which resets the flag
            // and stops before any request is sent.
            params.put("image", file);
            params.put("imageBig", File1);
        } catch (FileNotFoundException e) {
            UiTool.DisplayToast(context, "图片不存在, 请重新选择图片");
            isUploading = false;
            return;
        }
        client.post(context, getUrl, params, new UploadResponseHandler());
    }

    /**
     * 上传请求回调
     */
    private final class UploadResponseHandler extends AsyncHttpResponseHandler {

        /**
         * 成功
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // Cleared first, so the flag is already reset if decoding or parsing below fails.
                isUploading = false;
                String str = new String(responseBody, "utf-8");
                DebugLog.logInfo("onSuccess responseBody: " + str);

                UploadImgReturnBean bean = JSON.parseObject(str, UploadImgReturnBean.class);
                // Only "0000" updates the stored photo path and closes the screen; "9999" shows
                // the server message or a fallback, and any other code shows nothing and keeps the
                // temporary files.
                if ("0000".equals(bean.ro.respCode)) {//上传成功
                    UiTool.DisplayToast(context, "头像上传成功");
                    AppData.userData.photoPath = bean.photoPath;
                    // Broadcasts so other screens can reload the head image from the updated
                    // photoPath.
                    LocalLocalReceiverTool.notifyegisMsg(context, "intent_upload_userimg");
                    deleteTempImg(uploadImgPaths);
                    finish();
                } else if ("9999".equals(bean.ro.respCode)) {//上传失败
                    String msg = bean.ro.respMesg;
                    msg = StringTool.isNotNull(msg)? msg : "亲，上传失败了，请重新再试";
                    UiTool.DisplayToast(context, msg);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        /**
         * 失败
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Reset before any decoding so a later failure cannot leave submits blocked.
            isUploading = false;
            try {
                String str = new String(responseBody, "utf-8");
                DebugLog.logInfo("onFailure responseBody: " + str);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            UiTool.DisplayToast(context, "上传失败,请稍后重试");
        }

        /**
         * 用户异常
         */
        @Override
        public void onUserException(Throwable error) {
            isUploading = false;
            UiTool.DisplayToast(context, "上传异常,请稍后重试");
        }
    }

    /**
     * 删除临时图片
     */
    private void deleteTempImg(final String[] uploadImgPath) {
        if (uploadImgPath != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Empty slots are skipped, and only files that exist are deleted, on a
                    // background thread.
                    for (String path : uploadImgPath) {
                        if (StringTool.isNotNull(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * 消息处理
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What 0 carries the saved paths and starts the upload; what 1 reports a failed save
            // and re-enables submit.
            switch (msg.what) {
                case 0://上传服务器
                    String[] uploadImgPath = (String[]) msg.obj;
                    startUploadImg(uploadImgPath);
                    break;
                case 1://上传临时头像失败
                    UiTool.DisplayToast(context, "上传失败,请稍后重试");
                    isUploading = false;
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so an upload is not started after the screen has been
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
