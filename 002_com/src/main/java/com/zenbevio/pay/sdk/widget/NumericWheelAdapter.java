package com.zenbevio.pay.sdk.widget;

/**
 * WheelView 的数字列表：min 到 max，按 format 显示（如 "%1$d年"）
 */
public final class NumericWheelAdapter {
	private final int min;
	private final int max;
	private final String format;

	public NumericWheelAdapter(int min, int max, String format) {
		this.min = min;
		this.max = max;
		this.format = format;
	}

	public int getItemsCount() {
		return max - min + 1;
	}

	public String getItem(int index) {
		return String.format(format, min + index);
	}
}
