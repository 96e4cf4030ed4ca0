/*
 * Launches the category screen with id and catname taken from JVM system properties, then prints
 * the toolbar title and each row's video name and category name to standard output. It asserts
 * nothing; what it prints is whatever the screen built from those values.
 */
package com.tordario.howtodrawdragons;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command (surefire's default includes leave it out): the host's part, as Android's. */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start()
	{
		// An unset property becomes a null extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryItemActivity.class)
				.putExtra("id", System.getProperty("id"))
				.putExtra("catname", System.getProperty("catname"));
		CategoryItemActivity activity = Robolectric.buildActivity(CategoryItemActivity.class, intent).setup().get();
		System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
		ListView lsv = (ListView) activity.findViewById(R.id.lsv_catitem);
		for (int i = 0; i < lsv.getCount(); i++)
		{
			// Building each row through the adapter by position prints every row, not only the
			// ones the list has laid out.
			View row = lsv.getAdapter().getView(i, null, lsv);
			System.out.println(((TextView) row.findViewById(R.id.text_videoname)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.text_catname)).getText());
		}
	}
}
