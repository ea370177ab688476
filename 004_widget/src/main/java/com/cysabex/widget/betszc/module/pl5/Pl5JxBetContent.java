package com.cysabex.widget.betszc.module.pl5;

import com.cysabex.widget.betszc.module.pl3.Pl3BzBetContent;

public class Pl5JxBetContent extends Pl3BzBetContent {

	@Override
	public String getPlayType() {
		return "170";
	}
	
}
