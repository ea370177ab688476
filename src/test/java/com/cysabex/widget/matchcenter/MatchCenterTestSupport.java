package com.cysabex.widget.matchcenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.cydatix.pluginhost.callback.WebInvokeCallback;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.widget.matchcenter.ui.FragmentContainerUI;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.config.AcpConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import localserver.LocalServer;

import org.robolectric.RuntimeEnvironment;

/** The index plugin loaded as the host loads it, the stand-in server, and waiting for replies. */
public class MatchCenterTestSupport {

	/** A screen holding one desk page, as PlatformDesktopUI holds it. */
	public static class DeskHost extends FragmentContainerUI {
		public static Fragment page;

		@Override
		protected Fragment getFragment() {
			return page;
		}
	}

	public static LocalServer start() throws Exception {
		LocalServer server = LocalServer.start();
		AcpConfig.useServerSetting();
		Application app = RuntimeEnvironment.getApplication();
		HostConfig.init(app);
		DLPluginManager.getInstance(app).setInvokeCallback(new WebInvokeCallback());
		PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Main"), "Main");
		return server;
	}

	public static final String OK = "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"}}";

	/**
	 * The detail of match 974912 as uikey_match_my_match opens it (the desk's followed-match card): the match
	 * from the data file, the given paths with the given answers (path, answer, path, answer, ...), every other request
	 * of the detail's tabs with OK.
	 */
	public static com.cysabex.widget.matchcenter.ui.MatchDetailUI openMatchDetail(LocalServer server, String matchInfo, int matchType,
			String... answers) throws Exception {
		server.answer(matchType == 1 ? "/matchcenter/getMatchById.do" : "/matchcenter/getBKMatchById.do", data(matchInfo));
		for (String path : new String[] { "/third/sina/getMfJson", "/instantscore/zqscore/getAvgEuropOdds.do",
				"/instantscore/zqscore/queryrecordlist.do", "/matchcenter/chatRoom.do", "/matchcenter/liveStat.do", "/matchcenter/liveUrl.do",
				"/matchcenter/focusTeam.do", "/sns/member/whetherFocus.do", "/quiz/core/signCheck.do", "/quiz/core/moneyRcord.do",
				"/sns/member/getViewPoint.do", "/sns/msg/querySnsMemberStatus.do" }) {
			server.answer(path, OK);
		}
		for (int i = 0; i < answers.length; i += 2) {
			server.answer(answers[i], answers[i + 1]);
		}
		android.app.Activity caller = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
		android.content.Intent extras = new android.content.Intent();
		extras.putExtra("betId", 974912L);
		extras.putExtra("matchType", matchType);
		com.velteren.common.util.ActivityTool.forwardTarget(caller, "uikey_match_my_match", extras);
		return org.robolectric.Robolectric.buildActivity(com.cysabex.widget.matchcenter.ui.MatchDetailUI.class,
				shadowOf(caller).getNextStartedActivity()).setup().get();
	}

	public static String data(String name) throws Exception {
		try (InputStream in = MatchCenterTestSupport.class.getResourceAsStream("/find/" + name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The first view under root that shows text. */
	public static android.widget.TextView findText(android.view.View root, String text) {
		if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
			return (android.widget.TextView) root;
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				android.widget.TextView found = findText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A row of some list under root (built through its adapter) that shows text. */
	public static android.view.View findInLists(android.view.View root, String text) {
		if (root instanceof android.widget.AdapterView) {
			android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) root;
			android.widget.Adapter adapter = list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				android.view.View row = adapter.getView(i, null, list);
				if (row != null && (findText(row, text) != null || findInLists(row, text) != null)) {
					return row;
				}
			}
		} else if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				android.view.View found = findInLists(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Holds the server, which answers one request at a time, with a request whose body has not
	 * come; a byte written to the returned socket lets it go on.
	 */
	public static Socket hold(LocalServer server) throws IOException {
		Socket holder = new Socket(InetAddress.getLoopbackAddress(), new URL(server.url()).getPort());
		holder.getOutputStream().write("POST /hold HTTP/1.1\r\nHost: x\r\nContent-Length: 1\r\n\r\n".getBytes("UTF-8"));
		return holder;
	}
}
