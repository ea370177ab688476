package com.cysabex.widget.main.domain.bet;

/** A bet coupon (抵扣券) the user picked: its gift id and the amount it pays. */
public class DkqBean {
	public String giftId;
	public String giftAmount;

	public String getGiftId() {
		return giftId;
	}
}
