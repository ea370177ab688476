/*
 * Estimates the smallest and largest payout for a bet on selected matches from their odds strings.
 * getMinSpBonusVector and getSpBonusVector first reduce each selected item to one odd, its lowest
 * or its highest. They split these into a non-dan vector at index 0 and a dan vector at index 1.
 * getBonusMinValue and getBonusMaxValue take that pair and a size sz, multiply all dan odds
 * together and combine the product with the non-dan odds. The maximum path builds every
 * combination of sz minus the dan count non-dan matches through repeated vectorMultiply calls, and
 * getSortKey keeps each combination's key canonical.
 */
package com.velteren.bet.util;

import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * 计算最大和最小奖金的工具类
 */
public class BonusLogic {

    /**
     * 取每场选中比赛的最小赔率，按非胆、胆分开
     * @param betItemBeans 选中的比赛场次
     * @return spVector
     */
    public static Vector<Vector<Float>> getMinSpBonusVector(List<JcBetItemBean> betItemBeans) {
        // Index 0 of the result holds non-dan odds and index 1 holds dan odds, one entry per
        // selected item in list order; both bonus methods read them by these positions.
        Vector<Vector<Float>> resultVector= new Vector<Vector<Float>>();
        Vector<Float> spVector= new Vector<Float>();
        Vector<Float> danSpVector= new Vector<Float>();
        int itemSz = betItemBeans.size();
        for (int i = 0; i < itemSz; i++) {
            JcBetItemBean betItemBean = betItemBeans.get(i);
            if(betItemBean.isSelected()){ // 被选择才要
                JjcAgainstBean.MatchBean matchBean = betItemBean.getMatchBean();
                List<String> spKeyArr = betItemBean.getSpKeyArr();
                // Zero marks that nothing has been read yet, so the first parsed odd is taken as
                // it is; an item whose keys all lack a value adds 0.
                float minSP = 0 ; // 小赔
                for (String spKey : spKeyArr) {
                    String spValue = matchBean.getSpValue(spKey);
                    if (StringTool.isNotNull(spValue)) {
                        float  sp = Float.parseFloat(spValue);
                        if (minSP == 0) {
                            minSP = sp;
                        } else {
                            if (sp < minSP) {
                                minSP = sp;
                            }
                        }
                        
                    }
                    
                }//for j
                if(!betItemBean.isDan()) { // 不是胆
                    spVector.add(minSP); 
                }
                else {
                    danSpVector.add(minSP);
                }
            }
        }// for i
        
        resultVector.add(spVector);
        resultVector.add(danSpVector);
        return resultVector;
    }
    
    /**
     * 最小奖金算法,第一步，N串1的奖金
     * @param spVectorList
     * @param sz
     * @return float
     */
    public static Float getBonusMinValue(Vector<Vector<Float>> spVectorList ,final int sz ){
        // Expects non-dan odds at index 0 and dan odds at index 1, as built by
        // getMinSpBonusVector.
        Vector<Float> vecFloatList = spVectorList.get(0);
        Vector<Float> danVecFloaList = spVectorList.get(1);
        int danFloatVecSz = danVecFloaList.size() ;
        float danBonus = 1f;
        for (int i = 0; i < danFloatVecSz; i++) {
            danBonus = MathTool.mulFloat(danBonus,danVecFloaList.elementAt(i));
        }
        // Sorts the caller's non-dan vector in place, ascending, so the first sz minus dan-count
        // entries are the lowest odds; that count must not exceed the vector size or get throws.
        // Example: non-dan [2.1, 1.5, 3.0], dan [1.8], sz 3: sorted [1.5, 2.1, 3.0], the product
        // of two is 3.15, and times 1.8 gives 5.67.
        Collections.sort(vecFloatList);
        float bonus = 1f;
        
        // When sz is no more than the dan count the loop is skipped and the result is the dan
        // product alone.
        for(int i = 0 ; i < sz-danFloatVecSz  ; i++ ) {
            bonus=MathTool.mulFloat(bonus,vecFloatList.get(i));
        }
        return MathTool.mulFloat(bonus, danBonus);
    }
    /**
     * 取每场选中比赛的最大赔率，按非胆、胆分开
     * @param betItemBeans 选中的比赛场次
     * @return Vector<Vector<Float>> vector<非胆，胆>
     */
    public static Vector<Vector<Float>> getSpBonusVector(List<JcBetItemBean> betItemBeans) {
        Vector<Vector<Float>> resultVector= new Vector<Vector<Float>>();
        Vector<Float> spVector= new Vector<Float>();
        Vector<Float> danSpVector= new Vector<Float>();
        int itemSz = betItemBeans.size();
        for (int i = 0; i < itemSz; i++) {
            JcBetItemBean betItemBean = betItemBeans.get(i);
            if(betItemBean.isSelected()){ // 被选择才要
                JjcAgainstBean.MatchBean matchBean = betItemBean.getMatchBean();
                List<String> spKeyArr = betItemBean.getSpKeyArr();
                // Starting at 0 means only odds above 0 count; an item with no valued keys adds 0.
                float temp = 0 ; // 最大赔率
                for (String spKey : spKeyArr) {
                    String spValue = matchBean.getSpValue(spKey);
                    if (StringTool.isNotNull(spValue)) {
                        float  sp = Float.parseFloat(spValue);
                        if(sp > temp) {
                            temp = sp;
                        }
                        
                    }
                    
                }//for j
                if(!betItemBean.isDan()) { // 不是胆
                    spVector.add(temp); 
                }
                else {
                    danSpVector.add(temp);
                }
             
            }
            
        }// for i
        
        resultVector.add(spVector);
        resultVector.add(danSpVector);
        return resultVector;
    }

    
    
    /**
     * 最大奖金算法
     * 1，1串1的奖金
     * 2，m串1的奖金
     * 3，N串1的奖金
     * ......
     * @param spVectorList Vector<Vector<Float>> vector<非胆，胆>
     * @param sz int
     * @return Float
     */
    public static Float getBonusMaxValue(Vector<Vector<Float>> spVectorList ,final int sz){
        int i = 0;
        float bonus ;
        Vector<Float> vecFloatList = spVectorList.get(0);
        Vector<Float> danVecFloaList = spVectorList.get(1);
        int danFloatVecSz = danVecFloaList.size() ;
        // Every combination contains all dan matches, so their product is computed once and
        // applied to each term of the sum.
        float danBonus = 1f;
        for (i = 0; i < danFloatVecSz; i++) {
            danBonus = MathTool.mulFloat(danBonus,danVecFloaList.elementAt(i));
        }
        // With more than one non-dan match per combination, pairs are built first and each further
        // vectorMultiply round adds one match, so mainList.get(k) holds combinations of k + 2
        // matches and the last element holds combinations of sz minus the dan count.
        if(sz-danFloatVecSz > 1 ) {
            List<Object []> tempList  = vectorMultiply(vecFloatList,null);
            List<List<Object[] >> mainList = new ArrayList<List<Object []>>();
            mainList.add(tempList);
            if (sz-danFloatVecSz > 2) {
                for( i = 0 ;i < sz-2-danFloatVecSz ; i++ ) {
                   mainList.add(vectorMultiply(vecFloatList, mainList.get(i) )); 
                }
                
            }
            List<Float> valueList = new ArrayList<Float>();
            bonus = 0f;
            // The maximum is the sum over all combinations of their product times the dan product.
            // Example: non-dan [2, 3, 4], no dan, sz 2: pairs give 6, 8 and 12, sum 26; with sz 3
            // one more round gives the single product 24.
            List<Object []> tempList2 = mainList.get(mainList.size()-1);;
            for (Object[] objects : tempList2) {
                valueList.add((Float)objects[1]) ;
                bonus = MathTool.mulFloat(danBonus,(Float)objects[1])+bonus ;

            }
        }
        else {
            // With one non-dan match per combination, or none, each non-dan odd times the dan
            // product is summed; for example [2, 3] with dan [1.5] gives 3 + 4.5 = 7.5.
            int vecFloaSz = vecFloatList.size();
            float  bonus1a1 =0;
            for (int i2 = 0; i2 < vecFloaSz; i2++) {
                bonus1a1 += MathTool.mulFloat(danBonus,vecFloatList.get(i2)); // 累加
            }
            bonus = bonus1a1;
        } // 1串1
        
        return bonus;
    }
    
    /**
     * 把上一轮的组合各乘上一场未用过的赔率，得到多一场的组合；
     * dataList 为空时取两两组合
     * 
     * @param vecFloatList 各场赔率
     * @param dataList 上一轮的组合 {key, 乘积}
     * @return List<Object []>
     */
    public static List<Object []> vectorMultiply(Vector<Float> vecFloatList,List<Object []> dataList ) {
              
        // Keys are underscore-joined indexes into vecFloatList, and each entry is {key String,
        // product Float}.
        int param1Length = vecFloatList.size();
        List<Object []> tempFoNext = new ArrayList<Object []>();
        
        final Set<String> strHashSet = new HashSet<String>();
        
        if (dataList != null && dataList.size() > 0) {
                int paramSize = dataList.size();
                for (int i = 0; i < paramSize; i++) {
                    Object []objects = dataList.get(i);
                    String string = (String)objects[0];
                    float value  = (Float)objects[1];
                    for (int j = 0; j < param1Length; j++) {
                        String string2 = String.valueOf(j);
                        // Sorting the key makes the same set of indexes reached in different
                        // orders share one key, so strHashSet lets only the first through;
                        // extending 0_1 with 2 and 0_2 with 1 both give 0_1_2.
                        String string3 = getSortKey(string+ "_"+ string2); 
                        // 按整段下标判断是否已用过，避免 "10" 误匹配 "1"
                        if( ("_" + string + "_").indexOf("_" + string2 + "_") < 0 && !strHashSet.contains(string3)) {
                           Object [] objectsTemp = new Object[2];
                           objectsTemp[0] = string3;
                           // This is plain float multiplication, not MathTool.mulFloat as used by
                           // the callers.
                           objectsTemp[1] = value*vecFloatList.get(j); // 乘积 
                           tempFoNext.add(objectsTemp);
                           strHashSet.add(string3);
                           
                        }

                    }
                }
            return tempFoNext;
        }
        else {
           
            // Without previous combinations every unordered pair i < j is listed once; fewer than
            // two odds give an empty list.
            for (int i = 0; i < param1Length - 1; i++) { 
                for (int j = i + 1; j < param1Length; j++) {
                    
                    Object []objects = new Object[2];
                    objects[0] = i+"_"+j;
                    objects[1] = vecFloatList.get(i)*vecFloatList.get(j);
                    tempFoNext.add(objects);
                }
            }
            return tempFoNext;
         
        }
    }
  
    /** 
     * 把以“_”分隔的数字串按数值升序重新排列
     * @param value
     * @return String
     */
    public static String getSortKey(String value){
        
        List<Integer> valueList = new ArrayList<Integer>();
        // Pieces are parsed as integers, so any non-numeric piece, an empty one included, throws
        // NumberFormatException.
        String [] tmpStr = value.split("_");
        for (int i = 0; i < tmpStr.length; i++) {
            valueList.add(Integer.parseInt(tmpStr[i]));
        }
        // The sort is numeric, so 10_2_1 becomes 1_2_10 rather than the text order 1_10_2.
        Collections.sort(valueList);
        String str = "";
        Iterator<Integer> itr = valueList.iterator();
        while (itr.hasNext()) {
            str = str + itr.next() + "_";
        }
        // Drops the trailing underscore added after the last number.
        str = str.substring(0, str.length() - 1);
        return str;
    }
}
