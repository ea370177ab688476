/*
 * Wraps one page of club members, created empty so memberPage starts non-null.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

public class MemberBean extends BaseBean{

	public MemberBean() {
		super();
		memberPage = new MemberListBean();
	}
	public MemberListBean memberPage;
}
