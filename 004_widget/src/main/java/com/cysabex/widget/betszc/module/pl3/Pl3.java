/*
 * Factory for lottery id 202. It maps play-type codes 153, 157, 161 and 150 to new, empty bet
 * contents, which then carry selection, validation and formatting.
 */
package com.cysabex.widget.betszc.module.pl3;

import android.content.Context;

import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.pl5.Pl5BzBetContent;

public class Pl3 extends BaseSzc {

    public Pl3(Context mContext) {
        super(mContext);
    }

    @Override
    public String getLotteryId() {
        return "202";
    }

    @Override
    public BaseSzcBetContent createNewEmptyBetContent(String playType) {
        // Any other code, or null, matches no branch and leaves the result null.
        BaseSzcBetContent betContent = null;
        if ("153".equals(playType)) {
            betContent = new Pl3BzBetContent();
        } else if ("157".equals(playType)) {
            betContent = new Pl3Z3BetContent();
        } else if ("161".equals(playType)) {
            betContent = new Pl3Z6BetContent();
        } else if ("150".equals(playType)) {
            betContent = new Pl3JxBetContent();
        }
        return betContent;
    }
}
