/*
 * Shows the videos of one category, chosen by the "id" extra of the starting intent, and titles
 * the toolbar with "catname". parseXML reads the asset video_categoryitem_<id>.xml through
 * StoryList_XMLHandler and shows the items via CatList_Adapter. It also copies every field into
 * seven parallel string arrays. A tap sends all those arrays, plus the tapped item's numeric video
 * id, to PlayVideoActivity. The search box rebuilds the shown list by prefix-matching names
 * against the same arrays. A banner ad loads on creation; an interstitial is shown after a tap if
 * ready, and reloads whenever closed.
 */
package com.tordario.howtodrawdragons;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.adapter.CatList_Adapter;
import com.example.item.Item_VideoList;
import com.example.xmlhandler.StoryList_XMLHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class CategoryItemActivity extends ActionBarActivity
{
	/**
	 * The list the adapter shows; set by parseXML, then cleared and refilled in place by each
	 * search.
	 */
	ArrayList<Item_VideoList> itemsListvideolist;
	CatList_Adapter adaptervideolist;
	private Item_VideoList objLatestBean;
	String id, catname;
	ListView lsv;
	/**
	 * Growable lists used while parsing; the arrays below are their snapshots, and index i across
	 * all seven arrays describes the same item.
	 */
	ArrayList<String> allListVId, allListVCatName, allListVName,
			allListVType, allListVUrl, allListVImage, allListVDesc;
	String[] allArrayVId, allArrayVCatName, allArrayVName, allArrayVType,
			allArrayVUrl, allArrayVImage, allArrayVDesc;
	/**
	 * Length of the current search text, reset on every change.
	 */
	int textlength = 0;
	
	private AdView mAdView;
	private InterstitialAd mInterstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryitem);
        
        mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
        
        // Create interstitial and enable ads
       mInterstitial = new InterstitialAd(CategoryItemActivity.this);
		// Google ads
       mInterstitial.setAdUnitId(getResources().getString(R.string.admob_intertestial_id));
       AdRequest interstitialRequest = new AdRequest.Builder()
		.build();
       mInterstitial.loadAd(interstitialRequest);
       // Reloading on close means a later tap can find a ready ad again.
       mInterstitial.setAdListener(new AdListener() 
       {
   		public void onAdClosed() 
			{
   			AdRequest adRequest = new AdRequest.Builder().build();
   			// Begin loading your interstitial again.
        	// Reload the AdMob interstitial ad.
   			mInterstitial.loadAd(adRequest);
   			}
   	    });
       
       /**** Get value from previous activity ***/
       Intent i = getIntent();
       // Becomes part of the asset file name in parseXML; a missing extra yields
       // "video_categoryitem_null.xml".
       id = i.getStringExtra("id");
       catname = i.getStringExtra("catname");
       
       Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
       toolbar.setTitle(catname);
       setSupportActionBar(toolbar);
       // The up arrow this enables is handled as back in onOptionsItemSelected.
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       getSupportActionBar().setDisplayShowHomeEnabled(true);

       lsv = (ListView) findViewById(R.id.lsv_catitem);

       allListVId = new ArrayList<String>();
       allListVCatName = new ArrayList<String>();
       allListVName = new ArrayList<String>();
       allListVType = new ArrayList<String>();
       allListVUrl = new ArrayList<String>();
       allListVImage = new ArrayList<String>();
       allListVDesc = new ArrayList<String>();
       
       // Zero-length arrays; toArray in parseXML returns a new array sized to the list, so after
       // three items each array has length 3.
       allArrayVId = new String[allListVId.size()];
       allArrayVCatName = new String[allListVCatName.size()];
       allArrayVName = new String[allListVName.size()];
       allArrayVType = new String[allListVType.size()];
       allArrayVUrl = new String[allListVUrl.size()];
       allArrayVImage = new String[allListVImage.size()];
       allArrayVDesc = new String[allListVDesc.size()];

		// Must run after the lists, arrays and lsv are set up, since it fills the first two and
		// attaches the adapter to lsv.
		parseXML();
		lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// After a search the adapter shows the filtered list, so position indexes the
				// filtered items.
				objLatestBean = itemsListvideolist.get(position);
				
				// POSITION is the item's own id parsed as an int, not its list position; a
				// non-numeric id throws NumberFormatException. The arrays sent are always the full
				// unfiltered set.
				int pos = Integer.parseInt(objLatestBean.getVideoId());
				
				Intent intshow = new Intent(CategoryItemActivity.this, PlayVideoActivity.class);
				intshow.putExtra("POSITION", pos);
				intshow.putExtra("VID", allArrayVId);
				intshow.putExtra("VCNAME", allArrayVCatName);
				intshow.putExtra("VNAME", allArrayVName);
				intshow.putExtra("VTYPE", allArrayVType);
				intshow.putExtra("VURL", allArrayVUrl);
				intshow.putExtra("VIMG", allArrayVImage);
				intshow.putExtra("VDESC", allArrayVDesc);
				startActivity(intshow);
				// Show Admob interstitial
				displayInterstitial();
			}
		});
	
	}
	/**
	 * Shows the interstitial only if it finished loading; otherwise the tap produces no ad.
	 */
	public void displayInterstitial() 
	{
		if (mInterstitial.isLoaded()) 
		{
			mInterstitial.show();
		}
	}

	private void parseXML() 
	{
		try 
		{
			Log.w("AndroidParseXMLActivity", "Start");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp;
			sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			StoryList_XMLHandler myXMLHandler = new StoryList_XMLHandler();
			xr.setContentHandler(myXMLHandler);
			// The category id picks which XML asset is parsed.
			xr.parse(new InputSource(getAssets().open("video_categoryitem_"+id+".xml")));
			itemsListvideolist = myXMLHandler.getItemsList();
		} 
		catch (Exception e) 
		{
			// On any failure the exception is only logged; itemsListvideolist then keeps its old
			// value, null on the first call, which the loop below dereferences.
			Log.w("AndroidParseXMLActivity", e);
		}
		
		for (int i = 0; i < itemsListvideolist.size(); i++) 
		{
			objLatestBean = itemsListvideolist.get(i);

			allListVId.add(objLatestBean.getVideoId());
			// The list grows by one each pass, so toArray allocates a new array every time; the
			// final arrays match the list size.
			allArrayVId = allListVId.toArray(allArrayVId);

			allListVCatName.add(objLatestBean.getVideoCatName());
			allArrayVCatName = allListVCatName.toArray(allArrayVCatName);

			allListVName.add(objLatestBean.getVideoName());
			allArrayVName = allListVName.toArray(allArrayVName);

			allListVType.add(objLatestBean.getVideoType());
			allArrayVType = allListVType.toArray(allArrayVType);
			
			allListVUrl.add(objLatestBean.getVideoUrl());
			allArrayVUrl = allListVUrl.toArray(allArrayVUrl);
			
			allListVImage.add(objLatestBean.getVideoImage());
			allArrayVImage = allListVImage.toArray(allArrayVImage);
			
			allListVDesc.add(objLatestBean.getVideoDesc());
			allArrayVDesc = allListVDesc.toArray(allArrayVDesc);
			
		}
		adaptervideolist = new CatList_Adapter(CategoryItemActivity.this,
				R.layout.catitemlist_row, itemsListvideolist);
		lsv.setAdapter(adaptervideolist);

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.listhome, menu);
		final SearchView searchView = (SearchView) menu.findItem(R.id.search)
				.getActionView();
		final MenuItem searchMenuItem = menu.findItem(R.id.search);
		searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() 
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (!hasFocus) 
				{
					searchMenuItem.collapseActionView();
					searchView.setQuery("", false);
				}
			}
		});
		
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() 
		{
			@Override
			public boolean onQueryTextSubmit(String query)
			{
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) 
			{
				// Search is a case-insensitive prefix match on names, rebuilt from the arrays,
				// which still hold every parsed item.
				textlength = newText.length();
				// Clears the shared list in place; earlier adapters built on it see the same
				// change.
				itemsListvideolist.clear();
				for (int i = 0; i < allArrayVName.length; i++) 
				{
					// A name shorter than the query can't match; an empty query has length 0 and
					// matches every name. Example: "Dra" vs "dragon wing" compares "dra" and
					// matches.
					if (textlength <= allArrayVName[i].length())
					{
						if (newText.toString().equalsIgnoreCase(
								(String) allArrayVName[i].subSequence(0,
										textlength)))
						{
							// Builds a fresh item from index i of each parallel array.
							Item_VideoList objItem = new Item_VideoList();
							
							objItem.setVideoId(allArrayVId[i]);
							objItem.setVideoCatName(allArrayVCatName[i]);
							objItem.setVideoName(allArrayVName[i]);
							objItem.setVideoType(allArrayVType[i]);
							objItem.setVideoUrl(allArrayVUrl[i]);
							objItem.setVideoDesc(allArrayVDesc[i]);
							objItem.setVideoImage(allArrayVImage[i]);
							itemsListvideolist.add(objItem);
						}
					}
				}
				// A new adapter is attached on every keystroke.
				adaptervideolist = new CatList_Adapter(CategoryItemActivity.this,
						R.layout.catitemlist_row, itemsListvideolist);
				lsv.setAdapter(adaptervideolist);
				// Returning false leaves the default SearchView handling in place.
				return false;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}
	public boolean onOptionsItemSelected(MenuItem menuItem) 
	{
		switch (menuItem.getItemId()) 
		{
		// The toolbar's up arrow acts like the back key.
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}
}
