/*
 * Defines the pass types (串关) offered for sports lottery bets and builds, per play type, the list
 * of pass types a user may pick for a given number of selected matches. Static maps, filled once
 * from the constructor and shared by all instances, turn each label into a numeric pass code and
 * each N串1 code into its match count. The constructor also builds four tables of groups, where the
 * group at index i holds the labels for begin+i matches, each paired with a comma list of
 * sub-combination sizes. initGuoGuanList picks a table, a cap and a starting count from the play
 * type and passes them to initGgTypeList, which turns the groups into GuoGuanTypeBean objects.
 */
package com.velteren.bet.util;

import com.velteren.bet.domain.GuoGuanBean;
import com.velteren.bet.domain.GuoGuanTypeBean;
import com.velteren.common.domain.ParamBean;

import java.util.ArrayList;
import java.util.HashMap;

/*竞技彩过关方式类*/
public class BetJjcGuoGuan {
    public final String GG_1_1="单关";
    public final String GG_2_1="2串1";
    public final String GG_2_3="2串3";
    
    public final String GG_3_1="3串1";
    public final String GG_3_3="3串3";
    public final String GG_3_4="3串4";
    public final String GG_3_7="3串7";
    
    public final  String GG_4_1="4串1";
    public final  String GG_4_4="4串4";
    public final  String GG_4_5="4串5";
    public final  String GG_4_6="4串6";
    public final  String GG_4_11="4串11";
    public final  String GG_4_15="4串15";

    public final  String GG_5_1="5串1";
    public final  String GG_5_5="5串5";
    public final  String GG_5_6="5串6";
    public final  String GG_5_10="5串10";
    public final  String GG_5_16="5串16";
    public final  String GG_5_20="5串20";
    public final  String GG_5_26="5串26";
    public final  String GG_5_31="5串31";
    
    public final  String GG_6_1="6串1";
    public final  String GG_6_6="6串6";
    public final  String GG_6_7="6串7";
    public final  String GG_6_15="6串15";
    public final  String GG_6_20="6串20";
    public final  String GG_6_22="6串22";
    public final  String GG_6_35="6串35";
    public final  String GG_6_42="6串42";
    public final  String GG_6_50="6串50";
    public final  String GG_6_57="6串57";
    public final  String GG_6_63="6串63";
    
    public final  String GG_7_1="7串1";
    public final  String GG_7_7="7串7";
    public final  String GG_7_8="7串8";
    public final  String GG_7_21="7串21";
    public final  String GG_7_35="7串35";
    public final  String GG_7_120="7串120";
    
    public final  String GG_8_1="8串1";
    public final  String GG_8_8="8串8";
    public final  String GG_8_9="8串9";
    public final  String GG_8_28="8串28";
    public final  String GG_8_56="8串56";
    public final  String GG_8_70="8串70";
    public final  String GG_8_247="8串247";
    
    public final  String GG_9_1="9串1";
    public final  String GG_10_1="10串1";
    public final  String GG_11_1="11串1";
    public final  String GG_12_1="12串1";
    public final  String GG_13_1="13串1";
    public final  String GG_14_1="14串1";
    public final  String GG_15_1="15串1";
    
    /**
     * jczqGgNames and jczqGgValues are parallel arrays: entry i of one pairs with entry i of the
     * other, so both must keep the same order and length, because initGuoGuanList() zips them by
     * index.
     */
    public final String[] jczqGgNames=new String[]{
        GG_2_1,GG_3_1,GG_3_3,GG_3_4,
        GG_4_1,GG_4_4,GG_4_5,GG_4_6,GG_4_11,
        GG_5_1,GG_5_5,GG_5_6,GG_5_10,GG_5_16,GG_5_20,GG_5_26,
        GG_6_1,GG_6_6,GG_6_7,GG_6_15,GG_6_20,GG_6_22,GG_6_35,GG_6_42,GG_6_50,GG_6_57,
        GG_7_1,GG_7_7,GG_7_8,GG_7_21,GG_7_35,GG_7_120,
        GG_8_1,GG_8_8,GG_8_9,GG_8_28,GG_8_56,GG_8_70,
        GG_9_1,GG_10_1,GG_11_1,GG_12_1,GG_13_1,GG_14_1,GG_15_1
    };
    /**
     * Each value lists the sizes of the sub-combinations taken from the N matches, so the ticket
     * count is a sum of binomials: 4串11 "2,3,4" gives C(4,2)+C(4,3)+C(4,4)=6+4+1=11, and 3串3 "2"
     * gives C(3,2)=3.
     */
    public final String[] jczqGgValues=new String[]{
        "2","3","2","2,3",
        "4","3","3,4","2","2,3,4",
        "5","4","4,5","2","3,4,5","2,3","2,3,4,5",
        "6","5","5,6","2","3","4,5,6","2,3","3,4,5,6","2,3,4","2,3,4,5,6",
        "7","6","6,7","5","4","2,3,4,5,6,7",
        "8","7","7,8","6","5","4",
        "9","10","11","12","13","14","15"
    };/*各过关方式包含的串关场数*/
    /**
     * Fixed single is in no table; initGuoGuanList uses it only on the isDanGuan path, with code
     * "466".
     */
    public static final String GG_1_2="固定单关";
    /**
     * Static, so every instance shares it; only the first initPassTypes call on an empty map fills
     * it.
     */
    public static HashMap<String,String> PassTypeList=new HashMap<String,String>();  /*过关方式编码*/
    public static HashMap<String,Integer> bonusPassTypeList=new HashMap<String,Integer>();  /*N串1过关编码对应场数*/
    public BetJjcGuoGuan(){
        // Fills the shared code maps before any list can look codes up; later instances skip the
        // fill because the map is no longer empty.
        initPassTypes();
    
         //竞彩过关方式
        jcAlls=new ArrayList<String[][]>();
        // Football table: index 0 holds the 2-match group, so callers pass begin 2, and its 14
        // groups cover 2 to 15 matches.
        jcAlls.add(new String[][]{{GG_2_1,"2"}});/*2串1*/
        jcAlls.add(new String[][]{{GG_3_1,"3"},{GG_3_3,"2"},{GG_3_4,"2,3"}});/*3串1,3串3,3串4*/
        jcAlls.add(new String[][]{{GG_4_1,"4"},{GG_4_4,"3"},{GG_4_5,"3,4"},
            {GG_4_6,"2"},{GG_4_11,"2,3,4"}});/*4场过关方式*/
        jcAlls.add(new String[][]{{GG_5_1,"5"},{GG_5_5,"4"},{GG_5_6,"4,5"},
            {GG_5_10,"2"},{GG_5_16,"3,4,5"},{GG_5_20,"2,3"},{GG_5_26,"2,3,4,5"}});/*5场过关方式*/
        jcAlls.add(new String[][]{{GG_6_1,"6"},{GG_6_6,"5"},{GG_6_7,"5,6"},
            {GG_6_15,"2"},{GG_6_20,"3"},{GG_6_22,"4,5,6"},{GG_6_35,"2,3"},
            {GG_6_42,"3,4,5,6"},{GG_6_50,"2,3,4"},{GG_6_57,"2,3,4,5,6"}});/*6场过关方式*/
        jcAlls.add(new String[][]{{GG_7_1,"7"},{GG_7_7,"6"},{GG_7_8,"6,7"},{GG_7_21,"5"},
            {GG_7_35,"4"},{GG_7_120,"2,3,4,5,6,7"}});
        jcAlls.add(new String[][]{{GG_8_1,"8"},{GG_8_8,"7"},{GG_8_9,"7,8"},{GG_8_28,"6"},
            {GG_8_56,"5"},{GG_8_70,"4"}});
        jcAlls.add(new String[][]{{GG_9_1,"9"}});
        jcAlls.add(new String[][]{{GG_10_1,"10"}});
        jcAlls.add(new String[][]{{GG_11_1,"11"}});
        jcAlls.add(new String[][]{{GG_12_1,"12"}});
        jcAlls.add(new String[][]{{GG_13_1,"13"}});
        jcAlls.add(new String[][]{{GG_14_1,"14"}});
        jcAlls.add(new String[][]{{GG_15_1,"15"}});
         //只含N串1的过关方式
         jcHhtzAlls=new ArrayList<String[][]>();
         // Mixed-play table with the same index layout as jcAlls (index 0 = 2 matches), but each
         // group keeps only its N串1 label.
         jcHhtzAlls.add(new String[][]{{GG_2_1,"2"}});/*2串1*/
         jcHhtzAlls.add(new String[][]{{GG_3_1,"3"}});/*3串1*/
         jcHhtzAlls.add(new String[][]{{GG_4_1,"4"}});/*4串1*/
         jcHhtzAlls.add(new String[][]{{GG_5_1,"5"}});/*5串1*/
         jcHhtzAlls.add(new String[][]{{GG_6_1,"6"}});/*6串1*/
         jcHhtzAlls.add(new String[][]{{GG_7_1,"7"}});
         jcHhtzAlls.add(new String[][]{{GG_8_1,"8"}});
         jcHhtzAlls.add(new String[][]{{GG_9_1,"9"}});
         jcHhtzAlls.add(new String[][]{{GG_10_1,"10"}});
         jcHhtzAlls.add(new String[][]{{GG_11_1,"11"}});
         jcHhtzAlls.add(new String[][]{{GG_12_1,"12"}});
         jcHhtzAlls.add(new String[][]{{GG_13_1,"13"}});
         jcHhtzAlls.add(new String[][]{{GG_14_1,"14"}});
         jcHhtzAlls.add(new String[][]{{GG_15_1,"15"}});
         
         //北单过关方式
         this.bdAlls=new ArrayList<String[][]>();
         // Beidan table starts at 1 match, so callers pass begin 1; groups up to 6 matches include
         // types with size-1 parts such as 2串3 "1,2", and groups above 6 hold only N串1.
         bdAlls.add(new String[][]{{GG_1_1,"1"}});  /*单关*/
         bdAlls.add(new String[][]{{GG_2_1,"2"},{GG_2_3,"1,2"}});         /*2串1,2串3*/
         bdAlls.add(new String[][]{{GG_3_1,"3"},{GG_3_4,"2,3"},
            {GG_3_7,"1,2,3"}});/*3串1,3串4,3串7*/
         bdAlls.add(new String[][]{{GG_4_1,"4"},{GG_4_5,"3,4"},{GG_4_11,"2,3,4"},
            {GG_4_15,"1,2,3,4"}});/*4串1,4串5,4串11,4串15*/
         bdAlls.add(new String[][]{{GG_5_1,"5"},{GG_5_6,"4,5"},{GG_5_16,"3,4,5"},{GG_5_26,"2,3,4,5"},
              {GG_5_31,"1,2,3,4,5"}});/*5串1,5串6,5串16,5串26,5串31*/
         bdAlls.add(new String[][]{{GG_6_1,"6"},{GG_6_7,"5,6"},{GG_6_22,"4,5,6"},{GG_6_42,"3,4,5,6"},
              {GG_6_57,"2,3,4,5,6"},{GG_6_63,"1,2,3,4,5,6"}});/*6串1,6串7,6串22,6串42,6串57,6串63*/
         bdAlls.add(new String[][]{{GG_7_1,"7"}});/*7串1*/
         bdAlls.add(new String[][]{{GG_8_1,"8"}});/*8串1*/
         bdAlls.add(new String[][]{{GG_9_1,"9"}});/*9串1*/
         bdAlls.add(new String[][]{{GG_10_1,"10"}});/*10串1*/
         bdAlls.add(new String[][]{{GG_11_1,"11"}});/*11串1*/
         bdAlls.add(new String[][]{{GG_12_1,"12"}});/*12串1*/
         bdAlls.add(new String[][]{{GG_13_1,"13"}});/*13串1*/
         bdAlls.add(new String[][]{{GG_14_1,"14"}});/*14串1*/
         bdAlls.add(new String[][]{{GG_15_1,"15"}});/*15串1*/
         
         //胜负过关方式
         this.sfggAlls=new ArrayList<String[][]>();
         // Win/loss table starts at 3 matches (index 0 = 3串1), which matches the begin of 3 used
         // for lottery 470.
         sfggAlls.add(new String[][]{{GG_3_1,"3"}});
         sfggAlls.add(new String[][]{{GG_4_1,"4"}});
         sfggAlls.add(new String[][]{{GG_5_1,"5"}});
         sfggAlls.add(new String[][]{{GG_6_1,"6"}});/*6串1*/
         sfggAlls.add(new String[][]{{GG_7_1,"7"}});
         sfggAlls.add(new String[][]{{GG_8_1,"8"}});
         sfggAlls.add(new String[][]{{GG_9_1,"9"}});
         sfggAlls.add(new String[][]{{GG_10_1,"10"}});
         sfggAlls.add(new String[][]{{GG_11_1,"11"}});
         sfggAlls.add(new String[][]{{GG_12_1,"12"}});
         sfggAlls.add(new String[][]{{GG_13_1,"13"}});
         sfggAlls.add(new String[][]{{GG_14_1,"14"}});
         sfggAlls.add(new String[][]{{GG_15_1,"15"}});
    }
    /*过关方式*/
    private ArrayList<String[][]>  jcAlls;
    private ArrayList<String[][]>  jcHhtzAlls;
    private ArrayList<String[][]>  bdAlls;
    private ArrayList<String[][]>  sfggAlls;
    /**
     * Appends one GuoGuanTypeBean per match count from begin up to min(maxLen, dGgIndex), reading
     * group i for count begin+i. It adds nothing when the capped count is 0 or when the minimum
     * pass mingGuase is not below the cap. With a positive minimum, only N串1 labels for counts
     * above it survive, yet a bean is still appended for every count. Example: begin 2, maxLen 5,
     * dGgIndex 8, mingGuase 3 gives empty beans for 2 and 3, then 4串1 and 5串1.
     */
    public void initGgTypeList(ArrayList<GuoGuanTypeBean> ggTypeList,int maxLen,int mingGuase,int dGgIndex,ArrayList<String[][]> adGgList,int begin){
         if(maxLen>=dGgIndex)
         maxLen=dGgIndex;
         if(maxLen==0)//表示还未选到合适数量比赛
             return;
         if(mingGuase>=dGgIndex)//不合理选场
             return;
         // The bound maxLen-(begin-1) gives maxLen-begin+1 iterations, so a maxLen below begin
         // adds nothing, e.g. 1 match with begin 2.
         for (int i = 0; i < maxLen-(begin-1); i++) {
             int ggcount=begin+i;
             GuoGuanTypeBean bean=new GuoGuanTypeBean(ggcount);
             // Group i must exist in adGgList; with begin 2 and cap 8 this reads indexes 0 to 6 of
             // jcAlls.
             String[][] ggs=adGgList.get(i);
             //循环过关方式idx=i
             for(String[] gg:ggs){
                  if(mingGuase>0 && !gg[0].endsWith("串1"))//有最小过关限制时只保留N串1
                      continue;
                 // With mingGuase 0 every label passes, since ggcount starts at begin, which is at
                 // least 1.
                 if(ggcount>mingGuase){
                     // The code comes from PassTypeList; HashMap.get yields null for a label
                     // missing from the map.
                     GuoGuanBean ggb=new GuoGuanBean(ggcount, gg[0], PassTypeList.get(gg[0]), gg[1]);
                     bean.ggList.add(ggb);
                 }
             }
             // Appended even when no label passed the filters, so the result has one entry per
             // count.
             ggTypeList.add(bean);
         }
     }
    /*
     * 根据用户界面选择的场次，初始化过关方式组
     * int changCiCount 选择场次
     * int minGuoGuanType  最小过关(单关0，2串1串2)
     * 
     * */
    public ArrayList<GuoGuanTypeBean> initGuoGuanList(ParamBean paramsBean,int changCiCount,int minGuoGuanType,String play){
        // Branches are tested in order and the first match wins; if none matches, the list is
        // returned empty.
        ArrayList<GuoGuanTypeBean> ggTypeList=new ArrayList<GuoGuanTypeBean>();
        // isDanGuan overrides the play type entirely and yields a single 1-match bean holding only
        // the fixed single.
        if(paramsBean.isDanGuan){//胜平负固定单关
            GuoGuanTypeBean bean=new GuoGuanTypeBean(1);
            GuoGuanBean ggb=new GuoGuanBean(1, GG_1_2,PassTypeList.get(GG_1_2),"1");
            bean.ggList.add(ggb);
            ggTypeList.add(bean);
        }else{
            // Every football play type uses jcAlls with begin 2 and differs only in its cap: 8
            // here, 4 for the next branch, 6 for score and 4 for goals.
            if("4071".equals(paramsBean.playType)||"4076".equals(paramsBean.playType)||"4064".equals(paramsBean.playType)||"4062".equals(paramsBean.playType)|| "4061".equals(paramsBean.playType)){//最多8串1
                initGgTypeList(ggTypeList,changCiCount,minGuoGuanType,8,this.jcAlls,2);
            } else if("4073".equals(paramsBean.playType) || "4074".equals(paramsBean.playType)){//半全场
                initGgTypeList(ggTypeList,changCiCount,minGuoGuanType,4,this.jcAlls,2);
            }else if("4072".equals(paramsBean.playType)){//比分
                initGgTypeList(ggTypeList,changCiCount,minGuoGuanType,6,this.jcAlls,2);
            }else if("4063".equals(paramsBean.playType)){//进球数， 方案取到四串一
                initGgTypeList(ggTypeList,changCiCount,minGuoGuanType,4,this.jcAlls,2);
            }else if("4075".equals(paramsBean.playType) || "4065".equals(paramsBean.playType)){//混合彩种玩法
                // With play null, types 4075 and 4065 return an empty list; otherwise the braced
                // codes are searched in the order 4073/4074, 4072, 4063, so a play that mixes
                // half/full time and score is capped at 4.
                if(play!=null) {
                    if (play.indexOf("{4073}") >= 0 || play.indexOf("{4074}") >= 0) {//半全场
                        initGgTypeList(ggTypeList, changCiCount, minGuoGuanType, 4, this.jcHhtzAlls, 2);
                    } else if (play.indexOf("{4072}") >= 0) {//比分
                        initGgTypeList(ggTypeList, changCiCount, minGuoGuanType, 6, this.jcHhtzAlls, 2);
                    } else if(play.indexOf("{4063}") >= 0){//进球数
                        initGgTypeList(ggTypeList, changCiCount, minGuoGuanType, 4, this.jcHhtzAlls, 2);
                    } else{  //其它混合玩法最多8串1
                        initGgTypeList(ggTypeList, changCiCount, minGuoGuanType, 8, this.jcHhtzAlls, 2);
                    }
                }
            }else if("4077".equals(paramsBean.playType) || "JCZQ2X1".equals(paramsBean.playType)){//混合彩种玩法， 只含N串1
                initGgTypeList(ggTypeList,changCiCount,minGuoGuanType,8,this.jcHhtzAlls,2);
            }else if("470".equals(paramsBean.lotteryId)){//胜负过关方式
                initGgTypeList(ggTypeList,changCiCount,minGuoGuanType,15,this.sfggAlls,3);
            }else if("4051".equals(paramsBean.playType)){//北单 综合过关
                // Beidan branches all read bdAlls from 1 match and differ only in cap: 15 here, 3
                // for 4054 and 6 for the next branch.
                initGgTypeList(ggTypeList,changCiCount,minGuoGuanType,15,this.bdAlls,1);
            }else if("4054".equals(paramsBean.playType)){//北单 最多3场
                initGgTypeList(ggTypeList,changCiCount,minGuoGuanType,3,this.bdAlls,1);
            }else if("4053".equals(paramsBean.playType) || "4052".equals(paramsBean.playType)|| "4055".equals(paramsBean.playType)){//北单 最多6场
                initGgTypeList(ggTypeList,changCiCount,minGuoGuanType,6,this.bdAlls,1);
            }
        }
        return ggTypeList;
    }
    /**
     * Builds a label-to-sizes map from 单关 "1" plus the 45 parallel entries; labels found only in
     * the tables, such as 2串3, 3串7 and 6串63, and the fixed single are not keys.
     */
    public HashMap<String,String> initGuoGuanList(){
        HashMap<String,String> ggTypeList=new HashMap<String,String>();
        int plen=this.jczqGgNames.length;
        ggTypeList.put(GG_1_1, "1");
        for (int i = 0; i < plen; i++) {
            ggTypeList.put(this.jczqGgNames[i], this.jczqGgValues[i]);
            
        }
        return ggTypeList;
    }
    public void initPassTypes(){
        // The empty check makes the fill happen once while the map keeps its entries;
        // bonusPassTypeList is filled under the same guard.
        if(PassTypeList.isEmpty()){
            PassTypeList.put(GG_1_2, "466");
            PassTypeList.put(GG_1_1, "401");  //单关
            PassTypeList.put(GG_2_1, "402");
            PassTypeList.put(GG_2_3, "403");  /*2串1,2串3*/
            PassTypeList.put(GG_3_1, "404"); 
            PassTypeList.put(GG_3_3, "405"); 
            PassTypeList.put(GG_3_4, "406"); 
            PassTypeList.put(GG_3_7, "408");
            PassTypeList.put(GG_4_1, "409"); 
            PassTypeList.put(GG_4_4, "410"); 
            PassTypeList.put(GG_4_5, "411"); 
            PassTypeList.put(GG_4_6, "412"); 
            PassTypeList.put(GG_4_11, "414");
            PassTypeList.put(GG_4_15, "416");
            PassTypeList.put(GG_5_1, "417"); 
            PassTypeList.put(GG_5_5, "418"); 
            PassTypeList.put(GG_5_6, "419"); 
            PassTypeList.put(GG_5_10, "420"); 
            PassTypeList.put(GG_5_16, "422"); 
            PassTypeList.put(GG_5_20, "423"); 
            PassTypeList.put(GG_5_26, "425"); 
            PassTypeList.put(GG_5_31, "427");
            PassTypeList.put(GG_6_1, "428"); 
            PassTypeList.put(GG_6_6, "429"); 
            PassTypeList.put(GG_6_7, "430"); 
            PassTypeList.put(GG_6_15, "431"); 
            PassTypeList.put(GG_6_20, "432"); 
            PassTypeList.put(GG_6_22, "434"); 
            PassTypeList.put(GG_6_35, "435"); 
            PassTypeList.put(GG_6_42, "437"); 
            PassTypeList.put(GG_6_50, "438"); 
            PassTypeList.put(GG_6_57, "440");  
            PassTypeList.put(GG_6_63, "442");
            
            PassTypeList.put(GG_7_1, "443"); 
            PassTypeList.put(GG_7_7, "444"); 
            PassTypeList.put(GG_7_8, "445"); 
            PassTypeList.put(GG_7_21, "446"); 
            PassTypeList.put(GG_7_35, "447"); 
            PassTypeList.put(GG_7_120, "448");
            
            PassTypeList.put(GG_8_1, "450"); 
            PassTypeList.put(GG_8_8, "451"); 
            PassTypeList.put(GG_8_9, "452"); 
            PassTypeList.put(GG_8_28, "453"); 
            PassTypeList.put(GG_8_56, "454"); 
            PassTypeList.put(GG_8_70, "455"); 
            PassTypeList.put(GG_8_247, "456");  
            PassTypeList.put(GG_9_1, "458");  
            PassTypeList.put(GG_10_1, "459");  
            PassTypeList.put(GG_11_1, "460");  
            PassTypeList.put(GG_12_1, "461");  
            PassTypeList.put(GG_13_1, "462");  
            PassTypeList.put(GG_14_1, "463");  
            PassTypeList.put(GG_15_1, "464");  //15串1
            
            // Keys here are pass codes, not labels: both single-match codes map to 1, and the N串1
            // codes map to their counts from 2 to 8 matches.
            bonusPassTypeList.put("466", 1);
            bonusPassTypeList.put("401", 1);
            bonusPassTypeList.put("402", 2);
            bonusPassTypeList.put("404", 3);
            bonusPassTypeList.put("409", 4);
            bonusPassTypeList.put("417", 5);
            bonusPassTypeList.put("428", 6);
            bonusPassTypeList.put("443", 7);
            bonusPassTypeList.put("450", 8);
            
        }
        
    }
}
