/*
 * Builds the bets for the 双色球 lottery, which reports lottery id "101": createNewEmptyBetContent
 * maps a play-type code to a new empty bet content, "105" to the standard one, "104" to dan-tuo
 * and "101" to random pick.
 */
package com.cysabex.widget.betszc.module.ssq;

import android.content.Context;

import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;

/**
 * 双色球
 */
public class Ssq extends BaseSzc {

    public Ssq(Context mContext) {
        super(mContext);
    }

    public static interface PlayType {
        // 胆拖
        public static final String PLAY_TYPE_DT = "104";
        // 标准
        public static final String PLAY_TYPE_BZ = "105";
        // 机选（标准）
        public static final String PLAY_TYPE_JX = "101";
    }

    @Override
    public String getLotteryId() {
        return "101";
    }

    @Override
    public BaseSzcBetContent createNewEmptyBetContent(String playType) {
        // Any other code, null included, falls through every branch, so null is returned; null is
        // safe here because each equals call is made on the constant.
        BaseSzcBetContent bc = null;
        if (PlayType.PLAY_TYPE_BZ.equals(playType)) {
            bc = new SsqBzBetContent();
        } else if (PlayType.PLAY_TYPE_DT.equals(playType)) {
            bc = new SsqDtBetContent();
        } else if (PlayType.PLAY_TYPE_JX.equals(playType)) {
            bc = new SsqJxBetContent();
        }
        return bc;
    }
}
