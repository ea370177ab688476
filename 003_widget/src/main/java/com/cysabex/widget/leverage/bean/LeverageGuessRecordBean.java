/*
 * Reply wrapper that the record fragment fills with JSON.parseObject; leverData holds the page.
 */
package com.cysabex.widget.leverage.bean;

import com.velteren.common.domain.BaseBean;

public class LeverageGuessRecordBean extends BaseBean {
	public LeverageGuessRecord leverData;
}
