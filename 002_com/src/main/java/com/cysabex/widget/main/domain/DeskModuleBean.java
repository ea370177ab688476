/*
 * Parses the home-screen layout JSON into a tree of modules, each holding cells, and a cell may
 * carry an optional match record. parseDeskModuleJson builds one DeskModuleBean and copies the
 * response code and message from ro. It turns each template entry into a Module whose cells are
 * keyed by their modulePostion. The module with style 0 is kept apart as titleModule, and every
 * other module goes into modules under its index in the template array. isCorrectType is a
 * separate range check on style numbers that the parser itself never applies.
 */
package com.cysabex.widget.main.domain;

import android.util.SparseArray;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页的特定模块的数据.
 */
public class DeskModuleBean extends BaseBean
{

   /** The module array. */
   public SparseArray<Module> modules = new SparseArray<Module>();

   /**
    * Holds the last template entry whose modulStyle is 0. It stays null when the JSON has no such
    * entry, and that module is never also stored in modules.
    */
   public Module titleModule;

   /**
    * 首页不同模块风格的定义.
    * description:样板 定义
    */

   /** 滚动图. */
   public static final int G_modulStyle_srcollimg = -1;

   /** 头布局. */
   public static final int G_modulStyle_head = 0;

   /** 快讯跑马灯. */
   public static final int G_modulStyle_kjtz = 1;

   /** 横向滚动 TJ5. */
   public static final int G_modulStyle_tj5 = 2;

   /** TJ8 风格矩形样式. */
   public static final int G_modulStyle_tj8 = 3;

   /** TJ1 风格方形样式. */
   public static final int G_modulStyle_tj1 = 4;

   /** TJ2 风格特大方形样式. */
   public static final int G_modulStyle_tj2 = 5;

   /** TJ3 风格特大横形样式. */
   public static final int G_modulStyle_tj3 = 6;

   /** TJ4 风格上2下1 样式. */
   public static final int G_modulStyle_tj4 = 7;

   /** TJ1-2 风格方形样式. */
   public static final int G_modulStyle_tj1_2 = 8;

   /** 金融工具. */
   public static final int G_modulStyle_jrgz = 9;

   /** 日记. */
   public static final int G_modulStyle_ri = 10;

   /** 天气. */
   public static final int G_modulStyle_tian = 11;

   /**
    * 模块(样式、标题、内容). 主数据类
    */
   public class Module extends BaseBean
   {
      /** 样式. */
      public int modulStyle = 0;

      /** title. */
      public String moduleName;

      /**
       * The parser never sets this, so parsed modules keep 0.
       */
      public int position = 0;

      /** The cell array. */
      public SparseArray<DeskCellBean> deskCells = new SparseArray<DeskCellBean>();
   }

   /**
    * 模块中的 图片、连接、标题、子标题.
    */
   public class DeskCellBean extends BaseBean
   {
      /** 展现位置类型（1：彩种，2：模拟竞彩...）. */
      public String locationType;

      /** 展现模块的游戏编号，该ID会与中心游戏列表ID一致. */
      public String locationGame;

      /** 展现模块要跳转的地址URL. */
      public String locationUrl;

      /** 游戏名称. */
      public String gameName;

      /** 游戏名称颜色. */
      public String gameNameColor;

      /** 图标的地址. */
      public String picUrl;

      /** 标题如： 单关收益更高 *. */
      public String title;

      /** 标题的颜色 *. */
      public String titleColor;

      /** 是否单关 *. */
      public int isDanguan;

      /** 小红点的提示语 *. */
      public String tips;

      /** 提示标记样式*. */
      public int tipsStyle;

      /** 开奖走势隐藏和展现  1  隐藏 0展现   测试使用*. */
      public int status;

      /** 第几个模块*. */
      public int modulePostion;

      /** json 解析Match实体、或者其他拓展卅咦*. */
      public String expand;

      /** 比赛类 可以为null*. */
      public DeskMatchBean matchBean;

   }

   /**
    * 对首页模块结构的 json解析 .
    * 
    * @param jsonStr
    *           the json str
    * @return the desk module bean
    */
   public static DeskModuleBean parseDeskModuleJson(String jsonStr)
   {
      // Stays null for empty input, or when the root JSON cannot be parsed, so callers must handle
      // a null return.
      DeskModuleBean mDashModuleBean = null;

      if (StringTool.isNotNull(jsonStr))
      {
         try
         {
            // Trims leading and trailing whitespace; spaces inside string values are kept.
            jsonStr = jsonStr.trim();
         }
         catch (Exception e1)
         {
            e1.printStackTrace();
         }

         try
         {
            // An invalid root throws JSONException here, before the bean is created, so the catch
            // below returns null.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj != null)
            {
               Module mModule;
               mDashModuleBean = new DeskModuleBean();

               // A missing or non-object ro leaves respCode and respMesg at whatever BaseBean
               // gives them.
               if (jsonObj.has("ro"))
               {
                  JSONObject roObj = jsonObj.optJSONObject("ro");
                  if (roObj != null)
                  {
                     mDashModuleBean.respCode = roObj.optString("respCode", "").trim();
                     mDashModuleBean.respMesg = roObj.optString("respMesg", "").trim();

                  }
               }

               if (jsonObj.has("template"))
               {
                  JSONArray jsonArr = jsonObj.optJSONArray("template");
                  if (jsonArr != null)
                  {
                     int len = jsonArr.length();
                     for (int i = 0; i < len; i++)
                     {
                        // Reset on every pass so that a non-object template entry is skipped,
                        // rather than reusing the previous entry's module.
                        mModule = null;
                        JSONObject moduleObj = jsonArr.optJSONObject(i);
                        if (moduleObj != null)
                        {
                           // Module and DeskCellBean are inner classes, so they must be created
                           // through an existing DeskModuleBean instance.
                           mModule = mDashModuleBean.new Module();

                           // A missing modulStyle defaults to 4, so that entry is treated as a
                           // regular module, not the title module.
                           mModule.modulStyle = moduleObj.optInt("modulStyle", 4);
                           mModule.moduleName = moduleObj.optString("moduleName", "");

                           JSONArray moduleListArr = moduleObj.optJSONArray("moduleList");
                           // A missing or non-array moduleList gives zero cells, and the module is
                           // still kept.
                           int lenList = moduleListArr == null ? 0 : moduleListArr.length();
                           JSONObject cellObj;
                           for (int j = 0; j < lenList; j++)
                           {
                              cellObj = moduleListArr.optJSONObject(j);
                              if (cellObj != null)
                              {
                                 DeskCellBean mDashCellBean = mDashModuleBean.new DeskCellBean();
                                 mDashCellBean.locationType = cellObj.optString("locationType", "");
                                 mDashCellBean.locationGame = cellObj.optString("locationGame", "");
                                 mDashCellBean.locationUrl = cellObj.optString("locationUrl", "");
                                 mDashCellBean.gameName = cellObj.optString("gameName", "");
                                 mDashCellBean.gameNameColor = cellObj.optString("gameNameColor", "");
                                 mDashCellBean.title = cellObj.optString("title", "");
                                 mDashCellBean.titleColor = cellObj.optString("titleColor", "");
                                 mDashCellBean.picUrl = cellObj.optString("picUrl", "");
                                 mDashCellBean.isDanguan = cellObj.optInt("isDanguan", 0);
                                 mDashCellBean.tips = cellObj.optString("tips", "");
                                 mDashCellBean.tipsStyle = cellObj.optInt("tipsStyle", 0);
                                 mDashCellBean.status = cellObj.optInt("status", 0);
                                 mDashCellBean.modulePostion = cellObj.optInt("modulePostion", 0);
                                 mDashCellBean.isDanguan = cellObj.optInt("isDanguan", 0);
                                 mDashCellBean.expand = cellObj.optString("expand", "");
                                 // The match object is optional, and matchBean stays null when it
                                 // is absent. matchStatus and matchType are boxed, but the optInt
                                 // defaults make them 0 rather than null.
                                 JSONObject mObj = cellObj.optJSONObject("match");
                                 if (mObj != null)
                                 {
                                    mDashCellBean.matchBean = new DeskMatchBean();
                                    mDashCellBean.matchBean.leagueName = mObj.optString("leagueName", "");
                                    mDashCellBean.matchBean.hostLogo = mObj.optString("hostLogo", "");
                                    mDashCellBean.matchBean.hostTeamName = mObj.optString("hostTeamName", "");
                                    mDashCellBean.matchBean.guestLogo = mObj.optString("guestLogo", "");
                                    mDashCellBean.matchBean.guestTeamName = mObj.optString("guestTeamName", "");
                                    mDashCellBean.matchBean.hostScore = mObj.optInt("hostScore", 0);
                                    mDashCellBean.matchBean.guestScore = mObj.optInt("guestScore", 0);
                                    mDashCellBean.matchBean.matchStatus = mObj.optInt("matchStatus", 0);
                                    mDashCellBean.matchBean.matchId = mObj.optLong("matchId", 0);
                                    mDashCellBean.matchBean.matchType = mObj.optInt("matchType", 0);
                                    mDashCellBean.matchBean.matchTime = mObj.optString("matchTime", "");
                                    mDashCellBean.matchBean.matchStartedMinutes = mObj.optString("matchStartedMinutes", "");
                                    mDashCellBean.matchBean.desc = mObj.optString("desc", "");
                                 }
                                 // Cells are keyed by modulePostion, so a cell with a duplicate
                                 // position replaces the earlier one. Cells with no position all
                                 // share key 0, and the last of them wins.
                                 mModule.deskCells.put(mDashCellBean.modulePostion, mDashCellBean);
                              }
                           }
                        }

                        if (mModule == null)
                        {
                           continue;
                        }

                        // If several entries have style 0, each one replaces the previous
                        // titleModule.
                        if (mModule.modulStyle == 0)
                        {
                           mDashModuleBean.titleModule = mModule;
                        }
                        else
                        {
                           // The key is the template index, so keys have gaps where the title
                           // module or skipped entries were. For example, with the title at index
                           // 0, the modules sit at keys 1, 2 and so on. Keys rise with i, which
                           // keeps append in order.
                           mDashModuleBean.modules.append(i, mModule);
                        }
                     }
                  }
               }
            }
         }
         catch (JSONException e)
         {
            // Prints the error and falls through to return whatever was built, which is null when
            // the root failed to parse.
            e.printStackTrace();
         }

      }

      return mDashModuleBean;
   }

   /**
    * 正确的风格类型.
    * 
    * @param modulStyle
    *           the modul style
    * @return true, if is correct type
    */
   public static boolean isCorrectType(int modulStyle)
   {
      // Accepts only -1 to 11 inclusive. For example, -1 and 11 return true, while 12 or -2 return
      // false.
      boolean isflag = true;
      // 当前所有的样式：-1,0,1,2,3,4,5,6,7,8,9,10,11
      if (modulStyle < -1 || modulStyle > 11)

         isflag = false;

      return isflag;

   }

}
