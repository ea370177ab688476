package com.garreno.android.xmlparser.bugtg;

import com.garreno.android.data.bugtg.PartBuyTgBean;
import com.garreno.android.xmlparser.bet.ShoppingParser;

/**
 * 解析参与合买的结果（与投注结果同格式）
 */
public class PartBuyTgParser extends ShoppingParser {

	public PartBuyTgParser() {
		super(new PartBuyTgBean());
	}
}
