/*
 * Play type 138 on the Z3BetContent parent, plus a random pick of two distinct digits.
 */
package com.cysabex.widget.betszc.module.fc3d;

import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.betcontent.Z3BetContent;

import java.util.Set;
import java.util.TreeSet;

public class Fc3dZ3BetContent extends Z3BetContent {

	@Override
	public String getPlayType() {
		return "138";
	}
	
	public static BaseSzcBetContent getRandomOneZhu(){
		Fc3dZ3BetContent betContent = new Fc3dZ3BetContent();
		Set<String> randomSet = new TreeSet<String>();
		String num;
		// Redraws until two different digits are held, so draws 4, 4, 7 add 4 and then 7, in draw
		// order.
		while(randomSet.size()<2){
			num = ""+mRandom.nextInt(10);
			if(randomSet.add(num)){
				betContent.addNumber(num);
			}
		}
		return betContent;
	}
}
