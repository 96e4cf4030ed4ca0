/*
 * Shows video items as list rows, each with category name, video name and a thumbnail chosen by
 * the item's type string. A row view is inflated once, tagged with a ViewHolder and reused when
 * handed back as convertView. Items of type "server" or "vimeo" get a bitmap decoded from the
 * bundled video_images assets. Items of type "youtube" or "dailymotion" get a thumbnail URL, built
 * from the item's video URL field, which is handed to ImageLoader.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.imageloader.ImageLoader;
import com.example.item.Item_VideoList;
import com.tordario.howtodrawdragons.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CatList_Adapter extends ArrayAdapter<Item_VideoList> 
{
	private Activity activity;
	/**
	 * Holds the most recently decoded asset bitmap; it is overwritten on every row that uses an
	 * asset image.
	 */
	Bitmap bgr;
	/**
	 * Layout resource id, passed to the superclass and used for every inflation.
	 */
	private int row;
	private List<Item_VideoList> itemsLatest;
	private Item_VideoList objLatestBean;

	public ImageLoader imageLoader;

	public CatList_Adapter(Activity act, int resource,
			List<Item_VideoList> arrayList) 
	{
		super(act, resource, arrayList);
		activity = act;
		row = resource;
		itemsLatest = arrayList;
		// One loader for this adapter, used only for the remote thumbnails.
		imageLoader=new ImageLoader(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View view = convertView;
		ViewHolder holder;
		if (view == null) 
		{
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);

			holder = new ViewHolder();
			// The tag lets a recycled view skip building a new holder, but the three lookups below
			// still run on every call.
			view.setTag(holder);
			
		} 
		else 
		{
			holder = (ViewHolder) view.getTag();
		}

		// With a null list or a position past the end (position 3 of a 3-item list), the view is
		// returned unfilled, so a recycled view keeps its previous row's content.
		if (itemsLatest == null || (position + 1) > itemsLatest.size())
			return view;
		
		objLatestBean = itemsLatest.get(position);

		holder.img_videoitem = (ImageView) view
				.findViewById(R.id.imageViewcat);
		holder.txt_videoname = (TextView) view
				.findViewById(R.id.text_videoname);
		holder.txt_catname = (TextView) view
				.findViewById(R.id.text_catname);
		
		holder.txt_catname.setText(objLatestBean.getVideoCatName().toString());
		holder.txt_videoname.setText(objLatestBean.getVideoName().toString());

		// Type matching is case-sensitive; a type outside the four branches leaves the image view
		// untouched, so a recycled row shows its old thumbnail.
		if(objLatestBean.getVideoType().equals("server"))
		{
			bgr=getBitmapFromAsset(objLatestBean.getVideoImage().toString());
			holder.img_videoitem.setImageBitmap(bgr);
		}
		else if(objLatestBean.getVideoType().equals("youtube"))
		{
		// image loader library call
			imageLoader.DisplayImage("http://img.youtube.com/vi/"+objLatestBean.getVideoUrl().toString()+"/default.jpg", holder.img_videoitem);
		}
		else if(objLatestBean.getVideoType().equals("dailymotion"))
		{
		// image loader library call
			imageLoader.DisplayImage("http://www.dailymotion.com/thumbnail/video/"+objLatestBean.getVideoUrl().toString(), holder.img_videoitem);
		}
		else if(objLatestBean.getVideoType().equals("vimeo"))
		{
			bgr=getBitmapFromAsset(objLatestBean.getVideoImage().toString());
			holder.img_videoitem.setImageBitmap(bgr);
		}
		
		return view;
	}
	/**
	 * Loads video_images/<name> from assets; an IOException is only printed and decoding still
	 * runs on the unopened stream.
	 */
	private Bitmap getBitmapFromAsset(String strName)
	{
	   AssetManager assetManager = activity.getAssets();
	   InputStream istr = null;
	try
	{
		istr = assetManager.open("video_images/"+strName);
	}
	catch (IOException e) 
	{
		e.printStackTrace();
	}
	Bitmap bitmap = BitmapFactory.decodeStream(istr);
	return bitmap;
	}
	/**
	 * Stores the row's three views so they travel with the inflated view as its tag.
	 */
	public class ViewHolder 
	{
		public ImageView img_videoitem;
		public TextView txt_videoname, txt_catname;
	}
}
