/*
 * Fills an ImageView with a picture fetched by url. A url already in memory is shown at once;
 * otherwise one of three pool threads downloads and decodes it, stores it by url and posts it to
 * the main thread. The view-to-url map remembers the latest url asked of each view, so a download
 * that finishes after its view was given another url is dropped. The memory map only grows:
 * nothing in the shown code removes from it.
 */
package com.example.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shows pictures from the net in ImageViews: fetched off the main thread, kept in memory by url. */
public class ImageLoader
{
	private Activity activity;
	private Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Weak keys let views that are gone be collected; both maps are synchronized because pool
	 * threads and the main thread share them.
	 */
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private ExecutorService executorService = Executors.newFixedThreadPool(3);

	public ImageLoader(Activity act)
	{
		activity = act;
	}

	public void DisplayImage(final String url, final ImageView imageView)
	{
		// Recorded before the cache check, so even a cache hit overrides an earlier pending url
		// for this view.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
			return;
		}
		executorService.submit(new Runnable()
		{
			public void run()
			{
				final Bitmap bitmap = getBitmap(url);
				// A failed fetch stores nothing and leaves the view as it is, so the next call for
				// that url downloads again.
				if (bitmap == null)
					return;
				memoryCache.put(url, bitmap);
				activity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						// the row may have been recycled for another video meanwhile
						if (url.equals(imageViews.get(imageView)))
							imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url)
	{
		try
		{
			InputStream is = new URL(url).openStream();
			try
			{
				return BitmapFactory.decodeStream(is);
			}
			finally
			{
				is.close();
			}
		}
		catch (Exception e)
		{
			Log.w("ImageLoader", url, e);
			return null;
		}
	}
}
