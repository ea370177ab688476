package com.cysabex.widget.main.control.newpop;

/** One button of a home pop-up: its word and the link (native or web) it opens. */
public class ButtonBean {
	public String buttonName, buttonLink;
	public int isButtonLocal;
}
