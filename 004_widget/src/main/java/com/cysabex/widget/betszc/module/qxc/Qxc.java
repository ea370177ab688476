/*
 * Gives the shared base class the fixed lottery identifier string "204" and answers its request
 * for a new empty bet content for a play type.
 */
package com.cysabex.widget.betszc.module.qxc;

import android.content.Context;

import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;

/**
 * 七星彩.
 *
 */
public class Qxc extends BaseSzc {

    public Qxc(Context mContext) {
        super(mContext);
    }

    @Override
    public String getLotteryId() {
        return "204";
    }

    @Override
    public BaseSzcBetContent createNewEmptyBetContent(String playType) {
        return null;
    }
}
