/*
 * Name and head image URL of one entry in a club's barAdmin list.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

public class SnsBarAdminResponse extends BaseBean {

	public String name;
	public String headUrl;
}
