/*
 * Turns push-notification data saved in shared preferences into page navigation. When
 * bdPushHandler receives message 0, forwardBybdPush reads the saved keys and picks a target,
 * either from the position code through newPush or from the older pushType code through oldPush.
 * It then reports a click through countPush, and clearPush empties the keys. Targets that need a
 * signed-in user go through judgeLogin, which compares the push's member id with the tail of the
 * session id before opening detail, withdrawal or web pages. Static helpers open those pages and
 * replace bracketed emoticon codes in text with image spans.
 */
package com.cysabex.widget.main.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.cysabex.main.R;
import com.cysabex.widget.main.control.tool.ControlConfig;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReservedTools {


    /**
     * Created without a Looper argument, so it handles messages on the thread that built this
     * object. Message 0 runs the push navigation and then clears the saved push data. Any other
     * what value only clears the data, including the delayed 1 that judgeLogin posts for a
     * signed-out user.
     */
    public Handler bdPushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The case order matters: forwardBybdPush reads the saved keys, so clearPush must run
            // after it and not before.
            switch (msg.what) {
                case 0:
                    forwardBybdPush();
                    clearPush(activity);
                    break;

                default:
                    clearPush(activity);
                    break;
            }
        }
    };

    /**
     * Context for every preference read and write and every page opened by the instance methods;
     * it is set once, by the constructor.
     */
    private Activity activity;

    /**
     * Preference key whose value must be "1" for forwardBybdPush to act on a stored push.
     */
    private static final String G_ACTION_NOTIFICATION_ONMESSAGE = "ation.notification.onmessage";

    // 百度推送参数的保存键
    private static String baiduPosition = "position";
    /**
     * variable1 to variable4 are generic push arguments whose meaning depends on the position
     * code. For position 2, variable2's first letter picks the detail page. variable4 is the
     * member id that isSelfMsg checks against the session.
     */
    private static String baiduVariable1 = "variable1";
    private static String baiduVariable2 = "variable2";
    private static String baiduVariable3 = "variable3";
    private static String baiduVariable4 = "variable4";
    private static String baidustateType = "stateType";
    private static String baidupushType = "pushType";
    /**
     * Key that must hold "2" for the stored fields to be used; clearPush resets it to "0".
     */
    private static String PushIsHas = "pushIsHas";

    public ReservedTools(Activity ui) {
        activity = ui;
    }

    /**
     * Does nothing unless the marker is "1" and PushIsHas is "2". Any exception raised while
     * reading or navigating is swallowed, so the handler still goes on to its clearPush call.
     */
    public void forwardBybdPush() {
        // 来自百度推送
        String isPushString = SharedDataTool.getSharedData(activity, G_ACTION_NOTIFICATION_ONMESSAGE);
        if (!StringTool.isNull(isPushString)) {
            if (isPushString.equals("1")) {
                try {
                    // 消息推送
                    String pushIsHas = SharedDataTool.getSharedData(activity, PushIsHas);
                    if ("2".equals(pushIsHas)) {
                        DebugLog.logInfo("--forwardBybdPush--setMyCenterPush");
                        // Notifies local receivers with the message tip action before any page
                        // opens.
                        LocalLocalReceiverTool.notifyegisMsg(activity, "g_tip_action_message", "message", false);
                        String pushType = SharedDataTool.getSharedData(activity, baidupushType);
                        String pushstateType = SharedDataTool.getSharedData(activity, baidustateType);
                        String position = SharedDataTool.getSharedData(activity, baiduPosition);
                        String variable1 = SharedDataTool.getSharedData(activity, baiduVariable1);
                        String variable2 = SharedDataTool.getSharedData(activity, baiduVariable2);
                        String variable3 = SharedDataTool.getSharedData(activity, baiduVariable3);
                        String variable4 = SharedDataTool.getSharedData(activity, baiduVariable4);
                        SharedDataTool.setSharedData(activity, "isPush", "0");
                        // A non-empty position takes priority over the legacy pushType. Either way
                        // the click is counted afterwards with stateType as the push id.
                        if (StringTool.isNotNull(position)) {
                            newPush(position, variable1, variable2, variable3, variable4);
                        } else {
                            oldPush(pushType, pushstateType);
                            clearPush(activity);
                        }
                        // 计数
                        countPush(activity, pushstateType, 1);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    // 点击量统计
    // clickType
    // 1:点击
    // 2:展现
    // pushId
    public static void countPush(Context context, String pushstateType, int clickType) {
        // No request is made when the id is empty or "-1". For a click with id 57, the URL is the
        // server URL plus /push/recordCount.do?clickType=1&pushId=57. It goes through
        // HttpParamTool.getResultUrl with 0 and is queued on a new NetConnect. Nothing is returned
        // to the caller.
        if (StringTool.isNotNull(pushstateType) && !"-1".equals(pushstateType)) {
            String pushCountUrl = AcpConfig.S_serverURL + "/push/recordCount.do?clickType=" + clickType + "&pushId="
                    + pushstateType;
            pushCountUrl = HttpParamTool.getResultUrl(pushCountUrl, 0);
            // A fresh BaseHandler and Handler are built for each call, so calls share no response
            // state.
            NetParam netParam = new NetParam(context, pushCountUrl, new BaseHandler(), new Handler(),
                    1);
            NetConnect netConnect = new NetConnect();
            netConnect.addNet(netParam);
        }
    }

    /**
     * Legacy routing: "0" opens the notice page, "1" opens the lottery whose id is stateType, and
     * "14" opens the activity web page. Any other value, or an empty pushType, opens nothing.
     */
    private void oldPush(String pushType, String pushstateType) {
        if (StringTool.isNotNull(pushType)) {
            if (pushType.equals("0")) {
                SharedDataTool.setSharedData(activity, "isPush", "0");
                ActivityTool.forwardTarget(activity, "uikey_notice");
            } else if (pushType.equals("1")) {
                if (StringTool.isNotNull(pushstateType)) {
                    LotteryTypeTool.toLotteryById(activity, new ParamBean(pushstateType, ""));
                }
            } else if (pushType.equals("14")) {// 推送为指定url的activity
                // The URL is the server URL plus ControlConfig.S_huodongUrl, passed with the type
                // extra huodong.
                ActivityTool.toWebviewUI(activity, null, new String[][]{
                        {"url", AcpConfig.S_serverURL + ControlConfig.S_huodongUrl},
                        {"type", "huodong"}});
            }
        }
    }

    // 清除百度push的参数保存
    public static void clearPush(Context context) {
        // Empties the marker and the stored fields and sets PushIsHas to "0", so a later
        // forwardBybdPush call finds nothing to act on.
        SharedDataTool.setSharedData(context, G_ACTION_NOTIFICATION_ONMESSAGE, "");
        SharedDataTool.setSharedData(context, PushIsHas, "0");
        SharedDataTool.setSharedData(context, baidupushType, "");
        SharedDataTool.setSharedData(context, baidustateType, "");
        SharedDataTool.setSharedData(context, baiduPosition, "");
        SharedDataTool.setSharedData(context, baiduVariable1, "");
        SharedDataTool.setSharedData(context, baiduVariable2, "");
        SharedDataTool.setSharedData(context, baiduVariable3, "");
    }

    /**
     * Maps the position code to a page. Codes 0, 1, 5 and 6 and unknown codes open nothing.
     * Login-bound codes go to judgeLogin, and some share a target: 8 is sent as 7 and 11 as 10.
     * Pages outside the login check clear the data right after opening, except code 4, which
     * leaves clearing to the handler.
     */
    private void newPush(String position, String variable1, String variable2, String variable3, String variable4) {
        if ("0".equals(position)) {
            // 0公告 无跳转
        } else if ("1".equals(position)) {
            // 1活动目录 无跳转
        } else if ("2".equals(position)) {
            // 2个人中心-投注详情
            judgeLogin(2, variable1, variable2, variable3, variable4);
        } else if ("3".equals(position)) {
            // 3资讯详情
            gotoZX(activity, variable2);
            clearPush(activity);
        } else if ("4".equals(position)) {
            // 4开奖详情
            gotoKJDetail(activity, variable1);
        } else if ("5".equals(position)) {
            // 5发现 无跳转
        } else if ("6".equals(position)) {
            // 6活动 无跳转
        } else if ("7".equals(position)) {
            // 7提款
            judgeLogin(7, variable1, variable2, variable3, variable4);
        } else if ("8".equals(position)) {
            // 8个人中心-充值记录 跳提款
            judgeLogin(7, variable1, variable2, variable3, variable4);
        } else if ("9".equals(position)) {
            // 9彩种大厅
            if (StringTool.isNotNull(variable2)) {
                // Code 9 opens the lottery whose id is variable2, and clears only when that id is
                // present.
                LotteryTypeTool.toLotteryById(activity, new ParamBean(variable2, ""));
                clearPush(activity);
            }
        } else if ("10".equals(position)) {
            // 10个人中心-投注详情
            judgeLogin(10, variable1, variable2, variable3, variable4);
        } else if ("11".equals(position)) {
            // 11个人中心-投注详情-跟单
            judgeLogin(10, variable1, variable2, variable3, variable4);
        } else if ("12".equals(position)) {
            judgeLogin(12, variable1, variable2, variable3, variable4);
        } else if ("13".equals(position)) {
            judgeLogin(13, variable1, variable2, variable3, variable4);
        } else if ("14".equals(position)) {
            // 14活动页面
            gotoWebView(activity, variable2);
            clearPush(activity);
        } else if ("15".equals(position)) {
            // 15礼包中心
            judgeLogin(15, variable1, variable2, variable3, variable4);
        } else if ("16".equals(position)) {
            judgeLogin(16, variable1, variable2, variable3, variable4);
        } else if ("17".equals(position)) {
            // 17生日大礼
            judgeLogin(17, variable1, variable2, variable3, variable4);
        } else if ("18".equals(position)) {
            judgeLogin(18, variable1, variable2, variable3, variable4);
        } else if ("19".equals(position)) {
            judgeLogin(19, variable1, variable2, variable3, variable4);
        } else if ("20".equals(position)) {
            judgeLogin(20, variable1, variable2, variable3, variable4);
        } else if ("21".equals(position)) {
            judgeLogin(21, variable1, variable2, variable3, variable4);
        } else if ("22".equals(position)) {
            judgeLogin(22, variable1, variable2, variable3, variable4);
        }
    }

    /**
     * isSelfMsg checks variable4. If signed out (-1), nothing opens and message 1 is posted after
     * 16000 ms (16 s); the handler then clears the data. If it is the same account (0),
     * loginFilter opens the target and the data is cleared. If it is a different account (1), the
     * data is only cleared.
     */
    public void judgeLogin(int i, String variable1, String variable2, String variable3, String variable4) {
        int judgeCount = isSelfMsg(variable4);
        switch (judgeCount) {
            case -1:
                // 未登录
                bdPushHandler.sendEmptyMessageDelayed(1, 16000);
                break;
            case 0:
                // 已登陆 -并且是自己登陆的同一个帐号
                loginFilter(i, variable1, variable2, variable3);
                clearPush(activity);
                break;
            case 1:
                // 已登陆 ----但不是登陆的同一个帐号
                clearPush(activity);
                break;
        }
    }

    /**
     * i is the code chosen by newPush, not always the raw position, so case 11 is not reached from
     * newPush. Codes 15 and 17 build fixed URLs on S_urlCydatix. Codes 10 and 18 to 22 open
     * variable2 itself as the URL.
     */
    private void loginFilter(int i, String variable1, String variable2, String variable3) {
        switch (i) {
            case 2:
                // 投注详情
                gotoBetDetail(activity, variable1, variable2, variable3);
                break;
            case 7:
                // 提款
                gotoTiKuan(activity);
                break;
            case 10:
                gotoWebView(activity, variable2);
                break;
            case 11:
                gotoWebView(activity, variable2);
                break;
            case 12:
                // 合买详情
                gotoHM(activity, variable1, variable2, variable3);
                break;
            case 13:
                // 追号详情
                gotoZH(activity, variable1, variable2);
                break;
            case 15:
                // 礼包中心
                gotoWebView(activity, AcpConfig.S_urlCydatix + "/m/giftCenter.do?state=0&vt=5");
                break;
            case 16:
                // 追号详情
                gotoZH(activity, variable1, variable2);
                break;
            case 17:
                // 生日大礼
                gotoWebView(activity, AcpConfig.S_urlCydatix + "/v/vipCenter/privilegeView/birthdayGift.do?state=0&vt=5");
                break;
            case 18:
                // Vip
                gotoWebView(activity, variable2);
                break;
            case 19:
                // Vip
                gotoWebView(activity, variable2);
                break;
            case 20:

                // Vip
                gotoWebView(activity, variable2);

                break;

            case 21:

                // Vip
                gotoWebView(activity, variable2);

                break;
            case 22:

                // Vip
                gotoWebView(activity, variable2);

                break;


            default:
                break;
        }
    }

    // 提款
    public static void gotoTiKuan(Activity baseUI) {
        // Both branches open the same page with tab index 4. Only pageType differs: "1" when
        // UserTool.isMigrate() is true, "0" otherwise.
        if (UserTool.isMigrate()) {
            ActivityTool.forwardTarget(baseUI, "uikey_user_query_jy", new String[][]{{"pageType", "1"},
                    {"selTabIndex", "4"}});
        } else {
            ActivityTool.forwardTarget(baseUI, "uikey_user_query_jy", new String[][]{{"pageType", "0"},
                    {"selTabIndex", "4"}});
        }
    }

    // 投注详情
    public static void gotoBetDetail(Activity baseUI, String variable1, String variable2, String variable3) {
        // An empty variable2 opens nothing. Otherwise its first character, in either case, picks
        // the page: z goes to gotoZH, d to gotoDG and h to gotoHM, and the d and h paths also need
        // variable3. For example, "H88" with variable3 set calls gotoHM; a first letter such as
        // "x" opens nothing.
        if (StringTool.isNotNull(variable2)) {
            char type = variable2.charAt(0);
            switch (type) {
                case 'z':
                case 'Z':
                    // 追号-
                    gotoZH(baseUI, variable1, variable2);
                    break;
                case 'd':
                case 'D':
                    // 单挑-
                    if (StringTool.isNotNull(variable3)) {
                        gotoDG(baseUI, variable1, variable2, variable3);
                    }
                    break;
                case 'h':
                case 'H':
                    // 合买-
                    if (StringTool.isNotNull(variable3)) {
                        gotoHM(baseUI, variable1, variable2, variable3);
                    }
                    break;
            }
        }
    }

    /**
     * Only the url extra is passed; an empty or null url is forwarded unchecked.
     */
    public static void gotoWebView(Activity baseUI, String url) {
        ActivityTool.toWebviewUI(baseUI, null, new String[][]{{"url", url}});
    }

    // 合买详情
    public static void gotoHM(Activity baseUI, String variable1, String variable2, String variable3) {
        // Needs variable2 or variable3. The CommonDetail extra holds, in order: a fixed first
        // entry, variable2, variable3, the type code "2", then variable1. gotoDG and gotoZH use
        // the same five-slot layout with codes "1" and "3".
        if (StringTool.isNotNull(variable2) || StringTool.isNotNull(variable3)) {
            ArrayList<String> commonDetail = new ArrayList<String>();
            commonDetail.add("\u51fa\u7968\u5df2\u6210\u529f");
            commonDetail.add(variable2);
            commonDetail.add(variable3);
            commonDetail.add("2");
            commonDetail.add(variable1);
            Intent intent = new Intent();
            intent.putStringArrayListExtra("CommonDetail", commonDetail);
            ActivityTool.forwardTarget(baseUI, "uikey_user_query_hm", intent);
        }
    }

    // 单挑详情
    public static void gotoDG(Activity baseUI, String variable1, String variable2, String variable3) {
        ArrayList<String> commonDetail = new ArrayList<String>();
        commonDetail.add("\u51fa\u7968\u5df2\u6210\u529f");
        commonDetail.add(variable2);
        commonDetail.add(variable3);
        commonDetail.add("1");
        commonDetail.add(variable1);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("CommonDetail", commonDetail);
        ActivityTool.forwardTarget(baseUI, "uikey_user_query_dg", intent);
    }

    // 追号详情
    public static void gotoZH(Activity baseUI, String variable1, String variable2) {
        // Same five-slot CommonDetail layout as gotoHM, with empty first and third entries and
        // type code "3"; the arguments are not checked here.
        ArrayList<String> planNoList = new ArrayList<String>();
        planNoList.add("");
        planNoList.add(variable2);
        planNoList.add("");
        planNoList.add("3");
        planNoList.add(variable1);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("CommonDetail", planNoList);
        ActivityTool.forwardTarget(baseUI, "uikey_user_query_zh", intent);

    }

    /**
     * Returns -1 when signed out or when there is no user data. Returns 0 when memberId equals the
     * text after the last hyphen of the session id, and 1 otherwise, including when either string
     * is empty. For example, session "abc-1024" yields "1024", so memberId "1024" gives 0.
     */
    private int isSelfMsg(String memberId) {
        int result = 0;// 0 是自己帐号 其他不是
        boolean isLogin = UserTool.isLogin();
        if (isLogin && AppData.userData != null) {
            String sessionId = "";
            if (AppData.userData != null) {
                sessionId = AppData.userData.getSessionId();
            }
            if (StringTool.isNotNull(sessionId) && StringTool.isNotNull(memberId)) {
                // With no hyphen, lastIndexOf gives -1, index becomes 0 and the whole session id
                // is compared.
                int index = sessionId.lastIndexOf("-") + 1;
                if (index <= 0) {
                    index = 0;
                }
                String sidMemberId = sessionId.substring(index);
                if (!memberId.equals(sidMemberId)) {
                    result = 1;
                }
            } else {
                result = 1;
            }
        } else {
            // 返回-1代表未登录
            result = -1;
        }
        return result;
    }

    /**
     * 跳转开奖详情
     */
    public static void gotoKJDetail(Activity baseUI, String caizhong) {

        // Every branch, including an empty id, opens the same draw list page, so the id never
        // changes the target.
        if (StringTool.isNotNull(caizhong)) {
            if ("405".equals(caizhong) || "470".equals(caizhong)) {
                ActivityTool.forwardTarget(baseUI, "uikey_kj_list");
            } else if ("407".equalsIgnoreCase(caizhong) || "406".equalsIgnoreCase(caizhong)) {
                ActivityTool.forwardTarget(baseUI, "uikey_kj_list");
            } else if ("401".equalsIgnoreCase(caizhong) || "402".equalsIgnoreCase(caizhong)) {
                ActivityTool.forwardTarget(baseUI, "uikey_kj_list");
            } else {
                ActivityTool.forwardTarget(baseUI, "uikey_kj_list");
            }
        } else {
            ActivityTool.forwardTarget(baseUI, "uikey_kj_list");

        }

    }

    /**
     * 资讯详情
     *
     * @param variable2 资讯id
     */
    public static void gotoZX(Activity baseUI, String variable2) {
        // With an id, opens /transfer/cmsInfo.do?type=1&activityId=<id> on the server URL with
        // type zixun. Without one, it opens the notice page from
        // ActivityTool.getDlActivity(baseUI, 1).
        if (StringTool.isNotNull(variable2)) {
            String url;
            url = AcpConfig.S_serverURL + "/transfer/cmsInfo.do?type=1&activityId=" + variable2;
            ActivityTool.toWebviewUI(baseUI, null,
                    new String[][]{{"url", url}, {"type", "zixun"}});
        } else {
            ActivityTool.forwardTarget(ActivityTool.getDlActivity(baseUI, 1), "uikey_notice");
        }

    }

    // 表情替换
    private static final String REGEX_STR = "\\[+([\\w]{4}|[\\w]{8})+\\]";


    /**
     * REGEX_STR matches, ignoring case, one or more "[" followed by word characters in groups of
     * four, then "]", for example [abcd] or [ABCD1234]. Any match with a drawable named
     * cydatix_lottery_ plus its lowercased inner text gets a 16 dp ImageSpan. The text itself is
     * not changed, and an error is logged while the spans already set stay in place.
     */
    public static SpannableStringBuilder getSpannableString(Context context, String str) {
        SpannableStringBuilder spDefault = new SpannableStringBuilder(str);

        Pattern sinaPatten = Pattern.compile(REGEX_STR, Pattern.CASE_INSENSITIVE);

        try {
            dealExpression(context, spDefault, sinaPatten, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spDefault;
    }

    /**
     * Scans from start. A match with no drawable field moves start past that match and keeps
     * searching. After setting a span, it recurses from the match end and breaks its own loop, so
     * each recursion level handles the next found image.
     */
    private static void dealExpression(Context context, SpannableStringBuilder spannableString, Pattern patten,
                                       int start) throws Exception {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find(start)) {
            String key = matcher.group();
            key = key.toLowerCase();
            DebugLog.logInfo("key===   " + key);
            int resId;
            try {
                // Reads the drawable id by reflection on the generated R.drawable class, using the
                // text between the first "[" and the last "]".
                resId = Integer.parseInt(R.drawable.class
                        .getDeclaredField("cydatix_lottery_" + key.substring(key.indexOf("[") + 1, key.lastIndexOf("]")))
                        .get(null).toString());
            } catch (NoSuchFieldException e) {
                start = matcher.end();
                continue;
            }
            if (resId == 0) {
                continue;
            } else {

                Drawable d = context.getResources().getDrawable(resId);
                d.setBounds(0, 0, UiTool.dpToPx(16), UiTool.dpToPx(16));
                ImageSpan imageSpan = new ImageSpan(d);
                // end equals the match end, since key differs from the matched text only in letter
                // case.
                int end = matcher.start() + key.length();
                // INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins the image
                // span, while text inserted at its end does not.
                spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (end < spannableString.length()) {
                    dealExpression(context, spannableString, patten, end);
                }
                break;
            }
        }
    }

}
