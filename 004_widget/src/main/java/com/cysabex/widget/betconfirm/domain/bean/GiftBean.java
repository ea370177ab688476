/*
 * A BaseBean carrying only an image URL.
 */
package com.cysabex.widget.betconfirm.domain.bean;

import com.velteren.common.domain.BaseBean;

public class GiftBean extends BaseBean{
	public String imgurl;
}
