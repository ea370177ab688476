/*
 * Response wrapper whose pageData carries one page of open orders.
 */
package com.cysabex.widget.jiaoyisuo.bean;

import com.velteren.common.domain.BaseBean;

public class JiaoyisuoGuaDanBean extends BaseBean {

	public JiaoyisuoGuaDan pageData;
}
