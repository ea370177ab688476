package com.cysabex.widget.user.control.web;

import android.content.Context;

import com.velteren.common.util.ActivityTool;

/** Opens an H5 page of the user centre (service hall, gift centre, …) in WebviewUI. */
public final class InfoPageLauncher {

	/** title shows in the title bar; titleId names the page for WebviewUI (may be empty). */
	public static void open(Context context, String title, String url, String titleId) {
		ActivityTool.toWebviewUI(context, null, new String[] { "url", url }, new String[] { "uiName", title },
				new String[] { "titleID", titleId });
	}
}
