/*
 * Response wrapper whose tradeInfo carries the exchange detail view's data.
 */
package com.cysabex.widget.jiaoyisuo.bean;

import com.velteren.common.domain.BaseBean;

public class JiaoyisuoDetailBean extends BaseBean {

	public JiaoyisuoTradeInfo tradeInfo;
}
