/*
 * Play type 153 on the ZxBetContent parent.
 */
package com.cysabex.widget.betszc.module.pl3;

import com.cysabex.widget.betszc.module.betcontent.ZxBetContent;

public class Pl3BzBetContent extends ZxBetContent {

    @Override
    public String getPlayType() {
        return "153";
    }

    /**
     * Gives bai, shi and ge one independent digit from 0 to 9 each, so a result like 3,3,3 is
     * possible.
     */
    public static Pl3BzBetContent getRandomOneZhu() {
        Pl3BzBetContent betContent = new Pl3BzBetContent();
        betContent.addBai("" + mRandom.nextInt(10));
        betContent.addShi("" + mRandom.nextInt(10));
        betContent.addGe("" + mRandom.nextInt(10));
        return betContent;
    }

}
