package com.cysabex.widget.betconfirm.service.jc;

import static org.junit.Assert.assertEquals;

import com.cysabex.widget.betconfirm.service.CfmJjcService;
import com.cysabex.widget.betconfirm.service.CfmLotteryServiceFactory;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.ParamBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The bet confirm's text of a football pick: option names, handicap and odds, in the order of the options. */
@RunWith(RobolectricTestRunner.class)
public class JczqCfmServiceImplTest {

	@Test
	public void mixedPickNamesEachOptionWithItsOddsAndTheHandicapOnlyOnHandicapOptions() {
		JjcAgainstBean list = new JjcAgainstBean();
		JjcAgainstBean.MatchBean match = new JjcAgainstBean.MatchBean();
		match.setConcede("-1");
		String[] keys = BetJcConfig.BetItem.G_AllZcHt2Key;
		String[] odds = { "1.85", "3.40", "3.90", "3.55", "3.45", "1.82" };
		for (int i = 0; i < keys.length; i++) {
			JjcAgainstBean.SPValue sp = list.new SPValue();
			sp.setValue(keys[i]);
			sp.setSpValue(odds[i]);
			match.setSpValue(sp);
		}
		ParamBean param = new ParamBean("407", "4077");
		CfmJjcService service = (CfmJjcService) CfmLotteryServiceFactory.CreateService(param);
		// picked in the other order: 让球主负, then 主胜
		JcBetItemBean pick = new JcBetItemBean(match, Arrays.asList(BetJcConfig.BetItem.G_AllZcHt2BetKey[5],
				BetJcConfig.BetItem.G_AllZcHt2BetKey[0]), Arrays.asList(keys[5], keys[0]));

		assertEquals("主胜(1.85), -1主负(1.82)", service.getSelItemNames(param, pick, 0));
	}
}
