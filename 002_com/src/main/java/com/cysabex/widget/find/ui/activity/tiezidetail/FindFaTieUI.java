/*
 * Runs one screen that composes either a new post (title, text blocks, images, an optional vote)
 * or a comment or reply (one text box and one image slot), chosen by the "effect_ui" extra.
 * onCreate reads the extras, builds the views for the chosen mode and asks for the member's
 * status, closing the screen through a popup when posting is barred. Photos and videos come back
 * through onActivityResult and are added to ll_container as rows kept in TieZiManager's maps.
 * Images are compressed on worker threads, and compressingCount holds back publishing until every
 * worker has reported. A global-layout listener measures the soft keyboard so the emoji panel can
 * take its place, and onDestroy saves or clears the post draft.
 */
package com.cysabex.widget.find.ui.activity.tiezidetail;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.domain.detail.FindQueryStatusBean;
import com.cysabex.widget.find.tool.EmotionUtil;
import com.cysabex.widget.find.tool.FatieTool;
import com.cysabex.widget.find.tool.FindQueryStatusTool;
import com.velteren.common.util.image.ImageDealTool;
import com.cysabex.widget.find.tool.TieZiManager;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.ArrayList;

/**
 * 发帖和评论帖子的界面
 */
public class FindFaTieUI extends BaseUI {

    /**
     * Request codes told apart in onActivityResult; the two bar codes return a chosen bar, while
     * the four media codes add an image or video row.
     */
    public static final int CAPTURE_VIDEO_REQUEST_CODE = 0x09;
    public static final int CAPTURE_PIC_REQUEST_CODE = 0x08;
    public static final int NATIVE_VIDEO_REQUEST_CODE = 0x07;
    public static final int NATIVE_PIC_REQUEST_CODE = 0x06;
    public static final int DIRECT_SELECT_BAR_REQUEST_CODE = 0x0a;
    public static final int INDIRECT_SELECT_BAR_REQUEST_CODE = 0x0b;

    /**
     * Set on the UI thread before compression starts, and cleared on the UI thread once no
     * compression is pending.
     */
    private boolean isImgCompressing;
    /**
     * Number of image compressions started but not yet finished on the UI thread. isImgCompressing
     * is recomputed from it, so with two photos picked it goes 1, 2, then 1 (still compressing),
     * then 0 (free to publish).
     */
    private int compressingCount;
    /**
     * getIntents replaces this initial value in onCreate, and when the extra is missing it becomes
     * FATIE_UI, not PINLUN_UI.
     */
    public int effect_ui = 2; // 帖子ui、和评论ui 默认为评论ui
    public static final int FATIE_UI = 1; // 发帖UI
    public static final int PINLUN_UI = 2; // 评论UI
    private ScrollView scrollView;
    public LinearLayout ll_container;
    public LinearLayout ll_indicator_container;

    public EditText current_edit_et;
    public long clubId; // 吧id
    public long msgId; // 主题消息id
    /**
     * Picks the ban flag that getSnsMemberStatus checks: 0 checks forbidAtClub and clubIds, 1
     * checks forbidAtZX and 2 checks forbidAtView.
     */
    private int content_type; // 发帖类型 0 吧 1 资讯 2 景区
    /**
     * Only changes the header text in comment mode: 0 shows "评论", any other value shows "回复".
     */
    private int pinlun_type; // 评论帖子类型 0 评论主题 1 回复评论
    private TextView tv_select_bar;
    private View tv_select_bar_circle;
    private View tv_select_bar_container;
    public PopupWindow popupWindow;

    private ImageLoaderUtils mImageLoaderUtils;
    /**
     * 直接拍照时生成的目标文件
     */
    public File captureImgfile;
    public View popUpView;

    private View tv_img, tv_video, tv_face, tv_paizao;

    private TextView tv_emotion_placeholder;
    public View root_view;

    /**
     * Kept up to date by the layout listener in checkKeyboardHeight; selectFace and the
     * scroll-view tap handler branch on it.
     */
    private boolean isKeyBoardVisible;
    /**
     * Set when selectFace hides the keyboard to open the emoji panel, so the layout pass in which
     * the keyboard is still closing does not call selectFace again. It is cleared once the
     * keyboard is seen hidden while the panel is up.
     */
    private boolean other;
    public boolean isEnableEmotionPopupView;
    /**
     * True while the emoji panel (popupWindow plus the tv_emotion_placeholder spacer) is meant to
     * be on screen.
     */
    private boolean isShowEmotion;

    public ArrayList<String> emotionsKeyList;
    public PopupWindow uploadPop;
    private View tv_toupiao, txt_toupiao;
    /**
     * Height in pixels of the emoji area; it starts at 250 and is overwritten with the measured
     * keyboard height each time the keyboard is detected.
     */
    public int biaoQinAreaHeight = 250;

    public TextView tv_fabiao;

    public TieZiManager tieziManager;

    private TextView tv_quxiao;
    private TextView tv_ui_type;
    /**
     * 主题标题
     */
    public EditText et_title;
    /**
     * 主题内容
     */
    private EditText et_content_default;

    public FindQueryStatusTool queryStatusTool;
    private LocalLocalReceiverTool localLocalReceiverTool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before initViews because showViewByStyle writes maxPicCanUpLoad, and initViews
        // calls init and fills mEditTexts on this manager.
        tieziManager = new TieZiManager(context);

        mImageLoaderUtils = getImageLoaderUtils();

        // The receiver is registered on the application context and removed in onDestroy. A vote
        // edited in FindTouPiaoUI comes back through this "find_fatie_toupiao_content" broadcast
        // and not through onActivityResult.
        if (localLocalReceiverTool == null) {
            localLocalReceiverTool = new LocalLocalReceiverTool();
        }
        localLocalReceiverTool.registerReceiver(context.getApplicationContext(), touPiaoContentReceiver,
                new String[]{"find_fatie_toupiao_content"});

        getIntents();
        initViews();

        // The status request runs after the views exist, so a ban popup can show on the built
        // screen and finish it once dismissed.
        getSnsMemberStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first start.
        FatieTool.showHasDraftPw(this);
    }

    /**
     * 获取会员状态
     */
    private void getSnsMemberStatus() {
        if (queryStatusTool == null) {
            queryStatusTool = new FindQueryStatusTool();
        }
        // Branches are tried in order and only the first match shows a popup. A general ban
        // (memberStatus 1) applies to every content_type; the rest apply to one type. For example,
        // with content_type 0, clubId 12 and clubIds [12], the third branch fires. If the query
        // fails, nothing is shown and the screen stays usable.
        queryStatusTool.querySnsMemberStatus(context, getNetConnect(), 0L, new FindQueryStatusTool.QuerySnsMemberStatusCallBack() {
            @Override
            public void querySnsMemberStatusSuccess(FindQueryStatusBean.MemberStatusBean memberStatusBean) {
                if (memberStatusBean.memberStatus == 1) {  // 禁止状态
                    PopwidnowBean popwindowBean = new PopwidnowBean("您正处于禁止状态,暂不能发表内容");
                    popwindowBean.onFloatPopDismiss = new CommonPopwindow.OnFloatPopDismiss() {
                        @Override
                        public void onPopDismiss() {
                            finish();
                        }
                    };
                    CommonPopwindow.showFloatingPopWindow(context, popwindowBean);
                } else if (content_type == 0 && memberStatusBean.forbidAtClub == 1) {  //禁言
                    PopwidnowBean popwindowBean = new PopwidnowBean("您正处于禁言期,暂不能发表内容");
                    popwindowBean.onFloatPopDismiss = new CommonPopwindow.OnFloatPopDismiss() {
                        @Override
                        public void onPopDismiss() {
                            finish();
                        }
                    };
                    CommonPopwindow.showFloatingPopWindow(context, popwindowBean);
                } else if (content_type == 0 && memberStatusBean.clubIds != null && !memberStatusBean.clubIds.isEmpty() && memberStatusBean.clubIds.contains(clubId)) {  // 在指定吧被禁言
                    PopwidnowBean popwindowBean = new PopwidnowBean("您正处于禁言期,暂不能发表内容");
                    popwindowBean.onFloatPopDismiss = new CommonPopwindow.OnFloatPopDismiss() {
                        @Override
                        public void onPopDismiss() {
                            finish();
                        }
                    };
                    CommonPopwindow.showFloatingPopWindow(context, popwindowBean);
                } else if (content_type == 1 && memberStatusBean.forbidAtZX == 1) {  // 在资讯被禁言
                    PopwidnowBean popwindowBean = new PopwidnowBean("您正处于禁言期,暂不能发表内容");
                    popwindowBean.onFloatPopDismiss = new CommonPopwindow.OnFloatPopDismiss() {
                        @Override
                        public void onPopDismiss() {
                            finish();
                        }
                    };
                    CommonPopwindow.showFloatingPopWindow(context, popwindowBean);
                } else if (content_type == 2 && memberStatusBean.forbidAtView == 1) {  // 在景区被禁言
                    PopwidnowBean popwindowBean = new PopwidnowBean("您正处于禁言期,暂不能发表内容");
                    popwindowBean.onFloatPopDismiss = new CommonPopwindow.OnFloatPopDismiss() {
                        @Override
                        public void onPopDismiss() {
                            finish();
                        }
                    };
                    CommonPopwindow.showFloatingPopWindow(context, popwindowBean);
                }
            }

            @Override
            public void querySnsMemberStatusFail(String errorMsg) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also drops pending reorder messages from mHandler, so computModuleSorts is not run while
        // the screen is paused.
        dismissUploadingPop();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled or failed results are ignored entirely.
        if (-1 == resultCode) {
            // The indirect bar choice resumes publishing by clicking the publish button in code
            // once clubId is set. The direct choice only updates the bar label.
            if (INDIRECT_SELECT_BAR_REQUEST_CODE == requestCode) {
                clubId = data.getLongExtra("clubId", 0);
                setCharBarData(data);
                tv_fabiao.performClick();
                return;
            } else if (DIRECT_SELECT_BAR_REQUEST_CODE == requestCode) {
                clubId = data.getLongExtra("clubId", 0);
                setCharBarData(data);
                return;
            } else if (CAPTURE_PIC_REQUEST_CODE != requestCode && NATIVE_PIC_REQUEST_CODE != requestCode
                    && NATIVE_VIDEO_REQUEST_CODE != requestCode && CAPTURE_VIDEO_REQUEST_CODE != requestCode) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }


            // Only the gallery-image branch fills path, and the video branch below reads it.
            String path = "";
            if (NATIVE_PIC_REQUEST_CODE == requestCode) {  //  从相册中选图片
                if (null == data) {
                    UiTool.DisplayToast(context, "图片选择失败");
                    return;
                }
                Uri uri = data.getData();
                path = ImageDealTool.getRealFilePath(this, uri);
                if (StringTool.isNull(path)) {
                    UiTool.DisplayToast(context, "图片路径错误,选择图片失败");
                    return;
                } else {
                    File file = new File(path);
                    // 10 * 1024 * 1024 = 10,485,760 bytes; larger files are rejected before any
                    // row is added.
                    if (file.length() > 10 * 1024 * 1024) { // 10M
                        UiTool.DisplayToast(context, "上传单张图片不能大于10M");
                        return;
                    }

                    // The extra 2 MB (2,097,152-byte) limit on GIFs applies only in post mode;
                    // comment mode uses only the 10 MB limit.
                    if (effect_ui == FATIE_UI) {
                        // 选择gif图片
                        if (path.endsWith("gif") && file.length() > 2 * 1024 * 1024) { // 2M
                            UiTool.DisplayToast(context, "gif动图大小不能大于2M");
                            return;
                        }
                    }
                }
            }

            // In post mode, this call runs before the media row is appended, and
            // FatieTool.addTextModule runs after it, so both bracket the new row.
            if (effect_ui == FATIE_UI) {
                FatieTool.deleteLastNullTextContent(this);
            }

            if (CAPTURE_PIC_REQUEST_CODE == requestCode) {  // 拍照
                // The 100dp by 100dp thumbnail is decoded on the UI thread before the worker
                // starts, and the worker only compresses the file for upload.
                final Bitmap bitmap = ImageDealTool.getImageThumbnail(context, captureImgfile.getAbsolutePath(),
                        UiTool.dpToPx(context, 100), UiTool.dpToPx(context, 100));  // 压缩

                // A new row is added unless this is comment mode and the manager reports no room,
                // in which case the photo goes into the last child of ll_container. Comment mode
                // sets maxPicCanUpLoad to 1, so there a second photo uses that last row instead of
                // adding one.
                if (tieziManager.canAddPic() || effect_ui != PINLUN_UI) {  // 新增一个图片显示栏
                    tieziManager.img.setBackgroundColor(Color.WHITE);
                    // The manager's current row, image view and the manager itself are captured in
                    // finals, so the worker and its UI callback update this row even if those
                    // fields are reassigned later, as onDestroy does with tieziManager.
                    final ImageView imgTemp = tieziManager.img;

                    final RelativeLayout layoutTemp = tieziManager.layout_2;

                    ll_container.addView(tieziManager.layout_2, tieziManager.imgParams);

                    tieziManager.mImgContentList.add(tieziManager.layout_2);

                    final TieZiManager managerTemp = tieziManager;
                    // The count goes up on the UI thread before the thread starts, so the publish
                    // button sees the pending work at once.
                    compressingCount++;
                    isImgCompressing = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            isImgCompressing = true;
                            String compressPath = ImageDealTool.compressBitmap(context, captureImgfile.getAbsolutePath());
                            // mImageFiles maps each row layout to the file to upload. When
                            // compressBitmap returns an empty result, the original capture path is
                            // stored instead.
                            managerTemp.mImageFiles.put(layoutTemp, StringTool.isNull(compressPath) ? captureImgfile.getAbsolutePath() : compressPath);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        imgTemp.setImageBitmap(bitmap);
                                    } else {
                                        UiTool.DisplayToast(context, "图片加载失败,请删除重新添加");
                                    }
                                    // Decrements first and then compares, so the flag drops to
                                    // false only when the last outstanding compression finishes.
                                    isImgCompressing = --compressingCount > 0;
                                }
                            });
                        }
                    }).start();
                } else {
                    // 拍照直接填充
                    final RelativeLayout reLayout = (RelativeLayout) ll_container.getChildAt(ll_container.getChildCount() - 1);
                    final ImageView img_view = (ImageView) reLayout.findViewById(R.id.iv_img);
                    img_view.setBackgroundColor(Color.WHITE);

                    final TieZiManager managerTemp = tieziManager;
                    compressingCount++;
                    isImgCompressing = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            isImgCompressing = true;
                            String compressPath = ImageDealTool.compressBitmap(context, captureImgfile.getAbsolutePath());
                            // Keyed by the reused layout, so put overwrites that row's earlier
                            // file path and does not add a second entry.
                            managerTemp.mImageFiles.put(reLayout, StringTool.isNull(compressPath) ? captureImgfile.getAbsolutePath() : compressPath);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        img_view.setImageBitmap(bitmap);
                                    } else {
                                        UiTool.DisplayToast(context, "图片加载失败,请删除重新添加");
                                    }
                                    isImgCompressing = --compressingCount > 0;
                                }
                            });
                        }
                    }).start();
                }
            }

            if (NATIVE_PIC_REQUEST_CODE == requestCode) {  // 相册选图

                final String path1 = path;

                final Bitmap bitmap = ImageDealTool.getImageThumbnail(getApplicationContext(), path1,
                        UiTool.dpToPx(context, 100), UiTool.dpToPx(context, 100));  // 压缩
                // Mirrors the camera case: in comment mode with no room, the picked image goes
                // into the last row instead of adding one.
                if (!tieziManager.canAddPic() && effect_ui == PINLUN_UI) {
                    // 选图直接填充
                    final RelativeLayout reLayout = (RelativeLayout) ll_container.getChildAt(ll_container.getChildCount() - 1);
                    final ImageView img_view = (ImageView) reLayout.findViewById(R.id.iv_img);
                    img_view.setBackgroundColor(Color.WHITE);

                    final TieZiManager managerTemp = tieziManager;
                    compressingCount++;
                    isImgCompressing = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            isImgCompressing = true;
                            String compressPath = ImageDealTool.compressBitmap(context, path1);
                            managerTemp.mImageFiles.put(reLayout, StringTool.isNull(compressPath) ? path1 : compressPath);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        img_view.setImageBitmap(bitmap);
                                    } else {
                                        UiTool.DisplayToast(context, "图片加载失败,请删除重新添加");
                                    }
                                    isImgCompressing = --compressingCount > 0;
                                }
                            });
                        }
                    }).start();
                } else if (path1.endsWith(".gif") && effect_ui != PINLUN_UI) {
                    // gif图不压缩,新增一个图片显示栏
                    tieziManager.img.setImageBitmap(bitmap);
                    ll_container.addView(tieziManager.layout_2, tieziManager.imgParams);

                    tieziManager.mImgContentList.add(tieziManager.layout_2);
                    tieziManager.mImageFiles.put(tieziManager.layout_2, path1);
                } else {
                    // 新增一个图片显示栏
                    tieziManager.img.setBackgroundColor(Color.WHITE);
                    ll_container.addView(tieziManager.layout_2, tieziManager.imgParams);

                    final RelativeLayout layoutTemp = tieziManager.layout_2;
                    final ImageView imgTemp = tieziManager.img;

                    tieziManager.mImgContentList.add(layoutTemp);

                    final TieZiManager managerTemp = tieziManager;
                    compressingCount++;
                    isImgCompressing = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            isImgCompressing = true;
                            String compressPath = ImageDealTool.compressBitmap(context, path1);
                            managerTemp.mImageFiles.put(layoutTemp, StringTool.isNull(compressPath) ? path1 : compressPath);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        imgTemp.setImageBitmap(bitmap);
                                    } else {
                                        UiTool.DisplayToast(context, "图片加载失败,请删除重新添加");
                                    }
                                    isImgCompressing = --compressingCount > 0;
                                }
                            });

                            // Logs the map size from the worker thread after the UI callback has
                            // been posted, not after it has run.
                            DebugLog.logInfo("fxj", "选择图时验证imageFiles的size:" + managerTemp.mImageFiles.size());
                        }
                    }).start();
                }
            }

            if (NATIVE_VIDEO_REQUEST_CODE == requestCode || CAPTURE_VIDEO_REQUEST_CODE == requestCode) {   // 选视频 + 录视频
                // Thumbnail is 200 by 200. The video row is registered in mVideoContentList and
                // mVideos, and not in the image maps.
                Bitmap bitmap = ImageDealTool.getVideoThumbnail(path, 200, 200, 2);
                tieziManager.img.setImageBitmap(bitmap);
                tieziManager.mVideoContentList.add(tieziManager.layout_2);
                tieziManager.mVideos.put(tieziManager.layout_2, path);
                ll_container.addView(tieziManager.layout_2, tieziManager.imgParams);
            }

            if (effect_ui == FATIE_UI) {
                FatieTool.addTextModule(this);
            }
            // Reached only for the four media codes; the bar codes and unknown codes return
            // earlier.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setCharBarData(Intent data) {
        String barName = data.getStringExtra("barName");
        String iconurl = data.getStringExtra("iconurl");

        tv_select_bar.setText(barName);

        // The default logo goes on first, so the circle is not empty while the icon loads from
        // iconurl.
        tv_select_bar_circle.setBackgroundResource(R.drawable.find_bar_logo_default);
        ImageBean dataBean = new ImageBean(iconurl, 0, 0, 0);
        mImageLoaderUtils.loadImage(dataBean, tv_select_bar_circle);
    }

    private void getIntents() {
        Intent intent = getIntent();
        // Every extra has a default: post mode, clubId and msgId 0, content_type 0 and pinlun_type
        // 0.
        effect_ui = intent.getIntExtra("effect_ui", FATIE_UI);
        clubId = intent.getLongExtra("clubId", 0);
        msgId = intent.getLongExtra("msgId", 0);
        content_type = intent.getIntExtra("content_type", 0);
        pinlun_type = intent.getIntExtra("pinlun_type", 0);
    }

    /**
     * The order matters: showViewByStyle needs tieziManager and the bound views, mEditTexts must
     * be filled before the scroll-view tap handler reads its last entry, and popUpView is inflated
     * before the keyboard listener can call FatieTool.enablePopUpView.
     */
    private void initViews() {
        setContentView(R.layout.find_fatie_ui);
        tv_fabiao = (TextView) findViewById(R.id.tv_fabiao);
        tv_quxiao = (TextView) findViewById(R.id.tv_quxiao);
        tv_ui_type = (TextView) findViewById(R.id.tv_ui_type);
        tv_fabiao.setText("发表");
        tv_quxiao.setText("取消");

        tv_img = findViewById(R.id.tv_img);
        tv_paizao = findViewById(R.id.tv_paizao);
        tv_video = findViewById(R.id.tv_video);
        tv_face = findViewById(R.id.tv_face);
        tv_toupiao = findViewById(R.id.tv_toupiao);
        txt_toupiao = findViewById(R.id.txt_toupiao);

        tv_select_bar = (TextView) findViewById(R.id.tv_select_bar);
        tv_select_bar_circle = findViewById(R.id.tv_select_bar_circle);
        tv_select_bar_container = findViewById(R.id.tv_select_bar_container);

        tv_emotion_placeholder = (TextView) findViewById(R.id.tv_emotion_placeholder);

        root_view = findViewById(R.id.rl_root);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);

        et_title = (EditText) findViewById(R.id.et_title);
        et_content_default = (EditText) findViewById(R.id.et_content_default);

        showViewByStyle();

        tieziManager.init();

        // In post mode the title is the first entry and the default content box the second; the
        // tap handler always focuses the last entry.
        if (effect_ui == FATIE_UI) {
            tieziManager.mEditTexts.add(et_title);
        }
        tieziManager.mEditTexts.add(et_content_default);

        popUpView = getLayoutInflater().inflate(R.layout.find_emoticons_popup, null);
        readEmoticons();

        checkKeyboardHeight(root_view);

        setClickListener();

    }

    private void showViewByStyle() {
        // Any effect_ui other than FATIE_UI falls into the comment branch. Post mode gets a
        // 40-character title and up to 6 pictures; comment mode gets 1000 characters of content
        // and 1 picture, and the vote entry is hidden.
        switch (effect_ui) {
            case FATIE_UI:
                tv_ui_type.setText("发帖");
                et_title.setVisibility(View.VISIBLE);
                tv_video.setVisibility(View.GONE);

                InputFilter[] filters0 = {new InputFilter.LengthFilter(40)};
                et_title.setFilters(filters0);
                et_title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        int len = 0;
                        if (editable != null) {
                            len = editable.toString().length();
                        }
                        // The length filter stops input at 40, so the toast shows whenever the
                        // title is full, and again on each later edit that leaves it at 40.
                        if (len == 40) {
                            UiTool.DisplayToast(context, "标题长度不能大于40");
                        }
                    }
                });

                tieziManager.maxPicCanUpLoad = 6;

                break;
            case PINLUN_UI:
            default:
                tv_ui_type.setText(pinlun_type == 0 ? "评论" : "回复");
                et_title.setVisibility(View.GONE);
                tv_video.setVisibility(View.GONE);
                tv_toupiao.setVisibility(View.GONE);
                txt_toupiao.setVisibility(View.GONE);

                tieziManager.maxPicCanUpLoad = 1;

                InputFilter[] filters1 = {new InputFilter.LengthFilter(1000)};
                et_content_default.setFilters(filters1);
                et_content_default.setHint("我也来说说");
                et_content_default.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        int len = 0;
                        if (editable != null) {
                            len = editable.toString().length();
                        }
                        // As with the title, the LengthFilter(1000) stops input at 1000
                        // characters, so the toast marks the filled box.
                        if (len == 1000) {
                            UiTool.DisplayToast(context, "评论长度不能大于1000");
                        }
                    }
                });
                break;
        }

        // The bar picker shows only in post mode when no clubId came with the intent (0), since
        // there the user must choose the bar.
        tv_select_bar_container.setVisibility((clubId == 0 && effect_ui == FATIE_UI) ? View.VISIBLE : View.GONE);
    }

    /**
     * 读取表情
     */
    private void readEmoticons() {
        EmotionUtil.initEmotionMap(context);
        emotionsKeyList = EmotionUtil.getEmotionsKeyList();
    }

    /**
     * 检测键盘高度。
     *
     * @param parentLayout
     */
    private void checkKeyboardHeight(final View parentLayout) {
        // The listener is never removed, so it runs on every layout pass of the root view.
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                parentLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = parentLayout.getRootView().getHeight();
                // Keyboard height is inferred as root view height minus the bottom of the visible
                // frame. For example, 1920 minus 1200 is 720 px, which counts as the keyboard; a
                // gap of 100 px or less counts as no keyboard.
                int heightDifference = screenHeight - (r.bottom);
                DebugLog.logInfo("fxj", "heightDifference:" + heightDifference);
                if (heightDifference > 100) {
                    // 软键盘弹出
                    isKeyBoardVisible = true;
                    // The emoji area copies the last measured keyboard height, so switching
                    // between the two keeps the content at the same place.
                    biaoQinAreaHeight = heightDifference;
                    // Stays false until something sets isEnableEmotionPopupView, so it may run on
                    // each keyboard detection until then.
                    if (!isEnableEmotionPopupView) {
                        FatieTool.enablePopUpView(FindFaTieUI.this);
                    }
                    // The keyboard came back while the panel was up and was not left over from
                    // selectFace hiding it, so selectFace takes its "both showing" branch and
                    // closes the panel.
                    if (isShowEmotion && !other) {
                        selectFace();
                    }
                } else {
                    // 软键盘隐藏
                    isKeyBoardVisible = false;
                    // Once the keyboard is gone with the panel up, the transition started by
                    // selectFace is over, so a later keyboard appearance may close the panel
                    // again.
                    if (isShowEmotion) {
                        other = false;
                    }
                }
            }
        });
    }

    private void setClickListener() {

        // Treats a press as a tap when the finger moves 5 px or less vertically between down and
        // up. A tap focuses the last edit box and opens the keyboard if it is hidden. It always
        // returns false, so the ScrollView still scrolls.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private float y1;
            private float y2;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        y1 = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        y2 = motionEvent.getY();
                        if (Math.abs(y2 - y1) > 5) {
                            return false;
                        } else {
                            EditText editText = tieziManager.mEditTexts.get(tieziManager.mEditTexts.size() - 1);
                            editText.requestFocus();

                            // 键盘未显示时弹出键盘
                            if (!isKeyBoardVisible) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                        break;
                }
                return false;
            }
        });

        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(tv_emotion_placeholder.getWindowToken(), 0);

                finish();
            }
        });

        tv_fabiao.setOnClickListener(new View.OnClickListener() {
            // Per-listener debounce: after a click, further clicks are ignored for 3000 ms,
            // whether or not the publish went ahead.
            boolean canClick = true;

            @Override
            public void onClick(View view) {

                if (canClick) {
                    canClick = false;
                    tv_fabiao.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canClick = true;
                        }
                    }, 3000);

                    // Publishing waits until every image compression has reported back; otherwise
                    // some rows would still lack their upload path in mImageFiles.
                    if (isImgCompressing) {
                        CommonPopwindow.showFloatingPopWindow(context, new PopwidnowBean("图片显示完全后,请再次发表"));
                    } else {
                        // A false result ends the click here, so nothing is sent and no login
                        // prompt shows.
                        boolean state = FatieTool.packageTieZiContent(FindFaTieUI.this);
                        if (!state) return;

                        // A logged-out user is sent to the host's login screen with request code
                        // 1; the click does not go on to publishing afterwards.
                        if (!UserTool.isLogin()) {
                            Intent intent = new Intent();
                            intent.putExtra("LOGIN_BET", "2");
                            ActivityTool.toHostNativeByUikeyForResult(context, "uikey_user_login", intent, 1);
                        } else {
                            // Post mode runs FatieTool.checkFaTieAllState before anything is sent,
                            // while comment mode uploads directly.
                            if (effect_ui == FATIE_UI) {
                                FatieTool.checkFaTieAllState(FindFaTieUI.this);
                            } else if (effect_ui == PINLUN_UI) {
                                FatieTool.uploadToServer(FindFaTieUI.this);
                            }
                        }
                    }
                }
            }
        });


        tv_paizao.setOnClickListener(new View.OnClickListener() { // 拍照
            @Override
            public void onClick(View view) {
                FatieTool.addCaptureImg(FindFaTieUI.this);
            }
        });

        tv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FatieTool.addNativeImg(FindFaTieUI.this);
            }
        });

        tv_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 想要在标题中插入表情
                if (et_title.hasFocus()) {
                    CommonPopwindow.showFloatingPopWindow(context, new PopwidnowBean("标题不能输入表情"));
                    return;
                }
                selectFace();
            }
        });

        tv_toupiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FindTouPiaoUI.class);
                // Sends the current vote text to the vote screen; the edited text comes back
                // through touPiaoContentReceiver.
                intent.putExtra("touPiaoContent", tieziManager.touPiaoContent);
                StatService.onEvent(context, "FTY_FQTP", "发帖页—点击发起投票");
                startActivity(intent);
            }
        });

        // 选择吧
        tv_select_bar_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FindSelectChatBarUI.class);
                // The code is also passed as an extra, which tells the picker which of the two bar
                // request codes it was opened with.
                intent.putExtra("requestCode", DIRECT_SELECT_BAR_REQUEST_CODE);
                startActivityForResult(intent, DIRECT_SELECT_BAR_REQUEST_CODE);
            }
        });

        // Registers the parent of the default content box as the first text module and seeds its
        // entry in mTexts with an empty string.
        final RelativeLayout parent = (RelativeLayout) et_content_default.getParent();
        tieziManager.mTextContentList.add(parent);
        tieziManager.mTexts.put(parent, "");
        et_content_default.setTag("edit_conent_tag");
        // Keeps mTexts in step with the box on every edit, so the text is stored under its parent
        // layout when the post is packaged; a null text is stored as "".
        et_content_default.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                CharSequence text = et_content_default.getText();
                if (text == null) {
                    text = "";
                }
                tieziManager.mTexts.put(parent, text);
            }
        });

        // Each child added to or removed from ll_container queues its own message 0 with a 500 ms
        // delay, so adding three rows runs computModuleSorts three times, once the views have
        // settled.
        ll_container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View view1, View view2) {
                mHandler.sendEmptyMessageDelayed(0, 500);
            }

            @Override
            public void onChildViewRemoved(View view1, View view2) {
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
        });
    }

    // 选择表情
    private void selectFace() {
        // Picks one of four cases from the pair (keyboard visible, panel shown). Here the spacer
        // grows from 0 to biaoQinAreaHeight while the keyboard hides, and other is set so the
        // layout pass does not call selectFace back.
        if (isKeyBoardVisible && !isShowEmotion) { // 隐藏键盘，显示表情面板。
            ObjectAnimator animator = ObjectAnimator.ofInt(tv_emotion_placeholder, "height",
                    new int[]{0, biaoQinAreaHeight});
            animator.start();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tv_emotion_placeholder.getWindowToken(), 0);
            other = true;
            isShowEmotion = true;

            // showAtLocation is posted to the root view, so it runs after the current pass;
            // popupWindow must already be set, as it is used without a null check.
            root_view.post(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
                }
            });
        } else if (!isKeyBoardVisible && isShowEmotion) { //隐藏表情面板。显示键盘
            // Closing the panel also collapses the spacer and reopens the keyboard in its place.
            popupWindow.dismiss();
            tv_emotion_placeholder.setHeight(0);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            isShowEmotion = false;
        } else if (!isKeyBoardVisible && !isShowEmotion) { // 键盘和表情面板都没有显示，显示表情面板
            tv_emotion_placeholder.setHeight(biaoQinAreaHeight);
            isShowEmotion = true;

            root_view.post(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
                }
            });
        } else if (isKeyBoardVisible && isShowEmotion) { // 键盘和表情面板同时显示，隐藏表情面板
            popupWindow.dismiss();
            tv_emotion_placeholder.setHeight(0);
            isShowEmotion = false;
        }
    }

    public void dismissUploadingPop() {
        // Locks on the activity, so concurrent callers check isShowing and dismiss one at a time.
        synchronized (this) {
            if (null != uploadPop && uploadPop.isShowing()) {
                uploadPop.dismiss();
            }
        }
    }

    /**
     * Callback that takes the key string of one item in emotionsKeyList.
     */
    public interface KeyClickListener {
        void keyClickedIndex(String key);
    }

    private BroadcastReceiver touPiaoContentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Overwrites the stored vote text on every broadcast; a broadcast without the
                // extra sets it to null.
                tieziManager.touPiaoContent = intent.getStringExtra("touPiaoContent");
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // In post mode, an unfinished post with content is saved as a draft and a successful post
        // clears it. Comment mode never touches drafts.
        if (!isPostSuccess && effect_ui == FATIE_UI && tieziManager.hasDraftNeedSave()) {   // 保存草稿
            tieziManager.saveDraft();
        } else {
            if (isPostSuccess && effect_ui == FATIE_UI) {
                tieziManager.clearDraft();
            }
        }

        // Undoes the registration from onCreate. The manager is cleared and dropped after the
        // draft logic because that logic still reads it.
        localLocalReceiverTool.unRegisterReceiver();
        tieziManager.clear();
        tieziManager = null;

        if (httpResponseHandle != null) {
            httpResponseHandle.release();
            httpResponseHandle = null;
        }
    }

    public boolean isPostSuccess;   // 发表或评论 是否成功

    /**
     * Created on the UI thread along with the activity, so computModuleSorts runs on the UI
     * thread; message 0 is its only case.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    FatieTool.computModuleSorts(FindFaTieUI.this);
                    break;
            }
        }
    };
    /**
     * Released and set to null in onDestroy.
     */
    public FatieTool.CusHttpResponseHandle httpResponseHandle;

    public boolean isFaBiaoing;
}
