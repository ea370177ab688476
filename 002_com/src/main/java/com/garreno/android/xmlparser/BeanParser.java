package com.garreno.android.xmlparser;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;

/**
 * 解析只含返回码和返回信息的结果
 */
public class BeanParser extends BaseHandler {

	public BeanParser() {
		bean = new BaseBean();
	}
}
