package com.zenbevio.pay.sdk.util;

/**
 * 输入框的文字和光标位置
 */
public final class TextWithCursor {
	public String text;
	public int cursor;

	public TextWithCursor(String text, int cursor) {
		this.text = text;
		this.cursor = cursor;
	}
}
