/*
 * Builds the video list as a SAX parser feeds it events. Each opening video tag appends a new
 * item, text is gathered between tags, and each closing known child tag stores the trimmed text on
 * the latest item. Items keep document order; read them through getItemsList once parsing is done.
 */
package com.example.xmlhandler;

import com.example.item.Item_VideoList;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a category file (assets video_categoryitem_<id>.xml): a <video> element a video,
 * holding <id> <catname> <name> <type> <url> <image> <desc>.
 */
public class StoryList_XMLHandler extends DefaultHandler
{
	private ArrayList<Item_VideoList> itemsList = new ArrayList<Item_VideoList>();
	private Item_VideoList objItem;
	private StringBuilder currentValue = new StringBuilder();

	public ArrayList<Item_VideoList> getItemsList()
	{
		return itemsList;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		// Resetting at every start tag means a closing tag sees only text since the last opening
		// tag, so nested whitespace never reaches a field.
		currentValue.setLength(0);
		if (qName.equals("video"))
		{
			objItem = new Item_VideoList();
			itemsList.add(objItem);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		// SAX may split one text run over several calls, hence appending.
		currentValue.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		String value = currentValue.toString().trim();
		// Child tags must come inside a video element, since objItem is null before the first one;
		// unknown tags and video's own close are ignored.
		if (qName.equals("id"))
			objItem.setVideoId(value);
		else if (qName.equals("catname"))
			objItem.setVideoCatName(value);
		else if (qName.equals("name"))
			objItem.setVideoName(value);
		else if (qName.equals("type"))
			objItem.setVideoType(value);
		else if (qName.equals("url"))
			objItem.setVideoUrl(value);
		else if (qName.equals("image"))
			objItem.setVideoImage(value);
		else if (qName.equals("desc"))
			objItem.setVideoDesc(value);
	}
}
