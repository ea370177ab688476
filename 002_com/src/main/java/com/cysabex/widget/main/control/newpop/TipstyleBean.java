package com.cysabex.widget.main.control.newpop;

import android.graphics.Bitmap;

/** One content block of a home pop-up: text or picture, with the link the picture opens. */
public class TipstyleBean {
	public String tipsStyle, content, pic, picLink;
	public int isPicLocal;
	public Bitmap bitmap;
}
