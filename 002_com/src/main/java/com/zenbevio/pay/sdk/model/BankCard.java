package com.zenbevio.pay.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡：已绑定的卡（初始化返回）或用户本次填写的卡
 */
public final class BankCard implements Parcelable {
	public String cardNo = "";
	public String bankCode = "";
	public String bankName = "";
	public String cardType = "";
	public String bindMob = ""; // 预留手机号
	public String acctName = ""; // 持卡人姓名
	public String idNo = ""; // 身份证号
	public String agreementNo = ""; // 签约协议号
	public String validate = ""; // 有效期
	public String cvv2 = "";
	public String user_id = "";
	public String oid_partner = "";
	public String oid_userno = "";
	public String is_frms_ob = "";
	public String url_bank = "";

	public static final Parcelable.Creator CREATOR = new BankCardCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as BankCardCreator reads.
		dest.writeString(idNo);
		dest.writeString(acctName);
		dest.writeString(cardNo);
		dest.writeString(bankCode);
		dest.writeString(user_id);
		dest.writeString(agreementNo);
		dest.writeString(bindMob);
		dest.writeString(oid_partner);
		dest.writeString(oid_userno);
		dest.writeString(is_frms_ob);
		dest.writeString(url_bank);
	}
}
