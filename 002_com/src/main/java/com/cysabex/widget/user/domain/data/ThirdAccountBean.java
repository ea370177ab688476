package com.cysabex.widget.user.domain.data;

/** One account bound to a third-party login: its name, third-party id and type, and a note. */
public class ThirdAccountBean {
	private String account;
	private String thirdId;
	private String thirdType;
	private String desc;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getThirdId() {
		return thirdId;
	}

	public void setThirdId(String thirdId) {
		this.thirdId = thirdId;
	}

	public String getThirdType() {
		return thirdType;
	}

	public void setThirdType(String thirdType) {
		this.thirdType = thirdType;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
