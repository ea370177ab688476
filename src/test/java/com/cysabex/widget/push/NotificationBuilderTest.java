package com.cysabex.widget.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cydatix.pluginhost.service.PushMessageReceiver;
import com.cysabex.widget.user.AppResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushed messages as the host's push receiver hands them on: one notification each, in the style asked for. */
@RunWith(RobolectricTestRunner.class)
public class NotificationBuilderTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private Notification only() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
		return shadowOf(manager).getAllNotifications().get(0);
	}

	@Test
	public void aPlainMessageBecomesASimpleNotification() {
		new PushMessageReceiver().onMessage(app, "{\"title\":\"开奖啦\",\"description\":\"双色球第2026001期已开奖\"}", null);
		assertEquals("开奖啦双色球第2026001期已开奖", only().tickerText.toString());
	}

	@Test
	public void styleZeroUsesTheCustomLayout() {
		new PushMessageReceiver().onMessage(app,
				"{\"styleType\":\"0\",\"title\":\"加奖\",\"description\":\"大乐透加奖\",\"background\":\"FFCC00\"}", null);
		assertEquals(AppResources.LayoutRes.customNotification, only().contentView.getLayoutId());
	}
}
