package com.cysabex.widget.main.control.newpop;

import com.velteren.common.domain.BaseBean;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Home pop-up as the server sends it in respMesg (JSON): a list of tips, each with a title and a
 * content of tip styles and buttons.
 */
public class NewPopBean extends BaseBean {
	public ArrayList<ClientTipBean> clientTipsList = new ArrayList<ClientTipBean>();
	/** the pop-up's picture once loaded */
	public Bitmap bitmap;

	public static class ClientTipBean {
		public String wid, wtitle;
		public ContentBean wcontent = new ContentBean();
	}

	public static class ContentBean {
		public int buttonNum, tipsStyleNum;
		public ArrayList<TipstyleBean> tipsStyles = new ArrayList<TipstyleBean>();
		public ArrayList<ButtonBean> buttons = new ArrayList<ButtonBean>();
	}
}
