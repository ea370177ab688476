package com.cysabex.widget.betjc.module;

/**
 * 类描述: 连接地址公用处理 包含 渠道号 等
 */
public interface CommonUrlHandle {
	/**
	 * 连接公用处理
	 * @param oriUrl  原始url
	 * @return 处理后的url
	 */
	String commonUrlHandle(String oriUrl);
}
