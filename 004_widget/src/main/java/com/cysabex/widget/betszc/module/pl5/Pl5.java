/*
 * Factory for lottery id 203. Play type 171 gets a Pl5BzBetContent, 170 gets the Pl5JxBetContent
 * subclass, and any other code gets null.
 */
package com.cysabex.widget.betszc.module.pl5;

import android.content.Context;

import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;

public class Pl5 extends BaseSzc {

	public Pl5(Context mContext) {
		super(mContext);
	}

	@Override
	public String getLotteryId() {
		return "203";
	}

	@Override
	public BaseSzcBetContent createNewEmptyBetContent(String playType) {
		BaseSzcBetContent betContent = null;
		if("171".equals(playType)){
			betContent = new Pl5BzBetContent();
		}else if("170".equals(playType)){
			betContent = new Pl5JxBetContent();
		}
		return betContent;
	}

}
