/*
 * Holds one video read from a category file as seven strings: id, category name, title, player
 * type, address or player id, picture and description. The XML handler sets them; each stays null
 * if its tag is missing.
 */
package com.example.item;

public class Item_VideoList
{
	private String videoId;
	private String videoCatName;
	private String videoName;
	private String videoType;
	/**
	 * A full video address for the "server" type, or just an id that the play screen joins to an
	 * embed address for the other types.
	 */
	private String videoUrl;
	private String videoImage;
	private String videoDesc;

	public String getVideoId()
	{
		return videoId;
	}

	public void setVideoId(String videoId)
	{
		this.videoId = videoId;
	}

	public String getVideoCatName()
	{
		return videoCatName;
	}

	public void setVideoCatName(String videoCatName)
	{
		this.videoCatName = videoCatName;
	}

	public String getVideoName()
	{
		return videoName;
	}

	public void setVideoName(String videoName)
	{
		this.videoName = videoName;
	}

	public String getVideoType()
	{
		return videoType;
	}

	public void setVideoType(String videoType)
	{
		this.videoType = videoType;
	}

	public String getVideoUrl()
	{
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl)
	{
		this.videoUrl = videoUrl;
	}

	public String getVideoImage()
	{
		return videoImage;
	}

	public void setVideoImage(String videoImage)
	{
		this.videoImage = videoImage;
	}

	public String getVideoDesc()
	{
		return videoDesc;
	}

	public void setVideoDesc(String videoDesc)
	{
		this.videoDesc = videoDesc;
	}
}
