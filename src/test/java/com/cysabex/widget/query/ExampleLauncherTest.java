package com.cysabex.widget.query;

import static com.cysabex.widget.query.QueryTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cysabex.widget.query.ui.querylist.UserQueryUI;
import com.example.query.MainActivity;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.member.domain.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** com.example.query.MainActivity, the plugin's small launcher of the bet-record list. */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncherTest {

	@Test
	public void itsButtonOpensTheRecordsOnceLoggedIn() throws Exception {
		start();
		// the host opens a plugin screen by its class name
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTargetByClassName(host, MainActivity.class.getName(), null, -1);
		MainActivity launcher = next(host);
		launcher.findViewById(R.id.gcxq).performClick();
		assertNull(shadowOf(launcher).getNextStartedActivity());

		LoginBean user = new LoginBean();
		user.setSessionId("S1-1001");
		AppData.userData = user;
		launcher.findViewById(R.id.gcxq).performClick();
		assertEquals(UserQueryUI.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}
}
