/*
 * Builds the user account page: login state, avatar, VIP badge, balances, pending-order and gift
 * counts, red dots and a grid of entries that open other screens. updateViewNoNet redraws only
 * from the cached AppData.userData. updateViewByNet starts network requests; their callbacks fill
 * in single widgets, and the money refresh runs updateViewNoNet again when it finishes. Red-dot
 * state is kept in a shared-preference flag and sent out as local broadcasts, which this
 * fragment's own receiver picks up. Avatar changes start a picker or the camera and end in
 * handActivityResult, which the hosting screen must call with the result. The receiver is
 * registered in onCreateView and unregistered in onDestroyView.
 */
package com.cysabex.widget.mainuser.ui.usercenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.main.control.dialog.CustomDialog;
import com.cysabex.widget.main.tool.LoginNetConfig;
import com.cysabex.widget.mainuser.domain.data.FindSnsMemberBean;
import com.cysabex.widget.mainuser.domain.data.GiftCountBean;
import com.cysabex.widget.mainuser.domain.data.PopwidnowBean;
import com.cysabex.widget.mainuser.domain.parse.GiftCountParser;
import com.cysabex.widget.mainuser.server.viewservers.FindSnsMemberTool;
import com.cysabex.widget.mainuser.server.viewservers.UserCenterServer;
import com.cysabex.widget.mainuser.view.CommonPopwindow;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BasePlatformFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.ImageDealTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.member.util.UserTool;

import java.io.File;
import java.util.ArrayList;

/**我的页面
 *
 */
public class MyCenterFragment extends BasePlatformFragment {
    /**系统相册返回码 **/
    public static final int NATIVE_PIC_REQUEST_CODE = 10;
    /**照相机返回码 **/
    public static final int CAPTURE_PIC_REQUEST_CODE = 11;
    /**消息红点 是否有收到新的push  push--pushTip:0 是已读   1：未读**/
    private static final String KEY_PUSH_TIP = "key_push_tip";
    /** 消息中心**/
    private final String ACTION_MESSAGE_YES = "my_message_yes";
    /**
     * Together with ACTION_MESSAGE_YES, this is the local broadcast sent when the combined red-dot
     * state changes. "yes" goes out when a dot is shown; "no" goes out only when no dot is left
     * visible.
     */
    private final String ACTION_MESSAGE_NO = "my_message_no";
    /**
     * Upper limit in bytes for a chosen avatar image: 1024*1024*10 = 10,485,760.
     * handActivityResult rejects any file longer than this.
     */
    private final int MAX_FILE_SIZE = 1024*1024*10;
    public LayoutInflater layoutInflater;
    private View viewFragment;
    /** 显示用户头像 显示用户VIP**/
    private ImageView ivUserImg;
    private TextView tvVipImg;
    /** 显示用户名 **/
    private TextView tvAccount;
    private TextView tvLabel1,tvLabel2;


    private TextView tvUserMoneyLable,tvUserMoney,tvCjLable,tvCjMoney,tvLpCount,tvDjMoney;
    /**待出票 待开奖数量**/
    private TextView tvDcpCorner,tvDkjCorner;

    /**徽汇圈红点  消息中心红点**/
    private TextView tvItemDian,tvDianXxzx;
    /**我得社区    我的俱乐部**/
    private TextView tvWdssCount,tvWdlbCount;

    /**
     * Seven badge backgrounds, indexed by the clamped degree code minus one in bindUserLevel.
     * Codes 1..7 map to indexes 0..6, so the clamp range and the array length must change
     * together.
     */
    public int[] userSmallVipIcons = new int[] { R.drawable.user_center_v0,
            R.drawable.user_center_v1, R.drawable.user_center_v2,
            R.drawable.user_center_v3, R.drawable.user_center_v4,
            R.drawable.user_center_v5, R.drawable.user_center_v6 };

    /**
     * The two red dots (feed item and message center). showOrHideDian checks all of them to decide
     * whether the "no new message" broadcast may be sent. Both slots are filled in initViews and
     * must not be null when showOrHideDian runs.
     */
    private TextView[] tvDianArray = new TextView[2];
    /**
     * Throttle flag for refreshUserDatesByClick. It is cleared on a click and set again by a
     * background thread after five seconds.
     */
    private boolean isCanRefresh = true;


    public CustomDialog diaolog,dialog;
    /**询问提示 **/
    public ProgressDialog loginProgress;




    /**
     * File the camera is asked to write into. It is kept here so handActivityResult can find the
     * picture later, since the camera result path is not taken from the returned Intent.
     */
    private File captureImgfile;
    /**
     * Last gift-count response delivered to the handler in getGiftCount.
     */
    public GiftCountBean giftBean;
    //查询用户信息
    private FindSnsMemberBean snsMemberBean;


    /**广播 **/
    private LocalLocalReceiverTool localLocalReceiverTool;

    public MyCenterFragment() {
        super();
    }

    /** 保存一个微汇圈新消息未读 **/
    public static void setMyCenterPush(Context mContext, int pushInt) {
        // Any positive count stores "1"; zero or a negative count stores "0". checkHasPush later
        // turns this flag into the my_push_yes/my_push_no broadcast, and opening the message
        // center resets it to "0".
        if (pushInt > 0) {
            SharedDataTool.setSharedData(mContext, KEY_PUSH_TIP, "1");
        } else {
            SharedDataTool.setSharedData(mContext, KEY_PUSH_TIP,"0");
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context mContext, Intent intent) {
            String actionString = intent.getAction();
            // Login and logout both redraw the whole page through bindUserDates. The push actions
            // only toggle the message-center dot, and these are the same actions checkHasPush
            // sends.
            if (actionString.equals("intent_loginsecced")) {
                bindUserDates();
            } else if (actionString.equals("intent_loginout")) {// 退出
                bindUserDates();
            } else if (actionString.equals("intent_upload_userimg")) {// 修改头像
                loadUserHead();
            } else if (actionString.equals("my_push_yes")) {
                showOrHideDian(tvDianXxzx, true);
            } else if (actionString.equals("my_push_no")) {
                showOrHideDian(tvDianXxzx, false);
            }
        }
    };

    public UserCenterServer userCenterServer = new UserCenterServer();

    public FindSnsMemberTool mFindSnsMemberTool = new FindSnsMemberTool();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Uses an inflater built from the host (baseUI) rather than the one passed in, and
        // inflates with a null parent.
        layoutInflater = LayoutInflater.from(baseUI);
        viewFragment = layoutInflater
                .inflate(R.layout.user_centerlinearlayout, null);
        // The order matters. initViews must fill the widget fields and tvDianArray before the
        // listeners (which use ivUserImg) are attached and before bindUserDates draws into them.
        initViews();
        setCenterClickListener();
        bindUserDates();

        // Registered only after the views exist, so that broadcasts arriving immediately find
        // non-null dots. It is unregistered in onDestroyView.
        localLocalReceiverTool = new LocalLocalReceiverTool();
        String[] receiverAction = {"intent_loginsecced","intent_loginout","intent_upload_userimg","my_push_yes","my_push_no"};
        localLocalReceiverTool.registerReceiver(context, broadcastReceiver, receiverAction);

        return viewFragment;
    }

    private  void initViews(){
        //控件init -- --start
        ivUserImg = (ImageView) viewFragment.findViewById(R.id.ivUserHead);
        tvAccount = (TextView) viewFragment.findViewById(R.id.tvAccount);
        tvVipImg = (TextView) viewFragment.findViewById(R.id.tvVipImg);
        tvUserMoneyLable = (TextView) viewFragment.findViewById(R.id.tvUserMoneyLable);
        tvUserMoney = (TextView) viewFragment.findViewById(R.id.tvUserMoney);
        tvCjLable = (TextView) viewFragment.findViewById(R.id.tvCjLable);
        tvCjMoney = (TextView) viewFragment.findViewById(R.id.tvCjMoney);
        tvLpCount = (TextView) viewFragment.findViewById(R.id.tvLpCount);
        tvDjMoney = (TextView) viewFragment.findViewById(R.id.tvDjMoney);

        tvItemDian = (TextView) viewFragment.findViewById(R.id.tvItemDian);
        tvDianXxzx = (TextView) viewFragment.findViewById(R.id.tvDianXxzx);

        tvDcpCorner = (TextView) viewFragment.findViewById(R.id.tvDcpCorner);
        tvDkjCorner = (TextView) viewFragment.findViewById(R.id.tvDkjCorner);
        //faxian
        tvWdlbCount =  (TextView) viewFragment.findViewById(R.id.tvWdlbCount);
        tvWdssCount =  (TextView) viewFragment.findViewById(R.id.tvWdssCount);

        tvLabel1 = (TextView) viewFragment.findViewById(R.id.tvLabel1);
        tvLabel2 = (TextView) viewFragment.findViewById(R.id.tvLabel2);

        //控件init -- --end
        tvDianArray[0] = tvItemDian;
        tvDianArray[1] = tvDianXxzx;
    }

    /**
     * Attaches every click handler. Most handlers go through checkStatusAndForwrd, which sends a
     * logged-out user to login with the target code; the help center entry skips that check.
     */
    private void setCenterClickListener() {

        /**点击设置按钮以后跳转**/
        viewFragment.findViewById(R.id.ivSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStatusAndForwrd(UserCenterServer.G_UCTARGET_USERINFOSETTING);
            }
        });
        /**跳转到登陆界面**/
        viewFragment.findViewById(R.id.layoutLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap opens login, but at most once per 1000 ms through the
                // fast-click guard. A logged-in tap opens the user home and clears the feed dot,
                // which may send the "no message" broadcast.
                if (!UserTool.isLogin()){
                    if (!UiTool.isFastClick(1000L)){
                        ActivityTool.toLoginUi((Activity) context);
                    }
                }else{
                    checkStatusAndForwrd(UserCenterServer.G_UCTARGET_FIND_USER_HOME);
                    showOrHideDian(tvItemDian, false);
                }
            }
        });
        /**进入相册搞头像**/
        ivUserImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UserTool.isLogin()) {

                    // The menu has two choices, plus "view large image" only when the member query
                    // has returned a non-empty photo path.
                    String[] titles = {"拍照", "从相册上传"};
                    if (null != snsMemberBean && StringTool.isNotNull(snsMemberBean.photoPath)){
                        titles = new String[]{"拍照", "从相册上传","查看大图"};
                    }
                    PopwidnowBean popwindowBean = new PopwidnowBean(titles);
                    CommonPopwindow.showNewSelectPopWindow(context, popwindowBean);
                    // The item callback is set on the same bean object passed to the popup. The
                    // popup reports a choice by its title text, so these strings must match titles
                    // exactly.
                    popwindowBean.onNewItemClick = new CommonPopwindow.OnNewItemClick() {
                        @Override
                        public void onOtherItemClick(View view, String title) {
                            if ("拍照".equals(title)) {
                                String filePath = ImageDealTool.selectCaptureImg((Activity) context, CAPTURE_PIC_REQUEST_CODE);
                                // An empty path leaves captureImgfile null. handActivityResult
                                // then finds no file and shows the path-error toast.
                                captureImgfile = StringTool.isNotNull(filePath) ? new File(filePath) : null;
                            } else if ("从相册上传".equals(title)) {
                                    ImageDealTool.selectNativeImg((Activity) context, NATIVE_PIC_REQUEST_CODE);
                            } else if ("查看大图".equals(title)){
                                Intent intent = new Intent();
                                ArrayList<String> paths = new ArrayList<String>();
                                paths.add(snsMemberBean.photoPath);
                                intent.putExtra("img_urls", paths);
                                intent.putExtra("currentIndex", 0);
                                ActivityTool.forwardTarget((Activity) context, "uikey_find_image_detail_ui", intent);
                            }
                        }
                    };
                } else {
                    ActivityTool.toLoginUi(baseUI);
                }
            }
        });
        /**跳转到交易明细**/
        viewFragment.findViewById(R.id.layoutJymx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStatusAndForwrd(UserCenterServer.G_UCTARGET_JXMX);
            }
        });
        /**充值界面**/
        viewFragment.findViewById(R.id.tvCharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStatusAndForwrd(UserCenterServer.G_UCTARGET_CHARGECENTER);
            }
        });
        /**提现界面**/
        viewFragment.findViewById(R.id.tvTx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdrawal path: if UserTool.isAuthen() fails, the real-name dialog opens. If it
                // passes, this class's isAuthen (a non-empty money phone) decides between the
                // withdrawal page and the security-validation page. A logged-out tap does nothing.
                if (UserTool.isLogin()){
                    if ( UserTool.isAuthen() ){
                        //过了实名
                        if (isAuthen()){
                            checkStatusAndForwrd(UserCenterServer.G_UCTARGET_USERWITHDRAWAL);
                        }else {
                            ActivityTool.toHostNativeByUikey(baseUI.context, "uikey_user_secure_validation");
                        }
                    }else {
                        withdrawalPoint();
                    }

                }
            }
        });
        /**显示冻结资金说明**/
        viewFragment.findViewById(R.id.layoutDj).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ( UserTool.isLogin() ){
                    // The freeze explanation is shown only to logged-in users; other taps are
                    // ignored.
                    userCenterServer.showFreezeExplainDialog(baseUI, viewFragment);
                }
            }
        });
        /**跳转到钱包交易**/
        viewFragment.findViewById(R.id.layoutQbjl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStatusAndForwrd(UserCenterServer.G_UCTARGET_USERQUERY);
            }
        });
        /**跳转到待出票**/
        viewFragment.findViewById(R.id.layoutDcp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStatusAndForwrd(UserCenterServer.G_UCTARGET_USERQUERY_DCP);
            }
        });
        /**跳转到待开奖**/
        viewFragment.findViewById(R.id.layoutDkj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStatusAndForwrd(UserCenterServer.G_UCTARGET_USERQUERY_DKJ);
            }
        });
        /**跳转到中奖记录**/
        viewFragment.findViewById(R.id.layoutYzj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStatusAndForwrd(UserCenterServer.G_UCTARGET_USERQUERY_YZJ);
            }
        });
        /**跳转到礼品**/
        viewFragment.findViewById(R.id.layoutLp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStatusAndForwrd(UserCenterServer.G_UCTARGET_GIFTCERTIFICATE);
            }
        });
        /**跳转到会员中心**/
        viewFragment.findViewById(R.id.layoutHyzx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStatusAndForwrd(UserCenterServer.G_UCTARGET_USERVIP);
            }
        });
        /**跳转到消息中心**/
        viewFragment.findViewById(R.id.layoutXxzx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStatusAndForwrd(UserCenterServer.G_UCTARGET_NOTICE);
                // Opening the message center clears the stored push flag, so checkHasPush reports
                // "no" on the next redraw, and hides the dot right away.
                SharedDataTool.setSharedData(baseUI.context, KEY_PUSH_TIP, "0");
                showOrHideDian(tvDianXxzx, false);
            }
        });
        /**跳转到帮助中心**/
        viewFragment.findViewById(R.id.layoutFwdt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help center opens without any login check.
                UserCenterServer.forwardTarget(baseUI.context, UserCenterServer.G_UCTARGET_SERVICE);
            }
        });
        // Goes through the login check like the other entries.
        viewFragment.findViewById(R.id.layoutWdjc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStatusAndForwrd(UserCenterServer.G_UCTARGET_MY_JC);
            }
        });
        /**跳转到我的社区**/
        viewFragment.findViewById(R.id.layoutWdss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStatusAndForwrd(UserCenterServer.G_UCTARGET_MY_MATCH);
            }
        });
        /**跳转到我的俱乐部**/
        viewFragment.findViewById(R.id.layoutWdlb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStatusAndForwrd(UserCenterServer.G_UCTARGET_FIND_MY_BAR);
            }
        });

    }

    /**
     * When name, certificate number and mobile are all present, the user is only asked to refresh.
     * Otherwise the info-submission page opens with pagetype "1". A logged-out user gets the same
     * refresh toast.
     */
    public void openUserinfoAuthen() {
        if ( UserTool.isLogin() ){
            String name = AppData.userData.getName();
            String certNo = AppData.userData.getCertNo();
            String mobile = AppData.userData.getMobile();

            if (StringTool.isNotNull(name) && StringTool.isNotNull(certNo) && StringTool.isNotNull(mobile)){
                UiTool.DisplayToast(baseUI.context,
                        "请刷新用户信息或稍后在试。");
            }else {
                Intent intent = new Intent();
                intent.putExtra("pagetype", "1");
                ActivityTool.toHostNativeByUikey(baseUI.context, "uikey_user_subinfo", intent);
            }
        }else {
            UiTool.DisplayToast(baseUI.context,
                    "请刷新用户信息或稍后在试。");
        }
    }

    /*** 提款 ***/
    private void withdrawalPoint() {
        // 统一处理系统确认框
        dialog = new CustomDialog(baseUI.context,
                R.style.user_custom_dialog);
        // The listeners below refer to the dialog field. Each call replaces that field with a new
        // dialog, and the buttons dismiss whichever dialog is current.
        dialog.bindLayout("温馨提示", "为了您的资金安全，提款前要实名认证");
        dialog.setLeftButton("取消", new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("立即认证", new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then runs the real-name check, which may open the
                // info-submission page.
                openUserinfoAuthen();
            }
        });
        // Not cancelable, so the user must pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * 根据 认证，显示 小vip
     */
    public void bindUserLevel() {
        if ( UserTool.isLogin() ){
            //用户信息扩展 并设置 标签 背景色
            try {
                // Without a certificate number the badge background is cleared (color 0) instead
                // of using an icon.
                if (!StringTool.isNotNull(AppData.userData.getCertNo())) {// 没有实名认证--无小v
                    tvVipImg.setBackgroundColor(0);
                } else {
                    // Clamped to 1..7 before indexing. For example, degree code "9" gives 7 and
                    // index 6, "0" gives 1 and index 0, and a non-numeric code throws into the
                    // catch, which shows index 0.
                    int vip = Integer.parseInt(AppData.userData.getDegreeCode());
                    //当服务器返回的数值，超过给定范围时，范围内最大或最小
                    if (vip > 7){
                        vip = 7;
                    }else if (vip < 1){
                        vip = 1;
                    }
                    tvVipImg.setBackgroundResource(userSmallVipIcons[vip-1]);
                }
            }catch (Exception e) {
                tvVipImg.setBackgroundResource(userSmallVipIcons[0]);
            }
        }else{
            tvVipImg.setBackgroundResource(userSmallVipIcons[0]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume redraws from cached data only. Network refreshes come from bindUserDates.
        updateViewNoNet();
    }
    /** 刷新用户数据 --单击引发刷新*/
    public void refreshUserDatesByClick(){
        // Clicks within five seconds of an accepted click are ignored. Each accepted click runs a
        // full bindUserDates.
        if (isCanRefresh){
            isCanRefresh = false;
            bindUserDates();
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Thread.sleep(5000);
                        isCanRefresh = true;
                    } catch (Exception e) {}
                }
            }).start();
        }
    }

    /**
     * 获取用户数据--总入口 通过是否 登录
     */
    public void bindUserDates() {
        // Draws cached data first so the page is filled at once, then starts the network requests
        // that update it later.
        updateViewNoNet();
        updateViewByNet();
    }



    public void updateViewNoNet(){
        // Returns early when called before onCreateView (for example from a refresh callback),
        // because no widgets exist yet.
        if( null == viewFragment || null == tvVipImg){return;}//如果布局文件view为null，说明页面还没初始化完成
        //是否显示vip
        tvVipImg.setVisibility(UserTool.isLogin() ? View.VISIBLE : View.GONE);
        tvLabel1.setVisibility(UserTool.isLogin() ? View.VISIBLE : View.GONE);
        tvLabel2.setVisibility(UserTool.isLogin() ? View.VISIBLE : View.GONE);
        //账号
        String accountString = UserTool.isLogin() ? AppData.userData
                .getAccount() : "立即登录/注册";
        tvAccount.setText(accountString);
        // When logged out, the feed dot is hidden and the "no message" broadcast is sent directly,
        // without checking the message-center dot.
        if ( !UserTool.isLogin() ){
            tvItemDian.setVisibility(View.GONE);
            LocalLocalReceiverTool.notifyegisMsg(baseUI.context, ACTION_MESSAGE_NO);
        }
        // Each step reads the current AppData.userData. Running this method again after a refresh
        // redraws money, order counts, badge and push flag together.
        changeViewsBySinaPay();
        bindQueryCount();
        bindUserLevel();
        checkHasPush();
    }

    public void updateViewByNet(){
        // Four independent requests. Each has its own null guard and updates only its own widgets
        // when it returns.
        getGiftCount();
        loadUserHead();
        getFindUserData();
        updateUserInfo();
    }


    public void updateUserInfo(){
        if( null == baseUI || null == userCenterServer){return;}//页面还没初始化完成
        // After a successful money refresh, the whole cached view is redrawn so the new balances
        // and counts appear.
        userCenterServer.reFlushMoney(baseUI.context, new UserTool.AfterReFlushCallback() {
            public void afterSucceedFlush() {
                updateViewNoNet();
            }
        });
    }

    /**待出票 待开奖**/
    private void bindQueryCount() {
        if( null == tvDcpCorner ){return;}//如果布局文件view为null，说明页面还没初始化完成
        if( UserTool.isLogin() ) {
            String dcp = AppData.userData.waitSendPlanNum;
            // "0" or an empty value hides the corner. A number above 99 shows as "99+" (for
            // example "150" becomes "99+"). A value that does not parse is shown unchanged,
            // because the parse error is swallowed.
            if (StringTool.isNotNull(dcp) && !"0".equals(dcp)) {
                try{if (Integer.parseInt(dcp) > 99 ) {dcp = "99+";}} catch(Exception e) {}
                tvDcpCorner.setVisibility(View.VISIBLE);
                tvDcpCorner.setText(dcp);
            } else {
                tvDcpCorner.setVisibility(View.GONE);
            }
            // Same rule as the pending-ticket corner above.
            String dkj = AppData.userData.waitOpenPlanNum ;
            if (StringTool.isNotNull(dkj) && !"0".equals(dkj)) {
                try{if (Integer.parseInt(dkj) > 99) {dkj = "99+";}} catch(Exception e) {}
                tvDkjCorner.setVisibility(View.VISIBLE);
                tvDkjCorner.setText(dkj);
            } else {
                tvDkjCorner.setVisibility(View.GONE);
            }
        }else {
            tvDcpCorner.setVisibility(View.GONE);
            tvDkjCorner.setVisibility(View.GONE);
        }
    }

    private void getFindUserData() {
        if( null == baseUI || null == tvWdssCount ){return;}//如果布局文件view为null，说明页面还没初始化完成
        if (UserTool.isLogin()) {
            // The saved bean feeds the avatar menu. On failure the callback does nothing, so the
            // previous counts and dot stay as they were.
            mFindSnsMemberTool.querySnsMember(baseUI.context, baseUI.netConnect,0L, new FindSnsMemberTool.QuerySnsMemberCallBack() {
                @Override
                public void querySnsMemberSuccess(FindSnsMemberBean data) {
                    if (data != null && data.snsMember != null) {
                        snsMemberBean = data;
                        // A team or club count of zero shows an empty label; a positive count
                        // shows, for example, 3 as "3个".
                        if (data.snsMember.teamCount > 0) {
                            tvWdssCount.setText(data.snsMember != null && data.snsMember.teamCount > 0 ? (data.snsMember.teamCount + "个") : "");
                        }else {
                            tvWdssCount.setText("");
                        }
                        if(data.snsMember.joinClubCount>0){
                            tvWdlbCount.setText(data.snsMember != null && data.snsMember.joinClubCount > 0 ? (data.snsMember.joinClubCount + "个") : "");
                        }else {
                            tvWdlbCount.setText("");
                        }
                        // A positive feed count shows the dot through showOrHideDian, which also
                        // sends the "message yes" broadcast. Otherwise the dot is hidden directly
                        // with no broadcast.
                        if (data.snsMember.feedCount > 0) {
                            showOrHideDian(tvItemDian, true);
                        }else{
                            tvItemDian.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void querySnsMemberFail(String msg) {
                }
            });
        }else{
            tvWdssCount.setText("");
            tvWdlbCount.setText("");
            tvItemDian.setVisibility(View.GONE);
        }
    }

    /**
     *  获取礼品卡数量并显示
     */
    private void getGiftCount() {
        if( null == tvLpCount ){return;}//如果布局文件view为null，说明页面还没初始化完成
        if( !UserTool.isLogin()) {
            tvLpCount.setText("");
            return;
        }
        // Created with no Looper argument, so it delivers on the thread that calls getGiftCount.
        // The constant 9 must match the request id passed to NetParam below.
        Handler gitHander = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 9:
                        giftBean = (GiftCountBean) message.obj;
                        try {
                            if ("0000".equals(giftBean.getRespCode())) {
                                // A successful response sums the three kinds of cards. For
                                // example, 2 + 1 + 0 gives "3张". The break skips the clearing step
                                // below.
                                int giftCount = giftBean.handsel + giftBean.coupon + giftBean.deduct;
                                if ( null != tvLpCount && giftCount > 0) {
                                    tvLpCount.setText(giftCount +"张");
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached when the response code is not "0000", the sum is zero, or
                        // reading the bean threw (for example, a null obj). In each case the label
                        // is cleared.
                        if (null != tvLpCount) {
                            tvLpCount.setText("");
                        }
                        break;
                }
            }
        };

        // The handler is already built at this point, but no request is queued without a host or
        // its network connection.
        if( null == baseUI || null == baseUI.netConnect ) {
            DebugLog.logInfo("baseUI isnull:"+baseUI);
            return;
        }

        String url = LoginNetConfig.getUserGiftCountURL();
        NetParam netParam = new NetParam(baseUI.context, url,
                new GiftCountParser(), gitHander, 9);
        baseUI.netConnect.addNet(netParam);
    }

    /**显示新浪支付 老版本 就显示 加载网页的提示，登录后，true false 显示余额--总方法*/
    public void changeViewsBySinaPay(){

        if( null == tvUserMoney ){return;}//如果布局文件view为null，说明页面还没初始化完成
        // A logged-out user sees zero amounts, the default labels and grey text.
        if( !UserTool.isLogin() ) {
            tvUserMoney.setText("0.00");
            tvCjMoney.setText("0.00");
            tvDjMoney.setText("0.00");

            tvUserMoneyLable.setText("可用余额");
            tvCjLable.setText("彩金");

            //字体颜色替换
            UiTool.changeTxtColor(tvUserMoney, R.color.user_weibohui, baseUI);
            UiTool.changeTxtColor(tvCjMoney, R.color.user_weibohui, baseUI);

        }else {
            View layoutSinapayTip = viewFragment.findViewById(R.id.layoutSinapayTip);

            // The upgrade tip appears only when isUpdateSinaPay is "1". Tapping it sets the global
            // money-refresh flag before opening the web page.
            if ("1".equals(AppData.userData.isUpdateSinaPay)){
                layoutSinapayTip.setVisibility(View.VISIBLE);
                layoutSinapayTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AcpConfig.S_isReflushMoney = true;
                        ActivityTool.toWebviewUI(baseUI, null, new String[][]{
                                {"url", AcpConfig.S_urlCydatix + LoginNetConfig.G_sinaPayWapURL},
                                {"uiName", "升级支付系统"} });
                    }
                });
            }else {
                layoutSinapayTip.setVisibility(View.GONE);
            }

            boolean isDa01,isDa02;
            // Migrated accounts show the balance and gift balance with the "0.00" pattern, and the
            // frozen amount as the sum of frozen gift and frozen balance (for example, 1.5 + 2.25
            // gives 3.75 before formatting). Other accounts use the formatted legacy balance and a
            // frozen string that is reformatted only when it parses as a number.
            if (UserTool.isMigrate()){
                //新浪支付
                tvUserMoneyLable.setText("可用资金");
                tvCjLable.setText("可用彩金");

                tvUserMoney.setText(StringTool.formatNumber("0.00", AppData.userData.sinaPayBalance));
                tvCjMoney.setText(StringTool.formatNumber("0.00", AppData.userData.giftBalance));

                tvDjMoney.setText(StringTool.formatNumber("0.00",
                        AppData.userData.freezeGiftBalance+ AppData.userData.freezeSinaPayBalance));

                isDa01 = (AppData.userData.sinaPayBalance > 0)?true:false;
                isDa02 = (AppData.userData.giftBalance > 0)?true:false;
            }else {
                //以前的虚假余额
                tvUserMoneyLable.setText("可用余额");
                tvCjLable.setText("彩金");

                tvUserMoney.setText(AppData.userData.getFormatBalance());
                tvCjMoney.setText(StringTool.formatNumber("0.00", AppData.userData.giftBalance));

                String dj = AppData.userData.getDongjieYuE();
                try{
                    if (StringTool.isNotNull(dj)){
                        dj = StringTool.formatNumber("0.00", Double.parseDouble(dj));
                    }
                }catch (Exception e){}
                tvDjMoney.setText(dj);

                isDa01 = (AppData.userData.getUserBalance() > 0)?true:false;
                isDa02 = (AppData.userData.giftBalance > 0)?true:false;
            }

            //字体颜色替换
            UiTool.changeTxtColor(tvUserMoney, isDa01?R.color.user_n_bgred:R.color.user_weibohui, baseUI);
            UiTool.changeTxtColor(tvCjMoney,isDa02?R.color.user_n_bgred:R.color.user_weibohui, baseUI);
        }
    }

    /** 验证登陆 --- forwardType  分别是什么页面 -- UserCenterServer 类中查看对应页面**/
    public void checkStatusAndForwrd(final int forwardType) {
        // The target code is sent as a string extra with the login screen request, next to
        // LOGIN_BET "user".
        if (!UserTool.isLogin()) {//未登陆
            UiTool.DisplayToast(baseUI.context, "请您先登录");
            Intent intent = new Intent();
            intent.putExtra("LOGIN_BET", "user");
            intent.putExtra("forwardType", String.valueOf(forwardType));
            ActivityTool.toHostNativeByUikey(baseUI.context, "uikey_user_login", intent);
        } else {
            UserCenterServer.forwardTarget(baseUI.context, forwardType);
        }
    }

    /**
     * 加载用户头像
     */
    public void loadUserHead() {
        // ivUserImg is null until initViews runs, so both branches check it. A non-empty photoPath
        // loads the head image with the default icon as fallback; otherwise the default icon is
        // set directly.
        if (UserTool.isLogin() && null != ivUserImg) {
            DebugLog.logInfo("用户中心*** photoPath:"+AppData.userData.photoPath);
            if (StringTool.isNotNull(AppData.userData.photoPath)) {
                UserTool.getUserHeadBitmap(baseUI, ivUserImg, R.drawable.user_icon_default);
            } else {
                ivUserImg.setImageResource(R.drawable.user_icon_default);
            }
        } else if( null != ivUserImg) {
            ivUserImg.setImageResource(R.drawable.user_icon_default);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so the receiver stops updating widgets once
        // the view is gone.
        localLocalReceiverTool.unRegisterReceiver();
    }

    /**红点 消失显示**/
    private void showOrHideDian(View dian, boolean isShow) {
        // The loop reads tvDianArray after this dot changes. Showing any dot always sends "yes";
        // hiding sends "no" only when neither dot is still visible. For example, hiding the feed
        // dot while the message dot shows sends nothing.
        if (null != dian ){
            dian.setVisibility(isShow ? View.VISIBLE : View.GONE);

            boolean isSend = true;
            int len = tvDianArray.length;
            for ( int i=0; i<len; i++ ){
                if (tvDianArray[i].getVisibility() == View.VISIBLE ){
                    isSend = false;
                    break;
                }
            }
            DebugLog.logInfo("showOrHideDian --- isShow:"+isShow+"  isSend:"+isSend);

            if (isShow){
                LocalLocalReceiverTool.notifyegisMsg(context, ACTION_MESSAGE_YES);
            }else if( isSend ){
                LocalLocalReceiverTool.notifyegisMsg(context, ACTION_MESSAGE_NO);
            }
        }
    }


    public void checkHasPush() {// 检查是否有收到push
        // The stored flag is not shown directly. It is sent as a local broadcast that this
        // fragment's receiver turns into the message-center dot.
        String pushTip = SharedDataTool.getSharedData(context, KEY_PUSH_TIP);
        DebugLog.logInfo("检查是否有收到 push--pushTip:"+pushTip);
        if ("1".equals(pushTip)) {
            LocalLocalReceiverTool.notifyegisMsg(context, "my_push_yes");
        }else {
            LocalLocalReceiverTool.notifyegisMsg(context, "my_push_no");
        }
    }

    /**
     * Must be forwarded by the host screen's activity-result handling. For the album, data's Uri
     * is resolved to a file path. For the camera, the saved capture file is used only if it
     * exists. Any other code leaves the path empty and shows the error toast.
     */
    public void handActivityResult(int requestCode, Intent data){
        String returnPath = "";
        if (NATIVE_PIC_REQUEST_CODE == requestCode) {// 相册选取图片
            Uri uri = data.getData();
            returnPath = ImageDealTool.getRealFilePath(context, uri);
        } else if (CAPTURE_PIC_REQUEST_CODE == requestCode) {// 拍照
            if (null != captureImgfile && captureImgfile.exists()){
                returnPath = captureImgfile.getAbsolutePath();
            }
        }

        if(StringTool.isNull(returnPath) ) {// 调用返回不成功
            UiTool.DisplayToast(context,
                    "获取图片路径异常，请您重试");
        } else {
            File imgfile = new File(returnPath);
            long fileSize = imgfile.length();
            // A 12 MB file (12,582,912 bytes) is over the 10,485,760-byte limit and is rejected. A
            // smaller one is passed to the circular crop screen under "headImg".
            if (fileSize > MAX_FILE_SIZE) {
                UiTool.DisplayToast(context,
                        "图片大小不能超过10M，请您重试");
            } else {// 获取图片成功，跳转裁剪头像
                Intent intent = new Intent();
                intent.putExtra("headImg", returnPath);
                ActivityTool.toHostNativeByUikey(baseUI.context, "uikey_user_cilp_circlehead",intent);
            }
        }
    }


    /**是否实名**/
    private boolean isAuthen(){
        // Requires both a login and a non-empty money phone. It is used after UserTool.isAuthen()
        // passes, to choose between the withdrawal page and the security-validation page.
        return UserTool.isLogin() && StringTool.isNotNull(AppData.userData.getMoneyPhone());
    }

}
