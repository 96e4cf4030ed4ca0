/*
 * Plays one video chosen from a list. The intent carries parallel arrays of names, types,
 * addresses and descriptions plus the chosen index; the screen shows the name and description at
 * that index and loads the player address built from the type and address into a web view with
 * JavaScript on.
 */
package com.tordario.howtodrawdragons;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class PlayVideoActivity extends ActionBarActivity
{
	int position;
	String[] allArrayVName, allArrayVType, allArrayVUrl, allArrayVDesc;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playvideo);

		/**** Get value from previous activity ***/
		Intent i = getIntent();
		// Every array must be present and longer than the position; a missing POSITION means 0,
		// the first entry.
		position = i.getIntExtra("POSITION", 0);
		allArrayVName = i.getStringArrayExtra("VNAME");
		allArrayVType = i.getStringArrayExtra("VTYPE");
		allArrayVUrl = i.getStringArrayExtra("VURL");
		allArrayVDesc = i.getStringArrayExtra("VDESC");

		((TextView) findViewById(R.id.text_videoname)).setText(allArrayVName[position]);
		((TextView) findViewById(R.id.text_videodesc)).setText(allArrayVDesc[position]);

		webView = (WebView) findViewById(R.id.webview_video);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps pages and links inside this web view rather than handing
		// them to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getVideoAddress(allArrayVType[position], allArrayVUrl[position]));
	}

	/**
	 * Known types append the id to an embed address, e.g. "dailymotion" with "x7waterdrg" gives
	 * .../embed/video/x7waterdrg; any other type, including "server", returns the url unchanged.
	 */
	private String getVideoAddress(String type, String url)
	{
		if (type.equals("youtube"))
			return "https://www.youtube.com/embed/" + url;
		else if (type.equals("dailymotion"))
			return "https://www.dailymotion.com/embed/video/" + url;
		else if (type.equals("vimeo"))
			return "https://player.vimeo.com/video/" + url;
		// server: the url is the video file's own address
		return url;
	}
}
