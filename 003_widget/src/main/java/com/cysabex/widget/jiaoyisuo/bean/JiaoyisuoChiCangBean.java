/*
 * Response wrapper whose pageData carries one page of holdings.
 */
package com.cysabex.widget.jiaoyisuo.bean;

import com.velteren.common.domain.BaseBean;

public class JiaoyisuoChiCangBean extends BaseBean {

	public JiaoyisuoChiCang pageData;
}
