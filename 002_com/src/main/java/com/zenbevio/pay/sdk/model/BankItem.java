package com.zenbevio.pay.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行：名称、编码、卡类型（is_debit：0 借记卡，1 信用卡）、是否维护、银行参数（各项输入要求）
 */
public final class BankItem implements Parcelable {
	public String bankname = "";
	public String is_debit = "";
	public String bankcode = "";
	public String ismaintained = "";
	public String bankpara = "";

	public static final Parcelable.Creator CREATOR = new BankItemCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bankname);
		dest.writeString(is_debit);
		dest.writeString(bankcode);
		dest.writeString(ismaintained);
		dest.writeString(bankpara);
	}
}
