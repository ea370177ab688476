/*
 * A single public field, set and read directly with no accessors.
 */
package com.cysabex.widget.user.domain.data;

import com.velteren.common.domain.BaseBean;

/**
 * 只绑定用户输入啊的手机号
 * */
public class PhoneBean extends BaseBean {

	public PhoneBean() {

	}

	public String phone;
}
