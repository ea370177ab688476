/*
 * Holds three counts as ints that are parsed from strings. Each setter keeps the old value when
 * StringTool.isNotNull rejects the text or parsing fails, so a count stays 0 unless a valid number
 * arrives.
 */
package com.cysabex.widget.user.domain.data;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;

public class GiftCountBean extends BaseBean {
	public int handsel;
	public int coupon;
	public int deduct;
	
	public GiftCountBean(){

	}
	
	public void setHandsel(String handsel){
		try {
			// "12" sets 12; "abc" or "1.5" throws NumberFormatException, which is caught and
			// ignored, leaving the previous value.
			if(StringTool.isNotNull(handsel)){
				this.handsel = Integer.valueOf(handsel);
			}
		} catch (Exception e) {
		}
	}
	
	public void setCoupon(String coupon){
		try {
			if(StringTool.isNotNull(coupon)){
				this.coupon = Integer.valueOf(coupon);
			}
		} catch (Exception e) {
		}
	}
	
	public void setDeduct(String deduct){
		try {
			if(StringTool.isNotNull(deduct)){
				this.deduct = Integer.valueOf(deduct);
			}
		} catch (Exception e) {
		}
	}
}
