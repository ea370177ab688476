/*
 * Inherits all five-position behaviour from the 171 play and reports play type 170.
 */
package com.cysabex.widget.betszc.module.pl5;

public class Pl5JxBetContent extends Pl5BzBetContent {

	@Override
	public String getPlayType() {
		return "170";
	}
	
}
