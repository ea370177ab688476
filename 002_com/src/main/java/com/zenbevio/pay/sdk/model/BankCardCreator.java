package com.zenbevio.pay.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BankCardCreator implements Parcelable.Creator {

	@Override
	public final Object[] newArray(int size) {
		return null;
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		// Parcel data carries no field names, so the writer must write these eleven strings in
		// exactly this order.
		BankCard p = new BankCard();
		p.id_no = source.readString();
		p.acct_name = source.readString();
		p.card_no = source.readString();
		p.bank_code = source.readString();
		p.user_id = source.readString();
		p.no_agree = source.readString();
		p.bind_mob = source.readString();
		p.oid_partner = source.readString();
		p.oid_userno = source.readString();
		p.is_frms_ob = source.readString();
		p.url_bank = source.readString();
		return p;
	}

}
