/*
 * Play type 161 on the Z6BetContent parent, with a random pick of three distinct digits.
 */
package com.cysabex.widget.betszc.module.pl3;

import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.betcontent.Z6BetContent;

import java.util.Set;
import java.util.TreeSet;

public class Pl3Z6BetContent extends Z6BetContent {

    @Override
    public String getPlayType() {
        return "161";
    }

    public static BaseSzcBetContent getRandomOneZhu() {
        Pl3Z6BetContent betContent = new Pl3Z6BetContent();
        Set<String> randomSet = new TreeSet<String>();
        String num;
        // add returns false for a repeat, so only new digits reach addNumber. Draws 8, 3, 8, 5 add
        // 8, 3 and 5 in draw order, not sorted.
        while (randomSet.size() < 3) {
            num = "" + mRandom.nextInt(10);
            if (randomSet.add(num)) {
                betContent.addNumber(num);
            }
        }
        return betContent;
    }

}
