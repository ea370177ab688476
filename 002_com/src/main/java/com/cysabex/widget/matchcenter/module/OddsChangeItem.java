/*
 * Serializable holder of three strings and a time string. Because a constructor is declared, Java
 * supplies no no-argument one, so every instance needs all four values.
 */
package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;

public class OddsChangeItem extends  BaseBean implements Serializable{

	public OddsChangeItem(String item0,String item1,String item2,String time){
		this.item0 = item0;
		this.item1 = item1;
		this.item2 = item2;
		this.time = time;
	}
	
	public String item0;
	public String item1;
	public String item2;
	public String time;
	
	
}
