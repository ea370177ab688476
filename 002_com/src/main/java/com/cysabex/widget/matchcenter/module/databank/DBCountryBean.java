/*
 * Plain holder of a country entry's logo URL, name and int seq value.
 */
package com.cysabex.widget.matchcenter.module.databank;

import com.velteren.common.domain.BaseBean;

/**
 * 数据库-足球-国家（球队）
 *
 */
public class DBCountryBean extends BaseBean{

	public String logoUrl;
	public String name;
	public int seq;
}
