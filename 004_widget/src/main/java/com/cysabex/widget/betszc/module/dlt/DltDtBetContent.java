/*
 * Holds one dan-tuo selection as four sets: front dan and front tuo (1–35), and back dan and back
 * tuo (1–12). The add methods keep dan and tuo of the same zone apart and allow only one back dan.
 * DltLogic builds the bet string and the count from the sets. isLegalWithErrMsg checks the size of
 * each set and the total count, and convert reads a "dan#tuo|dan#tuo" string into the sets.
 */
package com.cysabex.widget.betszc.module.dlt;

import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.velteren.bet.math.DltLogic;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * 大乐透胆拖
 */
public class DltDtBetContent extends BaseSzcBetContent {

    private Set<String> redBallDan;
    private Set<String> redBallTuo;
    private Set<String> blueBallDan;
    private Set<String> blueBallTuo;

    public DltDtBetContent() {
        redBallDan = new TreeSet<String>();
        redBallTuo = new TreeSet<String>();
        blueBallDan = new TreeSet<String>();
        blueBallTuo = new TreeSet<String>();
    }

    @Override
    public String getPlayType() {
        return "114";
    }




    public boolean addRedBallDan(String num) {
        boolean isAdded = false;
        try {
            int number = Integer.parseInt(num);
            // A number already in either front set is refused, so it cannot be both dan and tuo;
            // to move a number from tuo to dan, remove it from tuo first.
            if (number >= 1 && number <= 35 && !redBallDan.contains(num) && !redBallTuo.contains(num)) {
                isAdded = redBallDan.add(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAdded;
    }

    public boolean addRedBallTuo(String num) {
        boolean isAdded = false;
        try {
            int number = Integer.parseInt(num);
            if (number >= 1 && number <= 35 && !redBallTuo.contains(num) && !redBallDan.contains(num)) {
                isAdded = redBallTuo.add(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAdded;
    }

    public boolean addBlueBallDan(String num) {
        boolean isAdded = false;
        try {
            int number = Integer.parseInt(num);
            // The size check allows only one back dan; a second add returns false until
            // removeBlueBallDan empties the set.
            if (number >= 1 && number <= 12 && blueBallDan.size() <= 0 && !blueBallTuo.contains(num)) {
                isAdded = blueBallDan.add(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAdded;
    }

    public boolean addBlueBallTuo(String num) {
        boolean isAdded = false;
        try {
            int number = Integer.parseInt(num);

            if (number >= 1 && number <= 12 && !blueBallDan.contains(num) && !blueBallTuo.contains(num)) {
                isAdded = blueBallTuo.add(num);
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


    public boolean removeBlueBallDan(String num) {
        return blueBallDan.remove(num);
    }

    public boolean removeBlueBallTuo(String num) {
        return blueBallTuo.remove(num);
    }



    @Override
    public String parseToBetContent() {
        DltLogic logic = new DltLogic();
        // Arguments are given as dan then tuo for each zone, unlike getZhuCount below.
        return logic.getDTContent(new ArrayList<>(redBallDan), new ArrayList<>(redBallTuo), new ArrayList<>(blueBallDan), new ArrayList<>(blueBallTuo));

    }

    @Override
    public String parseToShowContent() {
        StringBuffer sb = new StringBuffer();
        for (String redDanNo : redBallDan) {
            sb.append(redDanNo + " ");
        }
        // Turns the space after the last front dan into '#'; Math.max covers an empty builder,
        // where '#' is simply added. With dan {01,02}, tuo {03,04}, back dan {05} and tuo {06,07},
        // the result is "01 02#03 04 | 05#06 07".
        sb.replace(Math.max(sb.length() - 1, 0), sb.length(), "#");
        for (String redTuoNo : redBallTuo) {
            sb.append(redTuoNo + " ");
        }
        sb.append("| ");
        for (String blueDanNo : blueBallDan) {
            sb.append(blueDanNo + " ");
        }
        // No guard is needed because "| " is already present; with no back dan, the space after
        // '|' becomes '#', giving "…|#06 07".
        sb.replace(sb.length() - 1, sb.length(), "#");
        for (String blueTuoNo : blueBallTuo) {
            sb.append(blueTuoNo + " ");
        }
        // With no back tuo, the character removed is the '#' itself.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();

    }

    @Override
    public void clearBetContent() {
        redBallDan.clear();
        redBallTuo.clear();
        blueBallDan.clear();
        blueBallTuo.clear();
    }

    @Override
    public int getZhuCount() {
        DltLogic logic = new DltLogic();
        // The sizes are passed as tuo before dan for each zone, the reverse of parseToBetContent.
        return logic.getDTZhushu(redBallTuo.size(), redBallDan.size(), blueBallTuo.size(), blueBallDan.size());
    }

    @Override
    public String isLegalWithErrMsg() {
        String errMsg = null;
        int redDanCount = redBallDan.size();
        int redTuoCount = redBallTuo.size();
        int blueDanCount = blueBallDan.size();
        int blueTuoCount = blueBallTuo.size();
        // The rules are checked in this order, and the first one that fails decides the message:
        // front dan 1–4, front tuo at least 1, back dan exactly 1, back tuo at least 1, and at
        // least two bets. A null result means the selection is legal.
        if (redDanCount < 1) {
            errMsg = "前区胆码至少选择1个";

        } else if (redDanCount > 4) {
            errMsg = "前区胆码不能超过4个";
        } else if (redTuoCount < 1) {
            errMsg = "前区拖码至少选择1个";
        } else if (blueDanCount < 1) {
            errMsg = "后区胆码必须选择1个";
        } else if (blueDanCount > 1) {
            errMsg = "后区胆码只能选择1个";
        } else if (blueTuoCount < 1) {
            errMsg = "后区拖码至少选择1个";
        } else if (getZhuCount() < 2) {
            errMsg = "胆拖至少选2注";
        }
        return errMsg;
    }


    /**
     * These getters return the live sets, so changes made through them skip the checks in the add
     * methods.
     */
    public Set<String> getRedBallDan() {
        return redBallDan;
    }

    public Set<String> getRedBallTuo() {
        return redBallTuo;
    }

    public Set<String> getBlueBallDan() {
        return blueBallDan;
    }

    public Set<String> getBlueBallTuo() {
        return blueBallTuo;
    }

    @Override
    public  BaseSzcBetContent convert(String betContent){
        // Applies the same cleanup as the standard convert: removes spaces, drops everything up to
        // the first '%', and strips ';'.
        betContent = betContent.replaceAll(" ","");
        if(betContent.contains("%")){
            betContent = betContent.substring(betContent.indexOf("%")+1);
        }
        if(betContent.contains(";")){
            betContent = betContent.replace(";","");
        }
        // Unlike the standard convert, the sets are not cleared first, so parsed numbers are added
        // to what is already held. Input without '|', or without '#' in a zone, throws
        // ArrayIndexOutOfBoundsException.
        String[] selNumStr = betContent.split("\\|");
        //红球胆码与拖码
        String[] redDT = selNumStr[0].split("#");
        // For "01,02#03,04,05|06#07,08" this gives front dan 01, 02, front tuo 03, 04, 05, back
        // dan 06, and back tuo 07, 08.
        putArrToSet(redBallDan, redDT[0].split(","));
        putArrToSet(redBallTuo, redDT[1].split(","));
        //蓝球胆码与拖码
        String[] blueDT = selNumStr[1].split("#");
        putArrToSet(blueBallDan, blueDT[0].split(","));
        putArrToSet(blueBallTuo, blueDT[1].split(","));

        return this;
    }
}
