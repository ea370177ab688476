/*
 * Gives the shared base class the fixed lottery identifier string "104" and answers its request
 * for a new empty bet content for a play type.
 */
package com.cysabex.widget.betszc.module.qlc;

import android.content.Context;

import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;

/**
 * 七乐彩.
 */
public class Qlc extends BaseSzc {

    public Qlc(Context mContext) {
        super(mContext);
    }

    @Override
    public String getLotteryId() {
        return  "104";
    }

    @Override
    public BaseSzcBetContent createNewEmptyBetContent(String playType) {
        return null;
    }
}
