/*
 * Response wrapper whose pageData carries one page of trade records.
 */
package com.cysabex.widget.jiaoyisuo.bean;

import com.velteren.common.domain.BaseBean;

/** 交易记录 */
public class JiaoyiJiluBean extends BaseBean {

	public JiaoyiJilu pageData;
}
