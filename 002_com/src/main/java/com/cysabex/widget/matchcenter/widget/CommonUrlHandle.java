package com.cysabex.widget.matchcenter.widget;

/**
 * 供子类处理url的接口，由实现类返回处理后的字符串
 */
public interface CommonUrlHandle {
	/**
	 * 子类进行的操作
	 *
	 * @param url 地址
	 * @return 子类处理后的字符串
	 */
	String commonUrlHandle(String url);
}
