/*
 * Lists favorite videos held as Pojo records in the same row layout, filling the two text fields
 * and a thumbnail. getView inflates a fresh row on each call and does not use convertView. The
 * thumbnail follows the item's type string: "server" and "vimeo" decode an asset named by
 * getImageUrl, "youtube" and "dailymotion" pass a URL built from the video URL to ImageLoader.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.database.Pojo;
import com.example.imageloader.ImageLoader;
import com.tordario.howtodrawdragons.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FavoriteAdapter extends BaseAdapter 
{
	private List<Pojo> data;
	/**
	 * Obtained once in the constructor and reused by every getView call.
	 */
	LayoutInflater inflate;
	Activity activity;
	/**
	 * Overwritten on each getView call; only meaningful during that call.
	 */
	Pojo objLatestBean;
	Bitmap bgr;
	public ImageLoader imageLoader;
	
	public FavoriteAdapter(List<Pojo> favoriteList, Activity a) 
	{
		activity=a;
		data=favoriteList;
		inflate = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new ImageLoader(activity);
	}
	public int getCount()
	{
		// The row count follows the list passed in; a null list makes this throw.
		return data.size();
	}
	public Object getItem(int position) 
	{
		return null;
	}
	public long getItemId(int position) 
	{
		// The id is just the position, so ids shift when entries before it are removed.
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new holder on every call, never stored as a tag, since each call also inflates a new
		// row.
		GroupItem holder = new GroupItem();
		
		View vi = inflate.inflate(R.layout.catitemlist_row, null);
		
		holder.img_videoitem=(ImageView) vi.findViewById(R.id.imageViewcat);
		holder.txt_videoname=(TextView) vi.findViewById(R.id.text_videoname);
		holder.txt_catname=(TextView) vi.findViewById(R.id.text_catname);
		
		objLatestBean = data.get(position);
		// A type outside the four branches leaves the image as the layout defines it.
		if(objLatestBean.getVideoType().equals("server"))
		{
			bgr=getBitmapFromAsset(objLatestBean.getImageUrl().toString());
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
			bgr=getBitmapFromAsset(objLatestBean.getImageUrl().toString());
			holder.img_videoitem.setImageBitmap(bgr);
		}
		// Reads the same element as objLatestBean, fetched again by position.
		holder.txt_videoname.setText(data.get(position).getVideoName().toString());
		holder.txt_catname.setText(data.get(position).getCategoryName().toString());

		return vi;
	}

	/**
	 * Opens video_images/<name> from assets; an IOException is only printed and decoding still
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

	class GroupItem 
	{
		public ImageView img_videoitem;
		public TextView txt_videoname,txt_catname;
	}
}
