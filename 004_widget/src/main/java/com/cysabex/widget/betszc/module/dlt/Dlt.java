/*
 * Reports lottery id "201" and, given a play-type code, returns a new empty bet content for it:
 * "115" gives the standard selection, "114" the dan-tuo selection, and "111" a selection that
 * follows the standard rules.
 */
package com.cysabex.widget.betszc.module.dlt;

import android.content.Context;

import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;

/**
 * 大乐透业务
 */
public class Dlt extends BaseSzc {

    public interface PLAY_TYPE {
        String PLAY_TYPE_JX = "111";
        String PLAY_TYPE_DT = "114";// 胆拖模式
        String PLAY_TYPE_BZ = "115";// 标准模式
    }


    public Dlt(Context mContext) {
        super(mContext);
    }


    @Override
    public String getLotteryId() {
        return "201";
    }

    @Override
    public BaseSzcBetContent createNewEmptyBetContent(String playType) {
        // Any other code, including null, returns null; equals is called on the constant, so a
        // null argument does not throw.
        BaseSzcBetContent betContent = null;
        if (PLAY_TYPE.PLAY_TYPE_BZ.equals(playType)) {
            betContent = new DltBzBetContent();
        } else if (PLAY_TYPE.PLAY_TYPE_DT.equals(playType)) {
            betContent = new DltDtBetContent();
        } else if (PLAY_TYPE.PLAY_TYPE_JX.equals(playType)) {
            betContent = new DltJxBetContent();
        }
        return betContent;
    }
}
