package com.cysabex.widget.betszc.module.ssq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 双色球 pick: how many bets and how much money a pick makes, and when it may be bet. */
@RunWith(RobolectricTestRunner.class)
public class SsqBzBetContentTest {

	@Test
	public void compoundPickCountsEveryCombinationOfSixRedsWithEachBlue() {
		SsqBzBetContent pick = new SsqBzBetContent();
		for (String red : new String[] { "01", "02", "03", "04", "05", "06", "07" }) {
			pick.addRedBall(red);
		}
		assertEquals("至少选择1个蓝球", pick.isLegalWithErrMsg());
		pick.addBlueBall("08");
		pick.addBlueBall("16");
		assertNull(pick.isLegalWithErrMsg());
		// C(7,6) * 2 = 14 bets of 2 yuan
		assertEquals(14, pick.getZhuCount());
		assertEquals(28, pick.getTotalMoney());
		assertEquals("01,02,03,04,05,06,07|08,16", pick.parseToBetContent());
	}
}
