/*
 * Runs the post and comment editor shown by FindFaTieUI, using effect_ui 1 for a post and 2 for a
 * comment. It adds image modules, opens the gallery or camera, checks and packages the content,
 * and makes sure the user belongs to the club before submitting. Publishing goes from
 * checkFaTieAllState to either the club chooser or isJoinedTheBar. From there a non-member gets
 * the join popup, where a successful join clicks tv_fabiao again, and a member gets a broadcast
 * followed by uploadToServer. uploadToServer sets isFaBiaoing and shows uploadPop, and
 * CusHttpResponseHandle clears and dismisses them when the request ends. All shared state lives in
 * fields of the FindFaTieUI passed in and its tieziManager.
 */
package com.cysabex.widget.find.tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.Formatter;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindFaTieUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindSelectChatBarUI;
import com.cysabex.widget.find.ui.adapter.EmoticonsPagerAdapter;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

/**
 * Holds only static helpers that read and write the fields of the FindFaTieUI they receive, plus
 * the nested response handler.
 */
public class FatieTool {

    //加载本地图片资源
    public static void addNativeImg(FindFaTieUI fatieUI) {
        // In post mode a full picture list shows a floating popup and returns before the gallery
        // opens. In comment mode the gallery still opens when canAddPic is false; only the new
        // image module is skipped. Any other effect_ui value adds no module but still opens the
        // gallery.
        if (fatieUI.effect_ui == 1) {
            if (fatieUI.tieziManager.canAddPic()) {
                addImgModule(fatieUI);
            } else {
                PopwidnowBean popwidnowBean = new PopwidnowBean("图片最多不能超过6张", "", "");
                CommonPopwindow.showFloatingPopWindow(fatieUI.getContext(), popwidnowBean);
                return;// 不让再添加图片模块
            }
        } else if (fatieUI.effect_ui == 2) {
            if (fatieUI.tieziManager.canAddPic()) {
                addImgModule(fatieUI);
            }
        }
        loadNativePic(fatieUI);
    }

    //加载相机拍照
    public static void addCaptureImg(FindFaTieUI fatieUI) {
        // Follows the same mode rules as addNativeImg, but ends by launching the camera instead of
        // the gallery.
        if (fatieUI.effect_ui == 1) {
            if (fatieUI.tieziManager.canAddPic()) {
                addImgModule(fatieUI);
            } else {
                PopwidnowBean popwidnowBean = new PopwidnowBean("图片最多不能超过6张", "", "");
                CommonPopwindow.showFloatingPopWindow(fatieUI.getContext(), popwidnowBean);
                return;
            }
        } else if (fatieUI.effect_ui == 2) {
            if (fatieUI.tieziManager.canAddPic()) {
                addImgModule(fatieUI);
            }
        }
        loadCapturePic(fatieUI);
    }

    public static void addTextModule(FindFaTieUI fatieUI) {
        fatieUI.tieziManager.addTextModule(fatieUI.ll_container);
    }

    public static void addImgModule(FindFaTieUI fatieUI) {
        fatieUI.tieziManager.addImgModule(fatieUI.ll_container);
    }

    /**
     * 加载系统图库
     */
    public static void loadNativePic(FindFaTieUI fatieUI) {
        // The pick is started from the host activity returned by getDlActivity, so that activity
        // receives the result tagged with NATIVE_PIC_REQUEST_CODE.
        Activity hostAct = ActivityTool.getDlActivity(fatieUI, 0);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        hostAct.startActivityForResult(intent, FindFaTieUI.NATIVE_PIC_REQUEST_CODE);
    }

    /**
     * 加载系统相机
     */
    public static void loadCapturePic(FindFaTieUI fatieUI) {
        Activity hostAct = ActivityTool.getDlActivity(fatieUI, 0);
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos are stored in a "userimage" folder under DebugLog's root path. mkdirs is
        // attempted when the folder is missing, and its boolean result is not checked.
        File imgDir = new File(DebugLog.getRootPath(hostAct.getApplicationContext()), "userimage");
        if (!imgDir.exists()) {
            imgDir.mkdirs();
        }
        // The current millisecond time names the file, so a time of 1234 gives 1234.jpg.
        long curTime = System.currentTimeMillis();
        String imgFileName = curTime + ".jpg";
        // The target file is kept on the UI object, because this method does not return the path
        // and nothing else here records it.
        fatieUI.captureImgfile = new File(imgDir, imgFileName);
        Uri uri = Uri.fromFile(fatieUI.captureImgfile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        hostAct.startActivityForResult(intent, FindFaTieUI.CAPTURE_PIC_REQUEST_CODE);
    }

    /**
     * 通知已加入聊吧
     */
    public static void notifyAddInClub(FindFaTieUI fatieUI, long clubId) {
        // Receivers of this local broadcast must read the club id under the extra key "cludId",
        // spelled exactly as written.
        Activity hostAct = ActivityTool.getDlActivity(fatieUI, 0);
        Intent intent = new Intent();
        intent.setAction("com.find.join_club.message");
        intent.putExtra("cludId", clubId);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(hostAct.getApplicationContext());
        localBroadcastManager.sendBroadcast(intent);
    }

    //显示确认加入并发表的pw
    public static void showAddBarPW(final FindFaTieUI faTieUI) {
        final PopupWindow addBarPop;
        View popuview = View.inflate(faTieUI.getContext(), R.layout.find_one_btn_popup, null);
        final View tv_cancle = popuview.findViewById(R.id.tv_cancle);
        final TextView tv_right = (TextView) popuview.findViewById(R.id.tv_right);
        final TextView tv_content = (TextView) popuview.findViewById(R.id.tv_content);
        // The left button is hidden, so only cancel and the confirm button remain.
        popuview.findViewById(R.id.tv_left).setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_cancle.setVisibility(View.VISIBLE);
        tv_right.setText("确认加入并发帖");
        tv_content.setText("选择加入该聊吧后才能发帖至此哦!");
        // The popup covers the whole screen.
        addBarPop = new PopupWindow(popuview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A fully transparent ColorDrawable is set as the popup background, so the popup adds no
        // fill of its own.
        addBarPop.setBackgroundDrawable(new ColorDrawable(0));
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBarPop.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBarPop.dismiss();
                // The popup is dismissed before joining. A successful join then re-triggers
                // publishing through joinSuc.
                joinInTheBar(faTieUI, faTieUI.clubId);
            }
        });
        // The popup is full-screen, so a tap on its root view works as an outside tap and cancels.
        popuview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBarPop.dismiss();
            }
        });
        // The popup is anchored top-left on root_view with zero offsets, so the MATCH_PARENT popup
        // covers the window.
        addBarPop.showAtLocation(faTieUI.root_view, Gravity.LEFT | Gravity.TOP, 0, 0);
    }

    //点击确认加入并发表后，加入该群
    public static void joinInTheBar(final FindFaTieUI faTieUI, long clubId) {
        JoinBarTool.joinBar(faTieUI.getContext(), faTieUI.getNetConnect(), clubId, new JoinBarTool.JoinCallBack() {
            @Override
            public void joinSuc() {
                // Simulates a tap on the publish button so its click handling runs again, now that
                // the user has joined.
                faTieUI.tv_fabiao.performClick();
            }

            @Override
            public void joinFail(String respMsg) {
                // A null or empty server message is replaced by the default join-failure text.
                if (StringTool.isNull(respMsg)) {
                    respMsg = "加入该聊吧失败";
                }
                PopwidnowBean popwidnowBean = new PopwidnowBean(respMsg);
                CommonPopwindow.showFloatingPopWindow(faTieUI.getContext(), popwidnowBean);
            }
        });
    }

    //发帖或者评论时查询该群聊,判断是否加入改群
    public static void isJoinedTheBar(final FindFaTieUI fatieUI, final long clubId) {
        // The query tool is created lazily once and reused on later checks.
        if (fatieUI.queryStatusTool == null) {
            fatieUI.queryStatusTool = new FindQueryStatusTool();
        }
        fatieUI.queryStatusTool.checkUserClub(fatieUI.getContext(), fatieUI.getNetConnect(), clubId, new FindQueryStatusTool.CheckUserClubCallBack() {
            @Override
            public void checkSuccess(boolean status) {
                // A false status means the user is not a member and gets the join prompt.
                // Otherwise the join broadcast goes out first and the upload starts after it.
                if (!status) {
                    FatieTool.showAddBarPW(fatieUI);
                } else {
                    //通知去更新列表
                    FatieTool.notifyAddInClub(fatieUI, clubId);
                    FatieTool.uploadToServer(fatieUI);
                }
            }

            @Override
            public void checkFail(String respMsg) {
                // The server's failure message is shown as received, with no default text
                // substituted.
                PopwidnowBean popwidnowBean = new PopwidnowBean(respMsg);
                CommonPopwindow.showFloatingPopWindow(fatieUI.getContext(), popwidnowBean);
            }
        });
    }

    //整理内容等待上传
    public static boolean packageTieZiContent(FindFaTieUI fatieUI) {
        // The title is checked only for posts: empty fails, and more than 40 characters fails, so
        // 41 is rejected and 40 passes.
        if (fatieUI.effect_ui == 1) {//发帖
            Editable text = fatieUI.et_title.getText();
            fatieUI.tieziManager.tiezi_title = text.toString();
            if (StringTool.isNull(fatieUI.tieziManager.tiezi_title)) {
                UiTool.DisplayToast(fatieUI.getContext(), "标题不能为空");
                return false;
            } else if (fatieUI.tieziManager.tiezi_title.length() > 40) {
                UiTool.DisplayToast(fatieUI.getContext(), "标题长度不能大于40");
                return false;
            }
        }

        // Packaging runs only after the title passes. The text lists checked below are read from
        // the manager after this call.
        fatieUI.tieziManager.packageTieZiContent();

        // An empty text list is rejected in both modes, so images alone cannot be submitted.
        if (fatieUI.tieziManager.tiezi_texts.isEmpty()) {
            UiTool.DisplayToast(fatieUI.getContext(), "评论内容不能为空");
            return false;
        } else {
            // Lengths are summed across all text modules, so texts of 3000 and 2500 total 5500 and
            // fail a post but would pass the check for each module alone.
            int textlen = 0;
            for (int i = 0; i < fatieUI.tieziManager.tiezi_texts.size(); i++) {
                textlen = textlen + fatieUI.tieziManager.tiezi_texts.get(i).length();
            }

            if (fatieUI.effect_ui == 1) {
                if (textlen > 5000) {
                    UiTool.DisplayToast(fatieUI.getContext(), "发帖字数不能超过5000");
                    return false;
                }
            } else {
                if (textlen > 1000) {
                    UiTool.DisplayToast(fatieUI.getContext(), "评论字数不能超过1000");
                    return false;
                }
            }
        }
        return true;
    }

    //删除最后一个内容为空的edittext内容  true为删除了
    public static boolean deleteLastNullTextContent(FindFaTieUI fateiUI) {
        // Acts only when the last entry in mTypeSorts is 3, the text module type.
        if (fateiUI.tieziManager.mTypeSorts != null && fateiUI.tieziManager.mTypeSorts.size() != 0) {
            if (fateiUI.tieziManager.mTypeSorts.get(fateiUI.tieziManager.mTypeSorts.size() - 1) == 3) {
                // The last text layout is taken as the module that matches the final sort entry.
                RelativeLayout rl = fateiUI.tieziManager.mTextContentList.getLast();
                EditText eText = (EditText) rl.findViewWithTag("edit_conent_tag");

                // The module's text is read from the mTexts value stored for this layout, not from
                // the EditText.
                String str = fateiUI.tieziManager.mTexts.get(rl).toString();
                if (str == null || "".equals(str)) {
                    // The view, the layout list, both text maps and the sort list are pruned
                    // together so they stay aligned. The sort entry is removed by index, which
                    // drops the last element.
                    fateiUI.ll_container.removeView(rl);
                    fateiUI.tieziManager.mTextContentList.remove(rl);
                    fateiUI.tieziManager.mTexts.remove(rl);
                    fateiUI.tieziManager.mEditTexts.remove(eText);
                    fateiUI.tieziManager.mTypeSorts.remove(fateiUI.tieziManager.mTypeSorts.size() - 1);
                    return true;
                }
            }
        }
        return false;
    }

    //显示有草稿的pw
    public static void showHasDraftPw(final FindFaTieUI faTieUI) {
        // The draft prompt appears only on the post page, only if no draft has been resumed yet,
        // and only when a draft exists.
        if (faTieUI.effect_ui == 1) {// 发帖页面才提醒
            if (!faTieUI.tieziManager.hadResumeDraft) {
                if (faTieUI.tieziManager.hasDraft()) {
                    // The popup is posted on root_view with a 300 ms delay instead of being shown
                    // at once.
                    faTieUI.root_view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PopwidnowBean popwindowBean = new PopwidnowBean("您有未发表的帖子,是否继续编辑", "清空草稿", "继续编辑");
                            popwindowBean.onBtnClick = new CommonPopwindow.OnBtnClick() {
                                @Override
                                public void onSecondClick() {
                                    // The second button resumes the draft into ll_container; the
                                    // first button clears it.
                                    faTieUI.tieziManager.resumeDraft(faTieUI.ll_container);
                                }

                                @Override
                                public void onFirstClick() {
                                    faTieUI.tieziManager.clearDraft();
                                }
                            };
                            CommonPopwindow.showTwoBtnPopWindow(faTieUI.context, popwindowBean);

                        }
                    }, 300);
                }
            }
        }
    }

    //发帖或者发表评论前的检查
    public static void checkFaTieAllState(FindFaTieUI fatieUI) {// 添加聊吧
        // A clubId of 0 means no club is chosen, so the chooser opens. Unlike the pickers, it is
        // started from fatieUI itself, and the request code is also passed as an extra.
        if (fatieUI.clubId == 0) {
            Intent intent = new Intent(fatieUI.getContext(), FindSelectChatBarUI.class);
            intent.putExtra("requestCode", FindFaTieUI.INDIRECT_SELECT_BAR_REQUEST_CODE);
            fatieUI.startActivityForResult(intent, FindFaTieUI.INDIRECT_SELECT_BAR_REQUEST_CODE);
        } else {//是否加入该聊吧
            FatieTool.isJoinedTheBar(fatieUI, fatieUI.clubId);
        }
    }

    //检查editText是否已获得了焦点
    public static void checkEditTextFocus(FindFaTieUI faTieUI) {
        // The first focused EditText becomes current_edit_et. If none has focus, the previous
        // current_edit_et stays in place.
        for (int i = 0; i < faTieUI.tieziManager.mEditTexts.size(); i++) {
            boolean isFocus = faTieUI.tieziManager.mEditTexts.get(i).isFocused();
            if (isFocus) {
                faTieUI.current_edit_et = faTieUI.tieziManager.mEditTexts.get(i);
                break;
            }
        }
    }

    //初始化表情弹窗
    public static void enablePopUpView(final FindFaTieUI fatieUI) {
        fatieUI.isEnableEmotionPopupView = true;
        ViewPager pager = (ViewPager) fatieUI.popUpView.findViewById(R.id.emoticons_pager);
        fatieUI.ll_indicator_container = (LinearLayout) fatieUI.popUpView.findViewById(R.id.ll_indicator_container);
        // Keeps three emoticon pages on each side of the current one alive.
        pager.setOffscreenPageLimit(3);
        final EmoticonsPagerAdapter adapter = new EmoticonsPagerAdapter(fatieUI.getContext(), fatieUI.emotionsKeyList, new FindFaTieUI.KeyClickListener() {
            @Override
            public void keyClickedIndex(String key) {
                FatieTool.checkEditTextFocus(fatieUI);
                // The delete key is matched case-insensitively; any other key is inserted as
                // emoticon text.
                if ("[delete]".equalsIgnoreCase(key)) {
                    String str = fatieUI.current_edit_et.getText().toString();
                    // Deleting from empty text does nothing.
                    if (StringTool.isNotNull(str)) {//不能为空，为空就不能让删除

                        //判断是不是以>结尾，如果是，看看是不是表情包，要是表情包则一起删除
                        if (str.endsWith(">")) {
                            // For text ending in '>', the part from the last '<' is removed as a
                            // whole only if it is an emoticon key. So "hi<x>" becomes "hi" when
                            // "<x>" is a key, and "hi<x" otherwise.
                            int index = str.lastIndexOf("<");
                            if (index >= 0 && fatieUI.emotionsKeyList.contains(str.substring(index, str.length()))) {
                                str = str.substring(0, index);
                            } else {
                                str = str.substring(0, str.length() - 1);
                            }
                        } else {
                            str = str.substring(0, str.length() - 1);
                        }

                        // The whole text is rebuilt from the plain string so the remaining
                        // emoticons get their spans again. The cursor then moves to the end,
                        // whatever its position was before.
                        SpannableStringBuilder spannableString = EmotionUtil.getSpannableString(fatieUI.context, str);
                        fatieUI.current_edit_et.setText(spannableString);
                        fatieUI.current_edit_et.setSelection(str.length());
                    }
                } else {//插入点击所选的item
                    // Insertion happens at the selection start, not at the end of the text.
                    int cursorPosition = fatieUI.current_edit_et.getSelectionStart();
                    if (fatieUI.effect_ui == 2) {//回复评论限制1000字
                        // In comment mode any insert is refused once the text reaches 994
                        // characters, whatever the key's length.
                        if (fatieUI.current_edit_et.getText().length() >= 994) {
                            UiTool.DisplayToast(fatieUI.context, "评论长度不能大于1000");
                            return;
                        }
                    }
                    // The key text is inserted first, then an ImageSpan covers exactly the
                    // inserted range from cursorPosition to cursorPosition plus the key length.
                    fatieUI.current_edit_et.getText().insert(cursorPosition, key);
                    //生成表情并替换
                    ImageSpan imageSpan = EmotionUtil.dealExpression(fatieUI.context, key);
                    try {
                        fatieUI.current_edit_et.getText().setSpan(imageSpan, cursorPosition, cursorPosition + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (IndexOutOfBoundsException e) {
                        // If setting the span throws, the length toast is shown and the inserted
                        // key text stays without an image.
                        UiTool.DisplayToast(fatieUI.context, "评论长度不能大于1000");
                    }
                }
            }
        }, fatieUI.ll_indicator_container);

        pager.setAdapter(adapter);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Only the indicator at the selected page index is marked selected; all others are
                // cleared.
                for (int i = 0; i < adapter.emotions_indicators.size(); i++) {
                    adapter.emotions_indicators.get(i).setSelected(i == arg0);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // The emoticon popup is as tall as biaoQinAreaHeight and is created non-focusable. A
        // transparent background is set next.
        fatieUI.popupWindow = new PopupWindow(fatieUI.popUpView, ViewGroup.LayoutParams.MATCH_PARENT,
                fatieUI.biaoQinAreaHeight, false);
        fatieUI.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    //上传至服务器
    public static void uploadToServer(FindFaTieUI fatieUI) {
        // One response handler is created lazily and reused for later uploads.
        if (fatieUI.httpResponseHandle == null) {
            fatieUI.httpResponseHandle = new CusHttpResponseHandle(fatieUI);
        }
        RequestHandle requestHandle = null;
        // isFaBiaoing blocks a second submit while one is in flight. The response handler clears
        // it on success or failure.
        if (!fatieUI.isFaBiaoing) {
            fatieUI.isFaBiaoing = true;
            if (fatieUI.effect_ui == 2) {//评论
                File img = null;
                // A comment sends only the first image and the first text module.
                if (fatieUI.tieziManager.tiezi_imgs.size() != 0) {
                    String imagePath = fatieUI.tieziManager.tiezi_imgs.get(0);
                    img = new File(imagePath);
                }

                String content = "";
                if (!fatieUI.tieziManager.tiezi_texts.isEmpty()) {
                    content = fatieUI.tieziManager.tiezi_texts.get(0);
                }
                // Every '&' becomes '*' before sending, in both modes. This swaps one character
                // for one, so the lengths are unchanged.
                String content_new = content.replace("&", "*");
                requestHandle = FindPostFileTool.postReply(fatieUI.getContext().getApplicationContext(),
                        fatieUI.msgId, content_new, img, fatieUI.httpResponseHandle);
            } else if (fatieUI.effect_ui == 1) {//发帖
                //把发帖内容按照图片位置顺序拼接成一个字符串
                StringBuilder content = new StringBuilder();
                StringBuilder position = new StringBuilder();
                ArrayList<File> files = new ArrayList<File>();
                int text_index = 0;
                int img_index = 0;
                int video_index = 0;
                // tiezi_sorts is walked in order, with a separate index for each content list.
                // Text is appended, and each image records the current content length as its
                // position.
                for (int i = 0; i < fatieUI.tieziManager.tiezi_sorts.size(); i++) {
                    int type = fatieUI.tieziManager.tiezi_sorts.get(i);
                    switch (type) {
                        //文本模块
                        case 3:
                            String text = fatieUI.tieziManager.tiezi_texts.get(text_index);
                            content.append(text);
                            text_index++;
                            break;

                        //图片
                        case 4:
                            String imagePath = fatieUI.tieziManager.tiezi_imgs.get(img_index);
                            files.add(new File(imagePath));
                            // For the sequence text "ab", image, text "cde", image, the positions
                            // are "2," and then "5,", which become "2,5" after the last comma is
                            // trimmed.
                            position.append(content.length() + ",");
                            img_index++;
                            break;

                        //视频
                        case 5:
                            String videoPath = fatieUI.tieziManager.tiezi_videos.get(video_index);
                            // Advances video_index so the next video entry matches the next type 5
                            // sort entry.
                            video_index++;
                            break;

                        default:
                            break;
                    }
                }

                if (position.length() != 0) {//最后会多一个逗号
                    position.deleteCharAt(position.length() - 1);
                }
                // The collected files are copied into an array for the post call.
                File[] fileArrays = new File[files.size()];
                files.toArray(fileArrays);

                // Logs each image's size in a readable form before upload.
                for (int i = 0; i < files.size(); i++) {
                    File file = files.get(i);
                    String size = Formatter.formatFileSize(fatieUI.getContext().getApplicationContext(), file.length());
                    DebugLog.logInfo("FatieTool", "上传图片" + i + "大小:" + size);
                }
                String content_str = content.toString();
                String content_new = content_str.replace("&", "*");
                DebugLog.logInfo("FatieTool", "发帖内容:" + content.toString());
                DebugLog.logInfo("FatieTool", "发帖内容长度:" + content.toString().length());
                // A post sends the club, title, joined content, image positions, files and
                // touPiaoContent through the shared handler.
                requestHandle = FindPostFileTool.postTiezi(fatieUI.getContext(), fatieUI.clubId, fatieUI.tieziManager.tiezi_title,
                        content_new, position.toString(),
                        fileArrays, fatieUI.tieziManager.touPiaoContent, fatieUI.httpResponseHandle);
            }
            // The uploading popup is shown for any request started inside this guarded branch.
            showUplaodingPop(fatieUI, requestHandle);
        }
    }

    //显示正在上传的PopupWindow
    public static void showUplaodingPop(final FindFaTieUI fatieUI, final RequestHandle requestHandle) {
        View popuview = View.inflate(fatieUI.getContext(), R.layout.find_fatie_uploading_popup, null);
        // The popup is kept in uploadPop so the response handler can dismiss it.
        fatieUI.uploadPop = new PopupWindow(popuview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fatieUI.uploadPop.setBackgroundDrawable(new ColorDrawable(0));
        fatieUI.uploadPop.showAtLocation(fatieUI.root_view, Gravity.LEFT | Gravity.TOP, 0, 0);
    }

    //重新计算模块顺序
    public static void computModuleSorts(FindFaTieUI fatieUI) {
        // mTypeSorts is rebuilt from the current views. Child 0 of ll_container is skipped, and
        // every later child is cast to RelativeLayout.
        fatieUI.tieziManager.mTypeSorts.clear();
        int count = fatieUI.ll_container.getChildCount();
        for (int i = 1; i < count; i++) {
            RelativeLayout rl = (RelativeLayout) fatieUI.ll_container.getChildAt(i);
            int rl_child_count = rl.getChildCount();
            // A layout with 2 children counts as text (3). One with 3 children is a video (5) if
            // iv_video is visible and an image (4) otherwise. Other child counts add no entry.
            switch (rl_child_count) {
                //文本模块
                case 2:
                    fatieUI.tieziManager.mTypeSorts.add(3);
                    break;

                case 3://图片或者视频模块
                    View iv_video = rl.findViewById(R.id.iv_video);
                    fatieUI.tieziManager.mTypeSorts.add(iv_video.getVisibility() == View.VISIBLE ? 5 : 4);
                    break;
            }
        }
    }

    /**
     * 网络请求监听器
     */
    public static class CusHttpResponseHandle extends AsyncHttpResponseHandler {
        /**
         * Drops the UI reference. A callback arriving afterwards throws NullPointerException
         * inside its try block, where it is caught and printed.
         */
        public void release() {
            this.faTieUI = null;
        }

        private FindFaTieUI faTieUI;

        public CusHttpResponseHandle(FindFaTieUI fatieUI) {
            this.faTieUI = fatieUI;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // The submit flag and the popup are reset before parsing, so a parse error still
                // leaves the user able to retry.
                faTieUI.isFaBiaoing = false;
                if (faTieUI.uploadPop != null) {
                    faTieUI.uploadPop.dismiss();
                }
                if (responseBody == null) {
                    DebugLog.logToTxt("发帖或评论时..onSuccess()....responseBody为null");
                }

                // The body is decoded as UTF-8 and parsed into BaseBean, and the outcome is taken
                // from ro.respCode.
                String str = new String(responseBody, "utf-8");
                BaseBean bean = JSON.parseObject(str, BaseBean.class);
                // On "0000" the host result becomes RESULT_OK and the message is shown. The page
                // finishes with isPostSuccess set only when that popup is dismissed.
                if ("0000".equals(bean.ro.respCode)) {

                    Activity hostAct = ActivityTool.getDlActivity(faTieUI, 0);
                    hostAct.setResult(Activity.RESULT_OK);
                    PopwidnowBean popwidnowBean = new PopwidnowBean(bean.ro.respMesg);
                    popwidnowBean.onFloatPopDismiss = new CommonPopwindow.OnFloatPopDismiss() {
                        @Override
                        public void onPopDismiss() {
                            faTieUI.isPostSuccess = true;
                            faTieUI.finish();
                        }
                    };
                    CommonPopwindow.showFloatingPopWindow(faTieUI.getContext(), popwidnowBean);

                } else if ("9999".equals(bean.ro.respCode)) {
                    PopwidnowBean popwidnowBean = new PopwidnowBean(bean.ro.respMesg);
                    CommonPopwindow.showFloatingPopWindow(faTieUI.getContext(), popwidnowBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            try {
                // On failure the same state is reset, the error and any body are logged to text,
                // and a generic retry message is shown.
                faTieUI.isFaBiaoing = false;
                if (faTieUI.uploadPop != null) {
                    faTieUI.uploadPop.dismiss();
                }
                if (error != null) {
                    DebugLog.logToTxt("发帖/评论,onFailure..error:" + error.getMessage());
                }
                DebugLog.logToTxt("发帖/评论,onFailure...statusCode:" + statusCode + ",后面应该是responseBody,没有说明为null");
                if (responseBody != null) {
                    String str = new String(responseBody, "utf-8");
                    DebugLog.logToTxt("发帖/评论,onFailure..responseBody:" + str);
                }
                PopwidnowBean popwidnowBean = new PopwidnowBean("发表失败,请稍后重试");
                CommonPopwindow.showFloatingPopWindow(faTieUI.getContext(), popwidnowBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
