/*
 * Exercises the category screen under Robolectric, launched with category id 1 and title Dragons,
 * whose list holds four videos. Tests cover the toolbar title and up button, the rows and the ad
 * view, search through the toolbar's search view, and row taps. After any filtering, a tap must
 * still start the play screen with the index into the full list and all four videos' data, and up
 * must finish the screen.
 */
package com.tordario.howtodrawdragons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.item.Item_VideoList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryItemActivityTest
{
	private CategoryItemActivity activity;
	private ListView lsv;

	@Before
	public void launch()
	{
		// id picks which category file is read and catname becomes the toolbar title, as the first
		// test checks.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryItemActivity.class)
				.putExtra("id", "1").putExtra("catname", "Dragons");
		activity = Robolectric.buildActivity(CategoryItemActivity.class, intent).setup().get();
		lsv = (ListView) activity.findViewById(R.id.lsv_catitem);
	}

	/**
	 * Reads items through the list view, so the result reflects the current search filter.
	 */
	private List<String> names()
	{
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < lsv.getCount(); i++)
			names.add(((Item_VideoList) lsv.getItemAtPosition(i)).getVideoName());
		return names;
	}

	private void search(String text)
	{
		// Expanding the item first makes its search view live; false sets the text without
		// submitting, so filtering must come from the text-change path.
		MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
		item.expandActionView();
		((SearchView) item.getActionView()).setQuery(text, false);
	}

	private PlayVideoActivity tapFirstRow(int expectedPosition)
	{
		// Clicks position 0 with no row view, which still reaches the list's item click listener.
		lsv.performItemClick(null, 0, 0);
		// Robolectric records the started intent instead of opening the screen, so the play screen
		// is then built from it by hand.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(expectedPosition, intent.getIntExtra("POSITION", -1));
		// Four urls even after filtering shows that the full arrays are passed and POSITION
		// indexes them.
		assertEquals(4, intent.getStringArrayExtra("VURL").length);
		return Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
	}

	private String shown(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheCategoryFileUnderItsTitleWithAdsRequested()
	{
		assertEquals("Dragons", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
		assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		assertEquals(Arrays.asList("Fire Dragon", "Flying Dragon", "Water Dragon", "Baby Dragon"), names());
		View row = lsv.getAdapter().getView(0, null, lsv);
		assertEquals("Fire Dragon", shown(row, R.id.text_videoname));
		assertEquals("Dragons", shown(row, R.id.text_catname));
		assertNotNull(((ImageView) row.findViewById(R.id.imageViewcat)).getDrawable());
		assertNotNull(activity.findViewById(R.id.adView));
	}

	@Test
	public void searchNarrowsByNamePrefixIgnoringCase()
	{
		// Matching is a case-ignoring name prefix: "fl" keeps Flying Dragon, "FI" keeps Fire
		// Dragon, text longer than any name keeps none, and empty restores all four.
		search("fl");
		assertEquals(Arrays.asList("Flying Dragon"), names());
		search("FI");
		assertEquals(Arrays.asList("Fire Dragon"), names());
		search("Fire Dragons");
		assertEquals(Arrays.asList(), names());
		search("");
		assertEquals(4, names().size());
	}

	@Test
	public void tappingARowPlaysItsVideoAlsoAfterASearch()
	{
		PlayVideoActivity play = tapFirstRow(0);
		assertEquals("Fire Dragon", shown(play.getWindow().getDecorView(), R.id.text_videoname));
		// Fire Dragon's type is server, so its address is loaded unchanged.
		assertEquals("https://example.com/videos/fire_dragon.mp4",
				shadowOf((WebView) play.findViewById(R.id.webview_video)).getLastLoadedUrl());
		// Only Water Dragon starts with "w"; its filtered row 0 maps to index 2 in the full list,
		// and its dailymotion type yields the embed address below.
		search("w");
		play = tapFirstRow(2);
		assertEquals("Water Dragon", shown(play.getWindow().getDecorView(), R.id.text_videoname));
		assertEquals("A long sea dragon with fins and scales.",
				shown(play.getWindow().getDecorView(), R.id.text_videodesc));
		assertEquals("https://www.dailymotion.com/embed/video/x7waterdrg",
				shadowOf((WebView) play.findViewById(R.id.webview_video)).getLastLoadedUrl());
	}

	@Test
	public void upFinishesTheScreen()
	{
		// android.R.id.home is the item id the up button sends.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
