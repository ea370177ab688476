/*
 * Pairs an odds company id with its name, both set only by the constructor, on top of BaseBean's
 * response fields.
 */
package com.velteren.matchcenter.domain;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;

public class OddsCompany extends BaseBean implements Serializable {

	public long companyId;
	public String companyName;

	public OddsCompany(long companyId, String companyName) {

		this.companyId = companyId;
		this.companyName = companyName;
	}

}
