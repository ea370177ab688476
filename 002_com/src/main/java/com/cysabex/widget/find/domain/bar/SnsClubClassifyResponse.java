/*
 * One club category with its id, name and sort order, plus its clubs in a list starting empty.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SnsClubClassifyResponse extends BaseBean {

	public List<SnsClubResponse> snsClubList = new ArrayList<SnsClubResponse>();
	public long typeId;
	public String typeName;
	public int typeOrder;
}
