package com.velteren.common.util.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AdImgListBean;

import localserver.LocalServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadImageTest {

	private LocalServer server;
	private final List<AdImgListBean> got = new ArrayList<AdImgListBean>();

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		AcpConfig.useServerSetting();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theAdListOfAPlaceReachesTheCallbackParsedItemByItem() throws Exception {
		server.answer("/push/billUrl.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<item><billId>7</billId><title>A</title><pigUrl>http://img/a.png</pigUrl>"
				+ "<actionUrl>http://act/a</actionUrl><reponseType>1</reponseType></item>"
				+ "<item><billId>8</billId><pigUrl>http://img/b.png</pigUrl></item></rss>");

		DownloadImage.getImagesList(RuntimeEnvironment.getApplication(), "1027", null,
				new DownloadImage.DownloadImageCallback() {
					@Override
					public void onGetGgList(AdImgListBean imgBean, String place) {
						got.add(imgBean);
					}
				});
		for (long end = System.currentTimeMillis() + 10000; got.isEmpty() && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(1, got.size());
		assertEquals(2, got.get(0).getGgBeanList().size());
		AdImgListBean.AdImgBean first = got.get(0).getGgBeanList().get(0);
		assertEquals("7|A|http://img/a.png|http://act/a|1",
				first.billId + "|" + first.title + "|" + first.pigUrl + "|" + first.actionUrl + "|" + first.actionType);
		assertEquals("http://img/b.png", got.get(0).getGgBeanList().get(1).pigUrl);
		assertTrue(server.lastRequest("/push/billUrl.do").query.contains("place=1027&scrSize="));
	}
}
