/*
 * Rebuilds a BankCard from a Parcel by reading eleven strings into its fields, one after another.
 */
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
		// The fields are read in this exact order, so the parcel must hold the strings in the same
		// sequence. A swap would shift every later value into the wrong field.
		BankCard p = new BankCard();
		p.idNo = source.readString();
		p.acctName = source.readString();
		p.cardNo = source.readString();
		p.bankCode = source.readString();
		p.user_id = source.readString();
		p.agreementNo = source.readString();
		p.bindMob = source.readString();
		p.oid_partner = source.readString();
		p.oid_userno = source.readString();
		p.is_frms_ob = source.readString();
		p.url_bank = source.readString();
		return p;
	}

}
