package com.cysabex.widget.betconfirm.domain.bean;

import java.io.Serializable;

/**
 * One deduction voucher (抵扣券) of the user: its id, name and amount; the id is empty while no
 * voucher is chosen, and the name then tells the state ("无可用抵扣券", …).
 */
public class DkqBean implements Serializable {
	public String giftId;
	public String giftName;
	public String giftAmount;
	public boolean isCheck;

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getGiftAmount() {
		return giftAmount;
	}

	public void setGiftAmount(String giftAmount) {
		this.giftAmount = giftAmount;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
