package com.velteren.common.util.newimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import localserver.LocalServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderUtilsTest {

	private LocalServer server;
	private Application app;
	private Bitmap loaded;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		server.serveFolder(new File(getClass().getResource("/common/logo.png").toURI()).getParentFile());
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		ImageLoaderUtils.getInstance(app).setPauseWork(false);
		server.stop();
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void anImageFromTheServerIsShownInTheView() throws Exception {
		final ImageView view = new ImageView(app);

		ImageLoaderUtils.getInstance(app).loadImage(new ImageBean(server.url() + "/logo.png", 8, 6), view);
		waitFor(() -> view.getDrawable() != null);

		assertEquals(8, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		assertEquals(6, ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void whilePausedNothingLoadsAndResumingLoadsWhatWasAsked() throws Exception {
		ImageLoaderUtils loader = ImageLoaderUtils.getInstance(app);
		loader.setPauseWork(true);
		loader.loadImageWithCallBack(new ImageBean(server.url() + "/logo.png", 8, 6),
				new ImageBean.OnLoadBitmapCallBack() {
					@Override
					public void loadComplete(Bitmap bitmap) {
						loaded = bitmap;
					}
				});
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(server.requests().isEmpty());
		assertNull(loaded);

		loader.setPauseWork(false);
		waitFor(() -> loaded != null);

		assertEquals(8, loaded.getWidth());
	}

	@Test
	public void anImageThatFailedIsFetchedAgainWhenAskedAgain() throws Exception {
		File folder = Files.createTempDirectory("later").toFile();
		server.serveFolder(folder);
		final List<Bitmap> got = new ArrayList<Bitmap>();
		ImageBean.OnLoadBitmapCallBack callBack = new ImageBean.OnLoadBitmapCallBack() {
			@Override
			public void loadComplete(Bitmap bitmap) {
				got.add(bitmap);
			}
		};
		ImageLoaderUtils loader = ImageLoaderUtils.getInstance(app);
		loader.loadImageWithCallBack(new ImageBean(server.url() + "/later.png", 8, 6), callBack);
		waitFor(() -> got.size() == 1);
		assertNull(got.get(0));

		// the server has it now
		Files.copy(new File(getClass().getResource("/common/logo.png").toURI()).toPath(),
				new File(folder, "later.png").toPath());
		loader.loadImageWithCallBack(new ImageBean(server.url() + "/later.png", 8, 6), callBack);
		waitFor(() -> got.size() == 2);

		assertEquals(8, got.get(1).getWidth());
	}
}
