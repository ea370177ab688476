/*
 * Holds one standard selection as two sets of number strings: front numbers 1–35 and back numbers
 * 1–12. The add methods check the range and reject repeats. DltLogic turns the sets into the bet
 * string and the bet count, while getRandomOneZhu and convert fill the sets directly, without
 * calling the add methods.
 */
package com.cysabex.widget.betszc.module.dlt;

import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.velteren.bet.math.DltLogic;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * 大乐透
 */
public class DltBzBetContent extends BaseSzcBetContent {

    /**
     * Numbers are kept as strings in TreeSets, so order and membership go by text: "7" and "07"
     * are separate entries, and order is numeric only when every entry has two digits.
     */
    private Set<String> redBall;
    private Set<String> blueBall;

    public DltBzBetContent() {
        redBall = new TreeSet<String>();
        blueBall = new TreeSet<String>();
    }

    @Override
    public String getPlayType() {
        return "115";
    }


    public boolean addRedBall(String num) {
        boolean isAdded = false;
        try {
            // Input that is not a number, or is null, throws NumberFormatException; it is caught
            // and the method returns false.
            int number = Integer.parseInt(num, 10);
            if (number >= 1 && number <= 35 && !redBall.contains(num)) {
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
            int number = Integer.parseInt(num, 10);
            if (number >= 1 && number <= 12 && !blueBall.contains(num)) {
                isAdded = blueBall.add(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAdded;
    }


    public boolean removeRedBall(String num) {
        return redBall.remove(num);
    }

    public boolean removeBlueBall(String num) {
        return blueBall.remove(num);
    }

    public void clearRedBall() {
        redBall.clear();
    }

    public void clearBlueBall() {
        blueBall.clear();
    }

    public static BaseSzcBetContent getRandomOneZhu() {

        DltBzBetContent betContent = new DltBzBetContent();
        // The "00" pattern pads 1–9 to two digits (7 becomes "07"), so the TreeSet's text order
        // matches numeric order.
        DecimalFormat df = new DecimalFormat("00");
        // A repeated draw does not grow the set, so the loop runs until five different front
        // numbers are held; the number of passes varies.
        while (betContent.redBall.size() < 5) {
            betContent.redBall.add(df.format(mRandom.nextInt(35) + 1));
        }

        while (betContent.blueBall.size() < 2) {
            betContent.blueBall.add(df.format(mRandom.nextInt(12) + 1));
        }
        return betContent;

    }

    @Override
    public String parseToBetContent() {
        DltLogic logic = new DltLogic();
        // The lists are built in the sets' sorted order, and that order is passed to DltLogic.
        return logic.getNormalContent(new ArrayList<>(redBall), new ArrayList<>(blueBall));
    }

    @Override
    public String parseToShowContent() {
        StringBuffer sb = new StringBuffer();
        for (String redNo : redBall) {
            sb.append(redNo + " ");
        }
        sb.append("| ");
        for (String blueNo : blueBall) {
            sb.append(blueNo + " ");
        }
        // Removes the space after the last back number, giving "01 02 03 04 05 | 06 07"; with both
        // sets empty the result is "|".
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    @Override
    public void clearBetContent() {
        redBall.clear();
        blueBall.clear();
    }

    @Override
    public int getZhuCount() {
        DltLogic logic = new DltLogic();
        // The count depends only on how many numbers are in each set, not on which numbers they
        // are.
        return logic.getNormalZhushu(redBall.size(), blueBall.size());
    }


    @Override
    public String isLegalWithErrMsg() {
        String errMsg = null;
        // The front zone is checked first, so only one message is returned; null means the
        // selection is legal. No upper limit is checked here.
        if (redBall.size() < 5) {
            errMsg = "前区至少选择5个";
        } else if (blueBall.size() < 2) {
            errMsg = "后区至少选择2个";
        }
        return errMsg;
    }


    /**
     * Returns the live set, so changes made through it skip the range check in the add methods.
     */
    public Set<String> getRedBall() {
        return redBall;
    }


    public Set<String> getBlueBall() {
        return blueBall;
    }

    @Override
    public  BaseSzcBetContent convert(String betContent){
        // Removes all spaces, drops everything up to and including the first '%', and strips ';'.
        // For example, "01,02,03,04,05|06,07;" gives front 01–05 and back 06, 07.
        betContent = betContent.replaceAll(" ","");
        if(betContent.contains("%")){
            betContent = betContent.substring(betContent.indexOf("%")+1);
        }
        if(betContent.contains(";")){
            betContent = betContent.replace(";","");
        }
        // Trailing empty pieces are dropped, so input made only of '|' gives length 0, while an
        // empty string gives one empty piece.
        String[] selNumStr = betContent.split("\\|");
        System.out.println("selNumStr.length:"+selNumStr.length);
        // Any earlier selection is cleared, so convert replaces the content instead of adding to
        // it.
        if(redBall!=null)
            redBall.clear();
        if(blueBall!=null)
            blueBall.clear();
        if (selNumStr.length == 0)
            return this;
        else if (selNumStr.length == 1) { //仅前区
            String[] redBalls = selNumStr[0].split(",");
            putArrToSet(redBall, redBalls);
        } else { //前区与后区
            String[] redBalls = selNumStr[0].split(",");
            String[] blueBalls = selNumStr[1].split(",");
            System.out.println("redBalls.length:"+redBalls.length);
            System.out.println("redBalls[0]:"+redBalls[0]);
            // An input such as "|06,07" splits to an empty front piece, which is skipped so that
            // only back numbers are loaded.
            if (!("".equals(redBalls[0]))) {
                putArrToSet(redBall, redBalls);
            }
            putArrToSet(blueBall, blueBalls);
        }

        return this;
    }

}
