/*
 * Play type 157 on the Z3BetContent parent, with a static random pick.
 */
package com.cysabex.widget.betszc.module.pl3;

import com.cysabex.widget.betszc.module.betcontent.Z3BetContent;

import java.util.Set;
import java.util.TreeSet;

public class Pl3Z3BetContent extends Z3BetContent {

    @Override
    public String getPlayType() {
        return "157";
    }

    public static Pl3Z3BetContent getRandomOneZhu() {
        Pl3Z3BetContent betContent = new Pl3Z3BetContent();
        Set<String> randomSet = new TreeSet<String>();
        String num;
        // Loops until two distinct digits are held and discards repeated draws, so draws 6, 6, 1
        // add 6 and then 1.
        while (randomSet.size() < 2) {
            num = "" + mRandom.nextInt(10);
            if (randomSet.add(num)) {
                betContent.addNumber(num);
            }
        }
        return betContent;
    }

}
