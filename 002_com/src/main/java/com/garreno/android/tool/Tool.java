/*
 * Static helpers for an Android client cover a private SharedPreferences store, Activity
 * navigation, dialogs, view styling, signed request URLs and number, term and time formatting.
 * Each forwardTarget overload first calls addpathtolist, which appends a (source id, target id,
 * timestamp) triple to Config.userpath when both classes are mapped in Config.class_idlist, and
 * then starts the target. Most overloads then add the source to AppData.activityList; the
 * DesktopUI overload instead adds it and finishes every listed Activity. getResultUrl merges the
 * fixed parameters built by getFixedParams and getFixedParamsForURL into a URL, then tiHuanUTF8url
 * signs the unencoded URL and appends that signature to a percent-encoded copy.
 */
package com.garreno.android.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velteren.common.util.sign.HmacSHA1Signature;

import com.cysabex.main.R;
import com.garreno.android.data.AppData;
import com.garreno.android.data.ClientDataBean;
import com.garreno.android.ui.DesktopUI;
import com.garreno.android.ui.MainHallUI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tool {

   /*
    * 检查字符串是否非空 非空返回true，空返回false
    */
   public static  boolean isNotNull(String data){
      // The trim makes whitespace-only text count as empty, so "  " and null both give false while
      // " a " gives true.
      return(data!=null&&!"".equals(data.trim()));//值不为空和空字符串
   }
   /*
    * 获取本地存储的用户信息
    */
   public static String getSharedData(Context context,String key){
      // Returns null when the context or key is missing, but "" when the key was never stored, so
      // callers can meet two different empty results.
      if (context==null||isNotNull(key)==false) {
         return null;
      }else{
         // All three storage helpers use the same private file "ACP_UserTrack", so values written
         // by setSharedData or setSharedDatas are read back here.
         SharedPreferences pre = context.getSharedPreferences("ACP_UserTrack", Context.MODE_PRIVATE);
         return(pre.getString(key, ""));
      }
   }
   /*
    * 把用户信息保存至本地
    */
   public static boolean setSharedData(Context context,String key, String value){
      if (context==null||isNotNull(key)==false) {
         return false;
      }else{
         SharedPreferences pre = context.getSharedPreferences("ACP_UserTrack", Context.MODE_PRIVATE);
         SharedPreferences.Editor edit = pre.edit();
         edit.putString(key, value);
         // commit writes synchronously and reports success, and that boolean becomes the method's
         // result.
         return edit.commit();
      }
   }
   /*
    * 批量存储数据
    */
   public static boolean setSharedDatas(Context context,String[] key,String[] value){
      // Mismatched, missing or empty key and value arrays reject the whole batch before anything
      // is written.
      if (context==null || key == null || key.length == 0 || value.length == 0 || key.length != value.length) {
         return false;
      }else{
         SharedPreferences pre = context.getSharedPreferences("ACP_UserTrack", Context.MODE_PRIVATE);
         SharedPreferences.Editor edit = pre.edit();
         for(int i = 0;i< key.length;i++){
            // Blank keys are skipped silently while the other pairs still go into the same commit,
            // and the returned value does not reveal the skipped entries.
            if(isNotNull(key[i])){
               edit.putString(key[i], value[i]);
            }
         }
         // A single commit stores all accepted pairs together.
         return edit.commit();
      }
   }

   /**
    * 获取View的焦点
    * @param view
    */
   public static void setViewFocusable(View view){
      view.setFocusable(true);
      // requestFocus is refused while the device is in touch mode unless the view is focusable in
      // touch mode, so both flags are set before focus is requested.
      view.setFocusableInTouchMode(true);
      view.requestFocus();
      view.requestFocusFromTouch();
   }

   /**
    * 编码方式转换
    * @param value
    * @return
    */
   public static String UTFCode(String value ){
      // The result stays null only if the UTF-8 charset is rejected. URLEncoder turns spaces into
      // '+' and reserved characters into %XX, for example "a b&c" becomes "a+b%26c".
      String resultValue = null;
      try {
         resultValue = URLEncoder.encode(value,"UTF-8");
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      return resultValue;
   }
   /*
    * 显示Toast提示
    */
   public static  void DisplayToast(Context context,String displayText) {
      Toast.makeText(context, displayText, Toast.LENGTH_SHORT).show();
   }

   /**
    * 页面跳转
    * @param srcClass 源页面
    * @param descClass 目标页面
    */
   public static void forwardTarget(Activity srcClass,Class<?> descClass){
      // The navigation step is logged with the current time before the start is requested.
      addpathtolist(srcClass, descClass, gettime());

      Intent intent=new Intent();
      intent.setClass(srcClass,descClass);
      srcClass.startActivity(intent);
      // The source is not finished here. It is kept in AppData.activityList so that
      // destroyAllActivity can finish it later.
      AppData.activityList.add(srcClass);
   }

   /**
    * 跳转到钩入tab程序的主页面
    * @param srcClass
    * @param isValue
    */
   public static void forwardTarget(Activity srcClass,int isValue){


      addpathtolist(srcClass, DesktopUI.class, gettime());

      Intent intent=new Intent();
      intent.setClass(srcClass,DesktopUI.class);
      // isValue travels as a String extra under DesktopUI.requestCode, so the receiver reads it
      // with getStringExtra.
      intent.putExtra(DesktopUI.requestCode, String.valueOf(isValue));
      srcClass.startActivity(intent);

      // savePrevActivity adds srcClass to the list and finishes every tracked Activity, srcClass
      // included, once the DesktopUI start has been requested.
      savePrevActivity(srcClass);
   }

   /**
    * 页面跳转
    * @param srcClass 源页面
    * @param descClass 目标页面
    * @param value 传递的数据
    * @param name 数据Key
    */
   public static void forwardTarget(Activity srcClass,String value,String name,Class<?> descClass){


      addpathtolist(srcClass, descClass, gettime());


      Intent intent=new Intent();
      intent.setClass(srcClass,descClass);
      intent.putExtra(name, value);
      srcClass.startActivity(intent);
      AppData.activityList.add(srcClass);
   }

   /**
    * 获取时间
    * @return
    */
   public static String gettime(){
      // Milliseconds since the epoch as a decimal string, used as the third element of each path
      // triple.
      return String.valueOf(System.currentTimeMillis());
   }


   /**
    * 页面跳转,同时传递二个参数
    * @param srcClass 源页面
    * @param descClass 目标页面
    * @param value 传递的第1个数据
    * @param name 数据Key
    * @param value1 传递的第2个数据
    * @param name1 数据Key1
    */
   public static void forwardTarget(Activity srcClass,String value,String name,String value1,String name1,Class<?> descClass){

      addpathtolist(srcClass, descClass, gettime());

      Intent intent=new Intent();
      intent.setClass(srcClass,descClass);
      intent.putExtra(name, value);
      // Both extras are Strings. If name1 equals name, the second value replaces the first.
      intent.putExtra(name1, value1);
      srcClass.startActivity(intent);
      AppData.activityList.add(srcClass);
   }

   /**
    * 页面跳转,同时传递一个字符串列表
    * @param srcClass 源页面
    * @param descClass 目标页面
    * @param name 数据Key
    * @param parame 传递的列表
    */
   public static void forwardTarget(Activity srcClass,Class<?> descClass,String name,
                                    ArrayList<String> parame){
      Intent intent=new Intent();

      addpathtolist(srcClass, descClass, gettime());

      intent.setClass(srcClass,descClass);
      // The receiver must read the list with getStringArrayListExtra under the same key.
      intent.putStringArrayListExtra(name, parame);
      srcClass.startActivity(intent);

      AppData.activityList.add(srcClass);
   }


   /**
    * 页面跳转,同时传递一个字符串列表和一个字符串
    * @param srcClass 源页面
    * @param descClass 目标页面
    * @param name 列表Key
    * @param parame 传递的列表
    * @param name1 数据Key1
    * @param parame1 传递的字符串
    */
   public static void forwardTarget(Activity srcClass,Class<?> descClass,String name,
                                    ArrayList<String> parame,String name1,String parame1){
      Intent intent=new Intent();
      addpathtolist(srcClass, descClass, gettime());
      intent.setClass(srcClass,descClass);
      intent.putStringArrayListExtra(name, parame);
      intent.putExtra(name1, parame1);
      srcClass.startActivity(intent);
      AppData.activityList.add(srcClass);
   }


   /**
    * 返回采种页面
    * @param context
    */
   public static void backToPrevUI(Activity context,String lotteryValue,int subModelID){
      // Config.CaizhongCenter maps lotteryValue to a target Activity class, and an unmapped value
      // falls back to DesktopUI. In both cases subModelID is sent as a String under
      // Config.requestCode.
      if(Config.CaizhongCenter.get(lotteryValue)==null){
         forwardTarget(context,String.valueOf(subModelID),Config.requestCode,
               DesktopUI.class);
      }else{
         forwardTarget(context,String.valueOf(subModelID),Config.requestCode,
               Config.CaizhongCenter.get(lotteryValue));
      }
   }
   /**
    * 弹出设置窗口
    * @param context
    */
   public static void forwardNetSetDialog(final Activity context){
      new android.app.AlertDialog.Builder(context)
            .setTitle(R.string.network_set)
            .setMessage(R.string.not_network)
            .setPositiveButton(
                  R.string.network_set,
                  new DialogInterface.OnClickListener() {
                     public void onClick(
                           DialogInterface dialog,
                           int whichButton) {
                        // Request code 0 is what the calling Activity's onActivityResult receives
                        // when the user comes back from the wireless settings screen.
                        context.startActivityForResult(
                              new Intent(
                                    android.provider.Settings.ACTION_WIRELESS_SETTINGS),
                              0);
                     }
                  })
            .setNegativeButton(
                  R.string.close,
                  new DialogInterface.OnClickListener() {
                     // The close button has an empty handler, so it only dismisses the dialog.
                     public void onClick(
                           DialogInterface dialog,
                           int whichButton) {
                     }
                  }).create()
                  .show();
   }
   /**
    * 销毁已记录的所有Activity
    */
   public static void destroyAllActivity(){

      // The loop runs by index and skips null entries. The list itself is left unchanged, so
      // finished Activities remain in it.
      for(int i=0;i<AppData.activityList.size();i++){
         if(AppData.activityList.get(i)!=null)
            AppData.activityList.get(i).finish();
      }
   }
   /**
    * 保存以前的Activity
    */
   private static void savePrevActivity(Activity srcClass){
      // The source is added before the finishing pass so that it is closed together with the rest.
      AppData.activityList.add(srcClass);

      destroyAllActivity();

   }

   /**
    * 匹配文本框内容
    * @param expression：表达式
    * @param text文本框的内容
    * @return
    */
   public static boolean matchingText(String expression,String text){
      // matches() requires the whole text to fit the pattern, unlike isContainParams, which uses
      // find(). For example, "[0-9]+" against "12a" gives false here.
      Pattern p = Pattern.compile(expression);
      Matcher m = p.matcher(text);
      return m.matches();

   }

   /**
    * 改变textview的背景
    * @param v
    * @param drableId
    */
   public static void setViewBGImag(View v,int drableId,Context act){
      v.setBackgroundDrawable(act.getResources().getDrawable(drableId));
   }

   /**
    * 改变红蓝球的背景
    * @param v
    * @param drableId
    */
   public static void changeBallColor(View target, int drableId,int colorId,Context act) {
      ((Button)target).setBackgroundDrawable(act.getResources().getDrawable(drableId));
      ((Button)target).setTextColor(act.getResources().getColor(colorId));
   }

   /**
    * 改变第一个textview的颜色
    * @param target
    * @param colorId
    * @param act
    */
   public static void changeTxtlColor(View target,int colorId,Context act) {
      ((Button)target).setTextColor(act.getResources().getColor(colorId));
   }

   /**
    * 改变第二个textview的颜色
    * @param target
    * @param colorId
    * @param act
    */
   public static void changeTxt2Color(TextView target,int colorId,Context act) {
      target.setTextColor(act.getResources().getColor(colorId));
   }

   /**
    * 改变view的颜色
    * @param target
    * @param drableId
    * @param act
    */
   public static void changeBG(View target,int drableId,Context act) {
      target.setBackgroundDrawable(act.getResources().getDrawable(drableId));
   }

   /**
    * 显示动画
    * @param view
    * @param context
    */
   public static void ballVolume(View view,Context context){
      // The shake animation plays only when the "Shake_Set" flag is on, and the flag counts as on
      // when it was never written.
      if (getShockConfig(context)) {
         Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
         view.startAnimation(shake);
      }

   }

   private static boolean getShockConfig(Context context){
      // This flag lives in the Config.ACPSet preferences file, not in the "ACP_UserTrack" file
      // used by the storage helpers.
      return (context.getSharedPreferences(Config.ACPSet, Context.MODE_PRIVATE).getBoolean("Shake_Set", true));
   }
   /**
    * 跳转到首页和login_ui时提示框
    * @param title：弹出框的标题
    * @param message：弹出框的箱体内容
    * @param act：上下文对象
    * @param resultCode：跳转到首页
    */
   public static void netErrorDialog(String title,String message, final Activity act,final int resultCode){
      // The dialog has only a positive button. Pressing it runs the DesktopUI overload of
      // forwardTarget with resultCode, which also finishes every tracked Activity, act included.
      new AlertDialog.Builder(act)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.back,
                  new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int whichButton) {
                  Tool.forwardTarget(act,resultCode);
               }
            }).create()
            .show();
      return;
   }

   /**
    * 对全部数组copy一份并进行升序排列，然后再以splitFlag为标识，拼结成字符串放在StringBuffer中并返回该StringBuffer
    * @param data:需要进行排序的字符串数组
    * @param splitFlag：拼结字符串的标识符
    * @return
    */
   public static String getResult(String data,String splitFlag) {
      StringBuffer content = new StringBuffer();
      // String.split treats splitFlag as a regular expression. Every part must parse as an int,
      // otherwise parseInt throws NumberFormatException.
      String[] value=data.split(splitFlag);
      for(int i=0;i<value.length;i++){
         // Bubble sort: after pass i the i+1 largest values sit at the end, so the inner loop
         // stops at length-i-1.
         for(int j=0;j<value.length-i-1;j++){
            // The comparison is numeric, so "9" sorts before "10". For example, "3,10,2" with ","
            // becomes "2,3,10,".
            if(Integer.parseInt(value[j])>Integer.parseInt(value[j+1])){
               String temp=value[j];
               value[j]=value[j+1];
               value[j+1]=temp;
            }
         }
      }
      for(int i=0;i<value.length;i++){
         // Every element, the last included, is followed by splitFlag. An empty data string splits
         // to one empty part, no comparison runs, and the result is just splitFlag.
         content.append(value[i]+splitFlag);
      }
      return content.toString();
   }

   public static Vector<String> getResult(Vector<String> v) {
      Object[] selectBallArray =v.toArray();
      // This overload sorts in natural String order, so "10" comes before "9", unlike the numeric
      // String overload. The input Vector is left untouched and a new one is returned.
      Arrays.sort(selectBallArray);
      Vector<String> restult=new Vector<String>();
      for(int i=0;i<selectBallArray.length;i++){
         restult.add(selectBallArray[i].toString());
      }
      return restult;
   }
   /**
    * 退出XH的弹出框
    * @param context 上下文对象
    */
   public static void displayExitAlert(final Activity context){
      new AlertDialog.Builder(context)
            .setTitle(R.string.leave_prompt)
            .setMessage(context.getResources().getString(R.string.exitXH_alert))
            .setPositiveButton(R.string.confirm,
                  new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int whichButton) {
                  // Confirming goes to DesktopUI with DesktopUI.GC, which finishes all tracked
                  // Activities, and then clears Config.isExit.
                  Tool.forwardTarget(context, DesktopUI.GC);
                  Config.isExit=false;
               }
            })
            .setNegativeButton(R.string.cancel,
                  new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int whichButton) { }
            })
            .create()
            .show();
   }
   /**
    * 退出cp的弹出框
    * @param context 上下文对象
    * @param main 关闭当前窗口
    */
   public static void displayExitAlert(final Activity context,final MainHallUI main){
      new AlertDialog.Builder(context)
            .setTitle(R.string.leave_prompt)
            .setMessage(context.getResources().getString(R.string.exitXH_alert))
            .setPositiveButton(R.string.confirm,
                  new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int whichButton) {
                  // Here confirming only switches MainHallUI to its first tab class. No Activity
                  // is finished.
                  main.initTabView(main.tabClasses[0]);
                  Config.isExit=false;
               }
            })
            .setNegativeButton(R.string.cancel,
                  new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int whichButton) { }
            })
            .create()
            .show();
   }

   /**
    * 显示合买状态标示
    * @param context
    * @param gameId
    */
   public static void displaySellStatus(final Activity context,final String gameId){

   }

   /**
    * 拼接URL
    * @param url
    * @return
    */
   public static String getResultUrl(String url,int reserveParams){
      StringBuffer subURL =new StringBuffer();
      subURL.append(url);
      // The '?' is escaped because a bare ? is a regex quantifier. If the URL already has a query,
      // the missing fixed parameters are built with isTure true.
      if(isContainParams("\\?",url)){
         if(url.endsWith("?")){
            subURL.append(getFixedParams(Config.fixedParams,url,true));
         }else if(url.endsWith("?")||(url.substring(url.indexOf("?")+1,url.indexOf("?")+2).equalsIgnoreCase("&"))){
            subURL.insert(subURL.indexOf("?")+1, getFixedParams(Config.fixedParams, url,true));
         }else{
            // When a query already follows '?', the missing parameters go at the end.
            subURL.append(getFixedParams(Config.fixedParams,url,true));
         }
         return tiHuanUTF8url(subURL.toString());
      }else{
         // If there is no '?', URLs ending in ".do" get the parameters appended, and
         // getFixedParams(false) opens the query with '?'.
         if(subURL.toString().endsWith(".do")){
            subURL.append(getFixedParams(Config.fixedParams,url,false));
         }else{
            // Other URLs without '?' must contain '&'. The parameters are inserted before its
            // first occurrence, and when there is no '&', indexOf gives -1 and insert throws
            // StringIndexOutOfBoundsException.
            subURL.insert(subURL.indexOf("&"), getFixedParams(Config.fixedParams, url,false));
         }
         return tiHuanUTF8url(subURL.toString());
      }
   }

   /**
    * 对URL签名，编码后附上签名
    */
   public static String tiHuanUTF8url(String url){
      // The signature is computed over the URL before percent-encoding, using Config.signValue.
      String sign = HmacSHA1Signature.qianMing(url, Config.signValue);

      String utf8URL = UTFCode(url).replaceAll("%3F", "?").replaceAll("%26", "&").replaceAll("%3D", "=").replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%2F%2F", "//").replaceAll("", "");
      StringBuffer result = new StringBuffer(utf8URL);
      // The Config.sign text and the signature are appended as they are, without encoding.
      result.append(Config.sign);
      result.append(sign);
      return result.toString();
   }

   /**
    * 获取URL中缺少的固定参数
    * @param params
    * @param url
    * @param isTure
    * @return
    */
   public static String getFixedParams(String []params,String url,boolean isTure){
      StringBuffer URLparams =new StringBuffer();
      // Each Config.fixedParams entry not yet found in url is appended, followed by its value from
      // getFixedParamsForURL.
      for(int i=0;i<Config.fixedParams.length;i++){
         // Presence is a regex find of the entry text anywhere in url, so a match inside another
         // parameter also counts as present.
         if(!isContainParams(Config.fixedParams[i],url)){
            // Only the first entry gets its separator adjusted. Later entries are appended exactly
            // as stored, so they must carry their own separator.
            if(i == 0){
               // isTure means url already contains '?', so the first entry needs a leading '&'
               // unless it sits directly after '?' or before an existing '&'.
               if(isTure){
                  if(!isContainParams("&",Config.fixedParams[i])){
                     // endsWith("?") is tested first, so the short-circuit skips substring(idx+1,
                     // idx+2), which would run past the end when '?' is the last character.
                     if(url.endsWith("?")||(url.substring(url.indexOf("?")+1,url.indexOf("?")+2).equalsIgnoreCase("&"))){
                        URLparams.append(Config.fixedParams[i]);
                        // getFixedParamsForURL builds a fresh map on every lookup, so the token
                        // value is recomputed each time.
                        URLparams.append(getFixedParamsForURL().get(Config.fixedParams[i]));
                     }else{
                        URLparams.append("&"+Config.fixedParams[i]);
                        URLparams.append(getFixedParamsForURL().get(Config.fixedParams[i]));
                     }
                  }else{
                     if(url.endsWith("?")||(url.substring(url.indexOf("?")+1,url.indexOf("?")+2).equalsIgnoreCase("&"))){
                        // Any '&' in the entry is removed because the entry goes directly after
                        // '?' or in front of an existing '&'.
                        URLparams.append(Config.fixedParams[i].replace("&", ""));
                        URLparams.append(getFixedParamsForURL().get(Config.fixedParams[i]));
                     }else{
                        URLparams.append(Config.fixedParams[i]);
                        URLparams.append(getFixedParamsForURL().get(Config.fixedParams[i]));
                     }
                  }
               }else{
                  if(!isContainParams("&",Config.fixedParams[i])){
                     // Without '?' in the URL, the first entry opens the query, so it is prefixed
                     // with '?' and any '&' in it is removed.
                     URLparams.append("?"+Config.fixedParams[i]);
                     URLparams.append(getFixedParamsForURL().get(Config.fixedParams[i]));
                  }else{
                     URLparams.append("?"+Config.fixedParams[i].replace("&", ""));
                     URLparams.append(getFixedParamsForURL().get(Config.fixedParams[i]));
                  }
               }
            }else{
               URLparams.append(Config.fixedParams[i]);
               URLparams.append(getFixedParamsForURL().get(Config.fixedParams[i]));
            }
         }
      }
      return URLparams.toString();
   }

   public static boolean isContainParams(String regEx,String url){
      Pattern p = Pattern.compile(regEx);
      Matcher m = p.matcher(url);
      return m.find();
   }


   public static Map<String, String> getFixedParamsForURL(){
      // sessionId and the IMEI fall back to "" when the user data or the IMEI is null. The token
      // is in whole seconds, for example 1700000000123 ms becomes "1700000000".
      Map<String, String> fixedParams =new HashMap<String, String>();
      fixedParams.put(Config.agentId, Config.agentIdValue);
      fixedParams.put(Config.sessionId, AppData.userData!=null?AppData.userData.getSessionId():"");
      fixedParams.put(Config.version, "TV_Android_1.0.0");
      fixedParams.put(Config.android_client, "1");
      fixedParams.put(Config.imeiStr, ClientDataBean.mobileIMEI!=null?ClientDataBean.mobileIMEI:"");
      fixedParams.put(Config.uiType, "1");
      fixedParams.put(Config.token, String.valueOf(new Date().getTime()/1000));
      return fixedParams;
   }

   public static void getBallIsNo(int sive,int six,int five,int four,int three,int two,int one){
      // Config.isExit becomes true if any count is positive. Zero or negative counts everywhere
      // give false, for example (0,0,0,0,0,2,0) gives true.
      if(sive>0||six>0||five>0||four>0||three>0||two>0||one>0){
         Config.isExit=true;
      }else{
         Config.isExit=false;
      }
   }

   public static void noKeep(boolean isKeep){
      // isExit is cleared whatever the value of isKeep.
      Config.isExit = false;
   }
   /**
    * base64
    * @param str_encode
    * @return +（换成-），/ （换成*）
    */
   public static String getEncode(String str_encode){
      String s1 = "+";
      String s2 = "/";
      // Only '+' and '/' are replaced, and '=' padding stays, for example "ab+/c=" becomes
      // "ab-*c=".
      return str_encode.replace(s1,"-").replace(s2,"*");
   }

   /**
    * 处理期号参数问题,2010123期显示为10123期
    * @param iTerm
    * @return
    */
   public static String dealTerm(String iTerm){
      String term = iTerm;
      // The first two characters are dropped only when the term starts with "201", for example
      // "2010123" becomes "10123". Other strings and null come back unchanged.
      if(term != null && term.startsWith("201")) {
         term = term.substring(2);
      }
      return term;
   }

   /**
    * 取期号的最后两位
    */
   public static String dealTermLastSecond(String iTerm){
      String term = iTerm;
      if(term != null) {
         // For example, "2010123" gives "23". A string shorter than two characters throws
         // StringIndexOutOfBoundsException, and null is returned as null.
         term = term.substring(term.length()-2,term.length());
      }
      return term;
   }


   /**
    *获取国际化常量
    **/
   public static String getResString(int iStringId,Context icontext){
      return icontext.getResources().getString(iStringId);
   }

   /*
    * 按指定的最大小数位数格式化
    */
   public static String getFormatDouble(int nums,double iDouble){
      // The default-locale instance decides the grouping and decimal marks, and rounding is
      // HALF_EVEN. For example, (2, 1234.567) gives "1,234.57" in an English locale.
      DecimalFormat   df   = (DecimalFormat)NumberFormat.getInstance();
      df.setMaximumFractionDigits(nums);
      return df.format(iDouble);
   }

   public static int getIntByStr(String str){
      // Blank input passes isNumeric, because [0-9]* matches "", and becomes 0. Signs and decimal
      // points give 0, for example " 42 " gives 42 and "-3" gives 0, while digit strings beyond
      // int range make parseInt throw.
      return isNumeric(str) ? Integer.parseInt(str.trim().equals("") ? "0" :str.trim()) : 0;
   }

   public static String trimTo(String str){
      // Only the exact empty string becomes "0". Whitespace is kept, and null throws on equals.
      return str.equals("") ? String.valueOf(0) : str;
   }

   public static String allNum(int type,String first,String second){
      String result = "";

      // Type 1 gives the sum, type 2 the difference and type 3 a percentage. Any other type gives
      // "".
      if(type == 1){
         result = String.valueOf(getIntByStr(first) + getIntByStr(second));
      } else if (type == 2){
         result = String.valueOf(getIntByStr(first) - getIntByStr(second));
      } else if (type == 3) {

         String rate = "";
         if(getIntByStr(second) != 0){
            // For example, first "1" and second "3" give rate "33.33333333333333", which is cut to
            // one decimal as "33.3%". When second is zero, rate stays "" and the result is "0%".
            rate = (getIntByStr(first) / (double)getIntByStr(second) * 100)+"";
         }
         if(rate.indexOf(".") > 0){
            result = rate.substring(0,rate.indexOf(".")+2) + "%";
         } else {
            result = "0" + "%";
         }
      }
      return result;
   }

   /**
    * 是否是有效数字
    * @param str
    * @return
    */
   public static boolean isNumeric(String str){
      // [0-9]* also matches the empty string, so "" and "  " count as numeric. A null argument
      // throws on trim.
      Pattern pattern = Pattern.compile("[0-9]*");
      Matcher isNum = pattern.matcher(str.trim()); 
      if( !isNum.matches()){
         return false; 
      } 
      return true; 
   }

   /**
    * 比分app时间变换
    * @param minuteStr
    * @param secondsStr
    * @return
    */
   public static String formatNbaTimes(String minuteStr,String secondsStr){
      StringBuilder sb = new StringBuilder();
      // A blank minute field gives "0:". Minutes "0" together with zero seconds return null in
      // place of a time.
      if(!isNotNull(minuteStr)){
         sb.append("0:");
      } else {
         try {
            // secondsStr is checked before parseFloat. Parse errors from non-numeric fields are
            // swallowed, and formatting continues with the raw text.
            if(isNotNull(secondsStr) && Integer.parseInt(minuteStr) == 0 && Float.parseFloat(secondsStr) == 0){
               return null ;
            }
         } catch (Exception e) {
         }
         sb.append(minuteStr + ":");
      }
      // Seconds are padded by the position of '.': ".5" becomes "00.5", "5.2" becomes "05.2", and
      // text without a dot is kept. For example, ("3", "5.2") gives "3:05.2".
      if(!isNotNull(secondsStr)){
         sb.append("00");
      } else if (secondsStr.indexOf(".") == 0){
         sb.append("00"+secondsStr);
      } else if (secondsStr.indexOf(".") == 1){
         sb.append("0"+secondsStr);
      } else {
         sb.append(secondsStr);
      }

      return sb.toString();
   }

   /**
    * 篮球数据的比赛时间（如 "2011-08-11 19:30"）：type 1 取日期部分，2 取时间部分，没有该部分时为空串
    */
   public static String getTimeForLCData(String time,int type){
      if(time == null){
         return "";
      }
      // Splitting on runs of spaces means "A  B" gives ["A","B"]. A type below 1 indexes below
      // zero and throws ArrayIndexOutOfBoundsException.
      String[] parts = time.trim().split(" +");
      return type <= parts.length ? parts[type - 1] : "";
   }

   /**
    * null转为空字符串
    */
   public static String getNonNullStr(String str){
      return str == null ? "" : str;
   }

   /**
    * 初始化Nba Team的Map
    * @param context
    */
   public static void initNBATeamLog(Context context){
      // The map is filled only while empty, so the keys are the team names in the first caller's
      // locale. Later calls reuse those keys, and the values are drawable ids.
      if(Config.NBATeamImg.size() <= 0){
         Config.NBATeamImg.put(context.getString(R.string.nba_team_76)	,R.drawable.nba_76);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_bxz)	,R.drawable.nba_bxz);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_gn)	,R.drawable.nba_gn);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_gw)	,R.drawable.nba_gw);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_hr)	,R.drawable.nba_hr);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_hf)	,R.drawable.nba_hf);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_hx)	,R.drawable.nba_hx);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_hs)	,R.drawable.nba_hs);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_hj)	,R.drawable.nba_hj);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_jj)	,R.drawable.nba_jj);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_js)	,R.drawable.nba_js);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_ktz)	,R.drawable.nba_ktz);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_ketr)	,R.drawable.nba_ketr);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_kc)	,R.drawable.nba_kc);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_lw)	,R.drawable.nba_lw);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_ly)	,R.drawable.nba_ly);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_lt)	,R.drawable.nba_lt);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_mc)	,R.drawable.nba_mc);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_ml)	,R.drawable.nba_ml);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_ms)	,R.drawable.nba_ms);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_nks)	,R.drawable.nba_nks);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_qc)	,R.drawable.nba_qc);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_qs)	,R.drawable.nba_qs);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_rh)	,R.drawable.nba_rh);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_sm)	,R.drawable.nba_sm);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_sll)	,R.drawable.nba_sll);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_ty)	,R.drawable.nba_ty);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_xn)	,R.drawable.nba_xn);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_xl)	,R.drawable.nba_xl);
         Config.NBATeamImg.put(context.getString(R.string.nba_team_ys)	,R.drawable.nba_ys);
      }

   }

   public static void addpathtolist(Activity from,Class<?> to ,String id){
		// The step is recorded only when both classes have an id in Config.class_idlist. Each step
		// adds three elements in order, from id, to id and time, so readers can take
		// Config.userpath in triples.
		if(getclassid(from.getClass().getName()) != null && getclassid(to.getName()) != null){
			Config.userpath.addElement(getclassid(from.getClass().getName()));
			Config.userpath.addElement(getclassid(to.getName()));
			Config.userpath.addElement(id);
		}
	}
	
	public static String getclassid(String name){
		// Returns the mapped id, or null for class names that are not mapped.
		if(Config.class_idlist.get(name) != null ){
			return Config.class_idlist.get(name);
		} else {
			return null;
		}
	}
}
