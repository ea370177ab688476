/*
 * Play type 142 on the Z6BetContent parent, with a random pick that holds three distinct digits.
 */
package com.cysabex.widget.betszc.module.fc3d;

import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.betcontent.Z6BetContent;

import java.util.Set;
import java.util.TreeSet;

public class Fc3dZ6BetContent extends Z6BetContent {

    @Override
    public String getPlayType() {
        return "142";
    }

    public static BaseSzcBetContent getRandomOneZhu() {
        Fc3dZ6BetContent betContent = new Fc3dZ6BetContent();
        Set<String> randomSet = new TreeSet<String>();
        String num;
        // The TreeSet only filters repeats, because a draw reaches addNumber only when add reports
        // it new. Draws 2, 9, 2, 0 add 2, 9 and 0, and the loop then stops at three.
        while (randomSet.size() < 3) {
            num = "" + mRandom.nextInt(10);
            if (randomSet.add(num)) {
                betContent.addNumber(num);
            }
        }
        return betContent;
    }

}
