package com.cysabex.widget.find.tool;

/**
 * Text helpers of the community pages.
 */
public class TextTool {

	/**
	 * Turns half-width characters into full-width ones (space to U+3000, '!'..'~' to
	 * U+FF01..U+FF5E), so mixed Chinese and Latin text wraps evenly in a TextView.
	 */
	public static String ToDBC(String input) {
		if (input == null) {
			return null;
		}
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > 32 && c[i] < 127) {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}
}
