/*
 * Builds request URLs for the account endpoints: login and logout, third-party and Alipay sign-in,
 * registration, SMS codes, phone binding, feedback, transaction lists, draw-push settings and the
 * tips dialog. Each builder reads AcpConfig.S_serverURL when it is called, appends a path constant
 * and then name=value fragments in a fixed order. Most then hand the string to
 * HttpParamTool.getResultUrl with mode 0, while getLoginURL and getPwdModifyURL return the raw
 * string. The builders near the end put their parameters in a HashMap instead of concatenating.
 * StringBuffer appends a null String as the text "null", so S_serverURL and every argument must be
 * set before a builder runs.
 */
package com.cysabex.widget.main.tool;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;

import java.util.HashMap;
import java.util.Vector;

/**
 * 登陆用静态数据
 *
 *
 */
public class LoginNetConfig {
    /**
     * 登陆addr
     *
     * @return
     */
    public static String getLoginURL() {
        // Returns only the server URL plus the login path, without parameters and without passing
        // through HttpParamTool.
        StringBuffer loginURL = new StringBuffer();
        loginURL.append(AcpConfig.S_serverURL);
        loginURL.append(G_url_login);

        return loginURL.toString();
    }

    public static String getLogoutURL(String iAccount, String iSession) {
        StringBuffer loginoutUrl = new StringBuffer();
        loginoutUrl.append(AcpConfig.S_serverURL);
        loginoutUrl.append(G_url_signout);
        // Account and then session id follow the signout path in this order; sid is written inline
        // rather than through G_SESSIONID.
        loginoutUrl.append(G_ACCOUNT);
        loginoutUrl.append(iAccount);
        loginoutUrl.append("&sid=");
        loginoutUrl.append(iSession);

        return HttpParamTool.getResultUrl(loginoutUrl.toString(), 0);
    }

    /** 检查版本 */
    public static String getCheckVersionURL() {
        // Plain concatenation of server URL and upgrade path, with no parameters, passed through
        // getResultUrl with mode 0.
        return HttpParamTool.getResultUrl(AcpConfig.S_serverURL + G_checkVersionFileStr, 0);
    }

    public static String getRefreshURL() {
        StringBuffer refreshURL = new StringBuffer();
        refreshURL.append(AcpConfig.S_serverURL);
        // Sends no parameters of its own; everything after the account path comes from
        // getResultUrl.
        refreshURL.append(G_accountFileStr);

        return HttpParamTool.getResultUrl(refreshURL.toString(), 0);
    }

    /**
     * 新浪微博登陆
     *
     * @param userId
     * @param type
     * @param bduserid
     * @param bdchannelid
     * @return
     */
    public static String getThirdLoginURL(String userId, String type, String bduserid, String bdchannelid) {
        StringBuffer weiboURL = new StringBuffer();
        weiboURL.append(AcpConfig.S_serverURL);
        // Type "9" selects G_QQlogin and any other value selects the plain login path; neither
        // ends in "?", so the "?" appended next opens the query. A null type throws
        // NullPointerException here.
        if (type.equals("9")) {
            weiboURL.append(G_QQlogin);
        } else {
            weiboURL.append(G_url_login);
        }
        weiboURL.append("?");
        weiboURL.append("agentId=");
        weiboURL.append(AcpConfig.S_agentIdValue);
        // G_PASSWORD and G_ACCOUNT are appended with no value, so the query carries empty password
        // and account fields. For example, type "9" and userId "u1" give
        // <server>/member/loginThird.do?agentId=<agent>&password=&account=&weiboId=u1&thirdType=9&bdUserId=...&channel=...
        weiboURL.append(G_PASSWORD);
        weiboURL.append(G_ACCOUNT);
        weiboURL.append(G_WEIBOID);
        weiboURL.append(userId);
        weiboURL.append(G_THIRDTYPE);
        weiboURL.append(type);
        weiboURL.append(G_baiduuserid);
        weiboURL.append(bduserid);
        weiboURL.append(G_baiduchannelid);
        weiboURL.append(bdchannelid);

        return HttpParamTool.getResultUrl(weiboURL.toString(), 0);
    }

    /**
     * 微信登陆
     * @param code
     * @param type
     * @param bduserid
     * @param bdchannelid
     * @return
     */
    public static String getThirdLoginURLByWx(String code, String type, String bduserid, String bdchannelid) {
        StringBuffer weiboURL = new StringBuffer();
        // G_loginthird already ends in "?", so "code=" with no leading ampersand becomes the first
        // parameter.
        weiboURL.append(AcpConfig.S_serverURL).append(G_loginthird);
        // 请求code
        weiboURL.append("code=").append(code);
        // 第三方类型
        weiboURL.append(G_THIRDTYPE).append(type);
        // 百度Userid
        weiboURL.append(G_baiduuserid).append(bduserid);
        // 百度推送的ChannelId
        weiboURL.append(G_baiduchannelid).append(bdchannelid);
        return HttpParamTool.getResultUrl(weiboURL.toString(), 0);
    }

    public static String getalipayuserinfoURL(String code) {
        StringBuffer weiboURL = new StringBuffer();
        weiboURL.append(AcpConfig.S_serverURL);
        weiboURL.append(G_aplpayGetUserInfo);
        weiboURL.append(G_CODE);
        weiboURL.append(code);

        // The fixed alipayVersion=2.0 is added on every call; getAlipayloginURL adds the same
        // flag.
        weiboURL.append("&alipayVersion=2.0");

        return HttpParamTool.getResultUrl(weiboURL.toString(), 0);
    }

    /**
     * 新浪微博第三方登陆
     *
     * @param userId
     * @param type
     * @param bduserid
     * @param bdchannleid
     * @return
     */
    public static String getLoginThird(String userId, String type, String bduserid, String bdchannleid) {
        StringBuffer weiboURL = new StringBuffer();
        weiboURL.append(AcpConfig.S_serverURL);
        // Uses the same endpoint as getThirdLoginURLByWx, but opens with agentId and sends the
        // user id as weiboId instead of sending a code.
        weiboURL.append(G_loginthird);
        weiboURL.append("agentId=");
        weiboURL.append(AcpConfig.S_agentIdValue);
        weiboURL.append(G_WEIBOID);
        weiboURL.append(userId);
        weiboURL.append(G_THIRDTYPE);
        weiboURL.append(type);
        weiboURL.append(G_baiduuserid);
        weiboURL.append(bduserid);
        weiboURL.append(G_baiduchannelid);
        weiboURL.append(bdchannleid);

        return HttpParamTool.getResultUrl(weiboURL.toString(), 0);
    }

    public static String getAlipayloginURL(String appId) {
        StringBuffer alipayRechargeURL = new StringBuffer();
        alipayRechargeURL.append(AcpConfig.S_serverURL);
        alipayRechargeURL.append(G_alipayLoginStr);
        // appId is added only when StringTool.isNotNull accepts it; otherwise the path is followed
        // directly by the version flag.
        if (StringTool.isNotNull(appId)) {
            alipayRechargeURL.append(G_appId);
            alipayRechargeURL.append(appId);
        }
        alipayRechargeURL.append("&alipayVersion=2.0");

        return HttpParamTool.getResultUrl(alipayRechargeURL.toString(), 0);
    }

    /**
     * 第三方注册URL
     */
    public static String getThirdRegisURL(String iAccount, String iName, String iCertNo, String iPassword,
                                          String iMobile, String iWeiboId, String thirdtype, String bduserid, String bdchannelid) {
        StringBuffer regBuilder = new StringBuffer();

        // The parameter order is account, name, phone, password, certNo, weiboId, thirdType, then
        // the two push fields; getCommonRegisURL keeps this order.
        regBuilder.append(AcpConfig.S_serverURL);
        regBuilder.append(G_registeFileStr);
        regBuilder.append(G_ACCOUNT);
        regBuilder.append(iAccount);
        regBuilder.append(G_NAME);
        regBuilder.append(iName);
        regBuilder.append(G_MOBILE);
        regBuilder.append(iMobile);
        regBuilder.append(G_PASSWORD);
        regBuilder.append(iPassword);
        regBuilder.append(G_CERTNO);
        regBuilder.append(iCertNo);
        regBuilder.append(G_WEIBOID);
        regBuilder.append(iWeiboId);
        // Here thirdType carries the caller's type; getCommonRegisURL sends typestr=1 in this slot
        // instead.
        regBuilder.append(G_THIRDTYPE);
        regBuilder.append(thirdtype);
        regBuilder.append(G_baiduuserid);
        regBuilder.append(bduserid);
        regBuilder.append(G_baiduchannelid);
        regBuilder.append(bdchannelid);

        return HttpParamTool.getResultUrl(regBuilder.toString(), 0);
    }

    /**
     * 普通注册URL
     */
    public static String getCommonRegisURL(String iAccount, String iName, String iCertNo, String iPassword,
                                           String iMobile, String baiduuserid, String baiduchannelid) {
        StringBuffer regBuilder = new StringBuffer();

        regBuilder.append(AcpConfig.S_serverURL);
        regBuilder.append(G_registeFileStr);
        regBuilder.append(G_ACCOUNT);
        regBuilder.append(iAccount);
        regBuilder.append(G_NAME);
        regBuilder.append(iName);
        regBuilder.append(G_MOBILE);
        regBuilder.append(iMobile);
        regBuilder.append(G_PASSWORD);
        regBuilder.append(iPassword);
        regBuilder.append(G_CERTNO);
        regBuilder.append(iCertNo);
        regBuilder.append(G_WEIBOID);
        // Ordinary registration sends weiboId with an empty value, then the fixed typestr=1 in
        // place of thirdType.
        regBuilder.append("");
        regBuilder.append(G_TYPESTR_1);
        regBuilder.append(G_baiduuserid);
        regBuilder.append(baiduuserid);
        regBuilder.append(G_baiduchannelid);
        regBuilder.append(baiduchannelid);

        return HttpParamTool.getResultUrl(regBuilder.toString(), 0);
    }

    /**
     * 注册
     *
     * @param account
     * @param password
     * @param authCode
     * @return
     */
    public static String getPhoneRegisURL(String account, String password, String authCode, String baiduuserid,
                                          String baiduchannelid) {
        StringBuffer loginBuilder = new StringBuffer();
        loginBuilder.append(AcpConfig.S_serverURL);
        // Shares the registration path with the two builders above, but sends only account,
        // password and code, then typestr=1 and the push fields.
        loginBuilder.append(G_registeFileStr);
        loginBuilder.append(G_ACCOUNT);
        loginBuilder.append(account);
        loginBuilder.append(G_PASSWORD);
        loginBuilder.append(password);
        loginBuilder.append(G_CODE);
        loginBuilder.append(authCode);
        loginBuilder.append(G_TYPESTR_1);
        loginBuilder.append(G_baiduuserid);
        loginBuilder.append(baiduuserid);
        loginBuilder.append(G_baiduchannelid);
        loginBuilder.append(baiduchannelid);

        return HttpParamTool.getResultUrl(loginBuilder.toString(), 0);
    }

    /**
     * 注册登陆获取验证码
     *
     * @param mobile
     * @return
     */
    public static String getRegisAuthcodeURL(String mobile) {
        StringBuffer authenURL = new StringBuffer();
        authenURL.append(AcpConfig.S_serverURL);
        // G_getyanzhengcoderegstr ends with "?phone=", so the mobile appended next is that
        // parameter's value; for example, mobile "123" gives
        // <server>/member/registeCode.do?phone=123.
        authenURL.append(G_getyanzhengcoderegstr);
        authenURL.append(mobile);

        return HttpParamTool.getResultUrl(authenURL.toString(), 0);
    }

    /**
     * 检查该手机号是否已绑定
     *
     * @param account
     * @return
     */
    public static String getCheckAccountURL(String account) {
        StringBuffer authenURL = new StringBuffer();
        authenURL.append(AcpConfig.S_serverURL);
        authenURL.append(G_checkAccountStr);
        // G_ACCOUNT_1 opens the query with "?account=" because G_checkAccountStr has no trailing
        // "?".
        authenURL.append(G_ACCOUNT_1);
        authenURL.append(account);

        return HttpParamTool.getResultUrl(authenURL.toString(), 0);
    }

    /**
     * 用户反馈信息URL
     *
     * @param iType
     * @param iContent
     * @param iMobile
     * @param account
     * @return
     */
    public static String getUserRebackURL(String iType, String iContent, String iMobile, String account) {
        StringBuffer rebackURL = new StringBuffer();
        rebackURL.append(AcpConfig.S_serverURL);
        rebackURL.append(G_feedbackFileStr);
        // G_feedbackFileStr ends in "?" and G_ct has no ampersand, so ct comes first. Its value is
        // AcpConfig.S_android, and cv is AcpConfig.S_softVersion; both are read at call time.
        rebackURL.append(G_ct);
        rebackURL.append(AcpConfig.S_android);
        rebackURL.append(G_type);
        rebackURL.append(iType);
        rebackURL.append(G_content);
        rebackURL.append(iContent);
        rebackURL.append(G_cv);
        rebackURL.append(AcpConfig.S_softVersion);
        rebackURL.append(G_MOBILE);
        rebackURL.append(iMobile);
        rebackURL.append(G_ACCOUNT);
        rebackURL.append(account);

        return HttpParamTool.getResultUrl(rebackURL.toString(), 0);
    }

    /**
     * 修改手机号URL
     */
    public static String getModifyInfoURL(String iNewMobile, String iSessionId, String code) {
        StringBuffer pwdModifyUrl = new StringBuffer();
        pwdModifyUrl.append(AcpConfig.S_serverURL);
        pwdModifyUrl.append(G_modifyPhoneFileStr);
        // G_MOBILE_1 has no ampersand because the path already ends in "?". checkCode is always 1
        // here and the caller's code follows it.
        pwdModifyUrl.append(G_MOBILE_1);
        pwdModifyUrl.append(iNewMobile);
        pwdModifyUrl.append(G_SESSIONID);
        pwdModifyUrl.append(iSessionId);
        pwdModifyUrl.append("&checkCode=1");
        pwdModifyUrl.append(G_CODE);
        pwdModifyUrl.append(code);

        return HttpParamTool.getResultUrl(pwdModifyUrl.toString(), 0);
    }

    /**
     * 修改密码URL
     */
    public static String getPwdModifyURL() {
        // Like getLoginURL, the result is returned without HttpParamTool processing.
        StringBuffer pwdModifyUrl = new StringBuffer("");
        pwdModifyUrl.append(AcpConfig.S_serverURL);
        pwdModifyUrl.append(G_modifyPwdFileStr);

        return pwdModifyUrl.toString();
    }

    /**
     * This field is not final, unlike most path constants, so a reassignment changes every later
     * getTransListURL result.
     */
    public static String G_transFileStr = "/member/q/transquery.do"; // morec 交易记录

    public static String G_transType = "&transType=";// 交易类型

    public static String G_dateInterval = "&dateInterval=";// 时间

    public static final String G_ACCOUNT = "&account=";

    public static final String G_ACCOUNT_1 = "?account=";

    public static final String G_MOBILE = "&phone=";

    public static final String G_NAME = "&name=";

    public static final String G_NAME_1 = "name=";

    public static final String G_CODE = "&code=";

    public static final String G_CERTNO = "&certNo=";

    public static final String G_WEIBOID = "&weiboId=";
    public static final String G_GameId = "&gameId=";

    public static final String G_THIRDTYPE = "&thirdType=";

    public static final String G_TYPESTR_1 = "&typestr=1";


    public static final String G_baiduuserid = "&bdUserId=";

    public static final String G_baiduchannelid = "&channel=";

    public static final String G_PASSWORD = "&password=";

    public static final String G_TipsURL = "/support/queryclientTips.do?";

    public static String G_gameCalendarString = "/support/serviceDemand.do?";

    public static String G_setkaijiangpushURL = "/push/gameIssuePushSite.do";

    public static final String G_registeFileStr = "/member/memberRegiste.do";

    public static final String G_getoutmoneyURL = "/transfer/wapdraw.do?hideHead=1";

    public static final String G_fwdtUrl = "/info/service/index.do?vt=5";

    public static final String G_getyanzhengcoderegstr = "/member/registeCode.do?phone=";

    /**
     * Built once, when the class initialises, from AcpConfig.S_urlCydatix. Later changes to that
     * field do not reach this string, unlike the builders that read S_serverURL on each call. If
     * that field is null at that moment, the string begins with "null".
     */
    public static String S_findpassURL = AcpConfig.S_urlCydatix + "/page/member/findPassword.jsp?isClient=1" + "&vt=3";

    /**
     * 忘记密码
     */
    public static final String G_forgetpassword = "/member/findPwdCheck.do";//找回密码校验接口
    

    /**
     * 新版找回密码
     */
    public static final String G_resetpassword = "/member/findPwd.do";//找回密码接口

    public static String G_userGiftURL = "/m/giftCenter.do?state=0&vt=5";

    public static final String G_userGiftCountUrl = "/member/userGiftCount.do";// 礼包总数

    public static final String G_vipTreeShareSuccessUrl = "/member/treeShare.do"; // V享特权 分享到朋友圈 成功回调

    public static final String G_vipTreeUrl = "/m/memberTree.do?vt=5"; // V享特权开关 商品列表

    /**
     * Evaluated once at class initialisation in the same way as S_findpassURL, with agentId fixed
     * at 1 in the text.
     */
    public static String G_uservipURL = AcpConfig.S_urlCydatix + "/v/vipCenter.do?agentId=1&vt=5";

    public static String G_listGameissueFileStr = "/support/listgameissue.do";

    /**
     * Same path as G_QQlogin but with a trailing "?", so builders that use it start their query
     * without an ampersand.
     */
    public static final String G_loginthird = "/member/loginThird.do?";//第三方登录接口

    /**
     * Used by getThirdLoginURL for type "9", which appends its own "?".
     */
    public static final String G_QQlogin = "/member/loginThird.do";//第三方登录接口

    public static final String G_accountFileStr = "/member/account.do";

    public static final String G_aplpayGetUserInfo = "/member/aiplyUserInfo.do";

    public static String G_sinaPayWapURL = "/m/goMigration.do?vt=5";

    public static final String G_alipayLoginStr = "/member/alipayLoginSign.do";

    public static final String G_url_login = "/member/login.do";

    public static final String G_url_signout = "/member/signout.do";

    /**
     * The int codes below all have distinct values: 0 to 3, 24, 27, and 1028 to 1030.
     */
    public static final int G_regis_ok = 0;

    public static final int G_login_ok = 1;

    public static final int G_phone_regis_ok = 2;

    public static final int G_thirdaccount_ok = 3;

    public static final int G_authenSubmit_OK = 27;

    public static final int G_alipaycharge_ok = 24;

    public static final int G_getyanzhengcode = 1028;

    public static final int G_bindPhoneNoCode = 1029;

    public static final int G_cancelBindPhone = 1030;

    public static final String G_getyanzhengcodeStr = "/member/phoneCode.do?";

    public static final String G_bindphonenoStr = "/member/bindPhone.do?";

    public static final String G_cancelbindphonenoStr = "/member/cancelPhone.do?";

    public static final String G_feedbackFileStr = "/support/feedback.do?";

    public static final String G_modifyPhoneFileStr = "/member/modifyphone.do?";

    public static String G_modifyPwdFileStr = "/member/modifypwd.do";

    public static final String G_checkAccountStr = "/member/registerCheck.do";

    public static final String G_checkVersionFileStr = "/support/upgrated.do";

    public static final String G_getVerifycode = "/member/newPhoneCode.do";
    public static final String G_verifyCode = "/member/newPhoneCodeCheck.do";

    public static final String G_ct = "ct=";

    public static final String G_cv = "&cv=";

    public static final String G_type = "&type=";

    public static final String G_content = "&content=";

    public static String G_dateCount = "&dateCount=";

    public static String G_Offset = "&size=";

    /**
     * Same text as G_type, held in a separate field that can be reassigned.
     */
    public static String G_CurrentType = "&type=";

    public static String G_restype = "&resType=";
    public static final String G_uploadUserHead = "/member/uploadMemberPhoto.do";

    public static String G_customType = "&customType=";

    public static String G_operationType = "&operationType=";


    /**
     * A shared, mutable map created at class load and never written in this class. HashMap is
     * unsynchronized, so concurrent writers need their own locking.
     */
    public static HashMap<String, Vector<String>> S_Allmoreczconfiglist = new HashMap<String, Vector<String>>();

    /**
     * 查询用户头像地址接口
     */
    public static final String G_queryMemberPhotoUrl = "/member/queryMemberPhotoByAccount.do";

    /**
     * 各种验证，返回用户个人信息，url
     *
     * @param name
     * @param certNo
     * @param mobile
     * @param sessionID
     * @return
     */
    public static String getNameAuthenURL(String name, String certNo, String mobile, String sessionID) {
        StringBuffer authenURL = new StringBuffer();
        authenURL.append(AcpConfig.S_serverURL);
        // Reuses the modify-phone path. name= opens the query because the path ends in "?", and
        // the session id goes last as sid.
        authenURL.append(G_modifyPhoneFileStr);
        authenURL.append(G_NAME_1);
        authenURL.append(name);
        authenURL.append(G_CERTNO);
        authenURL.append(certNo);
        authenURL.append(G_MOBILE);
        authenURL.append(mobile);
        authenURL.append(G_SESSIONID);
        authenURL.append(sessionID);

        return HttpParamTool.getResultUrl(authenURL.toString(), 0);
    }

    /**
     * 验证返回用户个人信息，url
     *
     * @param name
     * @param certNo
     * @param mobile
     * @param authCode
     * @return
     */
    public static String getPhoneNumAuthenURL(String name, String certNo, String mobile, String authCode, String checkcode) {
        StringBuffer authenURL = new StringBuffer();
        authenURL.append(AcpConfig.S_serverURL);
        authenURL.append(G_modifyPhoneFileStr);
        authenURL.append(G_NAME_1);
        authenURL.append(name);
        authenURL.append(G_CERTNO);
        authenURL.append(certNo);
        authenURL.append(G_MOBILE);
        authenURL.append(mobile);
        // Instead of a session id, this variant sends the code and then checkCode with the
        // caller's value, where getModifyInfoURL fixes checkCode at 1.
        authenURL.append(G_CODE);
        authenURL.append(authCode);
        authenURL.append(G_checkCode);
        authenURL.append(checkcode);

        return HttpParamTool.getResultUrl(authenURL.toString(), 0);
    }

    /**
     * 获取验证码，url
     *
     * @param mobile
     * @return
     */
    public static String getyanzhengmaURL(String mobile, String type) {
        StringBuffer authenURL = new StringBuffer();
        authenURL.append(AcpConfig.S_serverURL);
        authenURL.append(G_getyanzhengcodeStr);
        authenURL.append(G_MOBILE);
        authenURL.append(mobile);
        // The caller's type is sent as the tag parameter.
        authenURL.append(G_TAG);
        authenURL.append(type);

        return HttpParamTool.getResultUrl(authenURL.toString(), 0);
    }

    /**
     * 绑定新手机
     *
     * @param mobile
     * @return
     */
    public static String getbindphonenoURL(String mobile, String certno, String name, String code) {
        StringBuffer authenURL = new StringBuffer();
        authenURL.append(AcpConfig.S_serverURL);
        authenURL.append(G_bindphonenoStr);
        authenURL.append(G_NAME_1);
        authenURL.append(name);
        authenURL.append(G_MOBILE);
        authenURL.append(mobile);
        // Tag is fixed at 0 and sits between phone and certNo, whereas getyanzhengmaURL lets the
        // caller choose it.
        authenURL.append(G_TAG_0);
        authenURL.append(G_CERTNO);
        authenURL.append(certno);
        authenURL.append(G_CODE);
        authenURL.append(code);

        return HttpParamTool.getResultUrl(authenURL.toString(), 0);
    }

    /**
     * 解绑定手机
     */
    public static String cancelbindphonenoURL(String mobile) {
        StringBuffer authenURL = new StringBuffer();
        authenURL.append(AcpConfig.S_serverURL);
        authenURL.append(G_cancelbindphonenoStr);
        // Only the phone is sent, with no session id or code.
        authenURL.append(G_MOBILE_1);
        authenURL.append(mobile);

        return HttpParamTool.getResultUrl(authenURL.toString(), 0);
    }

    /***
     * 开奖推送
     *
     * @param isset
     *            是否设置推送开奖
     * @param baiduuserid
     * @param baiduchannelid
     * @return
     */
    public static String getsetjiajiangpushURL(boolean isset, String baiduuserid, String baiduchannelid, String gameid) {
        StringBuffer bugTgInfoURL = new StringBuffer();
        bugTgInfoURL.append(AcpConfig.S_serverURL);
        bugTgInfoURL.append(G_setkaijiangpushURL);
        bugTgInfoURL.append(G_GameId);
        bugTgInfoURL.append(gameid);
        // isset true sends pushType=4 and false sends pushType=0; for example, gameid "X" with
        // isset false adds &gameId=X&pushType=0 before the push fields.
        if (isset) {
            bugTgInfoURL.append("&pushType=4");
        } else {
            bugTgInfoURL.append("&pushType=0");
        }
        bugTgInfoURL.append(G_baiduuserid);
        bugTgInfoURL.append(baiduuserid);
        bugTgInfoURL.append(G_baiduchannelid);
        bugTgInfoURL.append(baiduchannelid);

        return HttpParamTool.getResultUrl(bugTgInfoURL.toString(), 0);
    }

    /**
     * 资金明细列表数据URL
     *
     * @param dateInterval
     * @param iPn
     * @param iPs
     * @return
     */
    public static String getTransListURL(String transType, String dateInterval, int iPn, int iPs, String migrateType) {
        StringBuffer chaseListURL = new StringBuffer();
        chaseListURL.append(AcpConfig.S_serverURL);
        chaseListURL.append(G_transFileStr);
        chaseListURL.append(G_transType);
        chaseListURL.append(transType);
        chaseListURL.append(G_dateInterval);
        chaseListURL.append(dateInterval);
        chaseListURL.append("&pn=");
        // Page number and page size are ints appended in decimal; for example, iPn 2 and iPs 20
        // add &pn=2&ps=20.
        chaseListURL.append(iPn);
        chaseListURL.append("&ps=");
        chaseListURL.append(iPs);
        // migrateType is added only when StringTool.isNotNull accepts it, so the parameter is left
        // out rather than sent empty.
        if (StringTool.isNotNull(migrateType)) {
            chaseListURL.append("&migrateType=" + migrateType);
        }

        return HttpParamTool.getResultUrl(chaseListURL.toString(), 0);
    }

    /**
     * 获取日历数据的url
     */
    public static String getCalendarURL(int dateCount) {
        StringBuffer bulletinURL = new StringBuffer();
        bulletinURL.append(AcpConfig.S_serverURL);
        bulletinURL.append(G_gameCalendarString);
        bulletinURL.append(G_customType);
        // customType 2 and operationType 1 are fixed and only dateCount varies; for example,
        // dateCount 7 ends the query with &dateCount=7.
        bulletinURL.append("2");
        bulletinURL.append(G_operationType);
        bulletinURL.append("1");
        bulletinURL.append(G_dateCount);
        bulletinURL.append(dateCount);

        return HttpParamTool.getResultUrl(bulletinURL.toString(), 0);
    }

    /**
     * 礼包总数
     *
     * @return
     */
    public static String getUserGiftCountURL() {
        StringBuffer refreshURL = new StringBuffer();
        refreshURL.append(AcpConfig.S_serverURL);
        refreshURL.append(G_userGiftCountUrl);

        return HttpParamTool.getResultUrl(refreshURL.toString(), 0);
    }

    /**
     * These private fragments are declared below the methods that use them. As compile-time
     * constants they hold their values before any method runs, so the order does not matter.
     */
    private static final String G_TAG_0 = "&tag=0";

    private static final String G_MOBILE_1 = "phone=";

    private static final String G_SESSIONID = "&sid=";

    private static final String G_TAG = "&tag=";

    private static final String G_appId = "&appId=";

    private static final String G_checkCode = "&checkCode=";

    public static String getIdVerifyUrl(String account, String name, String certNo) {
        // From here on, the parameters go into a HashMap that is passed alongside the path to the
        // map overload of getResultUrl. HashMap guarantees no iteration order, so parameter order
        // cannot be relied on.
        String baseUrl = AcpConfig.S_serverURL + G_forgetpassword;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("account", account);
        params.put("name", name);
        params.put("certNo", certNo);
        return HttpParamTool.getResultUrl(baseUrl, params);
    }

    public static String verifyCode(String phone, String code, String type) {
        // Checks a code against phone and type; it pairs with getVerifyCode, which requests one
        // for the same phone and type.
        String baseUrl = AcpConfig.S_serverURL + G_verifyCode;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("type", type);
        params.put("code", code);

        return HttpParamTool.getResultUrl(baseUrl, params);
    }


    public static String getVerifyCode(String phone, String type) {
        String baseUrl = AcpConfig.S_serverURL + G_getVerifycode;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("type", type);

        return HttpParamTool.getResultUrl(baseUrl, params);
    }

    public static String resetPassword(String account, String phone, String passWord) {
        String baseUrl = AcpConfig.S_serverURL + G_resetpassword;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("account", account);
        params.put("phone", phone);
        // The key is "passWord" with a capital W, unlike the "password" fragment used by the
        // concatenating builders.
        params.put("passWord", passWord);
        return HttpParamTool.getResultUrl(baseUrl, params);
    }
    
	/**
	 * 客户端提示框URL
	 */
	public static String getTipsDialogURL(String type) {
		StringBuffer bugTgInfoURL = new StringBuffer();
		bugTgInfoURL.append(AcpConfig.S_serverURL);
		bugTgInfoURL.append(G_TipsURL);
		bugTgInfoURL.append("&type=");
		bugTgInfoURL.append(type);

		// Mode 3 is passed here, where every concatenating builder above passes 0.
		return HttpParamTool.getResultUrl(bugTgInfoURL.toString(), 3);
	}
}
