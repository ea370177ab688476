package com.cysabex.main.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cysabex.widget.control.share.ShareManager;
import com.sina.weibo.sdk.api.share.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Weibo's share answer, as the Weibo app hands it back to the WBEntryActivity that ShareManager opened. */
@RunWith(RobolectricTestRunner.class)
public class WBEntryActivityTest {

	@Test
	public void closesOnADoneCancelledOrFailedShareOnly() {
		ActivityController<WBEntryActivity> controller = Robolectric.buildActivity(WBEntryActivity.class).setup();
		ShareManager.weiboShareApi = l.a(controller.get(), "YOUR_WEIBO_APP_KEY");

		controller.newIntent(new Intent().putExtra("wb_errCode", 7));
		assertFalse(controller.get().isFinishing());
		controller.newIntent(new Intent().putExtra("wb_errCode", 0));
		assertTrue(controller.get().isFinishing());
	}
}
