/*
 * Play type 134 on the ZxBetContent parent, plus a static random pick.
 */
package com.cysabex.widget.betszc.module.fc3d;

import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.betcontent.ZxBetContent;

public class Fc3dBzBetContent extends ZxBetContent {

	@Override
	public String getPlayType() {
		return "134";
	}
	
	/**
	 * Each of bai, shi and ge gets one digit from 0 to 9, drawn independently, so repeats such as
	 * 5,5,2 can occur.
	 */
	public static BaseSzcBetContent getRandomOneZhu(){
		Fc3dBzBetContent betContent = new Fc3dBzBetContent();
		betContent.addBai(""+mRandom.nextInt(10));
		betContent.addShi(""+mRandom.nextInt(10));
		betContent.addGe(""+mRandom.nextInt(10));
		return betContent;
	}

	
}
