/*
 * Holds one favourite video as five mutable strings (name, category, player type, video address
 * and picture address), each null until its setter runs; nothing is checked or derived, and the
 * favourites adapter test fills one per row.
 */
package com.example.database;

public class Pojo
{
	private String videoName;
	private String categoryName;
	/**
	 * A player kind such as "youtube" or "server", as the tests set it.
	 */
	private String videoType;
	private String videoUrl;
	private String imageUrl;

	public String getVideoName()
	{
		return videoName;
	}

	public void setVideoName(String videoName)
	{
		this.videoName = videoName;
	}

	public String getCategoryName()
	{
		return categoryName;
	}

	public void setCategoryName(String categoryName)
	{
		this.categoryName = categoryName;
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

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}
}
