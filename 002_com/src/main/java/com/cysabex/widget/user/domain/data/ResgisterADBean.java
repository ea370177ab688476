/*
 * Groups bean types for a tip dialog: a tip has an id, title and content; the content holds two
 * counts and a list of styles; each style has text, a picture link, a local flag and a Bitmap.
 * These are inner, non-static classes, so creating one needs an enclosing ResgisterADBean
 * instance.
 */
package com.cysabex.widget.user.domain.data;

import android.graphics.Bitmap;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public final class ResgisterADBean {
	
	public class ClientTipBean extends BaseBean {
		public String wid, wtitle;
		public ContentBean wcontent = new ContentBean();
	}
	
	public class ContentBean extends BaseBean {
		public int buttonNum, tipsStyleNum;
		public ArrayList<TipstyleBean> tipsStyles = new ArrayList<TipstyleBean>();
	}
	
	public class TipstyleBean extends BaseBean {
		public String tipsStyle, content, pic, picLink;
		public int isPicLocal;
		public Bitmap bitmap;
	}
	
	public class ButtonBean extends BaseBean {
		public String buttonName, buttonLink;
		public int isButtonLocal;
	}

}
