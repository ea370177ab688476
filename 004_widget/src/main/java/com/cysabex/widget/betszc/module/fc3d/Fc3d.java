/*
 * Acts as the factory for one lottery. It reports lottery id 102 and turns a play-type code into a
 * fresh, empty bet content of the matching subclass, which then handles selection, validation and
 * formatting.
 */
package com.cysabex.widget.betszc.module.fc3d;

import android.content.Context;

import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;

public class Fc3d extends BaseSzc {

    public Fc3d(Context mContext){
        super(mContext);
    }

    @Override
    public String getLotteryId() {
        return "102";
    }

    @Override
    public BaseSzcBetContent createNewEmptyBetContent(String playType) {
        // Codes other than 134, 138 and 142, including a null code, match no assignment, so the
        // method returns null.
        BaseSzcBetContent betContent = null;
        if("134".equals(playType)){
            betContent = new Fc3dBzBetContent();
        }else if("138".equals(playType)){
            betContent = new Fc3dZ3BetContent();
        }else if("142".equals(playType)){
            betContent = new Fc3dZ6BetContent();
        }else if("131".equals(playType)){
        }
        return betContent;
    }
}
