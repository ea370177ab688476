/*
 * Holds a Qxc bet as seven ordered positions, each a sorted set of single-digit strings from 0 to
 * 9. Adds and removes name a zero-based position and check the index and the digit. The bet string
 * joins digits with commas and positions with "|". The display text uses spaces and " | ". The bet
 * count is the product of the position sizes, and every position must hold at least one digit to
 * be legal.
 */
package com.cysabex.widget.betszc.module.qxc;

import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 七星彩投注内容.
 *
 */
public class QxcBzBetContent extends BaseSzcBetContent {

    public static final int G_WEI_SHU = 7;

    /**
     * Index 0 is the first position. The constructor fills all seven sets, so get(i) never returns
     * null for an index from 0 to 6.
     */
    protected List<Set<String>> mSelNumbers = new ArrayList<Set<String>>();

    public QxcBzBetContent() {
        for (int i = 0; i < G_WEI_SHU; i++) {
            mSelNumbers.add(new TreeSet<String>());
        }
    }

    @Override
    public String getPlayType() {
        return "232";
    }

    public static BaseSzcBetContent getRandomOneZhu() {
        QxcBzBetContent betContent = new QxcBzBetContent();
        for (Set<String> areaNums : betContent.mSelNumbers) {
            // Each position gets one unpadded digit from 0 to 9, so a random bet always counts as
            // exactly one bet.
            areaNums.add("" + mRandom.nextInt(10));
        }
        return betContent;
    }

    /**
     *  添加号码.
     * @param whitchArea 在第几位的区间内添加号码, 注意此参数从0开始.
     * @param num 待添加的号码，必须是0-9之间的.
     */
    public boolean addNumber(int whitchArea, String num) {
        boolean isAdded = false;
        // An index outside 0–6 or a digit outside 0–9 leaves the sets unchanged and returns false.
        if (whitchArea >= 0 && whitchArea < mSelNumbers.size() && checkIsLegalNum(num)) {
            Set<String> curAreaNums = mSelNumbers.get(whitchArea);
            isAdded = curAreaNums.add(num);
        }
        return isAdded;
    }

    /**
     * 删除号码.
     * @param whitchArea 在第几位的区间内删除号码, 注意此参数从0开始.
     * @param num 待删除的号码，必须是0-9之间的.
     */
    public boolean removeNumber(int whitchArea, String num) {
        boolean remove = false;
        if (whitchArea >= 0 && whitchArea < mSelNumbers.size() && checkIsLegalNum(num)) {
            Set<String> curAreaNums = mSelNumbers.get(whitchArea);
            remove = curAreaNums.remove(num);
        }
        return remove;
    }

    public List<Set<String>> getSelNumbers() {
        return mSelNumbers;
    }

    @Override
    public String parseToBetContent() {
        // Each position's digits are joined with commas, the trailing comma is dropped, and "|" is
        // appended. Finally the last "|" is removed. For example, {1},{2,3} followed by five sets
        // of {4} gives "1|2,3|4|4|4|4|4".
        StringBuffer sb = new StringBuffer();
        Set<String> numSet;
        for (int i = 0; i < mSelNumbers.size(); i++) {
            numSet = mSelNumbers.get(i);
            for (String num : numSet) {
                sb.append(num + ",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(Math.max(0, sb.length() - 1));
            }
            sb.append("|");
        }
        sb.deleteCharAt(Math.max(0, sb.length() - 1));
        return sb.toString();
    }

    public boolean checkIsLegalNum(String num) {
        boolean isLegal = false;
        try {
            // Accepts any string that parses to a value from 0 to 9. A non-numeric string is
            // caught and counts as illegal.
            int value = Integer.parseInt(num);
            if (value >= 0 && value <= 9)
                isLegal = true;
        } catch (Exception e) {e.printStackTrace();}
        return isLegal;
    }

    @Override
    public String parseToShowContent() {
        StringBuffer sb = new StringBuffer();
        String devider = " | ";  // 分隔符.
        Set<String> numSet;
        for (int i = 0; i < mSelNumbers.size(); i++) {
            numSet = mSelNumbers.get(i);
            for (String num : numSet) {
                sb.append(num + " ");
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append(devider);
        }
        // Removes the final two characters of the last divider. With 1 and 2,3 in the first two
        // positions, the text starts "1 | 2 3 | ".
        sb.delete(sb.length() - devider.length() + 1, sb.length());
        return sb.toString();
    }

    @Override
    public void clearBetContent() {
        for (Set<String> numSet : mSelNumbers) {
            numSet.clear();
        }
    }

    @Override
    public int getZhuCount() {
        // Starts at 1 and multiplies the seven set sizes. Two digits in one position and one in
        // each of the others give 2, and any empty position gives 0.
        int zhu = 1;
        for (Set<String> numSet : mSelNumbers) {
            zhu *= numSet.size();
        }
        return zhu;
    }

    @Override
    public String isLegalWithErrMsg() {
        String errMsg = null;

        Set<String> curAreaNums = null;
        // Stops at the first empty position and reports it one-based, so an empty index 2 is
        // reported as position 3.
        for (int i = 0; i < mSelNumbers.size(); i++) {
            curAreaNums = mSelNumbers.get(i);
            if (curAreaNums.size() <= 0) {
                errMsg = "第" + (i+1) + "至少选择一个号码";
                break;
            }
        }
        return errMsg;
    }

    /********************************以下是投注号码单和页面显示内容的互相转换*********************************/
    @Override
    public BaseSzcBetContent convert(String betContent) {
        // 去除空格
        betContent = betContent.replaceAll(" ", "");
        // 去除%
        if (betContent.contains("%")) {
            betContent = betContent
                    .substring(betContent.indexOf("%") + 1);
        }
        // 去除;
        if (betContent.contains(";")) {
            betContent = betContent.replace(";", "");
        }

        // The "|" is escaped because split takes a regex. Fewer than seven segments makes the loop
        // throw ArrayIndexOutOfBoundsException.
        String[] allWeiNumArr = betContent.split("\\|");
        for (int i = 0; i < mSelNumbers.size(); i++) {
            putArrToSet(mSelNumbers.get(i), allWeiNumArr[i].split(","));
        }

        return this;
    }
}
