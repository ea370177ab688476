package com.cysabex.widget.find.domain.detail;

import com.velteren.common.domain.BaseBean;

/**
 * 投票回动的 对象
 * 
 */
public class VoteBackBean extends BaseBean {
	/** 投票对象回动 */
	public TouPiaoDetailBean vote;

}
