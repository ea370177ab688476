package com.cysabex.widget.main.domain;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;

/**
 * 开奖结果Bean.
 */
public class CurrentTermBean extends BaseBean implements Serializable
{

   /**
    * Fixed so that instances serialized earlier can still be read after the class changes;
    * changing this value makes those stored instances unreadable.
    */
   private static final long serialVersionUID = -3260410514180981387L;

   /** 上一期开奖结果. */
   public static final String LASTRESUTL = "secondissueresult";

   /** 上一期开奖结果的描述. */
   public static final String LASTRESUTLDESC = "secondissueresultDesc";
   
   /**
    * Defaults to an empty string. LASTRESUTLDESC and G_secondResultDesc both name the same key,
    * "secondissueresultDesc".
    */
   public String secondResultDesc = "";

   /** iconStatus. */
   public String iconStatus;

   public String smallIcon;
   
 //排排 、机选 大小单双15项boll
   /** 第2个连续类型. */
   public static final String G_bzbx = "bzbx"; 
   
   /** 第6个连续类型. */
   public static final String G_dzbx = "dzbx"; 

   /** 第5个连续类型. */
   public static final String G_szbx = "szbx"; 

   /** 第3个连续类型. */
   public static final String G_thbx = "thbx"; 

   /** 第4个连续类型. */
   public static final String G_thsbx = "thsbx"; 

   public static final String G_resultDesc = "resultDesc";
   
   public static final String G_secondResultDesc = "secondissueresultDesc";
   //排排 、机选 大小单双15项boll
   
   public String thbx = "";

   /**
    * Like thbx above, these start as empty strings, so they read as "" rather than null until
    * assigned. The G_ constants above hold their key names.
    */
   public  String szbx = "";

   public String thsbx = "";

   public String dzbx = "";

   public String bzbx = "";
   
   /** 开奖时间差. */
   public int lastTime = 0;

   /** 距离开奖时间. */
   public final String LASTTIME = "lastTime"; 

   /** 开奖时间. */
   public final String OPENTIME = "openTime"; 

   /** 开奖 期次. */
   public final String PREISSUENO = "preIssueNo"; // 是当前期次

   /** 开奖号码. */
   public final String RESULT = "result";

   /** The money. */
   public final String MONEY = "number";

   /** 双色球篮球号. */
   public final String LUCKY_BLUE_BALL = "luckball";

   /** The deadline. */
   public static final String DEADLINE = "endTime";

   /** The number. */
   private String number;

   /** 第一期期次. */
   private String PeriodicalNum;

   /** 第二期期次. */
   private String lastIssueNo = "";

   /** 第一期开奖时间. */
   private String lastTimeString;

   /** The deadline. */
   private String deadLine; 

   /** The open time. */
   private String openTime;

   /** The result. */
   private String result;

   /** 开奖结果  的描述 1个元素  排列3 第一期.  **/
   public  String resultDesc = "";

   /** 赛车百位. */
   private String bai;

   /** 赛车十位. */
   private String shi;

   /** 赛车个位. */
   private String ge;

   /** 任选值. */
   private String rx;

   /** The wan. */
   private String wan;

   /** The qian. */
   private String qian;

   /**
    * Key names for the fields of the same name. Unlike the static keys, these and the other
    * upper-case keys declared without static are per-instance fields.
    */
   public String BAI = "bai";

   public String SHI = "shi";

   public String GE = "ge";

   public String RX = "rx";

   public String WAN = "wan";

   public String QIAN = "qian";

   /** 赛车 大小 十位(双色球为个位). */
   public String DXSHI = "dxshi";

   /** 赛车 大小 百位(双色球为十位). */
   public String DXGE = "dxge";

   /** The dxshi. */
   private String dxshi;

   /** 双色球篮球号. */
   private String luckyBlueBall;

   /** The sthdanxuan. */
   private String sthdanxuan;

   /**
    * The dxge.
    * description:快8特有
    */
   private String dxge;

   /** The Q2z. */
   public String Q2z;

   /** The Q3z. */
   public String Q3z;

   /**
    * Starts empty, as does lastIssueNo. Neither value is passed through removeSpecialChar.
    */
   private String secondissueno = "";

   private String dange;

   // 玩法 有开奖结果
   /** 组选. */
   public String q1;

   /** 组选. */
   public String q2;

   /** 组选. */
   public String q3;

   /** 组选. */
   public String ysq1;

   /** 组选. */
   public String ysq2;

   /** 组选. */
   public String ysq3;

   public String zxq2;

   public String zxq3;

   public String dxds;

   public String rx1;

   public String rx2;

   /** 组选. */
   public static final String Q1 = "q1";

   /** 组选. */
   public static final String Q2 = "q2";

   /** 组选. */
   public static final String Q3 = "q3";

   /** 组选. */
   public static final String ZXQ2 = "zxq2";

   /** 组选. */
   public static final String ZXQ3 = "zxq3";

   /** 组选. */
   public static final String YSQ1 = "ysq1";

   /** 组选. */
   public static final String YSQ2 = "ysq2";

   /** 组选. */
   public static final String YSQ3 = "ysq3";

   /** 大小单双. */
   public static final String DXDS = "dxds";

   /** 任选. */
   public static final String RX1 = "rx1";

   /** 任选. */
   public static final String RX2 = "rx2";

   // 玩法 有开奖结果

   /**
    * 快8 玩法选号.
    * description:选号
    */

   private String hezhi;

   private String sthtongxuan; // 三同号通选

   private String sbutonghao; // 三不同号

   private String slhtongxuan; // 三连号通选

   private String ebutonghao; // 兼容连号 

   private String etonghao; // 兼容同号 

   /**
    * The prize pool.
    * description:快8特有结束
    */

   private String prizePool; // 奖池奖金 快8 有奖池字段

   /**
    * Public field that also has accessors; both routes read and write the same value.
    */
   public String stopType; // 停止销售类型. 快8  六彩的数据复用这个字段

   /** 开奖的描述 主表 . */
   public String desc;

   /** 开奖的标题 主表 . */
   public String title;

   /**
    * Gets the periodical num without the leading "20".
    * 
    * @return the periodical num
    */
   public String getcut20PeriodicalNum()
   {
      // PeriodicalNum has no default, so setPeriodicalNum must run first; a null value throws
      // NullPointerException here. Only one leading "20" is removed: "2012345" becomes "12345",
      // and "2020001" becomes "20001".
      String PeriodicalNum1 = PeriodicalNum;

      if (PeriodicalNum1.startsWith("20"))
      {
         PeriodicalNum1 = PeriodicalNum1.substring(2);
      }
      return PeriodicalNum1;
   }

   public String getcut20LastIssueNo()
   {
      // Unlike getcut20PeriodicalNum, this tolerates null and returns it unchanged; an empty value
      // also passes through as "".
      String lastIssueNo1 = lastIssueNo;

      if (lastIssueNo1 != null && lastIssueNo1.startsWith("20"))
      {
         lastIssueNo1 = lastIssueNo1.substring(2);
      }
      return lastIssueNo1;
   }
   
   public String getQ2z()
   {
      return Q2z;
   }

   public void setQ2z(String q2z)
   {
      Q2z = q2z;
   }

   public String getQ3z()
   {
      return Q3z;
   }

   public void setQ3z(String q3z)
   {
      Q3z = q3z;
   }
   
   public String getResultDesc()
   {
      return resultDesc;
   }

   public void setResultDesc(String resultDesc)
   {
      this.resultDesc = resultDesc;
   }

   /** 福彩上次期次 . */
   public String getSecondissueno()
   {
      return secondissueno;
   }

   /** 福彩上次期次 . */
   public void setSecondissueno(String secondissueno)
   {
      this.secondissueno = secondissueno;
   }

   /** 福彩上次开奖号码 . */
   public String getLastresult()
   {
      return lastresult;
   }

   /** 福彩上次开奖号码 . */
   public void setLastresult(String lastresult)
   {
      this.lastresult = lastresult;
   }

   private String lastresult;

   /** 快8 玩法 . */
   public String getHezhi()
   {
      return hezhi;
   }

   /** 快8 玩法 . */
   public void setHezhi(String hezhi)
   {
      this.hezhi = hezhi;
   }

   public String getSthtongxuan()
   {
      return sthtongxuan;
   }

   public void setSthtongxuan(String sthtongxuan)
   {
      this.sthtongxuan = sthtongxuan;
   }

   public String getSthdanxuan()
   {
      return sthdanxuan;
   }

   public void setSthdanxuan(String sthdanxuan)
   {
      this.sthdanxuan = sthdanxuan;
   }

   public String getEtonghao()
   {
      return etonghao;
   }

   public void setEtonghao(String etonghao)
   {
      this.etonghao = etonghao;
   }

   public String getDange()
   {
      return dange;
   }

   public void setDange(String dange)
   {
      this.dange = dange;
   }

   public String getSbutonghao()
   {
      return sbutonghao;
   }

   public void setSbutonghao(String sbutonghao)
   {
      this.sbutonghao = sbutonghao;
   }

   public String getEbutonghao()
   {
      return ebutonghao;
   }

   public void setEbutonghao(String ebutonghao)
   {
      this.ebutonghao = ebutonghao;
   }

   public String getSlhtongxuan()
   {
      return slhtongxuan;
   }

   public void setSlhtongxuan(String slhtongxuan)
   {
      this.slhtongxuan = slhtongxuan;
   }

   /** 快8奖池. */
   public String getPrizePool()
   {
      return prizePool;
   }

   /** 快8奖池. */
   public void setPrizePool(String prizePool)
   {
      this.prizePool = prizePool;
   }

   public String getStopType()
   {
      return stopType;
   }

   public void setStopType(String stopType)
   {
      this.stopType = stopType;
   }

   /** 描述 . */
   public String getDesc()
   {
      return desc;
   }

   /** 描述 . */
   public void setDesc(String desc)
   {
      this.desc = desc;
   }

   /**
    * Gets get lottery title.
    * 
    * @return the title
    */
   public String getTitle()
   {
      return title;
   }

   /**
    * Sets the title.
    * 
    * @param title
    *           the title to set
    */
   public void setTitle(String title)
   {
      this.title = title;
   }

   /**
    * Gets the number.
    * 
    * @return the number
    */
   public String getNumber()
   {
      return number;
   }

   /**
    * Sets the number.
    * 
    * @param number
    *           the number to set
    */
   public void setNumber(String number)
   {
      this.number = number;
   }

   /**
    * Sets the periodical num.
    * 
    * @param iPeriodicalNum
    *           the new periodical num
    */
   public void setPeriodicalNum(String iPeriodicalNum)
   {
      // Newlines are stripped on the way in, so the stored issue number never holds one. A null
      // argument throws NullPointerException inside removeSpecialChar.
      PeriodicalNum = removeSpecialChar(iPeriodicalNum);
   }

   /**
    * Gets the periodical num.
    * 
    * @return the periodical num
    */
   public String getPeriodicalNum()
   {
      return PeriodicalNum;
   }

   /**
    * Gets the last time string.
    * 
    * @return the last time string
    */
   public String getLastTimeString()
   {
      return lastTimeString;
   }

   /**
    * Sets the last time string.（拼接好）
    * 
    * @param lastTimeString
    *           the new last time string
    */
   public void setLastTimeString(String lastTimeString)
   {
      // Same newline stripping and the same non-null requirement as setPeriodicalNum.
      this.lastTimeString = removeSpecialChar(lastTimeString);
   }

   /**
    * Sets the deadline.
    * 
    * @param iDeadLine
    *           the new deadline
    */
   public void setDeadLine(String iDeadLine)
   {
      // Same newline stripping and the same non-null requirement as setPeriodicalNum.
      deadLine = removeSpecialChar(iDeadLine);
   }

   /**
    * Gets the deadline.
    * 
    * @return the deadline
    */
   public String getDeadLine()
   {
      return deadLine;
   }

   /**
    * Gets the open time.
    * 
    * @return the openTime
    */
   public String getOpenTime()
   {
      return openTime;
   }

   /**
    * Sets the open time.
    * 
    * @param openTime
    *           the openTime to set
    */
   public void setOpenTime(String openTime)
   {
      // Stored as given; unlike the deadline and the last time string, newlines are not stripped
      // here.
      this.openTime = openTime;
   }

   /**
    * Gets the last issue no.
    * 
    * @return the last issue no
    */
   public String getLastIssueNo()
   {
      return lastIssueNo;
   }

   /**
    * Sets the last issue no.
    * 
    * @param lastIssueNo
    *           the new lastIssueNo
    */
   public void setLastIssueNo(String lastIssueNo)
   {
      // Stored as given, null included; getcut20LastIssueNo is written to cope with null.
      this.lastIssueNo = lastIssueNo;
   }

   /**
    * Gets the result.
    * 
    * @return the result
    */
   public String getResult()
   {
      return result;
   }

   /**
    * Sets the result.
    * 
    * @param result
    *           the result to set
    */
   public void setResult(String result)
   {
      this.result = result;
   }

   /**
    * 赛车Bai.
    * 
    * @return the bai
    */
   public String getBai()
   {
      return bai;
   }

   /**
    * Sets the bai.
    * 
    * @param bai
    *           the bai to set
    */
   public void setBai(String bai)
   {
      this.bai = bai;
   }

   /**
    * 赛车Shi.
    * 
    * @return the shi
    */
   public String getShi()
   {
      return shi;
   }

   /**
    * Sets the shi.
    * 
    * @param shi
    *           the shi to set
    */
   public void setShi(String shi)
   {
      this.shi = shi;
   }

   /**
    * 赛车Ge.
    * 
    * @return the ge
    */
   public String getGe()
   {
      return ge;
   }

   /**
    * Sets the ge.
    * 
    * @param ge
    *           the ge to set
    */
   public void setGe(String ge)
   {
      this.ge = ge;
   }

   /**
    * 任选值.
    * 
    * @return the rx
    */
   public String getRx()
   {
      return rx;
   }

   /**
    * Sets the rx.
    * 
    * @param rx
    *           the rx to set
    */
   public void setRx(String rx)
   {
      this.rx = rx;
   }

   /**
    * 赛车Wan.
    * 
    * @return the wan
    */
   public String getWan()
   {
      return wan;
   }

   /**
    * Sets the wan.
    * 
    * @param wan
    *           the wan to set
    */
   public void setWan(String wan)
   {
      this.wan = wan;
   }

   /**
    * 赛车Qian.
    * 
    * @return the qian
    */
   public String getQian()
   {
      return qian;
   }

   /**
    * Sets the qian.
    * 
    * @param qian
    *           the qian to set
    */
   public void setQian(String qian)
   {
      this.qian = qian;
   }

   /**
    * 赛车 大小 十位.
    * description:赛车 快3获得大小
    * @return the dxshi
    */
   public String getDxshi()
   {
      return dxshi;
   }

   /**
    * Sets the dxshi.
    * 
    * @param dxshi
    *           the dxshi to set
    */
   public void setDxshi(String dxshi)
   {
      this.dxshi = dxshi;
   }

   /**
    * 赛车 大小百位.
    * 
    * @return the dxge
    */
   public String getDxge()
   {
      return dxge;
   }

   /**
    * Sets the dxge.
    * 
    * @param dxge
    *           the dxge to set
    */
   public void setDxge(String dxge)
   {
      this.dxge = dxge;
   }

   /**
    * 双色球篮球号.
    * 
    * @return the LuckBlueBall
    */
   public String getLuckyBlueBall()
   {
      return luckyBlueBall;
   }

   /**
    * Sets the LuckBlueBall.
    * 
    * @param luckBlueBall
    *           the LuckyBlueBall to set
    */
   public void setLuckyBlueBall(String luckBlueBall)
   {
      luckyBlueBall = luckBlueBall;
   }

   /**
    * 剔除换行
    * 
    * @param con
    *           传入的检测字符串
    * @return 去掉换行后的字符串.
    */
   public static String removeSpecialChar(String con)
   {
      // Removes only line feeds. Carriage returns and other whitespace stay, so "12\r\n34" becomes
      // "12\r34". Input must be non-null, since replaceAll is called on it directly.
      String newString = con;
      newString = newString.replaceAll("\\n", "");
      return newString;
   }

   /**
    * Kept apart from openTime; nothing in this class copies one into the other.
    */
   public String lotteryopentime;
}
