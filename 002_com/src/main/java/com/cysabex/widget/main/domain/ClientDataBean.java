/*
 * Builds the device and client description that is sent as request parameters, from the telephony
 * service, the build properties, the display metrics and values held in AcpConfig. The constructor
 * looks up the TelephonyManager once, and getClientInfoParams then reads it directly and through
 * getOperatorName. Each free-text value passes through replaceSpace, which first folds full-width
 * characters to half-width with toSemiangle and then strips all whitespace. The context given to
 * the constructor must be an Activity, because getScreen casts it to one.
 */
package com.cysabex.widget.main.domain;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;

/**
 * @description: 客户端参数信息.
 */
public class ClientDataBean
{
   /** The context. */
   private Context context;

   /**
    * Looked up once in the constructor and shared by getClientInfoParams and getOperatorName.
    */
   private TelephonyManager tm;

   /**
    * Instantiates a new client bean.
    * 
    * @param iContext
    *           the context
    */
   public ClientDataBean(Context iContext)
   {
      context = iContext;
      tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
   }

   /**
    * Gets the client info params.
    * 
    * @return the client info params
    */
   public String getClientInfoParams()
   {
      // Keys are appended in a fixed order, and phone, province, city and ga are sent with empty
      // values. The IMSI, model and OS values are null-checked before replaceSpace, so a missing
      // value becomes an empty string rather than the text null.
      StringBuffer clientURLParams = new StringBuffer();
      clientURLParams.append("agentId=" + AcpConfig.S_agentIdValue);
      clientURLParams.append("&phone=");// 手机号码 预留，此处为空
      clientURLParams.append("&imsi=" + (tm.getSubscriberId() == null ? "" : replaceSpace(tm.getSubscriberId()))); // 手机SIMimsi
      clientURLParams.append("&phoneStyle=" + (Build.MODEL == null ? "" : replaceSpace(Build.MODEL))); // 手机型号
      clientURLParams.append("&os=" + (Build.VERSION.RELEASE == null ? "" : replaceSpace(Build.VERSION.RELEASE)));// android操作系统的版本号
      clientURLParams.append("&cv=" + replaceSpace(AcpConfig.S_softVersion));
      clientURLParams.append("&ct=1");// 终端类型：1：android
      clientURLParams.append("&netType=" + getOperatorName());// 运营商类型:1移动 2联通 3电信 4其他
      clientURLParams.append("&screenSize=" + replaceSpace(getScreen()));// 屏幕尺寸 例:1080x1920
      clientURLParams.append("&province=");// 用户所在省份的 ID
      clientURLParams.append("&city=");// 用户所在城市的 ID
      clientURLParams.append("&ga=");
      return HttpParamTool.getResultUrl(clientURLParams.toString(), 0);
   }

   /**
    * 查询屏幕尺寸.
    * 
    * @return the screen
    */
   public String getScreen()
   {
      // Casting the context to Activity throws ClassCastException if this bean was built with any
      // other context, such as the application context. The result puts width first, for example
      // 1080x1920.
      DisplayMetrics dm = new DisplayMetrics();
      ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
      return dm.widthPixels + "x" + dm.heightPixels;
   }

   /**
    * 从获取的ＩＭＳＩ或SIM运营商信息中判断运营商 .
    * 
    * @return 运营商类型:1移动 2联通 3电信 4其他，无法获取时为空
    */
   public String getOperatorName()
   {
      String operName = "";
      String imsi = tm.getSubscriberId();
      // A non-null IMSI always yields one of the codes 1 to 4 from its five-digit prefix, so the
      // SIM operator fallback below runs only when the IMSI is null.
      if (imsi != null)
      {
         if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007"))
         {
            operName = "1"; // 中国移动
         }
         else if (imsi.startsWith("46001") || imsi.startsWith("46006"))
         {
            operName = "2";// 中国联通
         }
         else if (imsi.startsWith("46003") || imsi.startsWith("46005"))
         {
            operName = "3";// 中国电信
         }
         else
         {
            operName = "4";
         }
      }
      if (!StringTool.isNotNull(operName))
      {
         // The IMSI check matches prefixes, but this code is compared mostly by equality. A null
         // operator leaves the result as an empty string.
         String operator = tm.getSimOperator();
         if (operator != null)
         {
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007"))
            {
               operName = "1"; // 中国移动
            }
            else if (operator.equals("46001") || operator.startsWith("46006"))
            {
               operName = "2"; // 中国联通
            }
            else if (operator.equals("46003") || operator.startsWith("46005"))
            {
               operName = "3"; // 中国电信
            }
            else
            {
               operName = "4";
            }
         }
      }
      return operName;
   }

   public static String replaceSpace(String text)
   {
      String tmp = "";
      if (StringTool.isNotNull(text))
      {
         tmp = toSemiangle(text).replaceAll("\\s", "");
      }
      return tmp;
   }

   /**
    * 全角转半角.
    * 
    * @param src
    *           the sbc case
    * @return the string
    */
   public static String toSemiangle(String src)
   {
      char[] c = src.toCharArray();
      for (int i = 0; i < c.length; i++)
      {
         // The ideographic space (12288) maps to an ordinary space (32). Characters 65281 to 65374
         // shift down by 65248 onto ASCII 33 to 126; for example, full-width A (65313) becomes 65.
         if (c[i] == 12288)
         {
            c[i] = (char) 32;
         }
         else if (c[i] > 65280 && c[i] < 65375)
         {
            c[i] = (char) (c[i] - 65248);
         }
      }
      return String.valueOf(c);
   }
}
