/*
 * Response wrapper holding one average-price trend point in avgPriceVo.
 */
package com.cysabex.widget.jiaoyisuo.bean;

import com.velteren.common.domain.BaseBean;

public class JiaoyisuoAvgBean extends BaseBean {
	public JiaoyisuoAvgPriceBean avgPriceVo;	// 均价走势
}
