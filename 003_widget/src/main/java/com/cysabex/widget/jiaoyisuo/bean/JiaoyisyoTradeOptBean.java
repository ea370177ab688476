/*
 * One tradable option with its price, previous average price and rise-or-fall direction flag.
 */
package com.cysabex.widget.jiaoyisuo.bean;

import com.velteren.common.domain.BaseBean;

public class JiaoyisyoTradeOptBean extends BaseBean {

	public Integer id;					// 扩展表ID
	public String optName;				// opt_name选项名称
	public short avgPriceChange;  //选项价格变化：1利好 -1利空
	public String lastAvgPrice;
	public String price;
}
