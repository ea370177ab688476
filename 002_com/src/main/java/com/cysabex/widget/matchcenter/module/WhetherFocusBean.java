/*
 * Carries a single value, isFocus, stored as an int.
 */
package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

public class WhetherFocusBean extends BaseBean {

	public int isFocus;
	
}
