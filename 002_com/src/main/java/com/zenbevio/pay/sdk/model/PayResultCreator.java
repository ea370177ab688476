/*
 * Rebuilds a PayResult from a Parcel whose only string is the raw JSON, which the constructor
 * parses again.
 */
package com.zenbevio.pay.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PayResultCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new PayResult(source.readString());
	}

	@Override
	public final Object[] newArray(int size) {
		return null;
	}
}
