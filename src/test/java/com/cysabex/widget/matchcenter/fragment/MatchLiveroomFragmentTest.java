package com.cysabex.widget.matchcenter.fragment;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findInLists;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.ServerTest;
import com.cysabex.widget.matchcenter.ui.MatchDetailUI;
import com.cysabex.widget.matchcenter.util.XMPPManager;
import com.cysabex.widget.matchcenter.view.components.MatchGuessLiveDialog;
import com.velteren.member.domain.LoginBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.concurrent.Callable;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The live chat room of a playing match, over the XMPP server prosody started here on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MatchLiveroomFragmentTest extends ServerTest {

	private Process prosody;
	/** One certificate for every case: the app builds its TLS context once a run. */
	private static String certs;

	/** prosody with a virtual host, a MUC component and in-band registration, under the build folder. */
	private int startProsody() throws Exception {
		File build = new File(MatchLiveroomFragmentTest.class.getResource("/robolectric.properties").toURI()).getParentFile().getParentFile();
		File dir = Files.createTempDirectory(build.toPath(), "prosody").toFile();
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		String d = dir.getAbsolutePath();
		if (certs == null) {
			certs = d;
			new ProcessBuilder("openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-keyout", d + "/key.pem", "-out", d + "/cert.pem",
					"-days", "2", "-subj", "/CN=localhost", "-addext", "subjectAltName=DNS:localhost").redirectErrorStream(true)
					.redirectOutput(new File(dir, "openssl.log")).start().waitFor();
		}
		String config = "run_as_root = true\npidfile = \"" + d + "/prosody.pid\"\ndata_path = \"" + d + "\"\nlog = { info = \"" + d
				+ "/prosody.log\" }\ninterfaces = { \"127.0.0.1\" }\nc2s_ports = { " + port + " }\n"
				+ "modules_enabled = { \"tls\", \"saslauth\", \"register\", \"disco\", \"roster\", \"ping\" }\nmodules_disabled = { \"s2s\" }\n"
				+ "allow_registration = true\nc2s_require_encryption = true\nssl = { certificate = \"" + certs + "/cert.pem\", key = \"" + certs
				+ "/key.pem\" }\nVirtualHost \"localhost\"\nComponent \"conference.localhost\" \"muc\"\n  muc_room_locking = false\n";
		Files.write(new File(dir, "prosody.cfg.lua").toPath(), config.getBytes(StandardCharsets.UTF_8));
		prosody = new ProcessBuilder("prosody", "--config", d + "/prosody.cfg.lua").redirectErrorStream(true)
				.redirectOutput(new File(dir, "prosody.out")).start();
		// the app trusts the system's certificates: the test's own certificate stands in for them
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		try (FileInputStream cert = new FileInputStream(certs + "/cert.pem")) {
			trust.setCertificateEntry("chat", CertificateFactory.getInstance("X.509").generateCertificate(cert));
		}
		try (FileOutputStream out = new FileOutputStream(d + "/trust.p12")) {
			trust.store(out, "chat".toCharArray());
		}
		System.setProperty("javax.net.ssl.trustStore", d + "/trust.p12");
		System.setProperty("javax.net.ssl.trustStorePassword", "chat");
		for (int i = 0; i < 100; i++) {
			try (Socket up = new Socket("127.0.0.1", port)) {
				break;
			} catch (java.io.IOException notYet) {
				Thread.sleep(100);
			}
		}
		return port;
	}

	@After
	public void stopProsody() throws Exception {
		if (prosody != null) {
			prosody.destroy();
			prosody.waitFor();
		}
	}

	@Test
	public void aLoggedInUserSendsAMessageAndItComesBackIntoTheRoom() throws Exception {
		System.setProperty(XMPPManager.SERVER_SETTING, "localhost:" + startProsody());
		DeskTestSupport.login();
		MatchDetailUI ui = MatchCenterTestSupport.openMatchDetail(server, "match_info.json", 1,
				"/matchcenter/chatRoom.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"roomJId\":\"match974912@conference.localhost\"}",
				"/quiz/core/moneyRcord.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"moneyRcord\":{\"receiveCurrency\":100}}",
				"/matchcenter/chatAnonymity.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"anonymity\":\"看球的人\"}");
		View root = ui.getWindow().getDecorView();
		Field room = XMPPManager.class.getDeclaredField("multiUserChat");
		room.setAccessible(true);
		Callable<Boolean> joined = () -> room.get(XMPPManager.getManager()) != null && ((MultiUserChat) room.get(XMPPManager.getManager())).isJoined();
		for (int i = 0; i < 6 && !joined.call(); i++) {
			waitFor(joined);
		}
		assertTrue(server.lastRequest("/matchcenter/chatRoom.do").query.contains("974912"));
		((EditText) root.findViewById(R.id.editInput)).setText("曼城加油");
		root.findViewById(R.id.btnSend).performClick();
		for (int i = 0; i < 3 && findInLists(root, "曼城加油") == null; i++) {
			waitFor(() -> findInLists(root, "曼城加油") != null);
		}
		assertNotNull(findInLists(root, "曼城加油"));
	}

	@Test
	public void aChatAccountThatExistsWithAnotherPasswordEndsTheLogin() throws Exception {
		System.setProperty(XMPPManager.SERVER_SETTING, "localhost:" + startProsody());
		LoginBean member = DeskTestSupport.login();
		member.setAccount("fan77"); // not the other cases' member, whose chat connection the app keeps
		// the member's chat account was registered earlier with another password
		XMPPManager.XMPPConfigurationPackage other = new XMPPManager.XMPPConfigurationPackage();
		other.userId = "" + member.getMemberId();
		other.userName = other.password = "other";
		other.hostName = other.serviceName = "localhost";
		XMPPManager.getManager().login(other);
		MatchCenterTestSupport.openMatchDetail(server, "match_info.json", 1,
				"/matchcenter/chatRoom.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"roomJId\":\"match974912@conference.localhost\"}");
		Callable<Boolean> ended = () -> "fan77".equals(XMPPManager.getManager().getConfigurationPackage().userName)
				&& Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().endsWith("$XMPPThread"));
		for (int i = 0; i < 6 && !ended.call(); i++) {
			waitFor(ended);
		}
		assertTrue(ended.call());
	}

	@Test
	public void theGuessTabShowsEachOptionWithItsOdds() throws Exception {
		String option = "{\"id\":%d,\"subjectId\":7,\"subjectName\":\"胜平负\",\"optName\":\"%s\",\"odds\":\"%s\",\"isright\":1}";
		MatchDetailUI ui = MatchCenterTestSupport.openMatchDetail(server, "match_guess.json", 1, "/quiz/query/raceDetails.do",
				"{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"raceDetails\":{\"subjectList\":[{\"id\":7,\"subjectSn\":1,\"subjectNum\":120,\"subjectName\":\"胜平负\",\"subjectType\":3,"
						+ "\"status\":1,\"optionList\":[" + String.format(option, 1, "A.主胜", "1.85") + "," + String.format(option, 2, "B.平局", "3.20") + ","
						+ String.format(option, 3, "C.客胜", "4.10") + "]}]}}");
		View root = ui.getWindow().getDecorView();
		root.findViewById(R.id.rbLiveText).performClick();
		waitFor(() -> findInLists(root, "3.20") != null);
		assertNotNull(findInLists(root, "平局"));
		assertTrue(server.lastRequest("/quiz/query/raceDetails.do").query.contains("66"));
	}

	@Test
	public void aStakeThatIsNoWholeNumberSendsNoBet() throws Exception {
		DeskTestSupport.login();
		MatchDetailUI ui = MatchCenterTestSupport.openMatchDetail(server, "match_guess.json", 1, "/quiz/query/raceDetails.do",
				"{\"ro\":{\"respCode\":\"0000\"},\"raceDetails\":{\"subjectList\":[{\"id\":7,\"subjectSn\":1,\"subjectNum\":120,\"subjectName\":\"胜平负\","
						+ "\"subjectType\":3,\"status\":1,\"optionList\":[{\"id\":2,\"subjectId\":7,\"optName\":\"B.平局\",\"odds\":\"3.20\",\"isright\":1}]}]}}",
				"/quiz/core/moneyRcord.do", "{\"ro\":{\"respCode\":\"0000\"},\"moneyRcord\":{\"receiveCurrency\":150}}");
		View root = ui.getWindow().getDecorView();
		root.findViewById(R.id.rbLiveText).performClick();
		// the stake is checked against the user's beans (150), which come with the page
		waitFor(() -> findInLists(root, "3.20") != null && findText(root, "150") != null);
		((View) findText(findInLists(root, "3.20"), "3.20").getParent()).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MatchGuessLiveDialog);
		Dialog stake = ShadowDialog.getLatestDialog();
		((EditText) stake.findViewById(R.id.editPayBeansDialog)).setText("20.5");
		stake.findViewById(R.id.btnConfirmAmountDialog).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(stake.isShowing());
		assertNull(server.lastRequest("/quiz/core/quizbet.do"));
	}
}
