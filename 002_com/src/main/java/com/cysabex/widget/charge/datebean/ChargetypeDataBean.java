/*
 * Holds the second-binding flag and two charge-way lists; both lists stay null until assigned.
 */
package com.cysabex.widget.charge.datebean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class ChargetypeDataBean extends BaseBean { 
	
	public String isSecond = "";//是否需要显示二次绑卡
	
	public ArrayList<BandcardtypeItemBean> chargeWayList;
	public ArrayList<ChargetypeListItemBean> chargeWaysList;
	
}
