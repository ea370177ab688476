/*
 * Holds one dan-tuo bet: reds split into a dan set and a tuo set, plus blues, all two-digit
 * strings in sorted sets. The two red add methods each refuse a number already in either red set,
 * so the sets never share a number. The sets feed the display text, the SsqLogic bet string and
 * the bet count. isLegalWithErrMsg checks size limits and then a minimum bet count before the bet
 * is placed.
 */
package com.cysabex.widget.betszc.module.ssq;

import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.velteren.bet.math.SsqLogic;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * 双色球胆拖投注内容
 */
public class SsqDtBetContent extends BaseSzcBetContent {

    /**
     * 红球胆码，范围：01 - 33
     */
    private Set<String> redBallDan = new TreeSet<String>();
    /**
     * 红球拖码，范围：01 - 33
     */
    private Set<String> redBallTuo = new TreeSet<String>();

    /**
     * 蓝球，范围：01 - 16
     */
    private Set<String> blueBall = new TreeSet<String>();

    @Override
    public String getPlayType() {
        return Ssq.PlayType.PLAY_TYPE_DT;
    }

    /**
     * 添加一个选择的胆码红球，返回是否成功
     * 
     * @param num 01-33
     * @return
     */
    public boolean addRedBallDan(String num) {
        boolean isAdded = false;
        try {
            int intNum = Integer.parseInt(num);
            // The check against redBallTuo keeps a number from being both dan and tuo. A parse
            // failure is caught below and returns false.
            if (intNum >= 1 && intNum <= 33 && !redBallDan.contains(num) && !redBallTuo.contains(num)) {
                isAdded = redBallDan.add(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAdded;
    }

    /**
     * 添加一个选择的拖码红球，返回是否成功
     * 
     * @param num 01-33
     * @return
     */
    public boolean addRedBallTuo(String num) {
        boolean isAdded = false;
        try {
            int intNum = Integer.parseInt(num);
            // Mirrors addRedBallDan, so a number already picked as dan is refused as tuo.
            if (intNum >= 1 && intNum <= 33 && !redBallTuo.contains(num) && !redBallDan.contains(num)) {
                isAdded = redBallTuo.add(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAdded;
    }

    public boolean addBlueBall(String num) {
        boolean isAdded = false;
        try {
            int intNum = Integer.parseInt(num);
            if (intNum >= 1 && intNum <= 16 && !blueBall.contains(num)) {
                isAdded = blueBall.add(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAdded;
    }

    public boolean removeRedBallDan(String num) {
        return redBallDan.remove(num);
    }

    public boolean removeRedBallTuo(String num) {
        return redBallTuo.remove(num);
    }

    public boolean removeBlueBall(String num) {
        return blueBall.remove(num);
    }

    @Override
    public String parseToBetContent() {
        SsqLogic logic = new SsqLogic();
        // Ascending-order lists of dan, tuo and blue, in that argument order.
        return logic.getDTContent(new ArrayList<String>(redBallDan), new ArrayList<String>(redBallTuo), new ArrayList<String>(
                blueBall));
    }

    @Override
    public String parseToShowContent() {
        StringBuffer sb = new StringBuffer();
        for (String redDanNo : redBallDan) {
            sb.append(redDanNo + " ");
        }
        // Turns the space after the last dan into '#'. With no dans, the range 0..0 is empty, so
        // '#' is inserted at the start. For dan {01,02}, tuo {03,04} and blue {05} the result is
        // "01 02#03 04 | 05".
        sb.replace(Math.max(0, sb.length() - 1), sb.length(), "#");

        for (String redTuoNo : redBallTuo) {
            sb.append(redTuoNo + " ");
        }
        sb.append("| ");

        for (String blueNo : blueBall) {
            sb.append(blueNo + " ");
        }
        // This deleteCharAt removes only the space after the last blue.
        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }

    @Override
    public void clearBetContent() {
        clearRedDan();
        clearRedTuo();
        clearBlue();
    }

    public void clearRedDan() {
        redBallDan.clear();
    }

    public void clearRedTuo() {
        redBallTuo.clear();
    }

    public void clearBlue() {
        blueBall.clear();
    }

    @Override
    public int getZhuCount() {
        SsqLogic logic = new SsqLogic();
        // The tuo count comes before the dan count here, and swapping them would change the count.
        return logic.getDTZhushu(redBallTuo.size(), redBallDan.size(), blueBall.size());
    }

    @Override
    public String isLegalWithErrMsg() {
        String errMsg = null;
        int danCount = redBallDan.size();
        int tuoCount = redBallTuo.size();
        int blueCount = blueBall.size();
        // The checks run in order: dan 1–5, tuo at least 2, blue at least 1. The bet count is
        // worked out last, only once the sizes pass, and must reach 2.
        if (danCount < 1) {
            errMsg = "胆码至少选择1个红球";
        } else if (danCount > 5) {
            errMsg = "胆码不能超过5个红球";
        } else if (tuoCount < 2) {
            errMsg = "拖码至少选择2个红球";
        } else if (blueCount < 1) {
            errMsg = "至少选择1个蓝球";
        } else if (getZhuCount() < 2) {
            errMsg = "胆拖至少选2注";
        }
        return errMsg;
    }

    public Set<String> getRedBallDan() {
        return redBallDan;
    }

    public Set<String> getRedBallTuo() {
        return redBallTuo;
    }

    public Set<String> getBlueBall() {
        return blueBall;
    }

    @Override
    public BaseSzcBetContent convert(String betContent) {
        // Strips spaces, any prefix through '%' and each ';' the same way as the standard bet.
        // "01,02#03,04,05|06" then gives dan 01,02, tuo 03,04,05 and blue 06.
        betContent = betContent.replaceAll(" ", "");
        if (betContent.contains("%")) {
            betContent = betContent.substring(betContent.indexOf("%") + 1);
        }
        if (betContent.contains(";")) {
            betContent = betContent.replace(";", "");
        }
        String[] numsStr = betContent.split("\\|");
        // Needs both a '|' and a '#' in the input. Without them, index 1 is missing and an
        // ArrayIndexOutOfBoundsException is thrown. The parsed numbers are added to the sets as
        // they stand.
        String[] blueNums = numsStr[1].split(",");
        putArrToSet(blueBall, blueNums);

        String[] redDT = numsStr[0].split("#");
        String[] redDan = redDT[0].split(",");
        putArrToSet(redBallDan, redDan);

        String[] redTuo = redDT[1].split(",");
        putArrToSet(redBallTuo, redTuo);
        return this;
    }
}
