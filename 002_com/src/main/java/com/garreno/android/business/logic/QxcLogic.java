package com.garreno.android.business.logic;

import com.garreno.android.business.random.BetType;
import com.garreno.android.business.random.QxcnumberGen;

import java.util.Arrays;
import java.util.Vector;

/**
 * 七星彩逻辑
 */
public class QxcLogic {

	/** 机选 zhuShu 注 */
	public static Vector<String> getRandom(int zhuShu) {
		return new Vector<String>(Arrays.asList(new QxcnumberGen().genRandomNumber(BetType.qxc, zhuShu)));
	}
}
