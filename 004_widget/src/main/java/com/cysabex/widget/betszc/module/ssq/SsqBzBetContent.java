/*
 * Holds one standard bet as two sorted sets of two-digit number strings, reds 1–33 and blues 1–16.
 * The add methods check range and duplicates, and the sets feed display text, the bet string and
 * the bet count built by SsqLogic. convert fills the sets back in from a stored bet string, and
 * isLegalWithErrMsg checks the minimum counts before the bet is placed.
 */
package com.cysabex.widget.betszc.module.ssq;

import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.velteren.bet.math.SsqLogic;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * 双色球投注内容
 */
public class SsqBzBetContent extends BaseSzcBetContent {

    /**
     * 红球，范围：01 - 33
     */
    private Set<String> redBall = new TreeSet<String>();

    /**
     * 蓝球，范围：01 - 16
     */
    private Set<String> blueBall = new TreeSet<String>();

    /**
     * 添加一个选择的红球，返回是否成功
     * 
     * @param num 01-33
     * @return
     */
    public boolean addRedBall(String num) {
        boolean isAdded = false;
        try {
            // A non-numeric or null string throws here, and the catch below turns that into a
            // false return. The range check uses the parsed value, but the string is stored as
            // given, and TreeSet sorts strings by text, so only two-digit forms such as "07" sort
            // in number order.
            int intNum = Integer.parseInt(num, 10);
            if (intNum >= 1 && intNum <= 33 && !redBall.contains(num)) {
                isAdded = redBall.add(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAdded;
    }

    public boolean addBlueBall(String num) {
        boolean isAdded = false;
        try {
            int intNum = Integer.parseInt(num, 10);
            if (intNum >= 1 && intNum <= 16 && !blueBall.contains(num)) {
                isAdded = blueBall.add(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAdded;
    }

    public boolean removeRedBall(String num) {
        // Returns the set's own answer, so a number that was not selected gives false.
        return redBall.remove(num);
    }

    public boolean removeBlueBall(String num) {
        return blueBall.remove(num);
    }

    @Override
    public String parseToBetContent() {
        SsqLogic logic = new SsqLogic();
        // Copies each set into a list in ascending order, so SsqLogic gets sorted numbers.
        return logic.getNormalContent(new ArrayList<String>(redBall), new ArrayList<String>(blueBall));
    }

    @Override
    public String parseToShowContent() {
        // Reds, then " | ", then blues, each separated by one space; reds {01,02} and blue {03}
        // give "01 02 | 03".
        StringBuffer sb = new StringBuffer();
        for (String redNo : redBall) {
            sb.append(redNo + " ");
        }
        // With no reds selected this guard skips the trim, so the text starts with " | ".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(" | ");

        for (String blueNo : blueBall) {
            sb.append(blueNo + " ");
        }
        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }

    @Override
    public void clearBetContent() {
        clearRedBall();
        clearBlueBall();
    }

    public void clearRedBall() {
        redBall.clear();
    }

    public void clearBlueBall() {
        blueBall.clear();
    }

    @Override
    public int getZhuCount() {
        SsqLogic logic = new SsqLogic();
        // The count needs only how many reds and blues are selected, not which ones.
        return logic.getNormalZhushu(redBall.size(), blueBall.size());
    }

    @Override
    public String getPlayType() {
        return Ssq.PlayType.PLAY_TYPE_BZ;
    }

    /**
     * The set drops repeats, so the loop keeps drawing until six different reds are present;
     * nextInt(33)+1 gives 1–33, and the "00" format turns 7 into "07".
     */
    public static BaseSzcBetContent getRandomOneZhu() {
        SsqBzBetContent bc = new SsqBzBetContent();
        DecimalFormat format = new DecimalFormat("00");

        // 选择红球
        while (bc.redBall.size() < 6) {
            bc.redBall.add(format.format(mRandom.nextInt(33) + 1));
        }

        // 选择蓝球
        bc.addBlueBall(format.format(mRandom.nextInt(16) + 1));
        return bc;
    }

    @Override
    public String isLegalWithErrMsg() {
        // Null means the bet is valid. Reds are checked before blues, so only the first problem is
        // reported.
        String errMsg = null;
        if (redBall.size() < 6) {
            errMsg = "至少选择6个红球";
        } else if (blueBall.size() < 1) {
            errMsg = "至少选择1个蓝球";
        }
        return errMsg;
    }

    public Set<String> getRedBall() {
        // Returns the live set, so changes made through it skip the range checks in addRedBall.
        return redBall;
    }

    public Set<String> getBlueBall() {
        return blueBall;
    }

    @Override
    public BaseSzcBetContent convert(String betContent) {
        // Removes spaces, drops everything up to and including the first '%', and strips ';'. Then
        // "01,02,03,04,05,06|07;" splits into reds and the blue "07".
        betContent = betContent.replaceAll(" ", "");
        if (betContent.contains("%")) {
            betContent = betContent.substring(betContent.indexOf("%") + 1);
        }
        if (betContent.contains(";")) {
            betContent = betContent.replace(";", "");
        }
        String[] selNumStr = betContent.split("\\|");
        System.out.println("selNumStr.length:" + selNumStr.length);
        if (redBall != null) {
            redBall.clear();
        }
        if (blueBall != null) {
            blueBall.clear();
        }
        // An empty input splits to one empty part, so length 0 only comes from input made of
        // nothing but '|', such as "|".
        if (selNumStr.length == 0) {
            return this;
        } else if (selNumStr.length == 1) {
            String[] redBalls = selNumStr[0].split(",");
            putArrToSet(redBall, redBalls);
        } else {
            String[] redBalls = selNumStr[0].split(",");
            String[] blueBalls = selNumStr[1].split(",");
            System.out.println("redBalls.length:" + redBalls.length);
            System.out.println("redBalls[0]:" + redBalls[0]);
            // An input such as "|07" leaves an empty red part; skipping it keeps "" out of the red
            // set.
            if (!"".equals(redBalls[0])) {
                putArrToSet(redBall, redBalls);
            }
            putArrToSet(blueBall, blueBalls);
        }
        return this;
    }
}
