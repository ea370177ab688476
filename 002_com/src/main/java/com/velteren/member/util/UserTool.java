/*
 * Keeps the signed-in user's login details in shared preferences, answers login-state questions
 * from the in-memory AppData.userData, refreshes that account data over the network, loads the
 * user's avatar, and checks registration and profile form fields. The password and third-party
 * login id are Base64-encoded when written and decoded when read, so each setter must be paired
 * with its matching getter. Every login-state check begins with isLogin, which makes sure userData
 * is non-null before the others read its fields. Each validator returns a BaseBean whose respCode
 * is "0000" when the input passes, or "9999" with the message of the first check that failed.
 */
package com.velteren.member.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.common.util.sign.Base64;
import com.velteren.member.domain.LoginBean;
import com.velteren.member.domain.LoginParser;

/**
 * 用户工具类
 */
public class UserTool
{
    public static final int G_operateTimeInterval = 900;
    public static final int G_userHead_size = 160;
    
    /**
     * Path appended to AcpConfig.S_serverURL in reFlushUserInfo to build the account request URL.
     */
    public static final String G_accountFileUrl = "/member/account.do";
    /*****************************************************************************************
     *  写入用户信息
     ****************************************************************************************/
    /**
     * 写用户登录信息
     * @param context
     * @param userName
     */
    public static void setUserName(Context context, String userName)
    {
        SharedDataTool.setSharedData(context, "username",userName);
    }
    public static void setUserPwd(Context context, String userPwd)
    {
        try
        {
            // The stored value is the Base64 of the UTF-8 bytes; if encoding throws, the exception
            // is swallowed and the plain text is stored instead.
            userPwd = new String(Base64.encode(userPwd.getBytes("UTF-8")), "UTF-8");
        }
        catch (Exception e)
        {}
        SharedDataTool.setSharedData(context, "userpwd",userPwd);
    }
    public static void setThirdLoginId(Context context,String loginId)
    {
    	 try
         {
    		 // Same Base64 scheme as setUserPwd, read back through getThirdLoginId.
    		 loginId = new String(Base64.encode(loginId.getBytes("UTF-8")), "UTF-8");
         }
         catch (Exception e)
         {}
        SharedDataTool.setSharedData(context,"third_login_id",loginId);
    }
    public static void setThirdLoginType(Context context,String loginType)
    {
        SharedDataTool.setSharedData(context,"third_login_type",loginType);
    }
    
    /**
     * 读用户登录信息
     * @param context
     * @return
     */
    public static String getUserName(Context context)
    {
        // The value is trimmed, so leading or trailing spaces in a stored name are dropped.
        return SharedDataTool.getSharedData(context, "username").trim();
    }
    public static String getUserPwd(Context context)
    {
        String result = SharedDataTool.getSharedData(context, "userpwd").trim();
        try
        {
            // Reverses the encoding done in setUserPwd; if decoding throws, the trimmed stored
            // string is returned unchanged.
            result = new String(Base64.decode(result), "UTF-8");
        }
        catch (Exception e)
        {}
        return result;
    }
    public static String getThirdLoginId(Context context)
    {
        String result = SharedDataTool.getSharedData(context, "third_login_id").trim();
        try
        {
            // Reverses the encoding done in setThirdLoginId, and falls back to the trimmed stored
            // string if decoding throws.
            result = new String(Base64.decode(result), "UTF-8");
        }
        catch (Exception e)
        {}
        return result;
    }
    public static String getThirdLoginType(Context context)
    {
        return SharedDataTool.getSharedData(context, "third_login_type").trim();
    }
    
   

    /**
     * 是否登录
     * @return
     */
    public static boolean isLogin()
    {
        // Logged in means three things at once: userData is present, its respCode equals "0000"
        // ignoring case, and its session id is non-empty; a bean with any other code counts as
        // logged out.
        if (AppData.userData != null && "0000".equalsIgnoreCase(AppData.userData.getRespCode()) && StringTool.isNotNull(AppData.userData.getSessionId()))
        {
            return true;
        }
        return false;
    }

    /**
     * 是否需要完善信息
     * @return
     */
    public static boolean isMigrate()
    {
        // isLogin runs first, so userData is non-null by the time isMigrate is read; the flag must
        // be exactly "1".
        return isLogin() && "1".equals(AppData.userData.isMigrate);
    }

    /**
     * 是否该用户登录
     * @param memberId
     * @return
     */
    public static boolean isUserSelf(long memberId)
    {
        // When nobody is logged in, this is false for every id.
        return isLogin() && AppData.userData.getMemberId() == memberId;
    }
   
    /*****************************************************************************************
     *  账号信息刷新
     ****************************************************************************************/    
    public interface AfterReFlushCallback
    {
        /**
         * Called on the handler's thread after AppData.userData has been replaced with the
         * refreshed bean.
         */
        public void afterSucceedFlush();
    }

    /**
     * Queues an account request only when logged in; the reply arrives as a Message to the handler
     * built here. callBack is not null-checked, so it must be non-null whenever a what-1 message
     * can arrive.
     */
    public static void reFlushUserInfo(final Context c, final AfterReFlushCallback callBack)
    {
        if (isLogin())
        {
            // A Handler built with no Looper argument binds to the calling thread's Looper, so
            // this method must be called from a thread that has one, and handleMessage runs on
            // that thread.
            Handler handler = new Handler()
            {
                public void handleMessage(Message msg)
                {
                    switch (msg.what)
                    {
                        case 1:
                            {
                                // msg.obj is cast to LoginBean, matching the LoginParser sent with
                                // the request; the new bean replaces the old one outright.
                                AppData.userData = (LoginBean) msg.obj;
                                callBack.afterSucceedFlush();
                            }
                            break;
                        // Any other what value leaves userData unchanged and does not call back.
                        default:

                            break;
                    }
                }
            };
            String url = HttpParamTool.getResultUrl(AcpConfig.S_serverURL + G_accountFileUrl, 0);
            LoginParser parser = new LoginParser();
            NetParam param = new NetParam(c, url, parser, handler, 1);
            HttpParamTool.getNetConnet().addNet(param);
        }
        // The flag is cleared on every call, logged in or not, and before any response arrives.
        AcpConfig.S_isReflushMoney = false;
    }
    
    /*****************************************************************************************
     * 头像设置   
     ****************************************************************************************/
    public interface GetUserHeadCallback
    {
        public void onGetUserHead(Bitmap bitmap);
    }
    /**
     * Does nothing when logged out or when there is no photo path, so iv keeps whatever it showed.
     * Otherwise it asks for a 160 by 160 image, and the default bitmap is decoded from
     * defaultResId on every call.
     */
    public static void getUserHeadBitmap(final BaseUI ui, ImageView iv,int defaultResId)
    {
        if (UserTool.isLogin() && StringTool.isNotNull(AppData.userData.photoPath))
        {
            ImageLoaderUtils imageLoadersUtils = ui.getImageLoaderUtils();
            //设置参数
            ImageBean imageBean = new ImageBean(AppData.userData.photoPath, 160, 160, 1, 4);
            //默认图片
            imageBean.defaultLoadingBitmap = BitmapFactory.decodeResource(ui.getResources(), defaultResId);
            // ARGB_8888 keeps an alpha channel at four bytes per pixel.
            imageBean.config = Bitmap.Config.ARGB_8888;
            //加载图片
            imageLoadersUtils.loadImage(imageBean,iv);
        }
    }
    
    /*****************************************************************************************
     * 字段校验     
     ****************************************************************************************/
    /**
     * 手机校验
     * 
     * @param phoneNumber
     * @return
     */
    public static BaseBean validateMobile(String phoneNumber)
    {
        BaseBean result = new BaseBean();
        // The result starts as passing; each failing branch overwrites both code and message, and
        // the else-if chain stops there, so only the first failed check is reported.
        result.respCode = "0000";
        if (StringTool.isNull(phoneNumber))
        {
            result.respMesg = "请输入11位手机号";
            result.respCode = "9999";
        }
        else if(!StringTool.matchingText("^1\\d{10}$",phoneNumber)){
            result.respMesg = "请输入正确手机号";
            result.respCode = "9999";
        }
        return result;
    }
    
    /**
     * 手机号认证
     * @param phoneNumber
     * @return
     */
    public static BaseBean validateMobileForm(String phoneNumber)
    {
        BaseBean result = new BaseBean();
        result.respCode = "0000";
        if (StringTool.isNull(phoneNumber))
        {
            result.respMesg = "请输入11位手机号";
            result.respCode = "9999";
        }
        else if(!StringTool.matchingText("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$",phoneNumber)){
            result.respMesg = "请输入正确手机号";
            result.respCode = "9999";
        }
        return result;
    }
    /**
     * 用户名称校验
     * @param account
     * @return
     */
    public static BaseBean validateAccount(String account)
    {
        BaseBean result = new BaseBean();
        result.respCode = "0000";
        if (StringTool.isNull(account))
        {
            result.respMesg = "请输入4-14位用户名";
            result.respCode = "9999";
        }
        else 
        {
            // Length comes from StringTool.getStringlength rather than String.length, and it must
            // fall between 4 and 14.
            int length = StringTool.getStringlength(account);
            if(length<4||length>14){
                result.respMesg = "请输入4-14位用户名";
                result.respCode = "9999";
            }else if(StringTool.matchText("\\s", account)){
                result.respMesg = "用户名中不能包含空格";
                result.respCode = "9999";
            }else if(!StringTool.matchText("^[0-9a-zA-Z_\u4e00-\u9fff]{2,14}$", account)){
                result.respMesg = "用户名中只能输入数字，字母与汉字";
                result.respCode = "9999";
            }
        }
        return result;
    }
    /**
     * 密码校验
     * @param pwd
     * @return
     */
    public static BaseBean validatePwd(String pwd)
    {
        BaseBean result = new BaseBean();
        result.respCode = "0000";
        if (StringTool.isNull(pwd))
        {
            result.respMesg = "请输入6-15位密码";
            result.respCode = "9999";
        }
        else
        {
            int length = pwd.length();
            // The length check repeats the bound in the regex but gives its own message, so a
            // 5-character input reports the length rather than the characters.
            if(length<6||length>15){
                result.respMesg = "请输入6-15位密码";
                result.respCode = "9999";
            }
            else if(!StringTool.matchingText("^([a-zA-Z0-9]){6,15}$",pwd)){
                result.respMesg = "密码只能输入字母和数字";
                result.respCode = "9999";
            }
        }
        return result;
    }
    /**
     * 注册密码校验
     * @param pwd
     * @return
     */
    public static BaseBean validateRegPwd(String pwd)
    {
        BaseBean result = new BaseBean();
        result.respCode = "0000";
        if (StringTool.isNull(pwd))
        {
            result.respMesg = "请输入6-15位密码";
            result.respCode = "9999";
        }
        else
        {
            int length = pwd.length();
            if(length<6||length>15){
                result.respMesg = "请输入6-15位密码";
                result.respCode = "9999";
            }
            else if(!StringTool.matchingText("^([a-zA-Z0-9]){6,15}$",pwd)){
                result.respMesg = "密码只能输入字母和数字";
                result.respCode = "9999";
            }else if(isDuplicateNumOrLetter(pwd)){
                result.respMesg = "密码不能为重复的数字或字母";
                result.respCode = "9999";
            }else if(isOrderNumOrLetter(pwd)){
                result.respMesg = "密码不能为连续的数字或字母";
                result.respCode = "9999";
            }
        }
        return result;
    }
    
    /**
     *  判断数字或字母是否重复
     * @param pwd
     * @return
     */
    public static boolean isDuplicateNumOrLetter(String pwd){
        boolean result = false;
        char first = pwd.charAt(0);
        int length = pwd.length();
        for(int i=0;i<length;i++){
            if(first!=pwd.charAt(i)){
                return result;
            }
        }
        result = true;
        return result;
    }
    /**
     *  判断数字或字母是否连续
     * @param pwd
     * @return
     */
    public static boolean isOrderNumOrLetter(String pwd){
        boolean result = false;
        if (!StringTool.matchingText("^([0-9]){6,15}$", pwd) && 
        !StringTool.matchingText("^([a-z]){6,15}$", pwd) && 
        !StringTool.matchingText("^([A-Z]){6,15}$", pwd)) 
        {
            return result;
        }
        
        int length = pwd.length();
        boolean isUp = true;
        // Ascending pass, which starts comparing at index 1: for 123456 every step is +1, so isUp
        // stays true.
        for (int i = 0; i < length; i++) {
            if(i>0){
                if(pwd.charAt(i)==(char)(pwd.charAt(i-1)+1)){
                    continue;
                }else{
                    isUp = false;
                    break;
                }
            }
        }
        boolean isDown = true;
        // The descending pass runs only if the ascending one failed; for 654321 the first step
        // clears isUp, then this loop finds every step is -1. For 123465 both passes fail and the
        // method returns false.
        if (!isUp) {
            for (int i = 0; i < length; i++) {
                if (i > 0) {
                    if (pwd.charAt(i) == (char) (pwd.charAt(i - 1) - 1)) {
                        continue;
                    } else {
                        isDown = false;
                        break;
                    }
                }
            }
        }
        if (isUp || isDown) {
            result = true;
        }
        return result;
    }
    
    /**
     * 真实姓名校验
     * @param name
     * @return
     */
    public static BaseBean validateName(String name)
    {
        BaseBean result = new BaseBean();
        result.respCode = "0000";
        // Both the 2 to 20 length and the ideograph-only pattern must hold; length counts chars,
        // and each ideograph in that range is one char.
        if (!StringTool.isNotNull(name))
        {
            result.respMesg = "姓名为2-20个汉字";
            result.respCode = "9999";
        }
        
        else
        {
            int length = name.length();
            if (length < 2 || length > 20)
            {
                result.respMesg = "姓名为2-20个汉字";
                result.respCode = "9999";
            }
            else if (!StringTool.matchingText("^[\u4e00-\u9fff]+$", name))
            {
                result.respMesg = "姓名含非法字符";
                result.respCode = "9999";
            }
        }
        return result;
    }

    /**
     * 身份证号校验
     * @param certNo
     * @return
     */
    public static BaseBean validateCertNo(String certNo)
    {
        BaseBean result = new BaseBean();
        result.respCode = "0000";
        if (!StringTool.isNotNull(certNo))
        {
            result.respMesg = "身份证为15或18位";
            result.respCode = "9999";
        }
        
        else
        {
            // Length must be exactly 15 or 18 before any of the character tests run.
            int length = certNo.length();
            if (length != 15 && length != 18)
            {
                result.respMesg = "身份证为15或18位";
                result.respCode = "9999";
            }
            else if (!StringTool.matchingText("^([a-zA-Z0-9]){15,18}$", certNo))
            {
                result.respMesg = "身份证只能为数字和字母";
                result.respCode = "9999";
            }
            else if (!StringTool.matchingText("\\d{18}|\\d{17}[xX]{1}|\\d{15}", certNo))
            {
                result.respMesg = "身份证号错误";
                result.respCode = "9999";
            }
        }
        return result;
    }
    
    /**
     * Verified only when logged in and name, ID number and mobile are all non-empty on userData;
     * the null check inside isLogin protects these getter calls.
     */
    public static boolean isAuthen(){
    	 return isLogin() && StringTool.isNotNull(AppData.userData.getName()) 
                 &&StringTool.isNotNull(AppData.userData.getCertNo()) 
                 &&StringTool.isNotNull(AppData.userData.getMobile());
    }
}
