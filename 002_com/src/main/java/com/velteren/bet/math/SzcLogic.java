/*
 * Generates random lottery picks as formatted number strings. getSzcJxOne chooses a draw layout
 * from the lottery code. It then asks getCombination for distinct numbers, or getCombination_QXC
 * and randomNumInInterval when repeats are allowed. Both combination methods draw each group
 * through randomNumInInterval, which formats every value with a DecimalFormat pattern. The pattern
 * zero-pads values, so sorting the strings gives numeric order within a lottery's range. No state
 * is shared between calls, and each randomNumInInterval call builds its own Random.
 */
package com.velteren.bet.math;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Random;

public class SzcLogic {
    /**
     * Returns one quick pick for the given lottery code, or null when the code matches no branch.
     * Two-zone picks put the zones on either side of "|". For example, code 201 draws five
     * distinct numbers from 01-35 and two distinct numbers from 01-12, and each zone is sorted.
     */
    public static String getSzcJxOne(String lotNo) {
        String[] arrayIssue = null;
        String jx = null;
        if("101".equals(lotNo)) {
            // Element 0 is the single requested group, and splitting it on commas recovers the
            // individual numbers so they can be sorted.
            arrayIssue = getCombination(1, 33, 6, 1, "00")[0].split(",");
            String[] arrayDesc2 = getCombination(1, 16, 1, 1, "00")[0].split(",");
            // Only the first zone is sorted here because the second zone holds a single number.
            // Zero-padding makes "07" sort before "12", which unpadded "7" would not.
            Arrays.sort(arrayIssue);
            jx = MathUtil.combinArrayStr(arrayIssue) + "|" + MathUtil.combinArrayStr(arrayDesc2);
        }else if("201".equals(lotNo)) {
            arrayIssue = getCombination(1, 35, 5, 1, "00")[0].split(",");
            String[] arrayDesc2 = getCombination(1, 12, 2, 1, "00")[0].split(",");
            Arrays.sort(arrayIssue);
            Arrays.sort(arrayDesc2);
            jx = MathUtil.combinArrayStr(arrayIssue) + "|" + MathUtil.combinArrayStr(arrayDesc2);
        }else if("204".equals(lotNo)) {
            // Seven digits from 0-9 with repeats allowed, kept in draw order rather than sorted.
            arrayIssue = getCombination_QXC(0, 9, 7, 1, "0")[0].split(",");
            jx = MathUtil.combinArrayStr(arrayIssue);
        }else if("102".equals(lotNo) || "202".equals(lotNo)) {
            // Three digits with repeats allowed and no sorting, for both codes 102 and 202.
            arrayIssue = randomNumInInterval(0, 9, 3, true, "0");
            jx = MathUtil.combinArrayStr(arrayIssue);
        }else if("203".equals(lotNo)) {
            arrayIssue = randomNumInInterval(0, 9, 5, true, "0");
            jx = MathUtil.combinArrayStr(arrayIssue);
        }else if("104".equals(lotNo)) {
            arrayIssue = getCombination(1, 30, 7, 1, "00")[0].split(",");
            Arrays.sort(arrayIssue);
            jx = MathUtil.combinArrayStr(arrayIssue);
        }
        return jx;
    }

    /**
     * 按指定的格式生成从最小到最大范围内的N个随机数
     * @param min 最小随机数
     * @param max 最大随机数
     * @param n 指定生成N个数
     * @param bool 为true的时候，表示生成的N个随机数可以重复，为false的时候，生成的N个随机数不重复
     * @param randomFormat 随机数格式
     * @return String[] 随机数
     */
    public static String[] randomNumInInterval(int min, int max,int n,boolean bool,String randomFormat){
        String[] rand = null;
        // 判断是否有随机数的空格
        if (max < 0 || n < 0 || randomFormat.contains(" ")) {
            return new String[0];
        }
        // Size of the inclusive range: min 1 and max 33 give 33, so nextInt returns 0-32 and
        // adding min yields 1-33.
        int len = max - min + 1;
        rand = new String[n];
        DecimalFormat df = new DecimalFormat(randomFormat);
        Random r = new Random();
        int count = 0;
        while(count < n) {
            int number = r.nextInt(len) + min;
            // Pattern "00" turns 7 into "07", and duplicate checks compare this formatted text.
            String outDataStr = df.format(number);
            // Without repeats, a value already present is discarded and redrawn, so n must not
            // exceed len for the loop to finish.
            if (!bool && MathUtil.arrayContainStr(rand, outDataStr)) {
                continue;
            }
            rand[count] = outDataStr;
            count++;
        }
        return rand;
    }

    /**
     * 按指定的组合数，不重复号，生成每一组的指定规则格式的号码
     * randomCount小于等于0的时候，返回长度为0的数组；groupCount小于等于0的时候，默认为1组
     * @param min 最小号码
     * @param max 最大号码
     * @param randomCount 每组需要多少个号码
     * @param groupCount 总共生成多少组
     * @param randomFormat 号码格式
     * @return String[] 生成的组
     */
    public static String[] getCombination(int min, int max,int randomCount,int groupCount,String randomFormat) {
        String[] ballResult = null;
        // Invalid ranges and a non-positive randomCount give an empty array, while a non-positive
        // groupCount is raised to one group.
        if (min < 0 || max < 0 || min > max) {
            return new String[0];
        }
        if (randomCount <= 0) {
            return new String[0];
        }
        if (groupCount <= 0) {
            groupCount = 1;
        }
        ballResult = new String[groupCount];// 定义每一组选好生成的号码内容的数组
        String[] ballKeys = new String[groupCount];
        int numGroup = 0;
        while (numGroup < groupCount) {
            String[] ball = randomNumInInterval(min, max, randomCount, false, randomFormat);
            String[] temBall = new String[ball.length];
            // The copy keeps draw order for the result, while the sorted original forms the key
            // used to spot repeated groups.
            System.arraycopy(ball, 0, temBall, 0, ball.length);
            Arrays.sort(ball);
            String zs = MathUtil.combinArrayStr(ball);
            // A group whose sorted key matches an earlier one, such as 3,1,2 after 2,1,3, is
            // rejected and drawn again, so every returned group is a different set.
            if (!MathUtil.arrayContainStr(ballKeys, zs)) {
                ballKeys[numGroup] = zs;
                ballResult[numGroup] = MathUtil.combinArrayStr(temBall);
                numGroup++;
            }
        }
        return ballResult;
    }

    /**
     * 按指定的组合数，允许重复号，生成每一组的指定规则格式的号码
     * randomCount小于等于0的时候，返回长度为0的数组；groupCount小于等于0的时候，默认为1组
     * @param min 最小号码
     * @param max 最大号码
     * @param randomCount 每组需要多少个号码
     * @param groupCount 总共生成多少组
     * @param randomFormat 号码格式
     * @return String[] 生成的组
     */
    public static String[] getCombination_QXC(int min, int max,int randomCount,int groupCount,String randomFormat) {
        String[] ballResult = null;
        if (min < 0 || max < 0 || min > max) {
            return new String[0];
        }
        if (randomCount <= 0) {
            return new String[0];
        }
        if (groupCount <= 0) {
            groupCount = 1;
        }
        ballResult = new String[groupCount];// 定义每一组选好生成的号码内容的数组
        for (int numGroup = 0; numGroup < groupCount; numGroup++) {
            // Repeats are allowed within a group, and groups are not compared with each other, so
            // two returned groups can be identical.
            String[] ball = randomNumInInterval(min, max, randomCount, true, randomFormat);
            String[] temBall = new String[ball.length];
            System.arraycopy(ball, 0, temBall, 0, ball.length);
            Arrays.sort(ball);
            // The unsorted copy is stored, so the digits stay in draw order.
            ballResult[numGroup] = MathUtil.combinArrayStr(temBall);
        }
        return ballResult;
    }
}
