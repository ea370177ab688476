/*
 * Holds one PaySession per integer group id in a static map. get returns null for an unknown id,
 * and put replaces any earlier session stored for that id.
 */
package com.zenbevio.pay.sdk.activity2;

import android.util.SparseArray;

import com.zenbevio.pay.sdk.model.PaySession;

public final class ModelCache {

	private static SparseArray models = new SparseArray();

	public static PaySession get(int groupId) {
		if (models != null) {
			return (PaySession) models.get(groupId);
		}
		return null;
	}

	public static void clear() {
		if (models != null) {
			models.clear();
		}
	}

	public static void put(int groupId, PaySession model) {
		if(models == null){
			models = new SparseArray();
		}
		models.put(groupId, model);
	}

	public static void remove(int groupId) {
		if(models == null){
			models = new SparseArray();
		}
		PaySession model = (PaySession)models.get(groupId);
		// The session's own clear method runs before its entry is removed.
		if(model != null){
			model.clear();
		}
		models.remove(groupId);
	}

}
