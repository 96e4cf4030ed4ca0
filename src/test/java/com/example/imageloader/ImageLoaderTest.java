/*
 * Drives the image loader against a local HTTP server on a free port that sends a picture file for
 * /dragon.png and 404 for any other path, counting every request. Downloads run on the loader's
 * pool threads while its main-thread posts only run when Robolectric's main looper is idled, so
 * tests poll and idle until the view has a picture or time runs out.
 */
package com.example.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest
{
	private HttpServer server;
	private final AtomicInteger requests = new AtomicInteger();
	private Activity activity;
	private ImageLoader imageLoader;

	@Before
	public void serve() throws IOException
	{
		final byte[] png = Files.readAllBytes(Paths.get("src/main/assets/video_images/fire_dragon.png"));
		// Port 0 lets the system choose a free port; url() reads it back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange ->
		{
			requests.incrementAndGet();
			boolean found = exchange.getRequestURI().getPath().equals("/dragon.png");
			// A length of -1 sends no body, which fits the 404 case.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
			if (found)
				exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		imageLoader = new ImageLoader(activity);
	}

	@After
	public void stop()
	{
		server.stop(0);
	}

	private String url(String path)
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Runs what the loader posts to the main thread until the view has a picture or 3 s pass. */
	private void idleUntilShown(ImageView view) throws InterruptedException
	{
		// 150 rounds of 20 ms make the 3 s limit; the loop stops early once a drawable appears,
		// and on timeout the caller's assertions decide.
		for (int i = 0; i < 150 && view.getDrawable() == null; i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void showsTheFetchedPictureAndKeepsItInMemory() throws InterruptedException
	{
		ImageView view = new ImageView(activity);
		imageLoader.DisplayImage(url("/dragon.png"), view);
		idleUntilShown(view);
		assertNotNull(view.getDrawable());
		ImageView other = new ImageView(activity);
		// The second view is filled synchronously from memory, so no idling is needed and the
		// server still counts a single request.
		imageLoader.DisplayImage(url("/dragon.png"), other);
		assertNotNull(other.getDrawable());
		assertEquals(1, requests.get());
	}

	@Test
	public void aFailingUrlOrARecycledViewLeavesTheViewAsItIs() throws InterruptedException
	{
		ImageView view = new ImageView(activity);
		// Asking one view for two urls leaves only the missing one recorded, so the good picture
		// is dropped when it arrives and the 404 one never yields a picture.
		imageLoader.DisplayImage(url("/dragon.png"), view);
		imageLoader.DisplayImage(url("/missing.png"), view);
		// No picture ever appears here, so this waits the full 3 s.
		idleUntilShown(view);
		assertEquals(2, requests.get());
		assertNull(view.getDrawable());
	}
}
