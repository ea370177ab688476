/*
 * Rebuilds a BankItem from a Parcel by reading five strings into its fields, one after another.
 */
package com.zenbevio.pay.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BankItemCreator implements Parcelable.Creator {

	@Override
	public final Object[] newArray(int size) {
		return null;
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		// The parcel must carry these five strings in exactly this order.
		BankItem p = new BankItem();
		p.bankname = source.readString();
		p.is_debit = source.readString();
		p.bankcode = source.readString();
		p.ismaintained = source.readString();
		p.bankpara = source.readString();
		return p;
	}

}
