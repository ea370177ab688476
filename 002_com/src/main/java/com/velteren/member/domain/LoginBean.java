/*
 * Holds the logged-in member's profile and balances as parsed from the login response. Most values
 * are stored as strings; the pay and gift balances are parsed to doubles by setters that keep the
 * old value on empty or bad input. getUserBalance chooses which balance fields to use from
 * UserTool's migration state, and getMemberId derives the id from sessionId.
 */
package com.velteren.member.domain;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.member.util.UserTool;

public class LoginBean extends BaseBean {

	/**
	 * Element names that LoginParser compares, ignoring case, against each closing tag; note that
	 * balance fills yuE and freezeAmount fills dongjieYuE.
	 */
	public static final String G_sessionid = "sessionId";
	public static final String G_account = "account";
	public static final String G_name = "name";
	public static final String G_phone = "phone";
	public static final String G_certno = "certNo";
	public static final String G_ableBalance = "balance";
	public static final String G_freezeGiftBalance = "freezeAmount";
	public static final String G_historyConsumption = "historyConsumption";
	public static final String G_betToken = "betToken";
	public static final String G_degreeCode = "degreeCode";
	public static final String G_vipTreeLevel = "viptreelevel";
	public static final String G_vipTreeFruitNum = "viptreefruitnum";
	public static final String G_bindBankInfo = "bindBankInfo";
	public static final String G_isBindPhone = "isBindPhone";
	public static final String G_wealth = "wealth";
	public static final String G_nextBaseWealth = "nextBaseWealth";
	
	/**
	 * The isTips element is stored in isUpdateSinaPay.
	 */
	public static final String G_istips = "isTips";

	private String name;
	private String account;
	private String yuE;
	private String dongjieYuE;
	private String lishiXF;
	private String certNo;
	private String mobile;
	/**
	 * Starts empty so getMemberId returns -1 before a session is set.
	 */
	private String sessionId = "";
	private String vipTreeLevel;
	private String vipTreeFruitNum;
	private String bindBankInfo;
	private String degreeCode = "0";
	private String isBindPhone = "";

	private String moneyPhone;// 钱包手机号
	private String wealth = "";
	private String nextBaseWealth = "";

	public String isMigrate = "0";// 是否已迁移
	public double sinaPayBalance = 0;// 可用余额
	public double freezeSinaPayBalance = 0;// 冻结余额
	public double giftBalance = 0;
	public double freezeGiftBalance = 0;
	public int memberModifyInfoStatus = -1;
	public String memberModifyInfoRemark;
	public String isUpdateSinaPay;
	public String modifyInfoUrl;
	public String waitSendPlanNum;
	public String waitOpenPlanNum;
	
	public String photoPath;// 头像路径
	public String thirdId;// 第三方id
	public String thirdType;// 第三方类型

	/**
	 * Migrated users get sinaPayBalance plus giftBalance with frozen amounts excluded, so 12.5 and
	 * 3 give 15.5. Otherwise yuE is parsed, and a null or non-numeric yuE gives 0. The migration
	 * test comes from UserTool, not from this bean's isMigrate field.
	 */
	public double getUserBalance() {

		double balance = 0;
		if (UserTool.isMigrate()) {
			balance += sinaPayBalance;
			balance += giftBalance;
		} else {
			try {
				balance = Double.parseDouble(yuE);
			} catch (Exception e) {
			}
		}
		return balance;
	}

	public String getFormatBalance() {

		// Formats getUserBalance with the pattern 0.00.
		return StringTool.formatNumber("0.00", getUserBalance());
	}

	public String getWealth() {
		return wealth;
	}

	public void setWealth(String wealth) {
		this.wealth = wealth;
	}

	public String getNextBaseWealth() {
		return nextBaseWealth;
	}

	public void setNextBaseWealth(String nextBaseWealth) {
		this.nextBaseWealth = nextBaseWealth;
	}

	/**
	 * Empty or non-numeric input keeps the current value, which is -1 until a valid one arrives.
	 */
	public void setMemberModifyInfoStatus(String memberModifyInfoStatus) {
		try {
			if (StringTool.isNotNull(memberModifyInfoStatus)) {
				this.memberModifyInfoStatus = Integer.valueOf(memberModifyInfoStatus);
			}
		} catch (Exception e) {
		}
	}

	
	/**
	 * Stores the flag only; getUserBalance does not read it.
	 */
	public void setMigrate(String isMigrate) {
		this.isMigrate = isMigrate;
	}

	/**
	 * Empty or unparsable text leaves the balance unchanged, 0 by default, so a bad element never
	 * aborts parsing; the three setters below work the same way.
	 */
	public void setSinaPayBalance(String sinaPayBalance) {
		try {
			if (StringTool.isNotNull(sinaPayBalance)) {
				this.sinaPayBalance = Double.parseDouble(sinaPayBalance);
			}
		} catch (Exception e) {
		}
	}

	public void setFreezeSinaPayBalance(String freezeSinaPayBalance) {
		try {
			if (StringTool.isNotNull(freezeSinaPayBalance)) {
				this.freezeSinaPayBalance = Double.parseDouble(freezeSinaPayBalance);
			}
		} catch (Exception e) {
		}
	}

	public void setGiftBalance(String giftBalance) {
		try {
			if (StringTool.isNotNull(giftBalance)) {
				this.giftBalance = Double.parseDouble(giftBalance);
			}
		} catch (Exception e) {
		}
	}

	public void setFreezeGiftBalance(String freezeGiftBalance) {
		try {
			if (StringTool.isNotNull(freezeGiftBalance)) {
				this.freezeGiftBalance = Double.parseDouble(freezeGiftBalance);
			}
		} catch (Exception e) {
		}
	}

	public String getLishiXF() {
		return lishiXF;
	}

	public void setLishiXF(String lishiXF) {
		this.lishiXF = lishiXF;
	}

	public String getVipTreeFruitNum() {
		return vipTreeFruitNum;
	}

	public void setVipTreeFruitNum(String vipTreeFruitNum) {
		this.vipTreeFruitNum = vipTreeFruitNum;
	}

	public String getVipTreeLevel() {
		return vipTreeLevel;
	}

	public void setVipTreeLevel(String vipTreeLevel) {
		this.vipTreeLevel = vipTreeLevel;
	}

	public String getIsBindPhone() {

		return isBindPhone;
	}

	public void setIsBindPhone(String isBindPhone) {

		this.isBindPhone = isBindPhone;
	}

	public String getDegreeCode() {
		return degreeCode;
	}

	public void setDegreeCode(String degreeCode) {
		this.degreeCode = degreeCode;
	}

	/**
	 * Trims, so null input throws; the same holds for the account, name, certNo, mobile, yuE and
	 * dongjieYuE setters.
	 */
	public void setSessionId(String sessionId) {

		this.sessionId = sessionId.trim();
	}

	public String getSessionId() {

		return sessionId;
	}

	// sessionId 中 "-" 之后的部分为会员id
	public long getMemberId() {
		// The id is the text after the first dash, so "ab-1024" gives 1024. A missing dash, a dash
		// at index 0, or a non-numeric tail gives -1.
		if (StringTool.isNotNull(sessionId)) {
			try {
				int pos = sessionId.indexOf("-");
				if (pos > 0) {
					return Long.parseLong(sessionId.substring(pos + 1));
				}
			} catch (Exception e) {}
		}
		return -1;
	}

	public void setAccount(String account) {

		this.account = account.trim();
	}

	public String getAccount() {

		return account;
	}

	public void setName(String name) {

		this.name = name.trim();
	}

	public String getName() {

		return name;
	}

	public void setCertNo(String certNo) {

		this.certNo = certNo.trim();
	}

	public String getCertNo() {

		return certNo;
	}

	public void setMobile(String mobile) {

		this.mobile = mobile.trim();
	}

	public String getMobile() {

		return mobile;
	}

	public void setYuE(String yuE) {

		this.yuE = yuE.trim();
	}

	public String getYuE() {

		return yuE;
	}

	public void setDongjieYuE(String dongjieYuE) {

		this.dongjieYuE = dongjieYuE.trim();
	}

	public String getDongjieYuE() {

		return dongjieYuE;
	}

	public String getBindBankInfo() {

		return bindBankInfo;
	}

	/**
	 * Stored as given without trimming, unlike the setters above, so null is accepted.
	 */
	public void setBindBankInfo(String bindBankInfo) {

		this.bindBankInfo = bindBankInfo;
	}

	public String getMoneyPhone() {
		return moneyPhone;
	}

	public void setMoneyPhone(String moneyPhone) {
		this.moneyPhone = moneyPhone;
	}

}
