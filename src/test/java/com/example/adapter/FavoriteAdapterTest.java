/*
 * Checks under Robolectric that the favourites adapter reports one row per Pojo and puts each
 * one's name and category into the row views, using a started activity as context. Each getView
 * call passes no recycled view and no parent, and the first row's picture must resolve to a
 * drawable.
 */
package com.example.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.database.Pojo;
import com.tordario.howtodrawdragons.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteAdapterTest
{
	/**
	 * Every favourite gets category "Dragons", so each row's category text is expected to read
	 * "Dragons".
	 */
	private Pojo favourite(String name, String type, String url, String image)
	{
		Pojo pojo = new Pojo();
		pojo.setVideoName(name);
		pojo.setCategoryName("Dragons");
		pojo.setVideoType(type);
		pojo.setVideoUrl(url);
		pojo.setImageUrl(image);
		return pojo;
	}

	private String shown(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void makesARowForEachFavourite()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The second favourite has an empty picture name; the test only needs its row to build and
		// show the texts.
		FavoriteAdapter adapter = new FavoriteAdapter(Arrays.asList(
				favourite("Fire Dragon", "server", "https://example.com/videos/fire_dragon.mp4", "fire_dragon.png"),
				favourite("Flying Dragon", "youtube", "flyingdrag1", "")), activity);
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(0, null, null);
		assertEquals("Fire Dragon", shown(row, R.id.text_videoname));
		assertEquals("Dragons", shown(row, R.id.text_catname));
		// Only the first row, whose picture name is non-empty, is checked for a drawable.
		assertNotNull(((ImageView) row.findViewById(R.id.imageViewcat)).getDrawable());
		row = adapter.getView(1, null, null);
		assertEquals("Flying Dragon", shown(row, R.id.text_videoname));
		assertEquals("Dragons", shown(row, R.id.text_catname));
	}
}
