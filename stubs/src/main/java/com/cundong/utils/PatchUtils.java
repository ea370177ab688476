/*
 * Stand-in for the bsdiff patch library com.cundong.utils.PatchUtils (native bspatch): hands the work
 * on to the served Java bsdiff package io.sigpipe:jbsdiff.
 */
package com.cundong.utils;

import io.sigpipe.jbsdiff.ui.FileUI;

import java.io.File;

public final class PatchUtils {

	private PatchUtils() {
	}

	/** Writes newApk from oldApk and the bsdiff patch; 0 when done, -1 when it failed. */
	public static int patch(String oldApk, String newApk, String patch) {
		try {
			FileUI.patch(new File(oldApk), new File(newApk), new File(patch));
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}
}
