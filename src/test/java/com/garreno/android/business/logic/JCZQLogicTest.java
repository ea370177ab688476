package com.garreno.android.business.logic;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Test;

/** 竞彩：胆拖注数、全中奖金、投注内容 */
public class JCZQLogicTest {

	/** 一场的选择：日期、场次号、结果代码→SP（成对给出），dan 时加 "(" ")" */
	private static Vector<Object> match(String no, boolean dan, String... codeSp) {
		HashMap<String, String> result = new HashMap<String, String>();
		for (int i = 0; i < codeSp.length; i += 2)
			result.put(codeSp[i], codeSp[i + 1]);
		Vector<Object> v = new Vector<Object>();
		v.add("110811");
		v.add(no);
		v.add(result);
		if (dan) {
			v.add("(");
			v.add(")");
		}
		return v;
	}

	@Test
	public void twoLegParlayWithOneBankerCountsAndPaysOnlyCombinationsWithTheBanker() {
		ArrayList<Vector<Object>> picks = new ArrayList<Vector<Object>>();
		picks.add(match("001", false, "3", "2.0", "1", "3.0"));
		picks.add(match("002", false, "0", "4.0"));
		picks.add(match("003", true, "3", "1.5"));

		String content = JCZQLogic.getSPFContent(picks);
		assertEquals("31,0,(3)", content);
		// 胆 003 与 001 的两个结果、002 的一个结果各成一注
		assertEquals(3, JCZQLogic.getSPFDanTuo(content, 2));
		// 全中：1.5 × (001 最大 3.0 + 002 的 4.0)
		assertEquals(10.5, JCZQLogic.getBonusMaxValue(JCZQLogic.getSpBonusVector(picks), 2), 1e-9);
		assertEquals("110811003(3)#110811001(3,1)|110811002(0)", JCZQLogic.getSPFBetContent(picks));
	}

	@Test
	public void basketballContentCarriesTheHandicap() {
		ArrayList<Vector<Object>> picks = new ArrayList<Vector<Object>>();
		Vector<Object> handicap = match("301", false, "1", "1.7");
		handicap.add("-5.5");
		picks.add(handicap);
		picks.add(match("302", false, "2", "1.9", "1", "1.8"));
		assertEquals("110811301(1)@-5.5|110811302(2,1)", LCLogic.getLCBetContent(picks));
	}
}
