/*
 * Tracks open activities in sets keyed by an integer group id so that one group, or every group,
 * can be finished at once. addActivity creates a group's set the first time it is used.
 * finishGroup and finishAll call finish on each member and then empty the sets.
 */
package com.zenbevio.pay.sdk.activity2;

import android.app.Activity;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ActivityStack {
	private static SparseArray activityGroups = new SparseArray();

	public static synchronized void finishAll() {
		int size = activityGroups.size();
		for (int i = 0; i < size; i++) {
			int key = activityGroups.keyAt(i);
			Set set = (Set) activityGroups.get(key);
			if (set != null) {
				for (Iterator it = set.iterator(); it.hasNext();) {
					((Activity) it.next()).finish();
				}
				set.clear();
			}
		}
		// Removes the emptied sets as well, so the next addActivity starts a fresh set.
		activityGroups.clear();
	}
	
	public static synchronized void finishGroup(int groupId) {
		Set set = (Set) activityGroups.get(groupId);
		if (set != null) {
			for (Iterator it = set.iterator(); it.hasNext();) {
				((Activity) it.next()).finish();
			}
			set.clear();
		}
	}

	public static synchronized void addActivity(int groupId, Activity activity) {
		Set set = (Set) activityGroups.get(groupId);
		if (set == null) {
			set = new HashSet();
			activityGroups.put(groupId, set);
		}
		set.add(activity);
	}

	public static synchronized void removeActivity(int groupId,
			Activity activity) {
		Set set = (Set) activityGroups.get(groupId);
		if (set != null)
			set.remove(activity);
	}

	/**
	 * Returns false for an unknown group, and also for a group holding zero activities or more
	 * than one.
	 */
	public static boolean hasOnlyOne(int groupId) {
		boolean ret = false;
		Set set = (Set) activityGroups.get(groupId);
		if (set != null) {
			ret = set.size() == 1;
		}
		return ret;
	}
}
