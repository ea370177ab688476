package com.garreno.android.business.logic;

import com.garreno.android.business.random.BetType;
import com.garreno.android.business.random.QlcnumberGen;

import java.util.Arrays;
import java.util.Vector;

/**
 * 七乐彩逻辑
 */
public class QlcLogic {

	/** 机选 zhuShu 注 */
	public static Vector<String> getRandom(int zhuShu) {
		return new Vector<String>(Arrays.asList(new QlcnumberGen().genRandomNumber(BetType.qlc, zhuShu)));
	}
}
